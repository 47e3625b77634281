/*
 * Drives the driver screens as driver01 against the test server's store: pickup with its inquiry,
 * and delivery to a store with its signature and inquiry. Helpers act on a fragment's views by id
 * and run idle() after each action. key() types a number so that the field's watcher reacts as it
 * does to a last key press. scan() feeds a barcode through the scanner that pairScanner() and
 * pickScanner() set up. The tests seed pickup or deliveryComplete records, run the screens and
 * check the tables, and deleteOneAtATime() runs the same row and delete steps on both inquiry
 * screens.
 */
package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.delivery.ActSignature;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterData;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragDeliveryToInquiry;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragDeliveryToRegistration;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragPickupEx;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragPickupInquiry;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Store;

/** The driver's jobs: pickup and its inquiry, delivery to a store with a signature, and its inquiry. */
public class DriverJobsTest extends AppTestBase {

    /**
     * Looks up the id under the fragment's root view, so it needs the fragment's view to exist.
     */
    private static View view(Fragment frag, int id) {
        return frag.getView().findViewById(id);
    }

    /**
     * Unlike key(), sets the whole text at once and runs no idle().
     */
    private static void set(Fragment frag, int id, String text) {
        ((EditText) view(frag, id)).setText(text);
    }

    /** Types the number as a user does: the last key press is what the field's watcher sees. */
    private static void key(Fragment frag, int id, String text) {
        set(frag, id, text.substring(0, text.length() - 1));
        ((EditText) view(frag, id)).append(text.substring(text.length() - 1));
        // idle() follows only the appended last character, e.g. "101001-000100" is set as
        // "101001-00010" and then "0" is appended; an empty text would make substring throw.
        idle();
    }

    private static void tap(Fragment frag, int id) {
        // Also used for radio buttons and for the store fields that open a dialog.
        view(frag, id).performClick();
        idle();
    }

    private static AlertDialog alert() {
        // Returns the newest AlertDialog, unlike ShadowDialog.getLatestDialog, which the store and
        // waybill dialogs are read with.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog dialog) {
        // With a null dialog, getButton throws.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void clickRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Long-presses the row and confirms the delete dialog that follows. */
    private static void deleteRow(AbsListView list, int position) {
        // The row's view is built and passed, and the delete confirmation is then accepted as the
        // newest alert.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        idle();
        ok(alert());
    }

    /** Picks the store of that name in the store dialog the field opens. */
    private static void pickStore(Fragment frag, int field, String name) {
        // The field's tap opens the store dialog, taken as the newest dialog.
        tap(frag, field);
        pickStore(ShadowDialog.getLatestDialog(), name);
    }

    private static void pickStore(Dialog dialog, String name) {
        AbsListView list = (AbsListView) dialog.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Every adapter item must be an AdapterData.Item or the cast fails; items with null data,
        // such as the section row, are skipped, and the first item whose storeName equals name is
        // clicked.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object data = ((AdapterData.Item) adapter.getItem(i)).data;
            if (data != null && name.equals(((StoreMasterByUserData) data).storeName)) {
                clickRow(list, i);
                return;
            }
        }
        // No matching store fails the test with the missing name.
        throw new AssertionError("no store " + name);
    }

    private static void add(Fragment pickup, int type, String number) {
        // The type radio goes first, so it is in force when btnAdd runs.
        tap(pickup, type);
        set(pickup, R.id.etFreightNum, number);
        tap(pickup, R.id.btnAdd);
    }

    private static int rows(Fragment frag) {
        // Counts every row, the section row included, so N parcels give N + 1 and an empty list
        // gives 0.
        return ((FragPickupEx) frag).getListView().getCount();
    }

    /** The paired scanner sends the barcode, and the app reads it. */
    private static void scan(String barcode) throws Exception {
        // The barcode goes out as ASCII with a trailing CR LF, and idle() lets the app handle it
        // before the next assertion.
        send((barcode + "\r\n").getBytes("US-ASCII"), () -> true);
        idle();
    }

    /** The number of track events the drawer's track field shows for the waybill. */
    private static int tracked(ActMain main, String waybill) {
        ((EditText) main.findViewById(R.id.etTrack)).setText(waybill);
        click(main, R.id.btnTrack);
        // One is taken off for the section row, so a waybill with one event gives 1.
        return ((FragTrack) shown(main)).getListView().getAdapter().getCount() - 1;
    }

    @Test
    public void pickupRegistersEveryParcelUnderOnePickupNumber() {
        // a customer's delivery request that sends box 101001-000100 directly to Maple Mapo
        server.store().add("deliveryRequest", Store.record("requestNumber", "DR-1", "waybillNumber", "101001-000101",
                "packingNumber", "101001-000100", "packingType", "B", "delivType", "DD", "senderCustomerID", "C001",
                "senderbrandID", "101", "senderStoreID", "001", "recipientCustomerID", "C001",
                "recipientBrandID", "101", "recipientSoterID", "002"));
        ActMain main = login("driver01", "driver01");
        menu(main, R.string.pickupEx);
        Fragment pickup = shown(main);
        assertTrue(pickup instanceof FragPickupEx);

        // The sender store is picked first, and every record below carries its store 001.
        pickStore(pickup, R.id.etName, "Maple Gangnam");
        // The radios set the stored packType: P for pouch, M for product and B for box, as the
        // checks after completion show.
        add(pickup, R.id.rbPouch, "500001");
        add(pickup, R.id.rbProduct, "101001-000400");
        // an unknown return box warns and is still added
        add(pickup, R.id.rbBox, "101001-000200");
        assertEquals(main.getString(R.string.toast_code_not_reg_box), ShadowToast.getTextOfLatestToast());
        // typing a box number selects box and its sender store; DD takes the recipient of its request
        set(pickup, R.id.etName, "");
        key(pickup, R.id.etFreightNum, "101001-000100");
        assertEquals("Maple-Maple Gangnam", ((EditText) view(pickup, R.id.etName)).getText().toString());
        tap(pickup, R.id.rbDD);
        // No radio is pressed here; btnAdd relies on the box type that the typed number selected.
        tap(pickup, R.id.btnAdd);
        assertEquals(5, rows(pickup)); // section row and four parcels

        // Completing writes one pickup record per parcel under one pickupNumber, then empties the
        // list and the store field.
        tap(pickup, R.id.btnComplete);
        List<Map<String, String>> picked = server.store().table("pickup");
        assertEquals(4, picked.size());
        String number = picked.get(0).get("pickupNumber");
        for (Map<String, String> p : picked) {
            assertEquals(number, p.get("pickupNumber"));
            assertEquals("001", p.get("senderStoreID"));
        }
        Map<String, String> dd = server.store().first("pickup", "packNumber", "101001-000100");
        // The DD box takes its type and recipient store 002 from DR-1's record.
        assertEquals("DD", dd.get("deliveyType"));
        assertEquals("002", dd.get("recipientStoreID"));
        assertEquals("B", server.store().first("pickup", "packNumber", "101001-000200").get("packType"));
        assertEquals("M", server.store().first("pickup", "packNumber", "101001-000400").get("packType"));
        assertEquals("P", server.store().first("pickup", "packNumber", "500001").get("packType"));
        assertEquals(0, rows(pickup));
        assertEquals("", ((EditText) view(pickup, R.id.etName)).getText().toString());

        // Tracking the box gives one event, the pickup just written.
        assertEquals(1, tracked(main, "101001-000200"));
    }

    @Test
    public void pickupKeepsItsChecks() {
        ActMain main = login("driver01", "driver01");
        menu(main, R.string.pickupEx);
        Fragment pickup = shown(main);

        add(pickup, R.id.rbPouch, "500001");
        // Adding before a store is picked is refused with a toast.
        assertEquals(main.getString(R.string.toast_select_store), ShadowToast.getTextOfLatestToast());
        key(pickup, R.id.etFreightNum, "999999-000001");
        // A typed number whose prefix matches no store in the driver's list raises an alert at
        // once, without btnAdd.
        assertEquals(main.getString(R.string.dialog_not_store_in_sub), shadowOf(alert()).getMessage().toString());
        ok(alert());

        pickStore(pickup, R.id.etName, "Maple Gangnam");
        add(pickup, R.id.rbPouch, "");
        assertEquals(main.getString(R.string.hint_freight), ShadowToast.getTextOfLatestToast());
        add(pickup, R.id.rbPouch, "50001X");
        assertEquals(main.getString(R.string.dialog_incorrect_code), shadowOf(alert()).getMessage().toString());
        add(pickup, R.id.rbPouch, "500001");
        add(pickup, R.id.rbPouch, "500001");
        assertEquals(main.getString(R.string.toast_code_duplicate), ShadowToast.getTextOfLatestToast());
        // The empty number, the letter and the repeat are each refused, which leaves the section
        // row and one pouch.
        assertEquals(2, rows(pickup));

        // a DD box nobody requested takes its recipient from the store search
        tap(pickup, R.id.rbBox);
        tap(pickup, R.id.rbDD);
        set(pickup, R.id.etFreightNum, "101001-000300");
        tap(pickup, R.id.btnAdd);
        // The add pauses with a toast and opens the store search; the box is listed only once a
        // store is picked there.
        assertEquals(main.getString(R.string.hint_recipient_store), ShadowToast.getTextOfLatestToast());
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etName)).setText("Suwon");
        idle();
        pickStore(search, "Maple Suwon");
        assertEquals(3, rows(pickup));

        tap(pickup, R.id.btnComplete);
        // Completion writes the pouch and the box, and the box carries store 003 from the search.
        assertEquals("003", server.store().first("pickup", "packNumber", "101001-000300").get("recipientStoreID"));
        assertEquals(2, server.store().table("pickup").size());
    }

    private Map<String, String> pickedUp(String pack, String type, String waybill, boolean items) {
        // Seeds one pickup record under PU-1 for today from Maple Gangnam; a box gets one record
        // per waybill, and items is stored as the text "true" or "false".
        return server.store().add("pickup", Store.record("pickupNumber", "PU-1", "pickupDate", Store.today(),
                "packNumber", pack, "packType", type, "waybillNumber", waybill, "deliveyType", "RT",
                "itemContainingFlag", String.valueOf(items), "senderCustomerID", "C001", "senderBrandId", "101",
                "senderStoreID", "001", "senderStoreName", "Maple Gangnam"));
    }

    @Test
    public void pickupInquiryShowsAndDeletesThePackingsOfTheDay() throws Exception {
        pickedUp("500001", "P", "", false);
        pickedUp("101001-000500", "B", "101001-000501", true);
        pickedUp("101001-000500", "B", "101001-000502", true);
        // The scanner is paired before login and chosen after it, because deleteOneAtATime scans a
        // barcode.
        pairScanner();
        ActMain main = login("driver01", "driver01");
        pickScanner(main);
        menu(main, R.string.pickupEx);
        Fragment pickup = shown(main);
        pickStore(pickup, R.id.etName, "Maple Gangnam");
        add(pickup, R.id.rbPouch, "500003");
        add(pickup, R.id.rbPouch, "500004");
        // Two more pouches of the same store and day join the seeded ones.
        tap(pickup, R.id.btnComplete);
        // the service marks a packing that holds items, and a tap on its row opens its dialog
        server.store().first("pickup", "packNumber", "500004").put("itemContainingFlag", "true");
        shadowOf(main).clickMenuItem(R.id.actionPickupInquiry);
        Fragment inquiry = shown(main);
        assertTrue(inquiry instanceof FragPickupInquiry);

        tap(inquiry, R.id.btnQuery);
        AbsListView list = ((FragPickupInquiry) inquiry).getListView();
        // Five rows: the section row, pouch 500001, box 101001-000500, and pouches 500003 and
        // 500004.
        assertEquals(5, list.getCount());

        // The pickup table is keyed by packNumber; the delivery inquiry runs the same steps
        // against its own table.
        deleteOneAtATime(inquiry, list, "pickup", "packNumber", "101001-000501", "101001-000502", "500001", "500004");

        // a store with no pickups that day lists none
        pickStore(inquiry, R.id.etName, "Maple Mapo");
        tap(inquiry, R.id.btnQuery);
        assertEquals(0, list.getCount());
    }

    /**
     * The inquiry lists the seeded pouch, the seeded box of two waybills and the two packings the
     * app registered. Deletes one waybill in the box's detail, where a scan adds none, then the
     * pouch; the last row's dialog then confirms into that row. Deletes the first of the app's
     * packings: each delete takes only its own records, and a new query lists the rest.
     */
    private void deleteOneAtATime(Fragment inquiry, AbsListView list, String table, String packField,
            String deletedWaybill, String keptWaybill, String pouch, String keptPacking) throws Exception {
        // Row 2 is the seeded box, and its detail lists a section row and the box's two waybills.
        clickRow(list, 2);
        Dialog detail = ShadowDialog.getLatestDialog();
        AbsListView waybills = (AbsListView) detail.findViewById(android.R.id.list);
        assertEquals(3, waybills.getCount());
        // Deleting row 1 removes only the first waybill's record; the second stays.
        deleteRow(waybills, 1);
        assertEquals(2, waybills.getCount());
        assertNull(server.store().first(table, "waybillNumber", deletedWaybill));
        assertNotNull(server.store().first(table, "waybillNumber", keptWaybill));
        // Scanning the deleted waybill again adds no row to the detail.
        scan(deletedWaybill);
        assertEquals(2, waybills.getCount());
        detail.findViewById(R.id.btnConfirmOk).performClick();
        idle();

        // Row 1 is the seeded pouch; the list drops from 5 rows to 4, and the pouch's record is
        // gone.
        deleteRow(list, 1);
        assertEquals(4, list.getCount());
        assertNull(server.store().first(table, packField, pouch));
        // The item in row 3 is kept, so that identity can show that confirming its dialog leaves
        // it in place instead of adding or replacing a row.
        Object last = ((AdapterData.Item) list.getAdapter().getItem(3)).data;
        clickRow(list, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmOk).performClick();
        idle();
        assertEquals(4, list.getCount());
        assertSame(last, ((AdapterData.Item) list.getAdapter().getItem(3)).data);
        // Row 2 is now the first of the app's packings; a new query lists the section row, the box
        // and the last packing, which is still stored.
        deleteRow(list, 2);
        tap(inquiry, R.id.btnQuery);
        assertEquals(3, list.getCount());
        assertNotNull(server.store().first(table, packField, keptPacking));
    }

    @Test
    public void deliveryToAStoreIsSignedFor() throws Exception {
        pairScanner();
        ActMain main = login("driver01", "driver01");
        pickScanner(main);
        menu(main, R.string.delivery_to);
        Fragment delivery = shown(main);
        assertTrue(delivery instanceof FragDeliveryToRegistration);

        // Deciding with nothing listed is refused with a toast.
        tap(delivery, R.id.btnDeliveryDecide);
        assertEquals(main.getString(R.string.toast_delivery_empty), ShadowToast.getTextOfLatestToast());
        pickStore(delivery, R.id.etName, "Maple Mapo");
        key(delivery, R.id.etFreightNum, "101001-000600");
        // 101001-000600 is registered, and setting the same number again is refused as a
        // duplicate.
        tap(delivery, R.id.btnPackingNumberRegister);
        set(delivery, R.id.etFreightNum, "101001-000600");
        tap(delivery, R.id.btnPackingNumberRegister);
        assertEquals(main.getString(R.string.toast_code_duplicate), ShadowToast.getTextOfLatestToast());
        // Two more boxes make three, listed with the section row as four rows.
        for (String box : new String[] {"101001-000610", "101001-000620"}) {
            key(delivery, R.id.etFreightNum, box);
            tap(delivery, R.id.btnPackingNumberRegister);
        }
        // a scanned code of no store registers nothing
        AbsListView list = ((FragDeliveryToRegistration) delivery).getListView();
        scan("999999");
        assertEquals(main.getString(R.string.dialog_not_store_in_sub), shadowOf(alert()).getMessage().toString());
        ok(alert());
        assertEquals(4, list.getCount());

        // the first box taken off can be registered again; a box that moved up confirms into its own row
        deleteRow(list, 1);
        // 000600 went off and goes back in at the end, so the count returns to four and row 2
        // holds 000620.
        key(delivery, R.id.etFreightNum, "101001-000600");
        tap(delivery, R.id.btnPackingNumberRegister);
        assertEquals(4, list.getCount());
        clickRow(list, 2);
        Dialog detail = ShadowDialog.getLatestDialog();
        ((EditText) detail.findViewById(R.id.etWaybillNum)).setText("101001-000621");
        ((EditText) detail.findViewById(R.id.etWaybillNum)).setText("101001-000622");
        // Each setText registers one waybill, so box 000620 carries 000621 and 000622; confirming
        // keeps the count at four.
        detail.findViewById(R.id.btnConfirmOk).performClick();
        idle();
        assertEquals(4, list.getCount());

        tap(delivery, R.id.btnDeliveryDecide);
        // Deciding asks for the receiver's name in an alert, and that name is stored as
        // storeUserName on each record.
        AlertDialog name = alert();
        ((EditText) name.findViewById(R.id.etName)).setText("Choi");
        ok(name);
        List<Map<String, String>> delivered = server.store().table("deliveryComplete");
        assertEquals(4, delivered.size()); // 610 and 600 alone, 620 with its two waybills
        // The shared delivCompleteNum is also the DELIVERY_NUMBER passed to the signature screen.
        String number = delivered.get(0).get("delivCompleteNum");
        for (Map<String, String> d : delivered) {
            assertEquals(number, d.get("delivCompleteNum"));
            assertEquals("002", d.get("stoId"));
            assertEquals("Choi", d.get("storeUserName"));
            assertEquals("B", d.get("packingType"));
        }
        assertEquals("101001-000620", server.store().first("deliveryComplete", "waybillNumber", "101001-000622").get("packingNumber"));
        assertEquals(0, list.getCount());

        Intent intent; // the scanner may have asked to turn Bluetooth on first
        // Drains the started activities until the one for ActSignature, skipping intents without a
        // component.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(ActSignature.class.getName()));
        assertEquals(number, intent.getStringExtra("DELIVERY_NUMBER"));
        // Robolectric only recorded the start, so ActSignature is built from that intent.
        ActSignature sign = Robolectric.buildActivity(ActSignature.class, intent).setup().get();
        idle();
        View pad = sign.findViewById(R.id.vsSign);
        // A down, move and up at event times 0, 10 and 20 draw one stroke from (10,10) to (60,40)
        // on the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        // btnOk finishes the activity and stores a signature record under kind delivery and the
        // delivery number.
        click(sign, R.id.btnOk);
        assertTrue(sign.isFinishing());
        Map<String, String> signature = server.store().first("signature", "kind", "delivery", "number", number);
        assertTrue(signature.get("sinatureImage").startsWith("iVBORw0KGgo")); // PNG bytes as Base64

        // Tracking waybill 000622 gives one event, the delivery just written.
        assertEquals(1, tracked(main, "101001-000622"));
    }

    private void delivered(String pack, String type, String waybill) {
        // Seeds one deliveryComplete record under DC-1 for today at Maple Mapo, store 002; a box
        // gets one record per waybill, and a pouch has an empty waybill.
        server.store().add("deliveryComplete", Store.record("delivCompleteNum", "DC-1", "delivCompleteDate", Store.today(),
                "custId", "C001", "brandId", "101", "stoId", "002", "stoName", "Maple Mapo", "packingType", type,
                "packingNumber", pack, "waybillNumber", waybill, "delivType", "RT"));
    }

    @Test
    public void deliveryInquiryShowsAndDeletesTheDeliveriesOfAStore() throws Exception {
        delivered("500002", "P", "");
        delivered("101001-000700", "B", "101001-000701");
        delivered("101001-000700", "B", "101001-000702");
        pairScanner();
        ActMain main = login("driver01", "driver01");
        pickScanner(main);
        menu(main, R.string.delivery_to);
        Fragment delivery = shown(main);
        pickStore(delivery, R.id.etName, "Maple Mapo");
        // Two boxes delivered by the app join the seeded ones for the same store and day.
        for (String box : new String[] {"101001-000710", "101001-000720"}) {
            key(delivery, R.id.etFreightNum, box);
            tap(delivery, R.id.btnPackingNumberRegister);
        }
        tap(delivery, R.id.btnDeliveryDecide);
        ((EditText) alert().findViewById(R.id.etName)).setText("Choi");
        ok(alert());
        shadowOf(main).clickMenuItem(R.id.actionDeliveryToInquiry);
        Fragment inquiry = shown(main);
        assertTrue(inquiry instanceof FragDeliveryToInquiry);

        tap(inquiry, R.id.btnQuery);
        // The inquiry needs a store; querying without one gives the store hint toast.
        assertEquals(main.getString(R.string.hint_store), ShadowToast.getTextOfLatestToast());
        pickStore(inquiry, R.id.etName, "Maple Mapo");
        tap(inquiry, R.id.btnQuery);
        AbsListView list = ((FragDeliveryToInquiry) inquiry).getListView();
        // Five rows: the section row, pouch 500002, box 101001-000700, and boxes 000710 and
        // 000720.
        assertEquals(5, list.getCount());

        // The deliveryComplete table is keyed by packingNumber, so the shared steps check the same
        // deletions as for pickup.
        deleteOneAtATime(inquiry, list, "deliveryComplete", "packingNumber", "101001-000701", "101001-000702",
                "500002", "101001-000720");
    }
}
