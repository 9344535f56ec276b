/*
 * Ends the payment activity on timeout: when run, it cancels the activity's exit toast and then
 * asks the activity to finish with a null argument.
 */
package in.verse.mpayment;

/**
 * The Class TimeoutRunnable.
 */
final class TimeoutRunnable implements Runnable {

	/** The activity. */
	private PaymentActivity activity;

	/**
	 * Instantiates a new timeout runnable.
	 * 
	 */
	TimeoutRunnable(PaymentActivity activity) {
		this.activity = activity;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		activity.exitToast.cancel();
		activity.finishDueToTimeout(null);
		return;
	}

}
