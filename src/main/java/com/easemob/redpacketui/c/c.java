package com.easemob.redpacketui.c;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.contract.UnfoldPacketContract;
import com.easemob.redpacketsdk.presenter.impl.UnfoldPacketPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.utils.RPRedPacketUtil;

/**
 * 拆红包流程的处理
 */
public class c implements UnfoldPacketContract.View, com.easemob.redpacketui.b.a.a_2, com.easemob.redpacketui.ui.a.c.a {
    private RedPacketInfo              d_2;
    private RPRedPacketUtil.RPOpenPacketCallback a;
    private UnfoldPacketPresenter      c_3;
    private FragmentActivity           b;

    public c(RedPacketInfo redPacketInfo, RPRedPacketUtil.RPOpenPacketCallback
            openPacketCallback, FragmentActivity activity) {
        this.d_2 = redPacketInfo;
        this.a = openPacketCallback;
        this.b = activity;
    }

    /**
     * The tip dialog is added only while an activity is present; committing while allowing state
     * loss avoids a crash if the activity has already saved its state.
     */
    private void a(int type , String message) {
        com.easemob.redpacketui.ui.a.c tipDialog = com.easemob.redpacketui.ui.a.c.a(type, message);
        tipDialog.a(this);
        if (b != null) {
            FragmentTransaction transaction = b.getSupportFragmentManager().beginTransaction();
            transaction.add(tipDialog, "rp_tip_dialog_tag");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A new presenter is created and attached on every call before the packet is unfolded; c()
     * must detach it afterwards.
     */
    public void a() {
        c_3 = new UnfoldPacketPresenter();
        c_3.attach(this);
        c_3.unfoldRedPacket(d_2);
    }

    @Override
    public void a(String username, String realName) {
        // This method and a_() call into the presenter, so they need a() to have run first and c()
        // not to have run since.
        c_3.uploadAuthInfo(username, realName);
        a.showLoading();
    }
    @Override
    public void a_() {
        c_3.getAuthInfo();
        a.showLoading();
    }

    /**
     * Detaches and drops the presenter; safe to call more than once or before a().
     */
    public void c() {
        if (c_3 != null) {
            c_3.detach(true);
            c_3 = null;
        }
    }

    @Override
    public void onAuthInfoError(int code, String msg) {
        a.hideLoading();
        a(code, msg);
    }

    @Override
    public void onAuthInfoSuccess(String orderString) {
        a.hideLoading();
        com.easemob.redpacketui.b.a authHelper = new com.easemob.redpacketui.b.a(b);
        authHelper.a(this);
        authHelper.b(orderString);
    }


    @Override
    public void onUnfoldPacketError(String type, String msg) {
        a.hideLoading();
        a.onError(type, msg);
    }

    @Override
    public void showAveragePacketOut() {

    }

    @Override
    public void
    showRandomPacketOut() {

    }

    @Override
    public void showRedPacketDetail(String from, String content) {
        a.hideLoading();
        // The packet info is set to status 1 before the detail dialog is built from it.
        d_2.status = 1;
        com.easemob.redpacketui.ui.a.d detailDialog = com.easemob.redpacketui.ui.a.d.a(d_2);
        // The sound and the success callback run only when the detail dialog is actually shown.
        if (b != null && !detailDialog.isAdded()) {
            detailDialog.a(detailDialog, b);

            // 播放拆红包音乐
            RPRedPacketUtil.getInstance().playSound(b);

            // 通知IM ui更新界面
            a.onSuccess(d_2.fromUserId, d_2.fromNickName, content);
        }
    }

    @Override
    public void onUploadAuthInfoError(int type, String msg) {
        a.hideLoading();
        a(type, msg);
    }

    @Override
    public void onUploadAuthInfoSuccess() {
        a.hideLoading();
        // These tip-dialog type codes (6 here, 2 below) must match what dialog c expects; this
        // code uses b without a null check.
        a(6, b.getString(R.string.str_ali_auth_success));
    }

    @Override
    public void showAuthDialog() {
        a.hideLoading();
        a(2, b.getString(R.string.str_authorized_receive_rp));
    }
}
