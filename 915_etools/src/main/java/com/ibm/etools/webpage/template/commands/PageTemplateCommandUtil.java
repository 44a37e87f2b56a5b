/*
 * Static helpers for page-template commands, holding only constants and keeping no state between
 * calls. Some helpers check whether a model is eligible for the template feature or a document is
 * a template, the latter by building a fresh TemplateModelSession. Others find nodes that matter
 * when template markup is merged: encoding meta tags and page directives, XML-syntax taglib
 * directives by prefix, DOCTYPE nodes nested in comment tags and the JSF view element. Ancestor
 * walks decide containment and page-specific regions, and they name the included template file
 * that owns a read-only node.
 */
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
 * Type: PageTemplateCommandUtil
 * Description: Utility class for Template Command...
 *
 */
@SuppressWarnings("nls")
public class PageTemplateCommandUtil  implements PageTemplateCommentConstants {

	/**
	 * Matched against taglib URIs, both bare and with a "urn:jsptld:" prefix.
	 */
	static final String JSF_CORE_URI =
		"http://java.sun.com/jsf/core"; //$NON-NLS-1$
	/**
	 * Appended to the detected JSF prefix, so prefix "f" gives the element name "f:view".
	 */
	static final String USE_FACES_TAGNAME =
		":view"; //$NON-NLS-1$
	static final String CONTENT_TYPE = "Content-Type";
	static final String CHARSET = "charset";
	
	public PageTemplateCommandUtil() {
		super();

	}

	/**
	 * Any Document that is not an IDOMDocument is reported as not a template.
	 */
	public static boolean isTemplate(Document doc) {
		if (doc instanceof IDOMDocument) {
			IDOMModel model = ((IDOMDocument) doc).getModel();
			TemplateModelSession session = new TemplateModelSession();
			TemplateModel tplModel = session.getTemplateModel(model);		
			return tplModel.isTemplate();
		}
		return false;
	}	
    /**
	 * To check valid model of template feature
	 *
	 * @param model
	 * @return
	 */
	public static boolean isValidModel(IDOMModel model) {
		String baseLocation = ModelManagerUtil.getBaseLocation(model);

		// getFileType returns null for a null location, for a location with no dot after its first
		// character, and for content that is neither HTML, JSP nor a template extension. Returning
		// here also keeps the toLowerCase calls below away from a null location.
		if (FileTypeHandler.getFileType(baseLocation) == null)
			return false;

		// exclude wml files
		if (baseLocation.toLowerCase(Locale.US).endsWith(".wml")) { //$NON-NLS-1$
			return false;
		}

		// exclude jsp fragments
		if (baseLocation.toLowerCase(Locale.US).endsWith(".jspf")) { //$NON-NLS-1$
			return false;
		}

		// check again, if this is an invalid model...
		if (ModelManagerUtil.isWML(model.getDocument())) {
			return false;
		}
		return true;
	}

	public static Element createCommentElement(IDOMDocument doc, String elementName) {
		return doc.createCommentElement(elementName, isJSPCommentPreferred(doc));	
	}
	
	/**
	 * True only when all three hold: the model's content type is JSP, the plugin's JSP-comment
	 * preference is on, and the document is not a JSP document. An HTML page therefore always gets
	 * HTML-style comment elements.
	 */
	public static boolean isJSPCommentPreferred(IDOMDocument doc) {
		boolean jspComment = false;
		if (ContentTypeUtil.isJspContentType(doc.getModel().getContentTypeIdentifier()) && 
				WebToolsWebEditCommonPlugin.getDefault().getJSPCommentPreference() &&
				!doc.isJSPDocument()) {
			jspComment = true;
		}	
		return jspComment;	
	}
	
	/**
	 * Walks from the node up through its ancestors; the nearest comment-tag element named
	 * "tpl:..." decides. A tpl:insert with a page attribute yields false; any other tpl: tag
	 * yields true. If no such ancestor exists, or the node is null, the result is true.
	 */
	public static boolean isPageSpecificNode (Node node) {		
		while (node != null) {
			if (node instanceof IDOMElement) {
				if (((IDOMElement)node).isCommentTag() && node.getNodeName().startsWith("tpl:")) {		
					if (node.getNodeName().equals("tpl:insert") && ((IDOMElement)node).getAttributeNode("page") != null) {
						// regard it as if not page specific node
						return false;
					} else {
						return true;
					}
				}
			}
			node = node.getParentNode();
		}
		return true;
	}

	/**
	 * Returns the first Element whose http-equiv equals "Content-Type" ignoring case and whose
	 * content contains "charset". The content match is case-sensitive: "text/html; charset=UTF-8"
	 * matches, "Charset=UTF-8" does not. Non-Element entries are skipped.
	 */
	public static Element findEncodingMetaTag(List metaTags) {
		if (metaTags == null)
			return null;
		for (int j=0;j<metaTags.size();j++) {
			Object obj = metaTags.get(j);
			if (obj instanceof Element) {
				Element metaEle = (Element)obj;
				if (metaEle != null) {
					String attr = metaEle.getAttribute("http-equiv");
					if (attr != null && attr.equalsIgnoreCase(CONTENT_TYPE)) {
						String attr2 = metaEle.getAttribute("content");
						if (attr2 != null && attr2.indexOf(CHARSET) >= 0) {
							return metaEle;
						}
					}
				}			
			}
		}
		return null;
	}
	/**
	 * Only XML-syntax jsp:directive.taglib elements are considered; the first one whose prefix
	 * equals the argument exactly is returned.
	 */
	public static Element findTaglibDirectiveWithSpecifiedPrefix(List taglibs, String prefix) {
		if (taglibs == null || prefix == null)
			return null;
		for (int i=0;taglibs != null && i<taglibs.size();i++) {
			Object obj = taglibs.get(i);
			if (obj instanceof Element) {
				Element taglib = (Element)obj;
				if ("jsp:directive.taglib".equals(taglib.getNodeName())) {
					String pref = taglib.getAttribute("prefix");
					if (pref != null && pref.equals(prefix)) {
						return taglib;
					}					
				}
			}
		}
		return null;
	}
	/**
	 * Same search as the List overload, over a NodeList.
	 */
	public static Element findTaglibDirectiveWithSpecifiedPrefix(NodeList taglibs, String prefix) {
		if (taglibs == null || prefix == null)
			return null;
		for (int i=0;taglibs != null && i<taglibs.getLength();i++) {
			Object obj = taglibs.item(i);
			if (obj instanceof Element) {
				Element taglib = (Element)obj;
				if ("jsp:directive.taglib".equals(taglib.getNodeName())) {
					String pref = taglib.getAttribute("prefix");
					if (pref != null && pref.equals(prefix)) {
						return taglib;
					}					
				}
			}
		}
		return null;
	}
	
	/**
	 * Two nodes are similar when both are element nodes with the same name and the same attribute
	 * count. Every attribute of node1 must also exist on node2 with an equal value. Attribute
	 * order, children and text are not compared.
	 */
	private static boolean isSimilarElement(Node node1, Node node2) {
		if (node1 == null || node2 == null) {
			return false;
		}
		if (!node1.getNodeName().equals(node2.getNodeName())) {
			return false;
		}
		if (node1.getNodeType() != node2.getNodeType() || 
				node1.getNodeType() != Node.ELEMENT_NODE)
			return false;
		else {
			NamedNodeMap map1 = node1.getAttributes();
			NamedNodeMap map2 = node2.getAttributes();
			if (map1.getLength() != map2.getLength())
				return false;
			for (int i=0;i<map1.getLength();i++) {
				Attr attr1 = (Attr)map1.item(i);
				Attr attr2 = (Attr)map2.getNamedItem(attr1.getName());
				if (attr2 == null || !attr1.getValue().equals(attr2.getValue()))
					return false;
			}		
			return true;
		}
	}	
	/**
	 * Check if the node is similar or not. Any text modification is not checked.
	 * 
	 * @param node1
	 * @param node2
	 * @return
	 */
	public static boolean isSimilarElement(Node node1, Node node2, boolean isIgnoreCase) {
		if (!isIgnoreCase) {
			return isSimilarElement(node1, node2);
		} else {
			if (node1 == null || node2 == null) {
				return false;
			}
			
			if (!node1.getNodeName().equalsIgnoreCase(node2.getNodeName())) {
				return false;
			}
			if (node1.getNodeType() != node2.getNodeType() || 
					node1.getNodeType() != Node.ELEMENT_NODE)
				return false;
			else {
				NamedNodeMap map1 = node1.getAttributes();
				NamedNodeMap map2 = node2.getAttributes();
				if (map1.getLength() != map2.getLength())
					return false;
				for (int i=0;i<map1.getLength();i++) {
					Attr attr1 = (Attr)map1.item(i);
					Attr attr2 = (Attr)map2.getNamedItem(attr1.getName());
					if (attr2 == null || !attr1.getValue().equals(attr2.getValue()))
						return false;
				}		
				return true;
			}
		}
	}	
	/**
	 * True for a jsp:directive.page element whose pageEncoding is non-blank, or whose contentType
	 * contains "charset=", for example "text/html; charset=UTF-8".
	 */
	public static boolean isEncodingPageDirective(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		if (!node.getNodeName().equals("jsp:directive.page"))
			return false;
		
		Element ele = (Element)node;
		String value = ele.getAttribute("pageEncoding");
		if (value != null && value.trim().length() > 0) {
			return true;
		}
		value = ele.getAttribute("contentType");
		if (value != null && value.indexOf("charset=") >= 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Appends DOCTYPE nodes found among the node's children in document order. It recurses only
	 * into comment-tag elements, so a DOCTYPE wrapped in template comment tags is found, while
	 * ordinary elements are not searched.
	 */
	public static void collectDocTypeNodes(Node node, List docTypes) {
		if (node == null || docTypes == null)
			return;
		
		Node child = node.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
				docTypes.add(child);
			} else if (child.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)child).isCommentTag()) {
				collectDocTypeNodes(child, docTypes);
			}
			child = child.getNextSibling();
		}
	}
	
    /**
     * Returns the prefix of the first taglib directive bound to the JSF core URI, or null when
     * none is found.
     */
    public static String getJSFPrefix(IDOMModel model) {
		if (model == null) {
			return null;
		}		
		Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		
		String prefix = null;
		for (int i=0;taglibs != null && i<taglibs.length;i++) {
			if (JSF_CORE_URI.equals(((ITaglibDirective)taglibs[i]).getURI()) ||
					("urn:jsptld:" + JSF_CORE_URI).equals(((ITaglibDirective)taglibs[i]).getURI())) { //$NON-NLS-1$
				prefix = ((ITaglibDirective)taglibs[i]).getPrefix();
				break;
			}
		}
		return prefix;
	}

	/**
	 * A null or empty prefix gives null, with no document search.
	 */
	public static Node getUseFacesNode(IDOMModel model) {
		if (model == null) {
			return null;
		}	
		String prefix = getJSFPrefix(model);

		if (prefix != null && prefix.length() > 0) {
			return getFirstNodeInstance(model.getDocument(), prefix + USE_FACES_TAGNAME);
		}
		return null;
	}	

	/**
	 * Visits elements in document order and matches the name ignoring case. The document must
	 * implement DocumentTraversal for the cast to succeed.
	 */
	public static Node getFirstNodeInstance(Document d, String nodeName) {
		NodeIterator iter = ((DocumentTraversal)d).createNodeIterator(d, NodeFilter.SHOW_ELEMENT, null, false);
		Node node = iter.nextNode();
		while (node != null) {
			if (nodeName.equalsIgnoreCase(node.getNodeName())) {
				return node;
			}
			node = iter.nextNode();
		}
		return null;
	}
	
	/**
	 * Check if the source node includes the child node
	 * @param src
	 * @param child
	 * @return
	 */
	public static boolean isContainer (Node src, Node child) {
		// True when child is src itself or any descendant of src; found by walking child's parent
		// chain.
		if (src == null || child == null)
			return false;

		while (child != null) {
			if (src == child) {
				return true;
			}
			child = child.getParentNode();
		}
		return false;
	}
	
	/**
	 * For each inclusion template of the node's template model, walks up from the selected node.
	 * If it reaches that template's reference DOM node, the message is bound with the last path
	 * segment of the referred file. Returns null when the node lies in no inclusion or is not an
	 * IDOMNode.
	 */
	public static String getReadOnlyExceptionMessage(Node selectedNode, DOMException ex) {
		if (!(selectedNode instanceof IDOMNode)) {
			return null;
		}
		// find which file
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(((IDOMNode)selectedNode).getModel());
		List getNodes = TemplateModelUtil.collectInclusionNode(tplModel);
		Iterator it = getNodes.iterator();
		while (it.hasNext()) {
			TplTemplate element = (TplTemplate) it.next();

			Node tplNode = element.getRefNode().getDomNode();
			Node n = selectedNode;
			while (true) {
				if (n == tplNode) {
					return NLS.bind(ResourceHandler._UI_CannotEditSelection, element.getReferedFileLocation().lastSegment());
				}
				if (n == null) {
					break;
				}
				n = n.getParentNode();
			}
		}
		return null;
	}
}
