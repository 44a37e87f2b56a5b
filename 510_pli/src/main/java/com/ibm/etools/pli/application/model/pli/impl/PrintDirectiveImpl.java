package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PrintDirective;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PrintDirective</b></em>'.
 */
public class PrintDirectiveImpl extends PLINodeImpl implements PrintDirective {

	protected PrintDirectiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PRINT_DIRECTIVE;
	}

} //PrintDirectiveImpl
