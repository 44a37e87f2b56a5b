/*
 * Maps a bytecode offset to the index of the basic block holding it, by caching each block's
 * inclusive start and end from the CFG and scanning them in order.
 */
package com.ibm.etools.struts.staticanalyzer.util;

import com.ibm.toad.jan.jbc.CFG;

public class BasicBlockFinder {
	private int[] start;
	private int[] end;
	/**
	 * Constructor for BasicBlockFinder.
	 */
	public BasicBlockFinder(CFG cfg) {
		int num = cfg.numBasicBlocks();
		start = new int[num];
		end = new int[num];
		for (int i = 0; i < num; i++) {
			CFG.BasicBlock bb = cfg.getBasicBlock(i);
			start[i] = bb.getFromPos();
			// The stored end is one less than getToPos, so the <= test in findBlockId treats it as
			// inclusive.
			end[i] = bb.getToPos() - 1;
		}
	}
	public int findBlockId(int offset) {
		int num = start.length;
		for (int i = 0; i < num; i++) {
			if (start[i] <= offset && offset <= end[i]) return i;
		}
		throw new IndexOutOfBoundsException("Bytecode offset out of bounds");
	}
}
