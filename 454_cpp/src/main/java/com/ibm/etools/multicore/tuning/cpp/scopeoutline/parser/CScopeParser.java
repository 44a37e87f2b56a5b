/*
 * Groups lexer tokens into handles, runs of token text with the lines they span, for SourceSegment
 * to build a scope tree. nextHandle reads through the next brace, parenthesis or semicolon;
 * nextContextFreeHandle joins such reads until a brace or semicolon arrives with no parenthesis
 * open. Each read leaves its ending token in terminatedBy, which SourceSegment checks after every
 * handle. Call setSourceLineOffset before getScopes, which does the whole parse.
 */
package com.ibm.etools.multicore.tuning.cpp.scopeoutline.parser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CScopeParser {
	private CLexicalAnalyzer lex;
	/**
	 * Parentheses end a nextHandle read too, so nextContextFreeHandle sees each one and can track
	 * nesting.
	 */
	private Set<CLexicalAnalyzer.Token> terminals;
	private Set<CLexicalAnalyzer.Token> cfterminals;
	/**
	 * Null while nextContextFreeHandle begins or after SourceSegment clears it; EOF once input
	 * runs out.
	 */
	CLexicalAnalyzer.Token terminatedBy;

	public static class Handle {
		int startLine;
		int endLine;
		List<String> text = new ArrayList<String>();

		/**
		 * Example: texts int, main, (, void, ), { give "int main ( void ) {".
		 */
		public String toString() {
			StringBuilder builder = new StringBuilder();
			Iterator<String> iter = text.iterator();
			if (iter.hasNext()) {
				builder.append(iter.next());
				while (iter.hasNext()) {
					builder.append(' ').append(iter.next());
				}
			}
			return builder.toString();
		}
	}

	public CScopeParser(char[] buffer) {
		this(buffer, 0, buffer.length);
	}

	public CScopeParser(char[] buffer, int beginIndex, int endIndex) {
		this(new CLexicalAnalyzer(buffer, beginIndex, endIndex));
	}

	/**
	 * Use this method to set the new source line number offset. Only needed if analyzing a scope that starts somewhere
	 * in the middle of the document
	 * 
	 * @param offset the line number to continue counting from
	 */
	public void setSourceLineOffset(int offset) {
		this.lex.setSourceLineOffset(offset);
	}

	private CScopeParser(CLexicalAnalyzer lex) {
		this.lex = lex;

		// important: IDENTIFIER is not a terminal!
		this.terminals = new HashSet<CLexicalAnalyzer.Token>();
		terminals.add(CLexicalAnalyzer.Token.LEFT_CURLY);
		terminals.add(CLexicalAnalyzer.Token.RIGHT_CURLY);
		terminals.add(CLexicalAnalyzer.Token.LEFT_PAR);
		terminals.add(CLexicalAnalyzer.Token.RIGHT_PAR);
		terminals.add(CLexicalAnalyzer.Token.SEMI_COLON);

		this.cfterminals = new HashSet<CLexicalAnalyzer.Token>();
		cfterminals.add(CLexicalAnalyzer.Token.LEFT_CURLY);
		cfterminals.add(CLexicalAnalyzer.Token.RIGHT_CURLY);
		cfterminals.add(CLexicalAnalyzer.Token.SEMI_COLON);

	}

	/**
	 * Call this method to get the root scopes defined in the buffer passed in this parsers constructor
	 * 
	 * @return the root segment holding the top-level scopes
	 */
	public SourceSegment getScopes() {
		SourceSegment seg = new SourceSegment(this, true);

		return seg;
	}

	protected Handle nextHandle() {
		Handle handle = new Handle();
		boolean firstToken = true;
		CLexicalAnalyzer.Token token;
		while ((token = lex.getNextToken()) != CLexicalAnalyzer.Token.EOF && !terminals.contains(token)) {
			handle.text.add(lex.getTokenText());

			if (firstToken) {
				handle.startLine = lex.getCurrentSourceLine();
				firstToken = false;
			}
			handle.endLine = lex.getCurrentSourceLine();
		}
		terminatedBy = token;
		// Null only when input ends with no text read; identifiers read before EOF are still
		// returned.
		if (handle.text.size() == 0 && terminatedBy == CLexicalAnalyzer.Token.EOF) {
			return null;
		}
		if (terminatedBy != CLexicalAnalyzer.Token.EOF) {
			// A handle of just the terminator, such as a lone "}", takes its lines from that
			// token.
			if (firstToken) {
				handle.startLine = lex.getCurrentSourceLine();
			}
			handle.text.add(lex.getTokenText());
			handle.endLine = lex.getCurrentSourceLine();
		}

		return handle;
	}

	protected Handle nextContextFreeHandle() {
		Handle handle = new Handle();
		LinkedList<CLexicalAnalyzer.Token> stack = new LinkedList<CLexicalAnalyzer.Token>();
		this.terminatedBy = null;
		// Example: "for (i=0; i<n; i++) {" pushes at "(", reads past both ";" because the stack is
		// not empty, pops at ")" and stops at "{".
		while (terminatedBy == null || !cfterminals.contains(terminatedBy) || stack.size() > 0) {
			Handle next = nextHandle();
			if (next == null) {
				// At EOF the gathered text is returned, or null if there is none.
				if (handle.text.size() == 0)
					return next;
				return handle;
			}

			if (handle.text.size() == 0) {
				handle.startLine = next.startLine;
			}
			handle.endLine = next.endLine;
			handle.text.addAll(next.text);
			if (terminatedBy == CLexicalAnalyzer.Token.LEFT_PAR) {
				stack.push(CLexicalAnalyzer.Token.RIGHT_PAR);
			} else if (stack.size() > 0 && terminatedBy == stack.peek()) {
				stack.pop();
			}
		}

		return handle;

	}

}
