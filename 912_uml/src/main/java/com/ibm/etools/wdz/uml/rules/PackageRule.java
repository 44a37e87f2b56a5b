/*
 * Matches UML packages and their subtypes in the rule tree; RT_RECURSIVE puts its own extractor
 * inside its transform, so nested packages are reached as well.
 */
package com.ibm.etools.wdz.uml.rules;

import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;

import org.eclipse.uml2.uml.UMLPackage;

public class PackageRule extends AbstractRuleTreeWrapper {

	public static final String ID = "com.ibm.etools.wdz.uml.rules.PacakgeRule"; //$NON-NLS-1$

	public PackageRule(AbstractRuleTreeWrapper parent) {
		super(parent, ID, UMLPackage.eINSTANCE.getPackage(), RT_RECURSIVE | RT_SUBTYPES);
	}

	public Object processSource(Object source, Object targetContainer,
			WDzTransformContextWrapper context) {
		// The cast holds because acceptance only passes Package or its subtypes.
		org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) source;
		return null;
	}
}
