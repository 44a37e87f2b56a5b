/*
 * Turns composite attribute elements in the DOM into page data nodes. It accepts an element only
 * when it is a direct child of the first composite interface element in the document and its
 * qualified name uses the page's prefix for the composite namespace. Every other node yields null.
 * An empty name becomes the localized Unnamed text, and an empty type becomes java.lang.Object.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaceletCompositeAttributePageDataNodeProvider implements
		IPageDataNodeProvider {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider#getTypeID()
	 */
	public String getTypeID() {
		return "com.ibm.etools.jsf.facelet.pagedataview";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider#createPageDataNode(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode)
	 */
	public IPageDataNode createPageDataNode(IDOMNode node) {
		// The local name is checked first, which cheaply rejects most nodes before any document
		// search.
		if(node.getNodeType() == Node.ELEMENT_NODE && node.getLocalName().equals("attribute")){
			Document d = JsfCommandUtil.getDocument(node);

			Node interfaceNode = null;
			// Only the first interface element counts. Attributes under any other interface
			// element are ignored.
			NodeList interfaceNodes = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "interface");
			if (interfaceNodes != null && interfaceNodes.getLength() > 0) {
				interfaceNode = interfaceNodes.item(0);
			}

			if (interfaceNode == null) {
				return null;
			}

			// This is an identity comparison. The attribute must be a direct child of that
			// interface element, not a deeper descendant.
			if(node.getParentNode() != interfaceNode){
				return null;
			}
			
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			// The prefix comes from the page's own taglib declaration. If the composite namespace
			// is bound to cc, only cc:attribute matches. If no prefix is declared, no node is
			// created.
			String compPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite");
			if(compPrefix != null){
				String tagName = compPrefix + ":" + "attribute";
				if(tagName.equals(node.getNodeName())){
					Element attrEl = (Element) node;
					String name = attrEl.getAttribute("name");
					String type = attrEl.getAttribute("type");
					if(name == null || "".equals(name))
						name = Messages.PageDataNodeProvider_Unnamed;
					if(type == null || "".equals(type))
						type = "java.lang.Object";
					// The new node is parented to the model's root, not to the node of the
					// interface element.
					FaceletCompositeAttributePageDataNode attrNode = new FaceletCompositeAttributePageDataNode(PageDataModelUtil.getPageDataModel(node), PageDataModelUtil.getPageDataModel(node).getRoot());
					attrNode.initializeForAttribute(name, type);
					// This category string is the same one FaceletPageTypeInspector returns for
					// composite pages.
					attrNode.setCategory("FaceletComposite");
					return attrNode;
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider#isStaticProvider()
	 */
	public boolean isStaticProvider() {
		// False means nodes come from createPageDataNode per DOM node rather than from a fixed
		// set.
		return false;
	}

}
