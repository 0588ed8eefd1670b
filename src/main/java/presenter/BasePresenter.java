package presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.ContentStateView;
import app.response.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the attached view, runs requests off the main thread and hands
 * their results to the nested callbacks on the main thread.
 *
 * @param <V> the view this presenter drives
 */
public abstract class BasePresenter<V> {

    private V view;

    /**
     * Requests not finished yet; cleared when the view goes away.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Requests whose last run failed; reload() runs them again.
     */
    private final List<Runnable> failedRequests = new ArrayList<>();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        onDestroy();
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * Same as getView().
     */
    public V getService() {
        return getView();
    }

    /**
     * The activity hosting the view: a fragment's activity, or the view itself when it is an
     * activity. Null while no view is attached.
     */
    public Activity getContext() {
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        } else if (view instanceof Activity) {
            return (Activity) view;
        }
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    public boolean isAutoRefreshEnabled() {
        return true;
    }

    /**
     * Called when the user asks to retry; true when handled.
     */
    public boolean onRetry() {
        return false;
    }

    /**
     * Called once, when the view is first resumed. Runs the start hooks in order.
     */
    public void start() {
        onStart();
        onViewAttached();
        onViewReady();
        onViewShown();
        onShow();
    }

    public void onStart() {
    }

    public void onViewAttached() {
    }

    public void onViewReady() {
    }

    public void onViewShown() {
    }

    public void onShow() {
    }

    /**
     * Called on every resume of the view, after start().
     */
    public void onResume() {
        onViewResumed();
    }

    public void onViewResumed() {
    }

    /**
     * Runs the failed requests again; without one, runs the start hooks again.
     */
    public void reload() {
        if (failedRequests.isEmpty()) {
            start();
            return;
        }
        List<Runnable> requests = new ArrayList<>(failedRequests);
        failedRequests.clear();
        for (Runnable request : requests) {
            request.run();
        }
    }

    /**
     * True while a request is running.
     */
    public boolean isLoading() {
        return subscriptions.hasSubscriptions();
    }

    /**
     * Drops every running request; their callbacks are not called.
     */
    public void cancelPending() {
        subscriptions.clear();
    }

    /**
     * Called when the view goes away.
     */
    protected void onDestroy() {
        cancelPending();
        failedRequests.clear();
    }

    /**
     * Replaces the loading indication with the content.
     */
    protected void hideLoading() {
        if (view instanceof ContentStateView) {
            ((ContentStateView) view).showContent();
        }
    }

    /**
     * Called by callbacks when a request failed without an error result of its own.
     */
    public void onRequestFailed() {
        hideLoading();
    }

    /**
     * Sets the host activity's result and finishes it.
     */
    public void finishWithCode(int resultCode) {
        Activity activity = getContext();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /**
     * Same as finishWithCode(int).
     */
    public void finishWithResult(int resultCode) {
        finishWithCode(resultCode);
    }

    /**
     * Finishes the host activity.
     */
    public void close() {
        Activity activity = getContext();
        if (activity != null) {
            activity.finish();
        }
    }

    public <T> void subscribe(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, false);
    }

    public <T> void execute(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, false);
    }

    public <T> void executeRequest(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, false);
    }

    public <T> void subscribeCached(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, false);
    }

    public <T> void subscribeList(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, false);
    }

    /**
     * Shows the view's loading indication, then runs the request.
     */
    public <T> void executeWithProgress(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, true, false);
    }

    /**
     * Runs the request without any default error display: only the callback's error result runs.
     */
    public <T> void executeSilently(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, true);
    }

    /**
     * Same as executeSilently.
     */
    public <T> void executeQuietly(Observable<? extends T> observable, RequestCallback<T> callback) {
        submit(observable, callback, false, true);
    }

    private <T> void submit(final Observable<? extends T> observable, final RequestCallback<T> callback,
                            final boolean showProgress, final boolean silent) {
        if (showProgress && view instanceof ContentStateView) {
            ((ContentStateView) view).showLoading();
        }
        Subscriber<T> subscriber = new Subscriber<T>() {

            @Override
            public void onNext(T result) {
                callback.onSuccess(result, false);
            }

            @Override
            public void onError(Throwable e) {
                subscriptions.remove(this);
                failedRequests.add(new Runnable() {
                    @Override
                    public void run() {
                        submit(observable, callback, showProgress, silent);
                    }
                });
                ApiException error = e instanceof ApiException ? (ApiException) e : ApiException.fromThrowable(e);
                callback.deliverError(error, silent);
            }

            @Override
            public void onCompleted() {
                subscriptions.remove(this);
            }
        };
        subscriptions.add(subscriber);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Default for an error that no error result takes: the view's inline error, whose retry
     * reloads.
     */
    private void showDefaultError(ApiException error) {
        if (view instanceof ContentStateView) {
            String message = error.getResultMessage();
            if (message == null || message.isEmpty()) {
                message = error.getErrorMessage();
            }
            ((ContentStateView) view).showError(message);
        }
    }

    /**
     * Handles a failed request. Implementers write one of the methods; the others hand on to it.
     */
    public interface ErrorResult {

        default void handle(ApiException error) {
            onError(error);
        }

        default void onError(ApiException error) {
            onComplete(error);
        }

        default void onComplete(ApiException error) {
            handleError(error);
        }

        default void handleError(ApiException error) {
        }
    }

    /**
     * Result of one request. Subclasses write one of the error methods: it returns the error
     * result to run, or null for the default handling.
     *
     * @param <R> the result type
     */
    public class RequestCallback<R> {

        public void onSuccess(R result, boolean fromCache) {
            onResult(result, fromCache);
        }

        public void onResult(R result, boolean fromCache) {
        }

        protected ErrorResult onError(ApiException error) {
            return handleError(error);
        }

        protected ErrorResult handleError(ApiException error) {
            return getResultHandler(error);
        }

        protected ErrorResult getResultHandler(ApiException error) {
            return onRequestError(error);
        }

        protected ErrorResult onRequestError(ApiException error) {
            return createErrorHandler(error);
        }

        protected ErrorResult createErrorHandler(ApiException error) {
            return createResultHandler(error);
        }

        protected ErrorResult createResultHandler(ApiException error) {
            return null;
        }

        void deliverError(ApiException error, boolean silent) {
            ErrorResult result = onError(error);
            if (result != null) {
                result.handle(error);
            } else if (!silent) {
                showDefaultError(error);
            }
        }
    }

    /**
     * Callback for a request loading a list.
     */
    public class ListRequestCallback<R> extends RequestCallback<R> {

        @Override
        public void onSuccess(R result, boolean fromCache) {
            onListLoaded(result);
        }

        public void onListLoaded(R result) {
        }
    }

    public class SimpleCallback<R> extends RequestCallback<R> {

        @Override
        public void onSuccess(R result, boolean fromCache) {
            onValue(result);
        }

        public void onValue(R result) {
        }
    }

    public class ApiCallback<R> extends RequestCallback<R> {

        @Override
        public void onSuccess(R result, boolean fromCache) {
            onSuccess(result);
        }

        public void onSuccess(R result) {
        }
    }

    public class ResponseCallback<R> extends RequestCallback<R> {

        @Override
        public void onSuccess(R result, boolean fromCache) {
            onResult(result);
        }

        public void onResult(R result) {
        }
    }
}
