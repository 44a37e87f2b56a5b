/*
 * Precomputes, for one CFG, which basic blocks can reach which others through normal or
 * exception-handler edges, optionally ignoring a set of excluded blocks. The constructor seeds the
 * direct edges and then closes them transitively. All query methods only read the finished matrix.
 */
package com.ibm.etools.struts.staticanalyzer.util;

import com.ibm.etools.struts.staticanalyzer.BooleanState;
import com.ibm.toad.jan.jbc.CFG;

import java.util.Arrays;
import java.util.Vector;

public class CFGReachability {
	protected boolean[][] reachable;

	/**
	 * Constructor for CFGReachability.
	 */
	public CFGReachability(CFG cfg) {
		this(cfg, new int[0]);
	}
	public CFGReachability(CFG cfg, Vector except) {
		this(cfg, sortIntVector(except));
	}
	private static int[] sortIntVector(Vector v) {
		int size = v.size();
		int[] array = new int[size];
		for (int i = 0; i < size; i++) array[i] = ((Integer)v.get(i)).intValue();
		Arrays.sort(array);
		return array;
	}
	public CFGReachability(CFG cfg, int[] except) {
		int numBlocks = cfg.numBasicBlocks();
		reachable = new boolean[numBlocks][numBlocks];
		
		for(int i = 0; i < numBlocks; i++) {
			// Excluded block IDs must be sorted for binarySearch. An excluded block gets no
			// entries in its row, not even itself, and is never a target.
			if (Arrays.binarySearch(except, i) < 0) {
				reachable[i][i] = true;
				CFG.BasicBlock block = cfg.getBasicBlock(i);
				CFG.Blocks succ = block.getNormalSucc();
				while(succ.hasMoreElements()) {
					int n = succ.nextBlock().getID();
					if (Arrays.binarySearch(except, n) < 0) {
						reachable[i][n] = true;
					}
				}
				succ = block.getEHSucc();
				while(succ.hasMoreElements()) {
					int n = succ.nextBlock().getID();
					if (Arrays.binarySearch(except, n) < 0) {
						reachable[i][n] = true;
					}
				}
			}
		}
		
		// transitive closure: repeat until no new reachable pair is found
		boolean changed = true;
		// Each pass extends row i with the rows of the blocks i reaches. For example, edges 0→1
		// and 1→2 give 0→2 on the first pass, and a second pass finds no change and ends the loop.
		while(changed) {
			changed = false;
			for(int i = 0; i < numBlocks; i++) {
				for(int j = 0; j < numBlocks; j++) {
					if (i != j && reachable[i][j]) {
						for(int k = 0; k < numBlocks; k++) {
							if(reachable[j][k] && !reachable[i][k]) {
								changed = true;
								reachable[i][k] = true;
							}
						}
					}
				}	
			}
		}
	}

	public boolean areMutex(int i, int j) {
		if (reachable[i][j] || reachable[j][i]) return false;
		else return true;
	}
	public boolean canReach(int from, int to) {
		return reachable[from][to];
	}
	/**
	 * Returns FALSE when no path is required, EITHER when before can reach after, and TRUE
	 * otherwise.
	 */
	public BooleanState pathRequired(boolean required, int before, int after) {
		if (!required) {
			return BooleanState.FALSE;
		}
		if (canReach(before, after)) {
			return BooleanState.EITHER;
		} else {
			return BooleanState.TRUE;
		}
	}
	boolean pathThrough(int block1, int block2, int block3) {
		if (canReach(block1, block2) && canReach(block2, block3)) return true;
		else return false; 
	}
}
