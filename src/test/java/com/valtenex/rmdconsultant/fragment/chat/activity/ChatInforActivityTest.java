/*
 * Builds the group information screen with no extras, takes the head list's first view holder, and
 * rebinds it to a member whose image field is empty. It then checks that the image shows the
 * chat_placeholder drawable. Medicines.laidOut is applied first so that a holder at position 0 can
 * be found.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.GroupChatBean;
import com.valtenex.rmdconsultant.fragment.chat.adapter.ChatInforListAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A group chat's information: the row of its members' heads. */
@RunWith(RobolectricTestRunner.class)
public class ChatInforActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aMembersRowBoundToAHolderOfTheAddImageEntryShowsThePlaceholder() {
        ChatInforActivity screen = Robolectric.buildActivity(ChatInforActivity.class).setup().get();
        RecyclerView heads = Medicines.laidOut((RecyclerView) screen.findViewById(R.id.recyclerView_headlist));
        ChatInforListAdapter adapter = (ChatInforListAdapter) heads.getAdapter();
        // Null here would mean the head list has no laid-out row at position 0.
        ChatInforListAdapter.ViewHolder holder = (ChatInforListAdapter.ViewHolder) heads.findViewHolderForAdapterPosition(0);

        // Replacing the adapter's list entry and binding by hand, with no notify call, exercises
        // only the bind step for an entry whose image field is empty.
        adapter.list.set(0, new GroupChatBean("李明", ""));
        adapter.bindViewHolder(holder, 0);
        assertNotNull(holder.image_head.getDrawable());
        // The shadow records which resource the drawable was made from, so the placeholder is
        // identified by its resource id.
        assertEquals(R.drawable.chat_placeholder, shadowOf(holder.image_head.getDrawable()).getCreatedFromResId());
    }
}
