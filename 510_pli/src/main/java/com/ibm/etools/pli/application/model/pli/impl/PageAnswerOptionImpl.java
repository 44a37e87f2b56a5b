/*
 * Concrete model class for a page answer option that adds no features of its own. It inherits all
 * state from AnswerControlOptionImpl and only reports its own EClass for reflection.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PageAnswerOption;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PageAnswerOption</b></em>'.
 */
public class PageAnswerOptionImpl extends AnswerControlOptionImpl implements PageAnswerOption {

	protected PageAnswerOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PAGE_ANSWER_OPTION;
	}

} //PageAnswerOptionImpl
