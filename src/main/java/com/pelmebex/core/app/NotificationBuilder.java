/*
 * NotificationCompat.Builder subclass that does all its configuration in the constructor, so a new
 * instance is ready to build. The fields keep the arguments, but the builder is configured
 * straight from the parameters.
 */
package com.pelmebex.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

final class NotificationBuilder extends NotificationCompat.Builder {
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

        // The ticker is set only for a non-null title. The title argument goes to the ticker, not
        // to the content title.
        if (title != null)
            setTicker(title);
        // The content title takes text and the content text takes subText.
        setContentTitle(text);
        setContentText(subText);
        if (largeIcon != null)
            setLargeIcon(largeIcon);
        setSmallIcon(smallIcon);
        // A RemoteViews, when given, replaces the standard layout built from the title and text.
        if (contentView != null)
            setContent(contentView);
        setContentIntent(contentIntent);
        // The notification is dismissed when the user taps it.
        setAutoCancel(true);
    }

}
