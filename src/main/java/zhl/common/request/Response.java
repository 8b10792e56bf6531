/*
 * Result holder for a request. code starts at -1, so a Response is unsuccessful until
 * setCode(CODE_SUCCESS) is called. data is untyped, and its kind depends on the request, for
 * example a Boolean from loginOauth.
 */
package zhl.common.request;

/**
 * 请求结果：服务端返回的 code、msg 与解析后的 data
 */
public class Response {

    /** 服务端的成功码 */
    public static final int CODE_SUCCESS = 0;

    private int code = -1;
    private String message;
    private Object data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
