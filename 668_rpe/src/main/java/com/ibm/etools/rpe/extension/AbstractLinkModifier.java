package com.ibm.etools.rpe.extension;

import org.eclipse.core.runtime.IPath;

/**
 * Written (in no part): base of the link modifiers registered at the extension point
 * com.ibm.etools.rpe.LinkModifiers; they may rewrite a link the editor fixed up after a drop or paste.
 */
public abstract class AbstractLinkModifier {
	/**
	 * @param originalURL the link as fixed up by the editor
	 * @param pagePath workspace path of the page being edited
	 * @return the link to use; null or originalURL to leave it unchanged
	 */
	public abstract String modifyLinkURL(String originalURL, String tagName, String attributeName, IPath pagePath);
}
