package com.ibm.etools.ejb;

import java.util.List;

/**
 * An entity bean whose persistence-type is Container.
 */
public interface ContainerManagedEntity extends Entity {

	/** The container-managed fields (CMPAttribute), one per cmp-field, in descriptor order. */
	List getPersistentAttributes();

	/** The fields of the primary key (CMPAttribute): the primkey-field, else the fields the prim-key-class declares. */
	List getKeyAttributes();
}
