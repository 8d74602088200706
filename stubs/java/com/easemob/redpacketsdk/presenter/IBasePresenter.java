// Stand-in for the red-packet SDK's com.easemob.redpacketsdk.presenter.IBasePresenter (a billing SDK
// that no registry serves).
package com.easemob.redpacketsdk.presenter;

public interface IBasePresenter<V> {
    void attach(V view);

    void detach(boolean retainInstance);
}
