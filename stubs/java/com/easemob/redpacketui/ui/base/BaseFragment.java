// Stand-in for the red-packet UI library's com.easemob.redpacketui.ui.base.BaseFragment (the part of
// the library missing from this repo): it shows the screen's header view, if any, above its layout,
// and detaches the screen's presenter when it is destroyed.
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.easemob.redpacketsdk.presenter.IBasePresenter;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    private IBasePresenter presenter;

    protected abstract View getHeaderView();

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract IBasePresenter createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        View header = getHeaderView();
        View view = content;
        if (header != null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(header);
            layout.addView(content);
            view = layout;
        }
        initView(content, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach(true);
        }
        super.onDestroy();
    }
}
