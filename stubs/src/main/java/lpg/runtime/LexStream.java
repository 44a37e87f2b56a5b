/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** The characters of one source file, with line starts computed from them. */
public class LexStream implements ILexStream {
	private final String fileName;
	private final char[] inputChars;
	private final int[] lineStarts;

	public LexStream(String fileName, char[] inputChars) {
		this.fileName = fileName;
		this.inputChars = inputChars;
		int lines = 1;
		for (int i = 0; i < inputChars.length; i++) {
			if (inputChars[i] == '\n') {
				lines++;
			}
		}
		this.lineStarts = new int[lines];
		int line = 1;
		for (int i = 0; i < inputChars.length; i++) {
			if (inputChars[i] == '\n') {
				this.lineStarts[line++] = i + 1;
			}
		}
	}

	public String getFileName() {
		return this.fileName;
	}

	public char[] getInputChars() {
		return this.inputChars;
	}

	/** 1-based line of the character at offset. */
	public int getLineNumberOfCharAt(int offset) {
		int lo = 0;
		int hi = this.lineStarts.length - 1;
		while (lo < hi) {
			int mid = (lo + hi + 1) / 2;
			if (this.lineStarts[mid] <= offset) {
				lo = mid;
			} else {
				hi = mid - 1;
			}
		}
		return lo + 1;
	}

	/** 1-based column of the character at offset. */
	public int getColumnOfCharAt(int offset) {
		return offset - this.lineStarts[getLineNumberOfCharAt(offset) - 1] + 1;
	}
}
