/*
 * Reads and sets the contents and selection of a Spinner that is expected to hold an ArrayAdapter
 * of Strings, and supplies the adapter that draws its rows. The static helpers treat a spinner
 * with no adapter as empty or unselected. The exception is set_spinner_selected_item, which needs
 * an adapter to be present. show_spinner compares a new item array with what the spinner holds,
 * using get_spinner_list, and installs a HarliesAdapter only when something changed. That adapter
 * builds each row from the item string alone: a tier tag picks the badge text and its background,
 * a dash-bounded code picks the flag icon, and the text after the first seven characters becomes
 * the name.
 */
package net.alrolin.openvpn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import nhubpro.vpn.ph.R;

/**
 * Has no fields and only static members, so no state is kept between calls. Each helper reads the
 * spinner's current adapter afresh, which means the result always reflects whatever adapter was
 * installed last.
 */
public class ServerAdapter {

    /**
     * Copies the spinner's items into a new array, in adapter order. It returns null when the
     * spinner has no adapter and an empty array when the adapter holds no items, so callers can
     * tell those two cases apart. The adapter is assumed to be an ArrayAdapter of Strings. Any
     * other adapter class fails the cast at runtime.
     */
    public static String[] get_spinner_list(Spinner spinner) {
        // Generic types are erased, so this cast checks only that the adapter is an ArrayAdapter.
        // An ArrayAdapter holding non-String items gets past this line. It fails later, with a
        // ClassCastException, when one of its items is stored into the String array.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
        // Tested before getCount, so a spinner that never got an adapter yields null rather than a
        // NullPointerException. show_spinner relies on this null to know that it must install an
        // adapter.
        if (adapter == null)
            return null;
        // The count is read once and sizes the array, so the copy has exactly the adapter's length
        // at this moment. A count of 0 gives a zero-length array, and the loop body never runs.
        int count = adapter.getCount();
        String[] list = new String[count];
        // Positions run from 0 to count minus 1, the same as the adapter's own indexing, so
        // list[i] is the entry at spinner position i.
        for (int i = 0; i < count; i++)
            list[i] = adapter.getItem(i);

        // The array is allocated here on every call, so changing it leaves the spinner alone. For
        // example, an adapter holding "F01-US-Alpha" and "F02-JP-Beta" yields an array of length 2
        // with those two strings in that order.
        return list;
    }

    /**
     * Returns 0 both when there is no adapter and when the adapter is empty.
     */
    public static int get_spinner_count(Spinner spinner) {
        // Same erased cast as in get_spinner_list. Items are never read here, so an adapter whose
        // items are not Strings does not fail in this method.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
        if (adapter == null)
            return 0;

        // Forwards getCount unchanged. For a HarliesAdapter this is the length of the array passed
        // to its constructor.
        return adapter.getCount();
    }

    /**
     * Returns null only when there is no adapter. An index outside 0 to count minus 1 is passed
     * straight to the adapter, which throws.
     */
    public static String get_spinner_list_item(Spinner spinner, int index) {
        // Same erased cast as above. The item at index is checked as a String only when it is
        // returned, so an item that is not a String fails at that point.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
        if (adapter == null)
            return null;

        // For a HarliesAdapter this goes through its getItem override, which only delegates. The
        // result is therefore the raw item string with its seven-character prefix, not the
        // shortened name shown on screen.
        return adapter.getItem(index);
    }

    /**
     * Returns null when nothing is selected. A selected item that is not a String fails the cast.
     */
    public static String get_spinner_selected_item(Spinner spinner) {
        // Casting null to String is allowed, so a null reported by the spinner passes through
        // unchanged. set_spinner_selected_item handles that null before it compares anything.
        return (String)spinner.getSelectedItem();
    }

    /**
     * Selects the entry equal to cond. It does nothing when cond is null or is already the
     * selected item. The loop does not stop at the first match, so with duplicate entries the last
     * equal index is selected. If nothing matches, the current selection is left unchanged. Unlike
     * the getters above, this assumes the spinner already has an adapter.
     */
    public static void set_spinner_selected_item(Spinner spinner, String cond) {
        // Returns before the adapter is touched, so a null argument never fails, even on a spinner
        // with no adapter.
        if (cond == null)
            return;

        // A null selection skips the equality test below and goes straight on to the scan of the
        // adapter.
        String str = get_spinner_selected_item(spinner);
        if (str != null) {
            // For example, with "F02-JP-Node" selected and cond also "F02-JP-Node", the method
            // returns here without reading the adapter or calling setSelection.
            if (cond.equals(str))
                return;
        }

        // Relies on the spinner already having an adapter. A spinner with none fails at getCount.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
        // The count is read once. The loop then visits every position from 0 to count minus 1, and
        // it keeps going after a match.
        int count = adapter.getCount();
        // Each equal entry triggers its own setSelection call. With duplicates, the selection can
        // be set more than once before the loop ends.
        for (int i = 0; i < count; i++) {
            // str is reused from the selection check above and now holds each adapter entry in
            // turn. A null entry never matches, because equals is called on cond rather than on
            // the entry.
            str = adapter.getItem(i);
            // Worked example: entries "A", "B", "A" with "B" selected and cond "A". At i=0
            // position 0 is selected, and at i=2 position 2 is selected, so position 2 is the one
            // left selected.
            if (cond.equals(str))
                spinner.setSelection(i);
        }
    }

    /**
     * Installs a new HarliesAdapter only when the items actually differ from the current ones.
     * Calling setAdapter replaces the adapter and can reset the selection, so skipping it for an
     * identical array keeps what the user picked. A null array leaves the spinner untouched.
     */
    public static void show_spinner(Context context, final Spinner spinner, String[] array_item) {
        // Returning here also leaves any current adapter in place, so a null array never clears
        // the list.
        if (array_item == null)
            return;

        // Null means the spinner has no adapter yet. The comparison is then skipped, and a
        // HarliesAdapter is installed below.
        String[] list = get_spinner_list(spinner);
        if (list != null) {
            // Arrays.equals compares element by element, in order. The same names in a different
            // order count as a change and cause the adapter to be replaced.
            if (Arrays.equals(array_item, list))
                return;
        }

        // Every call that reaches this line builds a new HarliesAdapter from array_item and drops
        // the previous adapter, even when most items match. For example, current items
        // "F01-US-Alpha" and a new array of "F01-US-Alpha" and "F02-JP-Beta" differ in length, so
        // the adapter is replaced.
        spinner.setAdapter(new HarliesAdapter(context, array_item));
    }

    /**
     * Adapter for server names whose strings encode a tier tag, a country code and a display name.
     * The array is passed to ArrayAdapter, which wraps it as a fixed-size list, so add and remove
     * on this adapter throw UnsupportedOperationException. Use show_spinner with a new array to
     * change the items.
     */
    public static class HarliesAdapter extends ArrayAdapter<String> {

        /**
         * Every item must be a non-null String of at least seven characters, because getCustomView
         * calls substring(7) on it when its row is drawn. A null item throws NullPointerException
         * there, and a shorter item throws StringIndexOutOfBoundsException. An item of exactly
         * seven characters shows an empty name.
         */
        public HarliesAdapter(Context context, String statArray[]) {
            // R.layout.spinner_item is given to the superclass, but both view methods below build
            // their rows through getCustomView. That layout is what actually appears on screen.
            super(context, R.layout.spinner_item, statArray);
        }

        /**
         * Overridden only to return String. The position is passed on unchanged to ArrayAdapter,
         * so a position outside 0 to count minus 1 throws there.
         */
        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        /**
         * The drop-down list and the closed spinner share one row layout, so an entry looks the
         * same in both places.
         */
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // position indexes the full item array. getCustomView inflates anew, so each entry of
            // the open list is rebuilt every time it is drawn.
            return getCustomView(position, cnvtView, prnt);
        }
        /**
         * Used for the closed spinner. pos is the selected entry's position, so the closed spinner
         * shows the same name, badge and icon as that entry in the list.
         */
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Builds one row for both the closed spinner and its drop-down list. It inflates a fresh
         * view on every call and never reuses convertView, so nothing from a previous item can
         * carry over into the row. The cost is one inflation per row shown. Passing the parent
         * with attachToRoot false lets the layout params of spinner_item apply without adding the
         * row to the parent.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // Uses the context passed to the constructor, so the row's resources are resolved
            // against that context.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The inflated layout must contain the four ids looked up next. findViewById returns
            // null for an id that is absent, and the setText, setBackgroundResource or
            // setImageResource calls below would then throw NullPointerException.
            View mySpinner = inflater.inflate(R.layout.spinner_item, parent, false);
            TextView main_text = mySpinner.findViewById(R.id.spinner_item_txt);
            // The icon is set twice for every row: first to a neutral system icon, then by the
            // country chain. The neutral icon and the fallback both come from android.R, not from
            // the app's own drawables.
            ImageView left_icon = mySpinner.findViewById(R.id.spinner_item_image);
            // The background changes only when a tier tag matches. An item with no tag keeps
            // whatever background spinner_item declares. The row is freshly inflated, so no
            // earlier row's background can carry over.
            LinearLayout left_layout = mySpinner.findViewById(R.id.l_cat);
            TextView category_text = mySpinner.findViewById(R.id.category1_txt);

            // The same item string drives all three parts of the row: the main text, the category
            // badge and the flag icon.
            String country2 = getItem(position);
            // The displayed name skips the leading 7-character code prefix
            main_text.setText(country2.substring(7));

            // The badge shows the whole raw item by default and keeps it only when none of the
            // tags below match. A matched tag replaces this text.
            category_text.setText(country2);

            // The tags are tested in order with contains, not startsWith, so a tag anywhere in the
            // item counts. If an item holds more than one tag, the first branch that matches wins.
            // "FF-" is checked last, so any numbered tag in the same item takes priority over it.
            if (country2.contains("F01-")) {
                // Example: "F01-US-Alpha" shows the name "Alpha", the badge "BRONZE" on the bronze
                // background, and the icon for "-US-". By contrast, "X00-US-Alpha" matches no tag.
                // It shows the same name and icon, but its badge holds the whole string
                // "X00-US-Alpha" and the background stays as inflated.
                left_layout.setBackgroundResource(R.drawable.bronze);
                category_text.setText("BRONZE");
            }
            else if (country2.contains("F02-")) {
                // contains does not anchor at the start, so a tag is found wherever it sits in the
                // item, including inside the display name after the prefix. Each numbered tag ends
                // in a hyphen, so "F02-" does not match "F020" or "F02X".
                left_layout.setBackgroundResource(R.drawable.silver);
                category_text.setText("SILVER");
            }

            else if (country2.contains("F03-")) {
                // Numbered tags cannot shadow one another. "F03-" does not occur inside "F13-" or
                // "F23-", because the character before the 3 differs. Each item's tier therefore
                // depends only on which tags it contains.
                left_layout.setBackgroundResource(R.drawable.gold);
                category_text.setText("GOLD");
            }
            else if (country2.contains("F04-")) {
                // Every branch sets the badge text and the background as a pair. Changing a tier
                // means editing both lines, because nothing derives one from the other.
                left_layout.setBackgroundResource(R.drawable.gx);
                category_text.setText("GAMING");
            }
            else if (country2.contains("F05-")) {
                left_layout.setBackgroundResource(R.drawable.smartx);
                category_text.setText("SMART");
            }
            else if (country2.contains("F06-")) {
                left_layout.setBackgroundResource(R.drawable.tntx);
                category_text.setText("TNT");
            }
            else if (country2.contains("F07-")) {
                left_layout.setBackgroundResource(R.drawable.gtmx);
                category_text.setText("GTM");
            }
            else if (country2.contains("F08-")) {
                left_layout.setBackgroundResource(R.drawable.smtntx);
                category_text.setText("SMART\u2022TNT");
            }
            else if (country2.contains("F09-")) {
                // F09 uses the same vipx background as F19 further down, so these two tiers differ
                // only in their badge text.
                left_layout.setBackgroundResource(R.drawable.vipx);
                category_text.setText("SMART\u2022GTM");
            }
            else if (country2.contains("F11-")) {
                left_layout.setBackgroundResource(R.drawable.thaix);
                category_text.setText("THAILAND");
            }
            else if (country2.contains("F12-")) {
                left_layout.setBackgroundResource(R.drawable.brazil);
                category_text.setText("BRAZIL");
            }
            else if (country2.contains("F13-")) {
                left_layout.setBackgroundResource(R.drawable.mtnx);
                category_text.setText("AFRICA");
            }
            else if (country2.contains("F14-")) {
                left_layout.setBackgroundResource(R.drawable.allx);
                category_text.setText("GLOBAL");
            }
            else if (country2.contains("F15-")) {
                // Tier and country are decided independently. No tier branch touches left_icon, so
                // every item goes through the country chain below, whatever its tag.
                left_layout.setBackgroundResource(R.drawable.donator);
                category_text.setText("DONATOR");
            }
            else if (country2.contains("F16-")) {
                left_layout.setBackgroundResource(R.drawable.sharer);
                category_text.setText("SHARER");
            }
            else if (country2.contains("F17-")) {
                left_layout.setBackgroundResource(R.drawable.community);
                category_text.setText("COMMUNITY");
            }
            else if (country2.contains("F18-")) {
                left_layout.setBackgroundResource(R.drawable.premiumx);
                category_text.setText("PREMIUM");
            }
            else if (country2.contains("F19-")) {
                left_layout.setBackgroundResource(R.drawable.vipx);
                category_text.setText("VIP");
            }
            else if (country2.contains("F20-")) {
                left_layout.setBackgroundResource(R.drawable.privatex);
                category_text.setText("PRIVATE");
            }
            else if (country2.contains("F21-")) {
                // F21 reuses gtmx from F07, and F22 below reuses bronze from F01. The background
                // alone does not identify a tier; the badge text does.
                left_layout.setBackgroundResource(R.drawable.gtmx);
                category_text.setText("INDONESIA");
            }
            else if (country2.contains("F22-")) {
                left_layout.setBackgroundResource(R.drawable.bronze);
                category_text.setText("VIETNAM");
            }
            else if (country2.contains("F23-")) {
                left_layout.setBackgroundResource(R.drawable.udpx);
                category_text.setText("UDP");
            }
            else if (country2.contains("F24-")) {
                left_layout.setBackgroundResource(R.drawable.solo);
                category_text.setText("CREATE");
            }
            else if (country2.contains("F25-")) {
                left_layout.setBackgroundResource(R.drawable.ntflx);
                category_text.setText("NETFLIX");
            }
            else if (country2.contains("F26-")) {
                // F26 shares the donator background with F15. Its badge uses the bullet character
                // U+2022 as a separator, as the F08, F09 and F27 badges do.
                left_layout.setBackgroundResource(R.drawable.donator);
                category_text.setText("PH\u2022IWANT");
            }
            else if (country2.contains("F27-")) {
                left_layout.setBackgroundResource(R.drawable.freemiumx);
                category_text.setText("NO\u2022LOAD");
            }
            else if (country2.contains("FF-")) {
                // contains searches the whole string, so "FF-" also matches text in the display
                // name. "X00-US-OFF-PEAK" holds no numbered tag, but it contains "FF-", so it gets
                // the FREE badge and background.
                left_layout.setBackgroundResource(R.drawable.freex);
                category_text.setText("FREE");
            }
            // Start from a neutral icon before the country lookup. Every branch of the chain below
            // replaces it, including the final else.
            left_icon.setImageResource(android.R.drawable.ic_menu_view);
            // Country codes are matched only with a dash on each side, such as "-PH-". This keeps
            // a tier tag like "F03-" or text inside the display name from being read as a country.
            // In "F03-PH-Server1" only "-PH-" matches. The first code found in this chain wins,
            // and an item with no listed code gets the clear/cancel icon from the final else.
            if(country2.contains("-AM-")) {
                // The opening codes run AM, AL, AO, AG, AF, AE, AD, AR rather than in letter
                // order. From AT onward the chain is alphabetical. Reordering changes nothing
                // except for items that hold two listed codes.
                left_icon.setImageResource(R.drawable.am);
            } else if(country2.contains("-AL-")) {
                left_icon.setImageResource(R.drawable.al);
            } else if(country2.contains("-AO-")) {
                left_icon.setImageResource(R.drawable.ao);
            }else if(country2.contains("-AG-")) {
                left_icon.setImageResource(R.drawable.ag);
            }else if(country2.contains("-AF-")) {
                left_icon.setImageResource(R.drawable.af);
            }else if(country2.contains("-AE-")) {
                left_icon.setImageResource(R.drawable.ae);
            }else if(country2.contains("-AD-")) {
                left_icon.setImageResource(R.drawable.ad);
            }else if(country2.contains("-AR-")) {
                left_icon.setImageResource(R.drawable.ar);
            }
            else if(country2.contains("-AT-")) {
                left_icon.setImageResource(R.drawable.at);
            }
            else if(country2.contains("-AU-")) {
                left_icon.setImageResource(R.drawable.au);
            }
            else if(country2.contains("-AZ-")) {
                left_icon.setImageResource(R.drawable.az);
            }

            else if(country2.contains("-BA-")) {
                left_icon.setImageResource(R.drawable.ba);
            }
            else if(country2.contains("-BB-")) {
                left_icon.setImageResource(R.drawable.bb);
            }
            else if(country2.contains("-BD-")) {
                left_icon.setImageResource(R.drawable.bd);
            }
            else if(country2.contains("-BE-")) {
                left_icon.setImageResource(R.drawable.be);
            }
            else if(country2.contains("-BF-")) {
                left_icon.setImageResource(R.drawable.bf);
            }
            else if(country2.contains("-BG-")) {
                left_icon.setImageResource(R.drawable.bg);
            }
            else if(country2.contains("-BH-")) {
                left_icon.setImageResource(R.drawable.bh);
            }
            else if(country2.contains("-BI-")) {
                left_icon.setImageResource(R.drawable.bi);
            }
            else if(country2.contains("-BJ-")) {
                left_icon.setImageResource(R.drawable.bj);
            }
            else if(country2.contains("-BN-")) {
                left_icon.setImageResource(R.drawable.bn);
            }
            else if(country2.contains("-BO-")) {
                left_icon.setImageResource(R.drawable.bo);
            }
            else if(country2.contains("-BR-")) {
                left_icon.setImageResource(R.drawable.br);
            }
            else if(country2.contains("-BS-")) {
                left_icon.setImageResource(R.drawable.bs);
            }
            else if(country2.contains("-BT-")) {
                left_icon.setImageResource(R.drawable.bt);
            }
            else if(country2.contains("-BW-")) {
                left_icon.setImageResource(R.drawable.bw);
            }
            else if(country2.contains("-BY-")) {
                left_icon.setImageResource(R.drawable.by);
            }
            else if(country2.contains("-BZ-")) {
                left_icon.setImageResource(R.drawable.bz);
            }
            else if(country2.contains("-CA-")) {
                left_icon.setImageResource(R.drawable.ca);
            }
            else if(country2.contains("-CD-")) {
                left_icon.setImageResource(R.drawable.cd);
            }
            else if(country2.contains("-CF-")) {
                left_icon.setImageResource(R.drawable.cf);
            }
            else if(country2.contains("-CG-")) {
                left_icon.setImageResource(R.drawable.cg);
            }
            else if(country2.contains("-CH-")) {
                left_icon.setImageResource(R.drawable.ch);
            }
            else if(country2.contains("-CI-")) {
                left_icon.setImageResource(R.drawable.ci);
            }
            else if(country2.contains("-CL-")) {
                left_icon.setImageResource(R.drawable.cl);
            }
            else if(country2.contains("-CM-")) {
                left_icon.setImageResource(R.drawable.cm);
            }
            else if(country2.contains("-CN-")) {
                left_icon.setImageResource(R.drawable.cn);
            }
            else if(country2.contains("-CO-")) {
                left_icon.setImageResource(R.drawable.co);
            }
            else if(country2.contains("-CR-")) {
                left_icon.setImageResource(R.drawable.cr);
            }
            else if(country2.contains("-CU-")) {
                left_icon.setImageResource(R.drawable.cu);
            }
            else if(country2.contains("-CV-")) {
                left_icon.setImageResource(R.drawable.cv);
            }
            else if(country2.contains("-CY-")) {
                left_icon.setImageResource(R.drawable.cy);
            }
            else if(country2.contains("-CZ-")) {
                left_icon.setImageResource(R.drawable.cz);
            }
            else if(country2.contains("-DE-")) {
                left_icon.setImageResource(R.drawable.de);
            }
            else if(country2.contains("-DJ-")) {
                left_icon.setImageResource(R.drawable.dj);
            }
            else if(country2.contains("-DK-")) {
                left_icon.setImageResource(R.drawable.dk);
            }
            else if(country2.contains("-DM-")) {
                left_icon.setImageResource(R.drawable.dm);
            }
            else if(country2.contains("-DZ-")) {
                left_icon.setImageResource(R.drawable.dz);
            }
            else if(country2.contains("-EC-")) {
                left_icon.setImageResource(R.drawable.ec);
            }
            else if(country2.contains("-EE-")) {
                left_icon.setImageResource(R.drawable.ee);
            }
            else if(country2.contains("-EG-")) {
                left_icon.setImageResource(R.drawable.eg);
            }
            else if(country2.contains("-EH-")) {
                left_icon.setImageResource(R.drawable.eh);
            }
            else if(country2.contains("-ER-")) {
                left_icon.setImageResource(R.drawable.er);
            }
            else if(country2.contains("-ES-")) {
                // Chain order, not position in the string, decides between two codes.
                // "F03-US-ES-1" contains "-US-" first, but "-ES-" is tested earlier in the chain,
                // so this icon is chosen.
                left_icon.setImageResource(R.drawable.es);
            }
            else if(country2.contains("-ET-")) {
                left_icon.setImageResource(R.drawable.et);
            }
            else if(country2.contains("-FI-")) {
                left_icon.setImageResource(R.drawable.fi);
            }
            else if(country2.contains("-FJ-")) {
                left_icon.setImageResource(R.drawable.fj);
            }
            else if(country2.contains("-FM-")) {
                left_icon.setImageResource(R.drawable.fm);
            }
            else if(country2.contains("-FR-")) {
                left_icon.setImageResource(R.drawable.fr);
            }
            else if(country2.contains("-GA-")) {
                left_icon.setImageResource(R.drawable.ga);
            }
            else if(country2.contains("-GB-")) {
                left_icon.setImageResource(R.drawable.gb);
            }
            else if(country2.contains("-GD-")) {
                left_icon.setImageResource(R.drawable.gd);
            }
            else if(country2.contains("-GE-")) {
                left_icon.setImageResource(R.drawable.ge);
            }
            else if(country2.contains("-GH-")) {
                left_icon.setImageResource(R.drawable.gh);
            }
            else if(country2.contains("-GM-")) {
                left_icon.setImageResource(R.drawable.gm);
            }
            else if(country2.contains("-GN-")) {
                left_icon.setImageResource(R.drawable.gn);
            }
            else if(country2.contains("-GQ-")) {
                left_icon.setImageResource(R.drawable.gq);
            }
            else if(country2.contains("-GR-")) {
                left_icon.setImageResource(R.drawable.gr);
            }
            else if(country2.contains("-GT-")) {
                left_icon.setImageResource(R.drawable.gt);
            }
            else if(country2.contains("-GW-")) {
                left_icon.setImageResource(R.drawable.gw);
            }
            else if(country2.contains("-GY-")) {
                left_icon.setImageResource(R.drawable.gy);
            }
            else if(country2.contains("-HK-")) {
                left_icon.setImageResource(R.drawable.hk);
            }
            else if(country2.contains("-HN-")) {
                left_icon.setImageResource(R.drawable.hn);
            }
            else if(country2.contains("-HR-")) {
                left_icon.setImageResource(R.drawable.hr);
            }
            else if(country2.contains("-HT-")) {
                left_icon.setImageResource(R.drawable.ht);
            }
            else if(country2.contains("-HU-")) {
                left_icon.setImageResource(R.drawable.hu);
            }
            else if(country2.contains("-ID-")) {
                // Codes after the prefix count as well. "F01-ZZ-Alpha-ID-2" has no listed code in
                // its prefix, but "-ID-" appears later in the string, so it gets this icon.
                left_icon.setImageResource(R.drawable.id);
            }
            else if(country2.contains("-IE-")) {
                left_icon.setImageResource(R.drawable.ie);
            }
            else if(country2.contains("-IL-")) {
                left_icon.setImageResource(R.drawable.il);
            }
            else if(country2.contains("-IN-")) {
                left_icon.setImageResource(R.drawable.in);
            }
            else if(country2.contains("-IQ-")) {
                left_icon.setImageResource(R.drawable.iq);
            }
            else if(country2.contains("-IR-")) {
                left_icon.setImageResource(R.drawable.ir);
            }
            else if(country2.contains("-IS-")) {
                left_icon.setImageResource(R.drawable.is);
            }
            else if(country2.contains("-IT-")) {
                left_icon.setImageResource(R.drawable.it);
            }
            else if(country2.contains("-JM-")) {
                left_icon.setImageResource(R.drawable.jm);
            }
            else if(country2.contains("-JO-")) {
                left_icon.setImageResource(R.drawable.jo);
            }
            else if(country2.contains("-JP-")) {
                left_icon.setImageResource(R.drawable.jp);
            }
            else if(country2.contains("-KG-")) {
                left_icon.setImageResource(R.drawable.kg);
            }
            else if(country2.contains("-KH-")) {
                left_icon.setImageResource(R.drawable.kh);
            }
            else if(country2.contains("-KI-")) {
                left_icon.setImageResource(R.drawable.ki);
            }
            else if(country2.contains("-KM-")) {
                left_icon.setImageResource(R.drawable.km);
            }
            else if(country2.contains("-KN-")) {
                left_icon.setImageResource(R.drawable.kn);
            }
            else if(country2.contains("-KP-")) {
                left_icon.setImageResource(R.drawable.kp);
            }
            else if(country2.contains("-KR-")) {
                left_icon.setImageResource(R.drawable.kr);
            }
            else if(country2.contains("-KW-")) {
                left_icon.setImageResource(R.drawable.kw);
            }
            else if(country2.contains("-KZ-")) {
                left_icon.setImageResource(R.drawable.kz);
            }
            else if(country2.contains("-LA-")) {
                left_icon.setImageResource(R.drawable.la);
            }
            else if(country2.contains("-LB-")) {
                left_icon.setImageResource(R.drawable.lb);
            }
            else if(country2.contains("-LC-")) {
                left_icon.setImageResource(R.drawable.lc);
            }
            else if(country2.contains("-LI-")) {
                left_icon.setImageResource(R.drawable.li);
            }
            else if(country2.contains("-LK-")) {
                left_icon.setImageResource(R.drawable.lk);
            }
            else if(country2.contains("-LR-")) {
                left_icon.setImageResource(R.drawable.lr);
            }
            else if(country2.contains("-LS-")) {
                left_icon.setImageResource(R.drawable.ls);
            }
            else if(country2.contains("-LT-")) {
                left_icon.setImageResource(R.drawable.lt);
            }
            else if(country2.contains("-LU-")) {
                left_icon.setImageResource(R.drawable.lu);
            }
            else if(country2.contains("-LV-")) {
                left_icon.setImageResource(R.drawable.lv);
            }
            else if(country2.contains("-LY-")) {
                left_icon.setImageResource(R.drawable.ly);
            }
            else if(country2.contains("-MA-")) {
                left_icon.setImageResource(R.drawable.ma);
            }
            else if(country2.contains("-MC-")) {
                left_icon.setImageResource(R.drawable.mc);
            }
            else if(country2.contains("-MD-")) {
                left_icon.setImageResource(R.drawable.md);
            }
            else if(country2.contains("-ME-")) {
                left_icon.setImageResource(R.drawable.me);
            }
            else if(country2.contains("-MG-")) {
                left_icon.setImageResource(R.drawable.mg);
            }
            else if(country2.contains("-MH-")) {
                left_icon.setImageResource(R.drawable.mh);
            }
            else if(country2.contains("-MK-")) {
                left_icon.setImageResource(R.drawable.mk);
            }
            else if(country2.contains("-ML-")) {
                left_icon.setImageResource(R.drawable.ml);
            }
            else if(country2.contains("-MM-")) {
                left_icon.setImageResource(R.drawable.mm);
            }
            else if(country2.contains("-MN-")) {
                left_icon.setImageResource(R.drawable.mn);
            }
            else if(country2.contains("-MR-")) {
                left_icon.setImageResource(R.drawable.mr);
            }
            else if(country2.contains("-MT-")) {
                left_icon.setImageResource(R.drawable.mt);
            }
            else if(country2.contains("-MU-")) {
                left_icon.setImageResource(R.drawable.mu);
            }
            else if(country2.contains("-MV-")) {
                left_icon.setImageResource(R.drawable.mv);
            }
            else if(country2.contains("-MW-")) {
                left_icon.setImageResource(R.drawable.mw);
            }
            else if(country2.contains("-MX-")) {
                left_icon.setImageResource(R.drawable.mx);
            }
            else if(country2.contains("-MY-")) {
                left_icon.setImageResource(R.drawable.my);
            }
            else if(country2.contains("-MZ-")) {
                left_icon.setImageResource(R.drawable.mz);
            }
            else if(country2.contains("-NA-")) {
                left_icon.setImageResource(R.drawable.na);
            }
            else if(country2.contains("-NE-")) {
                left_icon.setImageResource(R.drawable.ne);
            }
            else if(country2.contains("-NG-")) {
                left_icon.setImageResource(R.drawable.ng);
            }
            else if(country2.contains("-NI-")) {
                left_icon.setImageResource(R.drawable.ni);
            }
            else if(country2.contains("-NL-")) {
                left_icon.setImageResource(R.drawable.nl);
            }
            else if(country2.contains("-NO-")) {
                left_icon.setImageResource(R.drawable.no);
            }
            else if(country2.contains("-NP-")) {
                left_icon.setImageResource(R.drawable.np);
            }
            else if(country2.contains("-NR-")) {
                left_icon.setImageResource(R.drawable.nr);
            }
            else if(country2.contains("-NZ-")) {
                left_icon.setImageResource(R.drawable.nz);
            }
            else if(country2.contains("-OM-")) {
                left_icon.setImageResource(R.drawable.om);
            }
            else if(country2.contains("-PA-")) {
                left_icon.setImageResource(R.drawable.pa);
            }
            else if(country2.contains("-PE-")) {
                left_icon.setImageResource(R.drawable.pe);
            }
            else if(country2.contains("-PG-")) {
                left_icon.setImageResource(R.drawable.pg);
            }
            else if(country2.contains("-PH-")) {
                // Matching is case-sensitive. An item with "-ph-" does not get this icon, and if
                // no other listed code matches, it falls through to the clear/cancel fallback.
                left_icon.setImageResource(R.drawable.ph);
            }
            else if(country2.contains("-PK-")) {
                left_icon.setImageResource(R.drawable.pk);
            }
            else if(country2.contains("-PL-")) {
                left_icon.setImageResource(R.drawable.pl);
            }
            else if(country2.contains("-PT-")) {
                left_icon.setImageResource(R.drawable.pt);
            }
            else if(country2.contains("-PW-")) {
                left_icon.setImageResource(R.drawable.pw);
            }
            else if(country2.contains("-PY-")) {
                left_icon.setImageResource(R.drawable.py);
            }
            else if(country2.contains("-QA-")) {
                left_icon.setImageResource(R.drawable.qa);
            }
            else if(country2.contains("-RO-")) {
                left_icon.setImageResource(R.drawable.ro);
            }
            else if(country2.contains("-RS-")) {
                left_icon.setImageResource(R.drawable.rs);
            }
            else if(country2.contains("-RU-")) {
                left_icon.setImageResource(R.drawable.ru);
            }
            else if(country2.contains("-RW-")) {
                left_icon.setImageResource(R.drawable.rw);
            }
            else if(country2.contains("-SA-")) {
                left_icon.setImageResource(R.drawable.sa);
            }
            else if(country2.contains("-SB-")) {
                left_icon.setImageResource(R.drawable.sb);
            }
            else if(country2.contains("-SC-")) {
                left_icon.setImageResource(R.drawable.sc);
            }
            else if(country2.contains("-SD-")) {
                left_icon.setImageResource(R.drawable.sd);
            }
            else if(country2.contains("-SE-")) {
                left_icon.setImageResource(R.drawable.se);
            }
            else if(country2.contains("-SG-")) {
                left_icon.setImageResource(R.drawable.sg);
            }
            else if(country2.contains("-SI-")) {
                left_icon.setImageResource(R.drawable.si);
            }
            else if(country2.contains("-SK-")) {
                left_icon.setImageResource(R.drawable.sk);
            }
            else if(country2.contains("-SM-")) {
                left_icon.setImageResource(R.drawable.sm);
            }
            else if(country2.contains("-SN-")) {
                left_icon.setImageResource(R.drawable.sn);
            }
            else if(country2.contains("-SO-")) {
                left_icon.setImageResource(R.drawable.so);
            }
            else if(country2.contains("-SR-")) {
                left_icon.setImageResource(R.drawable.sr);
            }
            else if(country2.contains("-ST-")) {
                left_icon.setImageResource(R.drawable.st);
            }
            else if(country2.contains("-SV-")) {
                left_icon.setImageResource(R.drawable.sv);
            }
            else if(country2.contains("-SY-")) {
                left_icon.setImageResource(R.drawable.sy);
            }
            else if(country2.contains("-SZ-")) {
                left_icon.setImageResource(R.drawable.sz);
            }
            else if(country2.contains("-TD-")) {
                left_icon.setImageResource(R.drawable.td);
            }
            else if(country2.contains("-TG-")) {
                left_icon.setImageResource(R.drawable.tg);
            }
            else if(country2.contains("-TH-")) {
                left_icon.setImageResource(R.drawable.th);
            }
            else if(country2.contains("-TJ-")) {
                left_icon.setImageResource(R.drawable.tj);
            }
            else if(country2.contains("-TL-")) {
                left_icon.setImageResource(R.drawable.tl);
            }
            else if(country2.contains("-TM-")) {
                left_icon.setImageResource(R.drawable.tm);
            }
            else if(country2.contains("-TN-")) {
                left_icon.setImageResource(R.drawable.tn);
            }
            else if(country2.contains("-TO-")) {
                left_icon.setImageResource(R.drawable.to);
            }
            else if(country2.contains("-TR-")) {
                left_icon.setImageResource(R.drawable.tr);
            }
            else if(country2.contains("-TT-")) {
                left_icon.setImageResource(R.drawable.tt);
            }
            else if(country2.contains("-TV-")) {
                left_icon.setImageResource(R.drawable.tv);
            }
            else if(country2.contains("-TZ-")) {
                left_icon.setImageResource(R.drawable.tz);
            }
            else if(country2.contains("-UA-")) {
                left_icon.setImageResource(R.drawable.ua);
            }
            else if(country2.contains("-UG-")) {
                left_icon.setImageResource(R.drawable.ug);
            }
            else if(country2.contains("-US-")) {
                // A code matches only when it is exactly two letters between dashes.
                // "F01-USA-Beta" contains "-US" but not "-US-", so it does not get this icon.
                left_icon.setImageResource(R.drawable.us);
            }
            else if(country2.contains("-UY-")) {
                left_icon.setImageResource(R.drawable.uy);
            }
            else if(country2.contains("-UZ-")) {
                left_icon.setImageResource(R.drawable.uz);
            }
            else if(country2.contains("-VA-")) {
                left_icon.setImageResource(R.drawable.va);
            }
            else if(country2.contains("-VC-")) {
                left_icon.setImageResource(R.drawable.vc);
            }
            else if(country2.contains("-VE-")) {
                left_icon.setImageResource(R.drawable.ve);
            }
            else if(country2.contains("-VN-")) {
                left_icon.setImageResource(R.drawable.vn);
            }
            else if(country2.contains("-VU-")) {
                left_icon.setImageResource(R.drawable.vu);
            }
            else if(country2.contains("-WS-")) {
                left_icon.setImageResource(R.drawable.ws);
            }
            else if(country2.contains("-YE-")) {
                left_icon.setImageResource(R.drawable.ye);
            }
            else if(country2.contains("-ZA-")) {
                left_icon.setImageResource(R.drawable.za);
            }
            else if(country2.contains("-ZM-")) {
                left_icon.setImageResource(R.drawable.zm);
            }
            else if(country2.contains("-ZW-")) {
                // The chain makes one contains test per listed code until one succeeds, and each
                // test scans the whole string. This whole sequence is repeated for every row that
                // is inflated.
                left_icon.setImageResource(R.drawable.zw);
            }
            else {
                // Fallback for items whose country code is not listed above, or that carry no code
                // at all.
                left_icon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            }
                // The finished row always carries text, a badge and an icon, so no state from an
                // earlier item can leak into it.
                return mySpinner;
        }
    }
}
