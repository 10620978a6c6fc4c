/*
 * Handles the server reply to a praise toggle on one prediction row. On status 0 it flips the
 * item's praised flag, adjusts the count, restyles the icon and text, and then records the flag in
 * PraisePrefs. On error it shows a dialog instead.
 */
package com.pelmebex.common.forum;

import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PraisePrefs;

import org.json.JSONObject;

class FollowCallback implements ResultCallback {

    final PredictionRowBinder holder;

    FollowCallback(final PredictionRowBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(int action, Object result) {
        // The praise layout is enabled again before any parsing, so a null or non-zero reply still
        // leaves the button usable.
        holder.praiseLayout.setEnabled(true);
        JSONObject res = (JSONObject) result;
        if (res != null && res.optInt("status", -1) == 0) {
            holder.item.upped = !holder.item.upped;
            holder.item.thumbUpCount += (holder.item.upped == true) ? 1 : -1;
            // This stops a fresh praise from showing 0 or less. For example, a stored count of -1
            // becomes 0 after the increment and is then forced to 1.
            if (holder.item.upped && holder.item.thumbUpCount <= 0) {
                holder.item.thumbUpCount = 1;
            }
            holder.praiseIcon.setSelected(holder.item.upped);
            holder.praiseText.setTextColor(
                    (holder.item.upped == false)
                            ? holder.outer.context.getResources().getColor(
                            ColorIds.gray2)
                            : holder.outer.context.getResources().getColor(
                            ColorIds.five_pressed));
            holder.praiseText.setText(holder.item.thumbUpCount + "");
        }

        // This runs whatever the status, so the saved flag is the item's current one, left
        // unchanged when the reply did not succeed.
        PraisePrefs.setPraised(holder.item.id, holder.item.upped);
    }

    @Override
    public void handleError(Object result) {
        holder.praiseLayout.setEnabled(true);
        AppUtils.showThrowableDialog(holder.outer.context, result);
    }

}
