package com.ibm.etools.jsf.composite.internal.pagedata;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A node provider used by the page data view to display the attributes of the custom component
 * 
 *
 */
public class CompositeAttributePageDataNodeProvider implements IPageDataNodeProvider {

	public String getTypeID() {
	
		// Identifier of this provider type in the page data model.
		return "com.ibm.etools.jsf.composite.pagedataview"; //$NON-NLS-1$
	}

	public IPageDataNode createPageDataNode(IDOMNode node) {
	
		// getLocalName returns null for nodes that were not created namespace-aware, which would
		// throw here.
		if(node.getNodeType() == Node.ELEMENT_NODE &&
			node.getLocalName().equals("componentAttribute")){ //$NON-NLS-1$

			// Mapping directly to the componentAttribute tag
			// is supported
			
			Document d = JsfCommandUtil.getDocument(node);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			
			// The prefix is looked up from this page's taglib declarations, so a page that maps
			// the URI to any prefix is still matched.
			String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$
			
			// If the composite taglib has not yet been declared, don't
			// model a custom component
			if(compPrefix == null){ 
				return null;
			}
			
			// Matched against the qualified node name, so an element with the same local name from
			// another taglib is not modelled.
			String tag = compPrefix + ":" + //$NON-NLS-1$
							"componentAttribute"; //$NON-NLS-1$
			
			// Next check that the element is a componentAttribute of the taglib
			if(tag.equals(node.getNodeName())){

				Element element = (Element)node;
				String name = element.getAttribute("name");
				String className = element.getAttribute("type");
				
				// getAttribute gives an empty string for a missing attribute; without a name and a
				// type there is no bean to model.
				if(name != null && className != null && 
							!"".equals(name) && !"".equals(className)) { //$NON-NLS-1$ //$NON-NLS-2$
					CompositeAttributePageDataNode attrNode = new CompositeAttributePageDataNode(
							PageDataModelUtil.getPageDataModel(node), PageDataModelUtil.getPageDataModel(node).getRoot());
					attrNode.initializeForAttribute(name, className);
					// Category used to group these nodes in the page data view.
					attrNode.setCategory("JSFComposite");
					return attrNode;
				}
			}
		}
		return null;
	}

	public boolean isStaticProvider() {
	
		// Not static: nodes come from DOM elements on the page.
		return false;
	}

}
