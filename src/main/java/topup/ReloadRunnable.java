/*
 * Action for the success dialog's button after a send; running it refetches balances through the
 * sending callback's presenter.
 */
package topup;

class ReloadRunnable implements Runnable {

    final SendTransferCallback sendCallback;

    ReloadRunnable(SendTransferCallback sendTransferCallback) {
        sendCallback = sendTransferCallback;
    }

    @Override
    public void run() {
        sendCallback.presenter.fetchOverview();
    }
}
