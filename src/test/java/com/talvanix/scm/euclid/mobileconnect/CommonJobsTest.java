/*
 * Drives the app end to end through the shared test base: each test starts from the launcher,
 * types into fields, clicks views and menu rows, then checks which activity was started, the
 * drawer rows, toasts, dialogs or list counts. Tests edit the in-process service's store directly
 * (passwords, notices, track events) to steer what the service answers, and one swaps the async
 * executor to stop the service between two requests. The drawer helpers read the menu ListView's
 * adapter.
 */
package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActLogin;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragNotices;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Store;

/** The jobs that every user has: log in, find id, password, notices, track, log out. */
public class CommonJobsTest extends AppTestBase {

    /**
     * Returns the drawer's menu rows as their string resource ids, in list order; rows with an id
     * of zero or below are dropped, which is what a HeaderViewListAdapter reports for its header
     * views, so only menu rows remain.
     */
    private static List<Integer> drawerRows(ActMain main) {
        ListAdapter adapter = ((ListView) main.findViewById(R.id.lvMenus)).getAdapter();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) > 0) rows.add((int) adapter.getItemId(i));
        }
        return rows;
    }

    private static String welcome(ActMain main) {
        // The cast holds only while the drawer list has header views, since only then does
        // ListView wrap its adapter in a HeaderViewListAdapter.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((ListView) main.findViewById(R.id.lvMenus)).getAdapter();
        // Position 1 must be a TextView header; its text carries the logged-in user's name.
        return ((TextView) adapter.getView(1, null, null)).getText().toString();
    }

    @Test
    public void loginShowsTheDrawerOfEachUserTypeAndIsRemembered() {
        ActMain main = login("cust01", "cust01");
        // Each user type gets its own row set and order, so the lists are compared whole rather
        // than by membership.
        assertEquals(Arrays.asList(R.string.delivery, R.string.waybill, R.string.track, R.string.label,
                R.string.notices, R.string.logout), drawerRows(main));
        assertTrue(welcome(main).contains("Kim Minji"));
        // the stored login goes straight to the main screen
        assertEquals(ActMain.class, start().getClass());

        // Logging out first sends the next start() to the login screen, which login() asserts.
        menu(main, R.string.logout);
        main = login("driver01", "driver01");
        assertEquals(Arrays.asList(R.string.pickupEx, R.string.delivery_to, R.string.load, R.string.unload,
                R.string.track, R.string.notices, R.string.connect, R.string.logout), drawerRows(main));

        menu(main, R.string.logout);
        main = login("hub01", "hub01");
        assertEquals(Arrays.asList(R.string.load, R.string.unload, R.string.track, R.string.notices,
                R.string.connect, R.string.logout), drawerRows(main));
        assertTrue(welcome(main).contains("Lee Sora"));
    }

    @Test
    public void wrongPasswordStaysOnLoginScreen() {
        Activity act = start();
        type(act, R.id.etId, "cust01");
        type(act, R.id.etPw, "wrong");
        click(act, R.id.btnLogin);
        // Waits past the splash delay so that a started activity, had the login succeeded, would
        // be recorded; null means the app stayed put.
        idle(2500);
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        // A refused login stores nothing, so a fresh start still lands on the login screen.
        assertEquals(ActLogin.class, start().getClass());
    }

    @Test
    public void storedLoginThatFailsOpensTheLoginScreen() {
        login("cust01", "cust01");
        // the service refuses the stored login
        server.store().first("user", "loginID", "cust01").put("password", "changed");
        assertEquals(ActLogin.class, start().getClass());

        // the login is verified, then the store lookup finds the service gone
        server.store().first("user", "loginID", "cust01").put("password", "cust01");
        // A one-element array lets the lambda count requests. Trace: call 1 sees 0, so the login
        // runs; call 2 sees 1, so the service stops before the store lookup runs.
        int[] requests = {0};
        ShadowPausedAsyncTask.overrideExecutor(request -> {
            if (requests[0]++ == 1) server.stop();
            request.run();
        });
        assertEquals(ActLogin.class, start().getClass());
    }

    @Test
    public void mainScreenRestoredInANewProcessKeepsTheSession() throws Exception {
        login("cust01", "cust01");
        // Static manager state is dropped but shared preferences survive, so the directly built
        // ActMain must rebuild the session from the stored login before it can load notices.
        newProcess();
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        FragNotices notices = (FragNotices) shown(main);
        assertEquals(server.store().table("notice").size(),
                ((ExpandableListView) notices.getListView()).getExpandableListAdapter().getGroupCount());
    }

    /**
     * Clicks the button, fills the latest dialog's fields in order, presses its positive button
     * and idles so the request finishes. The find-id layout has name and email fields; any other
     * layout id is taken to have id, name and email. More values than fields would overrun the id
     * array.
     */
    private static AlertDialog dialog(Activity act, int button, int layoutId, String... fields) {
        click(act, button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        int[] ids = layoutId == R.layout.dialog_find_id
                ? new int[] {R.id.etName, R.id.etEmail} : new int[] {R.id.etId, R.id.etName, R.id.etEmail};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void findLoginIdFillsTheIdField() {
        Activity act = start();
        // An empty name is answered with the name hint as a toast.
        dialog(act, R.id.btnFindId, R.layout.dialog_find_id, "", "cust01@example.com");
        assertEquals(act.getString(R.string.hint_name), ShadowToast.getTextOfLatestToast());

        AlertDialog asked = dialog(act, R.id.btnFindId, R.layout.dialog_find_id, "Kim Minji", "cust01@example.com");
        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The found id comes back in a second dialog rather than in the one that asked.
        assertFalse(result == asked);
        assertTrue(shadowOf(result).getMessage().toString().contains("cust01"));
        // Confirming that result dialog copies the found id into the login screen's id field.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("cust01", ((EditText) act.findViewById(R.id.etId)).getText().toString());
    }

    @Test
    public void requestPasswordToastsTheServiceMessage() {
        Activity act = start();
        dialog(act, R.id.btnFindPw, R.layout.dialog_find_pw, "cust01", "Kim Minji", "cust01@example.com");
        String matched = ShadowToast.getTextOfLatestToast();
        dialog(act, R.id.btnFindPw, R.layout.dialog_find_pw, "cust01", "Kim Minji", "other@example.com");
        String unmatched = ShadowToast.getTextOfLatestToast();
        // Only non-empty and distinct messages are checked, since their wording is the service's.
        assertFalse(matched.isEmpty());
        assertFalse(unmatched.isEmpty());
        assertFalse(matched.equals(unmatched));
    }

    @Test
    public void noticesOpenFirstAndRefreshShowsTheServiceNow() {
        ActMain main = login("cust01", "cust01");
        FragNotices notices = (FragNotices) shown(main);
        ExpandableListView list = (ExpandableListView) notices.getListView();
        int before = list.getExpandableListAdapter().getGroupCount();
        assertEquals(server.store().table("notice").size(), before);

        // The notice is added after the list was loaded, so only the refresh action can make the
        // count rise from before to before + 1.
        server.store().add("notice", Store.record("postId", "9", "postDate", "2025-07-01", "postUserId", "900",
                "postUserName", "Operations", "articleSubject", "Summer hours", "articleContent", "Open at 9.",
                "customerId", "", "brandId", "", "storeId", ""));
        shadowOf(main).clickMenuItem(R.id.actionRefresh);
        idle();
        assertEquals(before + 1, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void trackShowsEventsInOrderFromScreenAndDrawer() {
        // Both events share one waybill number and are stored before login; the test expects them
        // back in this insertion order.
        server.store().addTrack("101001-000001", "CT", "REG", "Registered", "Maple Gangnam");
        server.store().addTrack("101001-000001", "HT", "LOAD", "Loaded", "Seoul Central");
        ActMain main = login("cust01", "cust01");

        menu(main, R.string.track);
        FragTrack track = (FragTrack) shown(main);
        ((EditText) track.getView().findViewById(R.id.etWaybillNumber)).setText("101001-000001");
        track.getView().findViewById(R.id.btnQuery).performClick();
        idle();
        AbsListView list = track.getListView();
        assertEquals(3, list.getAdapter().getCount()); // section row and two events
        String[] events = {"Registered", "Loaded"};
        for (int i = 0; i < events.length; i++) {
            // i + 1 skips the section row at position 0.
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(events[i], ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        }

        // the drawer's track field
        ((EditText) main.findViewById(R.id.etTrack)).setText("101001-999999");
        // The drawer's own track button opens the same screen; an unknown number gives an empty
        // list whose empty view shows the empty-result text.
        click(main, R.id.btnTrack);
        track = (FragTrack) shown(main);
        assertTrue(track.getListView().getAdapter().isEmpty());
        assertEquals(main.getString(R.string.empty_track_result),
                ((TextView) track.getListView().getEmptyView()).getText().toString());
    }

    @Test
    public void logoutReturnsToLoginAndForgetsTheLogin() {
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.logout);
        // next() waits out the delay and confirms logout started the login screen.
        assertEquals(ActLogin.class, next(main).getClass());
        // These are the same cleared values newProcess sets: user id -1 and no security key.
        assertEquals(-1, AuthManager.getUserId());
        assertNull(AuthManager.getSecurityAuthKey());
        // The stored login is gone, so a new start stops at the login screen instead of going
        // straight to the main screen.
        assertEquals(ActLogin.class, start().getClass());
    }
}
