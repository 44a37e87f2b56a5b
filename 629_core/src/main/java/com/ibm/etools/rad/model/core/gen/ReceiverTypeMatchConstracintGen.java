package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADConstraint;

public interface  ReceiverTypeMatchConstracintGen extends RADConstraint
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
	EClass eClassReceiverTypeMatchConstracint();
/**
 * Determines if an object obeys the constraint
 * @param forObject the object to be consulted against the constraint
 * @return boolean true if the object obeys the constraint otherwise false
 */
	boolean doesObey(RADBase forObject);
}
