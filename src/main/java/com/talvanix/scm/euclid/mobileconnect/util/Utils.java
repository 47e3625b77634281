/*
 * Static helpers for scan codes: splitting strings, trimming packing numbers, checking waybill and
 * pouch formats, inserting a hyphen, matching a waybill's prefix against store IDs, and reading
 * the app's version name.
 */
package com.talvanix.scm.euclid.mobileconnect.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    public static List<String> getListArray(String source, String separate) {
        // split takes a regular expression, so separators such as "." or "|" must be escaped.
        // Trailing empty fields are dropped, and the returned list has a fixed size.
        return Arrays.asList(source.split(separate));
    }


    public static String substringPackingNumber(String packNo) {

        // Keeps at most the first 13 characters: a 15-character number loses its last two, and
        // shorter input is returned as is.
        if (packNo.length() > 13) {
            packNo = packNo.substring(0, 13);
        }
        return packNo;

    }

    /**
     * The length picks the single format that is tried. Any length other than 6, 9, 10, 11 or 13
     * returns false without running a pattern.
     */
    public static Boolean checkMatchingPatternOfNumber(String number) {

        // 6자리 숫자만 들어왔을때
        if (number.length() == 6) {
            String pattern = "^[0-9]*$";
            if (Pattern.matches(pattern, number)) {
                return true;
            }

            // 904050-000082 나 900000-000001 이런 형식
        } else if (number.length() == 13){
            Pattern pattern = Pattern.compile("\\d{6}-\\d{6}");
            Matcher matcher = pattern.matcher(number);
            if (matcher.matches())
                return true;

            // 003-000023 이런 형식
        } else if (number.length() == 10){
            Pattern pattern = Pattern.compile("\\d{3}-\\d{6}");
            Matcher matcher = pattern.matcher(number);
            if (matcher.matches())
                return true;

            // EX-V00023 이런 형식
        } else if (number.length() == 9) {
            Pattern pattern = Pattern.compile("EX-[A-Z]\\d{5}");
            Matcher matcher = pattern.matcher(number);
            if (matcher.matches())
                return true;

            // E001-000023, A000-000123, P000-000001 이런 형식
        } else if (number.length() == 11 ) {
            Pattern pattern = Pattern.compile("[EABP]\\d{3}-\\d{6}");
            Matcher matcher = pattern.matcher(number);
            if (matcher.matches())
                return true;
        }

        return false;

    }


    /**
     * Requires exactly Constant.SCANCODE_DIGIT_COUNT_POUCH characters, all digits. Any other
     * length returns false before the regex runs.
     */
    public static Boolean checkMatchingPatternOfPouch(String pouch) {

        // 6자리 숫자만 들어왔을때
        if (pouch.length() == Constant.SCANCODE_DIGIT_COUNT_POUCH) {
            String pattern = "^[0-9]*$";
            return Pattern.matches(pattern, pouch) ? true : false;
        }
        return false;
    }

    /**
     * Strips every hyphen, then inserts one at hyphenIndex in the stripped string. For example,
     * ("904050000082", 6) and ("9040-50000082", 6) both become "904050-000082". Input that is not
     * longer than hyphenIndex is returned unchanged.
     */
    public static String inputHyphenString(String data, int hyphenIndex) {
        String hyphen = "-";
        if( data.length() > hyphenIndex ){
            data = data.replace( hyphen, "");
            data =  data.substring( 0, hyphenIndex) + hyphen + data.substring( hyphenIndex );
        }
        return data;
    }


    // 스토어 마스터로 이 운송장번호가 진짜 있는 번호인가 검증,

    public static Boolean checkValidityByStoreData(StoreMasterByUserData storeData, String waybillNumber) {
        // brandId + storeId must equal the first 6 characters of the waybill. A waybill shorter
        // than 6 characters does not match.
        String waybillNumberCheck = storeData.brandId + storeData.storeId;
        return waybillNumber.length() >= Constant.DIGIT_COUNT_STORE && waybillNumberCheck.equals(waybillNumber.substring(0, Constant.DIGIT_COUNT_STORE)) ? true : false;
    }

    /**
     * Uses the same prefix rule as the overload above, with the IDs passed in directly. The length
     * test short-circuits, so substring never runs on a waybill that is too short.
     */
    public static Boolean checkValidityByStoreData(String brandId, String storeId, String waybillNumber) {
        String waybillNumberCheck = brandId + storeId;
        return waybillNumber.length() >= Constant.DIGIT_COUNT_STORE && waybillNumberCheck.equals(waybillNumber.substring(0, Constant.DIGIT_COUNT_STORE)) ? true : false;
    }


    public static String getVersionName(Context context){
        // Returns null when the package lookup throws, because the exception is swallowed.
        String versionName = null;
        try{
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pkgInfo.versionName;
        }catch (Exception e){
        }
        return versionName;
    }
}
