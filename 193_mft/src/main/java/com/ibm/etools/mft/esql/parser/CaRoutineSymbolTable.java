package com.ibm.etools.mft.esql.parser;

/** Content assist form of the routine scope. */
public class CaRoutineSymbolTable extends RoutineSymbolTable implements CaSymbolTable {

	public void caPut(SyntaxNode node) {
		CaSymbols.put(this, node);
	}
}
