/*
 * Robolectric tests of the consent dialog and the treaty overlay, observed only through view ids
 * and the WebView shadow. In consent mode the dialog's text holds two clickable words; each must
 * load its local HTML page into the embedded WebView and reveal its panel, and web_confirm hides
 * that panel again. The back key must not close the dialog; only tv_confirm runs the callback and
 * dismisses it. In page-only mode the agreement frame is gone and web_confirm closes the whole
 * dialog, while SpanTreaty attaches its page to the activity itself and removes it on confirm.
 */
package com.Daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashDialog2Test {
    /**
     * Compared by string equality with the WebView's last loaded URL, so they must match the
     * loaded URL character for character.
     */
    private static final String AGREE = "file:///android_res/raw/useragree.html";
    private static final String PRIVACY = "file:///android_res/raw/privacy.html";
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window the
        // dialog can show over and a content view the overlay can join.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void consentDialogOpensBothLinksAndConfirms() {
        // A one-element array lets the lambda set the flag, because a captured local must be
        // effectively final.
        boolean[] confirmed = {false};
        SplashDialog2 dialog = new SplashDialog2(activity, () -> confirmed[0] = true);
        dialog.show();
        // Runs whatever was posted to the main looper while the dialog showed, so its views are
        // settled before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = dialog.findViewById(R.id.tv_content);
        WebView web = dialog.findViewById(R.id.web_view);
        View panel = dialog.findViewById(R.id.webViewparent);

        tapLink(content, "用户协议");
        assertEquals(AGREE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Hiding the panel first means the second link is tested starting from the closed state.
        dialog.findViewById(R.id.web_confirm).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        tapLink(content, "隐私政策");
        assertEquals(PRIVACY, shadowOf(web).getLastLoadedUrl());

        // A full down-then-up pair, as a real back press sends; the dialog must still be showing
        // afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageOnlyModeOpensOnItsPageAndConfirmCloses() {
        for (SplashDialog2.URL_TYPE type : new SplashDialog2.URL_TYPE[]{SplashDialog2.URL_TYPE.AGREE, SplashDialog2.URL_TYPE.PRIVACY}) {
            SplashDialog2 dialog = new SplashDialog2(activity, type);
            dialog.show();
            assertEquals(View.GONE, dialog.findViewById(R.id.agreeFrame).getVisibility());
            WebView web = dialog.findViewById(R.id.web_view);
            assertEquals(type == SplashDialog2.URL_TYPE.AGREE ? AGREE : PRIVACY, shadowOf(web).getLastLoadedUrl());
            dialog.findViewById(R.id.web_confirm).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void treatyOverlayLoadsItsPathAndConfirmRemovesIt() {
        // The overlay's views are then looked up on the activity, so the constructor must add them
        // to the activity's own view tree.
        new SpanTreaty(activity, activity, PRIVACY);
        assertEquals(PRIVACY, shadowOf((WebView) activity.findViewById(R.id.treaty_web_view)).getLastLoadedUrl());
        activity.findViewById(R.id.treaty_web_confirm).performClick();
        // Null rather than GONE: confirming removes the overlay from the view tree instead of
        // hiding it.
        assertNull(activity.findViewById(R.id.treaty_web_view));
    }

    /**
     * Finds the first place the word occurs and requires exactly one ClickableSpan there, so a
     * missing link or two overlapping links fail before anything is clicked.
     */
    private static void tapLink(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(word);
        ClickableSpan[] spans = text.getSpans(start, start + word.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }
}
