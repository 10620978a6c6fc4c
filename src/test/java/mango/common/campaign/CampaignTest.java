/*
 * Checks the recommended-apps list, loaded from campaign.json on an ApiServer and hosted in a
 * TabbedActivity. Each tap on a row is judged by the activity it starts: a web page tab, an
 * installer for a downloaded package file, or the market's details page. Packages added to
 * Robolectric's package manager play the market and an installed app, and the fragment's onResume
 * is called so the list picks them up.
 */
package mango.common.campaign;

import static com.pelmebex.PageTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.webview.WebviewFragment;
import com.pelmebex.server.ApiServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * Clicks the row with a freshly built row view and returns the activity that click started, or
     * null if it started none.
     */
    private static Intent tap(TabbedActivity host, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Builds a new row view from the adapter each time, so the label reflects the adapter's
     * current data.
     */
    private static String button(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(ViewIds.install)).getText().toString();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // After this the package counts as installed for the application's package manager
        // lookups.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void recommendedAppsOpenDownloadOrInstallThroughTheirDownloads() throws Exception {
        // Port 0 lets the server choose a free port, and baseUrl reports the one it got.
        // try-with-resources stops the server at the end.
        try (ApiServer server = ApiServer.start(0)) {
            // Set before the page is created, so the page's first load goes to this server.
            WebUrls.campaignUrl = server.baseUrl() + "/static/campaign.json";
            TabbedActivity host = Robolectric.buildActivity(TabbedActivity.class,
                    TabbedActivity.createIntent(app, new TabItem(CampaignFragment.class))).setup().get();
            ListView list = (ListView) host.findViewById(ViewIds.list);
            // Polls until both campaign entries have been fetched and bound.
            waitFor(() -> list.getAdapter().getCount() == 2);
            assertEquals("免费下载", button(list, 0));

            // no market on the device: the calculator's web page, the notes app's package file
            TabItem web = ((TabSpec) tap(host, list, 0).getParcelableExtra("khaf13x")).tabItems.get(0);
            assertEquals(WebviewFragment.class.getName(), web.className);
            assertEquals(server.baseUrl() + "/static/bonus_calculator.html", web.args.getString("url"));

            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            // The page is expected to save the download at tmp/notes.apk under the app's files
            // directory.
            File apk = new File(app.getFilesDir(), "tmp/notes.apk");
            Intent[] installer = new Intent[1];
            // A lambda can only use effectively final locals, so the one-slot array carries out
            // the intent found while polling. The installer starts only once the download has
            // finished.
            waitFor(() -> (installer[0] = shadowOf(host).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            // The package file is handed over through a content Uri, not a file path.
            assertEquals("content", installer[0].getData().getScheme());
            try (InputStream held = new URL(server.baseUrl() + "/static/apps/notes.apk").openStream()) {
                // The saved file must match the server's bytes exactly.
                assertArrayEquals(held.readAllBytes(), Files.readAllBytes(apk.toPath()));
            }

            // with a market installed it is the first ready download; an installed app opens
            install("com.tencent.android.qqdownloader");
            install("org.example.calculator");
            // onResume is called by hand so the page rechecks installed packages without a full
            // lifecycle pass.
            host.getSupportFragmentManager().getFragments().get(0).onResume();
            // The calculator is now installed, so its row's button reads "打开".
            waitFor(() -> button(list, 0).equals("打开"));
            Intent market = tap(host, list, 1);
            assertEquals("market://details?id=org.example.notes", market.getDataString());
            // The intent names the market package explicitly, so that app handles the details
            // page.
            assertEquals("com.tencent.android.qqdownloader", market.getPackage());
        }
    }
}
