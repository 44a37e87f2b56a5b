package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

public interface  TitleGen extends RADBase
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
	EClass eClassTitle();
/**
 * Returns the value of '<em><b>Title</b></em>' attribute.
 */
	String getTitle();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Title#getTitle <em>Title</em>}' attribute.
 */
	void setTitle(String value);

	void unsetTitle();
	boolean isSetTitle();
/**
 * Returns the value of '<em><b>Interaction unit</b></em>' reference.
 */
	InteractionUnit getInteractionUnit();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Title#getInteractionUnit <em>Interaction unit</em>}' reference.
 */
	void setInteractionUnit(InteractionUnit value);

	void unsetInteractionUnit();
	boolean isSetInteractionUnit();
}
