/*
 * Maps an error thrown during a network call to a short Chinese message for the user.
 * getErrorMessage prints the stack trace, then checks the throwable's type in this order: HTTP
 * status errors, ServerException, JSON parse errors, connection failures, TLS handshake failures,
 * and finally anything else. ProgressObserver throws ServerException from onNext so that a
 * non-"200" server reply is turned into the server's own message by this same method.
 * ResponeThrowable pairs a cause with an int code.
 */
package com.ixrotro.smell.retrofit;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public class ExceptionHandle {

    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Returns an empty string only if no branch matches, which cannot happen because the final
     * else covers every other throwable. ServerException is a RuntimeException, so it must be
     * checked by its exact type and not caught by a broader branch.
     */
    public static String getErrorMessage(Throwable e) {
        e.printStackTrace();
        String ex = "";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every status code falls through to default, listed or not, so each HTTP error gives
            // the same network-error text. The named constants only label the cases.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex = "网络错误";  //均视为网络错误
                    break;
            }

        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The message is read from the field, because the constructor never passes it to
            // RuntimeException, so getMessage() would return null.
            ex = resultException.message;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                ) {
            ex = "解析错误";            //均视为解析错误
        } else if (e instanceof ConnectException) {
            ex = "连接失败";
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            ex = "证书验证失败";
        } else {
            ex = "未知错误";          //未知错误
        }
        return ex;
    }


    /**
     * 约定异常
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
    }


    public static class ServerException extends RuntimeException {
        String code;
        String message;

        /**
         * The message comes before the code in the argument list. The constructor is
         * package-private, so only code in this package can create the exception.
         */
        ServerException(String message, String code) {
            this.code = code;
            this.message = message;
        }
    }


    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        /**
         * Exception's chaining keeps the cause, and the public field holds the int code. The
         * constructor does not set the message field.
         */
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
