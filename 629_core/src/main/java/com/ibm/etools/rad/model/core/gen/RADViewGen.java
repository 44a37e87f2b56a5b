package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Title;

public interface  RADViewGen extends EntityType, FlowOccurrence
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation 
 * @return ModelPackage The ePackage
 */
	ModelPackage ePackageModel();
/**
 * @generated This field/method will be replaced during code generation 
 * @return EClass The eClass
 */
	EClass eClassRADView();
/**
 * Returns the value of '<em><b>Label</b></em>' attribute.
 */
	String getLabel();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADView#getLabel <em>Label</em>}' attribute.
 */
	void setLabel(String value);

	void unsetLabel();
	boolean isSetLabel();
/**
 * Returns the value of '<em><b>Display type</b></em>' attribute.
 */
	Integer getDisplayType();
/**
 * Returns the value of '<em><b>Display type</b></em>' attribute.
 */
	int getValueDisplayType();
/**
 * Returns the string value of '<em><b>Display type</b></em>' attribute.
 */
	String getStringDisplayType();
/**
 * Returns the enumeration literal of the '<em><b>Display type</b></em>' attribute.
 */
	EEnumLiteral getLiteralDisplayType();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADView#getDisplayType <em>Display type</em>}' attribute.
 */
	void setDisplayType(EEnumLiteral value) throws EnumerationException;

	void setDisplayType(Integer value) throws EnumerationException;

	void setDisplayType(int value) throws EnumerationException;

	void setDisplayType(String value) throws EnumerationException;

	void unsetDisplayType();
	boolean isSetDisplayType();
/**
 * Returns the value of '<em><b>Trigger</b></em>' composite list.
 */
	EList getTriggers();
/**
 * Returns the value of '<em><b>Title</b></em>' reference.
 */
	Title getTitle();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADView#getTitle <em>Title</em>}' reference.
 */
	void setTitle(Title value);

	void unsetTitle();
	boolean isSetTitle();
}
