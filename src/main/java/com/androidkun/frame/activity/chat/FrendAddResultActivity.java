/*
 * Searches for another user by the typed key and shows the found profile with the action that fits
 * the relationship. The keyboard's search action posts a request. onSuccess fills the profile
 * views, stores the found uid in toUid and a relationship code in isMyself, and that code picks
 * the status text and buttons. The add button either opens FrendAddSendActivity or posts a
 * validate request, and a successful validate sets the code to 3. Both requests use this activity
 * as callback, which shows a loading dialog and cancels the request if that dialog is cancelled.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.shop.ShopMoreActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ChatReq;
import com.androidkun.frame.entity.result.AddFrendResult;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 搜索好友结果
 */
public class FrendAddResultActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener{

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.text_not_exist)
    TextView text_not_exist;
    @BindView(R.id.rel_content)
    RelativeLayout rel_content;
    @BindView(R.id.img_near_head)
    ImageView img_near_head;
    @BindView(R.id.text_near_name)
    TextView text_near_name;
    @BindView(R.id.text_signature)
    TextView text_signature;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.text_age)
    TextView text_age;
    @BindView(R.id.text_statue)
    TextView text_statue;
    @BindView(R.id.btn_add_frend)
    Button btn_add_frend;
    @BindView(R.id.btn_send_gift)
    Button btn_send_gift;
    /**
     * Relationship code from the last successful search. 0 shows 加好友, 1 shows 等待验证, 2 shows 接受, 3
     * shows 已添加, and 4 hides the status text, the add button and the gift button. It is 0 before
     * any search.
     */
    private int isMyself;
    /**
     * Uid of the found user, held as text. It stays empty until a search succeeds, and the add,
     * gift and detail handlers read it.
     */
    private String toUid ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_add_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Both result areas stay hidden until the first response decides which one to show.
        rel_content.setVisibility(View.GONE);
        text_not_exist.setVisibility(View.GONE);
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        CommUtils.setEditTextNoInterSpace(edit_search);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and get
                // the default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box shows a prompt and sends nothing, but the action still counts
                    // as handled.
                    if (CommUtils.isEmpty(edit_search)){
                        T.showShort("请输入搜索内容");
                    }else {
                        String key = edit_search.getText().toString();
                        searchFrend(key);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * 搜索好友
     * @param key
     */
    private void searchFrend(String key) {
        // The key goes in the phone field, together with the current user's uid.
        User user = new User();
        user.setUid(CurUser.getCurUser().getUid());
        user.setPhone(key);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/nearBy/getUserByGgOrPhone",user,this);
    }

    @OnClick(R.id.btn_search_cancel)
    public void btn_search_cancel(){finish();}
    @OnClick(R.id.btn_add_frend)
    public void btn_add_frend(){
        // Code 0 opens the note screen with type 1, so after sending it returns to
        // FrendAddActivity. Code 2 posts the validate request with the found user as visitor and
        // the current user as the visited one. Other codes do nothing.
        if (isMyself==0){
            FrendAddSendActivity.start(activity, toUid,1);
        }else if (isMyself==2){
            ChatReq chatReq = new ChatReq();
            chatReq.setVisitUid(toUid);
            chatReq.setVisitedUid(CurUser.getCurUser().getUid());
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/getValidate",chatReq,this);
        }
    }

    @OnClick(R.id.btn_send_gift)
    public void btn_send_gift(){
        ShopMoreActivity.start(activity,"-1","TA附近的",toUid);
    }
    @OnClick(R.id.rel_content)
    public void rel_content(){
        // The detail screen gets mode 3 for codes 0, 1 and 2, mode 2 for code 3 and mode 1 for
        // code 4. Any other code opens nothing.
        if (isMyself==1||isMyself==2||isMyself==0){
            PersentDetailActivity.start(activity,toUid,3);
        }else if (isMyself==3){
            PersentDetailActivity.start(activity,toUid,2);
        }else if (isMyself==4){
           PersentDetailActivity.start(activity,toUid,1);
        }
    }

    /**
     * Carries no extras, so the screen starts empty until a search is made.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FrendAddResultActivity.class);
        context.startActivity(starter);
    }
    @Override
    public void startRequest(String url) {
        // Only the search and validate requests show the loading dialog, and finishRequest
        // dismisses it for the same two.
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByGgOrPhone")||url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByGgOrPhone")||url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Every failed request shows the same generic failure, whichever url it came from.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByGgOrPhone")){
            final AddFrendResult addFrendResult = GsonUtil.getGson().fromJson(data, AddFrendResult.class);
            // Any msg other than success is treated as not found: the profile hides and the
            // not-exist text shows.
            if (addFrendResult.getMsg().equals("success")){
                rel_content.setVisibility(View.VISIBLE);
                text_not_exist.setVisibility(View.GONE);
                // The numeric uid becomes text by appending an empty string. The image path is
                // joined onto the server base path before loading.
                toUid=addFrendResult.getData().getUid()+"";
                GlideUtils.disPlay(FrendAddResultActivity.this,"http://203.0.113.10:8080/marketshop/"+addFrendResult.getData().getImg(),img_near_head);
                text_near_name.setText(addFrendResult.getData().getUsername());
                text_signature.setText(addFrendResult.getData().getPersonalSign());
                // Only the exact value 男 picks the boy icon. Every other value shows the girl
                // icon.
                if (addFrendResult.getData().getSex().equals("男")){
                    img_sex.setImageResource(R.drawable.icon_sex_boy);
                }else {
                    img_sex.setImageResource(R.drawable.icon_sex_girl);
                }
                text_age.setText(addFrendResult.getData().getAge()+"");
                isMyself = addFrendResult.getData().getIsMyself();
                // The gift button is set here and set again inside case 4. Code 4 ends with it
                // hidden, and every other code leaves it visible.
                btn_send_gift.setVisibility(isMyself==4 ? View.GONE : View.VISIBLE);
                // A code outside 0 to 4 leaves the status text and add button as the previous
                // result left them.
                switch (isMyself){
                    case 0:
                        text_statue.setVisibility(View.GONE);
                        btn_add_frend.setVisibility(View.VISIBLE);
                        btn_add_frend.setText("加好友");
                        break;
                    case 1:
                        text_statue.setVisibility(View.VISIBLE);
                        btn_add_frend.setVisibility(View.GONE);
                        text_statue.setText("等待验证");
                        break;
                    case 2:
                        text_statue.setVisibility(View.GONE);
                        btn_add_frend.setVisibility(View.VISIBLE);
                        btn_add_frend.setText("接受");
                        break;
                    case 3:
                        text_statue.setVisibility(View.VISIBLE);
                        btn_add_frend.setVisibility(View.GONE);
                        text_statue.setText("已添加");
                        break;
                    case 4:
                        text_statue.setVisibility(View.GONE);
                        btn_add_frend.setVisibility(View.GONE);
                        btn_send_gift.setVisibility(View.GONE);
                        break;
                }
            }else {
                rel_content.setVisibility(View.GONE);
                text_not_exist.setVisibility(View.VISIBLE);
            }
        }else if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")){
            final BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            // On success the code becomes 3. A later tap on the profile then opens the detail
            // screen in mode 2, and the add button, now hidden, would do nothing.
            if (baseResult.getMsg().equals("success")){
                text_statue.setVisibility(View.VISIBLE);
                btn_add_frend.setVisibility(View.GONE);
                text_statue.setText("已添加");
                isMyself=3;
            }else{
                // On failure the server's result text is shown and the code stays 2, so the user
                // can tap accept again.
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog also cancels this activity's pending request through
        // OkHttpUtil.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
