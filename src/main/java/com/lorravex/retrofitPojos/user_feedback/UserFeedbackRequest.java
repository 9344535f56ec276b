/*
 * Carries five feedback strings as a request body. With no annotations, Gson writes each one under
 * its Java field name, so the phone number goes out as mobile_no.
 */
package com.lorravex.retrofitPojos.user_feedback;

public class UserFeedbackRequest {

    String name;
    String mobile_no;
    String email;
    String subject;
    String message;


    public UserFeedbackRequest(String name, String mobile_no, String email, String subject, String message) {
        this.name = name;
        this.mobile_no = mobile_no;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }
}
