/*
 * Receives the outcome of the publishMaster request sent from the fragment's result page. Both
 * paths re-enable the fragment's submit button. Success shows a toast and finishes the activity,
 * while failure only shows a toast so the user can submit again.
 */
package com.pelmebex.common.lottery;

import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

class SubmitCallback implements ResultCallback {
    final MasterSelectionFragment fragment;

    SubmitCallback(MasterSelectionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, Object result) {
       this.fragment.submitBtn.setEnabled(true);
       Toast.makeText(this.fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
       this.fragment.getActivity().finish();
    }

    @Override
    public void handleError(Object result) {
       this.fragment.submitBtn.setEnabled(true);
       Toast.makeText(this.fragment.getActivity(), "提交失败，请检查网络或者重新提交～", Toast.LENGTH_SHORT).show();
    }
}
