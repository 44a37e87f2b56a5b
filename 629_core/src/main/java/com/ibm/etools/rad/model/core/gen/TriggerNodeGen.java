package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;

public interface  TriggerNodeGen extends FlowOccurrence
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
	EClass eClassTriggerNode();
/**
 * Returns the value of '<em><b>Trigger</b></em>' reference.
 */
	Trigger getTrigger();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TriggerNode#getTrigger <em>Trigger</em>}' reference.
 */
	void setTrigger(Trigger value);

	void unsetTrigger();
	boolean isSetTrigger();
/**
 * Returns the value of '<em><b>Trigger display</b></em>' reference.
 */
	TriggerDisplay getTriggerDisplay();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TriggerNode#getTriggerDisplay <em>Trigger display</em>}' reference.
 */
	void setTriggerDisplay(TriggerDisplay value);

	void unsetTriggerDisplay();
	boolean isSetTriggerDisplay();
}
