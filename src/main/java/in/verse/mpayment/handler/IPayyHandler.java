package in.verse.mpayment.handler;

import in.verse.mpayment.enums.RequestType;
import in.verse.mpayment.request.Item;
import in.verse.mpayment.response.FailedPaymentResponse;
import in.verse.mpayment.response.SuccessPaymentResponse;

import java.io.Serializable;

/**
 * Callbacks the payment activity makes on the outcome of a payment; travels in the intent extras.
 */
public interface IPayyHandler extends Serializable {

    void onIPayySuccess(SuccessPaymentResponse response, RequestType requestType);

    void onIPayyFailure(FailedPaymentResponse response, RequestType requestType);

    void onIPayyCancel(Item item, RequestType requestType);
}
