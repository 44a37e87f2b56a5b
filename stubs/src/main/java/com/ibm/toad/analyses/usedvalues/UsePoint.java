// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an instruction whose operands are looked at: the values each operand may take.
package com.ibm.toad.analyses.usedvalues;

public interface UsePoint {

	/** Use points one after the other. */
	interface Set {
		Iterator getUsePointIterator();
	}

	interface Iterator {
		boolean hasNext();

		UsePoint next();
	}

	/** The values operand i may take (operands in push order: for an invocation 0 is the receiver). */
	UsedValue.Set getOperand(int i);

	/** The value an invocation produces; null for other instructions and void methods. */
	UVCreated getResult();
}
