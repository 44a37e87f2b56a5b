/*
 * Represents a MOVE statement made of a source left-value, a destination identifier and an
 * optional modifier node. It turns the statement back into ESQL text and adds the token range.
 * getPropertyGetters exposes the three parts through reflection, in that order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Move extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Acme Corp."; //$NON-NLS-1$

	protected LeftValue source;
	protected Identifier destination;
	protected SyntaxNode modifier;

	/**
	 * @param xmiid
	 * @param tokenStart
	 * @param tokenEnd
	 */
	public Move(String xmiid, int tokenStart, int tokenEnd) {
		// This form records only the id and the token range; source, destination and modifier stay
		// null.
		super(xmiid, tokenStart, tokenEnd);
	}

	/**
	 * @param xmiid
	 * @param source
	 * @param destination
	 * @param modifier
	 * @param tokenStart
	 * @param tokenEnd
	 */
	public Move(String xmiid, SyntaxNode source, SyntaxNode destination, SyntaxNode modifier, int tokenStart,
			int tokenEnd) {
		// A source or destination of an unexpected node type leaves the field null; the modifier
		// is kept whatever its type.
		super(xmiid, tokenStart, tokenEnd);
		if (source instanceof LeftValue) {
			this.source = (LeftValue)source;
		}
		if (destination instanceof Identifier) {
			this.destination = (Identifier)destination;
		}
		this.modifier = modifier;
	}

	/**
	 * The output is the destination text, then " TO ", then the source text, then the modifier
	 * after a space. Example: with no modifier, an empty indent, tokens 5 to 9, and a destination
	 * and source that translate to r and s, the result is "MOVE r TO s; -- (5, 9)\n". With a null
	 * source, only the modifier part can appear, but the MOVE line is still produced.
	 */
	public String translate() {
		String transStr = "";  //$NON-NLS-1$
		if (source != null) {
			transStr = destination.translate();
		}
		if (source != null) {
			transStr = transStr + " TO " + source.translate();  //$NON-NLS-1$
		}
		if (modifier != null) {
			transStr = transStr + " " + modifier.translate();  //$NON-NLS-1$
		}
		reportSchemaScopeStatementError();
		// The token range goes into an ESQL -- comment at the end of the same line.
		return Scopes.getIndentString() + "MOVE " + transStr + "; -- (" + tokenStart + ", " + tokenEnd +")\n";  //$NON-NLS-5$
	}
	/**
	 * Returns the source.
	 * 
	 * @return LeftValue
	 */
	public LeftValue getSource() {
		return source;
	}

	/**
	 * Returns the destination.
	 * 
	 * @return Identifier
	 */
	public Identifier getDestination() {
		return destination;
	}

	/**
	 * Returns the modifier.
	 * 
	 * @return SyntaxNode
	 */
	public SyntaxNode getModifier() {
		return modifier;
	}
	/**
	 * Returns an array of getter methods
	 * 
	 */
	private static Method[] properties = null;

	/**
	 * A static cache filled on the first call, in the order getSource, getDestination,
	 * getModifier. If a lookup fails, the error is logged and the partly filled array is kept.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$Move == null ? (class$com$ibm$etools$mft$esql$parser$Move = class$("com.ibm.etools.mft.esql.parser.Move")) : class$com$ibm$etools$mft$esql$parser$Move).getMethod("getSource", null); //$NON-NLS-2$ //$NON-NLS-1$
				properties[1] = (class$com$ibm$etools$mft$esql$parser$Move == null ? (class$com$ibm$etools$mft$esql$parser$Move = class$("com.ibm.etools.mft.esql.parser.Move")) : class$com$ibm$etools$mft$esql$parser$Move).getMethod("getDestination", null); //$NON-NLS-2$ //$NON-NLS-1$
				properties[2] = (class$com$ibm$etools$mft$esql$parser$Move == null ? (class$com$ibm$etools$mft$esql$parser$Move = class$("com.ibm.etools.mft.esql.parser.Move")) : class$com$ibm$etools$mft$esql$parser$Move).getMethod("getModifier", null); //$NON-NLS-2$ //$NON-NLS-1$
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	static Class class$com$ibm$etools$mft$esql$parser$Move;

	static Class class$(String param) {
		try {
			return java.lang.Class.forName(param);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
