/*
 * Declares one operation taking three strings and returning a string.
 */
package com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates;

public interface ITplCmInclusionDelegate {
	public String updateLinkStyleInJspContents(String html, String fileLinkingFrom, String resolvedFile);
}
