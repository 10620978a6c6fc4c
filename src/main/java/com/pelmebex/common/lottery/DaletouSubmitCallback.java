/*
 * Gets the result of a 大乐透 submission started by DaletouSelectFragment and reports it with a short
 * toast.
 */
package com.pelmebex.common.lottery;

import android.widget.Toast;

import com.pelmebex.core.api.ResultCallback;

/**
 * Both outcomes re-enable the submit button disabled before publishing. Only success calls
 * finish().
 */
class DaletouSubmitCallback
   implements ResultCallback
{
   final DaletouSelectFragment fragment;

   DaletouSubmitCallback(DaletouSelectFragment daletouselectfragment)
   {
      this.fragment = daletouselectfragment;
   }

   @Override
   public void onSuccess(int requestId, Object data)
   {
      fragment.setBtn.setEnabled(true);
      Toast.makeText(fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
      // This closes the whole activity, not just the fragment. The fragment must still be
      // attached, or getActivity() returns null and this throws.
      fragment.getActivity().finish();
   }

   @Override
   public void handleError(Object data)
   {
      fragment.setBtn.setEnabled(true);
      // The page stays open with its picks, so the user can submit again.
      Toast.makeText(fragment.getActivity(), "提交失败，请检查网络或者重新提交～", Toast.LENGTH_SHORT).show();
   }
}
