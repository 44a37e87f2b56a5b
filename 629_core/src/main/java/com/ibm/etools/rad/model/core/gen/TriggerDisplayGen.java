package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;

public interface  TriggerDisplayGen extends FormDisplay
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
	EClass eClassTriggerDisplay();
/**
 * Returns the value of '<em><b>Trigger</b></em>' reference.
 */
	Trigger getTrigger();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TriggerDisplay#getTrigger <em>Trigger</em>}' reference.
 */
	void setTrigger(Trigger value);

	void unsetTrigger();
	boolean isSetTrigger();
}
