/*
 * Composes and publishes a story. The user types text, picks up to three pictures in a grid, and
 * opens child screens for location and visibility; those screens send their choices back as
 * EventBus events into chooseLoc and permission. Publishing takes two requests in order: the text
 * goes to story/addOne, which returns a story id, and only after that, if pictures exist, are they
 * compressed and uploaded to story/updateimgs under that id. Both requests report through this
 * activity's RequestCallBack methods, which branch on the URL. imagesPath is shared by the grid
 * adapter, the picker and the exit check.
 */
package com.androidkun.frame.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.ShowBigPictureActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.Permission;
import com.androidkun.frame.entity.req.StoreReq;
import com.androidkun.frame.entity.result.StoreAddResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.DensityUtil;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.utils.selectimage.SelectMothedPopupWindowUtlis;
import com.androidkun.frame.utils.selectimage.view.SelectMothedPopupWindow;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclesSendActivity extends BaseActivity implements RequestCallBack,
        LoadingDialog.OnCancelListener{
    @BindView(R.id.topbar_send_circle)
    TopBar topbar_send_circle;
    @BindView(R.id.edit_send_circles)
    EditText edit_send_circles;
    @BindView(R.id.rel_circle_send_loc)
    RelativeLayout rel_circle_send_loc;
    @BindView(R.id.rel_circle_send_lock)
    RelativeLayout rel_circle_send_lock;
    @BindView(R.id.text_loc)
    TextView text_loc;
    @BindView(R.id.text_permission)
    TextView text_permission;
    @BindView(R.id.gridView)
    GridView gridView;


    private SelectMothedPopupWindow selectMothedPopupWindow;
    private GridViewAdapter adapter;
    /**
     * Upper bound on pictures. The adapter appends its add cell only while it holds fewer entries
     * than this, and the picker receives it as its limit.
     */
    private int maxImageNum = 3;
    /**
     * Holds real picture paths only, never the add sentinel. The picker result replaces it
     * wholesale, and a long-press removal shrinks it in place.
     */
    private List<String> imagesPath;
    /**
     * Empty means no location; it is sent as-is in the story request.
     */
    private String chooseLoc="";
    /**
     * Starts as a fresh Permission so sendStore has something to read even if the visibility
     * screen is never opened; it is replaced by the object that screen posts.
     */
    private Permission permission=new Permission();
    /**
     * Empty for the first request. It is set from the addOne reply and then sent with the picture
     * upload so the server can attach the images to that story.
     */
    private String storeId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles_send);
        // Registered here and unregistered in onDestroy; refreshData receives the location
        // and permission picks made on the child screens.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        // imagesPath must exist before the adapter is built, because the adapter constructor reads
        // its size; with an empty list the grid starts as a single add cell.
        imagesPath=new ArrayList<>();
        adapter=new GridViewAdapter(imagesPath);
        gridView.setAdapter(adapter);
    }

    private void initView() {
        topbar_send_circle.setTobBarButtonClickLinstener(new TopBar.TobBarButtonClickLinstener() {
            @Override
            public void clickLeftBtn(View v) {
                checkFinish();
            }

            @Override
            public void clickRightBtn(View v) {
                // Only the text is required; pictures alone are not enough to publish.
                if(CommUtils.checkEdtiTextEmpty(edit_send_circles)){
                    T.showShort("故事内容不能为空");
                    return;
                }else {
                    sendStore();
                }

            }
        });
    }



    /**
     * Builds the text part of the story from the current user, the chosen location and the
     * visibility, then posts it. Pictures follow in onSuccess once the server returns an id.
     */
    private void sendStore() {
        StoreReq storeReq=new StoreReq();
        storeReq.setUid(CurUser.getCurUser().getUid()+"");
        storeReq.setHeadImg(CurUser.getInstance().getHeadimg()+"");
        storeReq.setUserName(CurUser.getInstance().getUserName());
        storeReq.setId(storeId);
        storeReq.setSex(CurUser.getCurUser().getSex()+"");
        storeReq.setLocation(chooseLoc);
        storeReq.setPower(permission.getCheckPermission()+"");
        // This second setSex replaces the profile value set above, so the request carries the sex
        // filter code from permission rather than the user's own sex.
        storeReq.setSex(permission.getCheckSex()+"");
        storeReq.setContent(edit_send_circles.getText().toString());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,URL.POST,"http://203.0.113.10:8080/marketshop/story/addOne",storeReq,this);

    }

    @OnClick(R.id.rel_circle_send_loc)
    public void rel_circle_send_loc(){
        startActivity(new Intent(this,CirclesLocActivity.class));
    }

    @OnClick(R.id.rel_circle_send_lock)
    public void rel_circle_send_lock(){
        startActivity(new Intent(this,CirclesSendPermissionActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage){
        switch (eventMessage.getType()){
            case EventMessage.TYPE_CIRCLES_CHOOSE_LOC:
                // The cast assumes TYPE_CIRCLES_CHOOSE_LOC always carries a String.
                chooseLoc=(String)eventMessage.getData();
                // An empty pick shows a fallback label instead of a blank row.
                if(TextUtils.isEmpty(chooseLoc)){
                    text_loc.setText("不显示位置");
                }else {
                    text_loc.setText(chooseLoc);
                }
                break;
            case EventMessage.TYPE_CIRCLES_PERMISSION:
                permission=(Permission)eventMessage.getData();
                // The label changes only when a visibility name was chosen. A sex name is appended
                // after a comma, so friends plus male shows as 好友,男.
                if(!TextUtils.isEmpty(permission.getPermission())){
                    if(!TextUtils.isEmpty(permission.getSex())){
                        text_permission.setText(permission.getPermission()+","+permission.getSex());
                    }else {
                        text_permission.setText(permission.getPermission());
                    }
                }
                break;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        checkFinish();
    }

    public void checkFinish() {
        // Leaves without asking only when no picture is chosen and the text is blank after
        // trimming; otherwise a confirmation dialog finishes the screen when the user confirms.
        if(imagesPath.size()<=0&& TextUtils.isEmpty(edit_send_circles.getText().toString().trim())) {
            finish();
        }else {
            TipDialogUtil.showTipDialog(activity, "确认退出此次编辑？", new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    finish();
                }
            });
        }
    }


    @Override
    public void startRequest(String url) {
        if(url.equals("http://203.0.113.10:8080/marketshop/story/addOne")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if(url.equals("http://203.0.113.10:8080/marketshop/story/addOne")){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String msg) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String result) {
        if(url.equals("http://203.0.113.10:8080/marketshop/story/addOne")){
            // A reply whose msg is not success shows the server's result text and keeps the screen
            // open.
            StoreAddResult storeAddResult= GsonUtil.getGson().fromJson(result,StoreAddResult.class);
            if(storeAddResult.getMsg().equals("success")){
                storeId=storeAddResult.getStoryid();
                if(imagesPath.size()>0){
                    // Keyed by file name, so when two compressed files share a name only the last
                    // one is kept.
                    Map<String,File> files=new HashMap<>();
                    for (String imagePath : imagesPath){
                        // Each picture is compressed to a file before upload; if any compressed
                        // file is missing, the whole upload is skipped, the user is told and the
                        // screen stays open.
                        File file=new File(ImageUtils.compressBitmap(imagePath,500000));
                        if(!file.exists()){
                            T.showShort("图片上传失败");
                            return;
                        }
                        files.put(file.getName(),file);
                    }
                    // The upload request carries only the story id returned above.
                    StoreReq storeReq=new StoreReq();
                    storeReq.setId(storeId);
                    OkHttpUtil.getOkHttpUtil().uploadFiles(activity,files,"http://203.0.113.10:8080/marketshop/story/updateimgs",storeReq,this);

                }else {
                    T.showShort("发布故事成功");
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_SEND_CIRCLE));
                    finish();
                    return;
                }

            }else {
                T.showShort(storeAddResult.getResult());
            }

        }else if(url.equals("http://203.0.113.10:8080/marketshop/story/updateimgs")){
            // A non-success upload reply produces no message and leaves the screen open, with the
            // story already created.
            StoreAddResult storeAddResult= GsonUtil.getGson().fromJson(result,StoreAddResult.class);
            if(storeAddResult.getMsg().equals("success")){
                T.showShort("发布故事成功");
                EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_SEND_CIRCLE));
                finish();
            }

        }

    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog cancels the requests tied to this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    private void selectPicture(){
        // The picker gets the current paths and the limit. Its result list replaces imagesPath and
        // is copied into the adapter.
        selectMothedPopupWindow=SelectMothedPopupWindowUtlis.showPopupWindow(this, getRootView(this), maxImageNum, imagesPath, new SelectMothedPopupWindowUtlis.OnSelectPictureResult() {
            @Override
            public void picturePath(List<String> paths) {
                imagesPath=paths;
                adapter.setData(imagesPath);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera or gallery results are handed to the popup that started them.
        selectMothedPopupWindow.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Shows the chosen pictures plus a trailing add cell, keeping its own copy so the sentinel
     * never enters imagesPath. With three pictures and maxImageNum 3 there is no add cell; with
     * two pictures there are three cells.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<String> imagesPathList;
        public GridViewAdapter(List<String> imagesPathList){
            if(imagesPathList.size()>0){
                this.imagesPathList=new ArrayList<>(imagesPathList);
            }else {
                this.imagesPathList=new ArrayList<>();
            }
            if(this.imagesPathList.size()<maxImageNum){
                this.imagesPathList.add("add");
            }

        }

        /**
         * Rebuilds the copy from the given list and applies the sentinel rule again.
         */
        public void setData(List<String> imagesPath){
            imagesPathList.clear();
            for (String path : imagesPath){
                imagesPathList.add(path);
            }
            if(imagesPathList.size()<maxImageNum){
                imagesPathList.add("add");
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imagesPathList.size();
        }

        @Override
        public Object getItem(int position) {
            return imagesPathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            String imagePath=imagesPathList.get(i);
            ImageView imageView=new ImageView(CirclesSendActivity.this);
            int width = DensityUtil.getScreenWidth(CirclesSendActivity.this)/4;
            imageView.setLayoutParams(new AbsListView.LayoutParams(width,width));
            int padding = DensityUtil.dip2px(CirclesSendActivity.this,5);
            imageView.setPadding(padding,padding,padding,padding);
            if (imagePath.equals("add")){
                imageView.setImageResource(R.drawable.icon_img_add);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPicture();
                    }
                });
            }else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.disPlay(CirclesSendActivity.this,imagePath,imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sentinel is always last, so the positions of real pictures match
                        // imagesPath and i indexes the activity's list directly.
                        ShowBigPictureActivity.start(activity,imagesPath,i);
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        TipDialogUtil.showTipDialog(activity, "确认移除该图片？", new TipDialogUtil.ShowTipDialogLinstener() {
                            @Override
                            public void sure() {
                                // Removes the picture from the activity's list first, then
                                // rebuilds the copy the way setData does, so the add cell comes
                                // back when the count drops below the limit.
                                imagesPath.remove(i);
                                imagesPathList.clear();
                                for (String path : imagesPath){
                                    imagesPathList.add(path);
                                }
                                if(imagesPathList.size()<maxImageNum){
                                    imagesPathList.add("add");
                                }
                                notifyDataSetChanged();
                            }
                        });
                        return true;
                    }
                });
            }

            return imageView;
        }
    }



}
