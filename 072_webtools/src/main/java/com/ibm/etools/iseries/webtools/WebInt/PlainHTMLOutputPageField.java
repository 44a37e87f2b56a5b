/*
 * Abstract layer over the input-element base that adds only the duty to rebuild plain tags from
 * generated JSP.
 */
package com.ibm.etools.iseries.webtools.WebInt;

public abstract class PlainHTMLOutputPageField extends PlainHtmlInputElem
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2004  All Rights Reserved.";

	protected abstract void restoreTagsFromJS();
}
