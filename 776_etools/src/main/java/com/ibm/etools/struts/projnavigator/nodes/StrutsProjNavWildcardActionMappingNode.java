/*
 * Action mapping node whose children come from its own provider, built for the link's project, and
 * are limited to concrete action mapping nodes.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.projnavigator.providers.WildcardActionMappingChildrenProvider;

/** An action mapping whose path holds a wildcard; its children are the paths used that match it. */
public class StrutsProjNavWildcardActionMappingNode extends StrutsProjNavActionMappingNode {

	private IStrutsProjNavChildrenProvider provider;

	public StrutsProjNavWildcardActionMappingNode(Object element, Object parent, String module) {
		super(element, parent, module);
	}

	public Class getChildrenType() {
		return StrutsProjNavConcreteActionMappingNode.class;
	}

	/**
	 * Built on first use under the lock from the project of the link's container resource, and
	 * then kept for the node's lifetime.
	 */
	public synchronized IStrutsProjNavChildrenProvider getProvider() {
		if (provider == null) {
			ILink link = (ILink) getElement();
			provider = new WildcardActionMappingChildrenProvider(link.getContainer().getResource().getProject(), link);
		}
		return provider;
	}
}
