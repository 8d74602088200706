/*
 * A loading strip that fakes progress until the caller reports success or failure. startLoad
 * resets the bar and starts a chain of ProgressRunnable ticks, each posting the next tick 50 ms
 * later on a WeakHandler. finishedLoad switches to larger steps until the bar reaches the end,
 * then hides the view. failLoad stops the ticks and shows the retry layout. The retry button
 * reports the click through StateCallBack and then calls startLoad again.
 */
package com.androidkun.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.androidkun.frame.R;
import com.badoo.mobile.util.WeakHandler;
import com.zhy.autolayout.AutoLinearLayout;

public class NetworkRequestTipView extends AutoLinearLayout {

    ProgressBar progress;
    Button btnCryAgain;
    AutoLinearLayout linLoadDataError;
    private int unit;
    /**
     * Every tick is posted here, and each phase clears this queue first so that only one tick
     * chain runs at a time.
     */
    private WeakHandler handler = new WeakHandler();
    private int curProgress = 0;
    /**
     * 0 while loading, 1 while finishing, -1 after a failure.
     */
    private int state = 0;

    private StateCallBack callBack;

    public NetworkRequestTipView(Context context) {
        this(context, null);
    }

    public NetworkRequestTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkRequestTipView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_network_request_tip, this, true);
        initView();
    }

    private void initView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        btnCryAgain = (Button) findViewById(R.id.btnCryAgain);
        linLoadDataError = (AutoLinearLayout) findViewById(R.id.linLoadDataError);

        btnCryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing unless a callback has been set; with one set, it reloads
                // right after notifying the caller.
                if (null != callBack) {
                    callBack.clickAgain(v);
                    startLoad();
                }
            }
        });


    }

    /**
     * 开始加载进度条
     */
    public void startLoad() {
        unit = 5;
        state = 0;
        // Drops any pending tick from an earlier load, so a restart does not run two chains that
        // each add to curProgress.
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.VISIBLE);
        linLoadDataError.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        curProgress = 0;
        progress.setProgress(curProgress);
        handler.post(new ProgressRunnable());
    }

    /**
     * 加载完成进度条
     */
    public void finishedLoad() {
        handler.removeCallbacksAndMessages(null);
        state = 1;
        // Splits the distance left to 10000 into ten steps; for example, from 800 the step is
        // (10000 - 800) / 10 = 920.
        unit = (10000 - progress.getProgress()) / 10;
        handler.post(new ProgressRunnable());
    }

    /**
     * 加载失败提示
     */
    public void failLoad() {
        // Clearing the handler means no further tick runs, so the view stays visible showing the
        // error layout until startLoad is called.
        state = -1;
        handler.removeCallbacksAndMessages(null);
        linLoadDataError.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    public void setCallBack(StateCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each tick posts a new instance of itself; the chain ends when a tick chooses not to post.
     */
    private class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (state == 0) {
                // Adds 10 every 50 ms and stops posting once the bar reports 800 or more, so it
                // waits there until finishedLoad.
                if (progress.getProgress() < 800) {
                    curProgress = curProgress + 10;
                    progress.setProgress(curProgress);
                    handler.postDelayed(new ProgressRunnable(), 50);
                }
            } else {
                // Reached only in state 1, since failLoad empties the queue; it keeps stepping by
                // unit until the bar reports at least 1000.
                if (progress.getProgress() < 1000) {
                    curProgress = curProgress + unit;
                    progress.setProgress(curProgress);
                    handler.postDelayed(new ProgressRunnable(), 50);
                } else {
                    setVisibility(View.GONE);
                }
            }
        }
    }

    public interface StateCallBack {
        /**
         * 重试（一般由加载失败引起）
         */
        void clickAgain(View v);

    }
}
