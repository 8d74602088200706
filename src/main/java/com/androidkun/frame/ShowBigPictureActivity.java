package com.androidkun.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：图片（本地路径或网络地址）左右滑动，从所点的那张开始
 */
public class ShowBigPictureActivity extends BaseActivity {

    private List<String> imagePath;
    private TextView text_picture_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_picture);
        imagePath = getIntent().getStringArrayListExtra("imagePath");
        int position = getIntent().getIntExtra("position", 0);
        text_picture_index = (TextView) findViewById(R.id.text_picture_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_picture);
        viewPager.setAdapter(new PictureAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        text_picture_index.setText((position + 1) + "/" + imagePath.size());
    }

    public static void start(Context context, List<String> imagePath, int position) {
        Intent starter = new Intent(context, ShowBigPictureActivity.class);
        starter.putStringArrayListExtra("imagePath", new ArrayList<>(imagePath));
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    private class PictureAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePath.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowBigPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.disPlay(ShowBigPictureActivity.this, imagePath.get(position), imageView);
            //点击图片关闭
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
