// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// chooses instructions by opcode.
package com.ibm.toad.analyses.usedvalues.utils;

import java.util.BitSet;

import com.ibm.toad.cfparse.MethodInfo;

public class OpcodeFilter implements InstructionFilter {
	/** The return instructions (ireturn to return). */
	public static final OpcodeFilter RETURNS_FILTER = new OpcodeFilter();
	static {
		for (int op = 172; op <= 177; op++) {
			RETURNS_FILTER.registerOpcode(op);
		}
	}

	private final BitSet opcodes = new BitSet(256);

	public void registerOpcode(int opcode) {
		opcodes.set(opcode);
	}

	public void unregisterOpcode(int opcode) {
		opcodes.clear(opcode);
	}

	public void setMethod(MethodInfo mi) {
	}

	public boolean isRegistered(CodePoint cp) {
		return cp.getOpcode() >= 0 && opcodes.get(cp.getOpcode());
	}

	public void registerAll() {
		opcodes.set(0, 256);
	}

	public void clearAll() {
		opcodes.clear();
	}
}
