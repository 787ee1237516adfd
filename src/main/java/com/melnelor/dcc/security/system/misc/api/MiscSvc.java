package com.melnelor.dcc.security.system.misc.api;

import java.util.List;

public interface MiscSvc {

    /**
     * One text for each finding of data that makes this module fail; empty when the data is
     * sound.
     */
    List<String> inspectErrorData();
}
