/*
 * Download option that sends the user to a web page. It always reports ready.
 */
package mango.common.campaign;

import android.content.Context;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.webview.WebviewFragment;
import mango.common.tabs.TabbedActivity;

public class WebPageDownloadInfo extends DownloadInfo {

    public String url;

    public WebPageDownloadInfo(String name, String url) {
        super(name);
        this.url = url;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void install(CampaignApp app, Context context) {
        // First tries AppUtils.openUriInApp. When that returns false, the page opens in an in-app
        // WebviewFragment titled with the app's title.
        if (!AppUtils.openUriInApp(url, context))
            TabbedActivity.startItem(context, WebviewFragment.buildArguments(url, app.title, true, true, true, true));
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(url).toString();
    }

}
