package com.ibm.etools.portlet.cooperative.attributes.legacy.contents;

import org.w3c.dom.Node;

import com.ibm.etools.attrview.AVEditorContextProvider;

/**
 * A page of a portlet tag's attributes in the attributes view: it shows the values of the tag
 * node it is given.
 */
public interface PortletAttributePage {

	/** Shows the page's values for the node, with the editor context provider already set. */
	void updatePage(Node node);

	/** Shows the page's values for the node, in the editor context of the provider. */
	void updatePage(Node node, AVEditorContextProvider provider);
}
