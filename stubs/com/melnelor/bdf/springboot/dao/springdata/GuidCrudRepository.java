// Stand-in for the framework interface
// com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository, which no registry serves: a JPA
// repository with the guid look-ups that GenericDmnImpl needs.
package com.melnelor.bdf.springboot.dao.springdata;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface GuidCrudRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {

    T findOneByGuid(String guid);

    List<T> findByGuidIn(Collection<String> guids);
}
