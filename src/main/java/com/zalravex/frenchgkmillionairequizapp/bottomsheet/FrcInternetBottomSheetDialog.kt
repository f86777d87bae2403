package com.zalravex.frenchgkmillionairequizapp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalravex.frenchgkmillionairequizapp.R
import com.zalravex.frenchgkmillionairequizapp.util.FrcInternetConnection

/**
 * Says that there is no connection. It is shown non-cancelable, so its own button retries: once
 * the connection is back, the sheet closes and the screen under it starts again.
 */
class FrcInternetBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frcbottomsheet_internet, container, false)
        view.findViewById<View>(R.id.btnRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                object : FrcInternetConnection() {
                    override fun OnComplete(isNetworkAvailable: Boolean) {
                        if (isNetworkAvailable) {
                            dismiss()
                            requireActivity().recreate()
                        }
                    }
                }
            }
        })
        return view
    }

    companion object {
        fun getInstance(): FrcInternetBottomSheetDialog {
            return FrcInternetBottomSheetDialog()
        }
    }
}
