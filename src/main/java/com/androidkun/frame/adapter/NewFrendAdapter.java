/*
 * Binds friend-request records to rows and tells outgoing requests from incoming ones by comparing
 * the current user's uid with the record's visitUid. Outgoing rows show a status label taken from
 * visitStatus. Incoming rows show the request text and, while visitedStatus is 1, an accept
 * button. Pressing accept stores the row in changePosition and passes both uids to the
 * IAddFrendData callback; addFrendSuccess then sets visitedStatus to 2 and redraws. A row tap
 * opens PersentDetailActivity for the other party, with mode 4 while the request is pending and 2
 * afterwards.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.result.NewFrendResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class NewFrendAdapter extends BaseAdapter {

    /**
     * This is an index into getDatas() for the last row whose accept was pressed, and it is -1
     * before any press; addFrendSuccess reads it.
     */
    private int changePosition=-1;

    // 接受好友申请的回调，交给activity处理
    private IAddFrendData iAddFrendData;

    public NewFrendAdapter(Context context, List<NewFrendResult.DataBean> dataBeen) {
        super(context, R.layout.layout_new_frend_item, dataBeen);
    }

    @Override
    public void convert(final ViewHolder holder, Object item) {
     final NewFrendResult.DataBean dataBean = (NewFrendResult.DataBean) item;
     holder.setText(R.id.text_frend_name,dataBean.getUserName());
     ImageView imageView=(ImageView)holder.itemView.findViewById(R.id.img_near_head);
     GlideUtils.disPlay(context, "http://203.0.113.1:8080/marketshop/"+dataBean.getImg(),imageView);
     Button btn_add_frend=(Button)holder.itemView.findViewById(R.id.btn_add_frend);
     TextView text_statue=(TextView)holder.itemView.findViewById(R.id.text_statue);
     // visitUid is turned into a string before the comparison, and CurUser.getCurUser().getUid()
     // must not be null for equals to run.
     if (CurUser.getCurUser().getUid().equals(dataBean.getVisitUid()+"")) {//我申请加好友
          btn_add_frend.setVisibility(View.GONE);
          text_statue.setVisibility(View.VISIBLE);
          holder.setText(R.id.text_paper_content,"");
         // visitStatus 1 shows the waiting label; any other value shows the added label.
         if (dataBean.getVisitStatus()==1){
             text_statue.setText("等待验证");
         }else{
             text_statue.setText("已添加");
         }
      }else{//别人申请加我好友
         // Request text is shown only for incoming requests; an outgoing row clears it above.
         holder.setText(R.id.text_paper_content,dataBean.getContent());
         // While visitedStatus is 1, the request is still open, so the accept button replaces the
         // label. Once addFrendSuccess has set 2, the row shows the added label instead.
         if (dataBean.getVisitedStatus()==1){
             btn_add_frend.setVisibility(View.VISIBLE);
             text_statue.setVisibility(View.GONE);
         }else{
             btn_add_frend.setVisibility(View.GONE);
             text_statue.setVisibility(View.VISIBLE);
             text_statue.setText("已添加");
         }
     }


        holder.setOnclickListener(R.id.btn_add_frend, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same one-row offset as in other adapters; iAddFrendData must be set via
                // setIaddFrendData first.
                changePosition=holder.getAdapterPosition()-1;
                // The requester's uid is passed first and the receiving user's uid second, which
                // matches the argument order NearPersentAdapter uses for the same callback.
                iAddFrendData.AddFrend(dataBean.getVisitUid()+"",dataBean.getVisitedUid()+"",holder.getPosition());
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap always opens the other party: visitedUid when the current user sent the
                // request, visitUid when they received it.
                if (CurUser.getCurUser().getUid().equals(dataBean.getVisitUid()+"")) {//我申请加好友
                    if(dataBean.getVisitStatus()==1){//等待验证
                        PersentDetailActivity.start(context,dataBean.getVisitedUid()+"",4);
                    }else{
                        PersentDetailActivity.start(context,dataBean.getVisitedUid()+"",2);
                    }
                }else{//别人申请加我好友
                    if (dataBean.getVisitedStatus()==1){//待验证
                        PersentDetailActivity.start(context,dataBean.getVisitUid()+"",4);
                    }else{
                        PersentDetailActivity.start(context,dataBean.getVisitUid()+"",2);
                    }
                }
            }
        });
    }

    /**
     * Marks the stored row with visitedStatus 2 and redraws, which turns its accept button into
     * the added label. Call it only after an accept press has set changePosition.
     */
    public void addFrendSuccess(){
        ((NewFrendResult.DataBean) getDatas().get(changePosition)).setVisitedStatus(2);
        notifyDataSetChanged();
    }

    /**
     * The hosting screen implements this to carry out the accept, and it is set with
     * setIaddFrendData.
     */
    public interface IAddFrendData{
        void AddFrend(String currFrendId, String authorid, int position);
    }
    public void setIaddFrendData(IAddFrendData iAddFrendData) {
        this.iAddFrendData = iAddFrendData;
    }
}
