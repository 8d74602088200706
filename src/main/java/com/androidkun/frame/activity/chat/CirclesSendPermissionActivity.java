/*
 * Visibility state lives in two int codes and in the Permission object's display labels. Each row
 * click updates the code, the label and the visible check mark together. Picking only-me clears
 * the sex label and sets checkSex to -1, and while that mark is visible the sex rows do nothing.
 */
package com.androidkun.frame.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.Permission;
import com.androidkun.frame.view.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick who can see a story and, optionally, a sex filter. The choice is posted as
 * event TYPE_CIRCLES_PERMISSION when the top-bar right button is pressed.
 */
public class CirclesSendPermissionActivity extends BaseActivity{
    @BindView(R.id.topbar_send_circle)
    TopBar topbar_send_circle;
    @BindView(R.id.img_frend)
    ImageView img_frend;
    @BindView(R.id.img_stranger)
    ImageView img_stranger;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.img_me)
    ImageView img_me;
    @BindView(R.id.img_boy)
    ImageView img_boy;
    @BindView(R.id.img_girl)
    ImageView img_girl;

    /**
     * Carries the display labels as rows are clicked and receives the numeric codes when the
     * screen is confirmed; the publish screen reads both.
     */
    Permission permission=new Permission();
    private int checkPermission=0;//0：所有人看我 ;3:好友可见;4:陌生人可见;5:仅自己可见
    /**
     * Besides 1 and 2, stays 0 when no sex is picked and becomes -1 after only-me is chosen.
     */
    private int checkSex=0;//1:男生可见;2:女生可见




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles_send_permission);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_send_circle.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                 // The codes are copied only here, so they are sent together with the labels set
                 // on click. Leaving the screen any other way posts nothing.
                 permission.setCheckPermission(checkPermission);
                 permission.setCheckSex(checkSex);
                EventMessage eventMessage=new EventMessage(EventMessage.TYPE_CIRCLES_PERMISSION);
                eventMessage.setData(permission);
                EventBus.getDefault().post(eventMessage);
                finish();
            }
        });
    }

    /**
     * Hides all four marks and then shows one, so exactly one visibility mark is visible
     * afterwards.
     */
    private void choosePermission(ImageView img_choose) {
        img_frend.setVisibility(View.INVISIBLE);
        img_stranger.setVisibility(View.INVISIBLE);
        img_all.setVisibility(View.INVISIBLE);
        img_me.setVisibility(View.INVISIBLE);
        img_choose.setVisibility(View.VISIBLE);

    }
    private void chooseSex(ImageView img_sex) {
        img_boy.setVisibility(View.INVISIBLE);
        img_girl.setVisibility(View.INVISIBLE);
        img_sex.setVisibility(View.VISIBLE);

    }



    @OnClick(R.id.rel_frend)
    public void rel_frend(){
        checkPermission=3;
        permission.setPermission("好友");
        choosePermission(img_frend);
    }
    @OnClick(R.id.rel_stranger)
    public void rel_stranger(){
        checkPermission=4;
        permission.setPermission("陌生人");
        choosePermission(img_stranger);
    }
    @OnClick(R.id.rel_all)
    public void rel_all(){
        checkPermission=0;
        permission.setPermission("所有人");
        choosePermission(img_all);
    }
    @OnClick(R.id.rel_me)
    public void rel_me(){
        checkPermission=5;
        checkSex=-1;
        permission.setPermission("仅自己可见");
        permission.setSex("");
        // The sex marks are hidden directly here because chooseSex always shows one of them.
        img_boy.setVisibility(View.INVISIBLE);
        img_girl.setVisibility(View.INVISIBLE);
        choosePermission(img_me);
    }
    @OnClick(R.id.rel_boy)
    public void rel_boy(){
        // Uses the only-me mark's visibility as the lock. Choosing any other visibility row hides
        // that mark and unlocks the sex rows, but checkSex stays -1 until a sex is picked.
        if(img_me.getVisibility()==View.VISIBLE){
            return;
        }else {
            permission.setSex("男");
            chooseSex(img_boy);
            checkSex=1;
        }

    }
    @OnClick(R.id.rel_girl)
    public void rel_girl(){
        if(img_me.getVisibility()==View.VISIBLE){
            return;
        }else {
            permission.setSex("女");
            chooseSex(img_girl);
            checkSex=2;
        }


    }









}
