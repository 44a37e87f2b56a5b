/*
 * A node type that declares no features of its own, so its state and reflective access come from
 * PLINodeImpl; it only supplies its own EClass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MacroOtherwiseStatement</b></em>'.
 */
public class MacroOtherwiseStatementImpl extends PLINodeImpl implements MacroOtherwiseStatement {

	protected MacroOtherwiseStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_OTHERWISE_STATEMENT;
	}

} //MacroOtherwiseStatementImpl
