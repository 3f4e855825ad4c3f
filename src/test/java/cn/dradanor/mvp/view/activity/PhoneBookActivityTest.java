package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.WatchScreens.confirm;
import static cn.dradanor.mvp.view.activity.WatchScreens.result;
import static cn.dradanor.mvp.view.activity.WatchScreens.tap;
import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import standin.AppHost;

/** A contact picked from the phone's contacts goes into the watch's phone book, is listed from the watch and deleted on it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookActivityTest {

    /** The phone's contacts: Anna, whose numbers are in the phone table. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries under the phone-number table get the contact's numbers; every other URI gets
            // the one contact row, whatever its selection or projection.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Two numbers in this order; the test expects the watch to receive the second one.
                phones.addRow(new Object[]{"030 1234"});
                phones.addRow(new Object[]{"+49 170 1234567"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // Id 7 matches the URI the picker result returns, and HAS_PHONE_NUMBER is the string
            // "1", so the contact counts as having numbers.
            contact.addRow(new Object[]{7, "Anna", "1"});
            return contact;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; nothing writes to it here, so the other
            // methods return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactIsAddedListedAndDeletedOnTheWatch() throws Exception {
        AppHost.start();
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider instead of the device's.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        V2MainActivity main = WatchScreens.deviceTab();
        PhoneBookActivity book = tap(main, R.id.miv_contacts, PhoneBookActivity.class);
        // the two picture buttons carry their words
        assertTrue(AppHost.texts(book).contains(book.getString(R.string.creating_contact)));
        AddPhoneNumberActivity add = tap(book, R.id.tv_right, AddPhoneNumberActivity.class);
        assertTrue(AppHost.texts(add).contains(add.getString(R.string.telephone_directory)));
        add.findViewById(R.id.iv_addPhone).performClick();
        // The picker itself never runs; its intent is taken and answered directly with the URI of
        // contact 7.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        add.findViewById(R.id.tv_right).performClick();
        confirm(R.string.add_contacts);
        // The add screen finishes only after the watch has taken the contact.
        until(add::isFinishing);
        assertEquals("Anna", AppHost.watch.contacts().get(0).getPhoneName());
        // the contact's last number
        assertEquals("+49 170 1234567", AppHost.watch.contacts().get(0).getPhoneNumber());
        // result hands the add screen's outcome back to the list screen.
        result(add, book);

        // A fresh list screen is opened so that its rows come from the watch.
        book = tap(main, R.id.miv_contacts, PhoneBookActivity.class);
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        // Rows are filled in after the watch answers, so the count is polled.
        until(() -> rows.getChildCount() == 1);
        assertTrue(AppHost.texts(book).contains("Anna"));
        rows.getChildAt(0).findViewById(R.id.iv_del).performClick();
        confirm(R.string.del_contacts);
        until(() -> rows.getChildCount() == 0);
        assertTrue(AppHost.watch.contacts().isEmpty());
    }

    @Test
    public void aNameLongerThanTheWatchTakesIsRefused() throws Exception {
        AppHost.start();
        PhoneBookActivity book = tap(WatchScreens.deviceTab(), R.id.miv_contacts, PhoneBookActivity.class);
        AddPhoneNumberActivity add = tap(book, R.id.tv_right, AddPhoneNumberActivity.class);
        EditText name = add.findViewById(R.id.phoneName);
        // A short name is set first, so the refused edit has a value to fall back to.
        name.setText("Anna");
        name.setText("Anna Maria Magdalena M");
        // 22 bytes: the watch takes 20, so the edit is undone
        assertEquals("Anna", name.getText().toString());
    }
}
