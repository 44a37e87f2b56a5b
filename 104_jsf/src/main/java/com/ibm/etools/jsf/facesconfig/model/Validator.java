package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Validator</b></em>'. Declaration
 * of a Validator that will be registered with the application
 */
public interface Validator extends EObject {

	String getId();

	void setId(String value);

	/**
	 * The Java class name of the validator
	 */
	String getValidatorClass();

	/**
	 * Sets the Java class name returned by getValidatorClass.
	 */
	void setValidatorClass(String value);

	/**
	 * The unique id of this validator class.
	 */
	String getValidatorId();

	/**
	 * Sets the unique validator id returned by getValidatorId.
	 */
	void setValidatorId(String value);

	/**
	 * Collection of Descriptions
	 */
	EList getDescription();

	/**
	 * Collection of DisplayNames
	 */
	EList getDisplayName();

	/**
	 * Collection of Icons
	 */
	EList getIcon();

	/**
	 * Collection of Attributes
	 */
	EList getAttribute();

	/**
	 * Collection of Properties
	 */
	EList getProperty();
}
