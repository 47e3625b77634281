package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActLogin;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsLoginScreen() {
        Activity act = start();
        assertEquals(ActLogin.class, act.getClass());
        for (int id : new int[] {R.id.etId, R.id.etPw, R.id.btnLogin, R.id.btnFindId, R.id.btnFindPw}) {
            assertTrue(act.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
