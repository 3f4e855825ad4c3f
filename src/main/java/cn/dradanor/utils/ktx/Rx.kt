package cn.dradanor.utils.ktx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.reactivex.Observable

/**
 * The broadcasts of [action] as a stream: the receiver is registered on subscribe and
 * unregistered when the subscription is disposed.
 */
fun Context.rxReceiver(action: String): Observable<Intent> = Observable.create { emitter ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            emitter.onNext(intent)
        }
    }
    registerReceiver(receiver, IntentFilter(action))
    emitter.setCancellable { unregisterReceiver(receiver) }
}
