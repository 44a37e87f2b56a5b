package com.ibm.etools.mft.esql.parser;

/** Content assist form of the file scope. */
public class CaFileSymbolTable extends SymbolTable implements CaSymbolTable {

	public void caPut(SyntaxNode node) {
		CaSymbols.put(this, node);
	}
}
