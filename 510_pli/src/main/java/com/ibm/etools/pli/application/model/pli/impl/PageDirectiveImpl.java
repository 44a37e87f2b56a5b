/*
 * Concrete model class for a page directive with no features beyond those of PLINodeImpl. It
 * differs only in the EClass that eStaticClass returns for reflection.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PageDirective;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PageDirective</b></em>'.
 */
public class PageDirectiveImpl extends PLINodeImpl implements PageDirective {

	protected PageDirectiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PAGE_DIRECTIVE;
	}

} //PageDirectiveImpl
