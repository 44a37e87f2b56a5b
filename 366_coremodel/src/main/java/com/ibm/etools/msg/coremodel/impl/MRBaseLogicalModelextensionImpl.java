package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MR Base Logical Modelextension</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 */
public abstract class MRBaseLogicalModelextensionImpl extends EObjectImpl implements MRBaseLogicalModelextension {
	protected MRBaseLogicalModelextensionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The returned literal is what ties instances to their metamodel class; reflective feature
		// lookups and the numeric feature IDs all resolve against it.
		return MSGCoreModelPackage.Literals.MR_BASE_LOGICAL_MODELEXTENSION;
	}

} //MRBaseLogicalModelextensionImpl
