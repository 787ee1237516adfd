// Stand-in for the framework class com.melnelor.bdf.base.common.result.Result, which no registry
// serves: the body that BaseController writes.
package com.melnelor.bdf.base.common.result;

public class Result {

    private final boolean success;

    private final String message;

    private final Object data;

    public Result(boolean success, String message, Object data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
