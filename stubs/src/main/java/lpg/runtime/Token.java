/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** A token: a kind and a character range of a lex stream, placed in a parse stream. */
public class Token implements IToken {
	private final IPrsStream prsStream;
	private final ILexStream lexStream;
	private final int kind;
	private final int startOffset;
	private final int endOffset;
	private int tokenIndex;

	/** endOffset is the offset of the token's last character. */
	public Token(IPrsStream prsStream, ILexStream lexStream, int startOffset, int endOffset, int kind) {
		this.prsStream = prsStream;
		this.lexStream = lexStream;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.kind = kind;
	}

	public int getKind() {
		return this.kind;
	}

	public int getTokenIndex() {
		return this.tokenIndex;
	}

	public void setTokenIndex(int tokenIndex) {
		this.tokenIndex = tokenIndex;
	}

	public int getStartOffset() {
		return this.startOffset;
	}

	public int getEndOffset() {
		return this.endOffset;
	}

	public int getLine() {
		return this.lexStream.getLineNumberOfCharAt(this.startOffset);
	}

	public int getColumn() {
		return this.lexStream.getColumnOfCharAt(this.startOffset);
	}

	public int getEndLine() {
		return this.lexStream.getLineNumberOfCharAt(this.endOffset);
	}

	public int getEndColumn() {
		return this.lexStream.getColumnOfCharAt(this.endOffset);
	}

	public ILexStream getILexStream() {
		return this.lexStream;
	}

	public IPrsStream getIPrsStream() {
		return this.prsStream;
	}

	public String toString() {
		return new String(this.lexStream.getInputChars(), this.startOffset, this.endOffset - this.startOffset + 1);
	}
}
