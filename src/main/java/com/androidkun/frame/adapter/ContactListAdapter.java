/*
 * Flattens a list of contacts into RecyclerView rows: a letter header row before each run of
 * contacts that share the same first head letter, then one row per contact. No position table is
 * stored, so each method walks the whole list again to work out what a row is. getItemCount counts
 * headers plus contacts. isPersion maps a row position to a contact, or to null for a header.
 * getLetterPosition finds the row of a letter's header. The list must already be grouped by head
 * letter, because a letter that comes back after another letter starts a second header.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.entity.ContactBean;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes for the two kinds of row; getItemViewType and onCreateViewHolder must agree
     * on this pair.
     */
    private static int TYPE_LETTER = 1;
    private static int TYPE_PERSON = 2;
    private List<ContactBean> listBeans;
    private Context context;

    public ContactListAdapter(Context context,List<ContactBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getItemCount() {
        // Adds one header each time the head letter differs from the previous contact's, plus one
        // row for each contact; letters A, A, B give 2 headers + 3 contacts = 5 rows. A null or
        // empty list gives 0.
        int sum = 0;
        if (listBeans!=null&&listBeans.size()!=0){
            String curHearValue = "";
            for (ContactBean contactBean : listBeans) {
                if (!curHearValue.equals(contactBean.getFirstHeadLetter())) {
                    sum++;
                    curHearValue = contactBean.getFirstHeadLetter();
                }
                sum++;
            }
        }
        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are exactly the positions for which isPersion returns null.
        return (isPersion(position) != null) ? TYPE_PERSON : TYPE_LETTER;
    }

    /**
     * Repeats the counting walk with pos starting at -1, so the first header lands on 0. It
     * returns the contact at that row, or null when the row is a header or lies past the end. For
     * A, A, B: 0 is a header, 1 and 2 are the A contacts, 3 is a header, 4 is the B contact. Every
     * call is linear in the list size.
     */
    public ContactBean isPersion(int position) {
        int pos = -1;
        String curHearValue = "";
        for (ContactBean bean : listBeans) {
            if (!curHearValue.equals(bean.getFirstHeadLetter())) {
                pos++;
                curHearValue = bean.getFirstHeadLetter();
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

    public int getLetterPosition(String letter) {
        // The index uses "#" for the group stored under the "…" head letter, so the letter is
        // translated before comparing; onBindViewHolder turns it back for display.
        if (letter.equals("#"))
            letter = "…";
        String curHearValue = "";
        int position = -1;
        for (ContactBean bean : listBeans) {
            if (!curHearValue.equals(bean.getFirstHeadLetter())) {
                position++;
                curHearValue = bean.getFirstHeadLetter();
                if (letter.equals(curHearValue.toString())) {
                    return position;
                }
            }
            position++;
        }
        // Returned when no contact has the letter, or when the list is empty.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_LETTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contactlist_letter, parent, false);
            holder = new ContactListAdapter.LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contactlist_item, parent, false);
            holder = new ContactListAdapter.PersonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null result marks a header row. Its text is taken from the contact at the next
        // position, which is the first one in that letter's run.
        ContactBean bean = isPersion(position);
        if (bean == null) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            String head = isPersion(position + 1).getFirstHeadLetter();
            if (head.equals("…"))
                head = "#";
            letterViewHolder.textLetter.setText(head);
        } else {
            PersonViewHolder personViewHolder = (PersonViewHolder) holder;
            personViewHolder.contact_title.setText(bean.getTitle());
        }
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView contact_title;
        public PersonViewHolder(View view) {
            super(view);
            contact_title = (TextView) view.findViewById(R.id.contact_title);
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
