/*
 * Wraps an already parsed Identifier as a label name, copying its id text and token range under a
 * new xmiid. Instances are created only through the static factory, because the constructor is
 * private.
 */
package com.ibm.etools.mft.esql.parser;

/**
 *<li> LabelID ===> Identifier;
 */
public class LabelID extends Identifier {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private LabelID(String xmiid, Identifier id) {
		super(xmiid, id.getId(), id.getTokenStart(), id.getTokenEnd());
	}

	/**
	 * Returns null instead of failing when no identifier was parsed, so an optional label can be
	 * passed straight through.
	 */
	public static LabelID getLabel(String xmiid, Identifier id) {
		if (id == null)
			return null;
		LabelID lID = new LabelID(xmiid, id);
		return lID;
	}
}
