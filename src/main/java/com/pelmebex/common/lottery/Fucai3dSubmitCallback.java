/*
 * Receives the result of the 3D pick submission sent from Selection3dFragment. Both outcomes
 * re-enable the fragment's submit button, which was disabled before sending. Success shows a toast
 * and finishes the host activity; failure only shows a toast, so the picks stay for a resend.
 */
package com.pelmebex.common.lottery;

import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class Fucai3dSubmitCallback implements ResultCallback {
    final Selection3dFragment  fragment;

    Fucai3dSubmitCallback(Selection3dFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Object result) {
    	fragment.setBtn.setEnabled(true);
        Toast.makeText(fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
        fragment.getActivity().finish();
    }

    @Override
    public void handleError(Object result) {
    	fragment.setBtn.setEnabled(true);
        Toast.makeText(fragment.getActivity(), "提交失败，请检查网络或者重新提交～", Toast.LENGTH_SHORT).show();
    }
}
