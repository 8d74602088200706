/*
 * Search entry screen with an input box, hot-keyword chips fetched from the server, and history
 * chips stored in preferences under SP_SEARCH_HISTORY as a comma-separated string. Submitting from
 * the keyboard or tapping a hot chip saves the keyword, adds a history chip only when the keyword
 * was new, then opens SearchResultListActivity with it. Tapping a history chip opens results
 * without touching the stored history. Clearing history after confirmation empties both the chip
 * row and the stored string.
 */
package com.androidkun.frame.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.result.HotSearchResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.SearchFlowLayout;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.lin_clear_history)
    LinearLayout lin_clear_history;
    @BindView(R.id.lin_hot_search)
    LinearLayout lin_hot_search;
    @BindView(R.id.lin_history)
    LinearLayout lin_history;
    /**
     * Looked up by hand in initView rather than bound, so they are only usable after initView
     * runs.
     */
    private SearchFlowLayout flowlayout_hot;
    private SearchFlowLayout flowlayout_history;

    /**
     * Names from the latest hot-search response; cleared before each refill.
     */
    private List<String> hotKeyWordList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        flowlayout_hot = (SearchFlowLayout) findViewById(R.id.flowlayout_hot);
        flowlayout_history = (SearchFlowLayout) findViewById(R.id.flowlayout_history);
        // Makes the keyboard action key report IME_ACTION_SEARCH, the only action the listener
        // below handles.
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        CommUtils.setEditTextNoInterSpace(edit_search);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true only for the search action, so every other action keeps its default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommUtils.isEmpty(edit_search)) {
                        T.showShort("请输入搜索内容");
                    } else {
                        CommUtils.hideSoftInputFromWindow(SearchActivity.this, edit_search);
                        String keyWord = edit_search.getText().toString();
                        // The return value says whether the keyword was already stored; only new
                        // keywords get a chip, so the history row never shows the same word twice.
                        boolean exists = CommUtils.saveSearchHistory(SearchActivity.this, keyWord);
                        if (!exists) {
                            // The history row may be hidden because history was empty at start, so
                            // it is shown before the first chip is added.
                            lin_history.setVisibility(View.VISIBLE);
                            setHistoryData(keyWord);
                        }
                        SearchResultListActivity.start(activity,keyWord);

                    }
                    handled = true;
                }
                return handled;
            }
        });
        lin_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialogUtil.showTipDialog(activity, "您确定要清空搜索历史？", new TipDialogUtil.ShowTipDialogLinstener() {
                    @Override
                    public void sure() {
                        flowlayout_history.removeAllViews();
                        lin_history.setVisibility(View.GONE);
                        // Stored as an empty string, which initData treats as no history through
                        // TextUtils.isEmpty.
                        SPUtil.saveData(SearchActivity.this, "SP_SEARCH_HISTORY", "");
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_search_cancel)
    public void btn_search_cancel() {
        finish();
    }

    private void initData() {
        // The hot-search request goes out with null parameters, while history is read locally in
        // the meantime.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.GET, "http://203.0.113.1:8080/marketshop/hotSearch/getList", null, this);
        String history = (String) SPUtil.getData(context, "SP_SEARCH_HISTORY", null);
        if (!TextUtils.isEmpty(history)) {
            // Each entry is inserted at index 0, so stored order is reversed on screen. For
            // example, "a,b,c" shows chips c, b, a.
            String[] histories = history.split(",");
            for (String his : histories) {
                setHistoryData(his);
            }
        } else {
            lin_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRequest(String url) {
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        // A failure only closes the dialog; the hot section keeps its current visibility and shows
        // no message.
        disMissLoadingDialog();
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.1:8080/marketshop/hotSearch/getList")) {
            HotSearchResult hotSearchResult = GsonUtil.getGson().fromJson(data, HotSearchResult.class);
            // The hot row is shown only for a success message with at least one item; otherwise
            // its visibility is left unchanged.
            if (hotSearchResult.getMsg().equals("success") && hotSearchResult.getData() != null && hotSearchResult.getData().size() > 0) {
                lin_hot_search.setVisibility(View.VISIBLE);
                hotKeyWordList.clear();
                for (HotSearchResult.DataBean dataBean : hotSearchResult.getData()) {
                    hotKeyWordList.add(dataBean.getName());
                }
                setHotData(hotKeyWordList);
            }
        }
    }

    private void setHotData(List<String> hotKeyWordList) {
        // Appends chips in response order without removing existing views, so clearing
        // hotKeyWordList does not clear the chips already on screen.
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (final String hotKeyWord : hotKeyWordList) {
            // Inflated against the flow layout but not attached, so the chip gets that parent's
            // layout params and is then added explicitly.
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_keyword_item, flowlayout_hot, false);
            tv.setText(hotKeyWord);
            flowlayout_hot.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same save, chip and open steps as a keyboard submit.
                    boolean exists = CommUtils.saveSearchHistory(context, hotKeyWord);
                    if (!exists) {
                        lin_history.setVisibility(View.VISIBLE);
                        setHistoryData(hotKeyWord);
                    }
                    SearchResultListActivity.start(activity,hotKeyWord);

                }
            });

        }
    }

    private void setHistoryData(final String historyKeyWord) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        TextView tv = (TextView) mInflater.inflate(R.layout.layout_keyword_item, flowlayout_history, false);
        tv.setText(historyKeyWord);
        // Index 0 puts the newest keyword first, matching the reversed order used when loading
        // history.
        flowlayout_history.addView(tv, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A history chip opens results without saving or reordering history.
                SearchResultListActivity.start(activity,historyKeyWord);
            }
        });

    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
