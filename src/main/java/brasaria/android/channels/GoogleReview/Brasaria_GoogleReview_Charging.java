/*
 * Shows Google Play's in-app review. Init creates the review manager; any Channel_Spreads call,
 * whatever its data, requests a review flow and launches it if that request succeeded.
 */
package brasaria.android.channels.GoogleReview;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_GoogleReview_Charging {

    private ReviewManager mReviewManager;

    public void Init() {
        mReviewManager = ReviewManagerFactory.create(Brasaria_Entry_Model.mActivity);
    }

    public void Channel_Spreads(String[] data) {
        mReviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful())
                mReviewManager.launchReviewFlow(Brasaria_Entry_Model.mActivity, task.getResult());
        });
    }
}
