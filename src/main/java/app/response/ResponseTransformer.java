package app.response;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import ub.d_2;

public class ResponseTransformer {
    /**
     * Both thrown failures and server replies that are not ok end up as ApiException, so
     * subscribers handle a single error type.
     */
    public static <T> d_2<ServerResponseWrapper<T>> handleErrors(d_2<ServerResponseWrapper<T>> observable) {
        return observable.l(new ErrorMapper<>()).d(new ResponseFailureMapper<>());
    }

    private static class ErrorMapper<T> implements zb.d_2<Throwable, d_2<? extends ServerResponseWrapper<T>>> {
        @Override
        public d_2<? extends ServerResponseWrapper<T>> call(Throwable throwable) {
            return d_2.c(ApiException.fromThrowable(throwable));
        }
    }

    private static class ResponseFailureMapper<T> implements zb.d_2<ServerResponseWrapper<T>, d_2<ServerResponseWrapper<T>>> {
        /**
         * isOk() alone decides failure. An ok response is passed on unchanged.
         */
        private boolean isFailed(ServerResponseWrapper<T> response) {
            return !response.isOk();
        }

        @Override
        public d_2<ServerResponseWrapper<T>> call(ServerResponseWrapper<T> response) {
            if (isFailed(response)) {
                return d_2.c(ApiException.fromResponse(response));
            }
            return d_2.e(response);
        }
    }
}
