package com.pelmebex.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.a.bf;
import android.widget.RemoteViews;

final class NotificationBuilder extends bf {
    final String title;
    final String text;
    final String subText;
    final Bitmap largeIcon;
    final int smallIcon;
    final RemoteViews contentView;
    final PendingIntent contentIntent;


    NotificationBuilder(Context ctx, String title, String text, String subText,
                        Bitmap largeIcon, int smallIcon, RemoteViews contentView, PendingIntent contentIntent) {
        super(ctx);
        this.title = title;
        this.text = text;
        this.subText = subText;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
        this.contentView = contentView;
        this.contentIntent = contentIntent;

        if (title != null)
            c(title);
        a(text);
        b(subText);
        if (largeIcon != null)
            a(largeIcon);
        a(smallIcon);
        if (contentView != null)
            a(contentView);
        a(contentIntent);
        a(true);
    }

}
