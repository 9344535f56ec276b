/*
 * Serializable record of a completed payment, holding the request id, item, transaction code and
 * id, date, amount charged and currency code. The constructor stores each argument as given. Only
 * the transaction id and the charged amount can be read back.
 */
package in.verse.mpayment.response;

import in.verse.mpayment.request.Item;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public final class SuccessPaymentResponse implements Serializable {

    private String requestId;
    private Item item;
    private String transactionCode;
    /**
     * Boxed, so it can hold null. Unboxing the getter's result to a long would then throw a
     * NullPointerException.
     */
    private Long transactionId;
    private Date transactionDate;
    /**
     * BigDecimal keeps the charged amount exact, with no binary floating-point rounding.
     */
    private BigDecimal amountCharged;
    /**
     * A plain string here, not the Currency enum.
     */
    private String currency;

    public SuccessPaymentResponse(String requestId, Item item, String transactionCode, Long transactionId,
                                  Date transactionDate, BigDecimal amountCharged, String currency) {
        this.requestId = requestId;
        this.item = item;
        this.transactionCode = transactionCode;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.amountCharged = amountCharged;
        this.currency = currency;
    }

    public final Long getTransactionId() {
        return transactionId;
    }

    public final BigDecimal getAmountCharged() {
        return amountCharged;
    }
}
