/*
 * Binds nearby-user records to rows and drives the friend-request flow from them. The isMyFriend
 * code (0 to 3) decides whether text_static or btn_send_paper is shown and what label it carries.
 * It also decides the mode number a row tap passes to PersentDetailActivity. Pressing the button
 * opens FrendAddSendActivity for code 0, or hands the request to the IAddFrendData callback for
 * code 2, and remembers the row in changePosition. frendAddSuccess and addFrendSuccess later
 * rewrite that record's code and redraw the list.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.FrendAddSendActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.activity.shop.ShopMoreActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.result.NearPresentResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class NearPersentAdapter extends BaseAdapter {

    /**
     * This is an index into getDatas() for the row whose button was last pressed, and it stays -1
     * until a press. The click handlers and both success methods share it, so only the most recent
     * press is remembered.
     */
    private int changePosition=-1;

    // 接受好友申请的回调，交给activity处理
    private IAddFrendData iAddFrendData;

    public NearPersentAdapter(Context context, List<NearPresentResult.DataBean> dataBeen) {
        super(context, R.layout.layout_near_persent_item, dataBeen);
    }

    @Override
    public void convert(final ViewHolder holder, Object item) {
        final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_near_head);
        final Button btn_send_paper=(Button) holder.itemView.findViewById(R.id.btn_send_paper);
        final NearPresentResult.DataBean dataBean = (NearPresentResult.DataBean) item;
        GlideUtils.disPlayCircleImage(context, "http://203.0.113.1:8080/marketshop/" + dataBean.getImg(), imageView);
        holder.setText(R.id.text_near_name, dataBean.getUsername());
        holder.setText(R.id.text_signature, dataBean.getPersonalSign());
        holder.setText(R.id.text_distance, dataBean.getDistance()+"km");
        holder.setText(R.id.text_age, dataBean.getAge()+"");
        // Only an exact match on the one male value picks the boy icon; any other string,
        // including an empty one, picks the girl icon. getSex() must not be null here.
        if (dataBean.getSex().equals("男")){
            holder.setImageResource(R.id.img_sex,R.drawable.icon_sex_boy);
        }else{
            holder.setImageResource(R.id.img_sex,R.drawable.icon_sex_girl);
        }
        // A code outside 0 to 3 matches no case, so the row keeps the visibility and labels its
        // recycled holder had from an earlier record.
        switch (dataBean.getIsMyFriend()){
            case 0://未添加好友，显示加好友按钮
                 holder.setViewVisiable(R.id.text_static, View.GONE);
                 holder.setViewVisiable(R.id.btn_send_paper, View.VISIBLE);
                 btn_send_paper.setText("加好友");
                 break;
            case 1://已申请，等待验证
                holder.setViewVisiable(R.id.text_static, View.VISIBLE);
                holder.setViewVisiable(R.id.btn_send_paper, View.GONE);
                holder.setText(R.id.text_static,"等待验证");
                break;
            case 2://对方加好友，需要去验证
                holder.setViewVisiable(R.id.text_static, View.GONE);
                holder.setViewVisiable(R.id.btn_send_paper, View.VISIBLE);
                btn_send_paper.setText("接受");
                break;
            case 3://好友
                holder.setViewVisiable(R.id.text_static, View.VISIBLE);
                holder.setViewVisiable(R.id.btn_send_paper, View.GONE);
                holder.setText(R.id.text_static,"已添加");
                break;
        }

        //跳转到赠送商品页面
        holder.setOnclickListener(R.id.btn_send_gift, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uid is turned into a string because the other arguments passed to
                // ShopMoreActivity.start are strings too.
                ShopMoreActivity.start(context,"-1","TA附近的",dataBean.getUid()+"");
            }
        });
        //添加好友，接受好友申请
        holder.setOnclickListener(R.id.btn_send_paper, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未添加这个好友
                if (dataBean.getIsMyFriend()==0){
                    // For example, a press in the row at adapter position 3 stores 2, which is the
                    // index that frendAddSuccess or addFrendSuccess later updates.
                    changePosition=holder.getAdapterPosition()-1;
                    FrendAddSendActivity.start(context,dataBean.getUid()+"",2);
                }else if (dataBean.getIsMyFriend()==2){
                    changePosition=holder.getAdapterPosition()-1;
                    // The callback receives the other user's uid, the current user's uid and
                    // holder.getPosition(). It must be set through setIaddFrendData first, or this
                    // call throws NullPointerException.
                    iAddFrendData.AddFrend(dataBean.getUid()+"",CurUser.getCurUser().getUid()+"",holder.getPosition());
                }
            }
        });
        //跳转到详情页面，好友传2，其余传4
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only accepted friends (code 3) open the detail page with mode 2. Codes 0, 1 and
                // 2 all pass 4, and any other code does nothing.
                switch (dataBean.getIsMyFriend()){
                    case 0:
                        PersentDetailActivity.start(context,dataBean.getUid()+"",4);
                        break;
                    case 1:
                        PersentDetailActivity.start(context,dataBean.getUid()+"",4);
                        break;
                    case 2:
                        PersentDetailActivity.start(context,dataBean.getUid()+"",4);
                        break;
                    case 3:
                        PersentDetailActivity.start(context,dataBean.getUid()+"",2);
                        break;
                }
            }
        });
    }

    /**
     * 添加好友成功
     */
    public void addFrendSuccess(){
        ((NearPresentResult.DataBean) getDatas().get(changePosition)).setIsMyFriend(3);
        // Setting the stored record to code 3 and redrawing every row turns that row's button into
        // the added label. It depends on changePosition having been set by an earlier button
        // press.
        notifyDataSetChanged();
    }
    /**
     * 申请添加好友成功
     */
    public void frendAddSuccess(){
        ((NearPresentResult.DataBean) getDatas().get(changePosition)).setIsMyFriend(1);
        // Code 1 turns that row's button into the waiting-for-verification label on the redraw.
        notifyDataSetChanged();
    }
    /**
     * This must be called before any code-2 button press, because that press calls the callback
     * directly.
     */
    public void setIaddFrendData(IAddFrendData iAddFrendData) {
        this.iAddFrendData = iAddFrendData;
    }

    /**
     * The hosting screen implements this to carry out the accept. Its arguments are the other
     * user's uid, the current user's uid and the row position.
     */
    public interface IAddFrendData{
        void AddFrend(String currFrendId, String authorid, int position);
    }
}
