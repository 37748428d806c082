/*
 * Shows a full-screen consent dialog in one of two modes chosen by url_type. With NULL, init fills
 * tv_content with text whose two clickable spans open the user agreement or privacy page in an
 * embedded WebView panel; confirm runs the listener and dismisses, quit ends the process, and the
 * panel's own confirm only hides the panel again. With AGREE or PRIVACY, the chosen page appears
 * at once, the consent frame is hidden, and the panel's confirm dismisses the dialog. The back key
 * never closes it.
 */
package com.Daldavel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.unity3d.player.R;

public class SplashDialog2 extends Dialog implements View.OnClickListener {
    TextView tv_content;
    WebView webView;
    View webViewparent;
    onComfirmListener succallbak;
    String agreePath = "file:///android_res/raw/useragree.html";
    String privacyPath = "file:///android_res/raw/privacy.html";
    public enum URL_TYPE {
        NULL,
        AGREE,
        PRIVACY
    };
    URL_TYPE url_type = URL_TYPE.NULL;

    /**
     * Leaves url_type NULL and sets no listener, so confirm just dismisses.
     */
    public SplashDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    public SplashDialog2(@NonNull Context context, URL_TYPE ty) {
        super(context, R.style.BaseActionSheetDialogStyle);
        url_type = ty;
    }

    public SplashDialog2(@NonNull Context context, onComfirmListener succallback) {
        super(context, R.style.BaseActionSheetDialogStyle);
        succallbak = succallback;
    }

    protected SplashDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_splash);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // init must follow setContentView, since every lookup in it searches the dialog's content.
        init();
    }

    public void init() {
        tv_content = findViewById(R.id.tv_content);
        webView = findViewById(R.id.web_view);
        webViewparent = findViewById(R.id.webViewparent);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_quit).setOnClickListener(this);
        findViewById(R.id.web_confirm).setOnClickListener(this);

        View agreeFrame = findViewById(R.id.agreeFrame);
        // Document-only mode: tv_content is never filled, and the early return skips the consent
        // text.
        if (url_type != URL_TYPE.NULL) {
            String path = url_type == URL_TYPE.AGREE  ? agreePath : privacyPath;
            showWebView(path);
            agreeFrame.setVisibility(View.GONE);
            return;
        }
        // Without LinkMovementMethod the ClickableSpan taps in this text would not be delivered.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(new SpanUtils()
                .append("请确保你已满18岁并认真阅读").append("用户协议").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showWebView(agreePath);
                    }
                }).append("和").append("隐私政策").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showWebView(privacyPath);
                    }
                }).append("点击同意表示你已阅读并同意全部条款。为保障你的账号安全及内容存储、请授权我们使用设备信息、存储权限。设备信息仅用于生产设备号").create()
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 防止按下返回键取消dialog
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips Dialog's back-key tracking, so the
            // matching key-up never reaches onBackPressed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Settings and client are reapplied on each call, and the page appears by making its parent
     * panel visible over the consent text.
     */
    public void showWebView(String path) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(path);

        webViewparent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quit) {
            System.exit(0); //如果我选择退出，退出应用
        } else if (id == R.id.tv_confirm) {
            // The listener is optional; only the listener constructor sets it.
            if (succallbak != null) {
                succallbak.OnListener();
            }

            this.dismiss();
        } else if (id == R.id.web_confirm) {
            // In document-only mode there is no consent text to go back to, so the panel's confirm
            // closes the whole dialog.
            if (url_type != URL_TYPE.NULL) {
                this.dismiss();
                return;
            }
            webViewparent.setVisibility(View.GONE);
        }
    }

    // 监听回调
    public interface onComfirmListener {
        /**
         * Called once per confirm tap, just before the dialog dismisses.
         */
        void OnListener();
    }
}
