/*
 * Shows one image per pager page and, when the image is tapped, starts a Google Play purchase of
 * the product that matches the page. The page position read from the fragment arguments picks both
 * the image from IMAGES and the product constant, so positions 0 to 3 pair the first to fourth
 * image with NOADS_PRODUCT_ID1 to NOADS_PRODUCT_ID4. The BillingProcessor is created at the end of
 * onViewCreated. Billing errors are shown as a long toast, and a restored purchase history is
 * written to the log.
 */
package com.velvotor.igphotovideo.inapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.velvotor.igphotovideo.R;

import java.util.ArrayList;

public class DemoFragment extends Fragment {

    private static final String LOG_TAG = "msg";
    /**
     * Order must match NOADS_PRODUCT_ID1 to 4, because one position indexes both this array and
     * the product choice.
     */
    private static final Integer[] IMAGES = {R.drawable.ic_coffee,
            R.drawable.ic_beer, R.drawable.ic_dinner, R.drawable.ic_tour};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();

    private BillingProcessor bp;

    private boolean readyToPurchase = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demo, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be 0 to 3: ImagesArray.get throws for a larger position, and the click handler buys
        // nothing for one.
        final int position = FragmentPagerItem.getPosition(getArguments());

        for (int i = 0; i < IMAGES.length; i++)
            ImagesArray.add(IMAGES[i]);

        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(ImagesArray.get(position));

        // The listener reads bp only when tapped, so it uses the processor assigned below rather
        // than the null it holds at this point.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(position == 0){
                    bp.purchase(getActivity(), CommonUtilities.NOADS_PRODUCT_ID1);
                }else if(position == 1){
                    bp.purchase(getActivity(), CommonUtilities.NOADS_PRODUCT_ID2);
                }else if(position == 2){
                    bp.purchase(getActivity(), CommonUtilities.NOADS_PRODUCT_ID3);
                }else if(position == 3){
                    bp.purchase(getActivity(), CommonUtilities.NOADS_PRODUCT_ID4);
                }
            }
        });

        bp = new BillingProcessor(getActivity(), CommonUtilities.LICENSE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                if (!TextUtils.isEmpty(productId)) {
                    if(!TextUtils.isEmpty(details.orderId)) {

                    }
                }
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Prefers the throwable's message; when the throwable is null, the numeric error
                // code is shown instead.
                showToast("onBillingError: " + (error != null ? error.getMessage() : errorCode));
            }

            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {

                // Logs each owned one-time product by SKU, then each owned subscription.
                for(String sku : bp.listOwnedProducts())

                    Log.d(LOG_TAG, "Owned Managed Product: " + sku);
                for(String sku : bp.listOwnedSubscriptions())
                    Log.d(LOG_TAG, "Owned Subscription: " + sku);

            }
        });
    }

    /**
     * Long toast on the host activity's context.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
