package com.ibm.etools.mft.esql.migration.parser;

/**
 * Represents an error detected at parse-time. Each ParseError has a range of positions
 * in the source that the error applies to.
 */

public class ParseError extends Error {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected SyntaxNode inError;

	protected int errorLocation;

	/**
	 * Create a ParseError with a single position for the associated source
	 */
	public ParseError( int loc, String description ) {
		// Position-only error: both start and end report loc.
		super( description );
		inError = null;
		errorLocation = loc;
	}

	/**
	 * Create a ParseError with an associated SyntaxNode
	 */
	public ParseError( SyntaxNode node, String description ) {
		// Node-based error: the positions come from the node's token range, and errorLocation is
		// set to the -1 placeholder.
		super( description );
		inError = node;
		errorLocation = -1;
	}

	/**
	 * Get the end position of this ParseError (the last character of the error).
	 */
	public int getEndPosition() {
		if (inError != null) {
			return inError.getTokenEnd();
		}
		return errorLocation;
	}

	/**
	 * Get the start position of this ParseError (the first character of the error)
	 */
	public int getStartPosition() {
		if (inError != null) {
			return inError.getTokenStart();
		}
		return errorLocation;
	}

	/**
	 * Returns if this is a warning or not. 
	 */
	public boolean isWarning() {
		return false;
	}
}
