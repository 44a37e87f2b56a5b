package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADConstraint;

public interface  ValidTypeConstraintGen extends RADConstraint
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
	EClass eClassValidTypeConstraint();
/**
 * Returns the value of '<em><b>Properties</b></em>' composite list.
 */
	EList getProperties();
/**
 * Determines if an object obeys the constraint
 * @param object the object to be consulted against the constraint
 * @return true if the object obeys all of the constraint rules otherwise false
 */
	boolean doesObey(RADBase object);
}
