// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the control flow graph of a method: basic blocks over the positions (instruction indices) of its
// code, numbered in code order from 0, the start block being the one at position 0.
package com.ibm.toad.jan.jbc;

import java.util.ArrayList;
import java.util.List;

public class CFG {
	private final List<BasicBlock> blocks = new ArrayList<BasicBlock>();

	public int numBasicBlocks() {
		return blocks.size();
	}

	public BasicBlock getBasicBlock(int i) {
		return blocks.get(i);
	}

	public BasicBlock getStartBlock() {
		return blocks.get(0);
	}

	/** Adds a block covering [from, to); its ID is its number in the graph. */
	public BasicBlock addBlock(int from, int to) {
		BasicBlock b = new BasicBlock(blocks.size(), from, to);
		blocks.add(b);
		return b;
	}

	/** Blocks one after the other. */
	public interface Blocks {
		boolean hasMoreElements();

		BasicBlock nextBlock();
	}

	public static class BasicBlock {
		/** Types of block: one that ends with a return is a normal exit, one that ends with a throw an exceptional exit. */
		public static final int PLAIN = 0;
		public static final int NORMAL_EXIT = 3;
		public static final int EXCEPTIONAL_EXIT = 4;

		private final int id;
		private int type = PLAIN;
		private final int from;
		private final int to;
		private final List<BasicBlock> normal = new ArrayList<BasicBlock>();
		private final List<BasicBlock> handlers = new ArrayList<BasicBlock>();

		BasicBlock(int id, int from, int to) {
			this.id = id;
			this.from = from;
			this.to = to;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getID() {
			return id;
		}

		/** The first position of the block. */
		public int getFromPos() {
			return from;
		}

		/** The position after the block's last. */
		public int getToPos() {
			return to;
		}

		public void addNormalSucc(BasicBlock b) {
			if (!normal.contains(b)) {
				normal.add(b);
			}
		}

		public void addEHSucc(BasicBlock b) {
			if (!handlers.contains(b)) {
				handlers.add(b);
			}
		}

		/** The blocks control goes to from this one when nothing is thrown. */
		public Blocks getNormalSucc() {
			return over(normal);
		}

		/** The exception handlers that cover this block. */
		public Blocks getEHSucc() {
			return over(handlers);
		}

		private static Blocks over(final List<BasicBlock> list) {
			return new Blocks() {
				private int next = 0;

				public boolean hasMoreElements() {
					return next < list.size();
				}

				public BasicBlock nextBlock() {
					return list.get(next++);
				}
			};
		}

		public String toString() {
			return "B" + id + "[" + from + "," + to + ")";
		}
	}
}
