// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an instruction of a method as a use point: its position (index in the method's code), its opcode
// and the values of its operands.
package com.ibm.toad.analyses.usedvalues.utils;

import java.util.List;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;

import com.ibm.toad.analyses.usedvalues.UVCreated;
import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;

public class CodePoint implements UsePoint {
	private final int offset;
	private final AbstractInsnNode insn;
	private final List<FixedSet> operands;
	private final UVCreated result;

	public CodePoint(int offset, AbstractInsnNode insn, List<FixedSet> operands, UVCreated result) {
		this.offset = offset;
		this.insn = insn;
		this.operands = operands;
		this.result = result;
	}

	public int getOffset() {
		return offset;
	}

	public int getOpcode() {
		return insn.getOpcode();
	}

	public AbstractInsnNode getInstruction() {
		return insn;
	}

	public UsedValue.Set getOperand(int i) {
		return operands.get(i);
	}

	public UVCreated getResult() {
		return result;
	}

	public String toString() {
		return "@" + offset + ":" + insn.getOpcode();
	}

	/** Reads what an instruction names. */
	public static class ContextParser {
		/** For an invocation, "pkg.Class.name(descriptor)"; null otherwise. */
		public static String getInvokedMethodId(UsePoint point) {
			AbstractInsnNode insn = ((CodePoint) point).insn;
			if (insn instanceof MethodInsnNode) {
				MethodInsnNode m = (MethodInsnNode) insn;
				return m.owner.replace('/', '.') + "." + m.name + m.desc;
			}
			if (insn instanceof InvokeDynamicInsnNode) {
				return ((InvokeDynamicInsnNode) insn).name + ((InvokeDynamicInsnNode) insn).desc;
			}
			return null;
		}

		/** For new, checkcast, instanceof and anewarray, the class named, with dots; null otherwise. */
		public static String getClassName(UsePoint point) {
			AbstractInsnNode insn = ((CodePoint) point).insn;
			return insn instanceof TypeInsnNode ? ((TypeInsnNode) insn).desc.replace('/', '.') : null;
		}
	}
}
