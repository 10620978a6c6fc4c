/*
 * Click handler for the header's setting label; it starts whatever intent the host's provider
 * returns from getSettingIntent.
 */
package mango.common.tabs;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final TabbedActivity host;
    
    SettingClickListener(TabbedActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(host.provider.getSettingIntent());
    }
}
