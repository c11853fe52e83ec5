/*
 * Drives the selection toolbar on MainActivity for the image and video grid adapters that the
 * activity owns. The constructor looks up the toolbar views and wires the select-all checkbox, the
 * remove button and the share button so that each action goes to both adapters; remove first asks
 * for confirmation. selectEnableSelectable switches between the normal header and the selection
 * bar, and selectCountText keeps the count label and the checkbox in step with the adapters.
 * resetAllLayout and onBackPressed return the bar to its empty state.
 */
package com.velvotor.igphotovideo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopLayoutControl {
    public MainActivity mainActivity;
    public int currentFragment = 0;
    private RelativeLayout rl_main;
    private RelativeLayout settingLayout;
    private RelativeLayout selectableLayout;
    private ImageView selectRemove;
    private ImageView selectShare;
    private CheckBox selectCheck;
    private TextView selectText;
    LinearLayout mainLinkLayout;

    private boolean pictureLayoutActive;
    private boolean pictureBool;
    private int pictureSelectedItems = 0;
    /**
     * Appended after the count, so a count of 2 shows "2 Selected".
     */
    private String textItemSelected = " Selected";


    public TopLayoutControl(final MainActivity activity) {
        mainActivity = activity;

        rl_main = activity.findViewById(R.id.rl_main);
        mainLinkLayout = activity.findViewById(R.id.mainLinkLayout);
        settingLayout = activity.findViewById(R.id.settingLayout);
        selectableLayout = activity.findViewById(R.id.selectableLayout);
        selectCheck = activity.findViewById(R.id.selectCheck);
        selectText = activity.findViewById(R.id.selectText);
        selectRemove = activity.findViewById(R.id.selectRemove);
        selectShare = activity.findViewById(R.id.selectShare);

        selectCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selectAllChecked) {
                // isPressed is true only for a user tap, so setChecked calls from selectCountText
                // and resetAllLayout do not select or deselect everything in the adapters.
                if (compoundButton.isPressed()) {
                    activity.mGridImagesAdapter.allChecked(selectAllChecked);
                    activity.mGridVideosAdapter.allChecked(selectAllChecked);
                }
            }
        });

        selectRemove.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                areYouSure(currentFragment);
            }
        });

        selectShare.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                // Sends the share request to both adapters, whichever grid is on screen.
                activity.mGridImagesAdapter.clickShareButton();
                activity.mGridVideosAdapter.clickShareButton();
            }
        });
    }

    public void areYouSure(int currentFrag) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mainActivity);
        builder1.setTitle("Remove Items");
        builder1.setMessage("Are you sure?");
        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each adapter gets its own try block, so a failure in the image adapter does not
                // stop removal in the video adapter.
                try {
                    mainActivity.mGridImagesAdapter.clickRemoveFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mainActivity.mGridVideosAdapter.clickRemoveFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder1.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.show();
    }

    public void selectEnableSelectable(boolean selectableActive) {
        // true shows rl_main and the selection bar and hides the link and settings layouts; false
        // reverses all four.
        if (selectableActive) {
            rl_main.setVisibility(View.VISIBLE);
            mainLinkLayout.setVisibility(View.GONE);

            selectableLayout.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.GONE);

            pictureLayoutActive = true;
        } else {
            rl_main.setVisibility(View.GONE);
            mainLinkLayout.setVisibility(View.VISIBLE);

            selectableLayout.setVisibility(View.GONE);
            settingLayout.setVisibility(View.VISIBLE);

            pictureLayoutActive = false;
        }
    }

    /**
     * For example, count 3 with pictureChecked false shows "3 Selected" and unchecks select-all,
     * without reaching the adapters because the change is not a press.
     */
    public void selectCountText(int count, boolean pictureChecked) {
        pictureSelectedItems = count;
        pictureBool = pictureChecked;
        selectText.setText(pictureSelectedItems+textItemSelected);
        selectCheck.setChecked(pictureBool);
    }

    /**
     * Hides the selection bar and shows settings, but leaves rl_main and mainLinkLayout as they
     * are, unlike selectEnableSelectable(false).
     */
    public void resetAllLayout() {
        pictureLayoutActive = false;
        pictureBool = false;
        pictureSelectedItems = 0;
        selectableLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.VISIBLE);
        selectCheck.setChecked(false);
        selectText.setText("0"+textItemSelected);
    }

    /**
     * Always clears the selection bar, but returns true only when an adapter was in selection
     * mode, so only then is the back press treated as consumed.
     */
    public boolean onBackPressed() {
        resetAllLayout();
        selectCheck.setChecked(false);
        selectText.setText("0"+textItemSelected);

        boolean consume = false;
        // Both adapters are deselected even when only one of them is in selection mode.
        if (mainActivity.mGridImagesAdapter.isSelectable() || mainActivity.mGridVideosAdapter.isSelectable()) {
            consume = true;
            mainActivity.mGridImagesAdapter.deSelectAll();
            mainActivity.mGridVideosAdapter.deSelectAll();
        }

        return consume;
    }
}
