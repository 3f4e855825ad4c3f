/*
 * Opens the feedback screen from the logged-in account, checks that its contact field is filled
 * with the account's email, then that an empty description is refused with a toast while a filled
 * one is submitted and closes the screen.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.EditUserInfoActivityTest.loggedIn;
import static cn.dradanor.mvp.view.activity.RegisterAccountActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortafen.sport.R;
import cn.dradanor.view.fragment.DeviceTab;

/** Feedback from the Me tab, with the account's email as contact, is taken by the server; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {

    @Test
    public void feedbackIsSubmittedAndAnEmptyOneIsNot() throws Exception {
        Activity feedback = DeviceTab.tap(loggedIn(), R.id.rv_feedback);
        assertEquals("runner@example.org", ((TextView) feedback.findViewById(R.id.et_contact)).getText().toString());

        // With the description empty the screen stays open and only shows the prompt toast.
        DeviceTab.click(feedback, R.id.bt_sure);
        assertEquals(feedback.getString(R.string.describe_problems_suggestions), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.et_content)).setText("The watch face list is empty");
        DeviceTab.click(feedback, R.id.bt_sure);
        // The submit goes to the server, so the close is awaited instead of read at once.
        until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
    }
}
