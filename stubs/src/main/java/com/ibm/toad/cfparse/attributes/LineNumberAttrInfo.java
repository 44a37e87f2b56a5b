// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the line number table of a method's code: pairs of start position and source line, positions
// being instruction indices of the method's code.
package com.ibm.toad.cfparse.attributes;

public class LineNumberAttrInfo extends AttrInfo {
	private final int[] startPCs;
	private final int[] lines;

	public LineNumberAttrInfo(int[] startPCs, int[] lines) {
		this.startPCs = startPCs;
		this.lines = lines;
	}

	public String getName() {
		return "LineNumberTable";
	}

	public int length() {
		return startPCs.length;
	}

	public int getStartPC(int i) {
		return startPCs[i];
	}

	public int getLineNumber(int i) {
		return lines[i];
	}
}
