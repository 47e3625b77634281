/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): BulletinBoard
 * notices.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * retrieveBulletinNotice over the "notice" table: BulletinNotice fields plus customerId,
 * brandId and storeId, each empty for a notice meant for everyone.
 */
final class NoticeRoutes {

    /** BulletinNotice in wire order. */
    static final String[] NOTICE_FIELDS = {"articleContent", "articleSubject", "postDate", "postId",
            "postIdSpecified", "postUserId", "postUserIdSpecified", "postUserName"};

    private static final String[] IDS = {"customerId", "brandId", "storeId"};

    static void register(Map<String, Route> routes) {
        routes.put("BulletinBoard/retrieveBulletinNotice", NoticeRoutes::retrieveBulletinNotice);
    }

    /** All notices when no id is given; else the general ones and those for the given ids. */
    static void retrieveBulletinNotice(Store store, Call call, Answer answer) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> notice : store.table("notice")) {
            boolean match = true;
            for (String id : IDS) {
                String wanted = call.text(id);
                match &= Store.blank(wanted) || Store.blank(notice.get(id)) || wanted.equals(notice.get(id));
            }
            if (match) {
                rows.add(notice);
            }
        }
        answer.list(rows, NOTICE_FIELDS);
    }
}
