/*
 * Works out the target path a Struts diagram item points to, from the link the item adapts to, or
 * null when it has none. Exception links defer to their path link, items under an action node get
 * wildcard values filled in from that action's mapping, and all others use the link's
 * quote-trimmed text.
 */
package com.ibm.etools.model2.diagram.struts.internal;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.internal.StrutsSearchUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

public class StrutsActionItemWildcardUtil {

	public static final String getItemTargetPath(Item item) {
		ILink itemLink = (ILink) item.getAdapter(ILink.class);
		if (itemLink != null) {
			if ("struts.exception.link".equals(itemLink.getSpecializedType().getId())) { //$NON-NLS-1$
				// An exception link has no path of its own, so the lookup swaps in its path link;
				// if none is found the item has no target.
				itemLink = StrutsSearchUtil.getExceptionPathLinkForException(itemLink);
				if (itemLink == null)
					return null;
				return AbstractWebProvider.trimQuotes(itemLink.getLinkText());
			}

			MNode parentNode = item.getNode();
			ILink parentNodeLink = (ILink) parentNode.getAdapter(ILink.class);
			// Wildcard substitution applies only when the owning node is itself an action link.
			if (parentNodeLink != null && parentNodeLink.getSpecializedType().getId().equals(
			"struts.action.link")) { //$NON-NLS-1$
				// Resolve wildcard substitutions against the parent action mapping.
				return new ActionMappingWildcardUtil(parentNodeLink.getContainer().getResource().getProject(), parentNodeLink.getName()).getConcreteAttributeValue(AbstractWebProvider.trimQuotes(itemLink.getLinkText()), StrutsProvider.getName(parentNode));
			}
			// No exception or action context, so the link text is the path as written.
			return AbstractWebProvider.trimQuotes(itemLink.getLinkText());
		}
		return null;
	}
}
