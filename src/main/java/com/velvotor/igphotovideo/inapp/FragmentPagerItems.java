/*
 * Builds the ordered list of pages for a fragment pager. with(context) returns a Creator that
 * wraps one new FragmentPagerItems. Each add overload turns a title, an optional width and an
 * optional argument Bundle into a FragmentPagerItem and appends it, and create hands back that
 * same list. Integer titles are string resource IDs, resolved through the list's context at the
 * moment add is called.
 */
package com.velvotor.igphotovideo.inapp;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public static class Creator {

        private final FragmentPagerItems items;

        public Creator(final Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(final int title, final Class<? extends Fragment> clazz) {
            // getString throws Resources.NotFoundException if the ID is not a string resource.
            return add(FragmentPagerItem.of(items.getContext().getString(title), clazz));
        }

        public Creator add(final int title, final Class<? extends Fragment> clazz, final Bundle args) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), clazz, args));
        }

        public Creator add(final int title, final float width, final Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), width, clazz));
        }

        public Creator add(final int title, final float width, final Class<? extends Fragment> clazz, final Bundle args) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), width, clazz, args));
        }

        public Creator add(final CharSequence title, final Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(title, clazz));
        }

        public Creator add(final CharSequence title, final Class<? extends Fragment> clazz, final Bundle args) {
            return add(FragmentPagerItem.of(title, clazz, args));
        }

        /**
         * Every overload ends here; returning this lets the calls be chained.
         */
        public Creator add(final FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        /**
         * Returns the live instance, not a copy, so items added through this Creator afterwards
         * also appear in it.
         */
        public FragmentPagerItems create() {
            return items;
        }

    }

    public FragmentPagerItems(final Context context) {
        super(context);
    }

    public static FragmentPagerItems.Creator with(final Context context) {
        return new FragmentPagerItems.Creator(context);
    }

}
