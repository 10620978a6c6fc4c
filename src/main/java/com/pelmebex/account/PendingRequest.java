package com.pelmebex.account;

import com.pelmebex.core.request.JsonCallback;
import com.pelmebex.core.model.UserSession;

/**
 * Carried as the tag through every step, so the final result reaches this caller.
 */
class PendingRequest {
    // User callback
    JsonCallback listener;

    // User-defined request code specified by the caller
    int requestCode;

    // The UserSession being loaded
    UserSession result;
}
