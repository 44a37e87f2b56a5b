package com.ibm.etools.sqlj.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.compiler.SourceElementParser;
import org.eclipse.jdt.internal.core.ASTHolderCUInfo;
import org.eclipse.jdt.internal.core.CompilationUnitElementInfo;
import org.eclipse.jdt.internal.core.CompilationUnitStructureRequestor;
import org.eclipse.jdt.internal.core.OpenableElementInfo;

public class SQLJCompilationUnitStructureRequestor extends
		CompilationUnitStructureRequestor {
	protected OpenableElementInfo unitInfo;
	
	/**
	 * The unit info is kept here and pushed in enterCompilationUnit. The superclass gets it too,
	 * as it hands the unit its children at exitCompilationUnit; every info a compilation unit
	 * builds its structure into is a CompilationUnitElementInfo.
	 */
	protected SQLJCompilationUnitStructureRequestor(ICompilationUnit unit,
			OpenableElementInfo unitInfo, Map newElements) {
		super(unit, (CompilationUnitElementInfo) unitInfo, newElements);
		
		this.unit = unit;
		this.unitInfo = unitInfo;
		this.newElements = newElements;
	}
	public void enterCompilationUnit() {
		// Fresh stacks are created for each parse, with the unit info and handle as the root
		// entries.
		this.infoStack = new Stack();
		this.handleStack = new Stack();
		this.children = new HashMap();
		this.infoStack.push(unitInfo);
		this.handleStack.push(unit);
	} 
	public void exitCompilationUnit(int declarationEnd) {
		// the superclass gives the unit info its children (types, imports, package declaration)
		super.exitCompilationUnit(declarationEnd);
		// Source length is the declaration end plus one, because declarationEnd is an inclusive
		// offset.
		if (unitInfo instanceof ASTHolderCUInfo)
			((ASTHolderCUInfo)unitInfo).setSourceLength(declarationEnd + 1);
		else
			((SQLJCompilationUnitElementInfo)unitInfo).setSourceLength(declarationEnd + 1);

		// A unit with syntax errors is marked as having unknown structure, and buildStructure
		// returns that flag.
		unitInfo.setIsStructureKnown(!hasSyntaxErrors);
	}
	
	public void setParser(SourceElementParser parser) {
		this.parser = parser;
	}
}
