/*
 * Runs the whole app under Robolectric with native graphics. It starts ApiServer on port 8765,
 * points the Weixin token URL at it, and builds the launcher activity. It then lets the main
 * looper and background threads run for about two seconds. Afterwards it prints every visible
 * non-empty text in the window and draws the decor view into target/home.png, all before the try
 * block closes the server.
 */
package mango.common.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.kaijiangdaletou.wxapi.WXEntryActivity;
import com.pelmebex.server.ApiServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start command (README, "Start the app"). Robolectric is the host: the
 * manifest's Application, then the launcher, as Android starts them, against the stand-in server
 * started here with the sample data on the port the shipped settings name (8765). Prints the home
 * page's text and draws the page to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (ApiServer server = ApiServer.start(8765)) {
            // Sends requests for the Weixin access token to the local server instead of the
            // configured address.
            OnlineSettings.getInstance().weixinTokenUrl = server.baseUrl() + "/sns/oauth2/access_token";
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ShuangseqiuTabActivity home = Robolectric.buildActivity(ShuangseqiuTabActivity.class, launcher).setup().get();
            // 100 rounds of 20 ms each: the looper clock advances and the thread sleeps by the
            // same amount, so posted work and background replies both get about 2 s.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            View root = home.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collect(root, text);
            System.out.println("Home page (" + home.getClass().getName() + "):" + text);
            // The bitmap matches the decor view's laid-out size. PNG is lossless, so the quality
            // value 100 has no effect on the output.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and the target folder has to exist
            // already.
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn to target/home.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped along with all its
     * children, so text on hidden pages is left out, and each text goes on its own indented line.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }
}
