/*
 * Currency codes for the payment package, with INR as the only constant.
 */
package in.verse.mpayment.enums;

public enum Currency {
    INR
}
