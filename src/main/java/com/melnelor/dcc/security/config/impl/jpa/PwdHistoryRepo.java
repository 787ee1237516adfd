/*
 * The Pageable caps how many rows come back for one user and password type, newest changeTime
 * first.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface PwdHistoryRepo extends JpaRepository<PwdHistoryEntity, Integer> {

    List findByUserGuidAndTypeOrderByChangeTimeDesc(String userGuid, Integer type, Pageable pageable);
}
