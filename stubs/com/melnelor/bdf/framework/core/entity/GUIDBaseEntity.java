// Stand-in for the framework class com.melnelor.bdf.framework.core.entity.GUIDBaseEntity, which
// no registry serves; it holds only the members this module calls.
package com.melnelor.bdf.framework.core.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

/**
 * A generated id, and a guid given a random UUID before insert when it is unset.
 */
@MappedSuperclass
public abstract class GUIDBaseEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(unique = true)
    private String guid;

    @PrePersist
    void fillGuid() {
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
