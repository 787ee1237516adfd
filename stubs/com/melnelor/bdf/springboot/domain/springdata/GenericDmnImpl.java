// Stand-in for the framework class com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl,
// which no registry serves: GenericDmn carried out through the subclass's repository.
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.io.Serializable;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * Each call runs in a transaction, so the repositories' bulk updates and deletes work for callers
 * that hold none.
 */
@Transactional
public abstract class GenericDmnImpl<T, ID extends Serializable> implements GenericDmn<T, ID> {

    public abstract GuidCrudRepository<T, ID> getRepository();

    /**
     * The name of the entity, as load's message shows it.
     */
    public abstract String getEntityName();

    @Override
    public T save(T entity) {
        return getRepository().save(entity);
    }

    @Override
    public T loadByGuid(String guid) {
        T entity = getByGuid(guid);
        if (entity == null) {
            throw new BusinessException("{0}[guid={1}]不存在", getEntityName(), guid);
        }
        return entity;
    }

    @Override
    public T getByGuid(String guid) {
        return getRepository().findOneByGuid(guid);
    }

    @Override
    public List<T> findByGuids(List<String> guids) {
        return getRepository().findByGuidIn(guids);
    }

    @Override
    public List findAll() {
        return getRepository().findAll();
    }
}
