/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): AccessControl login
 * and account help.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** verifyUser, findLoginId and requestUserPassword over the "user" table. */
final class AccessRoutes {

    /** UserAuthenticationdata in wire order. */
    static final String[] USER_FIELDS = {"brandID", "brandName", "custName", "customerID",
            "deliveryBranchName", "deliveryBranchNo", "deliveryBranchNumber", "doorName", "doorNo",
            "emailAddress", "mobilePhoneNumber", "officePhoneNumber", "securityAuthkey", "stoName",
            "storeID", "systemUseDisableDate", "systemUseDisableDateSpecified",
            "systemUseDisableReason", "systemUseEnableFlag", "systemUseEnableFlagSpecified",
            "userActualName", "userID", "userIDSpecified", "userType", "whseName", "whseNo"};

    static void register(Map<String, Route> routes) {
        routes.put("AccessControl/verifyUser", AccessRoutes::verifyUser);
        routes.put("AccessControl/findLoginId", AccessRoutes::findLoginId);
        routes.put("AccessControl/requestUserPassword", AccessRoutes::requestUserPassword);
    }

    /** The user with that login id and password, with a fresh session key; else a Fault. */
    static void verifyUser(Store store, Call call, Answer answer) {
        String loginId = call.text("loginID");
        Map<String, String> user = Store.blank(loginId) ? null : store.first("user", "loginID", loginId);
        if (user == null || !user.get("password").equals(call.text("password"))) {
            answer.fault("Client", "Wrong login ID or password");
            return;
        }
        if ("false".equals(user.get("systemUseEnableFlag"))) {
            answer.fault("Client", "This user may not use the system");
            return;
        }
        Map<String, String> data = new LinkedHashMap<>(user);
        data.putIfAbsent("systemUseEnableFlag", "true");
        data.put("securityAuthkey", store.login(user));
        answer.one(data, USER_FIELDS);
    }

    /** The login id of the user with that name and e-mail address; else a Fault. */
    static void findLoginId(Store store, Call call, Answer answer) {
        Map<String, String> user = match(store, null, call.text("userActualName"), call.text("emailAddress"));
        if (user == null) {
            answer.fault("Client", "No user with that name and e-mail address");
        } else {
            answer.value(user.get("loginID"));
        }
    }

    /** true when login id, name and e-mail address belong to one user. */
    static void requestUserPassword(Store store, Call call, Answer answer) {
        String email = call.text("emailAddress");
        if (match(store, call.text("loginId"), call.text("actualUserName"), email) == null) {
            answer.result(false, "No user matches that ID, name and e-mail address.");
        } else {
            answer.result(true, "Your password has been sent to " + email + ".");
        }
    }

    /** The user with that name and e-mail address (and login id unless null); all must be given. */
    private static Map<String, String> match(Store store, String loginId, String name, String email) {
        if (Store.blank(name) || Store.blank(email)) {
            return null;
        }
        for (Map<String, String> user : store.find("user", "userActualName", name.trim())) {
            if (email.trim().equalsIgnoreCase(user.get("emailAddress"))
                    && (loginId == null || loginId.equals(user.get("loginID")))) {
                return user;
            }
        }
        return null;
    }
}
