/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): parcel tracking.
 */
package standin;

import java.util.ArrayList;
import java.util.Map;

/** trackParcel: the track events the other methods recorded (Store.addTrack). */
final class TrackRoutes {

    /** TrackDelivery in wire order. */
    static final String[] TRACK_FIELDS = {"trackDetailDescription", "trackSequenceNumber",
            "trackSequenceNumberSpecified", "waybillNo", "workDateTime", "workDateTimeSpecified",
            "workLocationDescription", "workLocationType", "workType"};

    static void register(Map<String, Route> routes) {
        routes.put("DeliveryManagement/trackParcel", TrackRoutes::trackParcel);
    }

    /** The events of the waybill in sequence order; none gives an empty list. */
    static void trackParcel(Store store, Call call, Answer answer) {
        String waybill = call.text("waybillNumber");
        answer.list(Store.blank(waybill) ? new ArrayList<>() : store.tracks(waybill.trim()), TRACK_FIELDS);
    }
}
