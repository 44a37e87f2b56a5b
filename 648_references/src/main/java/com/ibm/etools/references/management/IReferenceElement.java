package com.ibm.etools.references.management;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An element of the links index: a link found in a resource, a reference a link makes, or the
 * resolution of a reference to its target.
 */
public interface IReferenceElement extends IAdaptable {

	public static enum ElementType {
		LINK, REFERENCE, RESOLVED_REFERENCE, ACTION, EXCEPTION,
		/** a resource node ({@link LinkNode}); never stored in the index */
		NODE
	}

	/**
	 * @return the element's id in the index, -1 when it is not stored
	 */
	int getId();

	ElementType getElementType();

	/**
	 * @return <code>false</code> once the element was deleted from the index
	 */
	boolean isValid();
}
