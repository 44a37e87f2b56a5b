package com.ibm.etools.mft.esql.parser;

import java.util.Set;

/** A scope of the content assist symbol table. */
public interface CaSymbolTable {

	/** Adds a node; a routine is kept as its RoutineInfo under "signature::ROUTINE". */
	void caPut(SyntaxNode node);

	Set keySet();

	Object get(Object key);
}
