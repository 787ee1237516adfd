// Stand-in for the framework interface com.melnelor.bdf.springboot.domain.springdata.GenericDmn,
// which no registry serves; it holds only the members this module calls.
package com.melnelor.bdf.springboot.domain.springdata;

import java.io.Serializable;
import java.util.List;

public interface GenericDmn<T, ID extends Serializable> {

    T save(T entity);

    /**
     * Throws BusinessException when no row holds the guid.
     */
    T loadByGuid(String guid);

    /**
     * Gives null when no row holds the guid.
     */
    T getByGuid(String guid);

    List<T> findByGuids(List<String> guids);

    List findAll();
}
