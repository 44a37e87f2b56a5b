package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * A container-managed field (cmp-field) of an entity bean; its name is its field-name.
 */
public interface CMPAttribute extends ENamedElement {

	/** Whether the field is a container-managed relationship field (cmr-field). */
	boolean isCMRField();

	/** Whether the field is derived rather than declared by a cmp-field. */
	boolean isDerived();
}
