/*
 * The Struts page editor palette actions (com.ibm.etools.struts.jspeditor.vct.palette.actions) are in no part;
 * the Struts web diagram names this member to build Struts tags. Only the members its callers use are written here.
 */
package com.ibm.etools.struts.jspeditor.vct.palette.actions;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

/** Builds the factories of Struts tags for insert commands. */
public final class StrutsCommandUtil {

	private StrutsCommandUtil() {
	}

	/**
	 * A factory for the Struts tag named as in its library (e.g. "html:form"), written with the prefix the
	 * page uses for that library (e.g. "h:form" for prefix "h"). A null or empty prefix keeps the given name.
	 */
	public static CustomTagFactory getFactory(String prefix, String tagName) {
		String name = tagName;
		int colon = tagName.indexOf(':');
		if (prefix != null && prefix.length() > 0)
			name = prefix + (colon >= 0 ? tagName.substring(colon) : ":" + tagName); //$NON-NLS-1$
		return new CustomTagFactory(name);
	}
}
