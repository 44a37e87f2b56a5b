package com.ibm.etools.mft.esql.parser;

/** Content assist form of the block scope. */
public class CaBlockSymbolTable extends BlockSymbolTable implements CaSymbolTable {

	public void caPut(SyntaxNode node) {
		CaSymbols.put(this, node);
	}
}
