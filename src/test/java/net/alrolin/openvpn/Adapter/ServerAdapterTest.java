/*
 * Checks under Robolectric how ServerAdapter fills a Spinner from server names and reads it back.
 * The expected rows imply a name pattern: in "F03-PH-Gold 1" the text is the name from its eighth
 * character on, the badge is that text's first word in upper case, and the background and icon
 * come from drawables named after that word and after the code between the dashes.
 * showSpinnerBuildsServerRows covers building the rows and repeated calls, and
 * spinnerReadsAndSelection covers the read helpers and selection, before and after any adapter
 * exists.
 */
package net.alrolin.openvpn.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import nhubpro.vpn.ph.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Spinner spinner = new Spinner(context);
    private final String[] names = {"F03-PH-Gold 1", "F23-XX-Udp 1", "plain name 1"};

    /**
     * Builds the row at position with no recycled view, then checks both texts, the resource id
     * the l_cat background was loaded from, and the icon's resource id. A background of 0 skips
     * the background check.
     */
    private void assertRow(int position, String text, String badge, int background, int icon) {
        View row = spinner.getAdapter().getView(position, null, spinner);
        assertEquals(text, ((TextView) row.findViewById(R.id.spinner_item_txt)).getText().toString());
        assertEquals(badge, ((TextView) row.findViewById(R.id.category1_txt)).getText().toString());
        if (background != 0) {
            assertEquals(background, shadowOf(row.findViewById(R.id.l_cat).getBackground()).getCreatedFromResId());
        }
        ImageView image = row.findViewById(R.id.spinner_item_image);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showSpinnerBuildsServerRows() {
        ServerAdapter.show_spinner(context, spinner, names);

        // "F03-PH-Gold 1" drops its first seven characters to give "Gold 1", "Gold" gives the GOLD
        // badge and the gold background, and PH gives the ph icon.
        assertRow(0, "Gold 1", "GOLD", R.drawable.gold, R.drawable.ph);
        // XX has no icon drawable, so the row is expected to fall back to the platform's close
        // icon.
        assertRow(1, "Udp 1", "UDP", R.drawable.udpx, android.R.drawable.ic_menu_close_clear_cancel);
        // A name without the pattern still loses its first seven characters, "plain n", leaving
        // "ame 1", and the badge shows the whole name.
        assertRow(2, "ame 1", "plain name 1", 0, android.R.drawable.ic_menu_close_clear_cancel);

        SpinnerAdapter adapter = spinner.getAdapter();
        // The same names in a new array, and then null, both leave the same adapter instance in
        // place, so equal content is not rebuilt and null is ignored.
        ServerAdapter.show_spinner(context, spinner, names.clone());
        assertSame(adapter, spinner.getAdapter());
        ServerAdapter.show_spinner(context, spinner, null);
        assertSame(adapter, spinner.getAdapter());
    }

    @Test
    public void spinnerReadsAndSelection() {
        // With no adapter set yet, the reads are expected to give null, 0 and null rather than
        // throw.
        assertNull(ServerAdapter.get_spinner_list(spinner));
        assertEquals(0, ServerAdapter.get_spinner_count(spinner));
        assertNull(ServerAdapter.get_spinner_list_item(spinner, 0));

        ServerAdapter.show_spinner(context, spinner, names);
        assertArrayEquals(names, ServerAdapter.get_spinner_list(spinner));
        assertEquals(3, ServerAdapter.get_spinner_count(spinner));
        assertEquals("F23-XX-Udp 1", ServerAdapter.get_spinner_list_item(spinner, 1));

        ServerAdapter.set_spinner_selected_item(spinner, "plain name 1");
        assertEquals("plain name 1", ServerAdapter.get_spinner_selected_item(spinner));
        // A null and an absent name are both expected to leave the selection on the last match.
        ServerAdapter.set_spinner_selected_item(spinner, null);
        ServerAdapter.set_spinner_selected_item(spinner, "F99-ZZ-Absent 1");
        assertEquals("plain name 1", ServerAdapter.get_spinner_selected_item(spinner));
    }
}
