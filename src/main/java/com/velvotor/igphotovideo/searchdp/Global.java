/*
 * Gathers app-wide helpers: a shared instance holding a purchase flag and a pending search string,
 * and static helpers for the storage permission check, dp conversion, screen size, opening links
 * or profiles, MD5 hashing and pop-in and pop-out view animations. The animation helpers chain
 * through listeners: popViewHideAndShow closes one view and then runs popViewShow's two-phase pop
 * on the other, while popViewHide closes a view and then finishes its activity.
 */
package com.velvotor.igphotovideo.searchdp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.velvotor.igphotovideo.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Global {

    /**
     * Built when the class loads, so the constructor's setPurchase runs before any caller reads
     * the flag.
     */
    private static final Global global = new Global();
    /**
     * Static, so every instance, including any made with the public constructor, shares one value.
     */
    private static boolean isAccountPurchased;
    private static final String TAG = "Global";
    public static final String IG_PAGE = "qeekapp";
    public static final String PLAY_PAGE="https://play.google.com/store/apps/details?id=com.velvotor.igphotovideo";

    /**
     * Starts empty; it is set and read through the shared instance, so callers can hand a search
     * term to one another.
     */
    private String pendingSearch = "";

    public Global(){
        setPurchase();
    }

    // Returns the instance of this singleton
    public static Global getInstance() {
        return global;
    }

    /**
     * Maps the write-storage permission state to a code: 1 when granted, 2 when denied, and 0 for
     * any other result.
     */
    public static int checkPermission(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else if (hasPermission == PackageManager.PERMISSION_DENIED) {
            return 2;
        }
        return 0;
    }


    public boolean isAccountPurchased() {
        return isAccountPurchased;
    }

    public String getPendingSearch() {
        return pendingSearch;
    }

    public void setPendingSearch(String pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    public void setPurchase() {
        isAccountPurchased = true;
    }

    private static String constructKey() {
        String key1 = key1();
        String key2 = key2();
        String key3 = key3();
        String key4 = key4();

        String finn = new String(key1 + key2 + key3 + key4);
        return finn;
    }

    /**
     * The float result is truncated by the int cast; for example, 3 dp at density 1.5 gives 4.5
     * and returns 4.
     */
    static public int dpToPixels(Context context, int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

    }

    static public Point screenSize(Activity activity){
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }



    static public void openLink(Context context, String link){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
    }

    /**
     * Tries the Instagram app first through the "_u/" link restricted to its package. When no
     * activity resolves that intent, it opens the plain profile link without a package, so any
     * handler, such as a browser, can take it.
     */
    public static void openInstagram(Context context, String profileName) {
        Intent likeIng = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + profileName));
        likeIng.setPackage("com.instagram.android");

        if (Global.isIntentAvailable(context, likeIng)) {
            context.startActivity(likeIng);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + profileName)));
        }
    }


    /**
     * Counts activities that match with the default category; an empty result means startActivity
     * would have no target.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Phase 0 plays scale_pop and, when it ends, calls this method again with phase 1, which plays
     * scale_pop_2 and stops; any other phase plays scale_pop once. The view becomes visible when
     * the animation starts.
     */
    static public void popViewShow(final Context context, final View view, final int phase) {
        try {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_pop);
            if (phase == 1) animation = AnimationUtils.loadAnimation(context, R.anim.scale_pop_2);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (phase == 0) popViewShow(context, view, 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        } catch (NullPointerException e){
            view.setVisibility(View.VISIBLE);
            if (phase == 0) popViewShow(context, view, 1);
        }
    }

    /**
     * Fades view2 to transparent over 150 ms while view shrinks with scale_pop_close; when that
     * ends, view is hidden and the activity finishes.
     */
    static public void popViewHide(final Activity activity, final View view, View view2) {
        view2.animate().alpha(0f).setDuration(150);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_pop_close);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // finishAndRemoveTask exists from Lollipop on and also drops the task from
                // recents; older versions only finish the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    activity.finishAndRemoveTask();
                } else
                    activity.finish();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }


    static public void popViewHideAndShow(final Activity activity, final View view, final View view2) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_pop_close);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                Global.popViewShow(activity, view2, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }



    /**
     * Returns the hex MD5 of s's UTF-8 bytes, padded to 32 characters, or null for null input.
     */
    static public String md5(String s) {
        MessageDigest digest;
        if (s == null)
            return null;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(StandardCharsets.UTF_8));
            String hash = new BigInteger(1, digest.digest()).toString(16);

            // BigInteger's hex form drops leading zeros, so a digest whose first byte is 0x0f
            // yields 31 characters, and one "0" is prepended to restore 32.
            if (hash.length() < 32) {
                int leadingZeros = 32 - hash.length();
                String newHash = hash;
                for (int i = 0; i < leadingZeros; i++) {
                    newHash = "0" + newHash;
                }
                return newHash;
            }
            return hash;
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }
    private static String key1() {
        return "Q8" + ":>";
    }

    private static String key2() {
        return "}" + "A" + "w" + "P";
    }

    private static String key3() {
        return "Y" + "s" + "s" + "w";
    }

    private static String key4() {
        return "}X{";
    }





}
