/*
 * Builds ViewModelProvider factories from a creator lambda, and each factory ignores the requested
 * class and returns whatever the creator produces, cast to it.
 */
package cn.dradanor.utils.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelProviderFactories {

    @JvmStatic
    @Suppress("unchecked_cast")
    inline fun <reified TT : ViewModel> create(crossinline creator: () -> TT): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }
    }
}
