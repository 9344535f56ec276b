/*
 * Kinds of payment request, with NEW_PAYMENT as the only constant.
 */
package in.verse.mpayment.enums;

public enum RequestType {
    NEW_PAYMENT
}
