/*
 * A screen for writing a review: a text field and an add-image button sit under a top bar. After
 * binding, initView wires the top bar so that its left button closes the activity.
 */
package com.androidkun.frame.activity.present;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.view.TopBar;

public class PresentSendAssessActivity extends BaseActivity {
    @BindView(R.id.topbar_send_assess)
    TopBar topbar_send_assess;
    @BindView(R.id.edit_send_assess)
    EditText edit_send_assess;
    @BindView(R.id.imgbtn_add_img)
    ImageButton imgbtn_add_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_send_assess);
        // Binding must follow setContentView, because it searches the inflated layout, and it must
        // come before initView uses the top bar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_send_assess.setTobBarButtonClickLinstener(new TopBar.TobBarButtonClickLinstener() {
            @Override
            public void clickLeftBtn(View view) {
                // Closing the activity discards any text typed into the review field.
                finish();
            }

            @Override
            public void clickRightBtn(View view) {

            }
        });
    }
}
