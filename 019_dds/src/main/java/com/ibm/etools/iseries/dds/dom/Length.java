package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'Length' model object of the DDS model; LengthImpl is its implementation.
 */
public interface Length extends EObject {

	int getValue();

	void setValue(int newValue);

	Length copyWithValue(int newValue);

}
