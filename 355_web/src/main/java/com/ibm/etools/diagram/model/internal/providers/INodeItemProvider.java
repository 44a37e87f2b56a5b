/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Compartment;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Keeps the items of a node compartment in step with the node's resource. */
public interface INodeItemProvider extends IProvider {
	void compartmentCollapsed(Compartment compartment);

	void compartmentExpanded(Compartment compartment);

	/**
	 * The compartment items this provider looks after: a list of items (Struts) or the items with their
	 * sub-items (Faces), so each provider narrows the return type.
	 */
	Object getModelChildren(Compartment compartment);

	/** Adds the missing items and removes the orphaned ones. */
	void refreshNodeItems(Compartment compartment);
}
