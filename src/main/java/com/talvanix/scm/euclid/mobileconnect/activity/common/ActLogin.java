/*
 * Login screen that signs the user in and offers dialogs to recover a login ID or request a
 * password. A login tap snapshots the two fields and runs a verification request; its success
 * stores the credentials and user record in AuthManager, then chains a request for the user's
 * store info, whose success fills StoreManager and replaces this screen with ActMain. The find-ID
 * and find-password dialogs validate their fields before firing their own requests, and every
 * request runs in parallel and delivers its result on the UI thread through onPostExecute.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.RequestResult;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.request.access.RequestFindLoginId;
import com.talvanix.scm.euclid.mobileconnect.net.request.access.RequestRequestUserPassword;
import com.talvanix.scm.euclid.mobileconnect.net.request.access.RequestVerifyUser;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestGetStoreBasicInfoByUser;

public class ActLogin extends Activity {
    private EditText etLoginId;
    private EditText etLoginPw;
    /**
     * Snapshot of the fields taken in onLogin; the verification callback reads these rather than
     * the EditTexts, so edits made while the request is in flight are not what AuthManager stores.
     */
    private String mId;
    private String mPw;

    /**
     * One listener shared by the three buttons, dispatching on view id; other ids fall through the
     * switch and do nothing.
     */
    private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.btnLogin:
                    onLogin();
                    break;
                case R.id.btnFindId:
                    showDialogFindId();
                    break;
                case R.id.btnFindPw:
                    showDialogFindPw();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        etLoginId = (EditText)findViewById(R.id.etId);
        etLoginPw = (EditText)findViewById(R.id.etPw);

        // The listener is attached only after setContentView, since findViewById needs the
        // inflated act_login layout.
        findViewById(R.id.btnLogin).setOnClickListener(onButtonClickListener);
        findViewById(R.id.btnFindId).setOnClickListener(onButtonClickListener);
        findViewById(R.id.btnFindPw).setOnClickListener(onButtonClickListener);

        if(App.isDebug()) {
            // 디버그용 테스트 계정 입력
            if(App.userType == Type.UserType.DELIVERY) {
                etLoginId.setText("홍길동");
                etLoginPw.setText("PASSWORD_PLACEHOLDER");
            } else if(App.userType == Type.UserType.CUSTOMER) {
                etLoginId.setText("customer01");
                etLoginPw.setText("PASSWORD_PLACEHOLDER");
            }
        }
    }

    private void onLogin() {
        // Empty fields are not checked here; whatever text is present, even empty, is sent to the
        // server.
        mId = etLoginId.getText().toString();
        mPw = etLoginPw.getText().toString();
        requestLogin(mId, mPw);
    }

    private void goToMain() {
        // finish removes the login screen from the back stack, so back from ActMain does not
        // return here.
        startActivity(new Intent(this, ActMain.class));
        finish();
    }

    private void showDialogFindId() {
        // Inflated with a null root because AlertDialog supplies the container through setView.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_find_id, null, false);
        final EditText etName = (EditText)v.findViewById(R.id.etName);
        final EditText etEmail = (EditText)v.findViewById(R.id.etEmail);

        new AlertDialog.Builder(this)
            .setTitle(R.string.find_id)
            .setView(v)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Fields are checked in order, name then email, and only the first empty one
                    // is reported.
                    if(TextUtils.isEmpty(etName.getText().toString())) {
                        Toast.makeText(ActLogin.this, R.string.hint_name, Toast.LENGTH_LONG).show();
                    } else if(TextUtils.isEmpty(etEmail.getText().toString())) {
                        Toast.makeText(ActLogin.this, R.string.hint_email, Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        requestFindId(etName.getText().toString(), etEmail.getText().toString());
                    }
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }

    private void showDialogFindIdResult(final String id) {
        // The ID is formatted into the resource string and then located again, so the spans cover
        // exactly its characters.
        String message = getString(R.string.dialog_find_id_result, id);
        // indexOf returns the first match; for a message such as "Your ID is abc" with id "abc",
        // start is 11 and end is 14. If the template text already contains the ID earlier, the
        // spans land on that earlier copy.
        int idStartIdx = message.indexOf(id);
        int idEndIdx = idStartIdx + id.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        // Three separate spans cover the same range: bold, teal colour and twice the normal text
        // size.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), idStartIdx, idEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.teal_500)), idStartIdx, idEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(2f), idStartIdx, idEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new AlertDialog.Builder(this)
            .setTitle(R.string.find_id)
            .setMessage(ssb)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming copies the recovered ID into the login field and moves the cursor
                    // to its end so the user can go straight to the password.
                    etLoginId.setText(id);
                    etLoginId.setSelection(etLoginId.length());
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }

    private void showDialogFindPw() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_find_pw, null, false);
        final EditText etId = (EditText)v.findViewById(R.id.etId);
        final EditText etName = (EditText)v.findViewById(R.id.etName);
        final EditText etEmail = (EditText)v.findViewById(R.id.etEmail);

        new AlertDialog.Builder(this)
            .setTitle(R.string.find_password)
            .setView(v)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Order of checks is ID, name, email; the toast names the first missing field
                    // and the request is sent only when all three are filled.
                    if(TextUtils.isEmpty(etId.getText().toString())) {
                        Toast.makeText(ActLogin.this, R.string.hint_id, Toast.LENGTH_LONG).show();
                    } else if(TextUtils.isEmpty(etName.getText().toString())) {
                        Toast.makeText(ActLogin.this, R.string.hint_name, Toast.LENGTH_LONG).show();
                    } else if(TextUtils.isEmpty(etEmail.getText().toString())) {
                        Toast.makeText(ActLogin.this, R.string.hint_email, Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        requestFindPw(etId.getText().toString(),  etName.getText().toString(), etEmail.getText().toString());
                    }
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();
    }

    private void requestLogin(String id, String pw) {
        RequestVerifyUser request = new RequestVerifyUser(id, pw) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // A null or unexpected result does nothing, leaving the user on this screen with
                // no message.
                if(result == null || !(result instanceof UserAuthenticationdata)) {
                } else {
                    UserAuthenticationdata data = (UserAuthenticationdata)result;
                    Log.e(ActLogin.class.getSimpleName(), "onPostExecute");

                    // Credentials are stored before the user record and before the store request,
                    // so they are already saved even if the store lookup then fails.
                    AuthManager.get(getApplicationContext()).login(mId, mPw);
                    AuthManager.get(getApplicationContext()).setUser(data);

                    // Login only completes on this screen after this second request succeeds; the
                    // numeric user ID comes from the verification response.
                    requestGetStoreBasicInfoByUser(data.userID);
                }
            }
        };
        // executeParallel runs on the shared thread pool, so this request does not queue behind
        // other AsyncTasks on the serial executor.
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestFindId(String name, String email) {
        RequestFindLoginId request = new RequestFindLoginId(name, email) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Anything other than a String, including null, is reported as a find-ID error
                // toast.
                if(result == null || !(result instanceof String)) {
                    Toast.makeText(ActLogin.this, R.string.toast_find_id_error, Toast.LENGTH_LONG).show();
                } else {
                    String data = (String)result;
                    // onPostExecute runs on the UI thread, so the result dialog can be shown
                    // directly from here.
                    showDialogFindIdResult(data);
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestFindPw(String id, String name, String email) {
        RequestRequestUserPassword request = new RequestRequestUserPassword(id, name, email) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Unlike find ID, a null or unexpected result shows nothing.
                if(result == null || !(result instanceof RequestResult)) {
                } else {
                    RequestResult data = (RequestResult)result;
                    // With the debug flag on, an extra short toast appears first, a fixed success
                    // text or the server message, before the server message below.
                    if(App.isDebug()) {
                        if(data.processResult) {
                            Toast.makeText(ActLogin.this, R.string.toast_find_pw_result, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActLogin.this, data.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The server's message is shown whether processResult is true or false.
                    Toast.makeText(ActLogin.this, data.message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }

    private void requestGetStoreBasicInfoByUser(int userId) {
        // The store lookup takes the user ID as a string; for user 42 it sends "42".
        RequestGetStoreBasicInfoByUser request = new RequestGetStoreBasicInfoByUser(String.valueOf(userId)) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // If the lookup returns nothing usable, StoreManager is left unchanged and the
                // screen does not advance, though AuthManager already holds the login.
                if(result == null || !(result instanceof VectorStoreMasterByUserData)) {
                } else {
                    VectorStoreMasterByUserData data = (VectorStoreMasterByUserData)result;
                    StoreManager.get(getApplicationContext()).set(data);
                    // StoreManager is filled before goToMain starts the next activity.
                    goToMain();
                }
            }
        };
        AsyncTaskCompat.executeParallel(request);
    }
}
