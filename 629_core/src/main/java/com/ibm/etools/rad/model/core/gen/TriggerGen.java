package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TriggerDisplay;

public interface  TriggerGen extends ExitPoint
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
	EClass eClassTrigger();
/**
 * Returns the value of '<em><b>Trigger display</b></em>' reference.
 */
	TriggerDisplay getTriggerDisplay();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Trigger#getTriggerDisplay <em>Trigger display</em>}' reference.
 */
	void setTriggerDisplay(TriggerDisplay value);

	void unsetTriggerDisplay();
	boolean isSetTriggerDisplay();
/**
 * Returns the value of '<em><b>Field display</b></em>' reference.
 */
	FieldDisplay getFieldDisplay();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.Trigger#getFieldDisplay <em>Field display</em>}' reference.
 */
	void setFieldDisplay(FieldDisplay value);

	void unsetFieldDisplay();
	boolean isSetFieldDisplay();
}
