/*
 * Holds an inclusive range of line numbers, built from two values, a Mark or another region,
 * ordered by start then end, with overlap and adjacency tests and a static merge that spans both
 * ranges.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

public class BlockRegion implements Comparable{
	private int start;
	private int end;
	
	public BlockRegion(int s, int e) {
		start = s;
		end = e;
	}
	
	public BlockRegion(Mark m) {
		start = m.getStartLine();
		end = m.getEndLine();
	}
	
	public BlockRegion(BlockRegion b) {
		this.start = b.start;
		this.end   = b.end;
	}
	
	public int getStart() {
		return start;
	}
	
	public int getEnd() {
		return end;
	}
	
	public void setStart(int s) {
		start = s;
	}
	
	public void setEnd(int e) {
		end = e;
	}
	
	public int compareTo(Object o) {
		BlockRegion block = (BlockRegion) o;
		int diff = start - block.start;
		if(diff == 0) return end - block.end;
		else return diff;
	}
	
	public boolean overlaps(BlockRegion b) {
		// True only when one of this region's own endpoints lies in b, inclusive; e.g. 4->6
		// against 5->9 is true because 6 falls in 5..9.
		if(start >= b.start && start <= b.end) return true;
		if(end >= b.start && end <= b.end) return true;
		return false;
	}
	
	public boolean adjacent(BlockRegion b) {
		// Touching ranges with no gap, e.g. 5->7 and 8->9.
		if(start - 1 == b.end) return true;
		if(end + 1 == b.start) return true;
		return false;
	}
	
	public static BlockRegion merge(BlockRegion a, BlockRegion b) {
		// Spans both inputs whether or not they touch: 2->4 with 7->9 gives 2->9.
		BlockRegion ret = new BlockRegion(Math.min(a.start, b.start), Math.max(a.end, b.end));
		return ret;
	}
	
	public String toString() {
		return Integer.toString(start) + "->" + Integer.toString(end);
	}
}
