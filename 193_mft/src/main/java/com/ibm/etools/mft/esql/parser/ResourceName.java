package com.ibm.etools.mft.esql.parser;

/**
 * List of resource name parts joined with '/'.
 */
public class ResourceName extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public ResourceName(int startOffset, int endOffset) {
		super(startOffset, endOffset);
	}

	/**
	 * The passed node is not stored, so the list starts empty.
	 */
	public ResourceName(SyntaxNode f, int startOffset, int endOffset) {
		super(startOffset, endOffset);
	}

	public void addElement(SyntaxNode f) {
		vec.addElement(f);
	}

	public Class[] getEntryData() {
		return null;
	}

	/**
	 * Returns the translated text, with lookup switched off while translating.
	 */
	public String toString() {
   		String resourceName = "";

		// Suppress invocation of 'lookup' for type and resource name
		Scopes.setLookupON(false);
		// If translate throws, lookup stays switched off.
		resourceName = translate();
		Scopes.setLookupON(true);
		return resourceName;
	}

	/**
	 * Produce the esql text from this list, joining the parts with '/'.
	 */
	public String translate() {
		String resourceName = "";
		for (int i = 0; i < vec.size(); i++) {
			try {
				SyntaxNode f = (SyntaxNode)vec.elementAt(i);
				// A null element throws here and is skipped before the separator is appended, so a
				// trailing slash can remain; e.g. [a, null] gives "a/".
				resourceName = resourceName + f.translate();
				if (i != vec.size() - 1) {
					resourceName = resourceName + "/";
				}
			}
			catch (NullPointerException e) {
			}
			catch (ClassCastException e) {
			}
		}
		return resourceName;
	}
}
