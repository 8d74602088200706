// Stand-in for the red-packet SDK's com.easemob.redpacketsdk.presenter.impl.UnfoldPacketPresenter
// (a billing SDK that no registry serves). It never pays out: opening a packet, and the payment
// account authorisation it may ask for, report an error to the view, later on the main thread.
package com.easemob.redpacketsdk.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.contract.UnfoldPacketContract;
import com.easemob.redpacketsdk.presenter.IBasePresenter;

public class UnfoldPacketPresenter implements IBasePresenter<UnfoldPacketContract.View> {
    private static final String UNAVAILABLE = "红包服务不可用";
    private UnfoldPacketContract.View view;

    @Override
    public void attach(UnfoldPacketContract.View view) {
        this.view = view;
    }

    @Override
    public void detach(boolean retainInstance) {
        view = null;
    }

    public void unfoldRedPacket(RedPacketInfo info) {
        report(new Runnable() {
            @Override
            public void run() {
                view.onUnfoldPacketError("-1", UNAVAILABLE);
            }
        });
    }

    public void getAuthInfo() {
        report(new Runnable() {
            @Override
            public void run() {
                view.onAuthInfoError(-1, UNAVAILABLE);
            }
        });
    }

    public void uploadAuthInfo(String userName, String realName) {
        report(new Runnable() {
            @Override
            public void run() {
                view.onUploadAuthInfoError(-1, UNAVAILABLE);
            }
        });
    }

    /** Runs the report unless the view was detached meanwhile. */
    private void report(final Runnable report) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    report.run();
                }
            }
        });
    }
}
