/*
 * Serializable record of a failed payment, holding the request id, the item, a customer code, and
 * the failure cause, error code and message. The constructor stores each argument as given, and
 * nothing reads the fields back or changes them.
 */
package in.verse.mpayment.response;

import in.verse.mpayment.request.Item;

import java.io.Serializable;

public final class FailedPaymentResponse implements Serializable {

    private String requestId;
    private Item item;
    private String custCode;
    private String failureCause;
    private String errorCode;
    private String errorMessage;

    /**
     * Arguments are stored in declaration order without checks, so null values are kept as they
     * are.
     */
    public FailedPaymentResponse(String requestId, Item item, String custCode, String failureCause,
                                 String errorCode, String errorMessage) {
        this.requestId = requestId;
        this.item = item;
        this.custCode = custCode;
        this.failureCause = failureCause;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
