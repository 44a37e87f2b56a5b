package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * Base node for bean descriptors, whose type is an enumerated value. The four setType overloads
 * take that value as a literal, a boxed Integer, an int or a String, and each may throw
 * EnumerationException.
 */
public interface DescriptorGen extends Node {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	public WeblogicPackage ePackageWeblogic();		
	
	public EClass eClassDescriptor();		
	/**
	 * @return the type as an Integer
	 */
	public Integer getType() ;
	
	/**
	 * Read forms that match the int, String and EEnumLiteral setType overloads; getType above
	 * gives the boxed form.
	 */
	public int getValueType();
	
	public String getStringType();
	
	public EEnumLiteral getLiteralType();

	/**
	 * Sets the '{@link Descriptor#getType <em>type</em>}' attribute.
	 * @param value the new value of the '<em>type</em>' attribute.
	 */
	public void setType(EEnumLiteral value) throws EnumerationException;
	
	/**
	 * Sets the '{@link Descriptor#getType <em>type</em>}' attribute.
	 * @param value the new value of the '<em>type</em>' attribute.
	 */
	public void setType(Integer value) throws EnumerationException;
	
	/**
	 * Sets the '{@link Descriptor#getType <em>type</em>}' attribute.
	 * @param value the new value of the '<em>type</em>' attribute.
	 */
	public void setType(int value) throws EnumerationException;
	
	/**
	 * Sets the '{@link Descriptor#getType <em>type</em>}' attribute.
	 * @param value the new value of the '<em>type</em>' attribute.
	 */
	public void setType(String value) throws EnumerationException;	
		
	/**
	 * Unsets the '{@link Descriptor#getType <em>type</em>}' attribute.
	 */
	public void unsetType();

	/**
	 * Returns whether the value of the '{@link Descriptor#getType <em>type</em>}' attribute is set.
	 * @return true if the value is set
	 */
	public boolean isSetType();
		
}
