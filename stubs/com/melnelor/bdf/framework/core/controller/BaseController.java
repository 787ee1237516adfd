// Stand-in for the framework class com.melnelor.bdf.framework.core.controller.BaseController,
// which no registry serves; it holds only the members this module calls.
package com.melnelor.bdf.framework.core.controller;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.common.result.Result;

public abstract class BaseController {

    protected String success() {
        return success(null);
    }

    /**
     * JSON text of a successful Result carrying data.
     */
    protected String success(Object data) {
        return JSON.toJSONString(new Result(true, null, data));
    }
}
