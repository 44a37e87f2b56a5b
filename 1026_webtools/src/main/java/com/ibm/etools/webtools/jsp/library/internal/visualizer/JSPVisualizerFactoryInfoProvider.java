package com.ibm.etools.webtools.jsp.library.internal.visualizer;

import com.ibm.etools.webedit.vct.factory.VisualizerFactoryInfoProvider;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webtools.library.core.LibraryManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Tells the visualizer framework which nodes are JSP custom tags.
 */
public class JSPVisualizerFactoryInfoProvider implements VisualizerFactoryInfoProvider {

	/**
	 * Return "JSP" if a JSP library is defined for the given namespace and the
	 * node is a JSP tag of that namespace, otherwise null. LibraryManager's
	 * isLibraryDefined() is checked first, before our own processing of the
	 * page.
	 * 
	 * @param namespaceUri
	 * @param node
	 * @return "JSP" or null
	 */
	public String getTaglibKind(final String namespaceUri, final Node node) {
		// The LibraryManager check runs first so that the page scan only happens for namespaces
		// that have a JSP library.
		try {
			if (LibraryManager.getInstance().isLibraryDefined(namespaceUri, "JSP")  //$NON-NLS-1$
					&& isJSPTag(namespaceUri, node)) {
				return "JSP";  //$NON-NLS-1$
			}
		} catch (Throwable t) {  
			// catch anything - we don't want to break any calls
		}
		// Null means "not a JSP tag"; every failure ends up here too.
		return null;
	}
	
	/**
	 * Determine if the given node is an element whose prefix maps to the given
	 * namespaceUri, and the page declares that namespace either through a
	 * <jsp:directive.taglib uri="namespaceUri"/> directive or through an
	 * attribute of the document element or of jsp:root. The search stops at
	 * the BODY element.
	 * 
	 * @param namespaceUri
	 * @param mynode
	 * @return true if the node is a JSP tag of the namespace
	 */
	private boolean isJSPTag(String namespaceUri, Node mynode) {
		if (mynode == null || mynode.getNodeType() != Node.ELEMENT_NODE) {
			return false;
		}
		String prefix = mynode.getPrefix();
		if(prefix == null) {
			return false;
		}
		
		Document doc = mynode.getOwnerDocument();
		if (doc == null) {
			return false;
		}

		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);		
		if(uriMapper == null) {
			return false;
		}
			
		// The element's prefix must map to exactly the namespace being asked about.
		String taglibUri = uriMapper.getUriForPrefix(prefix);
		if (taglibUri == null || !taglibUri.equals(namespaceUri)) {
			return false;
		}

		// Walks elements in document order, looking for a declaration of the namespace.
		NodeIterator iter = ((DocumentTraversal)doc).createNodeIterator(doc,
				NodeFilter.SHOW_ELEMENT, null, false);

		for (Node node = iter.nextNode(); node != null; node = iter.nextNode()) {
			if ("jsp:directive.taglib".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				// taglib's specified explicitly
				Element ele = (Element) node;
				if (namespaceUri.equals(ele.getAttribute("uri"))) { //$NON-NLS-1$
					 return true;
				}
			}
			// Every attribute value of the document element or jsp:root is compared, so any
			// attribute whose value equals the URI counts, not only xmlns ones.
			if ((node == doc.getDocumentElement()) || 
					("jsp:root".equalsIgnoreCase(node.getNodeName()))) { //$NON-NLS-1$
                Element ele = (Element)node;
				NamedNodeMap attrs = ele.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					String prefixDef = attrs.item(i).getNodeValue();
					if (namespaceUri.equals(prefixDef)) {
						 return true;
					}
				}
			}
			// Declarations are expected before BODY; elements after it are never scanned.
			if ("BODY".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				break; 
			}
		}
		return false;
	}

}
