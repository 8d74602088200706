/*
 * Shows every image path the media store returns, newest first, in a grid and lets the user toggle
 * up to selectNum of them. The selected paths live in selectedList, which starts from the caller's
 * list. The grid click handler edits that list, and both the adapter and the done button's count
 * read it. loadImages must run after initView, because it refreshes the adapter that initView
 * creates. Leaving through the done button with at least one path returns them all under result
 * code 1001; every other exit sets no result.
 */
package com.androidkun.frame.utils.selectimage.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册（MediaStore）选择图片。
 * 传入：SELECT_NUM 最多可选张数（含已选），SELECTED_LIST 已选图片路径；
 * 点完成返回结果码1001，SELECTED_IMAGE 为全部已选图片的路径（ArrayList<String>）；一张未选时同返回键，不返回结果。
 */
public class SelectImageActivity extends BaseActivity {

    private int selectNum;
    private ArrayList<String> selectedList;
    private List<String> images = new ArrayList<>();
    private Button btn_select_done;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        selectNum = getIntent().getIntExtra("SELECT_NUM", 1);
        // A fresh list is filled from the caller's, so toggling never changes the caller's list.
        // Preselected paths count toward the limit even when the grid doesn't list them.
        selectedList = new ArrayList<>();
        List<String> given = (List<String>) getIntent().getSerializableExtra("SELECTED_LIST");
        if (given != null) {
            selectedList.addAll(given);
        }
        initView();
        loadImages();
    }

    private void initView() {
        findViewById(R.id.btn_select_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_select_done = (Button) findViewById(R.id.btn_select_done);
        btn_select_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected no result is set, so the caller sees the same outcome as
                // after the back button.
                if (!selectedList.isEmpty()) {
                    setResult(1001, new Intent().putExtra("SELECTED_IMAGE", (Serializable) selectedList));
                }
                finish();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.grid_select_image);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // The limit is checked only when adding, so removing always works. With 5 paths
                // preselected and SELECT_NUM 3, the user can drop items but can add again only
                // once fewer than 3 remain.
                if (selectedList.contains(path)) {
                    selectedList.remove(path);
                } else if (selectedList.size() >= selectNum) {
                    T.showShort(getString(R.string.select_image_max, selectNum));
                    return;
                } else {
                    selectedList.add(path);
                }
                // Redraws every cell so the tapped image's check box reflects the change, then
                // updates the count on the done button.
                adapter.notifyDataSetChanged();
                showSelectedCount();
            }
        });
        showSelectedCount();
    }

    /**
     * 手机中的图片，新的在前
     */
    private void loadImages() {
        // Reads only the file-path column of external images, most recently modified first. A null
        // cursor leaves the grid empty, and rows with a null path are skipped.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void showSelectedCount() {
        // Appends the count to the done label, so two picked out of nine reads as the label
        // followed by (2/9).
        btn_select_done.setText(getString(R.string.select_image_done) + "(" + selectedList.size() + "/" + selectNum + ")");
    }

    private class ImageAdapter extends android.widget.BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image, parent, false);
            }
            String path = images.get(position);
            GlideUtils.disPlay(SelectImageActivity.this, path, (ImageView) convertView.findViewById(R.id.img_select_image));
            ((CheckBox) convertView.findViewById(R.id.check_select_image)).setChecked(selectedList.contains(path));
            return convertView;
        }
    }
}
