// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// a word of the checked text that no dictionary holds: its span and kind.
package com.ibm.dltj;

public class MisspeltWord {
	/** Kind: an unknown word. */
	public static final int UNKNOWN = 0;

	public int type;
	public int start;
	public int end;

	public MisspeltWord(int type, int start, int end) {
		this.type = type;
		this.start = start;
		this.end = end;
	}
}
