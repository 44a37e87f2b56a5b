package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Name/value pair in the model. Each feature has get, set, unset and isSet, so a caller can tell
 * whether a value was set at all, which the getter alone cannot show.
 */
public interface AttributeGen extends RefObject {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of Attribute, for reflective access to its features.
	 */
	public EClass eClassAttribute();		
	
	/**
	 * Returns the value of the '<em><b>name</b></em>' attribute.
	 * @return the String
	 */
	public String getName();

	/**
	 * Sets the '{@link Attribute#getName <em>name</em>}' attribute.
	 * @param value the new value of the '<em>name</em>' attribute.
	 */
	public void setName(String value);

	/**
	 * Unsets the '{@link Attribute#getName <em>name</em>}' attribute.
	 */
	public void unsetName();

	/**
	 * Returns whether the value of the '{@link Attribute#getName <em>name</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetName();
	
	/**
	 * Returns the value of the '<em><b>value</b></em>' attribute.
	 * @return the String
	 */
	public String getValue();

	/**
	 * Sets the '{@link Attribute#getValue <em>value</em>}' attribute.
	 * @param value the new value of the '<em>value</em>' attribute.
	 */
	public void setValue(String value);

	/**
	 * Unsets the '{@link Attribute#getValue <em>value</em>}' attribute.
	 */
	public void unsetValue();

	/**
	 * Returns whether the value of the '{@link Attribute#getValue <em>value</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetValue();
	
}
