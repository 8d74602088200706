/*
 * A popup that offers three buttons: take a photo, pick from the album, or cancel. Camera and
 * album each launch an activity for a result, with request codes 1002 and 1001. The host activity
 * must pass its own onActivityResult call on to this class. Picked paths then go to the registered
 * OnSelectPictureResult listener. The limit pictureNum and the list of already selected paths are
 * read before either launch. photoPath carries the camera file name from the launch to the result.
 */
package com.androidkun.frame.utils.selectimage.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import com.androidkun.frame.MainApplication;
import com.androidkun.frame.R;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.selectimage.SelectMothedPopupWindowUtlis;
import com.androidkun.frame.utils.selectimage.activity.SelectImageActivity;
import com.androidkun.frame.utils.selectimage.bean.ImageFloder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelectMothedPopupWindow extends BasePopupWindowForListView<ImageFloder> {
    private Activity activity;
    /**
     * Set each time the camera is launched and read back when request 1002 returns, so it only
     * ever holds the latest capture.
     */
    private String photoPath;
    //  用于返回图片的监听器
    private SelectMothedPopupWindowUtlis.OnSelectPictureResult onSelectPictureResult;
    //记录选择张数的监听器
    private OnMothedSelected onMothedSelected;

    //应用中最后需要上传的图片数
    //没有传值的话默认情况下只能选择一张图片
    private int pictureNum = 1;
    // 传递过来已经选择好的图片集合,默认值得话设置为空list
    private List<String> selectedList = new ArrayList<>();

    public SelectMothedPopupWindow(Activity context, int pictureNum, int w, int h, View convertView) {
        super(convertView, w, h, true);
        this.activity = context;
        this.pictureNum = pictureNum;
    }

    /**
     * Leaves pictureNum at its default of 1 and selectedList as a new empty list.
     */
    public SelectMothedPopupWindow(Activity context, int w, int h, View convertView) {
        super(convertView, w, h, true);
        this.activity = context;
    }

    public SelectMothedPopupWindow(Activity context, int pictureNum,List<String> selectedList, int w, int h, View convertView) {
        super(convertView, w, h, true);
        this.activity = context;
        this.pictureNum = pictureNum;
        // The caller's list object itself is stored, so later camera captures are appended to that
        // same list.
        this.selectedList = selectedList;
    }
    @Override
    public void init() {

    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {

    }

    @Override
    public void initViews() {

    }

    public void setOnSelectPictureResult(SelectMothedPopupWindowUtlis.OnSelectPictureResult onSelectPictureResult) {

        this.onSelectPictureResult = onSelectPictureResult;
    }

    public void setOnImageDirSelected(OnMothedSelected onMothedSelected) {
        this.onMothedSelected = onMothedSelected;
    }

    @Override
    public void initEvents() {
        Button btnCamera = (Button) findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断该界面的已选择张数
                if(pictureNum<=selectedList.size()){
                    T.showShort("不能加入更多图片了");
                }else{
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //将拍照得到的图片进行保存
                    //拼装保存为jpg图片的路径
                    CharSequence timeStamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
                    String jpgName = timeStamp + ".jpg";
                    // Makes sure the cache directory exists before the camera is told to write
                    // into it.
                    File dir = new File(MainApplication.CACHE_FILE);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Plain string concatenation, so MainApplication.CACHE_FILE must end with a
                    // path separator for the file to land inside that directory.
                    photoPath = MainApplication.CACHE_FILE+jpgName;
                    Uri uri = Uri.fromFile(new File(photoPath));
                    // With EXTRA_OUTPUT set, the photo is written to photoPath, which is why the
                    // result handler reads photoPath rather than the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, 1002);
                    dismiss();
                }
            }
        });
        Button btn_album = (Button) findViewById(R.id.btn_album);
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the album screen the limit and the current selection, so it can count
                // existing picks against pictureNum.
                activity.startActivityForResult(
                        new Intent(activity, SelectImageActivity.class)
                                .putExtra("SELECT_NUM", pictureNum).putExtra("SELECTED_LIST",(Serializable) selectedList),
                        1001);
                dismiss();
            }
        });
        Button btn_cancle = (Button) findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only acts when the host activity forwards its result here; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {//从相册中返回的Intent
            // The album screen must reply with result code 1001, not RESULT_OK, or its selection
            // is dropped.
            if (resultCode == 1001) {
                // The album's returned list goes straight to the listener and is not merged into
                // selectedList.
                List<String> images = (List<String>) data.getSerializableExtra("SELECTED_IMAGE");
                if (null != onSelectPictureResult) {
                    onSelectPictureResult.picturePath(images);
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {//从相机拍照返回的Intent
                if (null != onSelectPictureResult) {
                    // The path is only appended when a listener is set, so with no listener the
                    // capture is not recorded in selectedList.
                    selectedList.add(photoPath);
                    onSelectPictureResult.picturePath(selectedList);
                }
            }
        }
    }

    public interface OnMothedSelected {
        void mothedSelected(int dirCount);
    }

}
