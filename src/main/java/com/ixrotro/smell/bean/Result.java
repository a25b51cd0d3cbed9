package com.ixrotro.smell.bean;

/**
 * 接口返回结果 {code, message, data}，这里只读取 code 与 message
 */
public class Result {

    /**
     * "200" 为成功
     */
    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
