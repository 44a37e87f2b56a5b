package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Node that holds a single text value. As a Node it also has a tag name, a tag value, children, a
 * parent and attributes.
 */
public interface DescriptionGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Returns the package that holds this model's metadata.
	 */
	public WeblogicPackage ePackageWeblogic();		
	
	/**
	 * Returns the metaclass of Description.
	 */
	public EClass eClassDescription();		
	/**
	 * Returns the value of the '<em><b>text</b></em>' attribute.
	 * @return the String
	 */
	public String getText();

	/**
	 * Sets the '{@link Description#getText <em>text</em>}' attribute.
	 * @param value the new value of the '<em>text</em>' attribute.
	 */
	public void setText(String value);

	/**
	 * Unsets the '{@link Description#getText <em>text</em>}' attribute.
	 */
	public void unsetText();

	/**
	 * Returns whether the value of the '{@link Description#getText <em>text</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetText();
}
