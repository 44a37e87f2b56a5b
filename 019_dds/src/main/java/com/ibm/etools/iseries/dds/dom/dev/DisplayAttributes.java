package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'DisplayAttributes' model object of the DDS model; DisplayAttributesImpl is its implementation.
 */
public interface DisplayAttributes extends EObject {

	String getBLIndExpr();

	String getCSIndExpr();

	String getHIIndExpr();

	String getNDIndExpr();

	String getRIIndExpr();

	String getULIndExpr();

}
