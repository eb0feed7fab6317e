/*
 * Shows a fixed signup web page inside the app. The layout comes from getLayout, and onCreateView
 * configures the bound WebView, installs a client and loads the page. This screen has no
 * presenter, so initPresenter is left empty. WebViewController keeps link clicks from leaving the
 * embedded view.
 */
package iproject.com.echogps.ui.register;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    public RegisterFragment(){

    }

    /**
     * The arguments Bundle is empty and is attached only so the fragment has one.
     */
    public static RegisterFragment newInstance(){
        RegisterFragment fragment = new RegisterFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void initPresenter() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // webView is used right after this call, so the base call must have inflated the layout
        // and bound the field.
        super.onCreateView(inflater, container, savedInstanceState);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is switched on so the signup page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewController());

        webView.loadUrl("https://www.gps-service.example/signup?reg=app");
        return getView();
    }

    // Keeps every navigation inside the embedded WebView
    private class WebViewController extends WebViewClient {

        /**
         * Devices below API 24 use this overload. Returning true tells the WebView that the app
         * handled the URL, and loading the URL into the same view keeps the page in the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * On API 24 and above the WebView calls this overload with a request object instead of a
         * string.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
