package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ReturnValuePropertiesGen;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorPartImpl;

/**
 * A representation of the model object ' <em><b>Return Value Properties</b></em>'.
 * @generated
 */
public abstract class ReturnValuePropertiesGenImpl extends ActionDescriptorPartImpl implements ReturnValuePropertiesGen, ActionDescriptorPart {
	public static final String copyright = "(c) Copyright Example Corporation 2003.";

/**
 * @generated
 */
protected ReturnValuePropertiesGenImpl() {
	super();
}
/**
 * Sets the meta object of this instance and initializes its delegates.
 * @generated
 */
public RefObject initInstance() {

	refSetMetaObject(eClassReturnValueProperties());
	initInstanceDelegates();

	return this;
}
/**
 * Returns the meta object for class '{@link com.ibm.etools.rad.model.core.ReturnValueProperties <em>Return Value Properties</em>}'.
 *
 * @return   The meta object for class '<em>Return Value Properties</em>'.
 * @generated
 */
public EClass eClassReturnValueProperties() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getReturnValueProperties();
}
/**
 * @return ModelPackage
 * @generated
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
}
