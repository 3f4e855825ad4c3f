/*
 * Runs a Bluetooth scan-and-pair screen hosted in ContainerActivity. The companion start methods
 * build the argument bundle, onObtainVM builds V2ConnectBtVM with the device type from it, and
 * onActivityCreated binds the view model's state and deviceList LiveData to the layout. State
 * changes switch between scanning, scan-failed and pairing layouts, or leave the screen on
 * completion, failure, rejection or network error. Up to three found devices appear as tappable
 * slots, and tapping one asks the view model to pair with it. A device passed in the arguments is
 * paired on each resume, and the view model stays registered as a back-press callback on the host
 * activity until onDestroyView.
 */
package cn.dradanor.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import ce.com.cenewbluesdk.entity.Device

import cn.ralravik.App
import cn.dradanor.dialog.CustomDialog
import cn.dradanor.utils.ktx.application
import cn.dradanor.utils.ktx.getOrDefault
import cn.dradanor.view.activity.base.BaseActivity
import cn.dradanor.view.activity.base.ContainerActivity
import cn.dradanor.view.activity.base.start
import cn.dradanor.view.fragment.base.BaseFragment
import cn.dradanor.vm.V2ConnectBtVM
import cn.dortafen.sport.R
import cn.dortafen.sport.databinding.V2FragmentConnectBtBinding

class V2ConnectBtFragment : BaseFragment<V2ConnectBtVM, V2FragmentConnectBtBinding>() {
    private val bindingView get() = binding

    var device: Device? = null

    var i = 0

    /**
     * A custom factory is needed because V2ConnectBtVM takes the application and a device type.
     * The type is read through getOrDefault with a default of 4 and converted with toInt.
     */
    override fun onObtainVM(): V2ConnectBtVM {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return V2ConnectBtVM(
                    application,
                    arguments.getOrDefault(KEY_DEVICE_TYPE, 4).toInt()
                ) as T
            }
        }).get(V2ConnectBtVM::class.java)
    }

    override fun setContent(): Int {
        return R.layout.v2_fragment_connect_bt
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This stays null when the fragment was opened through the start overload without a
        // device, and then onResume starts no pairing.
        device = arguments.getOrDefault(KEY_DEVICE, null)

        (activity as BaseActivity<*, *>).addOnBackPressedCallback(viewModel)
        // The cancel button goes through the activity's back press, so it takes the same path as
        // the hardware back key.
        bindingView.cancelButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Each branch sets only the views it changes. ScanFailed keeps the layout visibility that
        // Scanning left and swaps only the texts, the icon, the radar and the button label. Null
        // values are not accepted here because of the non-null assertion.
        viewModel.state.observe(this, Observer {
            val state = it!!
            requireActivity().run {
                if (state == V2ConnectBtVM.State.Scanning) {
                    setTitle(R.string.connect_bt_scan_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_description)
                    bindingView.pairLayout.visibility = View.GONE
                    bindingView.scanLayout.visibility = View.VISIBLE
                    bindingView.stateDescription.visibility = View.VISIBLE
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_band_bluetooth)
                    bindingView.radarView.show()
                } else if (state == V2ConnectBtVM.State.ScanFailed) {
                    setTitle(R.string.connect_bt_scan_failed_title)
                    bindingView.stateDescription.setText(R.string.connect_bt_scan_failed_description)
                    bindingView.centerIcon.setImageResource(R.mipmap.ico_search_failed)
                    bindingView.radarView.hide()
                    bindingView.cancelButton.setText(R.string.search_again)
                } else if (state == V2ConnectBtVM.State.Pairing) {
                    bindingView.pairLayout.visibility = View.VISIBLE
                    bindingView.scanLayout.visibility = View.GONE
                    bindingView.stateDescription.visibility = View.GONE
                } else if (state == V2ConnectBtVM.State.PairCompleted) {
                    // All terminal states reset i to 0 before they finish or prompt.
                    i = 0
                    finish()
                } else if (state == V2ConnectBtVM.State.PairFailed) {
                    i = 0
                    showDialog()
                } else if (state == V2ConnectBtVM.State.PairReject) {//拒绝配对
                    i = 0
                    showRejectDialog()
                } else if (state == V2ConnectBtVM.State.PairNetError) {
                    // This closes the current screen and opens a new one with device type 5 and no
                    // device, so the new screen does not pair automatically.
                    i = 0
                    requireActivity().finish()
                    start(context!!, 5)
                }
            }

        })

        // There are three fixed slots, so devices past index 2 are never shown.
        val deviceIcons = arrayOf(
            DeviceIcon(bindingView.deviceIcon1, bindingView.deviceName1),
            DeviceIcon(bindingView.deviceIcon2, bindingView.deviceName2),
            DeviceIcon(bindingView.deviceIcon3, bindingView.deviceName3)
        )
        viewModel.deviceList.observe(this, Observer {
            val list = it!!
            synchronized(V2ConnectBtFragment::class.java) {
                i = 0
                // An empty list keeps the current title and radar. It still clears all three
                // slots, because getOrNull returns null for every index.
                if (!list.isEmpty()) {
                    requireActivity().run {
                        setTitle(R.string.connect_bt_scan_found_title)
                        bindingView.stateDescription.setText(R.string.connect_bt_scan_found_description)
                        bindingView.centerIcon.setImageResource(R.mipmap.ico_found_band)
                        bindingView.radarView.hide()
                    }
                }
                // With a list of two devices, slots 0 and 1 get them and slot 2 gets null, which
                // hides its views.
                deviceIcons.forEachIndexed { index, item ->
                    item.device = list.getOrNull(index)
                }
            }
        })
    }

    /**
     * This unregisters the back-press callback that onActivityCreated registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivity<*, *>).removeOnBackPressedCallback(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so pairing with the argument device is requested again each
        // time the fragment comes back to the foreground.
        device?.also {
            viewModel.startPair(it)
        }
    }

    /**
     * Binds one icon and name pair to a device. It is an inner class so it can reach viewModel and
     * getString.
     */
    inner class DeviceIcon(val iconView: View, val nameView: TextView) : View.OnClickListener {

        var device: Device? = null
            set(value) {
                field = value
                // A null device hides both views, and a device without a name shows the unknown
                // string.
                iconView.visibility = value?.let { View.VISIBLE } ?: View.GONE
                nameView.visibility = if (value == null) View.GONE else View.VISIBLE
                if (value != null) {
                    nameView.text = value.name ?: getString(R.string.unknown)
                }
            }

        init {
            iconView.setOnClickListener(this)
        }

        /**
         * Tapping an empty slot does nothing, because its device is null.
         */
        override fun onClick(v: View) {
            device?.also {
                viewModel.startPair(it)
            }
        }

    }

    /**
     * 超时提示dialog
     */
    fun showDialog() {

        // The left button is hidden and the dialog cannot be cancelled, so the right button is the
        // only way out. It closes the activity and restarts the flow with device type 5.
        val dialog = CustomDialog(context)
        val title: String = App.getInstance().getResources()
            .getString(R.string.CE_TimeOut)
        val message: String = App.getInstance().getResources()
            .getString(R.string.CE_TimeOutInfo)
        val leftBtn: String = ""
        val rightBtn: String = App.getInstance().getResources()
            .getString(R.string.complete)
        dialog.setText(title, message, leftBtn, rightBtn)
        dialog.hiddenLeftBtn()
        dialog.setCancelable(false)
        dialog.setOnLeftBtnListener(View.OnClickListener { dialog.dismiss() })
        dialog.setOnRightBtnListener(View.OnClickListener {
            dialog.dismiss()
            requireActivity().finish()
            start(context!!, 5)
        })
        dialog.show()
    }

    /**
     * 拒绝配对dialog
     */
    fun showRejectDialog() {

        // This follows the same flow as showDialog, with the prompt title and the refused-match
        // message.
        val dialog = CustomDialog(context)
        val title: String = App.getInstance().getResources()
            .getString(R.string.prompt)
        val message: String = App.getInstance().getResources()
            .getString(R.string.illegal_watch_refused_match)
        val leftBtn: String = ""
        val rightBtn: String = App.getInstance().getResources()
            .getString(R.string.complete)
        dialog.setText(title, message, leftBtn, rightBtn)
        dialog.hiddenLeftBtn()
        dialog.setCancelable(false)
        dialog.setOnLeftBtnListener(View.OnClickListener { dialog.dismiss() })
        dialog.setOnRightBtnListener(View.OnClickListener {
            dialog.dismiss()
            requireActivity().finish()
            start(context!!, 5)
        })
        dialog.show()
    }

    /**
     * These are the argument keys shared by the start methods and by onObtainVM and
     * onActivityCreated.
     */
    companion object {
        private const val KEY_DEVICE_TYPE = "key_device_type"
        private const val KEY_DEVICE = "KEY_DEVICE"

        /**
         * This opens the screen for scanning only, because no device is stored.
         */
        fun start(context: Context, deviceType: Int) {
            ContainerActivity.start(
                context, V2ConnectBtFragment::class.java,
                Bundle().apply {
                    putInt(KEY_DEVICE_TYPE, deviceType)
                }
            )
        }

        /**
         * The device is stored with putSerializable, and onResume reads it back to start pairing.
         */
        fun start(context: Context, deviceType: Int, device: Device) {
            ContainerActivity.start(
                context, V2ConnectBtFragment::class.java,
                Bundle().apply {
                    putInt(KEY_DEVICE_TYPE, deviceType)
                    putSerializable(KEY_DEVICE, device)
                }
            )
        }
    }

}
