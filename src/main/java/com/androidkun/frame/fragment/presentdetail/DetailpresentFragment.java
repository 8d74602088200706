/*
 * Shows the good's web detail page in a WebView, or a no-data text when no detail URL is known.
 * The URL comes from DetailSimpleFragment's static getter, so initData yields a page only after
 * that fragment's detail request has succeeded; onCreateView only binds views, and the host must
 * call initData after both have happened.
 */
package com.androidkun.frame.fragment.presentdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.utils.OkHttpUtil;

public class DetailpresentFragment extends BaseFragment {


    @BindView(R.id.text_no_data)
    TextView text_no_data;
    @BindView(R.id.webView)
    WebView webView;
    private View view;
    private String detailUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initData(){
        detailUrl = DetailSimpleFragment.getDetailUrl();
        // Null and empty both count as no URL.
        if(TextUtils.isEmpty(detailUrl)){
            webView.setVisibility(View.GONE);
            text_no_data.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.VISIBLE);
            text_no_data.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true); // 开启js
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(OkHttpUtil.realUrl("http://203.0.113.10:8080/marketshop/"+detailUrl));
                    return true;
                }
            });
            // The relative detailUrl is appended to the shop base path and passed through
            // OkHttpUtil.realUrl before loading.
            webView.loadUrl(OkHttpUtil.realUrl("http://203.0.113.10:8080/marketshop/"+detailUrl));
        }
    }

    public static DetailpresentFragment newInstance() {
        return new DetailpresentFragment();
    }
}
