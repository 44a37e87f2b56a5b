package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.utils.ContentTypeUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 *
 * Utility methods used by page template related commands.
 * 
 */
public class PageTemplateCommandUtil implements PageTemplateCommentConstants{
	
	static final String JSF_CORE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$
	static final String USE_FACES_TAGNAME = ":view"; //$NON-NLS-1$

	static final String CONTENT_TYPE = "Content-Type"; //$NON-NLS-1$
	static final String CHARSET = "charset"; //$NON-NLS-1$


	/**
	 * Check if the given document is a template document
	 * @param doc
	 * @return
	 */
	public static boolean isTemplate(Document doc){
		if (!(doc instanceof IDOMDocument)) {
			return false; 
		}
		IDOMModel model = ((IDOMDocument)doc).getModel();
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		return  tplModel.isTemplate();
	}

	public static boolean isValidModel(IDOMModel model) {
		String baseLocation =ModelManagerUtil.getBaseLocation(model);
		String fType = FileTypeHandler.getFileType(baseLocation);
		if (fType != null) {
			// A known file type is still rejected when the path ends in .wml or .jspf, compared
			// case-insensitively, or when the document is WML.
			if (baseLocation.toLowerCase(Locale.US).endsWith(".wml")||baseLocation.toLowerCase(Locale.US).endsWith(".jspf")) //$NON-NLS-1$ //$NON-NLS-2$
				return false;

			if (ModelManagerUtil.isWML(model.getDocument()))
				return false;
			
			return true;
		}
		return false;
	}

	/**
	 * Creates an comment element 
	 * @param doc
	 * @param elementName
	 * @return
	 */
	public static Element createCommentElement(IDOMDocument doc, String elementName) {
		return doc.createCommentElement(elementName, isJSPCommentPreferred(doc));
	}

	public static boolean isJSPCommentPreferred(IDOMDocument doc) {
		boolean jspComment = false;
		if (ContentTypeUtil.isJspContentType(doc.getModel().getContentTypeIdentifier())) {
			if (WebToolsWebEditCommonPlugin.getDefault().getJSPCommentPreference()) {
				// A JSP comment is chosen only for JSP content, with the preference on, and not in
				// JSP XML syntax.
				if (!doc.isJSPDocument()) {
					jspComment = true;
				}
				
			}
		}
		return jspComment;
	}
	
	/**
	 * Return true if the given node or its parent nodes are indicating a page-specific item.
	 * * If tpl:insert has "page" attribute, it is not page-specific.
	 * * Other tpl comment elements are considered to be page-specific.
	 * * A node without any tpl ancestor is considered page-specific.
	 *  
	 * @param node
	 * @return
	 */
	public static boolean isPageSpecificNode(Node node) {
		while (node != null) {
			// The nearest tpl comment ancestor decides the result; outer tpl elements are never
			// examined.
			if (node instanceof IDOMElement &&
				((IDOMElement)node).isCommentTag() &&
				node.getNodeName().startsWith("tpl:")) { //$NON-NLS-1$
				if (node.getNodeName().equals("tpl:insert") && //$NON-NLS-1$
					((IDOMElement)node).getAttributeNode("page") != null) { //$NON-NLS-1$
					//tpl:insert with a "page" attribute is not page-specific
					return false;
				}
				return true;
			}
			
			node = node.getParentNode();
		}
		return true;
	}

	/**
	 * This method will find the encoding tag from a list of given Element objects.
	 *  
	 * @param metaTags
	 * @return - the encoding meta tag, if a meta tag with encoding info is found.  Otherwise, return null.
	 */
	public static Element findEncodingMetaTag(List metaTags){
		if (metaTags == null)
			return null;
		
		for (int j=0; j<metaTags.size();j++) {
			Object obj = metaTags.get(j);
			if ( (obj instanceof Element)) {
				Element metaEle = (Element) obj;
				// An instanceof check has already excluded null, so this branch never runs.
				if (metaEle==null)
					continue;
				String attr = metaEle.getAttribute("http-equiv");  //$NON-NLS-1$
				if (attr!=null && attr.equalsIgnoreCase(CONTENT_TYPE)) {
					String attr2 = metaEle.getAttribute("content");  //$NON-NLS-1$
					// Matches any content value containing "charset", such as "text/html;
					// charset=UTF-8".
					if (attr2!=null && attr2.indexOf(CHARSET)>=0) 
						return metaEle;
				}
			}
		}
		return null;
	}
	
	/**
	 * This method will find the taglib directive with specified prefix
	 * @param taglibs
	 * @param prefix
	 * @return
	 */
	public static Element findTaglibDirectiveWithSpecifiedPrefix(List taglibs, String prefix) {
		//without this check, we will have nullpointer exception
		if (taglibs == null || prefix == null) {
			return null;
		}
		// Only the XML form jsp:directive.taglib is matched; other elements in the list are
		// skipped.
		for (int i=0; (taglibs != null) && i<taglibs.size(); i++) {
			Object obj = taglibs.get(i);
			if (!(obj instanceof Element))
				continue;
			Element taglib = (Element) obj;
			if ("jsp:directive.taglib".equals(taglib.getNodeName())) { //$NON-NLS-1$
				String pref = taglib.getAttribute("prefix");  //$NON-NLS-1$
				//without this check, we will have nullpointer exception
				if(pref !=null && pref.equals(prefix))
					return taglib;
			}
		}
		return null;
	}
	
	public static Element findTaglibDirectiveWithSpecifiedPrefix(NodeList taglibs, String prefix) {
		if (taglibs == null || prefix == null) {
			return null;
		}
		
		for (int i=0; (taglibs != null) && i<taglibs.getLength(); i++) {
			Object obj = taglibs.item(i);
			if (!(obj instanceof Element))
				continue;
			Element taglib = (Element) obj;
			if ("jsp:directive.taglib".equals(taglib.getNodeName())) { //$NON-NLS-1$
				String pref = taglib.getAttribute("prefix");  //$NON-NLS-1$
				//without this check, we will have nullpointer exception
				if(pref !=null && pref.equals(prefix))
					return taglib;
			}
		}
		return null;
	}
	
	
	private static boolean isSimilarElement(Node node1, Node node2) {
		if (node1 == null || node2 == null) {
			return false;
		}

		if (!node1.getNodeName().equals(node2.getNodeName())) {
			return false;
		}

		// Only element nodes can be similar, which also guarantees both attribute maps are
		// non-null below.
		if (node1.getNodeType() != node2.getNodeType() ||
			node1.getNodeType() != Node.ELEMENT_NODE) { 
			return false;
		}

		NamedNodeMap map1 = node1.getAttributes();
		NamedNodeMap map2 = node2.getAttributes();

		//no need to compare a sub-tree here .. (should compare attributes ONLY)
		if (map1.getLength() != map2.getLength()) {
			return false;
		}

		for (int i=0; i<map1.getLength(); i++) {
			Attr attr1 = (Attr) map1.item(i);
			Attr attr2 = (Attr) map2.getNamedItem(attr1.getName());
			if (attr2 != null &&
				attr1.getValue().equals(attr2.getValue())) {
				//The same
			}
			else {
				//at least one attribute is NOT same
				return false;
			}
		}
		return true;
	}

	public static boolean isSimilarElement(Node node1, Node node2, boolean isIgnoreCase) {
		if(!isIgnoreCase)
			return isSimilarElement(node1,node2);
		if (node1 == null || node2 == null) {
			return false;
		}

		// Only the node name ignores case; attribute names and values are still compared exactly.
		if (!node1.getNodeName().equalsIgnoreCase(node2.getNodeName())) {
			return false;
		}

		if (node1.getNodeType() != node2.getNodeType() ||
			node1.getNodeType() != Node.ELEMENT_NODE) { 
			return false;
		}

		NamedNodeMap map1 = node1.getAttributes();
		NamedNodeMap map2 = node2.getAttributes();

		//no need to compare a sub-tree here .. (should compare attributes ONLY)
		if (map1.getLength() != map2.getLength()) {
			return false;
		}

		for (int i=0; i<map1.getLength(); i++) {
			Attr attr1 = (Attr) map1.item(i);
			Attr attr2 = (Attr) map2.getNamedItem(attr1.getName());
			if (attr2 != null &&
				attr1.getValue().equals(attr2.getValue())) {
				//The same
			}
			else {
				//at least one attribute is NOT same
				return false;
			}
		}
		return true;
	}
	
	public static boolean isEncodingPageDirective(Node node) {
		if (node == null) return false;
		if(node.getNodeType() != Node.ELEMENT_NODE) return false;
		if (!node.getNodeName().equals("jsp:directive.page")) return false; //$NON-NLS-1$
		
		Element ele = (Element) node;
		String value = ele.getAttribute("pageEncoding");//$NON-NLS-1$
		// A non-blank pageEncoding, or a contentType containing "charset=", marks the page
		// directive as carrying encoding.
		if (value!=null && value.trim().length()>0)
			return true;

		value = ele.getAttribute("contentType");//$NON-NLS-1$
		if (value!=null && value.indexOf("charset=")>=0) //$NON-NLS-1$
			return true;

		return false;
	}

	public static void collectDocTypeNodes(Node node, List docTypes) {
		if (node == null || docTypes == null) return;
		Node child = node.getFirstChild();
		while(child != null) {
			if(child.getNodeType() == Node.DOCUMENT_TYPE_NODE){
				docTypes.add(child);
			}
			else if(child.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)child).isCommentTag()) {
				collectDocTypeNodes(child, docTypes);
			}

			child = child.getNextSibling();
		}

	}

	public static String getJSFPrefix(IDOMModel model) {
		if (model == null) return null;
		Object taglibs[] = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		String prefix = null;
		for (int i=0; (taglibs != null) && i<taglibs.length; i++) {
			// The core URI is matched either plain or with the "urn:jsptld:" prefix; the first
			// match wins.
			if (JSF_CORE_URI.equals(((ITaglibDirective)taglibs[i]).getURI()) ||
				("urn:jsptld:"+JSF_CORE_URI).equals(((ITaglibDirective)taglibs[i]).getURI())) { //$NON-NLS-1$
				prefix = ((ITaglibDirective)taglibs[i]).getPrefix();
				break;
			}
		}
		return prefix;
	}
	
	public static Node getUseFacesNode(IDOMModel model) {
		if (model == null) return null;
		String prefix = getJSFPrefix(model);
		if (prefix != null && prefix.length() > 0)
			return getFirstNodeInstance(model.getDocument(), prefix+USE_FACES_TAGNAME);
		return null;
	}
	
	public static Node getFirstNodeInstance(Document d, String nodeName){
		NodeIterator iter = ((DocumentTraversal) d).createNodeIterator(d, NodeFilter.SHOW_ELEMENT, null, false);
		Node node = iter.nextNode();
		while(node != null){
			if(nodeName.equalsIgnoreCase(node.getNodeName())) return node;
			node = iter.nextNode();
		}
		return null;
	}
	
	/**
	 * Returns true if src is a container and the child is a descendant of the src.
	 * @param src
	 * @param child
	 * @return
	 */
	public static boolean isContainer(Node src, Node child) {
		if (src == null || child == null) return false;
		
		// Returns true also when src and child are the same node.
		while(child != null) {
			if(src == child) return true;
			child = child.getParentNode();
		}
		return false;
	}
	
	/**
	 * We can be fairly certain that a DOMException was fired when an action cannot be performed
	 * because of the cursor being at a read only region.  Please note that real DOMExceptions are NOT
	 * idInUse, etc so we are interested in the other DOMExceptions only.
	 * 
	 */
	public static String getReadOnlyExceptionMessage(Node selectedNode, DOMException ex) {
		if(!(selectedNode instanceof IDOMNode)) return null;
		TemplateModel tplModel = new TemplateModelSession().getTemplateModel(((IDOMNode)selectedNode).getModel());
		List getNodes = TemplateModelUtil.collectInclusionNode(tplModel);
		Node tplNode, n;
		for(Iterator it=getNodes.iterator(); it.hasNext();) {
			TplTemplate element = (TplTemplate) it.next();
			tplNode = element.getRefNode().getDomNode();
			n = selectedNode;
			while(true) {
				// Walks from the selection up to the root; a match means the selection lies inside
				// that inclusion's reference node.
				if(n == tplNode) {
					// The message names only the last path segment of the included file.
					return NLS.bind(ResourceHandler._UI_CannotEditSelection,element.getReferedFileLocation().lastSegment());
				}
				if(n == null) break; // reached the toplevel node, but doesn't belong to any
				n= n.getParentNode();
			}
		}
		
		return null;
	}
	
	
}
