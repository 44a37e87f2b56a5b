package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'ValueLabel' model object of the DDS model; ValueLabelImpl is its implementation.
 */
public interface ValueLabel extends EObject {

	String getValue();

	void setValue(String newValue);

	String getLabel();

	void setLabel(String newLabel);

}
