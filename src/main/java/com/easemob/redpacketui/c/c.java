/*
 * Runs the open-red-packet flow as the view side of an UnfoldPacketPresenter. a() creates the
 * presenter, attaches this object and asks it to unfold packetInfo. Results come back through the
 * UnfoldPacketContract.View methods; most of them hide the loading indicator in
 * openPacketCallback, then either show a detail dialog, forward an error, or show a tip dialog.
 * The auth entry points a(String,String) and a_() call the presenter directly, so a() must run
 * first. c() detaches the presenter afterwards.
 */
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
    /**
     * Its status is set to 1 just before the detail dialog is built from it.
     */
    private RedPacketInfo              packetInfo;
    private RPRedPacketUtil.RPOpenPacketCallback openPacketCallback;
    /**
     * Null until a() runs and again after c().
     */
    private UnfoldPacketPresenter      presenter;
    private FragmentActivity           activity;

    public c(RedPacketInfo redPacketInfo, RPRedPacketUtil.RPOpenPacketCallback
            openPacketCallback, FragmentActivity activity) {
        this.packetInfo = redPacketInfo;
        this.openPacketCallback = openPacketCallback;
        this.activity = activity;
    }

    /**
     * The dialog gets this object as its listener. It is shown only when an activity exists, and
     * commitAllowingStateLoss lets the transaction commit even after the activity's state has been
     * saved, where commit() would throw.
     */
    private void showTipDialog(int type , String message) {
        com.easemob.redpacketui.ui.a.c tipDialog = com.easemob.redpacketui.ui.a.c.a(type, message);
        tipDialog.a(this);
        if (activity != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(tipDialog, "rp_tip_dialog_tag");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Must be called before any other method that uses presenter.
     */
    public void a() {
        presenter = new UnfoldPacketPresenter();
        presenter.attach(this);
        presenter.unfoldRedPacket(packetInfo);
    }

    @Override
    public void a(String username, String realName) {
        // The loading indicator is shown after the request is sent; the matching success or error
        // callback hides it.
        presenter.uploadAuthInfo(username, realName);
        openPacketCallback.showLoading();
    }
    @Override
    public void a_() {
        presenter.getAuthInfo();
        openPacketCallback.showLoading();
    }

    /**
     * Clearing the field makes repeated calls harmless no-ops.
     */
    public void c() {
        if (presenter != null) {
            presenter.detach(true);
            presenter = null;
        }
    }

    @Override
    public void onAuthInfoError(int code, String msg) {
        openPacketCallback.hideLoading();
        showTipDialog(code, msg);
    }

    @Override
    public void onAuthInfoSuccess(String orderString) {
        openPacketCallback.hideLoading();
        // A new helper is built for each success, registered with this object as its listener, and
        // given the order string the presenter returned.
        com.easemob.redpacketui.b.a authHelper = new com.easemob.redpacketui.b.a(activity);
        authHelper.a(this);
        authHelper.b(orderString);
    }


    @Override
    public void onUnfoldPacketError(String type, String msg) {
        openPacketCallback.hideLoading();
        openPacketCallback.onError(type, msg);
    }

    @Override
    public void showAveragePacketOut() {

    }

    @Override
    public void showRandomPacketOut() {

    }

    @Override
    public void showRedPacketDetail(String from, String content) {
        openPacketCallback.hideLoading();
        // The status is set before the dialog is created, so the dialog is built from the updated
        // packet.
        packetInfo.status = 1;
        com.easemob.redpacketui.ui.a.d detailDialog = com.easemob.redpacketui.ui.a.d.a(packetInfo);
        // The sound and the onSuccess notification happen only when the dialog is actually shown,
        // that is, with an activity present and the dialog not already added.
        if (activity != null && !detailDialog.isAdded()) {
            detailDialog.a(detailDialog, activity);

            // 播放拆红包音乐
            RPRedPacketUtil.getInstance().playSound(activity);

            // 通知IM ui更新界面
            openPacketCallback.onSuccess(packetInfo.fromUserId, packetInfo.fromNickName, content);
        }
    }

    @Override
    public void onUploadAuthInfoError(int type, String msg) {
        openPacketCallback.hideLoading();
        showTipDialog(type, msg);
    }

    @Override
    public void onUploadAuthInfoSuccess() {
        openPacketCallback.hideLoading();
        // These tip-dialog type codes (6 here, 2 below) must match what dialog c expects; this
        // code uses activity without a null check.
        showTipDialog(6, activity.getString(R.string.str_ali_auth_success));
    }

    @Override
    public void showAuthDialog() {
        openPacketCallback.hideLoading();
        showTipDialog(2, activity.getString(R.string.str_authorized_receive_rp));
    }
}
