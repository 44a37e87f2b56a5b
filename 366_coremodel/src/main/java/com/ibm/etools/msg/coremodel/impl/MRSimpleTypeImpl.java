/*
 * Concrete model class for a simple type that adds no features of its own, only binds to the
 * MR_SIMPLE_TYPE metaclass and inherits everything else.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Simple Type</b></em>'.
 */
public class MRSimpleTypeImpl extends MRBaseModelElementImpl implements MRSimpleType {
	protected MRSimpleTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_SIMPLE_TYPE;
	}

} //MRSimpleTypeImpl
