/*
 * Clears the back-disabled toast reference of the bridge's activity, so the page can show it again.
 */
package in.verse.mpayment;

final class BackToastResetTask implements Runnable {

	private PaymentActivity.JSBridge bridge;

	BackToastResetTask(PaymentActivity.JSBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void run() {
		bridge.clearBackDisabledToast();
	}

}
