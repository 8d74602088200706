/*
 * Shows the signed-in user's profile header on a tab screen and sends taps on its rows to other
 * screens. onCreateView inflates the layout, binds the views, registers for EventBus and fills the
 * header through initView. Rows that need a login go through gotoMeActivity, which starts the
 * target screen or the login flow. Rows whose feature is not open only show a toast via noData.
 * refreshData keeps the header in step with login and profile-change events until onDestroy
 * unregisters.
 */
package com.androidkun.frame.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.me.MyCollectActivity;
import com.androidkun.frame.activity.me.RecommendBusinessActivity;
import com.androidkun.frame.activity.me.address.SelectShoppingAddressActivity;
import com.androidkun.frame.activity.me.myPersent.MyPresentActivity;
import com.androidkun.frame.activity.me.remind.RemindActivity;
import com.androidkun.frame.activity.me.setting.MyDataActivity;
import com.androidkun.frame.activity.me.setting.SettingActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment for the activity field that both head-image loads pass to GlideUtils.
 */
public class MeFragment extends BaseFragment {

    /**
     * Both bound fields are filled by ButterKnife.bind in onCreateView; initView, initMyData and
     * refreshData all write to them.
     */
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.text_user_name)
    TextView text_user_name;

    private View view;
    /**
     * Guards initData so the data load runs at most once; a login event also clears it, so a
     * later initData call does nothing.
     */
    private boolean isFirst = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view =  inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, which writes to both bound fields; before binding
        // they are still null.
        ButterKnife.bind(this,view);
        // Unregistered only in onDestroy, so a view recreated while the fragment lives finds it
        // registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return  view;
    }

    /**
     * A first call made while logged out still uses up the guard, so a later login can only
     * refresh the header through the event handler.
     */
    public void initData() {
        if(isFirst) {
            isFirst = false;
            if (CurUser.isLogin()){
                getData();
            }
        }
    }

    /**
     * Only delegates to initMyData; the login-success event also reaches the profile load through
     * here.
     */
    public void getData() {
        initMyData();
    }

    private void initView() {
        // Logged out: the name shows the login/register prompt and the head shows the bundled
        // default image, replacing any earlier profile data.
        if (!CurUser.isLogin()){
            text_user_name.setText("登录/注册");
            img_user_head.setImageResource(R.drawable.me_defaut_head);
        }else {
            initMyData();
        }

    }

    private void initMyData() {
        // getCurUser() is dereferenced directly, so this runs only after CurUser.isLogin()
        // returned true or after a login-success event.
        text_user_name.setText(CurUser.getCurUser().getUserName());
        // The stored headimg is appended to a fixed server base, so it must be a relative path;
        // the user-image handler instead passes getChangeHeadImg() as the full URL.
        GlideUtils.disPlayCircleImage(activity,"http://203.0.113.10:8080/marketshop/"+ CurUser.getCurUser().getHeadimg(),img_user_head);
    }

    @OnClick(R.id.btn_setting)
    public void btn_setting(){
        // Settings opens without the login check that gotoMeActivity applies to the other rows.
        startActivity(new Intent(activity, SettingActivity.class));
    }

    @OnClick(R.id.rel_mydata)
    public void rel_mydata(){
        // Every gated row passes true, so a tap while logged out first shows the not-logged-in
        // dialog instead of opening login directly.
        gotoMeActivity(MyDataActivity.class,true);
    }

    @OnClick(R.id.rel_my_balance)
    public void rel_my_balance(){
        noData();
    }

    @OnClick(R.id.rel_my_widthdraw)
    public void rel_my_widthdraw(){
        noData();
    }

    @OnClick(R.id.lin_remind)
    public void lin_remind(){
        gotoMeActivity(RemindActivity.class,true);
    }

    @OnClick(R.id.lin_all_order)
    public void lin_all_order(){
        noData();
    }

    @OnClick(R.id.lin_order_nopay)
    public void lin_order_nopay(){
        noData();
    }

    @OnClick(R.id.lin_order_onGoing)
    public void lin_order_onGoing(){
        noData();
    }

    @OnClick(R.id.lin_order_complete)
    public void lin_order_complete(){
        noData();
    }

    @OnClick(R.id.lin_my_present)
    public void lin_my_present(){
        gotoMeActivity(MyPresentActivity.class,true);
    }

    @OnClick(R.id.lin_my_collect)
    public void lin_my_collect(){
        gotoMeActivity(MyCollectActivity.class,true);
    }

    @OnClick(R.id.lin_recommed_business)
    public void lin_recommed_business(){
        gotoMeActivity(RecommendBusinessActivity.class,true);
    }

    @OnClick(R.id.lin_my_jifen)
    public void lin_my_jifen(){
        noData();
    }

    @OnClick(R.id.lin_business_add)
    public void lin_business_add(){
        noData();
    }

    /**
     * Shared by the balance, withdraw, four order rows, lin_my_jifen and business-add handlers;
     * none of them leaves this screen.
     */
    public void noData(){
        T.showShort("该功能暂未开放");
    }
    @OnClick(R.id.linAddressManager)
    public void addressManager(){
        gotoMeActivity(SelectShoppingAddressActivity.class,true);
    }

    /**
     * 跳转到Me模块的activity 需要判断用户是否登录
     *
     * @param activityClass 要跳转的类
     * @param isShowTip  未登录时是否先弹出dialog提示，否则直接跳转登录页
     */
    private void gotoMeActivity(Class<? extends Activity> activityClass, boolean isShowTip) {
        // Login state is read on each tap, not cached, so a login finished elsewhere takes effect
        // on the next tap.
        if (CurUser.isLogin()) {
            Intent intent = new Intent(getContext(), activityClass);
            startActivity(intent);
        } else {
            if (isShowTip) {
                // Login opens only from the listener's sure() callback and passes true, whereas
                // the branch without a dialog passes false.
                TipDialogUtil.showTipDialog(getContext(), getContext().getString(R.string.not_login), new TipDialogUtil.ShowTipDialogLinstener() {
                    @Override
                    public void sure() {
                        LoginActivity.start(getContext(), true);
                    }
                });
            } else {
                LoginActivity.start(getContext(), false);
            }
        }
    }
    /**
     * Takes no arguments; the header content comes from CurUser when the view is built.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }


    /**
     * Runs on the main thread because it touches views. Login success reloads the profile, a
     * user-data change refreshes the name, a user-image change loads the new head image; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_LOGIN_SUCCESS://刷新数据
                isFirst = false;
                getData();
                break;
            case EventMessage.TYPE_MODIFY_USER_DATA://更新昵称
                text_user_name.setText(CurUser.getCurUser().getUserName());
                break;
            case EventMessage.TYPE_MODIFY_USER_IMG://更新头像
                GlideUtils.disPlayCircleImage(activity,CurUser.getCurUser().getChangeHeadImg(),img_user_head);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered-guarded register in onCreateView; after this call no further
        // EventMessage reaches refreshData.
        EventBus.getDefault().unregister(this);

    }
}
