package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRRuleBase;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;

/**
 * Implementation of the abstract rule base class MRRuleBase (written for the build: its subclasses
 * MRRuleSchemaLevelBaseImpl and MRRuleMessageLevelBaseImpl extend it). It declares no features of its
 * own; the name and annotations come from ENamedElement.
 */
public abstract class MRRuleBaseImpl extends ENamedElementImpl implements MRRuleBase {

	protected MRRuleBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_RULE_BASE;
	}

} //MRRuleBaseImpl
