/*
 * Abstract model node for answer-control options; it declares no fields and only reports the
 * ANSWER_CONTROL_OPTION metaclass, leaving all other behavior to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AnswerControlOption</b></em>'.
 */
public abstract class AnswerControlOptionImpl extends PLINodeImpl implements AnswerControlOption {

	protected AnswerControlOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ANSWER_CONTROL_OPTION;
	}

} //AnswerControlOptionImpl
