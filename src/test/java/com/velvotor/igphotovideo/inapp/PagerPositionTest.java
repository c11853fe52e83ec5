/*
 * Builds four DemoFragment pages with FragmentPagerItems and makes the third one, index 2.
 * instantiate puts 2 in the fragment's arguments, and DemoFragment uses that to pick ic_dinner.
 * commitNow adds the fragment at once, so its view exists by the next line. The drawable check
 * goes by resource id through Robolectric's shadow, not by comparing pixels.
 */
package com.velvotor.igphotovideo.inapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvotor.igphotovideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's position reaches DemoFragment through FragmentPagerItems and picks that page's image.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerPositionTest {

    @Test
    public void thirdPageShowsTheDinnerImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPagerItems pages = FragmentPagerItems.with(activity)
                .add("Coffee", DemoFragment.class)
                .add("Beer", DemoFragment.class)
                .add("Dinner", DemoFragment.class)
                .add("Tour", DemoFragment.class)
                .create();

        // The position given here reaches the fragment, not the list index.
        Fragment page = pages.get(2).instantiate(activity, 2);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ImageView image = page.getView().findViewById(R.id.image);
        assertEquals(R.drawable.ic_dinner, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
