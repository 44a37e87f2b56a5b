package com.ibm.etools.mft.esql.parser;

/** Scope of a MODULE ... END MODULE definition. */
public class ModuleSymbolTable extends BlockSymbolTable {

	public ModuleSymbolTable() {
	}

	public ModuleSymbolTable(String name) {
		super(name);
	}
}
