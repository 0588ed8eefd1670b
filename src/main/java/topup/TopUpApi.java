/*
 * Retrofit interface with one POST per top-up action, where each answer is a ServerResponseWrapper
 * around the request class itself. The request classes create it with createService and unwrap the
 * answer with unwrapResponse, so the class holding the params also receives the response fields.
 */
package topup;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import pinpresenter.ChangePinRequest;

import productdetail.VoucherRedemptionRequest;

import recipient.RemoveRecipientResponse;

import requests.BankRegistrationRequest;

import retrofit2.http.POST;

import rx.Observable;

import transfer.TopUpResponse;
import transfer.TransferResponse;

/**
 * The top-up calls: voucher, balance transfer, automatic top-up, PIN and bank registration. Every
 * call sends its request's params only.
 */
public interface TopUpApi {

    @POST("voucherReload.do")
    Observable<ServerResponseWrapper<VoucherRedemptionRequest>> redeemVoucher();

    /**
     * Used by TopUpResponse.send, with the recipient, amount, requestId and confirmed params.
     */
    @POST("balanceTransfer.do")
    Observable<ServerResponseWrapper<TopUpResponse>> sendTopUp();

    @POST("balanceTransferRequest.do")
    Observable<ServerResponseWrapper<TransferResponse>> requestTransfer();

    @POST("balanceTransferRequestDelete.do")
    Observable<ServerResponseWrapper<RemoveRecipientResponse>> removeRecipient();

    /**
     * fetchElmeLin and activateElmeLin carry the same soc and pin params, both built by
     * ActivateElmeLinResponse.buildParams.
     */
    @POST("elmeLinFetch.do")
    Observable<ServerResponseWrapper<FetchElmeLinResponse>> fetchElmeLin();

    @POST("elmeLinActivate.do")
    Observable<ServerResponseWrapper<ActivateElmeLinResponse>> activateElmeLin();

    @POST("elmeLinDeactivate.do")
    Observable<ServerResponseWrapper<DeactivateElmeLinResponse>> deactivateElmeLin();

    @POST("changePin.do")
    Observable<ServerResponseWrapper<ChangePinRequest>> changePin();

    @POST("directDebitRegistration.do")
    Observable<ServerResponseWrapper<BankRegistrationRequest>> registerBankAccount();
}
