/*
 * Screen for creating or editing a gift reminder. When started with a non-empty reminder id, it
 * loads that reminder from the server and fills the form; otherwise the form starts blank. Each
 * picker (reason, recipient, sex, date, photo, friend prefill) fills a view and the backing field
 * that validation and saving read. All network replies arrive in onSuccess, which branches on the
 * request URL. A successful save posts EventBus messages and closes the screen.
 */
package com.androidkun.frame.activity.me.remind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.RemindReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.RemindFirendResult;
import com.androidkun.frame.entity.result.RemindPersenResult;
import com.androidkun.frame.entity.result.RemindPicResult;
import com.androidkun.frame.entity.result.RemindSingleResult;
import com.androidkun.frame.entity.result.RemindTypeResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.DateUtils;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.NoDoubleClickUtils;
import com.androidkun.frame.utils.PopupWindowUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.utils.selectimage.SelectMothedPopupWindowUtlis;
import com.androidkun.frame.utils.selectimage.view.SelectMothedPopupWindow;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.androidkun.frame.view.popupwindow.ChooseGiverPoPupwindow;
import com.androidkun.frame.view.popupwindow.ChooseRemindDayPopWindow;
import com.androidkun.frame.view.popupwindow.ChooseReseanPoPupwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增/修改提醒界面
 */
public class NewRemindActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener,
        RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radiobtn0)
    RadioButton radiobtn0;
    @BindView(R.id.radiobtn1)
    RadioButton radiobtn1;
    @BindView(R.id.radiobtn2)
    RadioButton radiobtn2;
    @BindView(R.id.radiobtn3)
    RadioButton radiobtn3;
    @BindView(R.id.activity_new_remind)
    LinearLayout activity_new_remind;
    @BindView(R.id.text_sex)
    TextView text_sex;
    @BindView(R.id.text_who)
    TextView text_who;
    @BindView(R.id.text_why)
    TextView text_why;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.topbar_newremind)
    TopBar topbar_newremind;
    @BindView(R.id.img_remind)
    ImageView img_remind;
    @BindView(R.id.edit_remind_nickname)
    EditText edit_remind_nickname;
    @BindView(R.id.edit_remind_age)
    EditText edit_remind_age;
    @BindView(R.id.edit_remind_other)
    EditText edit_remind_other;

    //性别
    private String sex = "";
    /**
     * Kept after the photo picker opens so onActivityResult can forward camera or gallery results
     * to it; stays null until the photo view is first tapped.
     */
    private SelectMothedPopupWindow mothedPopupWindow;
    private String imgPath = "";
    /**
     * Set only when a photo is picked; it makes saving upload the image first and then save the
     * reminder.
     */
    private boolean isChangeImg = false;
    //事件ID
    private String eventId = "";
    //对象ID
    private String giverId = "";
    //礼物日期
    private String time = "";
    //提醒时间
    private int remindTimeType = 0;
    //提醒id
    private String remindId = "";

    /**
     * Rebuilt on every date-picker open. They hold display labels such as "2024年", not numbers.
     */
    private ArrayList<String> mYearDatas;
    private ArrayList<String> mMonthDatas;
    private ArrayList<String> mDayDatas;

    /**
     * Form values are stored in fields, not locals, because the upload callback calls saveData
     * later and needs the values read at save time.
     */
    private String name = "";
    private String age = "";
    private String other = "";
    /**
     * Chosen once in initView from whether a reminder id was passed. It decides which success
     * toast and which EventBus messages follow a save.
     */
    private boolean isModifyRemind = false;

    private String headImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_remind);
        // Registration must come before any friend-choice message can arrive; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The extra may be missing or empty; either one means add mode, and remindId stays null or
        // empty until an image upload returns an id.
        remindId = getIntent().getStringExtra("remindId");
        if (!TextUtils.isEmpty(remindId)) {
            isModifyRemind = true;
            getRemindData(remindId);
        }
        topbar_newremind.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                saveMyData();
            }
        });
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 根据提醒id获取提醒数据
     */
    private void getRemindData(String remindId) {
        RemindReq req = new RemindReq();
        req.setRemindID(remindId);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,
                URL.POST, "http://203.0.113.10:8080/marketshop/remind/getOne", req, this);
    }

    /**
     * Passing a null or empty remindId opens the screen in add mode, and any other value opens it
     * in edit mode.
     */
    public static void start(Context context, String remindId) {
        Intent starter = new Intent(context, NewRemindActivity.class);
        starter.putExtra("remindId", remindId);
        context.startActivity(starter);
    }

    /**
     * 保存我的提醒
     */
    private void saveMyData() {
        name = edit_remind_nickname.getText().toString().trim();
        age = edit_remind_age.getText().toString().trim();
        other = edit_remind_other.getText().toString().trim();
        // Validation runs in field order and stops at the first gap, so the user sees one prompt
        // at a time.
        if (checkSaveData(name, age)) {
            if (isChangeImg) {
                // Clearing headImg means a head image path copied from a friend's profile is not
                // sent once the user's own photo is uploaded.
                headImg = "";
                RemindReq req = new RemindReq();
                req.setUid(CurUser.getCurUser().getUid());
                req.setRemindID(remindId);
                OkHttpUtil.getOkHttpUtil().uploadFile(activity, URL.POST,
                        imgPath, "http://203.0.113.10:8080/marketshop/remind/uploadImg", req, this);

            } else {
                // With no new photo, the save goes straight out, carrying whatever headImg a
                // friend prefill set (empty by default).
                saveData(name, age, other);
            }
        }

    }

    /**
     * 请求保存提醒接口
     */
    private void saveData(String name, String age, String other) {
        RemindReq remindReq = new RemindReq();
        remindReq.setUid(CurUser.getCurUser().getUid());
        remindReq.setGiverName(name);
        remindReq.setGiverID(giverId);
        remindReq.setEventID(eventId);
        remindReq.setSex(sex);
        remindReq.setAge(age);
        remindReq.setRemarks(other);
        remindReq.setGivingTime(time);
        // The reminder option is sent as its digit string, for example type 2 becomes "2".
        remindReq.setRemindTime(remindTimeType + "");
        // In edit mode this is the loaded reminder's id. After an upload, it is the id returned by
        // the upload reply.
        remindReq.setRemindID(remindId);
        remindReq.setHeadImg(headImg);
        OkHttpUtil.getOkHttpUtil().
                requestDataWidthToken(activity, URL.POST,
                        "http://203.0.113.10:8080/marketshop/remind/addOne", remindReq, this);
    }

    /**
     * 检查输入的数据合法性
     */
    private boolean checkSaveData(String name, String age) {
        // Sex, recipient id, reason id and date come from fields set by pickers or by loading, not
        // from the text views, so typed-looking labels alone do not pass.
        boolean result = false;
        if (TextUtils.isEmpty(name)) {
            T.showShort("请输入姓名");
        } else if (TextUtils.isEmpty(sex)) {
            T.showShort("请选择性别");
        } else if (TextUtils.isEmpty(age)) {
            T.showShort("请选择年龄");
        } else if (TextUtils.isEmpty(giverId)) {
            T.showShort("请选择对象");
        } else if (TextUtils.isEmpty(eventId)) {
            T.showShort("请选择原因");
        } else if (TextUtils.isEmpty(time)) {
            T.showShort("请选择时间");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 从好友列表获取信息填充ui
     */
    @OnClick(R.id.imgbtn_add)
    public void imgbtn_add() {
        // The friend list answers through an EventBus message handled in refreshData, not through
        // onActivityResult.
        FrendListActivity.start(activity, true);
    }

    /**
     * 选择事件原因
     */
    @OnClick(R.id.rel_remind_why)
    public void rel_remind_why() {
        //请求接口获取事件列表
        OkHttpUtil.getOkHttpUtil().requestData(activity,
                URL.GET, "http://203.0.113.10:8080/marketshop/event/getList", "", this);
    }

    /**
     * 选择送礼对象
     */
    @OnClick(R.id.rel_remind_who)
    public void rel_remind_who() {
        // The reply is handled in onSuccess, which opens the recipient chooser only if the list is
        // non-empty.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.GET,
                "http://203.0.113.10:8080/marketshop/giver/givers", "", this);
    }

    @OnClick(R.id.img_remind)
    public void img_remind() {
        // Asks for a single image. Only the first returned path is used, and it is shown cropped
        // to a circle.
        mothedPopupWindow = SelectMothedPopupWindowUtlis.showPopupWindow(activity, activity_new_remind, 1, new SelectMothedPopupWindowUtlis.OnSelectPictureResult() {
            @Override
            public void picturePath(List<String> photoPaths) {
                isChangeImg = true;
                imgPath = photoPaths.get(0);
                //显示图片
                GlideUtils.disPlayCircleImage(activity, imgPath, img_remind);
            }
        });
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.rel_sex)
    public void rel_sex() {
        // The first option sets sex to "男" and the second to "女". The text turns to the normal
        // color to show a value was chosen.
        TipDialogUtil.showSelectTipDialog(activity, "男", "女", new TipDialogUtil.ShowSelectTipDialogLinstener() {
            @Override
            public void frend() {
                sex = "男";
                text_sex.setText(sex);
                text_sex.setTextColor(getResources().getColor(R.color.text_color_normal));
            }

            @Override
            public void other() {
                sex = "女";
                text_sex.setText(sex);
                text_sex.setTextColor(getResources().getColor(R.color.text_color_normal));
            }
        });
    }

    /**
     * 选择提醒时间
     */
    @OnClick(R.id.rel_remind_time)
    public void rel_remind_time() {
        // Repeated taps close together are ignored, so only one date popup opens.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int currentYear = DateUtils.getCurYear();
            // These two calls' results are not used; only the year bounds the lists.
            DateUtils.getCurMONTH();
            DateUtils.getCurDAY();
            mYearDatas = new ArrayList<>();
            // Offers fifty years starting with the current one, for example 2024 through 2073 when
            // the current year is 2024.
            for (int i = currentYear; i < currentYear + 50; i++) {
                mYearDatas.add(i + "年");
            }
            mMonthDatas = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                mMonthDatas.add(i + "月");
            }
            mDayDatas = new ArrayList<>();
            // Days 1 to 31 are offered for every month; the popup returns the chosen date as a
            // single string.
            for (int i = 1; i < 32; i++) {
                mDayDatas.add(i + "日");
            }
            //选择时间
            PopupWindowUtils.showChooseRemindDayPopWindow(this, mYearDatas, mMonthDatas, mDayDatas, new ChooseRemindDayPopWindow.OnSelectResultCallBack() {
                @Override
                public void selectResult(String time) {
                    // The qualified name is needed because the callback parameter named time hides
                    // the field.
                    NewRemindActivity.this.time = time;
                    text_time.setTextColor(getResources().getColor(R.color.text_color_normal));
                    text_time.setText(time);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding happens only if the photo picker was opened, since the popup may need these
        // results to return the chosen image.
        if (mothedPopupWindow != null) {
            mothedPopupWindow.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startRequest(String url) {
        // Every request made with this activity as callback shows the loading dialog; cancelling
        // it cancels the activity's requests through onDialogCancel.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Replies are routed by comparing the request URL, so each URL string here must match the
        // one used when the request was sent.
        if (url.equals("http://203.0.113.10:8080/marketshop/event/getList")) {
            //获取提醒原因列表
            RemindTypeResult result = GsonUtil.getGson().fromJson(data, RemindTypeResult.class);
            // A non-success message or an empty list shows no chooser and no error here.
            if (result.getMsg().equals("success")) {
                if (result.getData() != null && result.getData().size() > 0) {
                    PopupWindowUtils.showChooseRemindReseanPopWindow(activity, "选择送礼原因",
                            result.getData(), new ChooseReseanPoPupwindow.OnSelectResultCallBack() {
                                @Override
                                public void selectResult(String eventID, String event) {
                                    text_why.setTextColor(getResources().getColor(R.color.text_color_normal));
                                    text_why.setText(event);
                                    // Only the id is validated and sent; the label is for display.
                                    eventId = eventID;
                                }
                            });
                }
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/giver/givers")) {
            RemindPersenResult result = GsonUtil.getGson().fromJson(data, RemindPersenResult.class);
            if (result.getMsg().equals("success")) {
                if (result.getData() != null && result.getData().size() > 0) {
                    PopupWindowUtils.showChooseRemindGiverPopWindow(activity, "选择送礼对象",
                            result.getData(), new ChooseGiverPoPupwindow.OnSelectResultCallBack() {
                                @Override
                                public void selectResult(String giverID, String giverName) {
                                    text_who.setTextColor(getResources().getColor(R.color.text_color_normal));
                                    text_who.setText(giverName);
                                    giverId = giverID;
                                }
                            });
                }
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/remind/getOne")) {
            //根据id获取提醒数据
            RemindSingleResult result = GsonUtil.getGson().fromJson(data, RemindSingleResult.class);
            if (result.getMsg().equals("success")) {
                // Fills the form and all backing fields, so an edit can be saved without touching
                // any picker.
                setRemindData(result.getData());
            }

        } else if (url.equals("http://203.0.113.10:8080/marketshop/remind/uploadImg")) {
            //保存图片成功之后保存数据
            RemindPicResult remindPicResult = GsonUtil.getGson().fromJson(data, RemindPicResult.class);
            if (remindPicResult.getMsg().equals("success")) {
                // The reminder is saved under the id returned by the upload, which in add mode
                // replaces the empty id.
                remindId = remindPicResult.getRemindID();
                // The values stored by saveMyData are reused, so edits made while the upload ran
                // are not included.
                saveData(name, age, other);
            } else {
                T.showShort(remindPicResult.getResult());
            }

        } else if (url.equals("http://203.0.113.10:8080/marketshop/remind/addOne")) {
            //添加/修改提醒
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                // A generic add or modify message is posted first, then one more chosen by reason
                // id: "1" posts the birthday message, "2" the festival one, "3" the other one, and
                // any other id posts none.
                if (isModifyRemind) {
                    T.showShort("修改提醒成功");
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_REMIND_MODIFY));
                    if (eventId.equals("1")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BIRTHDAY_MODIFY));
                    } else if (eventId.equals("2")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_FESTIVAL_MODIFY));
                    } else if (eventId.equals("3")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_OTHER_MODIFY));
                    }
                } else {
                    T.showShort("添加提醒成功");
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_REMIND_ADD));
                    if (eventId.equals("1")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BIRTHDAY_ADD));
                    } else if (eventId.equals("2")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_FESTIVAL_ADD));
                    } else if (eventId.equals("3")) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_OTHER_ADD));
                    }
                }
                // The screen closes only on a successful save; a failure shows the server's result
                // text and keeps the form open.
                finish();
            } else {
                T.showShort(baseResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/remind/getuser")) {
            RemindFirendResult result = GsonUtil.getGson().fromJson(data, RemindFirendResult.class);
            if (result.getMsg().equals("success")) {
                setFrendData(result.getData());
            }
        }

    }

    /**
     * 设置好友数据ui
     */
    private void setFrendData(RemindFirendResult.DataBean data) {
        // The head image is shown and kept only when the friend has one; otherwise the current
        // image and headImg stay as they were.
        if (!TextUtils.isEmpty(data.getImg())) {
            GlideUtils.disPlay(activity, "http://203.0.113.10:8080/marketshop/" + data.getImg(), img_remind);
            headImg = data.getImg();
        }
        edit_remind_nickname.setText(data.getUsername());
        text_sex.setText(data.getSex());
        edit_remind_age.setText(data.getAge());
        text_sex.setTextColor(getResources().getColor(R.color.text_color_normal));
        // Backing fields are set along with the views so validation passes without editing. The
        // recipient, reason and date still have to be picked.
        name = data.getUsername();
        sex = data.getSex();
        age = data.getAge();
    }

    /**
     * 设置ui数据
     */
    private void setRemindData(RemindSingleResult.DataBean data) {
        edit_remind_nickname.setText(data.getGiverName());
        text_sex.setText(data.getSex());
        edit_remind_age.setText(data.getAge());
        text_who.setText(data.getGiver());
        text_why.setText(data.getEvent());
        text_time.setText(data.getGivingTime());
        edit_remind_other.setText(data.getRemarks());
        text_sex.setTextColor(getResources().getColor(R.color.text_color_normal));
        text_who.setTextColor(getResources().getColor(R.color.text_color_normal));
        text_why.setTextColor(getResources().getColor(R.color.text_color_normal));
        text_time.setTextColor(getResources().getColor(R.color.text_color_normal));
        //设置头像
        if (!TextUtils.isEmpty(data.getImgFlag())) {
            // The stored value is a relative path, so the server base is put in front of it before
            // loading.
            GlideUtils.disPlay(activity, "http://203.0.113.10:8080/marketshop/" + data.getImgFlag(), img_remind);
        }
        //保存性别、事件id、对象id、礼物日期、提醒时间
        sex = data.getSex();
        eventId = data.getEventID();
        giverId = data.getGiverID();
        time = data.getGivingTime();
        // The stored option chooses both the field and the radio button. Checking a button also
        // fires onCheckedChanged, which sets the same value. A number outside 0–3 leaves both
        // unchanged.
        switch (Integer.parseInt(data.getRemindTime())) {
            case 0:
                remindTimeType = 0;
                radiobtn0.setChecked(true);
                break;
            case 1:
                remindTimeType = 1;
                radiobtn1.setChecked(true);
                break;
            case 2:
                remindTimeType = 2;
                radiobtn2.setChecked(true);
                break;
            case 3:
                remindTimeType = 3;
                radiobtn3.setChecked(true);
                break;
        }
    }

    @Override
    public void onDialogCancel() {
        // Called when the loading dialog is dismissed by the user; it cancels the requests tagged
        // with this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to the option code sent in saveData; radiobtn0 through radiobtn3
        // give 0 through 3.
        switch (checkedId) {
            case R.id.radiobtn0:
                remindTimeType = 0;
                break;
            case R.id.radiobtn1:
                remindTimeType = 1;
                break;
            case R.id.radiobtn2:
                remindTimeType = 2;
                break;
            case R.id.radiobtn3:
                remindTimeType = 3;
                break;
        }
    }

    /**
     * Runs on the main thread because it leads to network calls whose replies update views. Other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_CHOOSE_FREND:
                // The friend id comes from the friend list screen as the message data and is cast
                // to String.
                String frendId = (String) eventMessage.getData();
                getChooseFrendData(frendId);
                break;
        }
    }

    /**
     * 通过好友id获取好友数据
     */
    private void getChooseFrendData(String frendId) {
        User user = new User();
        user.setUid(frendId);
        OkHttpUtil.getOkHttpUtil().
                requestDataWidthToken(activity, URL.POST,
                        "http://203.0.113.10:8080/marketshop/remind/getuser", user, this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is destroyed stops friend-choice messages from
        // reaching a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
