/*
 * Shared page helper that finds the standard header views by id inside either an Activity or a
 * View, and shows error and loading dialogs. Each instance keeps at most one error dialog and one
 * loading dialog in fields. A field is cleared when its dialog is dismissed, so the next request
 * can show a new one. Error handling first dismisses any loading dialog, then picks the message
 * text by exception type. Dialog methods must run on a thread with a Looper, because
 * showLoadingDialog builds a Handler on the calling thread.
 */
package com.pelmebex.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.view.LoadingDialog;
import com.pelmebex.core.view.MessageDialog;

public class PageDialogHelper {

    /**
     * Bind back button to go back to the previous page.
     *
     * @param target an activity or a view holding the page header
     */
    protected void bindBackButton(final Object target) {
        // Only this method checks for null; the others fall through both instanceof tests with a
        // null target and change nothing.
        if (target == null) {
            return;
        }

        View backBtn = null;
        if (target instanceof Activity) {
            backBtn = ((Activity) target).findViewById(ViewIds.page_header_back_btn);
        } else if (target instanceof View) {
            backBtn = ((View) target).findViewById(ViewIds.page_header_back_btn);
        }

        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // target is captured at bind time, so the click finishes the bound activity,
                    // or, for a View, the Activity that is its context.
                    if (target instanceof Activity) {
                        ((Activity) target).finish();
                    } else if (target instanceof View) {
                        Context context = ((View) target).getContext();
                        // If the view's context is a wrapper rather than the Activity itself, the
                        // click does nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
        }
    }

    protected void hideBackButton(Object target) {
        View backBtn = null;
        if (target instanceof Activity) {
            backBtn = ((Activity) target).findViewById(ViewIds.page_header_back_btn);
        } else if (target instanceof View) {
            backBtn = ((View) target).findViewById(ViewIds.page_header_back_btn);
        }

        if (backBtn != null) {
            // INVISIBLE keeps the button's space in the header, while removeBackButton uses GONE
            // and lets the layout close the gap.
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    protected void hideHeader(Object target) {
        View pageHeader = null;
        if (target instanceof Activity) {
            pageHeader = ((Activity) target).findViewById(ViewIds.page_header_root);
        } else if (target instanceof View) {
            pageHeader = ((View) target).findViewById(ViewIds.page_header_root);
        }

        if (pageHeader != null) {
            // GONE removes the whole header from layout, title and back button included.
            pageHeader.setVisibility(View.GONE);
        }
    }

    protected void removeBackButton(Object target) {
        View backBtn = null;
        if (target instanceof Activity) {
            backBtn = ((Activity) target).findViewById(ViewIds.page_header_back_btn);
        } else if (target instanceof View) {
            backBtn = ((View) target).findViewById(ViewIds.page_header_back_btn);
        }

        if (backBtn != null) {
            backBtn.setVisibility(View.GONE);
        }
    }

    protected void setTitle(Object obj, String title) {
        View pageTitle = null;
        if (obj instanceof Activity) {
            pageTitle = ((Activity) obj).findViewById(ViewIds.page_header_title);
        } else if (obj instanceof View) {
            pageTitle = ((View) obj).findViewById(ViewIds.page_header_title);
        }

        // A title id that points at a view which is not a TextView is left alone.
        if (pageTitle != null && pageTitle instanceof TextView) {
            ((TextView) pageTitle).setText(title);
        }
    }

    /**
     * Event dispatcher to provide chance for derived class to handle event.
     *
     * @return true if the event was processed
     */
    protected boolean dispatchEvent(Context context, int eventId, Object... args) {
        // Only event 9999 is handled, and its args[0] must be a VolleyError or the cast throws. A
        // null context makes every event return false.
        boolean processed = false;
        if (context != null) {
            switch (eventId) {
                case 9999:
                    handleError(context, (VolleyError) args[0]);
                    processed = true;
                    break;
            }
        }

        return processed;
    }

    public void handleError(Context context, Object error) {
        // The loading dialog is closed first so the error dialog is not left behind a spinner.
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }

        // Non-Throwable errors, including null, only dismiss the loading dialog and show nothing.
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();
            String msg = ((Throwable) error).getMessage();
            if (msg == null) {
                msg = "";
            }
            // Order matters: in Volley, ServerError extends VolleyError, so it must be tested
            // first to get the server message instead of the network one. SettingsException shows
            // its own message alone.
            if (error instanceof SettingsException) {
                showErrorDialog(context, msg);
            } else if (error instanceof ServerError) {
                // The exception message follows a blank line after the fixed text; a null message
                // becomes "", leaving only the fixed text.
                showErrorDialog(context, "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。\n\n" + msg);
            } else if (error instanceof VolleyError) {
                showErrorDialog(context, "请检查您的网络是否连通，并且您已经升级到最新版本。\n\n" + msg);
            } else {
                showErrorDialog(context, "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。\n\n" + msg);
            }
        }
    }

    public boolean handleErrorResult(int reqIndex, Object error, Object component, Context context) {
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }

        boolean handled = false;
        // Every Throwable ends in a dialog and true; only non-Throwable input returns false,
        // whatever reqIndex and component are.
        if (error instanceof Throwable) {
            ((Throwable) error).printStackTrace();

            String msg = ((Throwable) error).getMessage();
            if (msg == null) {
                msg = "";
            }

            if (error instanceof SettingsException) {
                showErrorDialog(context, msg);
                handled = true;
            } else if (error instanceof ServerError) {
                showErrorDialog(context, "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。\n\n" + msg);
                handled = true;
            } else if (error instanceof VolleyError) {
        		showErrorDialog(context, "请检查您的网络是否连通，并且您已经升级到最新版本。\n\n" + msg);
                handled = true;
            } else {
                showErrorDialog(context, "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。\n\n" + msg);
                handled = true;
            }
        }
        return handled;
    }

    Dialog errorDialog;

    protected void showErrorDialog(Context context, String msg) {
        // While an error dialog is open, later errors are dropped rather than queued; with a null
        // context nothing is shown.
        if (context != null && errorDialog == null) {
            errorDialog = MessageDialog.showSimple(context, "出错了", msg, "确定", true);
            if (errorDialog != null) {
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field on dismiss is what lets the next error show a dialog.
                        errorDialog = null;
                    }
                });
                errorDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    Dialog loadingDialog;

    protected void showLoadingDialog(Context context) {
        // A second call while a loading dialog exists is ignored, so callers can request loading
        // repeatedly without stacking dialogs.
        if (context != null && loadingDialog == null) {
            loadingDialog = LoadingDialog.showLoading(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadingDialog = null;
                }
            });

            // The Handler binds to the calling thread's Looper. After 1000 ms it shows the dialog
            // again if the dialog is still held but no longer showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Null here means dismissLoadingDialog or the dismiss listener ran within that
                    // second, so nothing is shown.
                    if (loadingDialog != null) {
                        if (!loadingDialog.isShowing()) {
                            // show can throw, for example once the activity's window is gone; the
                            // failure is swallowed.
                            try {
                                loadingDialog.show();
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // The listener is removed first so a late dismiss callback cannot clear a loading
            // dialog created afterwards; the field is cleared directly below instead.
            loadingDialog.setOnDismissListener(null);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
        }
    }
}
