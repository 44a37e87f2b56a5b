package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.webedit.linkfixup.LinkFixup;

public class JsfLinkFixup extends LinkFixup {

	// only JSF context-root relative links and template inserts are fixed up
	protected boolean skipLink(ILink link) {

		// Links with a base href are also skipped when base-href-aware links are turned off.
		boolean hasBaseHref = link.getParameter("param.base.href") != null;
		String linkSplTypeId = link.getSpecializedType().getId();
		return !(
 			(linkSplTypeId.equals("jsf.contextRootAndWebapprelative.link") ||
 			 linkSplTypeId.equals("webedit.tpl.insert")) &&
 			 !isSiteDesignerPlaceHolder(link) &&	
			// we don't care about other links if base href creation is on 
 			 !(skipHTMLBaseAwareLink && hasBaseHref ));
	}

}
