/*
 * On a tap of the network error view, builds one FailedPaymentResponse from the stored request and
 * passes it to the activity's handler when there is one. It then returns the same response to the
 * caller with PaymentService.RESULT_FAILURE and finishes the activity.
 */
package in.verse.mpayment;

import android.content.Intent;
import android.view.View;

import in.verse.mpayment.enums.RequestType;
import in.verse.mpayment.handler.IPayyHandler;
import in.verse.mpayment.request.PaymentRequest;
import in.verse.mpayment.response.FailedPaymentResponse;

/**
 * Click listener for the network error view. Reports a network failure to the
 * handler, if any, and finishes the activity with a failure result.
 */
final class NetworkErrorClickListener implements View.OnClickListener {

	/** The activity. */
	private PaymentActivity activity;

	/** The request. */
	private PaymentRequest request;

	/**
	 * Instantiates a new network error click listener.
	 * 
	 * @param activity
	 *            the activity
	 * @param req
	 *            the request
	 */
	NetworkErrorClickListener(PaymentActivity activity, PaymentRequest req) {
		this.activity = activity;
		this.request = req;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		// The empty third argument and the fixed codes and message are the same on every tap; only
		// the request id and item vary.
		FailedPaymentResponse fpr = new FailedPaymentResponse(
				request.getRequestId(), request.getItem(), "", "NE",
				"NE000001",
				"Network Failure. Please check your internet connection.");

		Intent backResult = new Intent();

		IPayyHandler handler = PaymentActivity.getIPayyHandler(activity);
		if (handler != null) {
			// The handler is notified before the result is set and before finish is called.
			handler.onIPayyFailure(fpr, RequestType.NEW_PAYMENT);
		}

		backResult.putExtra(PaymentService.FAILED_PAYMENT_RESPONSE, fpr);
		// The caller's onActivityResult sees the custom code 5000, not Activity.RESULT_CANCELED,
		// and finds the response under the FAILED_PAYMENT_RESPONSE key.
		activity.setResult(PaymentService.RESULT_FAILURE, backResult);
		activity.finish();
	}

}
