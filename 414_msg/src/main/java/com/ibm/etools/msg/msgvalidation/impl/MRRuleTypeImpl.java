package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleType;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of MRRuleType (written for the build: the validation model's factory makes it; the
 * class has no features of its own).
 */
public class MRRuleTypeImpl extends EObjectImpl implements MRRuleType {

	protected MRRuleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleType();
	}

} //MRRuleTypeImpl
