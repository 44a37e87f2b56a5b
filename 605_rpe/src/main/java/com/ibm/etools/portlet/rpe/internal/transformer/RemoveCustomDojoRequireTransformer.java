/*
 * Empties the text of each SCRIPT element whose first child is text containing a dojo.require call
 * for the project's custom JavaScript namespace. The namespace is read from PortletDojoSettings.
 * The text node stays in the tree but is set to an empty string. Scripts whose first child is not
 * text are skipped.
 */
package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class RemoveCustomDojoRequireTransformer extends AbstractPageTransformer {

	public RemoveCustomDojoRequireTransformer() {
		super();
	}

	/**
	 * @see com.ibm.etools.rpe.model.AbstractPageTransformer#applyPageTransformations(org.w3c.dom.Document,
	 *      org.w3c.dom.Document, com.ibm.etools.rpe.model.TransformerContext)
	 */
	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {

		NodeList scriptNodes = visualizationDoc.getElementsByTagName("SCRIPT");// NON-NLS-1$
		String namesapace = PortletDojoSettings.getJSNamespace(getProject());
		// For the namespace myns, the search string is dojo.require("myns, which matches
		// dojo.require("myns.widget.Foo").
		String customDojoRequire = "dojo.require(\"" + namesapace; //$NON-NLS_1$
		for (int i = 0; i < scriptNodes.getLength(); i++) {
			Element scriptNode = (Element) scriptNodes.item(i);
			Node node = scriptNode.getFirstChild();
			if (node instanceof Text) {
				String value = ((Text) node).getNodeValue();
				if (value != null && value.contains(customDojoRequire.trim())) {
					node.setNodeValue("");
				}
			}
		}
	}
}
