// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// building control flow graphs.
package com.ibm.toad.jan.jbc.cfgimpl;

import java.util.TreeSet;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LookupSwitchInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TableSwitchInsnNode;
import org.objectweb.asm.tree.TryCatchBlockNode;

import com.ibm.toad.jan.jbc.CFG;
import com.ibm.toad.jan.jbc.JBCVisitor;

public class CFGFactory {

	/**
	 * The graph of the iterator's method: a block starts at position 0, at every jump, switch or
	 * handler target and after every jump, switch, return and throw. The flag (whether exception
	 * edges are wanted) is always honoured: handler edges are added.
	 */
	public static CFG makeNewGraph(JBCVisitor.Iterator iterator, boolean exceptionEdges) {
		MethodNode m = iterator.getMethod().getNode();
		InsnList code = m.instructions;
		int size = code.size();
		TreeSet<Integer> leaders = new TreeSet<Integer>();
		leaders.add(0);
		for (int i = 0; i < size; i++) {
			AbstractInsnNode insn = code.get(i);
			if (insn instanceof JumpInsnNode) {
				leaders.add(code.indexOf(((JumpInsnNode) insn).label));
				leaders.add(i + 1);
			} else if (insn instanceof TableSwitchInsnNode) {
				leaders.add(code.indexOf(((TableSwitchInsnNode) insn).dflt));
				for (LabelNode l : ((TableSwitchInsnNode) insn).labels) {
					leaders.add(code.indexOf(l));
				}
				leaders.add(i + 1);
			} else if (insn instanceof LookupSwitchInsnNode) {
				leaders.add(code.indexOf(((LookupSwitchInsnNode) insn).dflt));
				for (LabelNode l : ((LookupSwitchInsnNode) insn).labels) {
					leaders.add(code.indexOf(l));
				}
				leaders.add(i + 1);
			} else if (ends(insn.getOpcode())) {
				leaders.add(i + 1);
			}
		}
		for (TryCatchBlockNode t : m.tryCatchBlocks) {
			leaders.add(code.indexOf(t.handler));
			leaders.add(code.indexOf(t.start));
			leaders.add(code.indexOf(t.end));
		}
		leaders.remove(size);
		CFG cfg = new CFG();
		Integer[] starts = leaders.toArray(new Integer[0]);
		for (int b = 0; b < starts.length; b++) {
			cfg.addBlock(starts[b], b + 1 < starts.length ? starts[b + 1] : size);
		}
		for (int b = 0; b < cfg.numBasicBlocks(); b++) {
			CFG.BasicBlock block = cfg.getBasicBlock(b);
			AbstractInsnNode last = lastReal(code, block);
			int op = last == null ? -1 : last.getOpcode();
			if (op >= Opcodes.IRETURN && op <= Opcodes.RETURN) {
				block.setType(CFG.BasicBlock.NORMAL_EXIT);
			} else if (op == Opcodes.ATHROW) {
				block.setType(CFG.BasicBlock.EXCEPTIONAL_EXIT);
			}
			if (last instanceof JumpInsnNode) {
				block.addNormalSucc(at(cfg, code.indexOf(((JumpInsnNode) last).label)));
				if (op != Opcodes.GOTO && op != Opcodes.JSR && b + 1 < cfg.numBasicBlocks()) {
					block.addNormalSucc(cfg.getBasicBlock(b + 1));
				}
			} else if (last instanceof TableSwitchInsnNode) {
				block.addNormalSucc(at(cfg, code.indexOf(((TableSwitchInsnNode) last).dflt)));
				for (LabelNode l : ((TableSwitchInsnNode) last).labels) {
					block.addNormalSucc(at(cfg, code.indexOf(l)));
				}
			} else if (last instanceof LookupSwitchInsnNode) {
				block.addNormalSucc(at(cfg, code.indexOf(((LookupSwitchInsnNode) last).dflt)));
				for (LabelNode l : ((LookupSwitchInsnNode) last).labels) {
					block.addNormalSucc(at(cfg, code.indexOf(l)));
				}
			} else if (!ends(op) && b + 1 < cfg.numBasicBlocks()) {
				block.addNormalSucc(cfg.getBasicBlock(b + 1));
			}
			if (exceptionEdges) {
				for (TryCatchBlockNode t : m.tryCatchBlocks) {
					if (code.indexOf(t.start) <= block.getFromPos() && block.getFromPos() < code.indexOf(t.end)) {
						block.addEHSucc(at(cfg, code.indexOf(t.handler)));
					}
				}
			}
		}
		return cfg;
	}

	private static boolean ends(int op) {
		return op >= Opcodes.IRETURN && op <= Opcodes.RETURN || op == Opcodes.ATHROW || op == Opcodes.RET;
	}

	/** The block's last instruction that is not a label, line number or frame; null if none. */
	private static AbstractInsnNode lastReal(InsnList code, CFG.BasicBlock block) {
		for (int i = block.getToPos() - 1; i >= block.getFromPos(); i--) {
			if (code.get(i).getOpcode() >= 0) {
				return code.get(i);
			}
		}
		return null;
	}

	private static CFG.BasicBlock at(CFG cfg, int pos) {
		for (int b = 0; b < cfg.numBasicBlocks(); b++) {
			if (cfg.getBasicBlock(b).getFromPos() <= pos && pos < cfg.getBasicBlock(b).getToPos()) {
				return cfg.getBasicBlock(b);
			}
		}
		throw new IndexOutOfBoundsException("no block at " + pos);
	}
}
