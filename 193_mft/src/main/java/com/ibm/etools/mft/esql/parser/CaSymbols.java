package com.ibm.etools.mft.esql.parser;

/** Shared storing rule of the content assist scopes. */
final class CaSymbols {

	private CaSymbols() {
	}

	static void put(SymbolTable table, SyntaxNode node) {
		if (node instanceof Routine) {
			Routine r = (Routine) node;
			table.put(r.getSignitureString() + "::ROUTINE", r.getRoutineInfo()); //$NON-NLS-1$
		} else {
			table.put(node);
		}
	}
}
