/*
 * Wraps a response stream so callers receive only successful responses and see every failure as an
 * ApiException. Transport errors from upstream are converted first; then each emitted response
 * that is not OK is turned into an error built from its contents.
 */
package app.response;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import rx.Observable;

public class ResponseTransformer {
    public static <T> Observable<ServerResponseWrapper<T>> handleErrors(Observable<ServerResponseWrapper<T>> observable) {
        // The error handler sits before flatMap so it sees only upstream errors; placed after, it
        // would rewrap the ApiException from a failed response as an unknown error with code -300.
        return observable.onErrorResumeNext(new ErrorMapper<>()).flatMap(new ResponseFailureMapper<>());
    }

    private static class ErrorMapper<T> implements rx.functions.Func1<Throwable, Observable<? extends ServerResponseWrapper<T>>> {
        @Override
        public Observable<? extends ServerResponseWrapper<T>> call(Throwable throwable) {
            return Observable.error(ApiException.fromThrowable(throwable));
        }
    }

    private static class ResponseFailureMapper<T> implements rx.functions.Func1<ServerResponseWrapper<T>, Observable<ServerResponseWrapper<T>>> {
        private boolean isFailed(ServerResponseWrapper<T> response) {
            return !response.isOk();
        }

        @Override
        public Observable<ServerResponseWrapper<T>> call(ServerResponseWrapper<T> response) {
            if (isFailed(response)) {
                return Observable.error(ApiException.fromResponse(response));
            }
            return Observable.just(response);
        }
    }
}
