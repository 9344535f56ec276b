/*
 * Watches the payment WebView's browser-side events and hands console errors and load progress to
 * PaymentActivity.
 */
package in.verse.mpayment;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The Class PaymentChromeClient.
 */
final class PaymentChromeClient extends WebChromeClient {

	/** The activity. */
	private PaymentActivity activity;

	/**
	 * Instantiates a new payment chrome client.
	 * 
	 */
	PaymentChromeClient(PaymentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Watches the console messages of the web view to capture a missing
	 * notifyFinish function in the page's JavaScript, and then continues with
	 * the normal flow.
	 */
	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		String message = consoleMessage.message();
		// Both substrings must appear, so a page log line that mentions notifyFinish without a
		// ReferenceError does not change the flow; the flag is cleared before the normal flow
		// resumes.
		if (message != null && message.contains("notifyFinish")
				&& message.contains("ReferenceError")) {
			activity.webNotifyOnExit = false;
			PaymentActivity.showExitToast(activity);
		}
		return super.onConsoleMessage(consoleMessage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.
	 * WebView, int)
	 */
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Progress, reported by WebChromeClient as 0 to 100, is forwarded without calling the
		// super method.
		PaymentActivity.updateProgress(activity, newProgress);
	}

}
