package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.SequenceGen;
import com.ibm.etools.rad.model.core.impl.StatementImpl;

/**
 * A representation of the model object ' <em><b>Sequence</b></em>'.
 * @generated
 */
public abstract class SequenceGenImpl extends StatementImpl implements SequenceGen, Statement {
	public static final String copyright = "(c) Copyright Example Corporation 2003.";

	/**
	 * The cached value of the '{@link #getStatements() <em>Statements</em>}' list, created on first access.
	 * @see #getStatements()
	 * @generated
	 */
	protected EList statements = null;

/**
 * @generated
 */
protected SequenceGenImpl() {
	super();
}
/**
 * Sets the meta object of this instance and initializes its delegates.
 * @generated
 */
public RefObject initInstance() {

	refSetMetaObject(eClassSequence());
	initInstanceDelegates();

	return this;
}
/**
 * Returns the meta object for class '{@link com.ibm.etools.rad.model.core.Sequence <em>Sequence</em>}'.
 *
 * @return   The meta object for class '<em>Sequence</em>'.
 * @generated
 */
public EClass eClassSequence() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getSequence();
}
/**
 * @return ModelPackage
 * @generated
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}
/**
 * This gets an EList of type '{@link com.ibm.etools.rad.model.core.Statement <em>Statement</em>}'.
 *
 * @return   an EList.
 * @generated
 */
public EList getStatements() {
  if (statements == null) {
    statements = ((RefObjectImpl)this).newCollection(refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getSequence_Statements(), true);
  }
  return statements;
}
/**
 * Returns the value of the given feature.
 * @generated
 */
public Object refValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSequence()).getEFeatureId(eFeature)) {
   case 0:
     return getStatements();
  }
  
  return super.refValue(feature);
}
/**
 * Returns the stored value of the given feature without creating it.
 * @generated
 */
public Object refBasicValue(RefStructuralFeature feature) {
  EStructuralFeature eFeature;
  Object             feat_value = null;
 
  try {
    eFeature = (EStructuralFeature)feature;
  }
  catch (ClassCastException e) {
    // Feature was not an EStructuralFeature
    return super.refBasicValue(feature);
  }
  
  switch (((InternalEClassifier)eClassSequence()).getEFeatureId(eFeature)) {
   case 0:
     return statements;
  }
  
  return super.refBasicValue(feature);
}
}
