/*
 * Declares no constants, so null is the only value this type can hold.
 */
package in.verse.mpayment.enums;

public enum DiscountType {
}
