/*
 * Adds a web page overlay straight onto an activity's content instead of showing a dialog window.
 * The constructor calls showWebView, which on the UI thread inflates treaty_view into a
 * RelativeLayout, attaches it centred at full width, sets up the WebView inside it and loads the
 * given path. The overlay is held in static fields, so each call replaces the stored reference,
 * and the confirm button detaches whichever overlay was stored last.
 */
package com.Daldavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.R;

public class SpanTreaty extends Dialog {
    public interface onComfirmListener {
        void OnListener();
    }

    private static View m_TreatyView;
    public static RelativeLayout mFrameLayout;

    public SpanTreaty(Context context, Activity m_activity, String path) {
        super(context);
        showWebView(m_activity, path);
    }

    /**
     * Runs all work through runOnUiThread because views may only be built and attached on the UI
     * thread, so this returns before the page begins loading.
     */
    public void showWebView(Activity m_activity, String path) {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFrameLayout = new RelativeLayout(m_activity);
                RelativeLayout.inflate(m_activity, R.layout.treaty_view, mFrameLayout);
                m_TreatyView = mFrameLayout;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                m_activity.addContentView(m_TreatyView, layoutParams);

                // Looked up on the activity, so the layout must already be attached by
                // addContentView above.
                WebView web_view = m_activity.findViewById(R.id.treaty_web_view);
                m_activity.findViewById(R.id.treaty_web_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.treaty_web_confirm) {
                            // Guards against a repeat tap after removal, when the view no longer
                            // has a parent.
                            if (m_TreatyView != null && m_TreatyView.getParent() != null)
                                ((ViewGroup) m_TreatyView.getParent()).removeView(m_TreatyView);
                        }
                    }
                });

                // A wide viewport with overview mode scales the page to the screen width, and zoom
                // stays available to the user.
                web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                web_view.getSettings().setLoadWithOverviewMode(true);
                web_view.getSettings().setSupportZoom(true);
                web_view.getSettings().setUseWideViewPort(true);
                web_view.getSettings().setBuiltInZoomControls(true);
                web_view.getSettings().setJavaScriptEnabled(true);
                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the link in this same view and returning true keeps navigation
                        // inside the overlay.
                        view.loadUrl(url);
                        return true;
                    }
                });

                web_view.loadUrl(path);
            }
        });
    }

}
