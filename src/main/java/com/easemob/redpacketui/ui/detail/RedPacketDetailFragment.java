/*
 * Shows the detail screen for one red packet, built from a RedPacketInfo passed in the fragment
 * arguments under "money_detail". newInstance packs the info into a Bundle, and initView, given
 * the inflated layout by the base fragment, reads it back and fills the views. messageDirect picks
 * the layout: "SEND" shows the packet's status line and, when taken, the receiver's row, while
 * "RECEIVE" shows the amount this user got. A background URL stored in RPPreferenceManager
 * replaces the header image when present. The records link opens RPRecordActivity.
 */
package com.easemob.redpacketui.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.utils.AvatarTransformation;
import com.easemob.redpacketui.utils.TimeUtils;

public class RedPacketDetailFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Starts as an empty instance so initView has an object to read even without arguments; it is
     * replaced by the argument's copy when arguments exist.
     */
    private RedPacketInfo packetInfo = new RedPacketInfo();

    /**
     * Passing the info through arguments rather than a constructor lets the system re-create the
     * fragment with the same data; the "money_detail" key must match the one read in initView.
     */
    public static RedPacketDetailFragment newInstance(RedPacketInfo redPacketDetailBean){
        RedPacketDetailFragment redPacketDetailFragment = new RedPacketDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("money_detail",redPacketDetailBean);
        redPacketDetailFragment.setArguments(bundle);
        return redPacketDetailFragment;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_single_packet_detail;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance; otherwise the
        // default empty packetInfo is used.
        if(getArguments() != null){
            packetInfo = getArguments().getParcelable("money_detail");
        }
        ImageView iv_detail_bg = (ImageView) view.findViewById(R.id.iv_detail_bg);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView iv_group_random = (ImageView) view.findViewById(R.id.iv_group_random);
        TextView tv_money_sender = (TextView) view.findViewById(R.id.tv_money_sender);
        TextView tv_greeting = (TextView) view.findViewById(R.id.tv_greeting);
        TextView tv_money_amount = (TextView) view.findViewById(R.id.tv_money_amount);
        TextView tv_money_use = (TextView) view.findViewById(R.id.tv_money_use);
        TextView tv_check_records = (TextView) view.findViewById(R.id.tv_check_records);
        TextView tv_money_status = (TextView) view.findViewById(R.id.tv_money_status);
        View item_status_layout = view.findViewById(R.id.status_layout);
        View layout_item = view.findViewById(R.id.layout_item);
        ImageView iv_item_avatar_icon = (ImageView) view.findViewById(R.id.iv_item_avatar_icon);
        TextView tv_money_to_user = (TextView) view.findViewById(R.id.tv_money_to_user);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_item_money_amount = (TextView) view.findViewById(R.id.tv_item_money_amount);
        tv_check_records.setOnClickListener(this);
        // The header image is swapped only when a URL is stored; if the download fails Glide shows
        // the default open-packet background, and with no URL the layout's own image stays.
        if(!TextUtils.isEmpty(RPPreferenceManager.getInstance().getBgUrl())){
            Glide.with(context).load(RPPreferenceManager.getInstance().getBgUrl())
                    .error(R.drawable.rp_open_packet_bg)
                    .into(iv_detail_bg);
        }
        // sender side: show the packet status and, once taken, the receiver's item
        if(packetInfo.messageDirect.equals("SEND")){
            tv_money_sender.setText(packetInfo.fromNickName);
            tv_greeting.setText(packetInfo.redPacketGreeting);
            // status 0 uses the not-taken text, 1 the taken text, and any other value, for example
            // 2, the expired text; only status 1 shows the receiver row.
            if(packetInfo.status == 0){
                // String.format inserts redPacketAmount into the format string held in the
                // resource.
                tv_money_status.setText(String.format(getResources().getString(R.string.money_status_no_taken),packetInfo.redPacketAmount));
                layout_item.setVisibility(View.GONE);
            }else if(packetInfo.status == 1){
                tv_money_status.setText(String.format(getResources().getString(R.string.money_status_taken),packetInfo.redPacketAmount));
                layout_item.setVisibility(View.VISIBLE);
            }else{
                tv_money_status.setText(String.format(getResources().getString(R.string.money_status_expired),packetInfo.redPacketAmount));
                layout_item.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(packetInfo.fromAvatarUrl)){
                // The placeholder shows while loading and the default avatar replaces a failed
                // load; with an empty URL the layout's image stays.
                Glide.with(context).load(packetInfo.fromAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new AvatarTransformation(context))
                        .into(iv_avatar);
            }
            if(!TextUtils.isEmpty(packetInfo.toAvatarUrl)){
                Glide.with(context).load(packetInfo.toAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new AvatarTransformation(context))
                        .into(iv_item_avatar_icon);
            }
            // The receiver row is filled for every status but is visible only when status is 1, as
            // set above.
            tv_money_to_user.setText(packetInfo.toNickName);
            tv_time.setText(TimeUtils.formatDate(packetInfo.date));
            tv_item_money_amount.setText(String.format(getString(R.string.detail_money_sign),packetInfo.redPacketAmount));
            // The sender sees the amount in the status line and the receiver row, so the large
            // amount, usage text and records link are hidden.
            tv_money_amount.setVisibility(View.GONE);
            item_status_layout.setVisibility(View.VISIBLE);
            tv_money_use.setVisibility(View.GONE);
            tv_check_records.setVisibility(View.GONE);
        }else if(packetInfo.messageDirect.equals("RECEIVE")){
            // receiver side: show the received amount
            item_status_layout.setVisibility(View.GONE);
            // With neither "SEND" nor "RECEIVE" in messageDirect, no branch runs and every view
            // keeps the visibility and content the layout gives it.
            layout_item.setVisibility(View.GONE);
            tv_money_use.setVisibility(View.VISIBLE);
            tv_money_sender.setText(packetInfo.fromNickName);
            tv_greeting.setText(packetInfo.redPacketGreeting);
            // Checking isEmpty first short-circuits a null type; "avg" shows myAmount, this user's
            // share, while any other or missing type shows redPacketAmount.
            if(!TextUtils.isEmpty(packetInfo.redPacketType) && packetInfo.redPacketType.equals("avg")){
                tv_money_amount.setText(String.format(getString(R.string.detail_money_sign),packetInfo.myAmount));
            }else{
                tv_money_amount.setText(String.format(getString(R.string.detail_money_sign),packetInfo.redPacketAmount));
            }

            // Only "member" packets make the icon visible; for other types iv_group_random keeps
            // whatever visibility the layout gives it.
            if(!TextUtils.isEmpty(packetInfo.redPacketType)&& packetInfo.redPacketType.equals("member")){
                iv_group_random.setVisibility(View.VISIBLE);
                iv_group_random.setBackgroundResource(R.drawable.rp_exclusive_icon);
            }
            if(!TextUtils.isEmpty(packetInfo.fromAvatarUrl)){
                Glide.with(context).load(packetInfo.fromAvatarUrl)
                        .error(R.drawable.rp_avatar)
                        .placeholder(R.drawable.rp_avatar)
                        .transform(new AvatarTransformation(context))
                        .into(iv_avatar);
            }
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }
    @Override
    public void onClick(View v) {
        // The records text is the only view given this listener, and the id check keeps other
        // views from opening the records screen if they are ever registered.
        if(v.getId() == R.id.tv_check_records){
            Intent intent = new Intent(getActivity(), RPRecordActivity.class);
            intent.putExtra("switch_record",true);
            startActivity(intent);
        }
    }
}
