/*
 * Defines a node type with no features of its own. It adds nothing to PLINodeImpl except reporting
 * NO_PRINT_DIRECTIVE as its model class, so its instances differ from other PLINode objects only
 * by the class they report.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NoPrintDirective;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

public class NoPrintDirectiveImpl extends PLINodeImpl implements NoPrintDirective {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected NoPrintDirectiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.NO_PRINT_DIRECTIVE;
	}

} //NoPrintDirectiveImpl
