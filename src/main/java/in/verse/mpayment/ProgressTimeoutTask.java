/*
 * Hides the payment activity's progress dialog if it is still showing when the 30 second progress
 * timeout ends.
 */
package in.verse.mpayment;

final class ProgressTimeoutTask implements Runnable {

	private PaymentActivity activity;

	ProgressTimeoutTask(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dismissProgress();
	}

}
