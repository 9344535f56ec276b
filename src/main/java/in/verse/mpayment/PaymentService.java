/*
 * Builds the Intent that starts PaymentActivity for one purchase. A caller takes the single shared
 * instance from getInstance and calls getPaymentIntent. That method checks the required arguments
 * and wraps them in a PaymentRequest. It then copies the request into a map with short keys,
 * encrypts the map through CryptoUtils, and puts both the request and the encrypted string into
 * the Intent extras. The context from the last successful call is kept on the singleton and can be
 * read back through the package-private getContext, which returns null until an intent has been
 * built.
 */
package in.verse.mpayment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import in.verse.ipayy.crypto.CryptoException;
import in.verse.ipayy.crypto.CryptoUtils;
import in.verse.mpayment.util.CommonUtils;
import in.verse.mpayment.handler.IPayyHandler;
import in.verse.mpayment.request.Item;
import in.verse.mpayment.request.ItemDetail;
import in.verse.mpayment.request.PaymentRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The payment service class which creates an Intent for invoking the payment
 * activity. Usage starts with a call to get the Singleton instance followed by
 * a call to get the intent.
 */
public final class PaymentService {

	/** The Constant SUCCESS_PAYMENT_RESPONSE. */
	public static final String SUCCESS_PAYMENT_RESPONSE = "SuccessPaymentResponse";

	/** The Constant FAILED_PAYMENT_RESPONSE. */
	public static final String FAILED_PAYMENT_RESPONSE = "FailedPaymentResponse";

	/** The Constant ITEM. */
	public static final String ITEM = "PaymentItem";

	/** The Constant RESULT_CANCELED. */
	public static final int RESULT_CANCELED = 1000;

	/** The Constant RESULT_OK. */
	public static final int RESULT_OK = 2000;

	/** The Constant RESULT_FAILURE. */
	public static final int RESULT_FAILURE = 5000;

	/**
	 * Gets the single instance of PaymentService.
	 * 
	 * @return single instance of PaymentService
	 */
	public static PaymentService getInstance() {
		// The instance is created when the class is loaded, so every caller shares one object and
		// the context stored on it.
		return instance;
	}

	/** The instance. */
	private static PaymentService instance = new PaymentService();
	
	/** The context. */
	private Context context;

	

	/**
	 * Instantiates a new payment service.
	 */
	private PaymentService() {
	}

	/**
	 * Gets the context.
	 *
	 * @return the context
	 */
	final Context getContext() {
		// Null until getPaymentIntent has passed its checks and encrypted the payload; after that
		// it holds the context from the most recent successful call.
		return context;
	}

	/**
	 * Gets the payment intent. Call this from your application.
	 * 
	 * @param requestId
	 *            the request id
	 * @param merchantKey
	 *            the merchant key
	 * @param applicationKey
	 *            the application key
	 * @param msisdn
	 *            the msisdn
	 * @param operatorName
	 *            the operator name
	 * @param context
	 *            the context
	 * @param iPayyHandler
	 *            the handler instance which provides the required callback
	 *            methods
	 * @param item
	 *            the item to be purchased
	 * @return the payment intent, or null if a required parameter is missing
	 * @throws CryptoException
	 *             if failed creating the encrypted payment request
	 */
	public final Intent getPaymentIntent(String requestId, String merchantKey,
			String applicationKey, String msisdn, String operatorName,
			Context context, IPayyHandler iPayyHandler, Item item)
			throws CryptoException {
		// Delegates with a null thank-you message, so no "th" entry is added to the encrypted
		// data.
		return getPaymentIntent(requestId, merchantKey, applicationKey,
				msisdn, operatorName, context, iPayyHandler, item, null);
	}

	/**
	 * Gets the payment intent. Call this from your application.
	 * 
	 * @param requestId
	 *            the request id
	 * @param merchantKey
	 *            the merchant key
	 * @param applicationKey
	 *            the application key
	 * @param msisdn
	 *            the msisdn
	 * @param operatorName
	 *            the operator name
	 * @param context
	 *            the context
	 * @param iPayyHandler
	 *            the handler instance which provides the required callback
	 *            methods
	 * @param item
	 *            the item to be purchased
	 * @param thankYouMessage
	 *            the thank you message to be displayed to the user
	 * @return the payment intent, or null if a required parameter is missing
	 * @throws CryptoException
	 *             if failed creating the encrypted payment request
	 */
	public final Intent getPaymentIntent(String requestId, String merchantKey,
			String applicationKey, String msisdn, String operatorName,
			Context context, IPayyHandler iPayyHandler, Item item,
			String thankYouMessage) throws CryptoException {

		// all keys required
		if (merchantKey == null || applicationKey == null || item == null
				|| context == null) {
			// Only these four arguments are checked for null; requestId, msisdn and operatorName
			// may be null and go into the request as given.
			Log.w("ipayy-payment-service",
					"A required parameter was missing. "
							+ "Merchant Key:" + merchantKey + ", "
							+ "Application Key:" + applicationKey + ", "
							+ "Item:" + item + ", " + "Context:" + context);
			Log.w("ipayy-payment-service", "Returning null intent");
			// Callers must check for null here; nothing is encrypted and the stored context keeps
			// its previous value.
			return null;
		}

		// no authcode
		PaymentRequest request = new PaymentRequest(merchantKey,
				applicationKey, msisdn, operatorName, null, requestId, item,
				new Date());

		// crypto
		Map<String, String> data = new HashMap<String, String>();

		// The item must carry both an item detail and a currency, because both are dereferenced
		// below without a null check.
		Item item2 = request.getItem();
		ItemDetail itemDetail = item2.getItemDetail();
		data.put("m", request.getMerchantKey());
		data.put("a", request.getApplicationKey());
		// The country entry always gets this fixed value, whatever the request holds.
		data.put("co", "INDIA");
		data.put("c", item2.getCurrency().name());
		data.put("ic", itemDetail.getItemId());
		data.put("in", itemDetail.getItemName());
		// setScale(2) is given no rounding mode, so 10.5 becomes "10.50" and 10.500 becomes
		// "10.50", but 10.505 would need rounding and makes BigDecimal throw ArithmeticException,
		// which is not a CryptoException; toPlainString keeps the text free of exponents.
		data.put("ip", itemDetail.getPreferredPrice().setScale(2)
				.toPlainString());
		data.put("r", request.getRequestId());

		// Optional entries are added only when they contain a non-whitespace character, so a blank
		// message, msisdn or operator name leaves its key out of the map instead of sending an
		// empty value.
		if (CommonUtils.isNotBlank(thankYouMessage)) {
			data.put("th", thankYouMessage);
		}
		if (CommonUtils.isNotBlank(request.getMsisdn())) {
			data.put("mn", request.getMsisdn());
		}

		if (CommonUtils.isNotBlank(request.getOperatorName())) {
			data.put("op", request.getOperatorName());
		}

		String payload;
		try {
			// The whole map, short keys included, goes to CryptoUtils; the activity receives the
			// resulting string under ENC_PAYMENT_STRING.
			payload = CryptoUtils.getEncryptedString(data);
		} catch (CryptoException cryptoException) {
			Log.e("ipayy-payment-service",
					cryptoException.getMessage(), cryptoException);
			// The exception is logged and then rethrown so the caller sees the failure; the
			// context field is not updated on this path.
			throw cryptoException;
		}

		// keep the context in the singleton
		this.context = context;

		// The context is stored only after encryption succeeds; the same context both starts the
		// activity and becomes the value returned by getContext.
		Intent intent = new Intent(context, PaymentActivity.class);
		// The plain PaymentRequest travels as a Serializable extra next to the encrypted string,
		// so the activity receives both forms of the same data.
		intent.putExtra("PAYMENT_REQUEST", request);
		intent.putExtra("ENC_PAYMENT_STRING", payload);
		// add the handler if any
		if (iPayyHandler != null) {
			// Without a handler the IPAYY_HANDLER key is absent from the extras, and the activity
			// has no handler to report to.
			intent.putExtra("IPAYY_HANDLER", iPayyHandler);
		}

		return intent;

	}

}
