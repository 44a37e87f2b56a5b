package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.xsd.XSDComponent;

/**
 * Base for named model objects. The schema object and auxiliary info are containment references,
 * so each contained object has at most one container; setting one here detaches it from any
 * previous container.
 */
public interface MRBase extends ENamedElement, EModelElement {

	/**
	 * Returns the value of the 'Description' attribute
	 */
	String getDescription();

	/**
	 * Sets the value of the '<em>Description</em>' attribute
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the 'Alternate Description' attribute list
	 */
	EList getAlternateDescription();

	/**
	 * Returns the value of the 'Schema Object' containment reference
	 */
	XSDComponent getSchemaObject();

	/**
	 * Sets the value of the '<em>Schema Object</em>' containment reference
	 */
	void setSchemaObject(XSDComponent value);

	/**
	 * Returns the value of the 'MR Base Auxiliary Info' containment reference
	 */
	MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo();

	/**
	 * Sets the value of the '<em>MR Base Auxiliary Info</em>' containment reference
	 */
	void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo value);

} // MRBase
