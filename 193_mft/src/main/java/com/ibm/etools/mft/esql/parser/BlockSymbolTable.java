package com.ibm.etools.mft.esql.parser;

/** Scope of a BEGIN ... END block or loop; named by its label, marked when it is a routine body. */
public class BlockSymbolTable extends SymbolTable {

	private boolean hasReturn;
	private String function = ""; //$NON-NLS-1$

	public BlockSymbolTable() {
	}

	public BlockSymbolTable(String label) {
		super(label);
	}

	/** Scopes.FUNCTION, Scopes.PROCEDURE or "" for a plain block. */
	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function == null ? "" : function; //$NON-NLS-1$
	}

	/** Whether a RETURN statement has been seen in this block. */
	public boolean getHasReturn() {
		return hasReturn;
	}

	public void setHasReturn(boolean hasReturn) {
		this.hasReturn = hasReturn;
	}
}
