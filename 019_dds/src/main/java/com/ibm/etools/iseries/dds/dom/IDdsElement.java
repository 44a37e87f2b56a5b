package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'IDdsElement' model interface of the DDS model.
 */
public interface IDdsElement extends EObject {

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	boolean isInError();

	void createListeners();

	void removeListeners();

}
