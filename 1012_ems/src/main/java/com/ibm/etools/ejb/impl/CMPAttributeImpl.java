package com.ibm.etools.ejb.impl;

import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

/**
 * A cmp-field of a container-managed entity.
 */
public class CMPAttributeImpl extends ENamedElementImpl implements CMPAttribute {

	protected ContainerManagedEntity entity;

	protected CMPAttributeImpl(ContainerManagedEntity entity, String name) {
		super();
		this.entity = entity;
		setName(name);
	}

	/** The field belongs to the resource of its bean's descriptor. */
	public Resource eResource() {
		return entity.eResource();
	}

	/** A cmp-field is no relationship field (those are cmr-fields of the relationship roles). */
	public boolean isCMRField() {
		return false;
	}

	/** A field read from a cmp-field is declared by the descriptor, not derived. */
	public boolean isDerived() {
		return false;
	}

	public String toString() {
		return getName();
	}
}
