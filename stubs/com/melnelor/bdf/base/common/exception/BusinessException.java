// Stand-in for the framework class com.melnelor.bdf.base.common.exception.BusinessException,
// which no registry serves; it holds only the members this module calls.
package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

public class BusinessException extends RuntimeException {

    public BusinessException(String pattern, Object... args) {
        super(MessageFormat.format(pattern, args));
    }
}
