package repository;

import balance.BalanceInfoResponse;

import recipient.RemoveRecipientResponse;

import rx.Observable;

import transfer.TopUpResponse;
import transfer.TransferResponse;

/**
 * The balance transfer calls of the transfer screen.
 */
public class TransferRepository {

    /**
     * Sends amount to the recipient number; requestId answers a pending request ("" for none).
     */
    public Observable<TopUpResponse> sendTopUp(String recipient, String amount, String requestId, String confirmed) {
        return new TopUpResponse(recipient, amount, requestId, confirmed).send();
    }

    /**
     * Asks the owner of the number for balance.
     */
    public Observable<TransferResponse> requestTransfer(String msisdn) {
        return new TransferResponse(msisdn).send();
    }

    public Observable<RemoveRecipientResponse> removeRecipient(String requestId) {
        return new RemoveRecipientResponse(requestId).send();
    }

    public Observable<BalanceInfoResponse> fetchBalance() {
        return new BalanceInfoResponse().fetch();
    }
}
