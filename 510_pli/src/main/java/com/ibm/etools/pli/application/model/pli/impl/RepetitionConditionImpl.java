/*
 * Abstract EMF base for repetition condition nodes. It adds no features and only reports its own
 * metaclass, leaving all reflective access to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RepetitionCondition;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RepetitionCondition</b></em>'.
 */
public abstract class RepetitionConditionImpl extends PLINodeImpl implements RepetitionCondition {

	protected RepetitionConditionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.REPETITION_CONDITION;
	}

} //RepetitionConditionImpl
