/*
 * A list of parameter declarations that can report each parameter's mode text and render the whole
 * list as comma-separated translated text.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class ParamDeclList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public ParamDeclList( int s, int e ) {
		super( s, e );
	}

	/**
	 * Entries that are not ParamDecl are skipped, so the result can be shorter than the list and
	 * its indexes need not match list positions.
	 */
	public Vector getArgModifiers() {
		Vector modifiers = new Vector();
		for (int i = 0; i < vec.size(); i++) {
			ParamDecl node = null;
			try {
				node = (ParamDecl) vec.elementAt( i );
			} catch (ClassCastException e) {
			}
			if (node != null) {
				modifiers.add( node.getMode() );
			}
		}
		return modifiers;
	}

	public Vector getArguments() {
		return vec;
	}

	public Class[] getEntryData() {
		return null;
	}

	/**
	 * Translates each SyntaxNode entry and puts ", " between them, so entries translating to a and
	 * b yield "a, b".
	 */
	public String translate() {
		String info = "";
		for (int i = 0; i < vec.size(); i++) {
			SyntaxNode node = null;
			try {
				node = (SyntaxNode) vec.elementAt( i );
			} catch (ClassCastException e) {
			}
			if (node != null) {
				info = info + node.translate();
				if (i != (vec.size() - 1)) {
					info = info + ", ";
				}
			}
		}
		return info;
	}
}
