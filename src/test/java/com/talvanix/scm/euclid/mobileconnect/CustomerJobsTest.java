/*
 * Drives the customer screens end to end in Robolectric, logging in as cust01, seeding
 * deliveryRequest records into the test server's store, and checking both what the screens show
 * and what the store holds afterwards. Small static helpers wrap a click or an entry and follow it
 * with idle(), so each assertion reads the state the action left. rows() takes off the section row
 * that every list carries. request() and twoPackings() seed data. inquiry() and waybillsOf()
 * navigate from the registration menu to the inquiry and on to a packing's waybill dialog.
 * packing(), recipient() and waybills() fill the registration screen the way a user would.
 */
package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.customer.ActDelivery;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragList;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragDelivery;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragLabel;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragWaybillInquiry;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragWaybillRegistration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Store;

/** The CUSTOMER jobs: delivery status, delivery requests (register, inquire, modify, delete), labels. */
public class CustomerJobsTest extends AppTestBase {

    /**
     * Sets the text at once, and unlike press() runs no idle(); a later press() or idle() settles
     * the screen.
     */
    private static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView, EditText included, as a String; the id must name a TextView or the cast
     * fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * idle() follows the click so the next assertion sees what the click caused; radio buttons and
     * fields that open dialogs are pressed this way too.
     */
    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps a list row as the user would (position 0 is the section row). */
    private static void tap(AbsListView list, int position) {
        // The row view is built from the adapter instead of taken from the list, so a row not yet
        // laid out can still be tapped; the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void longPress(AbsListView list, int position) {
        // Calls the listener directly with a null view, so the listeners under test must work from
        // the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();
    }

    /** Rows of a list, without its section row. */
    private static int rows(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        // An empty adapter has no section row, so it counts 0 and not -1; otherwise one row is
        // taken off, e.g. a section row and three packings give 4 - 1 = 3.
        return adapter.isEmpty() ? 0 : adapter.getCount() - 1;
    }

    private static void ok() {
        // Confirms the newest alert with its positive button; with no alert shown, getButton is
        // called on null and throws.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static AlertDialog alert() {
        // getLatestDialog returns the newest dialog, cast here to AlertDialog, so it is called
        // only right after an action that shows an alert.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message() {
        return shadowOf(alert()).getMessage().toString();
    }

    private static String toast() {
        // A toast from an earlier step stays the latest until another is shown, so each check must
        // follow the action that is expected to raise it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A registered delivery request of cust01's store to Maple Mapo, dated today. */
    private void request(String number, String packing, String type, String waybill) {
        // Adds one record per waybill, so a packing with several waybills appears as several
        // records sharing requestNumber and packingNumber; sender 101/001 and recipient 101/002
        // are the codes the assertions compare against.
        server.store().add("deliveryRequest", Store.record("requestNumber", number, "deliveryDate", Store.today(),
                "senderCustomerID", "C001", "senderbrandID", "101", "senderStoreID", "001",
                "packingNumber", packing, "packingType", type, "delivType", "RT",
                "recipientCustomerID", "C001", "recipientBrandID", "101", "recipientSoterID", "002",
                "recvStoreName", "Maple Mapo", "waybillNumber", waybill));
    }

    private List<Map<String, String>> requests() {
        // The live table, read after each action and indexed in the order records were added.
        return server.store().table("deliveryRequest");
    }

    /** Two packings of today: box 101001-200001 with two waybills and pouch 101001 with one. */
    private void twoPackings() {
        // All three records share requestNumber DR1, and the inquiry groups them by packingNumber
        // into two rows.
        request("DR1", "101001-200001", "B", "101001-000021");
        request("DR1", "101001-200001", "B", "101001-000022");
        request("DR1", "101001", "P", "101001-000023");
    }

    /** From an inquiry row, the modify scene, and there the dialog of the packing's waybills. */
    private static Dialog waybillsOf(ActMain main, FragWaybillInquiry inquiry, int row) {
        // Tapping the inquiry row opens the modify scene, a FragList whose row 1 is the packing;
        // tapping that shows the waybill dialog returned here.
        tap(inquiry.getListView(), row);
        tap(((FragList) shown(main)).getListView(), 1);
        return ShadowDialog.getLatestDialog();
    }

    /** From the registration screen's menu, the inquiry of today. */
    private static FragWaybillInquiry inquiry(ActMain main) {
        // Opens the inquiry from the options menu and queries at once without setting a date,
        // which the records seeded for today match.
        shadowOf(main).clickMenuItem(R.id.actionWaybillInquiry);
        FragWaybillInquiry inquiry = (FragWaybillInquiry) shown(main);
        press(inquiry.getView(), R.id.btnQuery);
        return inquiry;
    }

    @Test
    public void deliveryStatusOfADayOpensDetailAndTracking() {
        // The track event gives the tracking screen one row besides its section row.
        request("DR1", "101001", "P", "101001-000007");
        server.store().addTrack("101001-000007", "HT", "LOAD", "Loaded", "Seoul Central");
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.delivery);
        FragDelivery delivery = (FragDelivery) shown(main);
        View v = delivery.getView();
        set(v, R.id.etWaybillNumber, "101001-000007");
        press(v, R.id.btnQuery);
        AbsListView list = delivery.getListView();
        assertEquals(1, rows(list));

        tap(list, 1);
        // Robolectric records the started activity instead of launching it, so its intent is taken
        // and built into a real ActDelivery with setup().
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity act = Robolectric.buildActivity(ActDelivery.class, detail).setup().get();
        assertEquals("Loaded", text(act.getWindow().getDecorView(), R.id.etDeliveryStatus));
        assertEquals("Maple Mapo", text(act.getWindow().getDecorView(), R.id.etRecipientStore));
        click(act, R.id.btnTrack);
        // The result ActDelivery set on btnTrack is handed back to main by hand; only then does
        // main show FragTrack.
        shadowOf(main).receiveResult(detail, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        FragTrack track = (FragTrack) shown(main);
        assertEquals(2, track.getListView().getAdapter().getCount()); // section row and the event
    }

    @Test
    public void deliveryStatusChecksDateWaybillAndOwnStore() {
        request("DR1", "102001", "P", "102001-000001"); // sent by another store
        // Makes the record one sent by brand 102 to cust01's own store 001, so it belongs to this
        // store only as recipient.
        server.store().table("deliveryRequest").get(0).putAll(Store.record("senderbrandID", "102",
                "recipientBrandID", "101", "recipientSoterID", "001"));
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.delivery);
        FragDelivery delivery = (FragDelivery) shown(main);
        View v = delivery.getView();
        // With no waybill typed, the query is refused with the track hint toast.
        press(v, R.id.btnQuery);
        assertEquals(main.getString(R.string.hint_track), toast());

        set(v, R.id.etWaybillNumber, "102001-000001");
        press(v, R.id.btnQuery);
        // The waybill exists but its sender is another store, so the sender-side query shows the
        // alert; confirming it clears the field.
        assertEquals(main.getString(R.string.dialog_not_waybill_number_in_store), message());
        ok();
        assertEquals("", text(v, R.id.etWaybillNumber));
        set(v, R.id.etWaybillNumber, "1234");
        press(v, R.id.btnQuery);
        // A malformed number gets the same alert as a waybill of another store.
        assertEquals(main.getString(R.string.dialog_not_waybill_number_in_store), message());
        ok();

        // received from that store: no store check
        set(v, R.id.etWaybillNumber, "102001-000001");
        // The recipient radio makes the record match, since its recipient store is 001.
        press(v, R.id.rbRecipient);
        press(v, R.id.btnQuery);
        assertEquals(1, rows(delivery.getListView()));

        set(v, R.id.etDate, "");
        // The waybill is still filled in, so the clearing of the date alone stops the query with
        // the date hint.
        press(v, R.id.btnQuery);
        assertEquals(main.getString(R.string.hint_date), toast());
    }

    /** Adds a packing on the registration screen; the recipient is picked by its code in the store search. */
    private static void packing(View v, String number, String recipientCode, int... radios) {
        // Radios are pressed before the number is typed, so the chosen type is in force when the
        // packing is added; a null recipientCode leaves the recipient unset so that check can be
        // tested.
        for (int radio : radios) press(v, radio);
        set(v, R.id.etFreightNum, number);
        if (recipientCode != null) recipient(v, recipientCode);
        press(v, R.id.btnPackingNumberRegister);
    }

    /** Picks the recipient by typing its brand+store code into the store search. */
    private static void recipient(View v, String code) {
        // Pressing the field opens the store search; typing the code and running idle() is all
        // that picks the store, with no row tapped.
        press(v, R.id.etRecipientStore);
        ((EditText) alert().findViewById(R.id.etName)).setText(code);
        idle();
    }

    /** Opens the waybills of the packing in the given row. */
    private static Dialog packingDialog(AbsListView list, int row) {
        // The packing's waybill dialog is the newest dialog after the tap.
        tap(list, row);
        return ShadowDialog.getLatestDialog();
    }

    /** Types waybills into the packing dialog (customers have no scanner). */
    private static void waybills(Dialog dialog, String... waybills) {
        // Each waybill replaces the field's text, and idle() lets the dialog take it before the
        // next one; no button is pressed per waybill.
        for (String waybill : waybills) {
            ((EditText) dialog.findViewById(R.id.etWaybillNum)).setText(waybill);
            idle();
        }
    }

    private static AbsListView list(Dialog dialog) {
        return (AbsListView) dialog.findViewById(android.R.id.list);
    }

    @Test
    public void registerPackingsWithWaybillsStoresOneRequestPerWaybill() {
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.waybill);
        FragWaybillRegistration reg = (FragWaybillRegistration) shown(main);
        View v = reg.getView();
        // The first packing exists only to be removed by the long press below.
        packing(v, "101001-300009", "101002", R.id.rbBox);
        // rbDD pressed before the number makes delivType DD in the stored records.
        packing(v, "101001-300001", "101002", R.id.rbBox, R.id.rbDD);
        packing(v, "101001", "102001", R.id.rbPouch);
        AbsListView list = reg.getListView();
        longPress(list, 1); // the first packing is deleted: the others move up and are numbered anew
        ok();
        assertEquals(2, rows(list));
        assertTrue(text(list.getAdapter().getView(1, null, list), R.id.tv1).startsWith("1. "));

        Dialog dialog = packingDialog(list, 1);
        waybills(dialog, "101001-000031", "101001-000032");
        // tvRegisteredProductNum counts the waybills typed into the dialog: two here.
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.tvRegisteredProductNum));
        press(dialog.getWindow().getDecorView(), R.id.btnConfirmOk);
        dialog = packingDialog(list, 2);
        waybills(dialog, "101001-000033");
        press(dialog.getWindow().getDecorView(), R.id.btnConfirmOk);
        // Registration empties the list and the number field and writes one record per waybill,
        // three in all.
        press(v, R.id.btnRegister);

        assertEquals(0, rows(list));
        assertEquals("", text(v, R.id.etFreightNum));
        assertEquals(3, requests().size());
        Map<String, String> box = requests().get(0);
        // Records follow registration order: the two waybills of box 101001-300001 first, then the
        // pouch.
        assertEquals("101001-300001", box.get("packingNumber"));
        assertEquals("B", box.get("packingType"));
        assertEquals("DD", box.get("delivType"));
        // Code 101002 gives brand 101 and store 002, just as 102001 gives brand 102 to the pouch.
        assertEquals("002", box.get("recipientSoterID"));
        assertEquals("102", requests().get(2).get("recipientBrandID")); // the pouch

        // tracking a registered waybill shows its registration
        ((EditText) main.findViewById(R.id.etTrack)).setText("101001-000033");
        click(main, R.id.btnTrack);
        // Two rows: the section row and the event the registration created.
        assertEquals(2, ((FragTrack) shown(main)).getListView().getAdapter().getCount());
    }

    @Test
    public void packingAndWaybillChecks() {
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.waybill);
        FragWaybillRegistration reg = (FragWaybillRegistration) shown(main);
        View v = reg.getView();
        // An empty number is refused with a toast, not an alert.
        packing(v, "", null);
        assertEquals(main.getString(R.string.hint_freight), toast());
        // A letter in the number fails the format check.
        packing(v, "101001-30000X", null);
        assertEquals(main.getString(R.string.dialog_incorrect_code), message());
        // Prefix 102001 is not this store's, so the number is refused and the field is cleared
        // once the alert is confirmed.
        packing(v, "102001-300001", null);
        assertEquals(main.getString(R.string.dialog_not_waybill_number_in_store), message());
        ok();
        assertEquals("", text(v, R.id.etFreightNum));
        packing(v, "101001-300001", null);
        // A valid number with no recipient picked is refused, and nothing reaches the list.
        assertEquals(main.getString(R.string.toast_select_store), toast());
        assertEquals(0, rows(reg.getListView()));

        packing(v, "101001-300001", "101002");
        Dialog dialog = packingDialog(reg.getListView(), 1);
        waybills(dialog, "102001-000031");
        // Waybills in the dialog get the same store and format checks as packing numbers.
        assertEquals(main.getString(R.string.dialog_not_waybill_number_in_store), message());
        ok();
        waybills(dialog, "101001-00003X");
        assertEquals(main.getString(R.string.dialog_incorrect_code), message());
        ok();
        waybills(dialog, "101001-000031", "101001-000031");
        assertEquals(main.getString(R.string.toast_code_duplicate), toast());
        // The repeated waybill is refused with a toast, so the dialog keeps one row.
        assertEquals(1, rows(list(dialog)));
        press(dialog.getWindow().getDecorView(), R.id.btnConfirmOk);

        // a packing without waybills is left out with a toast; the others are registered
        packing(v, "101001", "101002", R.id.rbPouch);
        press(v, R.id.btnRegister);
        assertEquals(main.getString(R.string.hint_track), toast());
        // Only the box's single waybill becomes a record; the pouch without waybills leaves none.
        assertEquals(1, requests().size());
        assertEquals("101001-000031", requests().get(0).get("waybillNumber"));
    }

    @Test
    public void inquiryGroupsTheDaysRequestsByPackingAndOpensTheirWaybills() {
        twoPackings();
        request("DR2", "101001-200002", null, "101001-000024"); // sent without a packing type
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.waybill);
        FragWaybillInquiry inquiry = inquiry(main);
        // Three rows, one per packing whatever its waybill count: box 101001-200001, pouch 101001
        // and box 101001-200002.
        assertEquals(3, rows(inquiry.getListView()));

        // The box's dialog lists its two waybills, and the modify scene behind it shows the
        // packing number.
        assertEquals(2, rows(list(waybillsOf(main, inquiry, 1))));
        assertEquals("101001-200001", text(shown(main).getView(), R.id.etFreightNum));

        // the packing without a type is a box by its number's length
        ShadowDialog.getLatestDialog().dismiss();
        tap(inquiry(main).getListView(), 3);
        // Row 3 is DR2, whose packingType is null; its 13-character number, like those of the
        // seeded boxes, selects rbBox, while pouch 101001 has only 6 characters.
        assertEquals(R.id.rbBox, ((RadioGroup) shown(main).getView().findViewById(R.id.rgFreightType)).getCheckedRadioButtonId());
    }

    @Test
    public void modifiedRequestIsSavedAndSeenOnTheNextInquiry() {
        twoPackings();
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.waybill);
        // Row 1 is the box with two waybills; the tap opens the registration screen in modify
        // mode.
        tap(inquiry(main).getListView(), 1);
        FragWaybillRegistration modify = (FragWaybillRegistration) shown(main);
        View v = modify.getView();
        press(v, R.id.rbDD);
        set(v, R.id.etDescription, "Winter coats");
        // Store code 102001 moves the packing to brand 102.
        recipient(v, "102001");
        press(v, R.id.btnMoidfy);
        ok();

        // After the confirmation the app is back on the inquiry.
        FragWaybillInquiry inquiry = (FragWaybillInquiry) shown(main);
        // The change reaches both waybill records of the box but not the pouch's record.
        for (Map<String, String> r : requests().subList(0, 2)) {
            assertEquals("DD", r.get("delivType"));
            assertEquals("Winter coats", r.get("freighDescription"));
            assertEquals("102", r.get("recipientBrandID"));
        }
        assertEquals("RT", requests().get(2).get("delivType"));
        // A new query reloads from the store, so the description shown is the saved one.
        press(inquiry.getView(), R.id.btnQuery);
        tap(inquiry.getListView(), 1);
        assertEquals("Winter coats", text(shown(main).getView(), R.id.etDescription));
    }

    @Test
    public void deletedPackingOrWaybillIsGoneOnTheNextInquiry() {
        twoPackings();
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.waybill);
        FragWaybillInquiry inquiry = inquiry(main);
        // Row 2 is the pouch; deleting it removes its single record and leaves the box's two.
        longPress(inquiry.getListView(), 2);
        ok();
        assertEquals(1, rows(inquiry.getListView()));
        assertEquals(2, requests().size());

        AbsListView waybills = list(waybillsOf(main, inquiry, 1));
        // Row 1 of the dialog is 101001-000021; its record goes and 000022 remains.
        longPress(waybills, 1);
        ok();
        assertEquals(1, rows(waybills));
        assertEquals("101001-000022", requests().get(0).get("waybillNumber"));

        ShadowDialog.getLatestDialog().dismiss();
        // A fresh query shows the deletions were stored and not only taken off the lists.
        inquiry = inquiry(main);
        assertEquals(1, rows(inquiry.getListView()));
        assertEquals(1, rows(list(waybillsOf(main, inquiry, 1))));
    }

    @Test
    public void labelRequestIsListedAndDeletedFromItsContextMenu() {
        ActMain main = login("cust01", "cust01");
        menu(main, R.string.label);
        FragLabel label = (FragLabel) shown(main);
        View v = label.getView();
        assertEquals("20", text(v, R.id.etQuantity));
        set(v, R.id.etQuantity, "0");
        // A quantity of 0 is refused with a toast and writes no waybillRequest record.
        press(v, R.id.btnRequest);
        assertEquals(main.getString(R.string.toast_waybill_label_request_not_available), toast());
        assertTrue(server.store().table("waybillRequest").isEmpty());

        set(v, R.id.etQuantity, "30");
        // The quantity of 30 is saved in the record and listed as one row.
        press(v, R.id.btnRequest);
        AbsListView list = label.getListView();
        assertEquals(1, rows(list));
        assertEquals("30", server.store().table("waybillRequest").get(0).get("quantity"));

        // Child 1 is the request after the section row; its context menu shows as an AlertDialog
        // whose item 0 deletes the request from the list and from the store.
        list.getChildAt(1).showContextMenu();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertEquals(0, rows(list));
        assertTrue(server.store().table("waybillRequest").isEmpty());
    }
}
