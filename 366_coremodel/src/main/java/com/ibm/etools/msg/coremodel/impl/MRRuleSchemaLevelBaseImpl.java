package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Rule Schema Level Base</b></em>'.
 */
public abstract class MRRuleSchemaLevelBaseImpl extends MRRuleBaseImpl implements MRRuleSchemaLevelBase {
	/**
	 * Adds no features of its own and fixes the EClass for schema-level rules.
	 */
	protected MRRuleSchemaLevelBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_RULE_SCHEMA_LEVEL_BASE;
	}

} //MRRuleSchemaLevelBaseImpl
