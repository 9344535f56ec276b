/*
 * Connects the payment WebView's page events to PaymentActivity. A page start sets the activity's
 * webNotifyOnExit flag and shows progress, and a page finish hides progress. A load error hides
 * progress and shows the network error view for the request this client was built with.
 */
package in.verse.mpayment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.verse.mpayment.request.PaymentRequest;

/**
 * The Class PaymentWebViewClient.
 */
final class PaymentWebViewClient extends WebViewClient {

	/** The activity. */
	private PaymentActivity activity;

	/** The request. */
	private PaymentRequest request;

	/**
	 * Instantiates a new payment web view client.
	 * 
	 */
	PaymentWebViewClient(PaymentActivity activity, PaymentRequest request) {
		super();
		this.activity = activity;
		this.request = request;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
	 * java.lang.String)
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.dismissProgress();
		super.onPageFinished(view, url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
	 * java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Every page start sets the flag back to true, so a false value set by PaymentChromeClient
		// lasts only until the next page load begins.
		activity.webNotifyOnExit = true;
		activity.showProgress();
		super.onPageStarted(view, url, favicon);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
	 * int, java.lang.String, java.lang.String)
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.dismissProgress();
		// The super method is not called here; the error is handled entirely through the activity.
		activity.showNetworkError(request);
	}
}
