/*
 * Model node for a pop directive that adds no features of its own; its only behaviour is reporting
 * POP_DIRECTIVE as its EClass, and all state comes from PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PopDirective;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PopDirective</b></em>'.
 */
public class PopDirectiveImpl extends PLINodeImpl implements PopDirective {

	protected PopDirectiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.POP_DIRECTIVE;
	}

} //PopDirectiveImpl
