/*
 * Shows a friend list in a RecyclerView grouped under letter headers. It uses the same row mapping
 * as the contact list, but each header letter is computed from the username through
 * CommUtils.getLetter on every walk. Friend rows show name, age, avatar and a sex icon. What a tap
 * on a friend does depends on the isChoose flag given at construction. In choose mode it hands the
 * friend back through the current user and EventBus, then finishes the hosting Activity. Otherwise
 * it opens the friend's detail page. Friends with the same letter must be next to each other in
 * the list.
 */
package com.androidkun.frame.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.result.MyFrendListResult;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int TYPE_LETTER = 1;
    private static int TYPE_PERSON = 2;
    private List<MyFrendListResult.DataBean> listBeans;
    private Context context;
    /**
     * True when the list is opened to pick a friend rather than to browse it; it decides what a
     * tap on a row does.
     */
    private boolean isChoose;

    public FrendListAdapter(Context context, List<MyFrendListResult.DataBean> listBeans, boolean isChoose) {
        this.context = context;
        this.listBeans = listBeans;
        this.isChoose = isChoose;
    }

    @Override
    public int getItemCount() {
        // A header is counted whenever the computed letter differs from the previous friend's.
        // Names giving letters B, B, C make 2 headers + 3 friends = 5 rows. A null or empty list
        // gives 0.
        int sum = 0;
        if (listBeans != null && listBeans.size() != 0) {
            String curHearValue = "";
            for (MyFrendListResult.DataBean contactBean : listBeans) {
                if (!curHearValue.equals(CommUtils.getLetter(contactBean.getUsername()))) {
                    sum++;
                    curHearValue = CommUtils.getLetter(contactBean.getUsername());
                }
                sum++;
            }
        }
        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        return (isPersion(position) != null) ? TYPE_PERSON : TYPE_LETTER;
    }

    /**
     * Maps a row position to a friend, or to null for a header row or a position past the end, by
     * repeating the counting walk with pos starting at -1. getLetter runs again on every pass, so
     * it must return the same letter for the same name, or headers will not line up with
     * getItemCount.
     */
    public MyFrendListResult.DataBean isPersion(int position) {
        int pos = -1;
        String curHearValue = "";
        for (MyFrendListResult.DataBean bean : listBeans) {
            if (!curHearValue.equals(CommUtils.getLetter(bean.getUsername()))) {
                pos++;
                curHearValue = CommUtils.getLetter(bean.getUsername());
                if (position == pos) {
                    return null;
                }
            }
            pos++;
            if (position == pos) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the row of the header for an index letter, or -1 when no friend has that letter. "#"
     * is looked up as the "…" letter.
     */
    public int getLetterPosition(String letter) {
        if (letter.equals("#"))
            letter = "…";
        String curHearValue = "";
        int position = -1;
        for (MyFrendListResult.DataBean bean : listBeans) {
            if (!curHearValue.equals(CommUtils.getLetter(bean.getUsername()))) {
                position++;
                curHearValue = CommUtils.getLetter(bean.getUsername());
                if (letter.equals(curHearValue.toString())) {
                    return position;
                }
            }
            position++;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_LETTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contactlist_letter, parent, false);
            holder = new FrendListAdapter.LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frendlist_item, parent, false);
            holder = new FrendListAdapter.PersonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyFrendListResult.DataBean bean = isPersion(position);
        if (bean == null) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            // The header's letter is read from the friend at the following position, the first one
            // in its group; a "…" letter is shown as "#".
            String head = CommUtils.getLetter(isPersion(position + 1).getUsername());
            if (head.equals("…"))
                head = "#";
            letterViewHolder.textLetter.setText(head);
        } else {
            PersonViewHolder personViewHolder = (PersonViewHolder) holder;
            personViewHolder.contact_usename.setText(bean.getUsername());
            L.w("userName:"+bean.getUsername());
            // Adding an empty string turns the age into a String, so setText shows it as text
            // whatever type getAge returns.
            personViewHolder.text_age.setText(bean.getAge()+"");
            // The avatar address is the server's base path followed by the friend's image path.
            GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + bean.getImg(), personViewHolder.img_contact);
            // Only an exact match with the fixed sex value picks the boy icon; every other value,
            // including an empty one, gets the girl icon.
            if (bean.getSex().equals("男")) {
                personViewHolder.img_sex.setImageResource(R.drawable.icon_boy);
            } else {
                personViewHolder.img_sex.setImageResource(R.drawable.icon_gril);
            }

            // A new listener is set on every bind, so a recycled row acts on the friend it now
            // shows.
            personViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In choose mode the chosen id is stored on the current user and also posted
                    // as the chosen friend. The context must be an Activity here, as it is finished
                    // to return to the caller.
                    if (isChoose) {
                        CurUser.getCurUser().setChooseFrendId(bean.getUid() + "");
                        EventMessage eventMessage = new EventMessage(EventMessage.TYPE_CHOOSE_FREND);
                        eventMessage.setData(bean.getUid() + "");
                        EventBus.getDefault().post(eventMessage);
                        ((Activity) context).finish();

                    } else {
                        // Opens the detail page in mode 2 with the uid as a string; this is the
                        // same mode the nearby map list uses when isMyFriend is 3.
                        PersentDetailActivity.start(context, bean.getUid() + "", 2);
                    }
                }
            });
        }
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView contact_usename;
        TextView text_age;
        ImageView img_contact;
        ImageView img_sex;

        public PersonViewHolder(View view) {
            super(view);
            contact_usename = (TextView) view.findViewById(R.id.contact_usename);
            text_age = (TextView) view.findViewById(R.id.text_age);
            img_contact = (ImageView) view.findViewById(R.id.img_contact);
            img_sex = (ImageView) view.findViewById(R.id.img_sex);
        }
    }

    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        TextView textLetter;

        public LetterViewHolder(View view) {
            super(view);
            textLetter = (TextView) view.findViewById(R.id.first_alpha);
        }
    }
}
