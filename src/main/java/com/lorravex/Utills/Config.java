/*
 * Holds app-wide constants: notification keys and ids, small integer values, request base URLs,
 * and string mode and status codes.
 */
package com.lorravex.Utills;

public class Config {
    public static final  String PUSH_NOTIFICATION = "pushNotification" ;
    /**
     * The two ids are distinct, so posting a big-image notification does not replace a regular
     * one.
     */
    public static final  int NOTIFICATION_ID  = 100 ;
    public static final  int NOTIFICATION_ID_BIG_IMAGE  = 101 ;
    public static final int TWENTY_FIVE= 25 ;
    public static final  int FIFTY  = 50 ;
    public static final  int TEN  = 10 ;
    // global topic to receive app wide push notifications
    public static final  String TOPIC_GLOBAL  = "global" ;

    // broadcast receiver intent filters
    public static final  String REGISTRATION_COMPLETE  = "registrationComplete" ;

    /**
     * Not final, unlike every other constant here except the next one, so these base URLs can be
     * reassigned at run time.
     */
    public static String CIREQUEST_BASE_URL = "http://pageviews.example/";
    public static String CIREQUEST__ARTICLE_READ_BASE_URL = "http://articleread.example/";
    /**
     * MODE_SCREEN and STATUS_ACTIVE share the value "1", so only the field a code is placed in
     * tells a mode from a status.
     */
    public static final String MODE_SCREEN = "1";
    public static final String MODE_EVENT = "2";
    public static final String MODE_STATUS = "3";
    public static final String STATUS_ACTIVE = "1";
    public static final String STATUS_MINIMIZE = "2";
    public static final String STATUS_CLOSE = "3";
    public static final String STATUS_RESUME = "4";
    public static final String STATUS_FORSECLOSE = "5";
    public static final String STATUS_CRASH = "6";
    public static final String ALL_INFO_URL = "https://ping.newsapp.example/app/index.php/";
}
