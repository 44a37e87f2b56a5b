package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.gen.ReceiverTypeMatchConstracintGen;
import com.ibm.etools.rad.model.core.impl.RADConstraintImpl;

/**
 * A representation of the model object ' <em><b>Receiver Type Match Constracint</b></em>'.
 * @generated
 */
public abstract class ReceiverTypeMatchConstracintGenImpl extends RADConstraintImpl implements ReceiverTypeMatchConstracintGen, RADConstraint {
	public static final String copyright = "(c) Copyright Example Corporation 2003.";

/**
 * @generated
 */
protected ReceiverTypeMatchConstracintGenImpl() {
	super();
}
/**
 * Sets the meta object of this instance and initializes its delegates.
 * @generated
 */
public RefObject initInstance() {

	refSetMetaObject(eClassReceiverTypeMatchConstracint());
	initInstanceDelegates();

	return this;
}
/**
 * Returns the meta object for class '{@link com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint <em>Receiver Type Match Constracint</em>}'.
 *
 * @return   The meta object for class '<em>Receiver Type Match Constracint</em>'.
 * @generated
 */
public EClass eClassReceiverTypeMatchConstracint() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getReceiverTypeMatchConstracint();
}
/**
 * @return ModelPackage
 * @generated
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
}
