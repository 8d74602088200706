/*
 * Checks how the contacts screen groups phone contacts under index letters, using a contacts
 * provider that serves NAMES instead of the phone's. The screen is built directly with
 * Robolectric, with no login or server. rows then binds every adapter position to read the whole
 * list, on screen or not, and the letter index is touched at the band of its last entry, "#", to
 * check that the list scrolls down to the last row.
 */
package com.androidkun.frame.frame;

import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.PhoneListActivity;
import com.androidkun.frame.view.LetterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The letters names go under: the phone's contacts, grouped by the initial of each name. */
@RunWith(RobolectricTestRunner.class)
public class ContactLettersTest {

    /**
     * The names mix Chinese names, a lowercase Latin name, a name starting with a digit and two A
     * names, one Latin and one Chinese.
     */
    private static final String[] NAMES = {"张伟", "李娜", "bob", "王芳", "阿强", "123号", "Amy", "欧阳明", "陈静"};

    @Test
    public void chineseNamesGoUnderTheirPinyinInitialOthersUnderHash() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AppTest.Contacts(NAMES));
        PhoneListActivity screen = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview_contact);
        // Within A the Latin name comes first; lowercase "bob" goes under B; the digit-led name
        // goes under "#", placed last; 17 rows in all, positions 0 to 16.
        assertEquals(Arrays.asList("A", "Amy", "阿强", "B", "bob", "C", "陈静", "L", "李娜", "O", "欧阳明",
                "W", "王芳", "Z", "张伟", "#", "123号"), rows(list));

        // the index's "#" brings up the names that start with no letter, the last rows
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Before the index is touched the last row, position 16, is off screen.
        assertTrue(layout.findLastVisibleItemPosition() < 16);
        LetterView letters = screen.findViewById(R.id.id_letterview);
        // 26 letters plus "#" make 27 bands; 26.5 / 27 is the middle of the last, for example y =
        // 530 for a height of 540.
        float y = letters.getHeight() * 26.5f / 27;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(16, layout.findLastVisibleItemPosition());
    }

    /** Every row the list shows, in order: each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position of that position's view type reads off-screen rows too,
            // which the visible views alone would miss.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView;
            // Header and name rows use different layouts, so whichever of the two text ids the
            // view has is read.
            TextView t = v.findViewById(R.id.contact_title) != null ? v.findViewById(R.id.contact_title)
                    : v.findViewById(R.id.first_alpha);
            out.add(t.getText().toString());
        }
        return out;
    }
}
