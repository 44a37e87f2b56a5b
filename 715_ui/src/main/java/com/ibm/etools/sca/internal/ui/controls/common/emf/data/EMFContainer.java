package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A EMFContainer holds the EMFModelElement or list or whatever.
 */
public interface EMFContainer {

	// Sets the value for the reference.
	// so parentObject.setValue(reference, childObject)
	void setReference(EReference childReference, Object value,
			EMFContainer childContainer);

	/**
	 * When reset is true, obj is this container's own object; otherwise obj is the parent object
	 * and the container reads its own object through its reference.
	 */
	void setParentObject(Object obj, boolean reset);

	/**
	 * With canCreate set, any missing object and its ancestors are made and linked in.
	 */
	Object getContainerObject(boolean canCreate);

	/**
	 * Asks the receiver to drop the child if that child is deletable, which may cascade upward.
	 */
	void deleteContainerIfNecessary(EMFContainer container,
			EReference reference);

	boolean isDeleteAble();

	TransactionalEditingDomain getDomain();

	void addChild(EMFContainer child);
	
	boolean hasNonDefaultValues();
}
