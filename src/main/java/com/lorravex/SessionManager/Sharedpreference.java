/*
 * Stores session and user values in one SharedPreferences file, reached through paired setters and
 * getters that each own one key. Every instance opens the same file and keeps one Editor for its
 * lifetime. Each setter puts a single value and commits at once, so the write is on disk before
 * the setter returns and no later save is needed. Getters read straight from the preferences and
 * fall back to a per-key default when the key was never written, mostly an empty string. Values
 * that look numeric, such as amounts and percentages, are kept as strings unless the setter takes
 * an int.
 */
package com.lorravex.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpreference {
    /**
     * The file name is shared by every instance, so values set through one instance are visible
     * through any other.
     */
    private static final String PREF_NAME = "vikatan";
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    /**
     * One Editor is reused by all setters, and each setter commits right after its put, so no
     * change is left pending between calls.
     */
    SharedPreferences.Editor editor;
    /**
     * This field is static, so each new instance replaces the context seen through every instance.
     */
    public static Context mcontext;

    public Sharedpreference(Context con) {
        mcontext = con;
        pref = mcontext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setUserId(String userId) {
        editor.putString("user_id", userId);
        // commit writes synchronously, so the id is stored by the time setUserId returns.
        editor.commit();
    }

    public String getUserId() {
        // Returns an empty string, not null, when the key was never written, so an empty result
        // cannot tell an unset id from one set to an empty string.
        return pref.getString("user_id", "");
    }

    public void setDeviceId(String deviceId) {
        editor.putString("device_id", deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return pref.getString("device_id", "");
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.commit();
    }

    public String getToken() {
        return pref.getString("token", "");
    }

    public void setWalletAmount(String walletAmount) {
        editor.putString("wallet_amount", walletAmount);
        editor.commit();
    }

    public String getWalletAmount() {
        return pref.getString("wallet_amount", "");
    }

    public void setVikatanUser(String Suser) {
        editor.putString("vikatan_user", Suser);
        editor.commit();
    }

    public String getVikatanUser() {
        return pref.getString("vikatan_user", "");
    }
    public void setArticleId(String Id) {
        editor.putString("articleid", Id);
        editor.commit();
    }

    public String getArticleId() {
        return pref.getString("articleid", "");
    }

    public void setAmount(String Id) {
        editor.putString("amount", Id);
        editor.commit();
    }

    public String getAmount() {
        return pref.getString("amount", "");
    }
 public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String getMobile() {
        return pref.getString("mobile", "");
    }
     public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public String getEmail() {
        return pref.getString("email", "");
    }
    public void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public String getName() {
        return pref.getString("name", "");
    }
    public void setProfilePic(String profile) {
        editor.putString("ProfilePic", profile);
        editor.commit();
    }

    public String getProfilePic() {
        return pref.getString("ProfilePic", "");
    }
    public void setFbId(String id) {
        editor.putString("fbid", id);
        editor.commit();
    }

    public String getFbId() {
        return pref.getString("fbid", "");
    }
    public void setGoogleId(String id) {
        editor.putString("googleId", id);
        editor.commit();
    }

    public String getGoogleId() {
        return pref.getString("googleId", "");
    }
    public void setisOnline(String onlineid) {
        editor.putString("isOnline", onlineid);
        editor.commit();
    }

    public String getisOnline() {
        return pref.getString("isOnline", "");
    }
    public void setcurrentTime(String timeid) {
        editor.putString("currentTime", timeid);
        editor.commit();
    }

    public String getcurrentTime() {
        return pref.getString("currentTime", "");
    }

    public void setstatus(String statusid) {
        editor.putString("status", statusid);
        editor.commit();
    }

    public String getstatus() {
        return pref.getString("status", "");
    }


    public void setcreatedDate(String dateid) {
        editor.putString("createdDate", dateid);
        editor.commit();
    }

    public String getcreatedDate() {
        return pref.getString("createdDate", "");
    }
    public void setBookmarkCount(String dateid) {
        // Writes the string key bookmarkCount, which is separate from the int keys count2 and
        // count3 used by the bookmark count setters further down.
        editor.putString("bookmarkCount", dateid);
        editor.commit();
    }

    public String getBookmarkCount() {
        return pref.getString("bookmarkCount", "");
    }

    public void setNotificationcount(String dateid) {
        editor.putString("notificationcount", dateid);
        editor.commit();
    }

    public String getNotificationcount() {
        return pref.getString("notificationcount", "");
    }
    public void setPage(String currentPage) {
        editor.putString("page_menu", currentPage);
        editor.commit();
    }

    public String getPage() {
        return pref.getString("page_menu", "");
    }
    public void setReplacementArticleId(String Id) {
        editor.putString("Replacementarticleid", Id);
        // The key starts with a capital R, so it is a different entry from articleid used by
        // setArticleId.
        editor.commit();
    }

    public String getReplacementArticleId() {
        return pref.getString("Replacementarticleid", "");
    }

    public void setBundleOrNot(String Type) {
        // The value is stored under pass_from, not under a key matching the method name.
        editor.putString("pass_from", Type);
        editor.commit();
    }

    public String getBundleOrNot() {
        return pref.getString("pass_from", "");
    }
    public void setNotifyToken(String notifyToken) {
        editor.putString("notifyToken", notifyToken);
        editor.commit();
    }

    public String getNotifyToken() {
        return pref.getString("notifyToken", "");
    }
    public void setNightMode(int nightMode) {
        // Stored as an int, and getNightMode reads it back with a default of 0.
        editor.putInt("nightMode", nightMode);
        editor.commit();
    }

    /**
     * The int from getInt is autoboxed, so this Integer is never null.
     */
    public Integer getNightMode() {
        return pref.getInt("nightMode", 0);
    }
    public void setDialogStatus(String Status) {
        editor.putString("dialog_status", Status);
        editor.commit();
    }

    public String getDialogStatus() {
        return pref.getString("dialog_status", "");
    }
    public void setNotifyStatus(String Status) {
        editor.putString("notify_status", Status);
        editor.commit();
    }

    public String getNotifyStatus() {
        return pref.getString("notify_status", "");
    }
    public void setArticleCount(Integer count) {
        // The Integer argument is unboxed for putInt, so passing null throws NullPointerException.
        editor.putInt("count", count);
        editor.commit();
    }

    /**
     * Reads the int key count, which is distinct from count1, count2 and count3, and defaults to
     * 0.
     */
    public int getArticleCount() {
        return pref.getInt("count", 0);
    }
    public void setArticleCountMenu(Integer count1) {
        editor.putInt("count1", count1);
        editor.commit();
    }

    public int getArticleCountMenu() {
        return pref.getInt("count1", 0);
    }
    public void setBookmarkCountmain(Integer count2) {
        editor.putInt("count2", count2);
        editor.commit();
    }

    public int getBookmarkCountmain() {
        return pref.getInt("count2", 0);
    }
    public void setBookmarkCountMenu(Integer count3) {
        editor.putInt("count3", count3);
        editor.commit();
    }

    public int getBookmarkCountMenu() {
        return pref.getInt("count3", 0);
    }

    public void setCISessionIdentifier(String sessionId) {
        editor.putString("ci_session_id", sessionId);
        editor.commit();
    }

    public String getCISessionIdentifier() {
        return pref.getString("ci_session_id", "");
    }
    public void setCILifeTimeId(String lifeTimeId) {
        editor.putString("ci_lifetime_id", lifeTimeId);
        editor.commit();
    }

    public String getCILifeTimeId() {
        return pref.getString("ci_lifetime_id", "");
    }
    public void setPreviousPercetage(String percentage) {
        // The key keeps the spelling Percetage, and a corrected key name would not find values
        // already stored under it.
        editor.putString("PreviousPercetage", percentage);
        editor.commit();
    }

    public String getPreviousPercetage() {
        return pref.getString("PreviousPercetage", "");
    }
    public void setForyouPreviousPercetage(String percentage1) {
        editor.putString("ForyouPreviousPercetage", percentage1);
        editor.commit();
    }

    public String getForyouPreviousPercetage() {
        return pref.getString("ForyouPreviousPercetage", "");
    }
    public void setLatestPreviousPercetage(String percentage2) {
        editor.putString("LatestPreviousPercetage", percentage2);
        editor.commit();
    }

    public String getLatestPreviousPercetage() {
        return pref.getString("LatestPreviousPercetage", "");
    }
    public void setBundlePreviousPercetage(String percentage3) {
        editor.putString("BundlePreviousPercetage", percentage3);
        editor.commit();
    }

    public String getBundlePreviousPercetage() {
        return pref.getString("BundlePreviousPercetage", "");
    }
    public void setSnackbarStatus(int statusCount) {
        editor.putInt("SnackbarStatus", statusCount);
        editor.commit();
    }

    public int getSnackbarStatus() {
        // Defaults to 1, not 0 like the other int getters, when no status has been stored.
        return pref.getInt("SnackbarStatus", 1);
    }
    public void setBoot(String statusCount) {
        editor.putString("Boot", statusCount);
        editor.commit();
    }

    public String getBoot() {
        // Defaults to the string "0", unlike the other string getters, which default to an empty
        // string.
        return pref.getString("Boot", "0");
    }
}
