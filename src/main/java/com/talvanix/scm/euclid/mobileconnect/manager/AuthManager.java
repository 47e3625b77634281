/*
 * Keeps the signed-in user's login credentials and authentication record in a private preferences
 * file named "auth", with static caches of the user id and security key. get(Context) must run
 * before anything else because it opens the preferences that every other member reads, and it
 * always hands back one shared instance. setUser stores the record both in memory and as a
 * serialized string, and the static getters rebuild the id and key from that string when their
 * caches are empty. logout wipes the file and all three caches together.
 */
package com.talvanix.scm.euclid.mobileconnect.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.defined.VO;
import com.talvanix.scm.euclid.mobileconnect.exception.DebugException;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.util.UtilObjectSerializer;

import java.io.IOException;

public class AuthManager {

    /**
     * Static so the static getters can read it too; set by the first get call, and later contexts
     * passed to get do not replace it.
     */
    private static SharedPreferences sSp;
    private static final String AUTH = "auth";
    private static final String KEY_ID = "id";
    private static final String KEY_PW = "pw";
    private static final String KEY_USER = "user";

    private UserAuthenticationdata userAuthenticationdata;

    /**
     * -1 means no user is loaded; getUserId also returns -1 when no record is stored.
     */
    private static int userId = -1;
    private static String securityAuthKey;

    public static AuthManager get(Context context) {
        if (sSp == null) {
            sSp = context.getSharedPreferences(AUTH, Context.MODE_PRIVATE);
        }
        return SingletonHolder.holder;
    }

    /**
     * Returns the cached id, or deserializes the stored record and fills both the id and key
     * caches from it. Example: after a restart the cache is -1 and the stored record has userID
     * 42, so 42 is returned and the key is filled too. A missing record or a failed
     * deserialization returns -1 and leaves the caches as they were.
     */
    public static int getUserId() {
        if (userId != -1) {
            return userId;
        }

        try {
            String serialize = sSp.getString(KEY_USER, "");
            if (!serialize.isEmpty()) {
                UserAuthenticationdata data = (UserAuthenticationdata) UtilObjectSerializer.deserialize(serialize);
                userId = data.userID;
                securityAuthKey = data.securityAuthkey;
                return userId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static String getSecurityAuthKey() {
        // After a process restart the stored user gives back the id and the key together.
        if (securityAuthKey == null) getUserId();
        return securityAuthKey;
    }

    /**
     * id and pw go under separate keys; apply writes in the background, and getLogin reads them
     * back.
     */
    public void login(String id, String pw) {
        sSp.edit()
                .putString(KEY_ID, id)
                .putString(KEY_PW, pw)
                .apply();
    }

    /**
     * clear removes the saved id, password and user record at once; the static caches must be
     * reset too, or getUserId would keep returning the old id.
     */
    public void logout() {
        sSp.edit()
                .clear()
                .apply();
        userAuthenticationdata = null;
        userId = -1;
        securityAuthKey = null;
    }

    /**
     * Both values must be non-empty; for example, a saved id with an empty password gives null.
     */
    public VO.Login getLogin() {
        String id = sSp.getString(KEY_ID, "");
        String pw = sSp.getString(KEY_PW, "");
        if (!id.isEmpty() && !pw.isEmpty()) {
            return new VO.Login(id, pw);
        } else {
            return null;
        }
    }

    /**
     * getUser throws DebugException when no record exists, and valueOf throws
     * IllegalArgumentException for text that matches no constant.
     */
    public Type.UserType getUserType() {
        String userType = getUser().userType;
        Log.d("AuthManager", "getUserType >>> userType : " + userType);
        if (!TextUtils.isEmpty(userType)) {
            return Type.UserType.valueOf(userType);
        }
        return null;
    }

    /**
     * data must not be null, since its fields are read directly. If serialization fails, only the
     * stack trace is printed: memory holds the new user but the preferences keep the old record.
     */
    public void setUser(UserAuthenticationdata data) {
        this.userAuthenticationdata = data;
        userId = data.userID;
        securityAuthKey = data.securityAuthkey;
        try {
            String serialize = UtilObjectSerializer.serialize(data);
            sSp.edit().putString(KEY_USER, serialize).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the in-memory record, or a freshly deserialized copy that is not kept in the field.
     * Throws DebugException when nothing is stored or deserialization fails.
     */
    public UserAuthenticationdata getUser() {
        if (userAuthenticationdata == null) {
            try {
                String serialize = sSp.getString(KEY_USER, "");
                if (!serialize.isEmpty()) {
                    return (UserAuthenticationdata) UtilObjectSerializer.deserialize(serialize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return userAuthenticationdata;
        }
        throw new DebugException("User data is null");
    }

    /**
     * The instance is created when this holder class is first used, which happens on the first get
     * call.
     */
    private static final class SingletonHolder {
        private static final AuthManager holder = new AuthManager();
    }
}
