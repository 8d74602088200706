/*
 * Lets the current user view and edit their profile (nickname, signature, sex, birthday, area and
 * avatar) and save it to the server. onCreate fetches the profile, and the reply fills the views
 * and seeds the birthday, area and sex fields; the pickers then overwrite those fields and their
 * text views, and the top bar's right button saves them. When a new avatar was picked, saving
 * takes two steps: the image upload goes first, and only its success reply in onSuccess sends the
 * profile update, reusing the request object built in saveMyData. Every request reports back
 * through the RequestCallBack methods, which show and hide a loading dialog and branch on the
 * request URL.
 */
package com.androidkun.frame.activity.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.me.address.SelectAreaActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.MyDataReq;
import com.androidkun.frame.entity.result.AddressProvinceCityResult;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.MyDataResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.DateUtils;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.NoDoubleClickUtils;
import com.androidkun.frame.utils.PopupWindowUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.utils.selectimage.SelectMothedPopupWindowUtlis;
import com.androidkun.frame.utils.selectimage.view.SelectMothedPopupWindow;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.androidkun.frame.view.popupwindow.ChooseBirthdayPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own request callback and loading-dialog cancel listener, so cancelling the dialog
 * reaches onDialogCancel and cancels this activity's pending requests.
 */
public class MyDataActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener{


    @BindView(R.id.topbar_change_pwd)
    TopBar topbar_change_pwd;
    @BindView(R.id.lin_contentview)
    LinearLayout lin_contentview;
    @BindView(R.id.text_gg_num)
    TextView text_gg_num;
    @BindView(R.id.img_headview)
    ImageView img_headview;
    @BindView(R.id.edit_nickname)
    EditText edit_nickname;
    @BindView(R.id.text_sex)
    TextView text_sex;
    @BindView(R.id.text_birth)
    TextView text_birth;
    @BindView(R.id.text_adress)
    TextView text_adress;
    @BindView(R.id.edit_signature)
    EditText edit_signature;

    //选择照片的工具类
    private SelectMothedPopupWindow mothedPopupWindow;
    /**
     * Display lists for the birthday picker, rebuilt on each rel_birth call; selectResult maps the
     * picked positions back through these same lists.
     */
    private ArrayList<String> mYearDatas;
    private ArrayList<String> mMonthDatas;
    private ArrayList<String> mDayDatas;

    /**
     * These three hold the values sent on save: empty at first, then overwritten in initMyData
     * with whatever the server returned (null included), then replaced by picker choices.
     */
    private String birthday = "";//生日
    private String area = "";//地区
    private String sex = "";//性别
    /**
     * Kept as a field so the avatar-upload success branch of onSuccess can send this same update
     * afterwards.
     */
    private MyDataReq myDataReq;
    private String imgPath = "";//选中头像图片的路径
    /**
     * Set only when a picture is picked and never cleared here, so every later save on this screen
     * repeats the upload before the update.
     */
    private boolean isChangeImg = false;//是否更换了头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        // Registered before the first request so an area message is never missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initView();
        inData();
    }

    /**
     * Asks for the current user's profile with an empty buid; the reply is handled in the first
     * branch of onSuccess.
     */
    private void inData(){
        User user=new User();
        user.setUid(CurUser.getCurUser().getUid());
        user.setBuid("");
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.1:8080/marketshop/regist/getOneUser", user, this);
    }

    private void initView() {
        topbar_change_pwd.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                saveMyData();
            }
        });
    }

    /**
     * 保存
     */
    private void saveMyData() {
        // A new request on each save; the nickname and signature are read now, so text typed while
        // an avatar upload is running is not included in the update that follows it.
        myDataReq = new MyDataReq();
        myDataReq.setUid(CurUser.getCurUser().getUid());
        myDataReq.setUsername(edit_nickname.getText().toString());
        myDataReq.setPersonalSign(edit_signature.getText().toString());
        myDataReq.setBirthday(birthday);
        myDataReq.setSex(sex);
        myDataReq.setArea(area);
        //头像有更换时，先上传头像
        if (isChangeImg) {
            User user=new User();
            user.setUid(CurUser.getCurUser().getUid());
            // Only the uid and the picked file go with the upload; the profile fields wait in
            // myDataReq until the upload succeeds.
            OkHttpUtil.getOkHttpUtil().uploadFile(activity, URL.POST, imgPath, "http://203.0.113.1:8080/marketshop/regist/updateimg", user, this);
        }else{
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.1:8080/marketshop/regist/update", myDataReq, this);
        }
    }

    @OnClick(R.id.rel_headview)
    public void rel_headview() {
        // The popup is kept in mothedPopupWindow because onActivityResult must forward camera or
        // gallery results to it.
        mothedPopupWindow = SelectMothedPopupWindowUtlis.showPopupWindow(activity, lin_contentview, 1, new SelectMothedPopupWindowUtlis.OnSelectPictureResult() {
            @Override
            public void picturePath(List<String> paths) {
                isChangeImg = true;
                // Only the first returned path is used; the picture is shown locally at once but
                // is not uploaded until the user saves.
                imgPath = paths.get(0);
                GlideUtils.disPlayCircleImage(activity,imgPath,img_headview);
            }
        });
    }

    @OnClick(R.id.rel_sex)
    public void rel_sex() {
        // The first option sets 男 and the second 女; that exact string is what a later save sends
        // as sex.
        TipDialogUtil.showSelectTipDialog(activity, "男", "女", new TipDialogUtil.ShowSelectTipDialogLinstener() {
            @Override
            public void frend() {
                sex="男";
                text_sex.setText(sex);
            }

            @Override
            public void other() {
                sex="女";
                text_sex.setText(sex);
            }
        });
    }

    @OnClick(R.id.rel_my_qrcode)
    public void rel_my_qrcode(){
        MyQrCodeActivity.start(activity);
    }

    @OnClick(R.id.rel_birth)
    public void rel_birth() {
        // Drops a rapid repeat tap so the picker is not opened twice.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        int curYear = DateUtils.getCurYear();
        mYearDatas = new ArrayList<>();
        mMonthDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();
        // Years run from 1920 through the current year inclusive, so 1920年 sits at index 0 and the
        // list has curYear - 1919 entries.
        for (int i = 1920; i < curYear + 1; i++) {
            mYearDatas.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            mMonthDatas.add(i + "月");
        }

        // A fixed list of 31 days, built the same way whatever month is chosen.
        for (int i = 1; i < 32; i++) {
            mDayDatas.add(i + "日");
        }
        PopupWindowUtils.showChooseBirthdayPopWindow(this, mYearDatas, mMonthDatas, mDayDatas, new ChooseBirthdayPopWindow.OnSelectResultCallBack() {
            @Override
            public void selectResult(int yearPosition, int monthPosition, int dayPosition) {
                // Positions index the lists built above; stripping the 年/月/日 suffix leaves the
                // bare number.
                String year = mYearDatas.get(yearPosition).replace("年", "");
                String month = mMonthDatas.get(monthPosition).replace("月", "");
                String day = mDayDatas.get(dayPosition).replace("日", "");
                // Pads single-digit days, e.g. 7 becomes 07.
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                //10月以上的 不需要加"0"
                if (month.equals("10") || month.equals("11") || month.equals("12")) {
                    birthday = year + "-" + month + "-" + day;
                } else {
                    // Months 1 to 9 get a leading zero here, e.g. year 1990, month 3, day 7 gives
                    // 1990-03-07, while month 11 gives 1990-11-07.
                    birthday = year + "-0" + month + "-" + day;
                }
                text_birth.setText(birthday);
            }
        });
    }

    @OnClick(R.id.rel_adress)
    public void rel_adress() {
        // The chosen area comes back as an EventBus message handled in getEventBusEvents, not
        // through onActivityResult.
        SelectAreaActivity.start(activity,2);
    }

    //选择图片后的接口回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片的回调处理
        if (mothedPopupWindow != null) {
            // Picture results go to the popup only after rel_headview has created it; before that,
            // results are simply passed to super.
            mothedPopupWindow.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void startRequest(String url) {
        // Passes this activity as the cancel listener, so dismissing the dialog by cancel triggers
        // onDialogCancel.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        // Every failure, from any of the three requests, shows the same generic message; if the
        // avatar upload fails, the profile update is never sent.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Replies are routed by exact string match on the request URL, so these strings must equal
        // the ones used when sending.
        if(url.equals("http://203.0.113.1:8080/marketshop/regist/getOneUser")){
            MyDataResult myDataResult= GsonUtil.getGson().fromJson(data,MyDataResult.class);
            // Any msg other than success is ignored here without a message.
            if(myDataResult.getMsg().equals("success")){
                initMyData(myDataResult.getData());
            }
        }else if(url.equals("http://203.0.113.1:8080/marketshop/regist/update")){
            BaseResult result=GsonUtil.getGson().fromJson(data,BaseResult.class);
            if(result.getMsg().equals("success")){
                //成功后，更新本地缓存的当前用户信息
                CurUser.getCurUser().setUserName(edit_nickname.getText().toString());
                // Only the name and signature are written back to CurUser; sex, birthday and area
                // stay as they were in the cache.
                CurUser.getCurUser().setPersonalSign(edit_signature.getText().toString());
                EventMessage eventMessage=new EventMessage(EventMessage.TYPE_MODIFY_USER_DATA);
                EventBus.getDefault().post(eventMessage);
                T.showShort("修改信息成功");
            }else{
                // On failure the server's result text is shown to the user.
                T.showShort(result.getResult());
            }
        }else if(url.equals("http://203.0.113.1:8080/marketshop/regist/updateimg")){
            BaseResult result=GsonUtil.getGson().fromJson(data,BaseResult.class);
            if (result.getMsg().equals("success")) {
                L.w("上传头像成功");
                // Caches the local file path of the picked picture rather than a server path.
                CurUser.getCurUser().setChangeHeadImg(imgPath);
                // This message tells other subscribers the avatar changed.
                EventMessage eventMessage=new EventMessage(EventMessage.TYPE_MODIFY_USER_IMG);
                EventBus.getDefault().post(eventMessage);
                //头像上传成功后，再请求修改用户的昵称、个性签名等信息
                OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.1:8080/marketshop/regist/update", myDataReq, this);
            }else{
                T.showShort(result.getResult());
            }
        }

    }


    /**
     * The avatar path from the server is relative and is joined to the server base; empty fields
     * leave the layout's existing text in place.
     */
    private void initMyData(MyDataResult.DataBean data){
        //地址 生日 个性签名 头像 昵称 性别
        GlideUtils.disPlayCircleImage(activity, "http://203.0.113.1:8080/marketshop/" + data.getImg(), img_headview);
        text_gg_num.setText(data.getGgNo());
        edit_nickname.setText(data.getUsername());
        if(!TextUtils.isEmpty(data.getSex())){
            text_sex.setText(data.getSex());
        }
        if(!TextUtils.isEmpty(data.getBirthday())){
            text_birth.setText(data.getBirthday());
        }
        if(!TextUtils.isEmpty(data.getArea())){
            text_adress.setText(data.getArea());
        }
        if(!TextUtils.isEmpty(data.getPersonalSign())){
            edit_signature.setText(data.getPersonalSign());
        }
        // Copied without the emptiness checks above, so a null or empty value from the server is
        // what a later save sends unless the user picks a new one.
        birthday=data.getBirthday();
        area=data.getArea();
        sex=data.getSex();

    }

    /**
     * 获取消息处理中心
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusEvents(EventMessage eventMessage) {
        // Only the area type is handled; other message types are ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_ADDRESS_PROVINCE_CITY:
                // This type carries an area object; the cast relies on the sender posting that type
                // together with it.
                AddressProvinceCityResult.DataBean result=(AddressProvinceCityResult.DataBean)eventMessage.getData();
                text_adress.setText(result.getProvincialCity());
                // Updating area here means the next save sends the newly chosen area.
                area=result.getProvincialCity();//地区
                break;
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancels requests tied to this activity; during a two-step save, cancelling the upload
        // also stops the update that would follow it.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so this screen stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
