/*
 * Shows one reminder: a header with name, time, remarks, a sex icon, age and a day count, above a
 * two-column grid of items. onCreate registers with the event bus, binds views, reads the reminder
 * id and builds the header, then requests the reminder with the current user's uid. onSuccess
 * sorts replies by tag: a detail reply fills the header and grid, and a delete reply posts bus
 * events and closes the screen. A TYPE_REMIND_MODIFY event reloads the detail. Registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.androidkun.frame.activity.me.remind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.MainApplication;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.RemindDetailAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.RemindReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.RemindDetailResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提醒详情
 */
public class RemindDetailActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    /**
     * Only this list is bound by ButterKnife; the header views below come from a separately
     * inflated layout, so they are looked up by hand.
     */
    @BindView(R.id.recycleview_remind)
    PullToRefreshRecyclerView recycleview_remind;

    /**
     * Created with no data; setRemindData supplies the items after a successful load.
     */
    private RemindDetailAdapter presentDetailAdapter;

    private RelativeLayout rel_top_bar;
    private ImageButton imgbtn_remind_delete;
    private ImageButton imgbtn_remind_edit;
    private ImageButton imgBtn_left;
    private TextView text_name;
    private TextView text_time;
    private TextView text_remind;
    private ImageView img_sex;
    private TextView text_age;
    private TextView text_time_down;
    /**
     * Read from the intent; used by load, delete and edit.
     */
    private String remindId;
    /**
     * Set only by a successful load; the delete reply reads it to pick which list event to post.
     */
    private String remindEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail);
        EventBus.getDefault().register(this);
        // Binding precedes initView, which uses recycleview_remind.
        ButterKnife.bind(this);
        // initView must run first because it reads the remindId that getData sends.
        initView();
        getData();
    }

    private void getData() {
        RemindReq req = new RemindReq();
        req.setRemindID(remindId);
        // The load sends the user's uid, while deleteRemind sends only the id.
        req.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/remind/getRemindOne", req, this);
    }

    private void initView() {
        remindId = getIntent().getStringExtra("remindId");
        presentDetailAdapter = new RemindDetailAdapter(activity, null);
        // The header layout is not part of the content view, so its children are found through
        // headView.
        View headView = View.inflate(this, R.layout.activity_remind_detail_head, null);
        rel_top_bar = (RelativeLayout) headView.findViewById(R.id.rel_top_bar);
        imgbtn_remind_delete = (ImageButton) headView.findViewById(R.id.imgbtn_remind_delete);
        imgbtn_remind_edit = (ImageButton) headView.findViewById(R.id.imgbtn_remind_edit);
        imgBtn_left = (ImageButton) headView.findViewById(R.id.imgBtn_left);
        text_name = (TextView) headView.findViewById(R.id.text_name);
        text_time = (TextView) headView.findViewById(R.id.text_time);
        text_remind = (TextView) headView.findViewById(R.id.text_remind);
        img_sex = (ImageView) headView.findViewById(R.id.img_sex);
        text_age = (TextView) headView.findViewById(R.id.text_age);
        text_time_down = (TextView) headView.findViewById(R.id.text_time_down);
        // Two columns, so the grid items sit side by side below the full-width header.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(MainApplication.getApplication(), 2);
        recycleview_remind.setLayoutManager(mGridLayoutManager);
        recycleview_remind.setAdapter(presentDetailAdapter);
        recycleview_remind.addHeaderView(headView);

        imgbtn_remind_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only from the dialog's confirm callback.
                TipDialogUtil.showTipDialog(activity, "确认删除该提醒？", new TipDialogUtil.ShowTipDialogLinstener() {
                    @Override
                    public void sure() {
                        deleteRemind();
                    }
                });
            }
        });

        imgbtn_remind_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current id opens the editor on this reminder; the reload happens
                // when a TYPE_REMIND_MODIFY event arrives in refreshData.
                NewRemindActivity.start(activity, remindId);
            }
        });

        imgBtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDetailActivity.this.finish();
            }
        });
    }


    private void deleteRemind() {
        RemindReq req = new RemindReq();
        req.setRemindID(remindId);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/remind/delRemind", req, this);
    }


    /**
     * The extra key must match the one initView reads.
     */
    public static void start(Context context, String remindId) {
        Intent starter = new Intent(context, RemindDetailActivity.class);
        starter.putExtra("remindId", remindId);
        context.startActivity(starter);
    }

    @Override
    public void startRequest(String tag) {
        // The dialog appears only for the two requests this screen sends; any other tag is
        // ignored.
        if (tag.equals("http://203.0.113.10:8080/marketshop/remind/getRemindOne") || tag.equals("http://203.0.113.10:8080/marketshop/remind/delRemind")) {
            showLoadingDialog(this);
        }
    }


    @Override
    public void finishRequest(String tag) {
        if (tag.equals("http://203.0.113.10:8080/marketshop/remind/getRemindOne") || tag.equals("http://203.0.113.10:8080/marketshop/remind/delRemind")) {
            disMissLoadingDialog();
        }
    }


    /**
     * Failures show nothing, and the header stays in its current state.
     */
    @Override
    public void onFail(String tag, String error) {

    }

    @Override
    public void onSuccess(String tag, String json) {
        if (tag.equals("http://203.0.113.10:8080/marketshop/remind/getRemindOne")) {
            RemindDetailResult result = GsonUtil.getGson().fromJson(json, RemindDetailResult.class);
            // On a non-success reply the top bar is made INVISIBLE, so it still takes up its
            // space.
            if (result.getMsg().equals("success")) {
                rel_top_bar.setVisibility(View.VISIBLE);
                setRemindData(result.getData());
            } else {
                rel_top_bar.setVisibility(View.INVISIBLE);
            }
        } else if (tag.equals("http://203.0.113.10:8080/marketshop/remind/delRemind")) {
            BaseResult result = GsonUtil.getGson().fromJson(json, BaseResult.class);
            // On success the screen shows a toast, posts the events and finishes; otherwise it
            // shows the server's result text.
            if (result.getMsg().equals("success")) {
                T.showShort("删除提醒成功");
                // TYPE_REMIND_DELETE goes out on every delete; a second event, chosen by the event
                // name, tells the matching list to refresh. Other names send only TYPE_REMIND_DELETE.
                EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_REMIND_DELETE));
                if (remindEvent.equals("生日")) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BIRTHDAY_DELETE));
                } else if (remindEvent.equals("纪念日")) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_FESTIVAL_DELETE));
                } else if (remindEvent.equals("其他")) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_OTHER_DELETE));
                }
                finish();
            } else {
                T.showShort(result.getResult());
            }
        }
    }

    private void setRemindData(RemindDetailResult.DataBean data) {
        remindEvent = data.getEvent();
        // Name and event are joined by two spaces on one line.
        text_name.setText(data.getGiverName() + "  " + data.getEvent());
        text_time.setText(data.getGivingTime());
        text_remind.setText(data.getRemarks());

        // Only "男" selects the boy icon; any other value gets the girl icon.
        if (data.getSex().equals("男")) {
            img_sex.setImageResource(R.drawable.icon_sex_boy);
        } else {
            img_sex.setImageResource(R.drawable.icon_sex_girl);
        }
        text_age.setText(data.getAge());
        // The day string is parsed only to test its sign: "5" shows "5", while "0" or "-3" shows
        // "0". A positive value is shown as the original text, not the parsed number.
        if (Integer.parseInt(data.getDatys()) > 0) {
            text_time_down.setText(data.getDatys());
        } else {
            text_time_down.setText("0");
        }
        // The detail's list feeds the grid below the header.
        presentDetailAdapter.setDatas(data.getList());
    }

    @Override
    public void onDialogCancel() {
        // Cancels whichever of the two requests is running, which also closes the dialog through
        // its cancel path.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    /**
     * Runs on the main thread; TYPE_REMIND_MODIFY reloads the detail, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_REMIND_MODIFY:
                getData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from keeping the destroyed activity or calling refreshData
        // on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
