/*
 * Answers structural questions about an HTML or JSP DOM for editing commands: which node may hold
 * which child, where the head, body and html parts lie or would lie, and how to create missing
 * html, head and body elements and where to insert them. Containment rules come from content-model
 * declarations obtained through ModelQuery, plus hard-coded tag-name tables; custom portal tags
 * reach the standard names through the static MAPPED_CUSTOM_TAGS table. Fragment detection asks
 * the registered detectors and falls back to a tag scan; the answers are cached in instance fields
 * that notifyChanged clears, since the instance also acts as a node adapter. The range methods
 * getHeadCorrespondentRange and getRenderRootRange supply the node and insertion-target methods
 * whenever no real head or body element exists.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMContent;
import com.ibm.etools.contentmodel.CMDataType;
import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMGroup;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.CMNodeList;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.contentmodel.CMNodeWrapper;
import com.ibm.sse.model.html.modelquery.DocumentQuery;
import com.ibm.sse.model.jsp.contentmodel.tld.TLDElementDeclaration;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.document.XMLText;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Shared implementation of the edit, fragment and adapter interfaces; each instance caches its
 * fragment verdict, fragment context and complete-editing flag, so one instance answers for one
 * document at a time.
 */
abstract class AbstractEditModelQuery implements EditModelQuery, INodeAdapter, FragmentQuery {

	/**
	 * Keys are lowercased qualified tag names and values are upper-case standard names; every
	 * lookup lowercases with Locale.US as well, so "PortalHTML:Body" finds the "portalhtml:body"
	 * entry and maps to "BODY".
	 */
	static Map MAPPED_CUSTOM_TAGS = new HashMap();
	
	static {
		
		// Lowercasing the keys with a fixed locale keeps them identical to the lookup keys on any
		// default locale, where a locale-sensitive lowercase could change letters such as 'I'.
		MAPPED_CUSTOM_TAGS.put("portalhtml:html".toLowerCase(Locale.US), "HTML");
		MAPPED_CUSTOM_TAGS.put("portalhtml:body".toLowerCase(Locale.US), "BODY");
		MAPPED_CUSTOM_TAGS.put("portalhtml:head".toLowerCase(Locale.US), "HEAD");

		MAPPED_CUSTOM_TAGS.put("portal-html:html".toLowerCase(Locale.US), "HTML");
		MAPPED_CUSTOM_TAGS.put("portal-html:body".toLowerCase(Locale.US), "BODY");
		MAPPED_CUSTOM_TAGS.put("portal-html:head".toLowerCase(Locale.US), "HEAD");

		// For the html prefix only the root tag is listed, so "html:body" and "html:head" are not
		// mapped to BODY or HEAD by this table.
		MAPPED_CUSTOM_TAGS.put("html:html".toLowerCase(Locale.US), "HTML");
	}
	
/**
 * Flattens a content model into element declarations: a group is walked child by child and nested
 * groups are recursed into, so a group (A, (B | C)) yields [A, B, C]; a non-group content is added
 * as it is. Any group member that is neither an element declaration nor a group raises
 * IllegalArgumentException, which escapes through getAvailableChildNodes to its callers.
 */
private void addContent(List list, CMContent content) {
	if (content == null)
		return;

	if (content instanceof CMGroup) {
		CMNodeList nodeList = ((CMGroup) content).getChildNodes();
		if (nodeList == null)
			return;

		for (int index = 0; index < nodeList.getLength(); index++) {
			CMNode node = nodeList.item(index);
			if (node.getNodeType() == CMNode.ELEMENT_DECLARATION) {
				list.add(node);
			} else if (node.getNodeType() == CMNode.GROUP) {
				addContent(list, (CMContent) node);
			} else {
				throw new IllegalArgumentException();
			}
		}
	} else {
		list.add(content);
	}
}
		
	/**
	 * Decides containment from the parent's content type alone, without looking at the parent's
	 * actual children; a null declaration means an unrestricted parent and so allows anything.
	 */
	protected boolean canContainByElementDeclaration(CMElementDeclaration parentElementDeclaration, Node child) {
		// when element can contain any element
		if (parentElementDeclaration == null)
			return true;
		int contentType = parentElementDeclaration.getContentType();
		// For a non-element child this is null, so the JSP and SSI checks below see null and
		// return false for it.
		CMElementDeclaration childElementDeclaration = getCMElementDeclaration(child);
		short nodeType = child.getNodeType();
		switch (contentType) {
			case CMElementDeclaration.ANY :
				return true;
			case CMElementDeclaration.EMPTY :
				return false;
			case CMElementDeclaration.ELEMENT :
			case CMElementDeclaration.MIXED :
			{
				// Element children pass at once when they have no declaration, are JSP or SSI
				// tags, carry the METADATA prefix, or wrap a tag-library declaration; all others
				// must appear by name in the parent's allowed child list below.
				if(nodeType == Node.ELEMENT_NODE) {
					if(childElementDeclaration == null)
						return true;
					// ISSUE: We can't control child element here
					if (isJsp(childElementDeclaration) || isSsi(childElementDeclaration))
						return true;
					String prefix = child.getPrefix();
					if (prefix != null && prefix.equals("METADATA"))
						return true;
					// Follows the chain of wrapper declarations towards their origin; a wrapper
					// whose origin is itself ends the walk, which keeps the loop from spinning on
					// a self-referencing wrapper.
					CMNode wrapperElementDecl = childElementDeclaration;
					while (wrapperElementDecl != null) {
						// TLD tag
						if(wrapperElementDecl instanceof TLDElementDeclaration)
							return true;
						if(wrapperElementDecl instanceof CMNodeWrapper) {
							CMNode _originNode = ((CMNodeWrapper) wrapperElementDecl).getOriginNode();
							if(_originNode == wrapperElementDecl)
								break;
							wrapperElementDecl = _originNode;
						} else
							break;
					}
				} else if(nodeType == Node.COMMENT_NODE) {
					return true;
				} else if(nodeType == Node.TEXT_NODE) {
					// Whitespace-only text is accepted under any element content, while text with
					// content is accepted only for MIXED; other text falls to the name check,
					// where its "#text" name has to match an allowed child.
					if(isEmptyText((Text) child))
						return true;
					if(contentType == CMElementDeclaration.MIXED)
						return true;
				}
				// Allowed child names are compared case-insensitively, so a lowercase "li" child
				// matches a declared "LI"; an empty or missing list rejects the child.
				List nodeList = getAvailableChildNodes(parentElementDeclaration);
				int listLen = nodeList != null ? nodeList.size() : 0;
				if (listLen <= 0)
					return false;
				for (int i = 0; i < listLen; i++) {
					String name = ((CMContent) nodeList.get(i)).getNodeName();
					if (name.equalsIgnoreCase(child.getNodeName()))
						return true;
				}
				break;
			}
			// Character-data-only parents take text, comments and JSP, SSI or tag-library
			// elements; every other element reaches the final return false.
			case CMElementDeclaration.PCDATA :
			{
				if(nodeType == Node.TEXT_NODE)
					return true;
				if(nodeType == Node.COMMENT_NODE)
					return true;
				// ISSUE: wonder if there should be child here
				if (isJsp(childElementDeclaration) || isSsi(childElementDeclaration))
					return true;
				CMNode wrapperElementDecl = childElementDeclaration;
				if(wrapperElementDecl == null)
					break;
				// TLD tag
				if(wrapperElementDecl instanceof TLDElementDeclaration)
					return true;
				// Both outcomes of this wrapper check leave the switch, so a wrapped
				// non-tag-library child is rejected like any other element.
				if(wrapperElementDecl instanceof CMNodeWrapper) {
					CMNode _originNode = ((CMNodeWrapper) wrapperElementDecl).getOriginNode();
					if(_originNode == wrapperElementDecl)
						break;
				}
				break;
			}

			// CDATA parents accept only text and CDATA sections; element and comment children are
			// rejected.
			case CMElementDeclaration.CDATA :
			{
				if(nodeType == Node.TEXT_NODE)
					return true;
				if(nodeType == Node.CDATA_SECTION_NODE)
					return true;
				break;
			}
		}
		return false;
	}
	
	/**
	 * Returns the standard name for a mapped custom tag, e.g. "portal-html:Body" gives "BODY", and
	 * null for unmapped tags or non-elements.
	 */
	String getMappedElementName(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		Object mappedName = MAPPED_CUSTOM_TAGS.get(node.getNodeName().toLowerCase(Locale.US));
		return (mappedName != null) ? mappedName.toString() : null;
	}

	/**
	 * Main containment test. It climbs past logical wrappers (tag-library containers and comment
	 * tags) to the real parent, handles the document level through the head and body
	 * correspondents, checks the content model, allows DEL and INS up to the body, and finally
	 * refuses children excluded by any ancestor, e.g. a FORM anywhere below another FORM.
	 */
	public boolean canContain(Node scope, Node child) {
		if(child == null)
			return false;
		// A scope whose design-time tag reports an empty body never accepts a child, whatever its
		// content model says.
		if(DesignTimeTagUtil.isBodyContentEmpty(scope))
			return false;
		Node original = scope;
		while(scope != null && isLogicalElement(scope))
			scope = scope.getParentNode();
		if(scope == null)
			return false;
		// At document level with no html element, the child may still go in when the original
		// scope lies inside the head correspondent (for head children such as META) or inside the
		// render root (for anything else).
		if(scope.getNodeType() == Node.DOCUMENT_NODE) {
			if(isFragment(getSafeDocument(scope)))
				return true;
			if(isHeadChildElement(child)) {
				Node headCorresponent = getHeadCorrespondentNode(scope, false);
				// Walks from the original scope up to the document, so a scope nested inside the
				// head correspondent also qualifies.
				while(original != scope) {
					if(original == headCorresponent)
						return true;
					original = original.getParentNode();
				}
				if(scope == headCorresponent)
					return true;
			} else {
				Node bodyCorresponent = getRenderRootNode(scope, false);
				while(original != scope) {
					if(original == bodyCorresponent)
						return true;
					original = original.getParentNode();
				}
				if(scope == bodyCorresponent)
					return true;
			}
		}
		// Any other non-element scope, such as a document that failed the checks above, refuses
		// children.
		if(scope.getNodeType() != Node.ELEMENT_NODE)
			return false;
		CMElementDeclaration parentElementDeclaration = getCMElementDeclaration(scope);
		// Undeclared elements accept any child.
		if(parentElementDeclaration == null)
			return true;
		boolean canContain = canContainByElementDeclaration(parentElementDeclaration, child);
		if(!canContain) {
			// DEL and INS are let through where the content model refuses them, provided no
			// element named like the html element is met before a render root on the way up; e.g.
			// DEL under a TABLE inside BODY passes.
			if(child.getNodeName().equalsIgnoreCase("DEL") || child.getNodeName().equalsIgnoreCase("INS")) {
				while(scope != null && !isRenderRoot(scope)) {
					if(scope.getNodeName().equalsIgnoreCase(getHtmlElementName(getSafeDocument(scope))))
						return false;
					scope = scope.getParentNode();
				}
				return true;
			}
			return false;
		}
		// check exclude or include
		Node current = scope;
		// Every ancestor up to the document is checked, so an excluded name is refused at any
		// depth; e.g. an A anywhere below a BUTTON fails.
		while (current != null) {
			isIncluded(current, child);
			boolean bExcluded = isExcluded(current, child);
			if (bExcluded) {
				return false;
			}
			current = current.getParentNode();
		}

		return true;
	}
	
	
	/**
	 * Tests text containment with a detached "#" text node that is never inserted, and routes the
	 * question through the document's registered edit query, so an overriding subclass gets to
	 * answer.
	 */
	public boolean canContainText(Node scope) {
		
		if(scope == null || ((scope.getNodeType() != Node.ELEMENT_NODE) && (scope.getNodeType() != Node.DOCUMENT_NODE)))
			return false;
		
		Document doc = AbstractEditModelQuery.getSafeDocument(scope);
		Text childNode = doc.createTextNode("#");
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if(query == null)
			return false;
		
		return query.canContain(scope, childNode);
	}
	
	 /**
	  * Returns false for non-elements, body-like elements and TD, TH, CAPTION, FORM and BUTTON,
	  * whose boundaries block merging, and true for every other element.
	  */
	 public boolean canMergeBlock(Node element) {
		if (element == null)
			return false;
		if (element.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String tag = element.getNodeName();
		
		// These nodes is not mergeable.
		if (isBodyElement(element) ||
			tag.equalsIgnoreCase("TD") || tag.equalsIgnoreCase("TH") || tag.equalsIgnoreCase("CAPTION") ||
			tag.equalsIgnoreCase("FORM") || tag.equalsIgnoreCase("BUTTON"))
			return false;
		
		return true;
	}
	
	/**
	 * Non-elements can always be removed by the delete key. Elements that are hidden inputs or MAP
	 * never can. Non-empty, non-solid elements are refused when they are the default child of
	 * their nearest real parent element, e.g. TR under TBODY, because getAdaptParent("TR") is
	 * "TBODY" and getAdaptChild("TBODY") is "TR".
	 */
	public boolean canRemoveByDelkey(Node node, boolean excludeDescendents) {
		if(node == null)
			return false;

		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;

		String attrVal = ((Element) node).getAttribute("type");
		if ((attrVal != null) && attrVal.equalsIgnoreCase("hidden")) // Delkey should not remove hidden element
			return false;
		if (((Element) node).getNodeName().equalsIgnoreCase("MAP")) // Delkey should not remove Map
			return false;
		Element element = (Element) node;
		if (!isEmptyNode(element) && !isSolidElement(element)) {
			String adaptParent = getAdaptParent(element.getNodeName());
			if (adaptParent != null && adaptParent.length() > 0) {
				// Logical wrappers are skipped, so a TD inside a tag-library tag inside a TR is
				// still judged against the TR.
				for (Node parent = element.getParentNode();	parent != null;	parent = parent.getParentNode()) {
					if (parent.getNodeType() == Node.ELEMENT_NODE && !isLogicalElement(parent)) {
						if (parent.getNodeName().equalsIgnoreCase(adaptParent)) {
							String adaptChild = getAdaptChild(parent.getNodeName());
							if (adaptChild != null && adaptChild.equalsIgnoreCase(element.getNodeName()))
								return false;
						}
						// Only the first non-logical ancestor element counts; any other parent
						// name ends the search.
						break;
					}
				}
			}
			
			// Unless descendants are excluded, only elements whose children are all whitespace
			// text can be removed, so a P holding a word is kept.
			if (!excludeDescendents) {
				Node child = element.getFirstChild();
				while (child != null) {
					if (child.getNodeType() != Node.TEXT_NODE)
						return false;
					if (!isEmptyText((Text) child))
						return false;
					child = child.getNextSibling();
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Creates an unattached upper-case TD cell in the given document, or null without a document.
	 */
	public Element createTdElement(Document ownerDocument) {
		if(ownerDocument == null)
			return null;

		return ownerDocument.createElement("TD");
	}
	
	/**
	 * Creates an unattached upper-case TR row in the given document, or null without a document.
	 */
	public Element createTrElement(Document ownerDocument) {
		if(ownerDocument == null)
			return null;

		return ownerDocument.createElement("TR");
	}
	
	/**
	 * Gives the element name to create inside a container, e.g. TABLE gives TBODY and TBODY gives
	 * TR; names not listed here are mapped through MAPPED_CUSTOM_TAGS and tried again, so
	 * "portalhtml:html" gives "BODY".
	 */
	public String getAdaptChild(String source) {
		if(source == null)
			return null;

		if (source.equalsIgnoreCase("HTML")|| source.equalsIgnoreCase("NOFRAMES"))
			return "BODY";
		else if (source.equalsIgnoreCase("FRAMESET"))
			return "NOFRAMES";
		else if (source.equalsIgnoreCase("TABLE"))
			return "TBODY";
		else if (source.equalsIgnoreCase("TBODY"))
			return "TR";
		else if (source.equalsIgnoreCase("TR"))
			return "TD";
		else if (source.equalsIgnoreCase("UL") || source.equalsIgnoreCase("OL") || source.equalsIgnoreCase("MENU") || source.equalsIgnoreCase("DIR"))
			return "LI";
		else if (source.equalsIgnoreCase("DL"))
			return "DD";
		else {
			// The recursion stops after one mapping, because the mapped values HTML, BODY and HEAD
			// are either answered above or absent from the table.
			Object mappedName = MAPPED_CUSTOM_TAGS.get(source.toLowerCase(Locale.US));
			return (mappedName instanceof String) ? getAdaptChild((String) mappedName) : null;
		}
		
	}
	
	/**
	 * Gives the container name a child needs, e.g. TD gives TR and LI gives UL; with getAdaptChild
	 * it forms the parent-child pairs that canRemoveByDelkey protects.
	 */
	public String getAdaptParent(String source) {

		if(source == null)
			return null;

		if (source.equalsIgnoreCase("HEAD") || source.equalsIgnoreCase("BODY") || source.equalsIgnoreCase("FRAMESET")) 
			return "HTML";
		else if (source.equalsIgnoreCase("FRAME") || source.equalsIgnoreCase("NOFRAMES"))
			return "FRAMESET";
		else if (source.equalsIgnoreCase("BASE") || source.equalsIgnoreCase("LINK")
				|| source.equalsIgnoreCase("META")|| source.equalsIgnoreCase("TITLE")
				|| source.equalsIgnoreCase("STYLE"))
			return "HEAD";
		else if (source.equalsIgnoreCase("THEAD")|| source.equalsIgnoreCase("TFOOT")
				||source.equalsIgnoreCase("TBODY")|| source.equalsIgnoreCase("CAPTION")
				||source.equalsIgnoreCase("COL")|| source.equalsIgnoreCase("COLGROUP"))
			return "TABLE";
		else if (source.equalsIgnoreCase("TR"))
			return "TBODY";
		else if (source.equalsIgnoreCase("TH") || source.equalsIgnoreCase("TD")) 
			return "TR";
		else if (source.equalsIgnoreCase("LI"))
			return "UL";
		else if (source.equalsIgnoreCase("DD")|| source.equalsIgnoreCase("DT"))
			return "DL";
		else if (source.equalsIgnoreCase("OPTION") || source.equalsIgnoreCase("OPTGROUP"))
			return "SELECT";
		else if (source.equalsIgnoreCase("LEGEND"))
			return "FIELDSET";
		else if (source.equalsIgnoreCase("PARAM")) 
			return "OBJECT";
		else if (source.equalsIgnoreCase("AREA"))
			return "MAP";
		else if (source.equalsIgnoreCase("NOEMBED"))
			return "EMBED";
		else {
			// Mapped custom tags are answered by their standard names, so "portal-html:body" gives
			// "HTML" and "portalhtml:head" gives "HTML".
			Object mappedName = MAPPED_CUSTOM_TAGS.get(source.toLowerCase(Locale.US));
			return (mappedName instanceof String) ? getAdaptParent((String) mappedName) : null;
		}
	}
	
	/**
	 * Returns a fresh list of the element declarations a parent's content may hold, flattened by
	 * addContent; the list is empty when the parent has no content model.
	 */
	private List getAvailableChildNodes(CMElementDeclaration parentElementDeclaration) {
		if(parentElementDeclaration == null)
			return null;

	  	Vector rtnVector = new Vector();
	  	CMContent content = parentElementDeclaration.getContent();
	  	addContent(rtnVector, content);
		return rtnVector;
	}
	
	/**
	 * Finds an existing body-like element without creating one.
	 */
	public Element getBodyElement(Document document) {
		return getBodyElement(document, false);
	}
	
	
	
	/**
	 * Returns the base location of the structured model that owns the node, or null for nodes
	 * outside such a model.
	 */
	public String getBaseLocation(Node node){
		String location = null;
		if(node != null && node instanceof XMLNode){
			XMLModel model = ((XMLNode)node).getModel();
			if(model != null)
				location = model.getBaseLocation();
		}
		return location;
	}
	
	/**
	 * Returns the first body-like element in document order; when none exists and creation is
	 * requested, it creates one. The body goes into the outermost FRAMESET's NOFRAMES in a
	 * frameset page, otherwise after the head, and the nodes that belong to the page body are
	 * moved into it.
	 */
	public Element getBodyElement(Document document, boolean makeBodyElement) {
		if(document == null)
			return null;

		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		if(iterator == null)
			return null;
		Node node;
		for (; ; ) {
			node = iterator.nextNode();
			if (node == null)
				break;
			if (isBodyElement(node))
				return (Element) node;
		}

		if(!makeBodyElement)
			return null;

		// Fragments may get a body only when complete editing is accepted; otherwise an
		// HTMLCommandException is thrown.
		if(isFragment(document) && !acceptEditingAsComplete())
			throw new HTMLCommandException(ResourceHandler.getString("_EXC_This_document_is_treated_as_fragment_file_so_you_cannot_insert_<body>_tag._5")); //$NON-NLS-1$

		// The html element is created first when missing, since the body is placed relative to it.
		Element htmlElement = getHtmlElement(document, true);
		if(htmlElement == null)
			return null;

		// for <frameset> support 
		Element headElement = getHeadElement(document, false);
		Element bodyParent = null;
		NodeList frameSetList = htmlElement.getElementsByTagName("FRAMESET");
		// From the first FRAMESET in document order, climbs to its outermost FRAMESET ancestor
		// below html, then reuses that frameset's first NOFRAMES or appends a new one to hold the
		// body.
		if(frameSetList != null && frameSetList.getLength() > 0) {
			Element frameset = (Element) frameSetList.item(0);
			Node parent = frameset.getParentNode();
			while(parent != null && parent != htmlElement) {
				if(parent.getNodeType() == Node.ELEMENT_NODE)
					if(parent.getNodeName().equalsIgnoreCase("FRAMESET"))
						frameset = (Element) parent;
				parent = parent.getParentNode();
			}
			NodeList tempList = frameset.getElementsByTagName("NOFRAMES");
			if (tempList != null && tempList.getLength() != 0)
				bodyParent = (Element) tempList.item(0);
			else {
				bodyParent = document.createElement("NOFRAMES");
				frameset.appendChild(bodyParent);
			}
		}

		// Uses the name of an existing body-like element when there is one, otherwise the default
		// "BODY".
		Element bodyElement = document.createElement(getBodyElementName(document));
		if (bodyParent == null) {
			// Without a head, the body is appended at the end of html, and everything from just
			// after the last head-correspondent node up to the body is moved into it.
			if (headElement == null) {
				htmlElement.appendChild(bodyElement);
				Range headRange = getHeadCorrespondentRange(document);
				Node child;
				if (headRange != null) {
					// start right after the last head correspondent node
					child = headRange.getEndContainer().getChildNodes().item(headRange.getEndOffset() - 1);
					if (child == null)
						child = headRange.getEndContainer();
					// Climbs to the ancestor that is a direct child of html, so the move starts at
					// html's own level.
					while (child != null && child.getParentNode() != htmlElement)
						child = child.getParentNode();
					// Steps past that node and any whitespace-only text after it; since the body
					// sits last in html, the walk ends on the body or on earlier content, and
					// reaches null only when the climb above left html.
					while (child != null) {
						child = child.getNextSibling();
						if (child != null
							&& child.getNodeType() == Node.TEXT_NODE
							&& isEmptyText((Text) child))
							continue;
						break;
					}
					if (child == null)
						child = htmlElement.getFirstChild();
				} else {
					child = htmlElement.getFirstChild();
				}
				// move the nodes before the new body into it
				while (child != bodyElement) {
					Node nextChild = child.getNextSibling();
					bodyElement.appendChild(child);
					child = nextChild;
				}
			} else {
				// With a head, the body is placed before the first sibling after the head that is
				// not whitespace-only text, and that sibling and all later ones are moved into it;
				// whitespace right after the head stays outside.
				Node nextSibling = headElement;
				while (nextSibling != null) {
					nextSibling = nextSibling.getNextSibling();
					if (nextSibling != null
						&& nextSibling.getNodeType() == Node.TEXT_NODE
						&& isEmptyText((Text) nextSibling))
						continue;
					break;
				}
				// A null reference node makes insertBefore append, so a head with no content after
				// it gets the body as the last child.
				headElement.getParentNode().insertBefore(bodyElement, nextSibling);
				// move the nodes following the new body into it
				while (nextSibling != null) {
					Node following = nextSibling.getNextSibling();
					bodyElement.appendChild(nextSibling);
					nextSibling = following;
				}
			}
		}
		else
			bodyParent.appendChild(bodyElement);

		return bodyElement;
	}
	/**
	 * Returns the node's position among its parent's children by a linear scan, or -1 for a null
	 * or parentless node.
	 */
	public int getChildIndex(Node node) {
		Node parent = node != null ? node.getParentNode() : null;
		if(parent == null)
			return -1;

		NodeList childNodes = parent.getChildNodes();
		if(childNodes == null)
			return -1;

		for (int index = 0; index < childNodes.getLength(); index++) {
			if (childNodes.item(index) == node)
				return index;
		}
		
		return -1;
	}
	/**
	 * Returns the content-model declaration for an element, replacing a wrapper declaration with
	 * the tag-library declaration it wraps; non-elements get null.
	 */
	public final CMElementDeclaration getCMElementDeclaration(Node node) {
		if(node == null)
			return null;

		if(node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		CMElementDeclaration declaration = getElementDeclaration(node);
		// TLD tag
		if(declaration != null && declaration instanceof CMNodeWrapper) {
			CMNode _originNode = ((CMNodeWrapper) declaration).getOriginNode();
			if(_originNode instanceof TLDElementDeclaration) {
				return (CMElementDeclaration) _originNode;
			}
		}
		return declaration;
	}
	/**
	 * Asks the document's ModelQuery for the declaration; a mapped custom tag is looked up through
	 * a detached element carrying the standard name, so "portalhtml:body" is answered with BODY's
	 * declaration. The detached element is never inserted.
	 */
	private final CMElementDeclaration getElementDeclaration(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		Document document = getSafeDocument(node);
		ModelQuery mq = ModelQueryUtil.getModelQuery(document);
		String altName = getMappedElementName(node);
		CMElementDeclaration parentElementDeclaration = (mq != null) ? mq.getCMElementDeclaration((altName == null) ? ((Element) node) : document.createElement(altName)) : null;
		return parentElementDeclaration;
	}
	/**
	 * Finds the content-model document for a detached element of that name, falls back to the
	 * document's own content-model document, and looks the name up among its element declarations;
	 * null when either lookup fails.
	 */
	public final CMElementDeclaration getElementDeclaration(String elementName, Document document) {
		if(elementName == null || document == null)
			return null;

		ModelQuery mq = ModelQueryUtil.getModelQuery(document);
		if(mq == null)
			return null;
		CMElementDeclaration decl = null;
		CMDocument cmDoc = mq.getCorrespondingCMDocument(document.createElement(elementName));
		if ((cmDoc == null) && (document != null)) {
			cmDoc = mq.getCorrespondingCMDocument(document);
		}
		if (cmDoc != null) {
			CMNamedNodeMap elements = cmDoc.getElements();
			if(elements == null)
				return null;
			decl = (CMElementDeclaration) elements.getNamedItem(elementName);
		}
		return decl;
	}
	/**
	 * True only for FORM and BUTTON elements, the two names that getExcludedTagNames gives
	 * exclusions for.
	 */
	public boolean isExcludedTagTarget(Node node) {
		
		if(node == null)
			return false;
			
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		String nodeName = node.getNodeName();
		return  (nodeName.equalsIgnoreCase("FORM") || nodeName.equalsIgnoreCase("BUTTON"));
	}
	/**
	 * Names that may not appear anywhere below the node: FORM excludes nested FORM, and BUTTON
	 * excludes form controls, nested buttons and links; other nodes give null.
	 */
	public Vector getExcludedTagNames(Node node) {
		if(node == null)
			return null;
		
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		Vector excludedTagNames = null;
		if (node.getNodeName().equalsIgnoreCase("FORM")) {
			excludedTagNames = new Vector();
			excludedTagNames.add("FORM");
		}

		if (node.getNodeName().equalsIgnoreCase("BUTTON")) {
			excludedTagNames = new Vector();
			excludedTagNames.add("FORM");
			excludedTagNames.add("INPUT");
			excludedTagNames.add("TEXTAREA");
			excludedTagNames.add("SELECT");
			excludedTagNames.add("FIELDSET");
			excludedTagNames.add("BUTTON");
			excludedTagNames.add("A");
		}
		
		return excludedTagNames;
	}
	
	/**
	 * Finds an existing head by taking the last head-named element in document order and climbing
	 * to its outermost head-named ancestor; otherwise, when asked, creates one and moves the head
	 * material before its insertion point into it.
	 */
	public Element getHeadElement(Document document, boolean create) {
		
		if(document == null)
			return null;
			
		// Matches the head name actually used in the document, e.g. "portalhtml:head", through
		// getHeadElementName.
		NodeList headList = document.getElementsByTagName(getHeadElementName(document));
		if (headList != null) {
			for (int i = headList.getLength() - 1; i >= 0; i--) {
			Element headElement = (Element) headList.item(i);
			if(headElement != null) {
				Node parent = headElement;
				while(parent != null) {
					if(parent.getNodeType() == Node.ELEMENT_NODE)
						if(parent.getNodeName().equalsIgnoreCase(getHeadElementName(document)))
							headElement = (Element) parent;
					parent = parent.getParentNode();
				}
				return headElement;
			}
		}
		}

		if(!create)
			return null;

		// Fragments may get a head only when complete editing is accepted; otherwise an
		// HTMLCommandException is thrown.
		if(isFragment(document) && !acceptEditingAsComplete())
			throw new HTMLCommandException(ResourceHandler.getString("_EXC_This_document_is_treated_as_fragment_file_so_you_cannot_insert_<head>_tag._6")); //$NON-NLS-1$

		DocumentQuery.InsertionTarget headTarget = getHeadInsertionTarget(document);
		if(headTarget != null) {
			Element headElement = document.createElement(getHeadElementName(document));
			headTarget.getParent().insertBefore(headElement, headTarget.getRef());
			
			boolean isMoved = false;
			
			// Walks the insertion parent's children from the first up to the new head. The leading
			// run of nodes allowed outside html stays put; once one is moved, isMoved latches and
			// all later nodes are moved too, except that a static declared tag stops the move.
			Node node = headTarget.getParent().getFirstChild();
			while(node != null) {
				Node nextNode = node.getNextSibling();
				if(node == headElement)
					break;
				boolean isCheckBody = false;
				
				if(!isMoved && canLocateOutsideHtmlElement(node)) {
					isCheckBody = false;
				} else {
					isCheckBody = true;
					if(isHeadChildElement(node)) // head child element
						headElement.appendChild(node);
					else if(node.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) node))
						headElement.appendChild(node);
					else if(isStaticTag(node))
						break;
					else
						headElement.appendChild(node);
				}
				// The latch makes a node allowed outside html be moved anyway once any node before
				// it has been moved, so the moved block stays contiguous.
				isMoved |= isCheckBody;
				node = nextNode;
			}
			return headElement;
		} else {
		
			Node htmlElement = getHtmlElement(document, true);
			if(htmlElement == null)
				return null;
	
			Element bodyElement = getBodyElement(document, false);
			Element headElement = document.createElement(getHeadElementName(document));
			// The new head becomes the first child of the body's parent, or of html when there is
			// no body.
			Node bodyCheckPoint = bodyElement != null ? bodyElement.getParentNode() : htmlElement;
			// The old first child is taken before the insert, so the walk starts after the new
			// head and never visits it.
			Node node = bodyCheckPoint.getFirstChild();
			bodyCheckPoint.insertBefore(headElement, bodyCheckPoint.getFirstChild());
			
			boolean isMoved = false;
			
			while(node != null) {
				Node nextNode = node.getNextSibling();
				boolean isCheckBody = false;
				
				if(!isMoved && canLocateOutsideHtmlElement(node)) {
					isCheckBody = false;
				} else {
					isCheckBody = true;
					if(isHeadChildElement(node)) // head child element
						headElement.appendChild(node);
					else if(node.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) node))
						headElement.appendChild(node);
					else
						return null;
				}
				isMoved |= isCheckBody;
				node = nextNode;
			}
			return null;
		}
	}
	
	public Element getHtmlElement(Document document) {
		return getHtmlElement(document, false);
	}
	/**
	 * Returns the document element when it is html-like and not jsp:root, then the first html-like
	 * element in document order; when asked, creates html at the end of the document or of a
	 * jsp:root element and moves content into it.
	 */
	public Element getHtmlElement(Document document, boolean makeHtmlElement) {
		if(document == null)
			return null;
		
		Element rootElement = document.getDocumentElement();
		if(rootElement != null && !rootElement.getTagName().equals("jsp:root") && isHtmlElement(rootElement))
			return rootElement;
		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		if(iterator == null)
			return null;
		
		Node node;
		for (; ; ) {
			node = iterator.nextNode();
			if (node == null)
				break;
			if (node.getNodeType() == Node.ELEMENT_NODE)
				if (isHtmlElement(node))
					return (Element) node;
		}
		if(!makeHtmlElement)
			return null;

		// Fragments may get an html element only when complete editing is accepted; otherwise an
		// HTMLCommandException is thrown.
		if(isFragment(document) && !acceptEditingAsComplete())
			throw new HTMLCommandException(ResourceHandler.getString("_EXC_This_document_is_treated_as_fragment_file_so_you_cannot_insert_<html>_tag._7")); //$NON-NLS-1$
			
		Element htmlElement = document.createElement(getHtmlElementName(document));
		
		Node htmlCorrespondedParent = null;
		// For a jsp:root document the html element goes inside jsp:root, so JSP XML syntax keeps a
		// single root element.
		if (rootElement != null && rootElement.getTagName().equals("jsp:root")) {
			htmlCorrespondedParent = rootElement;
		}
		else {
			htmlCorrespondedParent = document;
		}
		htmlCorrespondedParent.appendChild(htmlElement);
		
		boolean isMoved = false;
		
		// The first loop leaves in place the leading run of nodes that may stay outside html and
		// stops at the first one that may not; the second moves that node and all later ones up to
		// the new html into it. E.g. [page directive, whitespace, P, text] keeps the first two
		// outside and moves P and the text.
		node = htmlCorrespondedParent.getFirstChild();
		// This move outside nodes to inside of html element.
		while(node != null) {
			Node nextNode = node.getNextSibling();
			boolean isCheckHtml = false;
			
			if (node.equals(htmlElement))
				break;
			else if(!isMoved && canLocateOutsideHtmlElement(node))
				isCheckHtml = false;
			else {
				break;
			}
			isMoved |= isCheckHtml;
			node = nextNode;
		}
		
		while(node != null) {
			Node nextNode = node.getNextSibling();

			if (node.equals(htmlElement))
				break;
			htmlElement.appendChild(node);

			node = nextNode;
		}
		
		return htmlElement;
	}
	/**
	 * Nodes that may sit before html: whitespace-only text, the listed JSP XML elements,
	 * comment-tag elements without element or non-whitespace text children, and any node that is
	 * neither text nor element. Names are matched case-sensitively.
	 */
	public boolean canLocateOutsideHtmlElement(Node node) {
		short type = node.getNodeType();
		// whitespace-only text may stay outside the html element
		if(type == Node.TEXT_NODE) {
			boolean isEmpty = isEmptyText((Text) node);
			if(!isEmpty) return false;
		} else if (type == Node.ELEMENT_NODE) {
			String name = node.getNodeName();
			if (name.equals("jsp:directive.page")
				|| name.equals("jsp:directive.taglib")
				|| name.equals("jsp:useBean")
				|| name.equals("jsp:declaration")
				|| name.equals("jsp:text")
				|| name.equals("jsp:scriptlet"))
				return true;
			
			// restrict 'hidden' element
			if(node instanceof XMLElement
					&& ((XMLElement)node).isCommentTag()) {
						if(!hasElementOrText((Element) node)) return true;
			}
			return false;
		}
			
		return true;
	}
	
	/**
	 * Nodes that may sit outside the body: anything allowed outside html, plus head children and
	 * the head itself.
	 */
	public boolean canLocateOutsideBodyElement(Node node) {
		return canLocateOutsideHtmlElement(node) || isHeadChildElement(node) || isHeadElement(node);
	}
	
	/**
	 * Reads the content model's "prohibitedAncestors" property and returns its names; null when
	 * the property is unsupported or absent, or yields no names, so callers never see an empty
	 * list.
	 */
	public Vector getIncludedTagNames(Node node) {
		if(node == null)
			return null;

		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		com.ibm.etools.contentmodel.CMElementDeclaration ed = getCMElementDeclaration(node);
		if(ed == null)
			return null;
	
		if(!ed.supports("prohibitedAncestors"))
			return null;
		
		Object prop = ed.getProperty("prohibitedAncestors");
		if(!(prop != null && (prop instanceof com.ibm.etools.contentmodel.CMNamedNodeMap)))
			return null;
				
		CMNamedNodeMap prohibitedAncestors = (com.ibm.etools.contentmodel.CMNamedNodeMap) prop;
		int length = prohibitedAncestors.getLength();
		if (length > 0) {
			Vector nodeNames = null;
			for (int i = 0; i < length; i++){
				com.ibm.etools.contentmodel.CMContent item = (CMContent) prohibitedAncestors.item(i);
				String nodeName = item != null ? item.getNodeName() : null;
				if(nodeName != null) {
					if(nodeNames == null)
						nodeNames = new Vector();
					nodeNames.add(nodeName);
				}
			}
			return nodeNames;
		}
		else
			return null;
	}
	/**
	 * Moves the walker to the next sibling, or to the next sibling of the nearest ancestor that
	 * has one, and returns it; null once the walk leaves the top, so the current node's
	 * descendants are skipped.
	 */
	private Node getNextNode(Node node, DOMTreeWaker walker) {
		if(node == null && walker == null)
			return null;

		if(walker == null) {
			walker = new DOMTreeWaker(node);
		}

		for(;;) {
			Node result = walker.toNext();
			if(result != null)
				return result;
			result = walker.toParent();
			if(result == null)
				return result;
		}
	}
	public Node getNextNode(Node node, boolean ignoreChild) {
		return getNextNode(node, ignoreChild, false);
	}
	/**
	 * Steps forward in document order. Unless children are ignored, it descends from the node, and
	 * from each following node, to the deepest first descendant, or just one level when
	 * notForIgnoredAncestor is set. E.g. for P holding B holding "x", starting at P gives the text
	 * "x", or B with notForIgnoredAncestor; with ignoreChild it gives the next sibling or the next
	 * sibling of an ancestor.
	 */
	public Node getNextNode(Node node, boolean ignoreChild, boolean notForIgnoredAncestor) {
		if(node == null)
			return null;

		DOMTreeWaker walker = new DOMTreeWaker(node);
		Node result = node;
		do {
			
			for(;;) {
				if(ignoreChild)
					break;
				Node firstChild = walker.toFirstChild();
				if(firstChild == null)
					break;
				result = firstChild;
				
				if(notForIgnoredAncestor)
					break ;
			}
			// Returns as soon as the walk has moved off the starting node; otherwise the outer
			// loop advances and descends again.
			if(result != node)
				return result;
			
			result = getNextNode(null, walker);
		} while(result != null);

		return result;
	}
	/**
	 * Steps backward. Unless children are ignored, a node with children first yields its deepest
	 * last descendant; otherwise it gives the previous sibling, or that sibling's deepest last
	 * descendant. With no previous sibling it climbs to the parent and continues from the parent's
	 * previous sibling, so ancestors themselves are never returned.
	 */
	public Node getPreviousNode(Node node, boolean ignoreChild) {
		if(node == null)
			return null;

		boolean passThrough = !ignoreChild;
		DOMTreeWaker walker = new DOMTreeWaker(node);

		Node result = node;
		
		for(;;) {
			if(passThrough && result.hasChildNodes()) {
				while(result.hasChildNodes()) {
					result = walker.toLastChild();
				}
				if(result != null)
					return result;
			}

			result = walker.toPrevious();
			if(result != null) {
				if(!ignoreChild && result.hasChildNodes()) {
					while(result.hasChildNodes()) {
						result = walker.toLastChild();
					}
					if(result != null)
						return result;
				}
				return result;
			}
			result = walker.toParent();
			if(result == null)
				return result;
			// After climbing, the parent's own children are not re-entered; only its previous
			// sibling is examined next.
			passThrough = false;
		}
	}
	/**
	 * Attributes to drop when a cell is copied into a new one; a fresh array is built on each
	 * call.
	 */
	public String[] getRemovedAttributesForNewCell() {
		String[] removeAttributes = {"id"};
		return removeAttributes;
	}
	public String getTableElementName() {
		return "TABLE";
	}
	public String getTbodyElementName() {
		return "TBODY";
	}
	public String getTdElementName() {
		return "TD";
	}
	public String getTrElementName() {
		return "TR";
	}
	/**
	 * Collects the text of a subtree in document order. Text nodes use the model's source value
	 * when they are model text, BR becomes CRLF when replaceEmptyTag is set, and solid or empty
	 * elements add nothing and are not descended into. Other node types add nothing themselves,
	 * but their children are still visited.
	 */
	public String getTextSource(Node scope, boolean replaceEmptyTag) {
		if(scope == null)
			return null;

		String rtnStr = "";
		boolean withChildren = true;
		
		if(scope.getNodeType() == Node.ELEMENT_NODE) {
			if(replaceEmptyTag && scope.getNodeName().equalsIgnoreCase("BR"))
				rtnStr += "\r\n";
			else {
			boolean _withChildren = isSolidElement(scope) || isEmptyNode(scope);
			if (_withChildren)
				withChildren = false;
		}
		} else if(scope.getNodeType() == Node.TEXT_NODE) {
			if(scope instanceof XMLText)
				rtnStr += ((XMLText) scope).getValueSource();
			else
				rtnStr += ((Text) scope).getData();
		}

		if(withChildren) {
			Node child = scope.getFirstChild();
			while (child != null) {
				rtnStr += getTextSource(child, replaceEmptyTag);
				child = child.getNextSibling();
			}
		}
		return rtnStr;
	}
	
	/**
	 * Returns the tag-library declaration wrapped by the element's declaration, or null when the
	 * declaration is missing, unwrapped, or wraps something else; the failed cast is caught to
	 * give null.
	 */
	private TLDElementDeclaration getTLDElementDeclaration(Element element) {

		TLDElementDeclaration tldElementDeclaration = null;
		CMElementDeclaration elementDeclaration = getElementDeclaration(element);
		if (elementDeclaration != null
			&& elementDeclaration instanceof CMNodeWrapper) {
			CMNode _originNode = ((CMNodeWrapper) elementDeclaration).getOriginNode();
			try {
				tldElementDeclaration = (TLDElementDeclaration) _originNode;
			} catch (ClassCastException cce) {
				tldElementDeclaration = null;
			}
			if (tldElementDeclaration != null)
				return tldElementDeclaration;
		}
		return null;
	}
	/**
	 * Delegates element equality to CommandDomUtil.
	 */
	public boolean isEqual(Element node1, Element node2) {
		return CommandDomUtil.getInstance().isEqual(node1, node2);
	}
	/**
	 * Delegates the ancestor test to CommandDomUtil.
	 */
	public boolean isAncestor(Node parent, Node node) {
		return CommandDomUtil.getInstance().isAncestor(parent, node);
	}
	/**
	 * The adapter answers for this class's type and for the EditModelQuery interface type; both
	 * Class objects are loaded by name once and kept in the static fields.
	 */
	public boolean isAdapterForType(Object type) {
		return type
			.equals(
				abstractEditModelQueryClass == null
					? (abstractEditModelQueryClass = class$("com.ibm.etools.webedit.common.internal.commands.utils.AbstractEditModelQuery"))
					: abstractEditModelQueryClass)
			|| type.equals(
				editModelQueryClass == null
					? (editModelQueryClass = class$("com.ibm.etools.webedit.common.commands.utils.EditModelQuery"))
					: editModelQueryClass);

	}
	/**
	 * Alignment applies to the same elements that count as blocks.
	 */
	public boolean isAlignTarget(Node node) {
		return isBlockElement(node);
	}
	/**
	 * Looks up a named attribute in a declaration's attribute map; null when the declaration, map
	 * or entry is missing or the entry is not an attribute declaration.
	 */
	private CMAttributeDeclaration getAttributeDeclaration(CMElementDeclaration elementDeclaration, String attributeName) {
		if(elementDeclaration == null)
			return null;
		CMNamedNodeMap attributes = elementDeclaration.getAttributes();
		if(attributes == null)
			return null;

		CMNode node = attributes.getNamedItem(attributeName);

		if(node != null && (node instanceof CMAttributeDeclaration))
			return (CMAttributeDeclaration) node;
	
		return null;
	}
	
	private CMAttributeDeclaration getAttributeDeclaration(Element element, String attributeName) {
		if(element == null)
			return null;
		CMElementDeclaration elementDeclaration = getCMElementDeclaration(element);
		return getAttributeDeclaration(elementDeclaration, attributeName);
	}
	public boolean isElementAvailable(Element element) {
		return getCMElementDeclaration(element) != null;
	}
	public boolean isAttributeAvailable(Element element, String attribute) {
		return getAttributeDeclaration(element, attribute) != null;
	}
	public boolean isAttributeAvailable(String elementName, String attribute, Document document) {
		return getAttributeDeclaration(getElementDeclaration(elementName, document), attribute) != null;
	}
	/**
	 * A value is valid when the attribute's type is not an enumeration, or when it equals one of
	 * the enumerated values ignoring case; e.g. "CENTER" matches {left, center, right} and "top"
	 * does not. Without a declaration or type the answer is false, and an enumeration with no
	 * values accepts anything.
	 */
	public boolean isAttributeValueAvailable(Element element, String attributeName, String value) {
		CMAttributeDeclaration dec = getAttributeDeclaration(element, attributeName);
		if (dec == null)
			return false;

		boolean available = true;
		try {
			CMDataType type = dec.getAttrType();
			if (type == null)
				return false;

			if (!type.getDataTypeName().equalsIgnoreCase(CMDataType.ENUM)) {
				return available;
			}

			String[] list = type.getEnumeratedValues();
			if (list == null)
				return false;

			for (int i = 0; i < list.length; i++) {
				// Cleared before each comparison, so a NullPointerException from a null value,
				// caught below, returns false rather than true.
				available = false;
				if(value.compareToIgnoreCase(list[i]) == 0)
					return true;
			}
		} catch (NullPointerException e) {
			return available;
		} catch (ClassCastException e) {
			return available;
		}

		return available;
	}
	/**
	 * Same rule as the element form, with the declaration found by element name in the given
	 * document.
	 */
	public boolean isAttributeValueAvailable(String elementName, String attributeName, String value, Document document) {
		CMAttributeDeclaration dec = getAttributeDeclaration(getElementDeclaration(elementName, document), attributeName);
		if (dec == null)
			return false;

		boolean available = true;
		try {
			CMDataType type = dec.getAttrType();
			if (type == null)
				return false;

			if (!type.getDataTypeName().equalsIgnoreCase(CMDataType.ENUM)) {
				return available;
			}

			String[] list = type.getEnumeratedValues();
			if (list == null)
				return false;

			for (int i = 0; i < list.length; i++) {
				available = false;
				if(value.compareToIgnoreCase(list[i]) == 0)
					return true;
			}
		} catch (NullPointerException e) {
			return available;
		} catch (ClassCastException e) {
			return available;
		}

		return available;
	}
	/**
	 * True only for elements whose declaration supports the layoutType property and gives the
	 * "layoutBlock" constant for it.
	 */
	public boolean isBlockElement(Node element) {
		if(element == null)
			return false;
		if (element.getNodeType() != Node.ELEMENT_NODE)
			return false;
		CMElementDeclaration elementDeclaration = getCMElementDeclaration(element);
		if (elementDeclaration != null && elementDeclaration.supports("layoutType"))
			if (elementDeclaration.getProperty("layoutType") == "layoutBlock")
				return true;
		return false;
	}
	/**
	 * Non-element nodes count as breaks here as well as BR itself.
	 */
	public boolean isBr(Node scope) {
		if(scope == null)
			return false;
		if (scope.getNodeType() != Node.ELEMENT_NODE)
			return true;
		return scope.getNodeName().equalsIgnoreCase("BR");
	}
	public boolean isCellElement(Element element) {
		if (element != null
		 && (element.getNodeName().equalsIgnoreCase("TD")
		 || element.getNodeName().equalsIgnoreCase("TH")))
		 	return true;

		return false;
	}
	/**
	 * Always false in this class, which also makes the OBJECT check in loveBody return false.
	 */
	public boolean isDtc(Node node) {
		return false;
	}
	/**
	 * Any non-null node counts as editable.
	 */
	public boolean isEditable(Node node) {
		if(node == null) {
			return false;
		}
		return true;
		
	}
	/**
	 * True when the child element's name, ignoring case, appears among the names
	 * getIncludedTagNames gives for the node; non-element children never match.
	 */
	public boolean isIncluded(Node node, Node child) {
		if(child == null)
			return false;
		String nodeName = null;
		if(child.getNodeType() == Node.ELEMENT_NODE)
			nodeName = child.getNodeName();
		if(nodeName == null || nodeName.length() == 0)
			return false;

		Vector includedNames = getIncludedTagNames(node);
		if(includedNames == null)
			return false;

		for (int i = 0; i < includedNames.size(); i++) {
			String name = (String) includedNames.get(i);
			if(name.equalsIgnoreCase(nodeName))
				return true;
		}
		return false;
	}
	/**
	 * An element is an empty block when it has no children or only whitespace-only text; any
	 * element, comment or other node makes it non-empty.
	 */
	public boolean isEmptyBlock(Element element) {
		if(element == null)
			return false;

		if (!element.hasChildNodes())
			return true;
			
		Node child = element.getFirstChild();
		while (child != null)	{
			if (child.getNodeType() == Node.ELEMENT_NODE)
				return false;
			if (child.getNodeType() != Node.TEXT_NODE)
				return false;
			if (!isEmptyText((Text) child))
				return false;
		
			child = child.getNextSibling();
		}

		return true;
	}
	/**
	 * Empty means the node cannot hold element content. Documents are never empty and other
	 * non-elements always are. Undeclared comment tags are empty unless containers, and other
	 * undeclared elements by their actual children. Declared elements follow their content type:
	 * ANY is not empty, EMPTY and PCDATA are, and otherwise the element is empty only when no
	 * child element is allowed.
	 */
	public boolean isEmptyNode(Node node) {
		if(node == null)
			return false;
		if(node instanceof Document)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;
		com.ibm.etools.contentmodel.CMElementDeclaration ed = getCMElementDeclaration(node);
		if(ed == null) {
			if(node instanceof XMLElement && ((XMLElement) node).isCommentTag())
				return !((XMLElement) node).isContainer();
			else {
			if (node.getChildNodes().getLength() > 0)
				return false;
			else
				return true;
		}
		}
		int contentType = ed.getContentType();
		if (contentType == com.ibm.etools.contentmodel.CMElementDeclaration.ANY)
			return false;
		else if (contentType == com.ibm.etools.contentmodel.CMElementDeclaration.EMPTY)
			return true;
		else if (contentType == com.ibm.etools.contentmodel.CMElementDeclaration.PCDATA)
			return true;
		List nodeList = getAvailableChildNodes(ed);
		if (nodeList == null || nodeList.size() == 0)
			return true;
		else
			return false;
	}
	/**
	 * Whitespace here means only tab, line feed, form feed, carriage return and space, so a
	 * no-break space counts as content; an empty string counts as whitespace.
	 */
	public boolean isEmptyText(Text node) {
		if(node == null)
			return false;

		String value = node.getData();
		int length = value.length();
		if (length == 0)
			return true;
		for(int index = 0; index < value.length(); index++) {
			char ch = value.charAt(index);
			switch(ch) {
				// usual space
				case '\t':
				case '\n':
				case '\f':
				case '\r':
				case ' ': 
					continue;
				default:
					return false;
			}
		}

		return true;
	}
	/**
	 * True when the child element's name, ignoring case, is among the names the node excludes;
	 * e.g. an INPUT child of a BUTTON.
	 */
	public boolean isExcluded(Node node, Node child) {
		if(child == null)
			return false;
		String nodeName = null;
		if(child.getNodeType() == Node.ELEMENT_NODE)
			nodeName = child.getNodeName();
		if(nodeName == null || nodeName.length() == 0)
			return false;

		Vector prohibitedAncestors = getExcludedTagNames(node);
		if(prohibitedAncestors == null)
			return false;

		for (int i = 0; i < prohibitedAncestors.size(); i++) {
			String name = (String) prohibitedAncestors.get(i);
			if(name.equalsIgnoreCase(nodeName))
				return true;
		}
		return false;
	}
	/**
	 * Looks the node's declaration up and applies the declaration test below.
	 */
	private boolean isJsp(Node node) {
		return isJsp(getCMElementDeclaration(node));
	}
	/**
	 * A declaration counts as JSP only when its "isJSP" property is Boolean true.
	 */
	private boolean isJsp(CMElementDeclaration elementDeclaration) {
		if(elementDeclaration == null)
			return false;

		Object object = elementDeclaration.getProperty("isJSP");
		if(object instanceof Boolean && ((Boolean) object).booleanValue())
			return true;

		return false;
	}
	/**
	 * A declaration counts as server-side include only when its "isSSI" property is Boolean true.
	 */
	private boolean isSsi(CMElementDeclaration elementDeclaration) {
		if(elementDeclaration == null)
			return false;

		Object object = elementDeclaration.getProperty("isSSI");
		if(object instanceof Boolean && ((Boolean) object).booleanValue())
			return true;

		return false;
	}
	/**
	 * Only HR counts as a line element, and only when its declaration gives block layout.
	 */
	public boolean isLineElement(Node element) {
		if(element == null || element.getNodeType() != Node.ELEMENT_NODE)
			return false;
		
		CMElementDeclaration elementDeclaration = getCMElementDeclaration(element);
		if (elementDeclaration != null && elementDeclaration.supports("layoutType"))
			if (elementDeclaration.getProperty("layoutType") == "layoutBlock")
				if(element.getNodeName().equalsIgnoreCase("HR"))
					return true;
		return false;
	}
	/**
	 * Logical elements are transparent wrappers: non-empty tag-library tags and comment-tag
	 * elements; canContain and isSplitableNode climb past them to the real parent.
	 */
	public boolean isLogicalElement(Node node) {
		if(node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		
		TLDElementDeclaration tempTLDElementDeclaration = getTLDElementDeclaration((Element) node);
		if (tempTLDElementDeclaration != null) {
			if (isEmptyNode(node))
				return false;
			else
				return true;
		}
		if(node instanceof XMLElement && ((XMLElement) node).isCommentTag()) return true;
		return false;
	}
	/**
	 * Heading, paragraph, address, blockquote and PRE elements count as paragraphs.
	 */
	public boolean isParagraph(Element element) {
		if (element == null)
			return false;
		if (element.getNodeName().equalsIgnoreCase("H1")
			|| element.getNodeName().equalsIgnoreCase("H2")
			|| element.getNodeName().equalsIgnoreCase("H3")
			|| element.getNodeName().equalsIgnoreCase("H4")
			|| element.getNodeName().equalsIgnoreCase("H5")
			|| element.getNodeName().equalsIgnoreCase("H6")
			|| element.getNodeName().equalsIgnoreCase("P")
			|| element.getNodeName().equalsIgnoreCase("ADDRESS")
			|| element.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))
			return true;
		else if (element.getNodeName().equalsIgnoreCase("PRE"))
			return true;
		return false;
		
	}
	/**
	 * Only PRE and TEXTAREA keep their text as typed.
	 */
	public boolean isPlainElement(Element element) {
		if (element == null)
			return false;
		if (element.getNodeName().equalsIgnoreCase("PRE"))
			return true;
		if (element.getNodeName().equalsIgnoreCase("TEXTAREA"))
			return true;
		return false;
	}
	/**
	 * Solid elements are handled as single objects: those whose declaration gives the
	 * "layoutObject" layout, plus jsp:useBean and jsp:declaration.
	 */
	public boolean isSolidElement(Node node) {
		if(node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		CMElementDeclaration elementDeclaration = getCMElementDeclaration(node);
		if (elementDeclaration != null
			&& elementDeclaration.supports("layoutType"))
			if (elementDeclaration.getProperty("layoutType") == "layoutObject")
				return true;
		String localName = node.getNodeName();
		if(localName != null) {
			if (localName.equalsIgnoreCase("jsp:useBean"))
				return true;
			if (localName.equalsIgnoreCase("jsp:declaration"))
				return true;
		}
		return false;
	}
	/**
	 * Decides whether a split may cut through the node, after climbing past logical wrappers. Text
	 * splits; solid, empty and undeclared elements do not, except comment-tag containers; body,
	 * html, CAPTION, TH, TD, DIV and CENTER do not; other declared elements do.
	 */
	public boolean isSplitableNode(Node node) {
		Node current = node;
		while(current != null && isLogicalElement(current))
			current = current.getParentNode();
		node = current;
		if(node == null)
			return false;
		if (!isEditable(node))
			return false;
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE :
				if (isSolidElement(node))
					return false;
				if (isEmptyNode(node))
					return false; // Don't need to split


				if(getCMElementDeclaration(node) == null) {
					XMLElement hiddenElement = (XMLElement) node;
					if(hiddenElement.isCommentTag())
						return hiddenElement.isContainer();
					else if(hiddenElement.isJSPTag())
						// <%@ ... %>
						return false;
					else if(hiddenElement.isJSPTag() && !hiddenElement.isCommentTag() && hiddenElement.isContainer())
						// <%= ... %>
						return false;
					else
						// unregistered tag
						return false;
				}

				if (isBodyElement(node)
					|| isHtmlElement(node)
					|| node.getNodeName().equalsIgnoreCase("CAPTION")
					|| node.getNodeName().equalsIgnoreCase("TH")
					|| node.getNodeName().equalsIgnoreCase("TD")
					|| node.getNodeName().equalsIgnoreCase("DIV")
					|| node.getNodeName().equalsIgnoreCase("CENTER")
					)
					return false;
				else
					return true;
			case Node.TEXT_NODE :
				return true;
			default :
				return false;
		}
	}
	/**
	 * Table cells are TD and TH, matched case-insensitively.
	 */
	public boolean isTableCell(Element element) {
		if(element == null)
			return false;
		String name = element.getNodeName();
		return name.equalsIgnoreCase("TD") || name.equalsIgnoreCase("TH");
	}
	/**
	 * Matches TABLE case-insensitively.
	 */
	public boolean isTableElement(Element element) {
		if(element == null)
			return false;
			
		return element.getNodeName().equalsIgnoreCase("TABLE");
	}
	/**
	 * Row groups are TBODY, TFOOT and THEAD.
	 */
	public boolean isTableRowGroupElement(Element element) {
		if (element != null
		&& (element.getNodeName().equalsIgnoreCase("TBODY")
		|| element.getNodeName().equalsIgnoreCase("TFOOT")
		|| element.getNodeName().equalsIgnoreCase("THEAD")))
			return true;

		return false;
	}
	/**
	 * Inline formatting elements: font-style, phrase, size and SPAN elements.
	 */
	public boolean isTextAttribute(Element element) {
		if(element == null)
			return false;

		if(element.getNodeName().equalsIgnoreCase("B")
			|| element.getNodeName().equalsIgnoreCase("I")
			|| element.getNodeName().equalsIgnoreCase("U")
			|| element.getNodeName().equalsIgnoreCase("S")
			|| element.getNodeName().equalsIgnoreCase("TT")
			|| element.getNodeName().equalsIgnoreCase("STRIKE")
			|| element.getNodeName().equalsIgnoreCase("BLINK")
			|| element.getNodeName().equalsIgnoreCase("SUB")
			|| element.getNodeName().equalsIgnoreCase("SUP")
			|| element.getNodeName().equalsIgnoreCase("FONT")
			)
			return true;
			
		else if (element.getNodeName().equalsIgnoreCase("EM")
				|| element.getNodeName().equalsIgnoreCase("CODE")
				| element.getNodeName().equalsIgnoreCase("SAMP")
				| element.getNodeName().equalsIgnoreCase("KBD")
				| element.getNodeName().equalsIgnoreCase("VAR")
				| element.getNodeName().equalsIgnoreCase("DFN")
				| element.getNodeName().equalsIgnoreCase("CITE")
				| element.getNodeName().equalsIgnoreCase("STRONG")
				)
			return true;
		else if (element.getNodeName().equalsIgnoreCase("BIG")
				|| element.getNodeName().equalsIgnoreCase("SMALL"))
			return true;
		else if (element.getNodeName().equalsIgnoreCase("SPAN"))
			return true;

		return false;
	}
	/**
	 * Matches TR case-insensitively.
	 */
	public boolean isTrElement(Element element) {
		if(element == null)
			return false;
		
		return element.getNodeName().equalsIgnoreCase("TR");
	}

	/**
	 * Non-elements are viewable; elements are hidden only when their declaration gives the
	 * "layoutHidden" layout.
	 */
	public boolean isViewable(Node node) {
		if(node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;
		CMElementDeclaration elementDeclaration = getCMElementDeclaration(node);
		if (elementDeclaration != null && elementDeclaration.supports("layoutType"))
			if (elementDeclaration.getProperty("layoutType") == "layoutHidden")
				return false;
		return true;
	}
	/**
	 * Returns true for null, comments, unknown node types, whitespace-only text, comment-tag
	 * containers, undeclared elements, JSP, SSI and tag-library elements, SCRIPT and MAP;
	 * non-whitespace text and all other declared elements give false.
	 */
	public boolean loveBody(Node node) {
		if(node == null)
			return true;
		switch(node.getNodeType()) {
			case Node.ELEMENT_NODE :
			{
				XMLElement element = node instanceof XMLElement ? (XMLElement) node : null;
				if(element != null && element.isCommentTag() && element.isContainer())
					return true;
				CMElementDeclaration elementDeclaration = getCMElementDeclaration(node);
				if(elementDeclaration == null)
					return true;
				if (isJsp(elementDeclaration) || isSsi(elementDeclaration))
					return true;
				// TLD tag
				if(elementDeclaration instanceof TLDElementDeclaration)
					return true;
				if (node.getNodeName().equalsIgnoreCase("SCRIPT") || node.getNodeName().equalsIgnoreCase("MAP"))
					return true;
				if (node.getNodeName().equalsIgnoreCase("OBJECT") && isDtc(node))
					return false;
				return false;
			}
			case Node.TEXT_NODE :
			{
				boolean isWhitespace = isEmptyText((Text) node);
				if (isWhitespace)
					return true;
				return false;
			}
			case Node.COMMENT_NODE :
				return true;
			default:
				// Unknown case
				return true;
		}
	}
	/**
	 * Clears the cached fragment verdict and context when the children of the document, of a
	 * comment tag, or of jsp:root change, so the next query recomputes them. For document and
	 * comment-tag changes it also requests the EditModelQuery adapter from any jsp:root or
	 * comment-tag element among the old and new values. The complete-editing flag is not cleared.
	 */
	public void notifyChanged(
		INodeNotifier notifier,
		int eventType,
		Object changedFeature,
		Object oldValue,
		Object newValue,
		int pos) {

		if(notifier instanceof Document) {
			isFragment = null;
			fragmentContext = null;
			addAdapterIfNecessary(oldValue);
			addAdapterIfNecessary(newValue);
		} else if(notifier instanceof XMLElement && ((XMLElement) notifier).isCommentTag()) {
			isFragment = null;
			fragmentContext = null;
			addAdapterIfNecessary(oldValue);
			addAdapterIfNecessary(newValue);
		} else if(notifier instanceof Element && ((Element) notifier).getNodeName().equals("jsp:root")) {
			isFragment = null;
			fragmentContext = null;
		}
	}
	/**
	 * Requests the EditModelQuery-type adapter from jsp:root and comment-tag elements; other
	 * values are ignored.
	 */
	private void addAdapterIfNecessary(Object node) {
		if(node instanceof Element) {
			Element element = (Element) node;
			if(element.getNodeName().equals("jsp:root") || ((XMLElement) node).isCommentTag())
				((INodeNotifier) node).getAdapterFor(
					editModelQueryClass == null
						? (editModelQueryClass = class$("com.ibm.etools.webedit.common.commands.utils.EditModelQuery"))
						: editModelQueryClass);
		}
	}
	/**
	 * Always true in this class.
	 */
	public boolean shouldAdaptParagraph(Node node) {
		return true;
	}
	/**
	 * Nodes to copy whole: solid, empty, JSP, comments, comment tags and non-global XML elements.
	 * Since every non-element counts as empty, text nodes are copied too.
	 */
	public boolean shouldCopy(Node node) {
		
		if(node == null)
			return false;
		
		if(isSolidElement(node))
			return true;
	
		if(isEmptyNode(node))
			return true;

		if(isJsp(node))
			return true;

		if(node.getNodeType() == Node.COMMENT_NODE)
			return true;
					
		if(node instanceof XMLElement) {
			XMLElement xmlNode = (XMLElement) node;
			if(xmlNode.isCommentTag() || !xmlNode.isGlobalTag())
				return true;
		}

			return false;
	}
	/**
	 * Returns the node itself or the first sibling in the chosen direction that is not
	 * whitespace-only text, or null when only such text remains.
	 */
	public Node skipEmptyText(Node node, boolean reverse) {

		while(node != null) {
			if (node.getNodeType() != Node.TEXT_NODE)
				return node;
			if(!isEmptyText((Text) node))
				return node;
			node = reverse ? node.getPreviousSibling() : node.getNextSibling();
		}
		return null;
	}
	/**
	 * Finds an adjacent element named in names, starting at the node itself when notFound is true
	 * and at its sibling otherwise. Whitespace-only text is skipped, but the first element met
	 * decides: e.g. with {"TD", "TH"}, a TD after whitespace is returned while a SPAN gives null.
	 * Any other node also gives null.
	 */
	public Element getSibling(Node node, String[] names, boolean reverse, boolean notFound) {
		node = notFound ? node : reverse ? node.getPreviousSibling() : node.getNextSibling();
		while(node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				for (int i = 0; i < names.length; i++) {
					if (node.getNodeName().equalsIgnoreCase(names[i]))
						return (Element) node;
				}
				return null;
			}
			if (node.getNodeType() != Node.TEXT_NODE || !isEmptyText((Text) node))
				return null;
			node = reverse ? node.getPreviousSibling() : node.getNextSibling();
		}
		return null;
	}
	/**
	 * With no document there is nothing to scan, so this returns the default render element name.
	 */
	public String getBodyElementName() {
		return getBodyElementName(null);
	}
	/**
	 * Returns the name the document actually uses for its body, e.g. "portalhtml:body", so that
	 * created elements match it; otherwise the default name.
	 */
	public String getBodyElementName(Document current) {
		
		if(current instanceof DocumentTraversal) {
		DocumentTraversal traversal = (DocumentTraversal) current;
		NodeIterator iterator = traversal.createNodeIterator(current, NodeFilter.SHOW_ELEMENT, null, false);
		
		Node node;
		for (node = iterator.nextNode(); node != null; node = iterator.nextNode()) {
			if (isBodyElement(node))
				return node.getNodeName();
		}
	}
		return getDefaultRenderElementName();
	}
	
	/**
	 * Default body name used by isBodyElement and getBodyElementName; a subclass may return
	 * another name.
	 */
	protected String getDefaultRenderElementName() {
		return "BODY";
	}

	/**
	 * Body-like elements are those named like the default render element, or mapped custom tags
	 * whose local name matches it, e.g. "portalhtml:body".
	 */
	protected boolean isBodyElement(Node element) {
		if (element != null && element.getNodeType() == Node.ELEMENT_NODE) {
			String name = getDefaultRenderElementName();
			if (element.getNodeName().equalsIgnoreCase(name))
				return true;
			if (element.getLocalName().equalsIgnoreCase(name) && MAPPED_CUSTOM_TAGS.get(element.getNodeName().toLowerCase(Locale.US)) != null)
				return true;
		}
		return false;
	}
	/**
	 * Returns the name of the first head-like element in document order, or "HEAD".
	 */
	public String getHeadElementName(Document document) {
		
		if(document instanceof DocumentTraversal) {
		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		
		for (Node node = iterator.nextNode(); node != null; node = iterator.nextNode()) {
			if (isHeadElement(node))
				return node.getNodeName();
			}
		}
		return "HEAD";
	}
	
	/**
	 * Static tags are global-tag elements with a content-model declaration; they stop the head
	 * scans in getHeadElement and getHeadCorrespondentRange.
	 */
	protected boolean isStaticTag(Node node) {
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			XMLElement element = ((XMLElement) node);
			return element.isGlobalTag() && getElementDeclaration(element) != null;
		}
		return false;
	}
	
	/**
	 * Head-like elements are named HEAD, or are mapped custom tags whose local name is HEAD.
	 */
	protected boolean isHeadElement(Node element) {
		if (element != null && element.getNodeType() == Node.ELEMENT_NODE) {
			if (element.getNodeName().equalsIgnoreCase("HEAD"))
				return true; //$NON-NLS-1$
			if (element.getLocalName().equalsIgnoreCase("HEAD") && MAPPED_CUSTOM_TAGS.get(element.getNodeName().toLowerCase(Locale.US)) != null)
				return true;
		}
		return false;
	}
	
	/**
	 * The head child names recognised are META, TITLE, LINK, STYLE, BASE and ISINDEX; SCRIPT is
	 * not among them.
	 */
	protected boolean isHeadChildElement(Node element) {
		if (element != null && element.getNodeType() == Node.ELEMENT_NODE) {
			if (element.getNodeName().equalsIgnoreCase("META"))
				return true; //$NON-NLS-1$
			if (element.getNodeName().equalsIgnoreCase("TITLE"))
				return true; //$NON-NLS-1$
			if (element.getNodeName().equalsIgnoreCase("LINK"))
				return true; //$NON-NLS-1$
			if (element.getNodeName().equalsIgnoreCase("STYLE"))
				return true; //$NON-NLS-1$
			if (element.getNodeName().equalsIgnoreCase("BASE"))
				return true; //$NON-NLS-1$
			if (element.getNodeName().equalsIgnoreCase("ISINDEX"))
				return true; //$NON-NLS-1$
		}
		return false;
	}
	
	/**
	 * Returns the name of the first html-like element in document order, or the default root
	 * element name.
	 */
	public String getHtmlElementName(Document document) {
		
		if(document instanceof DocumentTraversal) {
		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		
		for (Node node = iterator.nextNode(); node != null; node = iterator.nextNode()) {
			if (isHtmlElement(node))
				return node.getNodeName();
		}
	}
		
		return getDefaultRootElementName();
	}
	
	/**
	 * Default root name used by isHtmlElement and getHtmlElementName; a subclass may return
	 * another name.
	 */
	protected String getDefaultRootElementName() {
		return "HTML";
	}
	
	/**
	 * Html-like elements are named like the default root element, or are mapped custom tags whose
	 * local name matches it, e.g. "portalhtml:html".
	 */
	protected boolean isHtmlElement(Node element) {
		if (element != null && element.getNodeType() == Node.ELEMENT_NODE) {
			String name = getDefaultRootElementName();
			if (element.getNodeName().equalsIgnoreCase(name))
				return true;
			if (element.getLocalName().equalsIgnoreCase(name) && MAPPED_CUSTOM_TAGS.get(element.getNodeName().toLowerCase(Locale.US)) != null)
				return true;
		}
		return false;
	}
	
	/**
	 * Every name, null included, is reported as an entity except "euro".
	 */
	public boolean existsAsEntity(String name) {
		if ("euro".equals(name))
			return false; //$NON-NLS-1$
		return true;
	}

	/**
	 * Lists render roots. A body-context fragment gives the document itself and a head-context
	 * fragment an empty list; otherwise all body-like elements in document order, or, when there
	 * are none, the start container of a non-empty render-root range, which may be a text node.
	 */
	public NodeList collectRenderRoots(Document document) {
		if(document == null)
			return NULL_NODELIST;
		if(isFragment(document)) {
			String context = getFragmentContext(document);
			if(!"editingContextBody".equals(context))
				return NULL_NODELIST;
			else {
				return new SingleNodeList(document); // When document node, it might be JSPFragmentDocument.
			}
		}
		
		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		Node node = null;
		
		MyNodeList collected = new MyNodeList();
		while((node = iterator.nextNode()) != null) {
			if(isBodyElement(node))
				collected.add(node);
		}
		if(collected.size() <= 0) {
			Range renderRoot = getRenderRootRange(document);
			if(renderRoot != null && !renderRoot.getCollapsed()) {
					collected.add(renderRoot.getStartContainer()); // might be text.
			}
		}
		return collected;
	}
	
	/**
	 * Fragment verdict, cached per instance: detectors are asked in registry order, where 0 means
	 * a complete document, 2 a fragment, 3 stops asking, and any other code passes to the next
	 * detector. Without a verdict the HTML tag scan decides. The cached value answers every later
	 * call, whatever document is passed, until notifyChanged clears it.
	 */
	public boolean isFragment(Document document) {
		if(isFragment == null) {
			IFragmentDetector[] detectors = FragmentDetectorRegistry.getInstance().getDetectors();
			short result = 0;
			if(detectors != null && detectors.length > 0) {
				for(int i = 0; i < detectors.length; i++) {
					result = detectors[i].detectFragment(document);
					if(result == 0) {
						/* treated as document */
						isFragment = Boolean.FALSE;
						break;
					} else if(result == 2) {
						isFragment = Boolean.TRUE;
						break;
					} else if(result == 3) {
						/* stop asking the remaining detectors */
						break;
					}
				}
			}
			if(isFragment == null) {
				/* not guessed */
				isFragment = isFragmentDetectWithHTMLTags(document, true) ? Boolean.TRUE : Boolean.FALSE;
			}
		}
		return isFragment;
	}

	/**
	 * A document is a fragment when it has no html, head or body element and no head child; with
	 * linkNodeDetection a LINK directly under the document does not count. E.g. a top-level LINK
	 * and a P give a fragment, while a TITLE anywhere does not.
	 */
	private boolean isFragmentDetectWithHTMLTags(Document document, boolean linkNodeDetection) {
		DocumentTraversal traversal = (DocumentTraversal) document;
		NodeIterator iterator = traversal.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
		
		for (Node node = iterator.nextNode(); node != null; node = iterator.nextNode()) {
			if (isHtmlElement(node))
				return false;
			else if (isHeadChildElement(node))
				{
			/* a LINK directly under the document does not make it a complete document */
				if (!linkNodeDetection || node.getParentNode().getNodeType() != Node.DOCUMENT_NODE || !node.getNodeName().equalsIgnoreCase("LINK"))
					return false;
		} else if (isHeadElement(node))
				return false;
			else if (isBodyElement(node))
				return false;
		}
			
		return true;
	}

	/**
	 * A fragment that has a LINK among the document's own children; getHeadCorrespondentRange
	 * scans these for head material instead of treating them as a whole context.
	 */
	private boolean isQuasiFragment(Document document) {
		if(!isFragment(document))
			return false;
		for(Node node = document.getFirstChild(); node != null; node = node.getNextSibling()) {
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("LINK"))
				return true;
		}
		return false;
	}

	/**
	 * Body-like elements are render roots. In a fragment only the document node is one, and only
	 * in body context. Otherwise, when not strict and no body element exists, the end container of
	 * the render-root range is one.
	 */
	public boolean isRenderRoot(Node node, boolean strict) {
		if(node == null)
			return false;
		if (isBodyElement(node))
			return true;

		if (isFragment(getSafeDocument(node))) {
			String context = getFragmentContext(getSafeDocument(node));
			if(!"editingContextBody".equals(context))
				return false;
			else {
				short type = node.getNodeType();
				return type == Node.DOCUMENT_NODE; // When document node, it might be JSPFragmentDocument.
			}
		}
		
		if(!strict && getBodyElement(getSafeDocument(node), false) == null) {
			Range range = getRenderRootRange(getSafeDocument(node));
			if(range != null) {
				return node == range.getEndContainer();
			}
		}
		return false;
	}

	public boolean isRenderRoot(Node node) {
		return isRenderRoot(node, false);
	}

	public boolean isHeadCorrespondent(Node node) {
		return isHeadCorrespondent(node, false);
	}
		
	/**
	 * Head elements are head correspondents. In a fragment only the document node is one, and only
	 * in head context. Without a head element, the end container of the head range is one when not
	 * strict. When the head does not accept child edits, comment tags inside it are also accepted
	 * when not strict.
	 */
	public boolean isHeadCorrespondent(Node node, boolean strict) {
		if(node == null)
			return false;
		if (isHeadElement(node))
			return true;
		else {
			Element head = getHeadElement(getSafeDocument(node), false);
			if (isFragment(getSafeDocument(node))) {
				String context = getFragmentContext(getSafeDocument(node));
				if(!"editingContextHead".equals(context))
					return false;
				else {
					short type = node.getNodeType();
					return type == Node.DOCUMENT_NODE; // When document node, it might be JSPFragmentDocument.
				}
			} else {
			if(!strict && head == null) {
				Range range = getHeadCorrespondentRange(getSafeDocument(node));
				if(range != null)
					return node == range.getEndContainer();
				return false;
				}
				if(!strict && !ReadOnlySupport.isChildEditable(head)) {
					// Walks up from the comment tag, so one nested at any depth under the head
					// qualifies.
					if(node.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) node).isCommentTag()) {
						Node parent = node;
						while(parent != null) {
							if(head == parent)
								return true;
							parent = parent.getParentNode();
						}
					}
				}
				return false;
		}
		}
	}
	
	/**
	 * Range covering the head material. A non-quasi fragment gives the whole document in head
	 * context and null otherwise. A head element gives its contents. Otherwise the html
	 * correspondent is scanned for the first and last head children before any static tag or
	 * non-whitespace text; e.g. html children [whitespace, META, TITLE, P] give the range from
	 * index 1 to index 3.
	 */
	public Range getHeadCorrespondentRange(Document scope) 
	{
		if(scope == null)
			return null;
		
		if(isFragment(scope)) {
			if(isQuasiFragment(scope)) {
				// continue;
			} else {
			String context = getFragmentContext(scope);
			if(!"editingContextHead".equals(context)) {
					return null;
			} else {
					Range result = ((DocumentRange) scope).createRange();
					result.setStart(scope, 0);
					result.setEnd(scope, scope.getChildNodes().getLength());
					return result;
				}
			}
		}
	
		Range result = null;
		Element headElement = getHeadElement(scope, false);
		
		if(headElement != null) {
			result = ((DocumentRange) scope).createRange();
			result.setStart(headElement, 0);
			result.setEnd(headElement, headElement.getChildNodes().getLength());
			return result;
		}
		
		Node htmlCorrespondent = getHtmlCorrespondentNode(scope, false);
		
		Node head = null;
		Node tail = null;
		
		// Depth-first walk: head children are recorded without descent, static tags and
		// non-whitespace text end the scan, and other nodes with children are entered so head
		// material inside wrappers is found.
		Node cursor = htmlCorrespondent.getFirstChild();
		while(cursor != null) {
			if(isHeadChildElement(cursor)) {
				if(head == null)
					head = cursor;
				tail = cursor;
			} else if (isStaticTag(cursor))
				break;
			else if(cursor.getNodeType() == Node.TEXT_NODE && !isEmptyText((Text) cursor))
				break;
			// Move down
			else if(cursor.hasChildNodes()) {
				cursor = cursor.getFirstChild();
				continue;
			}
			
			// Moves to the next sibling, climbing through parents when a branch is done; reaching
			// the html correspondent ends the walk.
			Node next = null;
			while(cursor != null) {
				next = cursor.getNextSibling();
				// Next
				if(next != null) {
					cursor = next;
					break;
				}
				
				cursor = cursor.getParentNode();
				if(cursor == htmlCorrespondent)
					cursor = null;
			}
		}
		if(tail != null) {
			result = ((DocumentRange) scope).createRange();
			// The start and end may lie in different parents when head children sit inside
			// different wrappers.
			result.setStart(head.getParentNode(), getChildIndex(head));
			result.setEnd(tail.getParentNode(), getChildIndex(tail) + 1);
			return result;
		}
		
		return null;
	}

	/**
	 * True when the node or any descendant must be rendered: a global-tag element not allowed
	 * outside the body, or non-whitespace text other than a jsp:scriptlet's own text.
	 */
	private boolean mustRender(Node node) {
		 
		if(node == null)
			return false;
			
		for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if(mustRender(child))
				return true;
		}
		
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			if(((XMLElement) node).isGlobalTag()) {
				boolean canLocate = canLocateOutsideBodyElement(node);
				if(!canLocate)
					return true;
			}
		} else if(node.getNodeType() == Node.TEXT_NODE) {
			if(!isEmptyText((Text) node)) {
				return node.getParentNode() == null || !node.getParentNode().getNodeName().equals("jsp:scriptlet");
			}
		}
		
		return false;
	}

	/**
	 * Caret for the start of rendered content: the index of the first child not allowed outside
	 * the body. A later child that may sit outside the body but not outside html, such as a head
	 * child, resets the candidate. The scan ends at the first child that must render, and with no
	 * candidate the end of the scope is used.
	 */
	private Range getFirstRenderCaretLocation(Node scope) 
	{		
		Range result;
		
		int index = -1;
		for(int i = 0, length = scope.getChildNodes().getLength(); i < length; i++) {
			Node child = scope.getChildNodes().item(i);
			boolean isToLocateCaret = canLocateOutsideBodyElement(child);
			if(!isToLocateCaret) {
				// Keeps the earliest such child, so leading non-rendering material that still
				// belongs to the body is included.
				if(index < 0)
					index = i;
				boolean canSeparate = mustRender(child);
				if(canSeparate)
				break;
			} else {
				boolean mustOutsideHtmlElement = !canLocateOutsideHtmlElement(child);
				if(mustOutsideHtmlElement)
					index = -1;
			}
		}
		Document document = getSafeDocument(scope);
		result = ((DocumentRange) document).createRange();
		if(index < 0)
			return getLastRenderCaretLocation(scope);
		result.setStart(scope, index);
		result.collapse(true);
		return result;
	}

	/**
	 * Always returns a caret collapsed at the end of the scope, after every child including
	 * trailing whitespace text.
	 */
	private Range getLastRenderCaretLocation(Node scope) 
	{
		int i;
		for(i = scope.getChildNodes().getLength() - 1; i >= 0; i--) {
			Node child = scope.getChildNodes().item(i);
			if(child != null && child.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) child))
				continue;
			break;
		}
		
		Range result = ((DocumentRange) getSafeDocument(scope)).createRange();
		result.setEnd(scope, scope.getChildNodes().getLength()); // Return all empty text.
		result.collapse(false);
		return result;
	}

	/**
	 * Range covering body content. A body-context fragment runs from the first render caret to its
	 * end and a head-context fragment gives null. Otherwise it is the body contents, or everything
	 * after the head element or head range to the end of the enclosing container, or the html
	 * correspondent or document from first caret to end.
	 */
	public Range getRenderRootRange(Document document) 
	{
		if(document == null)
			return null;
	
		if(isFragment(document)) {
			String context = getFragmentContext(document);
			if(!"editingContextBody".equals(context))
				return null;
			else {
				Range result = ((DocumentRange) document).createRange();
				Range start = getFirstRenderCaretLocation(document);
				result.setStart(start.getStartContainer(), start.getStartOffset());
				Range end = getLastRenderCaretLocation(document);
				result.setEnd(end.getEndContainer(), end.getEndOffset()); // Return all empty text.
				return result;
			}
		}
		
		Node htmlCorrespondent;
		Range result = null;
		Element bodyElement = getBodyElement(document, false);
	
		if(bodyElement != null) {
			result = ((DocumentRange) document).createRange();
			result.setStart(bodyElement, 0);
			result.setEnd(bodyElement, bodyElement.getChildNodes().getLength());
			return result;
		}
		
		Node headCorrespondent = getHeadCorrespondentNode(document, false);
		htmlCorrespondent = getHtmlCorrespondentNode(document, false);
		Range headRange;
		
		Node start = null;
		Node end = null;
		
		// With a real head, the start is the first non-whitespace node after it, climbing to
		// ancestors' next siblings up to html; e.g. html children [HEAD, whitespace, P,
		// whitespace] give P at index 2 up to html's end at 4.
		if(headCorrespondent != null && isHeadElement(headCorrespondent)) {
			result = ((DocumentRange) document).createRange();
			start = headCorrespondent.getNextSibling();
			Node anchor = headCorrespondent.getParentNode();
			while(anchor != null && anchor != document  && anchor != htmlCorrespondent && start == null) {
				start = anchor.getNextSibling();
				anchor = anchor.getParentNode();
			}
			while(start != null && start.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) start))
				start = start.getNextSibling();
			end = anchor;
			// When nothing follows the head, the range is collapsed at the end of the container.
			if(start == null) {
				result.setEnd(end, end.getChildNodes().getLength());
				result.collapse(false);
			} else {
			result.setStart(start.getParentNode(), getChildIndex(start));
			result.setEnd(end, end.getChildNodes().getLength());
			}
			return result;
		} else if(headCorrespondent != null && (headRange = getHeadCorrespondentRange(document)) != null) {
			result = ((DocumentRange) document).createRange();
			// Without a head element, the start is the child at the head range's end offset; when
			// there is none, the walk climbs to the next sibling of an ancestor, stopping at the
			// document or html correspondent.
			start = headRange.getEndContainer().getChildNodes().item(headRange.getEndOffset());
			end = headRange.getEndContainer();
			if(start == null)
				do {
				if(end == null || end == document || end == htmlCorrespondent)
					break;
					start = end.getNextSibling();
				end = end.getParentNode();
				} while(start == null);
			while(start != null && start.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) start))
				start = start.getNextSibling();
			if(start == null) {
				result.setEnd(end, end.getChildNodes().getLength());
				result.collapse(false);
			} else {
			result.setStart(start.getParentNode(), getChildIndex(start));
			result.setEnd(end, end.getChildNodes().getLength());
			}
			return result;
		}
		else if(htmlCorrespondent != null) {
			result = ((DocumentRange) document).createRange();
			Range start2 = getFirstRenderCaretLocation(htmlCorrespondent);
			result.setStart(start2.getStartContainer(), start2.getStartOffset());
			Range end2 = getLastRenderCaretLocation(htmlCorrespondent);
			result.setEnd(end2.getEndContainer(), end2.getEndOffset()); // Return all empty text.
			return result;
		}
		else {
			result = ((DocumentRange) document).createRange();
			Range start2 = getFirstRenderCaretLocation(document);
			result.setStart(start2.getStartContainer(), start2.getStartOffset());
			Range end2 = getLastRenderCaretLocation(document);
			result.setEnd(end2.getEndContainer(), end2.getEndOffset()); // Return all empty text.
			return result;
		}
	}

	/**
	 * No base folder is known in this class, so null is returned.
	 */
	public IPath getBaseFolderLocation(Document document) {
		return null;
	}

	/**
	 * No default style sheet is known in this class, so null is returned.
	 */
	public IPath getDefaultStyleSheet(Document document) {
		return null;
	}
	
	/**
	 * contextは、文字列で扱うようにする
	 */
	private String fragmentContext = null;
	/**
	 * Fragment context, "editingContextBody" or "editingContextHead", cached until notifyChanged
	 * clears it; null for non-fragments. Detectors are asked in order, where 0 means body, 2 means
	 * head and other codes pass on, with body as the default.
	 */
	public String getFragmentContext(Document document) {
		if(!isFragment(document))
			return null;
		if(fragmentContext == null) {
			IFragmentDetector[] detectors = FragmentDetectorRegistry.getInstance().getDetectors();
			short result = 0;
			if(detectors != null && detectors.length > 0) {
				for(int i = 0; i < detectors.length; i++) {
					result = detectors[i].detectFragmentContext(document);
					if(result == 0) {
						fragmentContext = "editingContextBody";
						break;
					} else if(result == 2) {
						fragmentContext = "editingContextHead";
						break;
					}
				}
			}
			if(fragmentContext == null) {
				/* not guessed */
				fragmentContext = "editingContextBody";
			}
				}
		return fragmentContext;
				}
	
	/**
	 * A document node is its own document, since getOwnerDocument gives null for a Document.
	 */
	protected static Document getSafeDocument(Node node) {
		if(node == null) {
			return null;
		}
		Document resultNode = node.getOwnerDocument();
		boolean isDocument = node.getNodeType() == Node.DOCUMENT_NODE;
		return isDocument ? (Document) node : resultNode;
	}

	/**
	 * Climbs from the node to the first head correspondent; failing that, uses the head element, a
	 * head-context fragment document, or, when not creating, the end container of the head range.
	 * Creating in a fragment that refuses complete editing throws an HTMLCommandException.
	 */
	public Node getHeadCorrespondentNode(Node node, boolean create) {
		if(node == null)
			return null;
		
		Document document = null;
		
		if(node.getNodeType() != Node.DOCUMENT_NODE) {
			Node start = node;
			while(start != null) {
				if(isHeadCorrespondent(start))
					return start;
				start = start.getParentNode();
			}
			
			document = getSafeDocument(node);
		} else
			document = (Document) node;
			
		Node result = getHeadElement(document, false);
		if(result != null)
			return result;
		if(isFragment(document)) {
			if("editingContextHead".equals(getFragmentContext(document)))
				return (Node) document;
			else if(!create)
				return null;
			else if(!acceptEditingAsComplete())
				throw new HTMLCommandException(ResourceHandler.getString("_EXC_This_document_is_treated_as_fragment_file_so_you_cannot_insert_<head>_tag._8"));
		}
		
		if(create)
			return getHeadElement(document, create);
		else {
			Range range = getHeadCorrespondentRange(document);
			if(range != null)
				return ((Range) range).getEndContainer();
		}
		
		return null;
	}
	
	/**
	 * Returns the html element, creating it when asked; when not creating and none exists, the
	 * document stands in as the html correspondent.
	 */
	public Node getHtmlCorrespondentNode(Node node, boolean create) {
		Element resultNode = getHtmlElement(AbstractEditModelQuery.getSafeDocument(node), create);
		if(resultNode == null  && !create) {
			return ((Node) AbstractEditModelQuery.getSafeDocument(node));
		} else {
			return resultNode;
		}
	}
	
	/**
	 * Climbs from the node to the first render root; failing that, uses a body-context fragment
	 * document, the body element (created when asked), or, when not creating, the start container
	 * of a non-empty render-root range. Creating in a fragment that refuses complete editing
	 * throws an HTMLCommandException.
	 */
	public Node getRenderRootNode(Node node, boolean create)
	{
		if(node == null)
			return null;
		
		Document document = null;
		
		Node result = null;
		if(node.getNodeType() != Node.DOCUMENT_NODE) {
			Node start = node;
			while(start != null) {
				if(isRenderRoot(start))
					return start;
				start = start.getParentNode();
			}
			
			document = getSafeDocument(node);
		} else
			document = (Document) node;
	
		if(isFragment(document)) {
			if("editingContextBody".equals(getFragmentContext(document)))
				return (Node) document;
			else if(!create)
				return null;
			else if(!acceptEditingAsComplete())
				throw new HTMLCommandException(ResourceHandler.getString("_EXC_This_document_is_treated_as_fragment_file_so_you_cannot_edit_<body>_tag._9"));

		}
		result = getBodyElement(document, create);
			
		if(result == null && !create) {
				Range rootRange = getRenderRootRange(document);
				if(rootRange != null && !rootRange.getCollapsed()) {
					result = rootRange.getStartContainer(); // might be text.
				}
		}	
		return result;
	}
	
	/**
	 * The same instance serves as its own fragment query.
	 */
	public FragmentQuery getFragmentQuery() {
		return this;
	}

	/**
	 * Where to insert head material. A real head correspondent takes it at its end. Otherwise it
	 * goes at the head range end, or at the top of the html element when there is no range, or at
	 * the page insertion target when html is also missing. A parent that refuses child edits is
	 * replaced by an editable comment element from ReadOnlySupport, with appending.
	 */
	public DocumentQuery.InsertionTarget getHeadInsertionTarget(Document document) {
		Node node = null;
		Node node2 = null;
		Node parent;
		
		Node scope = getHeadCorrespondentNode(document, false);
		if(scope == null || scope.getNodeType() == Node.DOCUMENT_NODE) {
			Range range = getHeadCorrespondentRange(document);
			if(range == null) {
				// No head range found, insert at the top of the html correspondent element.
				Node html = getHtmlCorrespondentNode(document, false);
				if(html != null && html.getNodeType() != Node.DOCUMENT_NODE) {
					parent = html;
					node2 = html.getFirstChild();
				} else
					return getPageInsertionTarget(document);
			} else {
				node = range.getEndContainer();
				node2 = null;
				int offset = range.getEndOffset();
				parent = node;
				// A range ending inside a non-container node, such as text, inserts before that
				// node in its parent.
				if(parent == null || parent.getNodeType() != Node.ELEMENT_NODE && parent.getNodeType() != Node.DOCUMENT_NODE) {
					node2 = parent;
					parent = parent.getParentNode();
				} else {
					NodeList siblings = parent.getChildNodes();
					if(offset < siblings.getLength())
						node2 = siblings.item(offset);
				}
			}
		} else { 
			parent = scope;
				node2 = null;
		}
		
		if(!ReadOnlySupport.isChildEditable(parent)) {
			parent = ReadOnlySupport.getChildEditableCommentElement(parent, true);
			node2 = null;
		}
		
		if(parent == null)
			return null;
		
		return new DocumentQuery.InsertionTarget(parent, node2);
	}
	/**
	 * Where to insert page-level content: before the html element when it exists; otherwise before
	 * the first document child, looking inside jsp:root, that may not sit outside html. When the
	 * parent refuses child edits, it climbs to the nearest editable ancestor and inserts before
	 * the ancestor below it; null when none is found.
	 */
	public DocumentQuery.InsertionTarget getPageInsertionTarget(Document document) {
		Node node = null;
		Node node2 = null;
		Node parent;
		
		Node scope = getHtmlCorrespondentNode(document, false);
		
		if(scope == null
			|| scope.getNodeType() == Node.DOCUMENT_NODE) {
			
			node = document;
			parent = node;
			node2 = node.getFirstChild();

			boolean isMoved = false;
			
			while(node2 != null) {
				Node nextNode = node2.getNextSibling();
				boolean isCheckHtml = false;
				
				// Entering jsp:root restarts the scan on its children, so content in JSP XML
				// documents is placed inside the root.
				if (node2.getNodeType() == Node.ELEMENT_NODE && node2.getNodeName().equals("jsp:root")) {
					isMoved = false;
					parent = node2;
					node2 = node2.getFirstChild();
					continue;
				}
				else if(!isMoved && canLocateOutsideHtmlElement(node2))
					isCheckHtml = false;
				else {
					break;
				}
				isMoved |= isCheckHtml;
				node2 = nextNode;
			}
		} else {
			parent = scope.getParentNode();
			node2 = scope;
			
		}
		
		// climb up to the nearest ancestor that accepts children
		if(!ReadOnlySupport.isChildEditable(parent)) {
			node = parent;
			parent = node.getParentNode();
			while(node != null && parent != null && !ReadOnlySupport.isChildEditable(parent)) {
				node = parent;
				parent = node.getParentNode();
			}
			node2 = node;
		}
		
		if(parent == null)
			return null;
		
		return new DocumentQuery.InsertionTarget(parent, node2);
	}

	/**
	 * True when the element has a child element or a text child with non-whitespace content.
	 */
	protected boolean hasElementOrText(Element element) {
		Node node = element.getFirstChild();
		while(node != null) {
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			} else if(node.getNodeType() == Node.TEXT_NODE) {
				if(!isEmptyText((Text) node))
					return true;
			}
			node = node.getNextSibling();
		}
		return false;
	}
	private Boolean acceptEditAsCompleteDocument = null;
	/**
	 * Whether fragments may be edited as complete documents, cached for the instance's lifetime,
	 * since notifyChanged does not clear it. Detectors are asked in order, where 0 means yes, 2
	 * means no and other codes pass on; without an answer the default is yes.
	 */
	public boolean acceptEditingAsComplete() {
		if(acceptEditAsCompleteDocument == null) {
			IFragmentDetector[] detectors = FragmentDetectorRegistry.getInstance().getDetectors();
			short result = 0;
			if(detectors != null && detectors.length > 0) {
				for(int i = 0; i < detectors.length; i++) {
					result = detectors[i].detectAcceptEditAsComplete();
					if(result == 0) {
						acceptEditAsCompleteDocument = Boolean.TRUE;
						break;
					} else if(result == 2) {
						acceptEditAsCompleteDocument = Boolean.FALSE;
						break;
					}
				}
			}
			if(acceptEditAsCompleteDocument == null) {
				// Allow edit fragment like document with body by default.
				acceptEditAsCompleteDocument = Boolean.TRUE;
			}
		}
		return acceptEditAsCompleteDocument;
	}

	// Class.forName(String) pass thru
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	
	/**
	 * Loaded on the first isAdapterForType call and reused afterwards.
	 */
	static Class abstractEditModelQueryClass;
	/**
	 * Shared by isAdapterForType and addAdapterIfNecessary and loaded on first use by either.
	 */
	static Class editModelQueryClass;
	
	/**
	 * A shared list that always has length 0 and returns null from item, used for fragments
	 * without a body context.
	 */
	static NodeList NULL_NODELIST = new SingleNodeList(null);
	
	/**
	 * Read-only NodeList holding at most one node: length 1 with a node, 0 with null, and item
	 * returns the node only for index 0.
	 */
	static class SingleNodeList implements NodeList {
		Node singleNode;
		
		public SingleNodeList(Node single) {
			this.singleNode = single;
		}
		
		public int getLength() {
			return singleNode != null ? 1 : 0;
		}

		public Node item(int index) {
			return index < 0 || getLength() <= index ? null : singleNode;
		}
	}
	
	/**
	 * Growable NodeList backed by an ArrayList; item returns null for out-of-range indexes instead
	 * of throwing.
	 */
	static class MyNodeList extends ArrayList implements NodeList {
		public MyNodeList() {
		}
	
		public int getLength() {
			return size();
		}

		  /**
		   * Returns the <code>idx</code>th item in the collection or <code>null</code> if
		   * <code>idx</code> is greater than or equal to the number of nodes in
		   * the list or less than zero.
		   */
		public Node item(int i) {
			return i < 0 || size() <= i ? null : (Node) get(i);
		  }
	  }
	/**
	 * Cached fragment verdict; null means not yet computed, and notifyChanged resets it to null.
	 */
	private Boolean isFragment = null;
	
}
