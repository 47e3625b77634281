/*
 * Robolectric tests that drive the load and unload registration screens and their inquiry through
 * the main activity, as a delivery user and an inner user would. Each test opens a screen from the
 * drawer's context menu and adds packing numbers by typing or by feeding scanner bytes. It then
 * registers them and checks both the screen and the rows the test service's store received. The
 * helpers rely on the inherited idle step after each action, so that the dialog read as the latest
 * is the one that action opened. Some tests swap the AsyncTask executor to hold replies back and
 * run them later, out of their natural order.
 */
package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragLoadUnloadInquiry;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragLoadUnloadRegistration;
import com.talvanix.scm.euclid.mobileconnect.manager.TransactionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Store;

/** Load and unload, sub and hub, and their inquiry: driver01 (DELIVERY) and hub01 (INNER). */
public class LoadUnloadJobsTest extends AppTestBase {

    /**
     * Item positions in the sub-or-hub dialog that open shows: 0 is the first item and 1 the
     * second.
     */
    private static final int SUB = 0, HUB = 1;

    /** Taps the drawer row (load or unload), which opens its context menu, and picks sub or hub. */
    private static FragLoadUnloadRegistration open(ActMain main, int row, int subOrHub) {
        ListView menus = (ListView) main.findViewById(R.id.lvMenus);
        // Only visible children are tried, because performItemClick is given the child view; the
        // rows' ids are the string resources passed as row, such as R.string.load.
        for (int i = 0; i < menus.getChildCount(); i++) {
            int pos = menus.getFirstVisiblePosition() + i;
            if (menus.getItemIdAtPosition(pos) == row) menus.performItemClick(menus.getChildAt(i), pos, row);
        }
        // Lets the click's context dialog be shown before it is fetched as the latest dialog.
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(subOrHub);
        // If any other fragment is shown, the cast fails the test.
        return (FragLoadUnloadRegistration) shown(main);
    }

    private static void add(ActMain main, String code) {
        type(main, R.id.etCode, code);
        click(main, R.id.btnAdd);
    }

    private static String notSent(ActMain main) {
        return ((TextView) main.findViewById(R.id.btnNotTransaction)).getText().toString();
    }

    /** Rows of a list, the section row left out. */
    private static int rows(FragList frag) {
        // Position 0 is the section row, so a count of 3 gives 2; the max keeps an empty adapter
        // at 0 rather than -1.
        return Math.max(0, frag.getListView().getAdapter().getCount() - 1);
    }

    private static void longPress(FragList frag, int position) {
        AbsListView list = frag.getListView();
        // Calls the listener directly with no view and with the position as the id; ok then
        // accepts the dialog the long press opens.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ok();
    }

    private static void ok() {
        // The first idle makes the dialog opened by the last action the latest; the second runs
        // what the positive button started.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The user logs in with the paired Bluetooth scanner, picked in the device list the app asks for. */
    private static ActMain loginWithScanner(String user) throws Exception {
        // Pairing comes before login so the device is already paired when the app asks for its
        // device list, which pickScanner answers.
        pairScanner();
        ActMain main = login(user, user);
        pickScanner(main);
        return main;
    }

    /** The scanner reads the code; the main thread runs until done holds. */
    private static void scan(String code, BooleanSupplier done) throws Exception {
        // Each code is ended with CR LF; send keeps running the main thread until done holds.
        send((code + "\r\n").getBytes("US-ASCII"), done);
    }

    @Test
    public void subLoadKeepsTypedAndScannedNumbersUntilRegisterSendsThem() throws Exception {
        ActMain main = loginWithScanner("driver01");
        FragLoadUnloadRegistration frag = open(main, R.string.load, SUB);
        // A newly opened registration screen starts with nothing kept.
        assertEquals(main.getString(R.string.not_transaction_n, 0), notSent(main));

        add(main, "123456");
        // The scanned 16 characters are cut to the first 13, 101001-000001, so two rows are kept.
        scan("101001-000001XYZ", () -> rows(frag) == 2); // cut to 13, a box: not known to the service, kept anyway
        assertEquals(main.getString(R.string.toast_code_not_reg_box), ShadowToast.getTextOfLatestToast());
        type(main, R.id.etCode, "654321");
        ((EditText) main.findViewById(R.id.etCode)).onEditorAction(EditorInfo.IME_ACTION_DONE); // typed again
        click(main, R.id.btnAdd);
        assertEquals(main.getString(R.string.not_transaction_n, 3), notSent(main));
        assertEquals(3, rows(frag));

        // Position 0 is the section row, so 3 is the last of the three rows.
        longPress(frag, 3); // the newest row shows first: 123456 is the last
        assertEquals(main.getString(R.string.not_transaction_n, 2), notSent(main));
        assertEquals(2, rows(frag));

        // Registering sends the two kept rows and then empties both the list and the count.
        click(main, R.id.btnRegister);
        assertEquals(main.getString(R.string.toast_load_unload_complete, main.getString(R.string.load_sub)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.not_transaction_n, 0), notSent(main));
        assertEquals(0, rows(frag));
        List<Map<String, String>> sent = server.store().table("deliveryLoad");
        assertEquals(2, sent.size());
        // Rows are sent in the order they were added: the scanned box first, then the typed number
        // with its own packing and create types.
        assertEquals("101001-000001", sent.get(0).get("packingNumber"));
        assertEquals("B", sent.get(0).get("packingType"));
        assertEquals("HD", sent.get(0).get("loadCreateType"));
        assertEquals("BR01", sent.get(0).get("deliveryBranchNumber"));
        assertEquals("654321", sent.get(1).get("packingNumber"));
        assertEquals("P", sent.get(1).get("packingType"));
        assertEquals("MN", sent.get(1).get("loadCreateType"));
    }

    @Test
    public void hubLoadRegistersAndTakesTheSignature() throws Exception {
        ActMain main = loginWithScanner("hub01");
        open(main, R.string.load, HUB);
        // The hub screen fills the name field itself, with no typing.
        assertEquals("Seoul Hub", ((EditText) main.findViewById(R.id.etName)).getText().toString());
        add(main, "101001-000002");
        click(main, R.id.rbPouch);
        // The pouch button is checked before this scan, so the scanned number is sent as type M.
        scan("101001-000009", () -> notSent(main).equals(main.getString(R.string.not_transaction_n, 2)));

        // the screen is made anew (as on a change of the device's settings) before the reply comes
        List<Runnable> requests = new ArrayList<>();
        // Only the register request is held back; the executor is restored before recreate so the
        // new screen's own tasks run at once.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        click(main, R.id.btnRegister);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main.recreate();
        idle();
        // The held reply runs only after the screen is rebuilt, and the completion toast shows
        // that it still reaches the screen.
        requests.forEach(Runnable::run);
        idle();
        assertEquals(main.getString(R.string.toast_load_unload_complete, main.getString(R.string.load_hub)),
                ShadowToast.getTextOfLatestToast());
        assertTrue(TransactionManager.get().getWhseLoad(main).isEmpty()); // sent, so no longer kept
        Map<String, String> sent = server.store().table("whseLoad").get(0);
        assertEquals("M", sent.get("packingType"));
        assertEquals("W01", sent.get("whseNo"));
        // The whseLoad rows store the number under the key pakingNumber.
        assertEquals("101001-000009", server.store().table("whseLoad").get(1).get("pakingNumber"));
        assertEquals("M", server.store().table("whseLoad").get(1).get("packingType")); // scanned with pouch checked

        Intent intent = shadowOf(main).getNextStartedActivity();
        // Activities started earlier are skipped; if no signature screen was started, intent
        // becomes null and the loop fails the test.
        while (!ActSignature.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity(); // the scanner's requests come first
        }
        // The signature screen gets the first sent row's loadNumber as PICKUP_NUMBER.
        assertEquals(sent.get("loadNumber"), intent.getStringExtra("PICKUP_NUMBER"));
        Activity sign = Robolectric.buildActivity(ActSignature.class, intent).setup().get();
        click(sign, R.id.btnOk);
        assertTrue(sign.isFinishing());
        // OK on the signature screen stores a signature of kind whseLoad under that same load
        // number.
        assertEquals(sent.get("loadNumber"), server.store().first("signature", "kind", "whseLoad").get("number"));
    }

    @Test
    public void ddBoxTakesItsStoresFromTheBoxInfoOrTheStoreSearch() {
        // Box info that names both the sender and the recipient stores, so no search is needed for
        // this box.
        server.store().add("deliveryRequest", Store.record("packingNumber", "101001-000003", "delivType", "DD",
                "senderCustomerID", "C001", "senderbrandID", "101", "senderStoreID", "001",
                "recipientCustomerID", "C002", "recipientBrandID", "201", "recipientSoterID", "001"));
        ActMain main = login("driver01", "driver01");
        open(main, R.string.unload, SUB);

        // Box shows the delivery type group, and DD then shows the store fields.
        click(main, R.id.rbBox);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rgBoxDeliverType).getVisibility());
        click(main, R.id.rbDD);
        assertEquals(View.VISIBLE, main.findViewById(R.id.etSenderStore).getVisibility());
        add(main, "101001-000003");

        // Box and DD are picked again before the second packing.
        click(main, R.id.rbBox);
        click(main, R.id.rbDD);
        // This number has no box info, so a toast is shown and the store search dialog opens.
        add(main, "102001-000004");
        assertEquals(main.getString(R.string.toast_no_boxinfo), ShadowToast.getTextOfLatestToast());
        List<Runnable> slow = new ArrayList<>(); // typed fast: the answer to "Kids" comes last
        // The search typed for "Kids" is held; after the executor is restored, pickStore types the
        // longer name and runs the held answer last.
        ShadowPausedAsyncTask.overrideExecutor(slow::add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("Kids");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pickStore("Kids Jamsil", slow.get(0));
        // A second pick fills the recipient store of the same packing.
        pickStore("Birch Market Bundang");
        assertEquals(main.getString(R.string.not_transaction_n, 2), notSent(main));

        click(main, R.id.btnRegister);
        List<Map<String, String>> sent = server.store().table("deliveryUnload");
        assertEquals(2, sent.size());
        assertEquals("DD", sent.get(0).get("delivType"));
        // The first row takes both stores from its box info, the second takes both from the two
        // picks.
        assertEquals("Maple Gangnam", sent.get(0).get("senderStoreName"));
        assertEquals("Birch Market Jongno", sent.get(0).get("recipientStoreName"));
        assertEquals("Maple Kids Jamsil", sent.get(1).get("senderStoreName"));
        assertEquals("Birch Market Bundang", sent.get(1).get("recipientStoreName"));

        // a box whose info names only its recipient takes the sender picked in the search
        server.store().add("deliveryRequest", Store.record("packingNumber", "101001-000010", "delivType", "DD",
                "recipientCustomerID", "C002", "recipientBrandID", "201", "recipientSoterID", "001"));
        click(main, R.id.rbBox);
        click(main, R.id.rbDD);
        add(main, "101001-000010");
        pickStore("Kids Jamsil");
        assertEquals(main.getString(R.string.not_transaction_n, 1), notSent(main));
        click(main, R.id.btnRegister);
        assertEquals("Maple Kids Jamsil", sent.get(2).get("senderStoreName"));
        assertEquals("Birch Market Jongno", sent.get(2).get("recipientStoreName"));
    }

    /** Types a name into the shown store search and picks its only answer; late answers come after it. */
    private static void pickStore(String name, Runnable... late) {
        // The search dialog is taken before typing, so later dialogs do not change which list is
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        // Held answers run after the new name is set and before idle, so they arrive late.
        for (Runnable answer : late) answer.run();
        idle();
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        // Position 0 is not an answer, so a count of 2 means exactly one answer at position 1.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        idle();
    }

    @Test
    public void hubUnloadRefusesEmptyWrongAndDuplicateNumbers() {
        ActMain main = login("hub01", "hub01");
        open(main, R.string.unload, HUB);
        // An empty number adds nothing and shows the hint toast.
        add(main, "");
        assertEquals(main.getString(R.string.hint_freight), ShadowToast.getTextOfLatestToast());
        // A five-digit number is refused with a dialog, not a toast.
        add(main, "12345");
        assertEquals(main.getString(R.string.dialog_incorrect_code),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        add(main, "101001-000005");
        // The same number a second time is refused, so the count stays at 1.
        add(main, "101001-000005");
        assertEquals(main.getString(R.string.toast_code_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.not_transaction_n, 1), notSent(main));

        click(main, R.id.btnRegister);
        assertEquals(main.getString(R.string.toast_load_unload_complete, main.getString(R.string.unload_hub)),
                ShadowToast.getTextOfLatestToast());
        // whseUnload also keys the number as pakingNumber.
        assertEquals("101001-000005", server.store().table("whseUnload").get(0).get("pakingNumber"));
    }

    @Test
    public void inquiryShowsSentAndKeptPackingsAddsWaybillsAndDeletes() throws Exception {
        ActMain main = loginWithScanner("driver01");
        open(main, R.string.load, SUB);
        // 111111 is registered and sent; 222222 and 333333 are only kept on the device.
        add(main, "111111");
        click(main, R.id.btnRegister);
        add(main, "222222");
        add(main, "333333");

        shadowOf(main).clickMenuItem(R.id.actionLoadSubInquiry);
        FragLoadUnloadInquiry inquiry = (FragLoadUnloadInquiry) shown(main);
        // Before any query the inquiry lists only the two kept packings.
        assertEquals(2, rows(inquiry));
        click(main, R.id.btnQuery);
        assertEquals(3, rows(inquiry)); // kept 222222 and 333333, then the sent 111111

        // Deleting a kept packing removes it from the device without a request to the service.
        longPress(inquiry, 2); // the kept 333333, from the device
        assertEquals(2, rows(inquiry));

        // a kept packing's OK with no waybill keeps none: queried again, it lists none
        AbsListView list = inquiry.getListView();
        confirm(packing(list));
        click(main, R.id.btnQuery);
        assertEquals(2, rows(inquiry));
        Dialog packing = packing(list);
        AbsListView waybills = (AbsListView) packing.findViewById(android.R.id.list);
        // Row 1 is now 222222, and its waybill list is empty.
        assertEquals(0, waybills.getCount());

        // a kept packing takes a scanned waybill, kept on the device and sent with it; opened
        // again it takes another, and queried again a third while one is deleted
        scan("101001-000006", () -> waybills.getCount() == 2);
        confirm(packing);
        // The dialog is opened anew from row 1, so this scan goes to the reopened list.
        AbsListView again = (AbsListView) (packing = packing(list)).findViewById(android.R.id.list);
        scan("101001-000007", () -> again.getCount() == 3);
        confirm(packing);
        click(main, R.id.btnQuery);
        AbsListView queried = (AbsListView) (packing = packing(list)).findViewById(android.R.id.list);
        scan("101001-000008", () -> queried.getCount() == 4);
        // Position 2 in the waybill list is 101001-000007; ok accepts its deletion.
        queried.getOnItemLongClickListener().onItemLongClick(queried, null, 2, 2); // 101001-000007
        ok();
        confirm(packing);

        // a sent packing takes no waybills: a scan while it is shown changes nothing, and its OK
        // leaves it in its row below the deleted one
        list.performItemClick(null, 2, 2);
        AbsListView sentWaybills = (AbsListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        int shown = sentWaybills.getCount();
        // The wait ends at once, and the count check then shows that the scan added nothing.
        scan("101001-000007", () -> true);
        assertEquals(shown, sentWaybills.getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmOk).performClick();
        idle();
        assertEquals(2, rows(inquiry));

        // Deleting the sent packing goes through the service and empties its deliveryLoad table.
        longPress(inquiry, 2); // the sent packing, through the service
        assertTrue(server.store().table("deliveryLoad").isEmpty());
        assertEquals(1, rows(inquiry));

        // Back on registration, only 222222 is still kept.
        shadowOf(main).clickMenuItem(R.id.actionLoadSubRegistration);
        idle();
        assertEquals(main.getString(R.string.not_transaction_n, 1), notSent(main));
        click(main, R.id.btnRegister);
        Map<String, String> sent = server.store().table("deliveryLoad").get(0);
        // The kept packing is sent as one row per remaining waybill: 101001-000006 and
        // 101001-000008.
        assertEquals("222222", sent.get("packingNumber"));
        assertEquals("101001-000006", sent.get("waybillNumber"));
        assertEquals(2, server.store().table("deliveryLoad").size()); // 101001-000007 was deleted
        assertEquals("101001-000008", server.store().table("deliveryLoad").get(1).get("waybillNumber"));
    }

    /** Opens the packing of the first inquiry row in its dialog. */
    private static Dialog packing(AbsListView list) {
        // Position 0 is the section row, so position 1 is the first packing.
        list.performItemClick(null, 1, 1);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog packing) {
        packing.findViewById(R.id.btnConfirmOk).performClick();
        idle();
    }

    /** A packing loaded yesterday is found by picking yesterday in the inquiry. */
    @Test
    public void inquiryQueriesThePickedDay() {
        // Yesterday, written to the store in the format that Formatter.toServer gives.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        server.store().add("deliveryLoad", Store.record("packingNumber", "444444", "packingType", "P",
                "loadDate", Formatter.toServer(day.getTimeInMillis()), "deliveryBranchNumber", "BR01", "loadType", "DELIV"));
        ActMain main = login("driver01", "driver01");
        open(main, R.string.load, SUB);
        shadowOf(main).clickMenuItem(R.id.actionLoadSubInquiry);
        FragLoadUnloadInquiry inquiry = (FragLoadUnloadInquiry) shown(main);
        // The AM button is picked before the date, as part of the query's filter.
        click(main, R.id.rbAm);
        click(main, R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and the date picker both number months from zero, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the query with yesterday picked lists the stored packing, as its one row.
        click(main, R.id.btnQuery);
        assertEquals(1, rows(inquiry));
    }
}
