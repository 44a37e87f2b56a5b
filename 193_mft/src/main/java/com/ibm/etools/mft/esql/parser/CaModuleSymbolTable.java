package com.ibm.etools.mft.esql.parser;

/** Content assist form of the module scope. */
public class CaModuleSymbolTable extends ModuleSymbolTable implements CaSymbolTable {

	public void caPut(SyntaxNode node) {
		CaSymbols.put(this, node);
	}
}
