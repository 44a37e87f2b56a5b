/*
 * Answers structural questions about an HTML or JSP DOM for editing commands: whether one node may
 * hold another, how an element lays out or may be split, copied or deleted, and where the html,
 * head and body regions lie. Most containment answers come from the content-model element
 * declaration found through the document's ModelQuery, after custom prefixed tags are renamed to
 * HTML, HEAD or BODY through a static map and MappedCustomTagsRegistry. When a document lacks an
 * html, head or body element, DOM Ranges are derived to serve as those regions, and the create
 * variants build the missing element, move existing children into it and then clear the cached
 * fragment state. Whether the document is a fragment, its fragment context and whether it may be
 * edited as complete are asked of registered detectors and cached in instance fields. As a node
 * adapter, notifyChanged clears the fragment cache when the document, a comment tag or jsp:root
 * reports a change.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.internal.utils.StructuredModelFacade;
import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.common.utils.CustomBodyTagListRegistry;
import com.ibm.etools.webedit.common.utils.MappedCustomTagsRegistry;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMContent;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMGroup;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNodeList;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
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


@SuppressWarnings("rawtypes")
abstract class AbstractEditModelQuery implements EditModelQuery, INodeAdapter, FragmentQuery {
	/**
	 * Maps lower-cased prefixed tag names to the standard element they act as;
	 * getMappedElementName, getAdaptChild, getAdaptParent and the isHtml, isHead and isBody checks
	 * all look names up here after lower-casing with Locale.US.
	 */
	static Map MAPPED_CUSTOM_TAGS = null;

	static {
		// Keys are lower-cased with Locale.US because every lookup lower-cases the node name the
		// same way, so "PortalHtml:Body" in source still finds its entry.
		MAPPED_CUSTOM_TAGS = new HashMap();
		MAPPED_CUSTOM_TAGS.put("portalhtml:html".toLowerCase(Locale.US), "HTML");
		MAPPED_CUSTOM_TAGS.put("portalhtml:body".toLowerCase(Locale.US), "BODY");
		MAPPED_CUSTOM_TAGS.put("portalhtml:head".toLowerCase(Locale.US), "HEAD");
		MAPPED_CUSTOM_TAGS.put("portal-html:html".toLowerCase(Locale.US), "HTML");
		MAPPED_CUSTOM_TAGS.put("portal-html:body".toLowerCase(Locale.US), "BODY");
		MAPPED_CUSTOM_TAGS.put("portal-html:head".toLowerCase(Locale.US), "HEAD");
		MAPPED_CUSTOM_TAGS.put("html:html".toLowerCase(Locale.US), "HTML");
	}

	/**
	 * Cached answer of isFragment; null means not yet computed. The cache belongs to this query
	 * instance and is not keyed by the Document argument, and only flushFragmentCache resets it.
	 */
	private Boolean isFragment = null;
	/**
	 * Cached answer of getFragmentContext, reset together with isFragment by flushFragmentCache.
	 */
	private String fragmentContext = null;
	/**
	 * Cached answer of acceptEditingAsComplete; flushFragmentCache does not reset it, so it is
	 * computed at most once per instance.
	 */
	private Boolean acceptEditAsCompleteDocument = null;
	private static final String dojoType = "dojoType";

	/**
	 * Caches the head element name per Document for getHeadElementName; entries are only ever
	 * added, so the name found on the first lookup stays in use for that document.
	 */
	private HashMap map = new HashMap();

	AbstractEditModelQuery() {
		super();
	}

	/**
	 * Flattens a content model into a list of element declarations: groups are expanded
	 * recursively, and a non-group content is added as is. For a group (A, (B | C)) the list gets
	 * A, B and C in that order; a group child that is neither an element declaration nor a group
	 * throws IllegalArgumentException.
	 */
	private void addContent(List contentList, CMContent content) {
		if (content == null)
			return;
		if (content instanceof CMGroup) {
			CMNodeList children = ((CMGroup) content).getChildNodes();
			if (children == null)
				return;
			for (int i = 0; i < children.getLength(); i++) {
				CMNode child = children.item(i);

				if (child.getNodeType() == CMNode.ELEMENT_DECLARATION)
					contentList.add(child);
				else if (child.getNodeType() == CMNode.GROUP)
					addContent(contentList, (CMContent) child);
				else
					throw new IllegalArgumentException();
			}
			return;
		}
		contentList.add(content);
	}

	/**
	 * Decides from the parent's declared content type whether child may go inside it. A null
	 * declaration accepts anything; ANY accepts and EMPTY rejects every child; MIXED and ELEMENT
	 * accept listed element names plus several special cases; PCDATA accepts text, comments and
	 * JSP, SSI or TLD elements; CDATA accepts only text and CDATA sections.
	 */
	protected boolean canContainByElementDeclaration(CMElementDeclaration decl, Node child) {
		if (decl == null)
			return true;

		int contentType = decl.getContentType();

		// getCMElementDeclaration returns null for non-elements, so child_decl is null for text
		// and comment children.
		CMElementDeclaration child_decl = getCMElementDeclaration(child);

		int childType = child.getNodeType();

		switch (contentType) {
			case CMElementDeclaration.ANY :
				return true;
			case CMElementDeclaration.EMPTY :
				return false;
			case CMElementDeclaration.MIXED :
			case CMElementDeclaration.ELEMENT :
				// Element children with no declaration, with a JSP or SSI declaration, or with the
				// METADATA prefix are accepted before any name matching.
				if (childType == Node.ELEMENT_NODE) {
					if (child_decl == null)
						return true;
					if (isJsp(child_decl))
						return true;
					if (isSsi(child_decl))
						return true;
					String child_prefix = child.getPrefix();
					if (child_prefix != null && child_prefix.equals("METADATA"))
						return true;

					// Follows the wrapper chain to its origin and accepts the child as soon as any
					// declaration on the chain is a TLD element declaration; the loop stops when a
					// wrapper returns itself as its origin, which would otherwise loop forever.
					CMNode cnode = child_decl;
					while (cnode != null) {
						boolean isTldEleDecl = false;
						IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
						if (instanceClass != null)
							isTldEleDecl = instanceClass.isTLDElementDeclaration(cnode);
						if (isTldEleDecl)
							return true;
						if (cnode instanceof CMNodeWrapper) {
							CMNode c = ((CMNodeWrapper) cnode).getOriginNode();
							if (c == cnode)
								break;
							cnode = c;
						} else
							break;
					}
				} else if (childType == Node.COMMENT_NODE) {
					return true;
				} else if (childType == Node.TEXT_NODE) {
					if (isEmptyText((Text) child))
						return true;
					if (contentType == CMElementDeclaration.MIXED)
						return true;
				}
				// Remaining children pass only when their node name matches, ignoring case, one of
				// the element declarations flattened from the parent's content model. A non-blank
				// text node has the name "#text", which matches no element, so under ELEMENT
				// content it ends up rejected.
				List childList = getAvailableChildNodes(decl);

				int num = (childList != null ? childList.size() : 0);
				if (num <= 0)
					return false;
				for (int i = 0; i < num; i++) {
					CMContent content = (CMContent) childList.get(i);
					if (content.getNodeName().equalsIgnoreCase(child.getNodeName()))
						return true;
				}
				break;
			// Under PCDATA content, text and comments pass, as do children whose declaration is
			// JSP, SSI or a TLD element declaration; any other element is rejected.
			case CMElementDeclaration.PCDATA :
				if (childType == Node.TEXT_NODE)
					return true;
				if (childType == Node.COMMENT_NODE)
					return true;

				if (isJsp(child_decl) || isSsi(child_decl))
					return true;

				CMNode cnode = child_decl;
				if (cnode != null) {
					boolean isTldEleDecl = false;
					IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
					if (instanceClass != null)
						isTldEleDecl = instanceClass.isTLDElementDeclaration(cnode);
					if (isTldEleDecl)
						return true;
					if (cnode instanceof CMNodeWrapper) {
						CMNode c = ((CMNodeWrapper) cnode).getOriginNode();
						if (c == cnode)
							break;
						cnode = c;
					}
				}
				break;
			case CMElementDeclaration.CDATA :
				if (childType == Node.CDATA_SECTION_NODE)
					return true;
				if (childType == Node.TEXT_NODE)
					return true;
		}
		return false;
	}

	/**
	 * Returns the standard name a custom tag maps to, trying the static map before
	 * MappedCustomTagsRegistry; non-elements and unmapped names give null, which callers read as
	 * "use the node itself".
	 */
	String getMappedElementName(Node node) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Object value = MAPPED_CUSTOM_TAGS.get(node.getNodeName().toLowerCase(Locale.US));
			if (value == null) {
				value = MappedCustomTagsRegistry.getMappedElementName(node);
			}
			return (value != null) ? value.toString() : null;
		}
		return null;
	}

	/**
	 * Decides whether child may be placed under parent, combining design-time tag rules,
	 * logical-element transparency, document-level head and body regions, the content model and
	 * the FORM or BUTTON exclusion lists.
	 */
	public boolean canContain(Node parent, Node child) {
		if (child == null)
			return false;
		// A parent whose body content DesignTimeTagUtil reports as empty never takes children.
		if (DesignTimeTagUtil.isBodyContentEmpty(parent))
			return false;

		Node orgParent = parent;

		// Logical elements (TLD elements with content and comment tags) are transparent, so the
		// check is made against the first ancestor that is not logical; running out of ancestors
		// means no.
		while (parent != null && isLogicalElement(parent))
			parent = parent.getParentNode();
		if (parent == null)
			return false;

		// Placement directly in a document is judged by region: any fragment accepts the child,
		// head child elements must land at or inside the head correspondent, and everything else
		// at or inside the render root.
		if (parent.getNodeType() == Node.DOCUMENT_NODE) {
			if (isFragment(getSafeDocument(parent)))
				return true;
			if (isHeadChildElement(child)) {
				Node head = getHeadCorrespondentNode(parent, false);
				// Walks from the original parent up to the resolved document, so a child placed
				// inside a logical element that sits in the head region is accepted.
				while (orgParent != parent) {
					if (orgParent == head)
						return true;
					orgParent = orgParent.getParentNode();
				}
				if (parent == head)
					return true;
			} else {
				Node render = getRenderRootNode(parent, false);
				while (orgParent != parent) {
					if (orgParent == render)
						return true;
					orgParent = orgParent.getParentNode();
				}
				if (parent == render)
					return true;
			}
		}
		// A document that matched no region above also ends here with false, as does any other
		// non-element parent.
		if (parent.getNodeType() != Node.ELEMENT_NODE)
			return false;

		// An element without a content-model declaration, such as an unknown tag, accepts any
		// child.
		CMElementDeclaration decl = getCMElementDeclaration(parent);
		if (decl == null)
			return true;

		if (!canContainByElementDeclaration(decl, child)) {
			// DEL and INS are let through even when the content model refuses them, provided no
			// element named like the html element is met while climbing to the render root; under
			// BODY they pass, directly under HTML they do not.
			if (child.getNodeName().equalsIgnoreCase("DEL") || child.getNodeName().equalsIgnoreCase("INS")) {
				while (parent != null && !isRenderRoot(parent)) {
					if (parent.getNodeName().equalsIgnoreCase(getHtmlElementName(getSafeDocument(parent)))) {
						return false;
					}
					parent = parent.getParentNode();
				}
				return true;
			}
			return false;
		}
		// Rejects the child when any ancestor lists it as excluded, for example a FORM anywhere
		// inside another FORM or an A anywhere inside a BUTTON.
		while (parent != null) {
			isIncluded(parent, child);
			if (isExcluded(parent, child))
				return false;
			parent = parent.getParentNode();
		}
		return true;
	}

	/**
	 * Probes with a detached text node created in the owner document and asks the document's
	 * registered edit query, which may be a different instance, whether node could hold it; the
	 * probe is never inserted.
	 */
	public boolean canContainText(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.DOCUMENT_NODE)
			return false;
		Document doc = getSafeDocument(node);
		Text text = doc.createTextNode("#");
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		if (query == null)
			return false;
		return query.canContain(node, text);
	}

	/**
	 * Body, table cells, CAPTION, FORM and BUTTON are never merged with a neighbouring block;
	 * every other element is.
	 */
	public boolean canMergeBlock(Node block) {
		if (block == null)
			return false;
		if (block.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String str = block.getNodeName();

		if (isBodyElement(block) ||
			str.equalsIgnoreCase("TD") || str.equalsIgnoreCase("TH") || str.equalsIgnoreCase("CAPTION") || str.equalsIgnoreCase("FORM") || str.equalsIgnoreCase("BUTTON")
		)
			return false;
		return true;
	}

	/**
	 * Decides whether the delete key may remove node. Non-element nodes always may; hidden inputs
	 * and MAP elements never may; a container element that is not solid is kept when it is the
	 * required child of its real parent, and, when children are not removed with it, when it holds
	 * anything but whitespace text.
	 */
	public boolean canRemoveByDelkey(Node node, boolean withChildren) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;
		
		// getAttribute gives an empty string for a missing attribute, so only an explicit
		// type="hidden" in any case blocks deletion.
		String sAttr = ((Element)node).getAttribute("type");
		if (sAttr != null && !sAttr.isEmpty() && sAttr.equalsIgnoreCase("hidden"))
			  return false;
		
		if (((Element) node).getNodeName().equalsIgnoreCase("MAP"))
			return false;

		Element element = (Element) node;

		if (!isEmptyNode(element) && !isSolidElement(element)) {
			String adaptiveParent = getAdaptParent(element.getNodeName());
			if (adaptiveParent != null && adaptiveParent.length() > 0) {
				Node parent = element.getParentNode();
				// Only the nearest ancestor that is a non-logical element is compared; for a TD
				// inside a TR, getAdaptParent gives TR and getAdaptChild("TR") gives TD, so the
				// cell is kept, while a TH inside a TR passes because the adapt child of TR is TD.
				while (parent != null) {
					if (parent.getNodeType() == Node.ELEMENT_NODE && !isLogicalElement(parent)) {
						if (parent.getNodeName().equalsIgnoreCase(adaptiveParent)) {
							String adaptiveChild = getAdaptChild(parent.getNodeName());
							if (adaptiveChild != null && adaptiveChild.equalsIgnoreCase(element.getNodeName()))
								return false;
						}
						break;
					}
					parent = parent.getParentNode();
				}
			}
			// With withChildren false, the element must be empty apart from whitespace text; one
			// element or non-blank text child blocks deletion.
			if (!withChildren) {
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

	public Element createTdElement(Document doc) {
		if (doc == null)
			return null;
		return doc.createElement("TD");
	}

	public Element createTrElement(Document doc) {
		if (doc == null)
			return null;
		return doc.createElement("TR");
	}

	/**
	 * Returns the element that must sit between a container and its content, such as TBODY for
	 * TABLE and TR for TBODY. A mapped custom name is resolved through the static map and retried,
	 * so "portalhtml:html" gives BODY; names not listed give null.
	 */
	public String getAdaptChild(String str) {
		if (str == null)
			return null;

		if (str.equalsIgnoreCase("HTML") || str.equalsIgnoreCase("NOFRAMES"))
			return "BODY";
		else if (str.equalsIgnoreCase("FRAMESET"))
			return "NOFRAMES";
		else if (str.equalsIgnoreCase("TABLE"))
			return "TBODY";
		else if (str.equalsIgnoreCase("TBODY"))
			return "TR";
		else if (str.equalsIgnoreCase("TR")) {
			return "TD";
		} else if (str.equalsIgnoreCase("UL") || str.equalsIgnoreCase("OL") || str.equalsIgnoreCase("MENU") || str.equalsIgnoreCase("DIR")) {
			return "LI";
		} else if (str.equalsIgnoreCase("DL")) {
			return "DD";
		} else {
			Object mapped = MAPPED_CUSTOM_TAGS.get(str.toLowerCase(Locale.US));
			if (mapped instanceof String)
				return getAdaptChild((String) mapped);
		}
		return null;
	}

	/**
	 * Returns the element a tag must sit inside; LI yields UL and DD or DT yield DL even though
	 * other parents are valid. Mapped custom names are resolved as in getAdaptChild, and unlisted
	 * names give null.
	 */
	public String getAdaptParent(String str) {
		if (str == null)
			return null;

		if (str.equalsIgnoreCase("HEAD") || str.equalsIgnoreCase("BODY") || str.equalsIgnoreCase("FRAMESET")) {
			return "HTML";
		} else if (str.equalsIgnoreCase("FRAME") || str.equalsIgnoreCase("NOFRAMES")) {
			return "FRAMESET";
		} else if (str.equalsIgnoreCase("BASE") || str.equalsIgnoreCase("LINK") || str.equalsIgnoreCase("META") || str.equalsIgnoreCase("TITLE") || str.equalsIgnoreCase("STYLE")) {
			return "HEAD";
		} else if (str.equalsIgnoreCase("THEAD") || str.equalsIgnoreCase("TFOOT") || str.equalsIgnoreCase("TBODY") || str.equalsIgnoreCase("CAPTION") || str.equalsIgnoreCase("COL") || str.equalsIgnoreCase("COLGROUP")) {
			return "TABLE";
		} else if (str.equalsIgnoreCase("TR")) {
			return "TBODY";
		} else if (str.equalsIgnoreCase("TH") || str.equalsIgnoreCase("TD")) {
			return "TR";
		} else if (str.equalsIgnoreCase("LI")) {
			return "UL";
		} else if (str.equalsIgnoreCase("DD") || str.equalsIgnoreCase("DT")) {
			return "DL";
		} else if (str.equalsIgnoreCase("OPTION") || str.equalsIgnoreCase("OPTGROUP")) {
			return "SELECT";
		} else if (str.equalsIgnoreCase("LEGEND")) {
			return "FIELDSET";
		} else if (str.equalsIgnoreCase("PARAM")) {
			return "OBJECT";
		} else if (str.equalsIgnoreCase("AREA")) {
			return "MAP";
		} else if (str.equalsIgnoreCase("NOEMBED")) {
			return "EMBED";
		} else {
			Object mapped = MAPPED_CUSTOM_TAGS.get(str.toLowerCase(Locale.US));
			if (mapped instanceof String)
				return getAdaptParent((String) mapped);
		}
		return null;
	}

	/**
	 * Returns a fresh list for each call; a declaration with null content yields an empty list,
	 * which isEmptyNode and canContainByElementDeclaration treat as "no child elements allowed".
	 */
	private List getAvailableChildNodes(CMElementDeclaration ed) {
		if (ed == null)
			return null;
		List content = new Vector();
		addContent(content, ed.getContent());
		return content;
	}

	public Element getBodyElement(Document doc) {
		return getBodyElement(doc, false);
	}

	/**
	 * Only IDOMNode instances attached to a model have a base location; everything else gives
	 * null.
	 */
	public String getBaseLocation(Node node) {
		if (node == null)
			return null;

		if ((node instanceof IDOMNode)) {
			IDOMModel model = ((IDOMNode) node).getModel();
			if (model != null)
				return StructuredModelFacade.getBaseLocation(model);
		}
		return null;

	}

	/**
	 * Returns the first body element in document order; with create true and none present, builds
	 * one and fills it with the existing page content.
	 */
	public Element getBodyElement(Document doc, boolean create) {
		if (doc == null)
			return null;

		// A node iterator with SHOW_ELEMENT visits elements only, in document order, so the first
		// body found wins.
		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		if (iter == null)
			return null;

		Node node;
		while ((node = iter.nextNode()) != null) {
			if (isBodyElement(node))
				return (Element) node;
		}
		// Creation is refused with an HTMLCommandException for a fragment unless detectors accept
		// editing it as a complete document; the html element itself may be created first.
		if (create) {
			if (isFragment(doc) && !acceptEditingAsComplete()) {
				throw new HTMLCommandException(ResourceHandler._UI_This_document_is_treated_as_fragment_file_so_you_cannot_insert__body__tag__5);
			}
			Element html = getHtmlElement(doc, true);
			if (html == null)
				return null;
			Element head = getHeadElement(doc, false);

			Element noframes = null;

			// In a frameset page the body goes into a NOFRAMES element of the outermost FRAMESET
			// below html, and a NOFRAMES is appended to that frameset when it has none.
			NodeList framesetList = html.getElementsByTagName("FRAMESET");
			if (framesetList != null && framesetList.getLength() > 0) {
				Element frameset = (Element) framesetList.item(0);
				// Climbs from the first FRAMESET found to the outermost FRAMESET still below html.
				Node n = frameset.getParentNode();
				while (n != null && n != html) {
					if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase("FRAMESET"))
						frameset = (Element) n;
					n = n.getParentNode();
				}
				NodeList noframesList = frameset.getElementsByTagName("NOFRAMES");
				if (noframesList == null || noframesList.getLength() == 0) {
					noframes = doc.createElement("NOFRAMES");
					frameset.appendChild(noframes);
				} else
					noframes = (Element) noframesList.item(0);
			}

			// Uses the name of an existing body element if one is found, otherwise the default
			// render element name.
			Element body = doc.createElement(getBodyElementName(doc));

			if (noframes == null) {
				Node next;
				// Without a head element, body is appended as the last child of html and every
				// html child after the head region is moved into it in order.
				if (head == null) {
					html.appendChild(body);

					Range headRange = getHeadCorrespondentRange(doc);

					if (headRange != null) {
						// The node just before the range end is the last head child; at offset 0
						// item returns null and the range's end container is used instead.
						Node child = headRange.getEndContainer().getChildNodes().item(headRange.getEndOffset() - 1);
						if (child == null) {
							child = headRange.getEndContainer();
						}
						// Climbs to the direct child of html that holds the head region; if the
						// region is outside html the climb ends at null and all html children are
						// moved.
						while ((child != null) && (child.getParentNode() != html)) {
							child = child.getParentNode();
						}
						// Skips whitespace text after the head region, so the body starts at the
						// first real node; since body was appended last, this stops at body at the
						// latest.
						while (child != null) {
							child = child.getNextSibling();
							if (child != null && child.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) child)) {
								continue;
							}
							break;
						}
						if (child == null) {
							child = html.getFirstChild();
						}
						// Moves nodes up to the body itself; body was appended at the end, so the
						// loop stops on reaching it.
						while (child != body) {
							next = child.getNextSibling();
							body.appendChild(child);
							child = next;
						}
					} else {
						Node child = html.getFirstChild();
						while (child != body) {
							next = child.getNextSibling();
							body.appendChild(child);
							child = next;
						}
					}
				} else {
					// With a head element, body is inserted after the head, past any whitespace
					// text, and every following sibling of that position moves into body;
					// insertBefore with a null reference appends.
					Node child = head.getNextSibling();
					while (child != null) {
						if (child.getNodeType() == Node.TEXT_NODE && isEmptyText((Text) child)) {
							child = child.getNextSibling();
							continue;
						}
						break;
					}
					head.getParentNode().insertBefore(body, child);
					while (child != null) {
						next = child.getNextSibling();
						body.appendChild(child);
						child = next;
					}
				}
			} else {
				noframes.appendChild(body);
			}
			// Adding structural elements can change what fragment detection sees, so the cached
			// fragment state is cleared.
			flushFragmentCache();
			return body;
		}

		return null;
	}

	/**
	 * Returns the first element in document order that CustomBodyTagListRegistry reports as a
	 * custom body tag, or null.
	 */
	public Element getCustomBodyElement(Document doc) {
		if (doc == null)
			return null;

		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		if (iter == null)
			return null;

		Node node;
		while ((node = iter.nextNode()) != null) {

			if (CustomBodyTagListRegistry.isCustomBodyTag(node))
				return (Element) node;
		}
		return null;
	}

	/**
	 * Returns the position among the parent's children by a linear scan; a node without a parent,
	 * or not found among the children, gives -1.
	 */
	public int getChildIndex(Node node) {
		Node parent = (node != null ? node.getParentNode() : null);
		if (parent == null)
			return -1;

		NodeList c = parent.getChildNodes();

		if (c == null)
			return -1;

		for (int i = 0; i < c.getLength(); i++) {
			Node child = c.item(i);
			if (child == node)
				return i;
		}
		return -1;
	}

	/**
	 * Looks up the declaration through the mapped name, and when it is a wrapper around a TLD
	 * element declaration returns that origin, so callers test TLD properties on the unwrapped
	 * declaration.
	 */
	public final CMElementDeclaration getCMElementDeclaration(Node node) {
		if (node == null)
			return null;

		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		CMElementDeclaration decl = getElementDeclaration(node);
		if (decl != null && decl instanceof CMNodeWrapper) {
			CMNode n = ((CMNodeWrapper) decl).getOriginNode();
			boolean isTldEleDecl = false;
			IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
			if (instanceClass != null)
				isTldEleDecl = instanceClass.isTLDElementDeclaration(n);
			if (isTldEleDecl)
				return (CMElementDeclaration) n;
		}
		return decl;
	}

	/**
	 * A mapped custom tag is looked up through a new, detached element of the mapped name, so
	 * "portalhtml:body" receives the BODY declaration; ModelQuery absence gives null.
	 */
	private final CMElementDeclaration getElementDeclaration(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;

		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(getSafeDocument(node));
		String mappedName = getMappedElementName(node);
		return (modelQuery != null) ? modelQuery.getCMElementDeclaration(mappedName == null ? (Element) node : getSafeDocument(node).createElement(mappedName)) : null;
	}

	/**
	 * Finds a declaration by tag name alone: the content-model document is found for a probe
	 * element, falling back to the document's own, and the name is looked up in its element map;
	 * any missing step gives null.
	 */
	public final CMElementDeclaration getElementDeclaration(String tagName, Document document) {
		if (tagName == null || document == null)
			return null;

		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery == null)
			return null;

		CMDocument cmdoc = null;

		Element element = document.createElement(tagName);
		cmdoc = modelQuery.getCorrespondingCMDocument(element);
		if (cmdoc == null)
			cmdoc = modelQuery.getCorrespondingCMDocument(document);

		if (cmdoc == null)
			return null;

		CMNamedNodeMap map = cmdoc.getElements();

		if (map == null)
			return null;

		return (CMElementDeclaration) map.getNamedItem(tagName);
	}

	/**
	 * FORM and BUTTON are the only parents with an exclusion list in getExcludedTagNames.
	 */
	public boolean isExcludedTagTarget(Node parent) {
		if (parent == null)
			return false;
		if (parent.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String name = parent.getNodeName();
		if (!name.equalsIgnoreCase("FORM") && !name.equalsIgnoreCase("BUTTON"))
			return false;
		return true;
	}

	/**
	 * Lists element names forbidden anywhere inside parent; isExcluded compares them ignoring
	 * case. Each call builds a new Vector, and parents other than FORM and BUTTON give null.
	 */
	public Vector getExcludedTagNames(Node parent) {
		if (parent == null)
			return null;
		if (parent.getNodeType() != Node.ELEMENT_NODE)
			return null;

		Vector ret = null;

		if (parent.getNodeName().equalsIgnoreCase("FORM")) {
			ret = new Vector();
			ret.add("FORM");
		} else if (parent.getNodeName().equalsIgnoreCase("BUTTON")) {
			ret = new Vector();
			ret.add("FORM");
			ret.add("INPUT");
			ret.add("TEXTAREA");
			ret.add("SELECT");
			ret.add("FIELDSET");
			ret.add("BUTTON");
			ret.add("A");
		}

		return ret;
	}

	/**
	 * Finds the head element, or with create true builds one and sweeps leading head content into
	 * it. Matches are scanned from the last one backwards, but the first non-null item returns
	 * after climbing to its outermost ancestor of the same name, so with two sibling heads the
	 * later one is returned.
	 */
	public Element getHeadElement(Document doc, boolean create) {
		if (doc == null)
			return null;

		NodeList c = doc.getElementsByTagName(getHeadElementName(doc));
		if (c != null) {
			for (int i = c.getLength() - 1; i >= 0; i--) {
				Element e = (Element) c.item(i);
				if (e != null) {
					Node n = e;
					while (n != null) {
						if ((n.getNodeType() == Node.ELEMENT_NODE) && (n.getNodeName().equalsIgnoreCase(getHeadElementName(doc))))
							e = (Element) n;
						n = n.getParentNode();
					}
					return e;
				}
			}
		}


		// Creation is refused for a fragment that may not be edited as complete; the insertion
		// target path is tried before falling back to html.
		if (create) {
			if (isFragment(doc) && !acceptEditingAsComplete()) {
				throw new HTMLCommandException(ResourceHandler._UI_This_document_is_treated_as_fragment_file_so_you_cannot_insert__head__tag__6); 
			}

			// The head is inserted at the head insertion target, and the nodes preceding it in
			// that parent are then swept into it.
			DocumentQuery.InsertionTarget target = getHeadInsertionTarget(doc);
			if (target != null) {
				Element head = doc.createElement(getHeadElementName(doc));
				target.getParent().insertBefore(head, target.getRef());
				// Sweeps the siblings before the new head: leading nodes that may sit outside html
				// stay where they are, and after the first other node, head children, whitespace
				// and non-static nodes move in until a static tag or the head is reached. For
				// [whitespace, jsp:directive.page, TITLE, whitespace, P] the first two stay, TITLE
				// and the whitespace move, and P stops the sweep.
				Node child = target.getParent().getFirstChild();
				boolean startHeadChild = false;
				while (child != null) {
					Node next = child.getNextSibling();
					if (child == head)
						break;
					boolean keepOut = false;
					// keepOut is only possible before the first moved node, because startHeadChild
					// turns true as soon as a node is not kept out.
					if (!startHeadChild && canLocateOutsideHtmlElement(child)) {
						keepOut = true;
					} else if (isHeadChildElement(child)) {
						head.appendChild(child);
					} else if ((child.getNodeType() == Node.TEXT_NODE) && isEmptyText((Text) child)) {
						head.appendChild(child);
					} else {
						if (isStaticTag(child)) {
							break;
						}
						head.appendChild(child);
					}
					child = next;
					if (!keepOut)
						startHeadChild = true;
				}
				flushFragmentCache();
				return head;
			}
			// Without an insertion target, html is ensured and the head is put first in body's
			// parent, or first in html when there is no body.
			Element html = getHtmlElement(doc, true);
			if (html == null)
				return null;
			Element body = getBodyElement(doc, false);
			Element head = doc.createElement(getHeadElementName(doc));
			Node parent = (body != null ? body.getParentNode() : html);
			// The old first child is taken before the insertion, so the sweep starts right after
			// the new head.
			Node child = parent.getFirstChild();
			parent.insertBefore(head, parent.getFirstChild());
			boolean startHeadChild = false;
			while (child != null) {
				Node next = child.getNextSibling();

				boolean keepOut = false;
				if (!startHeadChild && canLocateOutsideHtmlElement(child)) {
					keepOut = true;
				} else if (isHeadChildElement(child)) {
					head.appendChild(child);
				} else if ((child.getNodeType() == Node.TEXT_NODE) && isEmptyText((Text) child)) {
					head.appendChild(child);
				} else {
					// Unlike the insertion-target path, this sweep stops at the first node that is
					// neither a head child nor whitespace.
					break;
				}
				child = next;
				if (!keepOut)
					startHeadChild = true;
			}
			flushFragmentCache();
			return head;
		}

		return null;
	}

	public Element getHtmlElement(Document doc) {
		return getHtmlElement(doc, false);
	}

	/**
	 * Returns the document element when it is an html element and not jsp:root, otherwise the
	 * first html element found in document order; with create true a new html is appended and the
	 * page content is moved into it.
	 */
	public Element getHtmlElement(Document doc, boolean create) {
		if (doc == null)
			return null;

		Element docElement = doc.getDocumentElement();
		if (docElement != null && !docElement.getTagName().equals("jsp:root")) {

			if (isHtmlElement(docElement)) {
				return docElement;
			}
		}

		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		if (iter == null)
			return null;

		Node node;
		while ((node = iter.nextNode()) != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE && isHtmlElement(node))
				return (Element) node;
		}

		// A new html goes inside jsp:root when that is the document element, otherwise directly
		// under the document.
		if (create) {
			if (isFragment(doc) && !acceptEditingAsComplete()) {
				throw new HTMLCommandException(ResourceHandler._UI_This_document_is_treated_as_fragment_file_so_you_cannot_insert__html__tag__7);
			}
			Element html = doc.createElement(getHtmlElementName(doc));
			Node parent = null;
			if (docElement != null && docElement.getTagName().equals("jsp:root")) {
				parent = docElement;
			} else {
				parent = doc;
			}

			parent.appendChild(html);
			// Leading nodes that may sit outside html stay put; the first other node and
			// everything after it up to html move in. For [jsp:directive.page, whitespace, P,
			// text], P and the text move and the other two stay.
			Node child = parent.getFirstChild();
			while (child != null) {
				if (child.equals(html)) {
					child = null;
					break;
				}
				if (canLocateOutsideHtmlElement(child)) {
					child = child.getNextSibling();
					continue;
				}
				break;
			}
			while (child != null && !child.equals(html)) {
				Node next = child.getNextSibling();
				html.appendChild(child);
				child = next;
			}
			flushFragmentCache();
			return html;
		}

		return null;
	}

	/**
	 * Tells whether node may stay outside the html element: whitespace text, the listed JSP
	 * XML-syntax elements, comment tags holding no element or non-blank text, and any node type
	 * other than text and element. Non-blank text and other elements may not.
	 */
	public boolean canLocateOutsideHtmlElement(Node node) {
		short nodeType = node.getNodeType();
		if (nodeType == Node.TEXT_NODE) {
			if (!isEmptyText((Text) node))
				return false;
		} else if (nodeType == Node.ELEMENT_NODE) {
			String nodeName = node.getNodeName();
			if (nodeName.equals("jsp:directive.page") ||
						nodeName.equals("jsp:directive.taglib") ||
						nodeName.equals("jsp:useBean") ||
						nodeName.equals("jsp:declaration") ||
						nodeName.equals("jsp:text") ||
						nodeName.equals("jsp:scriptlet")) {
				return true;
			}
			// Comment tags are judged by their content through hasElementOrText, which looks
			// through nested comment tags.
			if (node instanceof IDOMElement && ((IDOMElement) node).isCommentTag() && !hasElementOrText((Element) node)) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Nodes allowed outside html, head child elements and the head element itself may all sit
	 * outside body.
	 */
	public boolean canLocateOutsideBodyElement(Node node) {
		if (canLocateOutsideHtmlElement(node) || isHeadChildElement(node) || isHeadElement(node))
			return true;

		return false;
	}

	/**
	 * Reads the "prohibitedAncestors" property of the parent's declaration and returns the names
	 * it holds; an unsupported property, a value that is not a named node map, or an empty map
	 * gives null.
	 */
	public Vector getIncludedTagNames(Node parent) {
		if (parent == null)
			return null;
		if (parent.getNodeType() != Node.ELEMENT_NODE)
			return null;

		CMElementDeclaration cm_decl = getCMElementDeclaration(parent);
		if (cm_decl == null)
			return null;

		if (!cm_decl.supports("prohibitedAncestors"))
			return null;

		Object obj = cm_decl.getProperty("prohibitedAncestors");
		if (obj == null || !(obj instanceof CMNamedNodeMap))
			return null;
		CMNamedNodeMap map = (CMNamedNodeMap) obj;

		Vector ret = null;
		int len = map.getLength();
		if (len <= 0)
			return null;
		for (int i = 0; i < len; i++) {
			CMContent content = (CMContent) map.item(i);
			String str = (content != null ? content.getNodeName() : null);
			if (str != null) {
				if (ret == null)
					ret = new Vector();
				ret.add(str);
			}
		}
		return ret;
	}

	/**
	 * Asks the walker for the following node and, whenever it returns null, moves the walker to
	 * the parent and asks again; it returns null once the parent is also null. When no walker is
	 * passed, one is created on node.
	 */
	private Node getNextNode(Node node, DOMTreeWaker tw) {
		if (node == null && tw == null)
			return null;

		if (tw == null)
			tw = new DOMTreeWaker(node);

		Node next;
		while ((next = tw.toNext()) == null) {
			if ((next = tw.toParent()) == null) {
				break;
			}
		}
		return next;
	}

	public Node getNextNode(Node node, boolean ignoreChild) {
		return getNextNode(node, ignoreChild, false);
	}

	/**
	 * Finds the node after node in document order; unless ignoreChild, the walker first descends
	 * through first children, one level only with ignoreOffspring.
	 */
	public Node getNextNode(Node node, boolean ignoreChild, boolean ignoreOffspring) {
		if (node == null)
			return null;

		DOMTreeWaker tw = new DOMTreeWaker(node);
		Node next = node;
		while (true) {
			while (!ignoreChild) {
				Node child = tw.toFirstChild();
				if (child != null) {
					next = child;
					if (ignoreOffspring)
						break;
				} else
					break;
			}
			// A descent happened, so the first child reached is the answer.
			if (next != node)
				break;
			// On the second pass the walker sits on the following node, so with ignoreChild false
			// the descent repeats there and the result is that node's first descendant.
			next = getNextNode(null, tw);
			if (next == null)
				break;
		}
		return next;
	}

	/**
	 * Finds the node before node. When children count and node has children, the result is node's
	 * own deepest last descendant; otherwise it is the previous sibling of the nearest
	 * ancestor-or-self that has one, descended to its deepest last descendant unless ignorechild.
	 * In <p><b>x</b>y</p> the node before "y" is "x"; a node with no previous sibling anywhere up
	 * its ancestry gives null.
	 */
	public Node getPreviousNode(Node node, boolean ignorechild) {
		if (node == null)
			return null;
		DOMTreeWaker tw = new DOMTreeWaker(node);
		Node n = null;
		boolean checkChild = !ignorechild;
		n = node;
		while (n != null) {
			if (checkChild && n.hasChildNodes()) {
				while (n.hasChildNodes()) {
					n = tw.toLastChild();
				}
				break;
			}
			if ((n = tw.toPrevious()) != null) {
				if (!ignorechild && n.hasChildNodes()) {
					while (n.hasChildNodes()) {
						n = tw.toLastChild();
					}

				}
				break;
			} else {
				// Moving to the parent does not return it; the next pass looks for the parent's
				// previous sibling, and children are no longer checked on the node itself.
				n = tw.toParent();
			}
			checkChild = false;
		}
		return n;
	}

	public String[] getRemovedAttributesForNewCell() {
		String[] attrs = {"id" };
		return attrs;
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
	 * Concatenates the source text of a subtree. With crlf true, BR contributes "\r\n"; solid and
	 * empty elements contribute nothing from their children; IDOMText contributes its source form
	 * rather than its decoded data, and other node types only contribute their children.
	 */
	public String getTextSource(Node root, boolean crlf) {
		if (root == null)
			return null;

		String ret = "";
		boolean checkChild = true;
		if (root.getNodeType() == Node.ELEMENT_NODE) {
			if (crlf && root.getNodeName().equalsIgnoreCase("BR")) {
				ret = (new StringBuilder(String.valueOf(ret))).append("\r\n").toString();
			} else if (isSolidElement(root) || isEmptyNode(root))
				checkChild = false;
		} else if (root.getNodeType() == Node.TEXT_NODE) {
			if (root instanceof IDOMText)
				ret = (new StringBuilder(String.valueOf(ret))).append(((IDOMText) root).getValueSource()).toString();
			else
				ret = (new StringBuilder(String.valueOf(ret))).append(((Text) root).getData()).toString();
		}
		if(checkChild)
		{
            Node child = root.getFirstChild();
            while (child != null) {
                ret =  (new StringBuilder(String.valueOf(ret))).append(getTextSource(child, crlf)).toString();
				child = child.getNextSibling();
            }
		}
		return ret;
	}

	public boolean isEqual(Element elm1, Element elm2) {

		CommandDomUtil util = CommandDomUtil.getInstance();
		return util.isEqual(elm1, elm2);
	}

	public boolean isAncestor(Node ans, Node child) {
		CommandDomUtil util = CommandDomUtil.getInstance();
		return util.isAncestor(ans, child);
	}

	/**
	 * Answers for both this class and EditModelQuery, which is the type addAdapterIfNecessary
	 * requests from nodes.
	 */
	public boolean isAdapterForType(Object type) {
		if (!(type.equals(AbstractEditModelQuery.class) || type.equals(EditModelQuery.class)))
			return false;
		return true;
	}

	public boolean isAlignTarget(Node node) {
		return isBlockElement(node);
	}

	private CMAttributeDeclaration getAttributeDeclaration(CMElementDeclaration decl, String attr) {
		if (decl == null)
			return null;
		CMNamedNodeMap map = decl.getAttributes();
		if (map == null)
			return null;
		CMNode cmnode = map.getNamedItem(attr);
		if (cmnode == null || !(cmnode instanceof CMAttributeDeclaration))
			return null;
		return (CMAttributeDeclaration) cmnode;
	}

	private CMAttributeDeclaration getAttributeDeclaration(Element element, String attr) {
		if (element == null)
			return null;
		CMElementDeclaration decl = getCMElementDeclaration(element);
		return getAttributeDeclaration(decl, attr);
	}

	public boolean isElementAvailable(Element element) {
		CMElementDeclaration decl = getCMElementDeclaration(element);
		if (decl != null)
			return true;
		return false;
	}

	public boolean isAttributeAvailable(Element element, String attr) {
		CMAttributeDeclaration attr_decl = getAttributeDeclaration(element, attr);
		if (attr_decl != null)
			return true;
		return false;
	}

	public boolean isAttributeAvailable(String tagName, String attr, Document doc) {
		CMElementDeclaration decl = getElementDeclaration(tagName, doc);
		CMAttributeDeclaration attr_decl = getAttributeDeclaration(decl, attr);
		if (attr_decl != null)
			return true;
		return false;
	}

	/**
	 * True when the attribute is declared and either its type is not ENUM or the value matches an
	 * enumerated value ignoring case; "Left" against {left, right} passes. An empty enumeration
	 * leaves rc true, and a null value against a non-empty enumeration throws inside the loop
	 * after rc was set false, so it returns false.
	 */
	public boolean isAttributeValueAvailable(Element element, String attr, String Value) {
		CMAttributeDeclaration attr_decl = getAttributeDeclaration(element, attr);
		if (attr_decl == null)
			return false;
		boolean rc = true;
		try {
			CMDataType cmDataType = attr_decl.getAttrType();
			if (cmDataType == null)
				return false;
			String attr_type = cmDataType.getDataTypeName();

			if (attr_type.equalsIgnoreCase("ENUM")) {
				String[] values = cmDataType.getEnumeratedValues();
				if (values == null)
					return false;

				// rc is reset before each comparison, so after the loop it reflects whether some
				// value matched.
				for (int j = 0; j < values.length; j++) {
					rc = false;
					if (Value.compareToIgnoreCase(values[j]) == 0) {
						rc = true;
						break;
					}
				}
			}
		}
		catch (NullPointerException e) {
		} catch (ClassCastException e) {
		}
		return rc;
	}

	/**
	 * Same check as the element variant, with the declaration looked up by tag name in doc.
	 */
	public boolean isAttributeValueAvailable(String tagName, String attr, String Value, Document doc) {

		CMElementDeclaration decl = getElementDeclaration(tagName, doc);
		CMAttributeDeclaration attr_decl = getAttributeDeclaration(decl, attr);
		if (attr_decl == null)
			return false;

		boolean rc = true;
		try {
			CMDataType cmDataType = attr_decl.getAttrType();
			if (cmDataType == null)
				return false;
			String attr_type = cmDataType.getDataTypeName();

			if (attr_type.equalsIgnoreCase("ENUM")) {
				String[] values = cmDataType.getEnumeratedValues();
				if (values == null)
					return false;

				for (int j = 0; j < values.length; j++) {
					rc = false;
					if (Value.compareToIgnoreCase(values[j]) == 0) {
						rc = true;
						break;
					}
				}
			}
		}
		catch (NullPointerException e) {
		} catch (ClassCastException e) {
		}
		return rc;
	}

	/**
	 * Block elements are those whose declaration supports layoutType and holds the layoutBlock
	 * string constant; undeclared elements are never blocks.
	 */
	public boolean isBlockElement(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		CMElementDeclaration decl = getCMElementDeclaration(node);

		if (decl != null && decl.supports("layoutType") && decl.getProperty("layoutType") == "layoutBlock")
			return true;
		return false;
	}

	public boolean isBr(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		return node.getNodeName().equalsIgnoreCase("BR");
	}

	public boolean isCellElement(Element element) {
		if (element != null && (element.getNodeName().equalsIgnoreCase("TD") || element.getNodeName().equalsIgnoreCase("TH")))
			return true;
		return false;
	}

	public boolean isDtc(Node node) {
		return false;


	}

	public boolean isEditable(Node node) {
		if (node == null)
			return false;

		return true;
	}

	/**
	 * True when the child element's name, ignoring case, is among getIncludedTagNames(parent);
	 * non-element children always give false.
	 */
	public boolean isIncluded(Node parent, Node child) {
		if (child == null)
			return false;

		String tagName = (child.getNodeType() == Node.ELEMENT_NODE ? child.getNodeName() : null);
		if (tagName == null || tagName.length() == 0)
			return false;

		Vector vec = getIncludedTagNames(parent);
		if (vec == null)
			return false;

		for (int i = 0; i < vec.size(); i++) {
			String str = (String) vec.get(i);
			if (str.equalsIgnoreCase(tagName))
				return true;
		}
		return false;
	}

	/**
	 * An element with no children, or only whitespace text children, is an empty block; any
	 * element, comment or non-blank text child makes it non-empty.
	 */
	public boolean isEmptyBlock(Element element) {
		if (element == null)
			return false;
		if (!element.hasChildNodes())
			return true;
		Node child = element.getFirstChild();
		while (child != null) {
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
	 * Decides whether an element takes no content. Documents give false and other non-elements
	 * true. Without a declaration, comment tags give the inverse of isContainer and other elements
	 * are empty only when they have no children now. With one, ANY gives false, EMPTY and PCDATA
	 * give true, and any other type is empty when its content model lists no element declarations.
	 */
	public boolean isEmptyNode(Node node) {
		if (node == null)
			return false;
		if (node instanceof Document)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;

		CMElementDeclaration decl = getCMElementDeclaration(node);
		if (decl == null) {
			if (node instanceof IDOMElement && ((IDOMElement) node).isCommentTag()) {
				return !((IDOMElement) node).isContainer();
			}
			NodeList c = node.getChildNodes();
			if (c.getLength() > 0)
				return false;
			return true;
		}

		int content_type = decl.getContentType();
		if (content_type == CMElementDeclaration.ANY)
			return false;
		else if (content_type == CMElementDeclaration.EMPTY)
			return true;
		else if (content_type == CMElementDeclaration.PCDATA)
			return true;

		List childList = getAvailableChildNodes(decl);
		if (childList == null || childList.size() == 0)
			return true;
		return false;
	}

	/**
	 * Only space, tab, form feed, CR and LF count as blank, so a non-breaking space makes text
	 * non-empty; an empty string is blank and a null node is not.
	 */
	public boolean isEmptyText(Text text) {
		if (text == null)
			return false;
		String str = text.getData();
		if (str.length() == 0)
			return true;
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			switch (ch) {
				case ' ' :
				case '\t' :
				case '\f' :
				case '\r' :
				case '\n' :
					break;
				default :
					return false;
			}
		}
		return true;
	}

	/**
	 * True when the child element's name, ignoring case, is on the exclusion list of parent;
	 * canContain applies this to every ancestor.
	 */
	public boolean isExcluded(Node parent, Node child) {
		if (child == null)
			return false;

		String tagName = (child.getNodeType() == Node.ELEMENT_NODE ? child.getNodeName() : null);
		if (tagName == null || tagName.length() == 0)
			return false;

		Vector vec = getExcludedTagNames(parent);
		if (vec == null)
			return false;

		for (int i = 0; i < vec.size(); i++) {
			String str = (String) vec.get(i);
			if (str.equalsIgnoreCase(tagName))
				return true;
		}
		return false;
	}

	private boolean isJsp(Node node) {
		CMElementDeclaration decl = getCMElementDeclaration(node);
		return isJsp(decl);
	}

	/**
	 * A declaration counts as JSP only when its "isJSP" property is a Boolean true; isSsi reads
	 * "isSSI" the same way.
	 */
	private boolean isJsp(CMElementDeclaration decl) {
		if (decl == null)
			return false;
		Object jsp = decl.getProperty("isJSP");
		if (jsp instanceof Boolean && ((Boolean) jsp).booleanValue())
			return true;
		return false;
	}

	private boolean isSsi(CMElementDeclaration decl) {
		if (decl == null)
			return false;
		Object ssi = decl.getProperty("isSSI");
		if (ssi instanceof Boolean && ((Boolean) ssi).booleanValue())
			return true;
		return false;
	}

	/**
	 * Only an HR whose declaration has block layout is a line element.
	 */
	public boolean isLineElement(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		CMElementDeclaration decl = getCMElementDeclaration(node);

		if (decl != null && decl.supports("layoutType") && decl.getProperty("layoutType") == "layoutBlock" && node.getNodeName().equalsIgnoreCase("HR"))
			return true;
		return false;
	}

	/**
	 * Logical elements are skipped by canContain and isSplitableNode when they climb to a real
	 * parent. Elements with a TLD declaration are logical only when they can hold content, comment
	 * tags always are, and nothing else is.
	 */
	public boolean isLogicalElement(Node node) {
		if (node == null)
			return false;

		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		// Uses the declaration without TLD unwrapping, since hasTLDElementDeclaration receives it
		// as found.
		CMElementDeclaration decl = getElementDeclaration((Element) node);

		boolean hasEleDecl = false;
		IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
		if (instanceClass != null)
			hasEleDecl = instanceClass.hasTLDElementDeclaration(decl);

		if (hasEleDecl)
			return !isEmptyNode(node);
		else if (node instanceof IDOMElement && ((IDOMElement) node).isCommentTag())
			return true;
		return false;
	}

	public boolean isParagraph(Element element) {
		if (element == null)
			return false;

		if (element.getNodeName().equalsIgnoreCase("H1") || element.getNodeName().equalsIgnoreCase("H2") || element.getNodeName().equalsIgnoreCase("H3") || element.getNodeName().equalsIgnoreCase("H4") || element.getNodeName().equalsIgnoreCase("H5") || element.getNodeName().equalsIgnoreCase("H6") ||
		element.getNodeName().equalsIgnoreCase("P") || element.getNodeName().equalsIgnoreCase("ADDRESS") || element.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))
			return true;
		else if (element.getNodeName().equalsIgnoreCase("PRE"))
			return true;
		else
			return false;
	}

	public boolean isPlainElement(Element element) {
		if (element == null)
			return false;
		if (element.getNodeName().equalsIgnoreCase("PRE"))
			return true;
		else if (element.getNodeName().equalsIgnoreCase("TEXTAREA"))
			return true;
		else
			return false;
	}

	/**
	 * Solid elements are treated as a single unit: those with layoutObject layout, plus
	 * jsp:useBean and jsp:declaration by name.
	 */
	public boolean isSolidElement(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		CMElementDeclaration decl = getCMElementDeclaration(node);
		if (decl != null && decl.supports("layoutType") && decl.getProperty("layoutType") == "layoutObject")
			return true;

		String nodename = node.getNodeName();
		if (nodename != null) {
			if (nodename.equalsIgnoreCase("jsp:useBean"))
				return true;
			else if (nodename.equalsIgnoreCase("jsp:declaration"))
				return true;
		}
		return false;
	}

	public boolean isSplitableNode(Node node) {
		// Like canContain, the check applies to the first ancestor-or-self that is not a logical
		// element.
		while (node != null && isLogicalElement(node))
			node = node.getParentNode();
		if (node == null)
			return false;
		if (!isEditable(node))
			return false;
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE :
				if (isSolidElement(node))
					return false;
				if (isEmptyNode(node))
					return false;
				// An element without a declaration is splittable only when it is a container
				// comment tag; every other undeclared element gives false.
				CMElementDeclaration decl = getCMElementDeclaration(node);
				if (decl == null) {
					IDOMElement ele = (IDOMElement) node;
					if (ele.isCommentTag()) {
						return ele.isContainer();
					}
					if (ele.isJSPTag()) {
						return false;
					}
					if (ele.isJSPTag() && !ele.isCommentTag() && ele.isContainer()) {
						return false;
					}
					return false;
				}

				// Declared elements are splittable except body, html, CAPTION, TH, TD, DIV and
				// CENTER; text nodes always are, and any other node type is not.
				if (isBodyElement(node) || isHtmlElement(node) || node.getNodeName().equalsIgnoreCase("CAPTION") || node.getNodeName().equalsIgnoreCase("TH") || node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("DIV") || node.getNodeName().equalsIgnoreCase("CENTER"))
					return false;
				return true;
			case Node.TEXT_NODE :
				return true;
		}
		return false;


	}

	public boolean isTableCell(Element element) {
		if (element == null)
			return false;
		String nodeName = element.getNodeName();
		if (!nodeName.equalsIgnoreCase("TD") && !nodeName.equalsIgnoreCase("TH"))
			return false;
		else
			return true;
	}

	public boolean isTableElement(Element element) {
		if (element == null)
			return false;
		return element.getNodeName().equalsIgnoreCase("TABLE");
	}

	public boolean isTableRowGroupElement(Element element) {
		if (element != null && (element.getNodeName().equalsIgnoreCase("TBODY") || element.getNodeName().equalsIgnoreCase("TFOOT") || element.getNodeName().equalsIgnoreCase("THEAD")))
			return true;
		return false;
	}

	/**
	 * True for inline formatting elements: the physical and phrase tags listed, FONT, BIG, SMALL
	 * and SPAN.
	 */
	public boolean isTextAttribute(Element element) {
		if (element == null)
			return false;

		if (!(element.getNodeName().equalsIgnoreCase("B") || element.getNodeName().equalsIgnoreCase("I") || element.getNodeName().equalsIgnoreCase("U") || element.getNodeName().equalsIgnoreCase("S") || element.getNodeName().equalsIgnoreCase("TT") || element.getNodeName().equalsIgnoreCase("STRIKE") || element.getNodeName().equalsIgnoreCase("BLINK") || element.getNodeName().equalsIgnoreCase("SUB") || element.getNodeName().equalsIgnoreCase("SUP") || element.getNodeName().equalsIgnoreCase("FONT") ||
			element.getNodeName().equalsIgnoreCase("EM") | element.getNodeName().equalsIgnoreCase("CODE") || element.getNodeName().equalsIgnoreCase("SAMP") || element.getNodeName().equalsIgnoreCase("KBD") || element.getNodeName().equalsIgnoreCase("VAR") || element.getNodeName().equalsIgnoreCase("DFN") || element.getNodeName().equalsIgnoreCase("CITE") || element.getNodeName().equalsIgnoreCase("STRONG"))) {
			if (!(element.getNodeName().equalsIgnoreCase("BIG") | element.getNodeName().equalsIgnoreCase("SMALL")) && !element.getNodeName().equalsIgnoreCase("SPAN")) {
				return false;
			}
		}
		return true;
	}

	public boolean isTrElement(Element element) {
		if (element == null)
			return false;
		return element.getNodeName().equalsIgnoreCase("TR");
	}

	/**
	 * Only elements whose declaration has layoutHidden layout are not viewable; text and other
	 * nodes always are.
	 */
	public boolean isViewable(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return true;

		CMElementDeclaration decl = getCMElementDeclaration(node);
		if (decl != null && decl.supports("layoutType") && decl.getProperty("layoutType") == "layoutHidden")
			return false;
		return true;
	}

	/**
	 * Tells whether a node is at home in the body region: container comment tags, undeclared
	 * elements, JSP, SSI and TLD elements, SCRIPT and MAP give true, other declared elements
	 * false, text gives true only when blank, and comments and other node types give true.
	 */
	public boolean loveBody(Node node) {
		if (node == null)
			return true;
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE : {
				IDOMElement impl = (node instanceof IDOMElement ? (IDOMElement) node : null);
				if (impl.isCommentTag() && impl.isContainer())
					return true;

				CMElementDeclaration decl = getCMElementDeclaration(node);
				if (decl == null)
					return true;

				if (isJsp(decl))
					return true;
				if (isSsi(decl))
					return true;

				boolean isTldEleDecl = false;
				IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
				if (instanceClass != null)
					isTldEleDecl = instanceClass.isTLDElementDeclaration(decl);
				if (isTldEleDecl)
					return true;

				if (node.getNodeName().equalsIgnoreCase("SCRIPT") || node.getNodeName().equalsIgnoreCase("MAP"))
					return true;

				else if (node.getNodeName().equalsIgnoreCase("OBJECT") && isDtc(node))
					return false;
				return false;
			}
			case Node.TEXT_NODE :
				return isEmptyText((Text) node);
			case Node.COMMENT_NODE :
				return true;
		}
		return true;
	}

	/**
	 * Changes on the document or on a comment tag clear the fragment cache and request the
	 * EditModelQuery adapter from any added or removed jsp:root or comment tag; a change on
	 * jsp:root only clears the cache.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (notifier instanceof Document) {
			flushFragmentCache();
			addAdapterIfNecessary(oldValue);
			addAdapterIfNecessary(newValue);
		} else if (notifier instanceof IDOMElement && (((IDOMElement) notifier).isCommentTag())) {
			flushFragmentCache();
			addAdapterIfNecessary(oldValue);
			addAdapterIfNecessary(newValue);
		} else if (notifier instanceof Element && ((Element) notifier).getNodeName().equals("jsp:root")) {
			flushFragmentCache();
		}
	}

	/**
	 * Only the fragment flag and context are cleared; the accept-as-complete answer and the head
	 * name map survive.
	 */
	private void flushFragmentCache() {
		isFragment = null;
		fragmentContext = null;
	}

	/**
	 * Requests the EditModelQuery adapter from jsp:root and comment-tag elements; the returned
	 * value is not kept. Elements that are not jsp:root are cast to IDOMElement for the
	 * comment-tag test.
	 */
	private void addAdapterIfNecessary(Object node) {
		if (node instanceof Element && (((Element) node).getNodeName().equals("jsp:root") || ((IDOMElement) node).isCommentTag())) {

			((INodeNotifier) node).getAdapterFor(EditModelQuery.class);
		}
	}

	public boolean shouldAdaptParagraph(Node node) {
		return true;
	}

	/**
	 * Copied as a whole unit: solid, empty and JSP elements, comments, comment tags, non-global
	 * tags and elements carrying a dojoType attribute.
	 */
	public boolean shouldCopy(Node node) {

		if (node == null)
			return false;

		if (isSolidElement(node))
			return true;

		if (isEmptyNode(node))
			return true;

		if (isJsp(node))
			return true;

		if (node.getNodeType() == Node.COMMENT_NODE)
			return true;

		if (node instanceof IDOMElement) {
			IDOMElement elem = (IDOMElement) node;
			if (elem.isCommentTag() || !elem.isGlobalTag() || elem.hasAttribute(dojoType))
				return true;
		}
		return false;
	}

	/**
	 * Returns the first node, starting at node and moving backwards or forwards through siblings,
	 * that is not whitespace-only text; null when only blank text remains.
	 */
	public Node skipEmptyText(Node node, boolean back) {

		while (node != null) {
			if (node.getNodeType() != Node.TEXT_NODE)
				return node;
			Text text = (Text) node;
			if (!isEmptyText(text))
				return node;
			node = back ? (Node) node.getPreviousSibling() : (Node) node.getNextSibling();
		}
		return null;
	}

	/**
	 * Starting at li itself or its neighbour in the chosen direction, skips whitespace text and
	 * returns the first element only when its name matches one of tagNames ignoring case. A
	 * non-matching element, non-blank text or any other node type ends the search with null.
	 */
	public Element getSibling(Node li, String tagNames[], boolean previous, boolean self) {
		Node prev = (self ? li : (previous ? (Node) li.getPreviousSibling() : (Node) li.getNextSibling()));
		while (prev != null) {
			if (prev.getNodeType() == Node.ELEMENT_NODE) {
				for (int i = 0; i < tagNames.length; i++) {
					if (prev.getNodeName().equalsIgnoreCase(tagNames[i]))
						return (Element) prev;
				}
				return null;
			}
			if (prev.getNodeType() != Node.TEXT_NODE || !isEmptyText((Text) prev))
				break;
			prev = (previous ? (Node) prev.getPreviousSibling() : (Node) prev.getNextSibling());
		}
		return null;
	}

	public String getBodyElementName() {
		return getBodyElementName(null);
	}

	/**
	 * Returns the actual name of the first body element, so a mapped custom body keeps its
	 * prefixed name; a null or non-traversable document gets the default.
	 */
	public String getBodyElementName(Document doc) {
		if ((doc instanceof DocumentTraversal)) {
			NodeIterator itr = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
			for (Node node = itr.nextNode(); node != null; node = itr.nextNode()) {
				if (isBodyElement(node)) {
					return node.getNodeName();
				}
			}
		}
		return getDefaultRenderElementName();
	}

	/**
	 * Subclasses can change the default render element name; isBodyElement and getBodyElementName
	 * both depend on it.
	 */
	protected String getDefaultRenderElementName() {
		return "BODY";
	}

	/**
	 * A node is a body when its name is the default render name, when its local name is and its
	 * full name is in the static map, such as "portalhtml:body", or when MappedCustomTagsRegistry
	 * maps it to BODY.
	 */
	protected boolean isBodyElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		String body = getDefaultRenderElementName();
		if (node.getNodeName().equalsIgnoreCase(body))
			return true;
		else if (node.getLocalName().equalsIgnoreCase(body)) {
			Object mappedName = MAPPED_CUSTOM_TAGS.get(node.getNodeName().toLowerCase(Locale.US));
			if (mappedName != null)
				return true;
		}
		if (MappedCustomTagsRegistry.isMappedToBODY(node))
			return true;
		return false;
	}

	/**
	 * The first answer per document is cached, including the "HEAD" default used when the document
	 * has no head.
	 */
	public String getHeadElementName(Document doc) {

		if (map.containsKey(doc)) {
			return (String) map.get(doc);
		}

		if (doc instanceof DocumentTraversal) {
			NodeIterator itr = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);

			for (Node node = itr.nextNode(); node != null; node = itr.nextNode()) {
				if (isHeadElement(node)) {
					map.put(doc, node.getNodeName());
					return node.getNodeName();
				}
			}
		}
		map.put(doc, "HEAD");
		return "HEAD";
	}

	/**
	 * A static tag is a global tag with a content-model declaration; head creation stops sweeping
	 * content at the first one.
	 */
	protected boolean isStaticTag(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		IDOMElement ele = (IDOMElement) node;
		if (ele.isGlobalTag()) {
			CMElementDeclaration dec = getElementDeclaration(ele);
			if (dec != null)
				return true;
		}
		return false;
	}

	/**
	 * Same matching as isBodyElement, but against HEAD and the registry's HEAD mapping.
	 */
	protected boolean isHeadElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		if (node.getNodeName().equalsIgnoreCase("HEAD"))
			return true;
		else if (node.getLocalName().equalsIgnoreCase("HEAD") ) {
		 Object mappedName = MAPPED_CUSTOM_TAGS.get(node.getNodeName().toLowerCase(Locale.US));
		 if (mappedName != null) {
			 return true;
		 }
		}

		if (MappedCustomTagsRegistry.isMappedToHEAD(node)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Only these six names count as head content for sweeping, containment and head region
	 * detection.
	 */
	protected boolean isHeadChildElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		if (node.getNodeName().equalsIgnoreCase("META") ||
					node.getNodeName().equalsIgnoreCase("TITLE") ||
					node.getNodeName().equalsIgnoreCase("LINK") ||
					node.getNodeName().equalsIgnoreCase("STYLE") ||
					node.getNodeName().equalsIgnoreCase("BASE") ||
					node.getNodeName().equalsIgnoreCase("ISINDEX") )
			return true;
		return false;
	}

	/**
	 * Returns the actual name of the first html element found, otherwise the default root element
	 * name.
	 */
	public String getHtmlElementName(Document doc) {
		if (doc instanceof DocumentTraversal) {
			NodeIterator itr = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
			for (Node node = itr.nextNode(); node != null; node = itr.nextNode()) {
				if (isHtmlElement(node)) {
					return node.getNodeName();
				}
			}

		}
		return getDefaultRootElementName();
	}

	protected String getDefaultRootElementName() {
		return "HTML";
	}

	/**
	 * Same matching as isBodyElement, against the default root name and the registry's HTML
	 * mapping.
	 */
	protected boolean isHtmlElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		String root = getDefaultRootElementName();
		if (node.getNodeName().equalsIgnoreCase(root))
			return true;
		else if (node.getLocalName().equalsIgnoreCase(root)) {
			Object mappedName = MAPPED_CUSTOM_TAGS.get(node.getNodeName().toLowerCase(Locale.US));
			if (mappedName != null)
				return true;
		}
		if (MappedCustomTagsRegistry.isMappedToHTML(node))
			return true;

		return false;
	}
	/**
	 * Every entity name is reported as existing except "euro".
	 */
	public boolean existsAsEntity(String name)
	{	
		if("euro".equals(name))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * NodeList over at most one node: length 1 for a node and 0 for null, with item returning null
	 * out of range.
	 */
	static class SingleNodeList implements NodeList {
		Node singleNode;
		public SingleNodeList(Node node) {
			singleNode = node;
		}
		public int getLength() {
			return singleNode != null ? 1 : 0;
		}
		public Node item(int i) {
			if (i >= 0 && getLength() > i)
				return singleNode;
			return null;
		}
	}

	/**
	 * NodeList backed by an ArrayList, used to collect render roots; out-of-range indices give
	 * null.
	 */
	static class MyNodeList extends ArrayList implements NodeList {
		private static final long serialVersionUID = 1L;

		public MyNodeList() {
		}

		public int getLength() {
			return size();
		}

		public Node item(int i) {
			if (i >= 0 && size() > i)
				return (Node) get(i);
			return null;
		}
	}
	/**
	 * Shared empty node list, returned where no render root exists.
	 */
	static NodeList NULL_NODELIST = new SingleNodeList(null);

	/**
	 * Lists the render roots: the document itself for a body-context fragment, nothing for a
	 * head-context fragment, otherwise every body element; when there is none, the start container
	 * of a non-collapsed render range.
	 */
	public NodeList collectRenderRoots(Document doc) {
		if (doc == null) {
			return NULL_NODELIST;
		}
		if (isFragment(doc)) {
			if ("editingContextBody".equals(getFragmentContext(doc))) {
				return new SingleNodeList(doc);
			}
			return NULL_NODELIST;
		}
		NodeIterator itr = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		Node node = null;
		MyNodeList list = new MyNodeList();
		while ((node = itr.nextNode()) != null) {
			if (isBodyElement(node)) {
				list.add(node);
			}
		}
		if (list.size() <= 0) {
			Range range = getRenderRootRange(doc);
			if (range != null && !range.getCollapsed()) {
				list.add(range.getStartContainer());
			}
		}
		return list;
	}

	/**
	 * Detectors are consulted in registry order: state 2 decides true, state 0 decides false, and
	 * other states move on to the next detector. Without a decision, the document is judged by its
	 * tags, and the result is cached whatever document is passed later.
	 */
	public boolean isFragment(Document doc) {
		if (isFragment == null) {
			FragmentDetectorRegistry reg = FragmentDetectorRegistry.getInstance();
			IFragmentDetector[] detectors = reg.getDetectors();
			if (detectors != null && detectors.length > 0) {
				for (int i = 0; i < detectors.length; i++) {
					short state = detectors[i].detectFragment(doc);
					if (state == 2) {
						isFragment = Boolean.TRUE;
						break;
					}
					if (state == 0) {
						isFragment = Boolean.FALSE;
						break;
					}
					// state 3 ends detection without a decision
					if (state == 3) {
						break;
					}
				}
			}
			if (isFragment == null) {
				isFragment = (isFragmentDetectWithHTMLTags(doc, true) ? Boolean.TRUE : Boolean.FALSE);
			}
		}
		return isFragment.booleanValue();
	}

	/**
	 * Judges a document a fragment when it has no html, head or body element and no head child
	 * element. With isQuasiFragment true, a LINK directly under the document does not count, so
	 * [LINK, DIV] at top level is a fragment while a TITLE anywhere is not.
	 */
	private boolean isFragmentDetectWithHTMLTags(Document doc, boolean isQuasiFragment) {
		NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		Node node;
		while ((node = iter.nextNode()) != null) {
			if (isHtmlElement(node)) {
				return false;
			}
			if (isHeadElement(node)) {
				return false;
			}
			if (isBodyElement(node)) {
				return false;
			}
			if (isHeadChildElement(node)) {
				if (!isQuasiFragment) {
					return false;
				} else {
					if (node.getParentNode().getNodeType() != Node.DOCUMENT_NODE
								|| !node.getNodeName().equalsIgnoreCase("LINK"))
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * A quasi fragment is a fragment with a LINK element among the document's direct children;
	 * getHeadCorrespondentRange then scans for head content instead of using the fragment context.
	 */
	private boolean isQuasiFragment(Document doc) {
		if (!isFragment(doc))
			return false;
		Node child = doc.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase("LINK"))
				return true;
			child = child.getNextSibling();
		}
		return false;
	}

	/**
	 * Body elements are always render roots. In a body-context fragment only the document node is
	 * one; in a head-context fragment nothing is. In a full document without body, and with
	 * shouldBe false, the end container of the render range is one.
	 */
	public boolean isRenderRoot(Node node, boolean shouldBe) {
		if (node == null)
			return false;
		if (isBodyElement(node))
			return true;
		if (isFragment(getSafeDocument(node))) {
			if ("editingContextBody".equals(getFragmentContext(getSafeDocument(node)))) {
				if (node.getNodeType() == Node.DOCUMENT_NODE) {
					return true;
				}
				return false;
			}
		} else {
			// shouldBe true limits render roots to real body elements.
			if (!shouldBe && getBodyElement(getSafeDocument(node), false) == null) {
				Range range = getRenderRootRange(getSafeDocument(node));
				if (range != null && node == range.getEndContainer()) {
					return true;
				}
				return false;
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
	 * Head elements are always head correspondents. A head-context fragment makes only the
	 * document one; a full document without head, with shouldBe false, uses the end container of
	 * the head range.
	 */
	public boolean isHeadCorrespondent(Node node, boolean shouldBe) {
		if (node == null)
			return false;
		if (isHeadElement(node))
			return true;
		Element head = getHeadElement(getSafeDocument(node), false);
		if (isFragment(getSafeDocument(node))) {
			if ("editingContextHead".equals(getFragmentContext(getSafeDocument(node)))) {
				if (node.getNodeType() == Node.DOCUMENT_NODE) {
					return true;
				}
				return false;
			}
		} else {
			if (!shouldBe && head == null) {
				Range range = getHeadCorrespondentRange(getSafeDocument(node));
				if (range != null && node == range.getEndContainer()) {
					return true;
				}
				return false;
			}
			// When the head's children are not editable, a comment tag inside the head counts as
			// the head correspondent, so insertion can go into it.
			if (!shouldBe && !ReadOnlySupport.isChildEditable(head) && node.getNodeType() == Node.ELEMENT_NODE &&
						((IDOMElement) node).isCommentTag()) {
				Node n = node;
				while (n != null) {
					if (head == n) {
						return true;
					}
					n = n.getParentNode();
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns a range over the head content: a head-context fragment's whole document, the head
	 * element's children, or, without a head, the run of head child elements found before the
	 * first static tag or non-blank text. A body-context fragment that is not quasi gets null.
	 */
	public Range getHeadCorrespondentRange(Document doc) {
		if (doc == null)
			return null;
		if (isFragment(doc) && !isQuasiFragment(doc)) {
			if ("editingContextHead".equals(getFragmentContext(doc))) {
				Range range = ((DocumentRange) doc).createRange();
				range.setStart(doc, 0);
				range.setEnd(doc, doc.getChildNodes().getLength());
				return range;
			}
			return null;
		}
		Element head = getHeadElement(doc, false);
		if (head != null) {
			Range range = ((DocumentRange) doc).createRange();
			range.setStart(head, 0);
			range.setEnd(head, head.getChildNodes().getLength());
			return range;
		}
		// Without head or html the document itself is scanned; a quasi fragment also lands here.
		Node htmlNode = getHtmlCorrespondentNode(doc, false);
		Node start = null;
		Node end = null;
		Node child = htmlNode.getFirstChild();
		while (child != null) {
			// Head child elements extend the range without being descended into; other non-static
			// nodes with children are entered, so head content nested in a comment tag is found.
			if (isHeadChildElement(child)) {
				if (start == null)
					start = child;
				end = child;
			} else if (isStaticTag(child) || ((child.getNodeType() == Node.TEXT_NODE) && !isEmptyText((Text) child))) {
				break;
			} else if (child.hasChildNodes()) {
				child = child.getFirstChild();
				continue;
			}
			Node next = null;
			// Moves to the next sibling, climbing to ancestors when a level ends; reaching the
			// scanned root ends the walk.
			while (child != null) {
				next = child.getNextSibling();
				if (next != null) {
					child = next;
					break;
				}
				child = child.getParentNode();
				if (child == htmlNode)
					child = null;
			}
		}
		// Start and end each use their own parent; for [META, whitespace, TITLE, P] directly in
		// html the range runs from offset 0 to 3 of html.
		if (end != null) {
			Range range = ((DocumentRange) doc).createRange();
			range.setStart(start.getParentNode(), getChildIndex(start));
			range.setEnd(end.getParentNode(), getChildIndex(end) + 1);
			return range;
		}
		return null;
	}

	/**
	 * Tells whether a subtree holds content that needs the render region: non-blank text, or a
	 * global tag that cannot sit outside body. The listed JSP scripting and bean elements never
	 * do, even with such content inside.
	 */
	private boolean mustRender(Node node) {
		if (node == null) {
			return false;
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			String nodeName = node.getNodeName();
			if ("jsp:declaration".equals(nodeName) ||
						"jsp:expression".equals(nodeName) ||
						"jsp:scriptlet".equals(nodeName) ||
						"jsp:forward".equals(nodeName) ||
						"jsp:useBean".equals(nodeName)) {
				return false;
			}
		}
		// Children are checked first, so one rendering descendant makes the whole subtree render.
		Node child = node.getFirstChild();
		while (child != null) {
			if (mustRender(child)) {
				return true;
			}
			child = child.getNextSibling();
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (((IDOMElement) node).isGlobalTag() && !canLocateOutsideBodyElement(node)) {
				return true;
			}
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			return !isEmptyText((Text) node);
		}
		return false;
	}

	/**
	 * Finds where rendered content starts among node's children: the first child that cannot sit
	 * outside body sets the start, a child that must render ends the scan, and a later head child
	 * or head resets it. For [c:set, META, P] the start moves to 0, is reset by META, and ends at
	 * 2. With no start found the end of node is used.
	 */
	private Range getFirstRenderCaretLocation(Node node) {
		int firstRender = -1;
		int length = node.getChildNodes().getLength();
		for (int i = 0; i < length; i++) {
			Node child = node.getChildNodes().item(i);
			if (!canLocateOutsideBodyElement(child)) {
				if (firstRender < 0)
					firstRender = i;
				if (mustRender(child)) {
					break;
				}
			} else if (!canLocateOutsideHtmlElement(child)) {
				// A head child or head after the candidate start means the content before it was
				// head material, so the start is searched again.
				firstRender = -1;
			}
		}
		Document doc = getSafeDocument(node);
		Range range = ((DocumentRange) doc).createRange();
		if (firstRender < 0) {
			return getLastRenderCaretLocation(node);
		}
		range.setStart(node, firstRender);
		range.collapse(true);
		return range;
	}

	/**
	 * Returns a range collapsed after node's last child.
	 */
	private Range getLastRenderCaretLocation(Node node) {
		for (int i = node.getChildNodes().getLength() - 1; i >= 0; i--) {
			Node child = node.getChildNodes().item(i);
			if ((child != null) && (child.getNodeType() == Node.TEXT_NODE) && (isEmptyText((Text) child))) {
				continue;
			}
			break;
		}
		Document doc = getSafeDocument(node);
		Range range = ((DocumentRange) doc).createRange();
		range.setEnd(node, node.getChildNodes().getLength());
		range.collapse(false);
		return range;
	}

	public Range getRenderRootRange(Document doc) {
		return getRenderRootRangeInludingCustomBody(doc, false);
	}

	/**
	 * Works out the body region as a range: a body-context fragment spans from its first rendered
	 * child to its end, or the custom body's contents when considerCustomBodyTags is set; a
	 * head-context fragment gets null. A full document uses body's contents, then the custom body,
	 * and otherwise the part after the head region.
	 */
	public Range getRenderRootRangeInludingCustomBody(Document doc, boolean considerCustomBodyTags) {
		if (doc == null)
			return null;

		if (isFragment(doc)) {
			if ("editingContextBody".equals(getFragmentContext(doc))) {
				Range range = ((DocumentRange) doc).createRange();
				Element customBody = null;
				if (considerCustomBodyTags)
					customBody = getCustomBodyElement(doc);

				if (customBody != null) {
					range.setStart(customBody, 0);
					range.setEnd(customBody, customBody.getChildNodes().getLength());
				} else {
					Range startRange = getFirstRenderCaretLocation(doc);
					range.setStart(startRange.getStartContainer(), startRange.getStartOffset());
					Range endRange = getLastRenderCaretLocation(doc);
					range.setEnd(endRange.getEndContainer(), endRange.getEndOffset());
				}
				return range;
			}
			return null;
		}
		// Custom body tags are only tried when no standard body exists.
		Element body = getBodyElement(doc, false);
		if (considerCustomBodyTags && body == null) {
			body = getCustomBodyElement(doc);
		}
		if (body != null) {
			Range range = ((DocumentRange) doc).createRange();
			range.setStart(body, 0);
			range.setEnd(body, body.getChildNodes().getLength());
			return range;
		}
		Node head = getHeadCorrespondentNode(doc, false);
		Node html = getHtmlCorrespondentNode(doc, false);
		Range headRange = null;
		// With a real head element, the region starts at the first non-blank node after head, or
		// after the nearest ancestor below html or the document that has a next sibling, and runs
		// to the end of that ancestor's parent.
		if (head != null && isHeadElement(head)) {
			Range range = ((DocumentRange) doc).createRange();
			Node headNext = null;
			Node parent = head;
			// Climbs until a next sibling is found or the parent becomes the document or html;
			// parent ends as the container the region extends to the end of.
			while (parent != null) {
				headNext = parent.getNextSibling();
				parent = parent.getParentNode();
				if (parent == doc || parent == html || headNext != null)
					break;
			}
			while (headNext != null && (headNext.getNodeType() == Node.TEXT_NODE) && isEmptyText((Text) headNext)) {
				headNext = headNext.getNextSibling();
			}
			// Nothing follows the head, so the region is an empty range collapsed at the
			// container's end.
			if (headNext == null) {
				range.setEnd(parent, parent.getChildNodes().getLength());
				range.collapse(false);
			} else {
				range.setStart(headNext.getParentNode(), getChildIndex(headNext));
				range.setEnd(parent, parent.getChildNodes().getLength());
			}
			return range;
		} else if (head == null || (headRange = getHeadCorrespondentRange(doc)) == null) {
			// No head region at all: the region runs from the first rendered child of html, or of
			// the document without html, to its end.
			if (html == null) {
				Range range = ((DocumentRange) doc).createRange();
				Range startRange = getFirstRenderCaretLocation(doc);
				range.setStart(startRange.getStartContainer(), startRange.getStartOffset());
				Range endRange = getLastRenderCaretLocation(doc);
				range.setEnd(endRange.getEndContainer(), endRange.getEndOffset());
				return range;
			}
			Range range = ((DocumentRange) doc).createRange();
			Range startRange = getFirstRenderCaretLocation(html);
			range.setStart(startRange.getStartContainer(), startRange.getStartOffset());
			Range endRange = getLastRenderCaretLocation(html);
			range.setEnd(endRange.getEndContainer(), endRange.getEndOffset());
			return range;
		} else {
			// The head region is a run of head child elements without a head element; the region
			// starts at the node right after the run, climbing out of containers that end there.
			Range range = ((DocumentRange) doc).createRange();
			// item at the end offset is the first node after the head range; past the last child
			// it is null and the climb below finds the next sibling of an ancestor.
			Node headEnd = headRange.getEndContainer().getChildNodes().item(headRange.getEndOffset());
			Node parent = headRange.getEndContainer();
			if (headEnd == null) {
				while (parent != null && !(parent == doc || parent == html)) {
					headEnd = parent.getNextSibling();
					parent = parent.getParentNode();
					if (headEnd != null)
						break;
				}
			}
			while (headEnd != null && ((headEnd.getNodeType() == Node.TEXT_NODE) && isEmptyText((Text) headEnd))) {
				headEnd = headEnd.getNextSibling();
			}
			if (headEnd == null) {
				range.setEnd(parent, parent.getChildNodes().getLength());
				range.collapse(false);
			} else {
				range.setStart(headEnd.getParentNode(), getChildIndex(headEnd));
				range.setEnd(parent, parent.getChildNodes().getLength());
			}
			return range;
		}
	}

	public IPath getBaseFolderLocation(Document doc) {
		return null;
	}

	public IPath getDefaultStyleSheet(Document doc) {
		return null;
	}

	/**
	 * Only fragments have a context. Detector state 0 gives the body context and state 2 the head
	 * context; other states try the next detector, and body is the default. The result is cached
	 * until flushFragmentCache.
	 */
	public String getFragmentContext(Document doc) {
		if (!isFragment(doc))
			return null;
		if (fragmentContext == null) {
			FragmentDetectorRegistry reg = FragmentDetectorRegistry.getInstance();
			IFragmentDetector[] detectors = reg.getDetectors();
			if (detectors != null && detectors.length > 0) {
				for (int i = 0; i < detectors.length; i++) {
					short state = detectors[i].detectFragmentContext(doc);
					if (state == 0) {
						fragmentContext = "editingContextBody";
						break;
					}
					if (state == 2) {
						fragmentContext = "editingContextHead";
						break;
					}
				}
			}
			if (fragmentContext == null) {
				fragmentContext = "editingContextBody";
			}
		}
		return fragmentContext;
	}

	/**
	 * A document node is its own document, since getOwnerDocument returns null for it.
	 */
	protected static Document getSafeDocument(Node node) {
		if (node == null)
			return null;
		Document doc = node.getOwnerDocument();
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			doc = (Document) node;
		return doc;
	}

	/**
	 * Finds the node that plays head: an ancestor-or-self head correspondent, the head element,
	 * the document of a head-context fragment, or the end container of the head range. With create
	 * true it builds a head, unless the document is a fragment that may not be edited as complete,
	 * which throws.
	 */
	public Node getHeadCorrespondentNode(Node childOrDocument, boolean create) {
		if (childOrDocument == null)
			return null;
		Document doc = null;
		if (childOrDocument.getNodeType() != Node.DOCUMENT_NODE) {
			for (Node target = childOrDocument; target != null; target = target.getParentNode()) {
				if (isHeadCorrespondent(target))
					return target;
			}
			doc = childOrDocument.getOwnerDocument();
		} else {
			doc = (Document) childOrDocument;
		}
		Node head = getHeadElement(doc, false);
		if (head != null)
			return head;
		// In a body-context fragment no head exists; without create this gives null.
		if (isFragment(doc)) {
			if ("editingContextHead".equals(getFragmentContext(doc)))
				return doc;
			if (!create)
				return null;
			if (!acceptEditingAsComplete()) {
				throw new HTMLCommandException(ResourceHandler._UI_This_document_is_treated_as_fragment_file_so_you_cannot_insert__head__tag__8);
			}
		}
		if (create) {
			return getHeadElement(doc, create);
		}
		Range range = getHeadCorrespondentRange(doc);
		return range != null ? range.getEndContainer() : null;
	}

	/**
	 * Falls back to the document when there is no html element and create is false.
	 */
	public Node getHtmlCorrespondentNode(Node childOrDocument, boolean create) {
		Node htmlNode = getHtmlElement(getSafeDocument(childOrDocument), create);
		if (htmlNode == null && !create)
			return getSafeDocument(childOrDocument);
		return htmlNode;
	}

	/**
	 * Finds the node that plays body: an ancestor-or-self render root, the document of a
	 * body-context fragment, the body element, or the start container of a non-empty render range.
	 * With create true it builds a body, and a fragment that may not be edited as complete throws.
	 */
	public Node getRenderRootNode(Node childOrDocument, boolean create) {
		if (childOrDocument == null)
			return null;
		Document doc = null;
		if (childOrDocument.getNodeType() != Node.DOCUMENT_NODE) {
			for (Node target = childOrDocument; target != null; target = target.getParentNode()) {
				if (isRenderRoot(target))
					return target;
			}
			doc = childOrDocument.getOwnerDocument();
		} else {
			doc = (Document) childOrDocument;
		}
		if (isFragment(doc)) {
			if ("editingContextBody".equals(getFragmentContext(doc)))
				return doc;
			if (!create)
				return null;
			if (!acceptEditingAsComplete()) {
				throw new HTMLCommandException(ResourceHandler._UI_This_document_is_treated_as_fragment_file_so_you_cannot_edit__body__tag__9);
			}
		}
		Node body = getBodyElement(doc, create);
		if (body == null && !create) {
			Range range = getRenderRootRange(doc);
			return range != null && !range.getCollapsed() ? range.getStartContainer() : null;
		}
		return body;
	}

	public FragmentQuery getFragmentQuery() {
		return this;
	}

	/**
	 * Picks where new head content is inserted: appended to a real head, or right after the head
	 * range end, or first in html, and otherwise at the page insertion target.
	 */
	public DocumentQuery.InsertionTarget getHeadInsertionTarget(Document doc) {
		Node parent = null;
		Node child = null;
		Node head = getHeadCorrespondentNode(doc, false);
		if (head == null || head.getNodeType() == Node.DOCUMENT_NODE) {
			Range range = getHeadCorrespondentRange(doc);
			if (range != null) {
				Node node = range.getEndContainer();
				Node target = null;
				int offset = range.getEndOffset();
				// When the range ends in an element or document, the node at the end offset is the
				// reference, null meaning append; when it ends inside text, the text becomes the
				// reference and its parent the container.
				if (node != null && (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE)) {
					NodeList nodes = node.getChildNodes();
					if (offset < nodes.getLength())
						target = nodes.item(offset);
				} else {
					target = node;
					node = node.getParentNode();
				}
				parent = node;
				child = target;
			} else {
				Node html = getHtmlCorrespondentNode(doc, false);
				if (html != null && html.getNodeType() != Node.DOCUMENT_NODE) {
					parent = html;
					child = html.getFirstChild();
				} else {
					return getPageInsertionTarget(doc);
				}
			}
		} else {
			parent = head;
			child = null;
		}
		// When the parent's children are not editable, content is appended to the editable comment
		// element that ReadOnlySupport supplies; a null supply gives no target.
		if (!ReadOnlySupport.isChildEditable(parent)) {
			parent = ReadOnlySupport.getChildEditableCommentElement(parent, true);
			child = null;
		}
		if (parent == null)
			return null;
		return new DocumentQuery.InsertionTarget(parent, child);
	}

	/**
	 * Picks where a new top-level page element goes: before html in its parent, or, without html,
	 * inside any jsp:root and before the first node that may not sit outside html.
	 */
	public DocumentQuery.InsertionTarget getPageInsertionTarget(Document doc) {
		Node parent = null;
		Node child = null;
		Node html = getHtmlCorrespondentNode(doc, false);
		if (html == null || html.getNodeType() == Node.DOCUMENT_NODE) {
			parent = doc;
			Node current = parent.getFirstChild();
			while (current != null) {
				if (current.getNodeType() == Node.ELEMENT_NODE && current.getNodeName().equals("jsp:root")) {
					parent = current;
					current = current.getFirstChild();
					continue;
				}
				if (canLocateOutsideHtmlElement(current)) {
					current = current.getNextSibling();
					continue;
				}
				break;
			}
			child = current;
		} else {
			parent = html.getParentNode();
			child = html;
		}

		// Climbs out of parents whose children are not editable, so the insertion lands before the
		// outermost non-editable ancestor; running out of parents gives null.
		if (!ReadOnlySupport.isChildEditable(parent)) {
			child = parent;
			parent = parent.getParentNode();
			while (child != null && parent != null && !(ReadOnlySupport.isChildEditable(parent))) {
				child = parent;
				parent = child.getParentNode();
			}
		}
		if (parent == null)
			return null;
    
		return new DocumentQuery.InsertionTarget(parent, child);
	}

	/**
	 * True when the comment element holds an element or non-blank text, looking through nested
	 * comment tags; comments and whitespace alone give false.
	 */
	protected boolean hasElementOrText(Element commentElement) {
		Node node = commentElement.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node instanceof IDOMElement && ((IDOMElement) node).isCommentTag()) {
					if (hasElementOrText((Element) node))
						return true;
				} else {
					return true;
				}
			} else if (node.getNodeType() == Node.TEXT_NODE) {
				if (!isEmptyText((Text) node)) {
					return true;
				}
			}
			node = node.getNextSibling();
		}
		return false;
	}

	/**
	 * Detector state 0 accepts and state 2 refuses editing a fragment as a complete document;
	 * other states try the next detector, and the default is to accept. The answer is computed
	 * once per instance and never reset.
	 */
	public boolean acceptEditingAsComplete() {
		if (acceptEditAsCompleteDocument == null) {
			FragmentDetectorRegistry reg = FragmentDetectorRegistry.getInstance();
			IFragmentDetector[] detectors = reg.getDetectors();
			if (detectors != null && detectors.length > 0) {
				for (int i = 0; i < detectors.length; i++) {
					short state = detectors[i].detectAcceptEditAsComplete();
					if (state == 0) {
						acceptEditAsCompleteDocument = Boolean.TRUE;
						break;
					}
					if (state == 2) {
						acceptEditAsCompleteDocument = Boolean.FALSE;
						break;
					}
				}
			}

			if (acceptEditAsCompleteDocument == null) {
				acceptEditAsCompleteDocument = Boolean.TRUE;
			}
		}
		return acceptEditAsCompleteDocument.booleanValue();
	}
}
