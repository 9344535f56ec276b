/*
 * Clears the payment activity's exit toast reference, so the next exit can show the toast again.
 */
package in.verse.mpayment;

final class ExitToastResetTask implements Runnable {

	private PaymentActivity activity;

	ExitToastResetTask(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PaymentActivity.clearExitToast(activity, null);
	}

}
