// Stand-in for the red-packet SDK's com.easemob.redpacketsdk.contract.UnfoldPacketContract (a billing
// SDK that no registry serves): what the "open a packet" presenter reports to its view.
package com.easemob.redpacketsdk.contract;

public interface UnfoldPacketContract {
    interface View {
        void onUnfoldPacketError(String type, String msg);

        void showAveragePacketOut();

        void showRandomPacketOut();

        void showRedPacketDetail(String from, String content);

        void showAuthDialog();

        void onAuthInfoSuccess(String orderString);

        void onAuthInfoError(int code, String msg);

        void onUploadAuthInfoSuccess();

        void onUploadAuthInfoError(int code, String msg);
    }
}
