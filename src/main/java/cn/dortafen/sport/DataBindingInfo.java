/*
 * Empty marker class whose only content is the data binding build-info annotation.
 */
package cn.dortafen.sport;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
