/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

import java.util.ArrayList;

/** The tokens of one source, in order, and the adjunct tokens (those the grammar skips). */
public class PrsStream implements IPrsStream {
	private final ILexStream lexStream;
	private final ArrayList tokens = new ArrayList();
	private final ArrayList adjuncts = new ArrayList();

	public PrsStream(ILexStream lexStream) {
		this.lexStream = lexStream;
	}

	public ILexStream getILexStream() {
		return this.lexStream;
	}

	/** Appends a token and numbers it. */
	public void addToken(IToken token) {
		if (token instanceof Token) {
			((Token) token).setTokenIndex(this.tokens.size());
		}
		this.tokens.add(token);
	}

	public void addAdjunct(IToken token) {
		this.adjuncts.add(token);
	}

	public IToken getIToken(int index) {
		return (IToken) this.tokens.get(index);
	}

	public int getSize() {
		return this.tokens.size();
	}

	public ArrayList getTokens() {
		return this.tokens;
	}

	public ArrayList getAdjuncts() {
		return this.adjuncts;
	}
}
