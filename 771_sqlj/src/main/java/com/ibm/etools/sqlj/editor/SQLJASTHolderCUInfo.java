package com.ibm.etools.sqlj.editor;

import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.core.ASTHolderCUInfo;

/*
 * Placeholder for AST in SQLJ document after reconcile.
 */
public class SQLJASTHolderCUInfo extends
		ASTHolderCUInfo {

	// The AST holder
	protected CompilationUnit ast;

	// The level of the recorded AST
	protected int astLevel;

	/*
	 * @see org.eclipse.jdt.internal.core.Openable#isOpen()
	 */
	protected boolean isOpen() {
		// Lets SQLJCompilationUnit, in this package, call isOpen on this info. The Java model
		// keeps an info only while its element is open, so an info asked for this is open.
		return true;
	}
	
	/*
	 * Sets the timestamp
	 */
	public void setTimestamp(long timestamp) {
		// Written from the file's modification stamp after each structure build, then compared in
		// hasResourceChanged.
		this.timestamp = timestamp;
	}
	
	/*
	 * Returns timestamp
	 */
	public long getTimestamp() {
		return this.timestamp;		
	}
}
