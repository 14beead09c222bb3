package com.obvidor.neo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvidor.neo.data.CacheEntry;
import com.obvidor.neo.helper.AppUtils;
import com.obvidor.neo.model.Config;
import com.obvidor.neo.model.Episode;

import org.junit.Test;

import java.util.Date;

public class BrowseTest extends AppHarness {

    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static void focus(ListView list, int position) {
        list.getOnItemSelectedListener().onItemSelected(list, null, position, 0);
        idle();
    }

    /** Enter opens the dialog; a type-1 bouquet loads its channels with their EPG rows. */
    @Test
    public void enterOpensDialogAndBouquetLoadsChannels() {
        VolkaPlayer player = startPlayer("1111");
        press(player, KeyEvent.KEYCODE_ENTER);
        assertEquals(2, player.bouquetList.getAdapter().getCount());

        click(player.bouquetList, 0);
        assertEquals(View.VISIBLE, player.channelList.getVisibility());
        assertEquals(3, player.channelList.getAdapter().getCount());
        View row = player.channelList.getAdapter().getView(0, null, player.channelList);
        assertEquals("Volka Une", ((TextView) row.findViewById(R.id.dlg_name_chaine)).getText().toString());
        assertNotEquals("", ((TextView) row.findViewById(R.id.dlg_epg_current)).getText().toString());
    }

    /** Loaded bouquets and channels reach the lists that the adapters show only on the UI thread. */
    @Test
    public void loadedListsChangeOnlyOnUiThread() {
        VolkaPlayer player = startPlayer("1111");
        press(player, KeyEvent.KEYCODE_ENTER);
        ListView bouquets = player.bouquetList;
        bouquets.performItemClick(bouquets.getAdapter().getView(1, null, bouquets), 1, 0);
        assertEquals("Sports", ((Config) bouquets.getAdapter().getItem(1)).name);
        idle();
        bouquets.performItemClick(bouquets.getAdapter().getView(0, null, bouquets), 0, 0);
        assertEquals("Volka Une", ((Episode) player.channelList.getAdapter().getItem(0)).getName());
        idle();
        assertEquals("Foot Direct", ((Episode) player.channelList.getAdapter().getItem(0)).getName());
    }

    /** A type-2 bouquet opens its sub-bouquets; the back button restores the cached main list. */
    @Test
    public void subBouquetsAndBackButton() {
        VolkaPlayer player = startPlayer("1111");
        press(player, KeyEvent.KEYCODE_ENTER);
        click(player.bouquetList, 1);
        assertEquals("Football", ((Config) player.bouquetList.getAdapter().getItem(0)).name);
        assertEquals(View.VISIBLE, player.bouquetBackButton.getVisibility());

        player.bouquetBackButton.performClick();
        assertEquals("Sports", ((Config) player.bouquetList.getAdapter().getItem(1)).name);
        assertEquals(View.GONE, player.bouquetBackButton.getVisibility());
        assertEquals(0, player.channelList.getAdapter().getCount());
    }

    /** A focused channel shows its EPG panel; one cached over 5 minutes ago reloads the bouquet instead. */
    @Test
    public void focusedChannelShowsEpgOrReloadsWhenStale() {
        VolkaPlayer player = startPlayer("1111");
        press(player, KeyEvent.KEYCODE_ENTER);
        click(player.bouquetList, 0);
        focus(player.channelList, 1);
        assertEquals(View.VISIBLE, player.dialogEpgLayout.getVisibility());
        assertEquals("Volka Info", player.dialogChannelName.getText().toString());

        Episode stale = (Episode) player.channels.get(2);
        ((CacheEntry) AppUtils.cache.get(stale.getName())).cachedAt = new Date(System.currentTimeMillis() - 6 * 60000);
        player.channels.clear();
        player.channels.add(stale);
        focus(player.channelList, 0);
        assertEquals(3, player.channels.size());
    }
}
