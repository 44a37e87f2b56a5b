/*
 * Wraps a module-relative link and exposes its action path. getActionPath casts the wrapped link,
 * so the wrapped link must be an ActionInputLink.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.index.webtools.collection.ActionInputLink;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

public class ActionInputLinkWrapper extends ModuleRelativeLinkWrapper {

	public ActionInputLinkWrapper(ModuleRelativeLink link) {
		super(link);
	}

	public String getActionPath() {
		return ((ActionInputLink)link).getActionPath();
	}
}
