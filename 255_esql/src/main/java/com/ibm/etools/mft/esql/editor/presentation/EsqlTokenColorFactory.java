/*
 * Turns a list of syntax nodes into colored ranges, choosing a color key from each node's model
 * class. A build should follow resetColoredRanges, which sets the offset added to each node's
 * start and empties the list. The result is read with getAllColoredRanges.
 */
package com.ibm.etools.mft.esql.editor.presentation;

import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqllang.EsqllangPackage;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.List;

// Class that knows about token colors :)  
public class EsqlTokenColorFactory {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Added to every node's start offset, and set only by resetColoredRanges.
	 */
	protected int fOffset; // the start offset representing the current document
	// region
	private List fColoredRanges = null;
	
	/**
	 * These package instances supply the classes that each node's eClass is compared against by
	 * identity.
	 */
	EsqlexpressionPackage esqlExpressionPackage = EsqlexpressionPackage.eINSTANCE;
	EsqllangPackage esqlLangPackage = EsqllangPackage.eINSTANCE;

	public EsqlTokenColorFactory() {
		super();
		fColoredRanges = new ArrayList();
	}

	/**
	 * Without this call, a build appends to the previous results and keeps the old offset.
	 */
	public void resetColoredRanges(int offset) {
		fColoredRanges.clear();
		fOffset = offset;
	}

	/**
	 * Length is stop minus start, so a node from 4 to 9 with fOffset 100 becomes a range at 104 of
	 * length 5.
	 */
	private void recordColoredRange(int startOffset, int stopOffset, String colorKey) {
		fColoredRanges.add(new ColoredRange(startOffset + fOffset, stopOffset - startOffset, colorKey));
	}

	/**
	 * Returns the live list rather than a copy, so a later reset or build changes what the caller
	 * holds.
	 */
	public List getAllColoredRanges() {
		return fColoredRanges;
	}

	/**
	 * Adds one range per node in list order, so the ranges are sorted by start only if the nodes
	 * are, and the store's partitioning walks them in that order.
	 */
	public void buildColoredRanges(ArrayList tokenList) {

		SyntaxNode token = null;
		int numTokens = tokenList.size();
		for (int i = 0; i < numTokens; i++) {
			token = (SyntaxNode) tokenList.get(i);
			
			// Classes are compared with ==, so a subclass of a listed class falls through to the
			// final branch. Functions get the identifier color. Character, numeric, bit, blob,
			// date, time and timestamp literals share the literal color. Punctuation and any
			// unmatched class get the other color.
			if (token.eClass() == esqlExpressionPackage.getIdentifier()) {
				// IDENTIFIER
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_IDENTIFIER);
			} else if (token.eClass() == esqlExpressionPackage.getKeyWord()) {
				// KEYWORD
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_KEYWORD);
			} else if (token.eClass() == esqlExpressionPackage.getPunctuation()) {
				// OTHER
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_OTHER);
			} else if (token.eClass() == esqlLangPackage.getCommentStatement()) {
				// COMMENT
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_COMMENT);
			} else if (token.eClass() == esqlExpressionPackage.getFunction()) {
				// This is effectively an identifier
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_IDENTIFIER);
			} else if (token.eClass() == esqlExpressionPackage.getCHAR()) {
				// STRING
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getDECIMAL()) {
				// DECIMAL
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getFLOAT()) {
				// FLOAT
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getINT()) {
				// INTEGER
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getBLOB() 	|| token.eClass() == esqlExpressionPackage.getBIT()) {
				// LITERAL
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getDATE()) {
				// LITERAL
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getTIME()) {
				// LITERAL
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else if (token.eClass() == esqlExpressionPackage.getTIMESTAMP()) {
				// LITERAL
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_LITERAL);
			} else {
				// OTHER
				recordColoredRange(token.getStartOffset(), token.getStopOffset(), IEsqlColorConstants.ESQL_OTHER);
			}
		}
	}
}
