/*
 * Static helpers for JSF palette commands that act on the page DOM in the active HTML editor. They
 * turn a DOM Range into a target node and a begin/end position, pick a form or script collector to
 * put new content under, and queue taglib, script and stylesheet insert commands on a
 * JsfCompoundCommand. Other helpers move taglib, page and portlet directives, LINK elements and
 * jsp:root to where they belong after an insert. When the page model is a template, form and
 * script collector searches are limited to the nearest ancestor that is not data-editable. Many
 * methods read ActionUtil's active HTMLEditDomain, so they need an open editor.
 */
package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.selection.SelectionUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntimeUtilities;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Holds only static helpers; the private constructor is still called inside the class to pass an
 * instance to ExtendedHeadElementModifier.
 */
public class JsfCommandUtil {

	/**
	 * Position codes that getTargetPosition returns and findFormToReparent takes as its target
	 * argument.
	 */
	public static final int ON_NODE = 0;
	public static final int NODE_BEGIN = 1;
	public static final int NODE_END = 2;

	private JsfCommandUtil() {
		
	}
	
	/**
	 * Removes every attribute whose name the content model does not declare for this element. The
	 * node must be an Element, or the cast fails. If there is no model query, element declaration
	 * or attribute map, the element keeps all its attributes.
	 */
	public static void cleanupNodeAttributes(Node node) {
		Element element = (Element) node;
		NamedNodeMap attrs = element.getAttributes();
		// Attributes are copied out first because removing them from the live NamedNodeMap while
		// indexing it would shift later items and skip some.
		List attrNodes = new ArrayList();
		for (int ii = 0; ii < attrs.getLength(); ii++) {
			attrNodes.add(attrs.item(ii));
		}
		CMElementDeclaration elementDecl = null;
		ModelQuery mq = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if (mq == null)
			return;
		elementDecl = mq.getCMElementDeclaration(element);
		if (elementDecl == null)
			return;

		CMNamedNodeMap legalAttrs = elementDecl.getAttributes();
		if (legalAttrs == null)
			return;

		for (int jj = 0; jj < attrNodes.size(); jj++) {
			Node attr = (Node) attrNodes.get(jj);
			String attrName = attr.getNodeName();
			// The lookup uses the full attribute name as written, prefix included.
			if (legalAttrs.getNamedItem(attrName) == null) {
				element.removeAttribute(attrName);
			}
		}
	}

	/**
	 * Builds a collapsed range and hands it to the active edit domain's selection mediator. A node
	 * with children gets the caret in its parent at the node's own index, which is just before the
	 * node. A leaf gets the caret at offset 0 inside itself. Does nothing for null.
	 */
	public static void setSelectedNode(Node node) {
		if (node == null)
			return;
		Range range = ((XMLDocument) node.getOwnerDocument()).createRange();
		if (node.hasChildNodes()) {
			Node parent = node.getParentNode();
			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.equals(node)) {
					range.setStart(parent, i);
					range.setEnd(parent, i);
					break;
				}
			}
		}
		else {
			range.setStart(node, 0);
			range.setEnd(node, 0);
		}
		ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(range);
	}

	/**
	 * Resolves a range end to a node. A non-element end container is returned as is. Otherwise the
	 * child at the end offset is returned: offset 2 in a div with children A, B, C walks A to B to
	 * C and returns C. If the offset runs past the last child, the container itself is returned.
	 */
	public static Node getTargetNode(Range range) {
		if (range == null)
			return null;
		Node previous = null;
		Node child = range.getEndContainer();
		if (child == null)
			return null;
		if (child.getNodeType() != Node.ELEMENT_NODE)
			return child;
		previous = child;
		child = child.getFirstChild();
		int count = range.getEndOffset();
		// Inside a panelLayout the offset is reduced by one, so offset 2 in the example above
		// returns B instead.
		if ("panelLayout".equals(previous.getLocalName())) {
			count--;
		}
		while (count > 0 && child != null) {
			child = child.getNextSibling();
			count--;
		}
		if (child != null)
			return child;
		return previous;
	}

	/**
	 * Returns null when no edit domain is active. A page whose document element is not jsp:root
	 * gets a head-insert command filtered for a taglib directive. A jsp:root page gets a command
	 * that declares the taglib on the root element. Either command is bound to the domain's
	 * selection mediator.
	 */
	public static HTMLCommand getTaglibInsertCommand(String taglibURI, String taglibPrefix) {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return null;
		HTMLCommand cmd = null;
		if (!isXMLSyntax(domain.getActiveModel())) {
			InsertHeadObjectCommand insertCommand = new InsertHeadObjectCommand();
			insertCommand.setElementFilter(insertCommand.getDirectiveTaglibFilter(taglibURI, taglibPrefix));
			insertCommand.setSelectionMediator(domain.getSelectionMediator());
			cmd = insertCommand;
		} else {
			Element jspRoot = getJSPRootElement(domain.getActiveModel());
			JSPRootTaglibDirectiveCommand command = new JSPRootTaglibDirectiveCommand(CommandLabel.LABEL_INSERT_HEAD_TAG, jspRoot, taglibPrefix, taglibURI);
			command.setSelectionMediator(domain.getSelectionMediator());
			cmd = command;
		}
		return cmd;
	}

	/**
	 * True only when the model's document element is named exactly "jsp:root"; false for a null
	 * model.
	 */
	public static boolean isXMLSyntax(XMLModel model) {
		if (model == null)
			return false;
		Element jspRootNode = getJSPRootElement(model);
		if (jspRootNode == null)
			return false;
		return true;
	}

	/**
	 * Compares the full node name, so a root element that uses another prefix for the JSP
	 * namespace is not matched.
	 */
	private static Element getJSPRootElement(XMLModel xmlModel) {
	
		if (xmlModel == null)
			return null;

		XMLDocument doc = (XMLDocument) xmlModel.getDocument();
		Element jspRootNode = (Element) doc.getDocumentElement();
		if (jspRootNode == null) {
			return null;
		}
		if (jspRootNode.getNodeName().equals("jsp:root")) {
			return jspRootNode;
		}
		return null;
	}

	public static Node getFirstNodeInstance(Document doc, String nodeName) {
		return JsfComponentUtil.getFirstNodeInstance(doc, nodeName);
	}

	/**
	 * The tag name comes from whatever prefix the page maps to the extended taglib URI, and the
	 * result is null if there is no such mapping. In a non-template model the first
	 * scriptCollector in the document is returned. In a template, the first one in document order
	 * that lies inside the content area found by getContainingContentAreaNode is returned, or null
	 * if none does.
	 */
	public static Node findScriptCollectorToReparent(Node baseNode) {
		Document doc = getDocument(baseNode);

		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String scriptPrefix = util.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		if (scriptPrefix == null)
			return null;
		String scriptTagName = new StringBuffer(scriptPrefix).append(":").append("scriptCollector").toString();
		if (!TemplateTypeUtil.isInstance(((XMLNode) baseNode).getModel()))
			return JsfComponentUtil.getFirstNodeInstance(doc, scriptTagName);
		Node contentArea = getContainingContentAreaNode(baseNode);
		NodeList nodes = doc.getElementsByTagName(scriptTagName);
		for (int ii = 0; ii < nodes.getLength(); ii++) {

			Node scriptNode = nodes.item(ii);
			Node node = scriptNode;
			// The walk starts at the collector itself, so a collector that is the content area
			// node also matches.
			while (node != null) {
				if (node == contentArea)
					return scriptNode;
				node = node.getParentNode();
			}
		}

		return null;
	}

	/**
	 * Starts at the parent, so a scriptCollector node does not count as enclosing itself. The
	 * match is by resolved URI, so any prefix works, and the collector must be data-editable.
	 */
	public static boolean isEnclosedInEditableScriptCollector(Node node) {
		Node current = node.getParentNode();
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(getDocument(node));
		while (current != null) {
			if (current.getNodeType() == Node.ELEMENT_NODE) {
				String uri = util.getUriForPrefix(current.getPrefix());
				String localName = current.getLocalName();
				if ("http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(localName) && ((XMLNode) current).isDataEditable()) {
					return true;
				}
			}
			current = current.getParentNode();
		}
		return false;
	}

	/**
	 * Starts at the node itself, so an h:form element counts as enclosed in a form. Elements are
	 * matched by the URI their prefix resolves to, not by prefix text.
	 */
	public static boolean isEnclosedInForm(Node node) {
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(getDocument(node));
		Node current = node;
		while (current != null) {
			if (current.getNodeType() == Node.ELEMENT_NODE) {
				String uri = util.getUriForPrefix(current.getPrefix());
				String localName = current.getLocalName();
				if ("http://java.sun.com/jsf/html".equals(uri) && "form".equals(localName)) {
					return true;
				}
			}
			current = current.getParentNode();
		}
		return false;
	}

	/**
	 * Follows the same search as findFormToReparent but only reports whether a candidate exists.
	 * Outside templates, any form in the document counts. Inside a template, only forms under the
	 * content area count.
	 */
	public static boolean hasFormToReparent(Node baseNode) {
		Document doc = getDocument(baseNode);

		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String formPrefix = util.getPrefixForUri("http://java.sun.com/jsf/html");
		if (formPrefix == null)
			return false;
		String formTagName = new StringBuffer(formPrefix).append(":").append("form").toString();

		NodeList formNodes = doc.getElementsByTagName(formTagName);
		if (formNodes.getLength() == 0)
			return false;
		if (!TemplateTypeUtil.isInstance(((XMLNode) baseNode).getModel())) return true;
		Node contentArea = getContainingContentAreaNode(baseNode);
		for (int ii = 0; ii < formNodes.getLength(); ii++) {

			Node formNode = formNodes.item(ii);
			Node node = formNode;
			while (node != null) {
				if (node == contentArea)
					return true;
				node = node.getParentNode();
			}
		}

		return false;
	}

	/**
	 * Returns null when the page has no prefix for the JSF HTML URI or no form. Outside templates,
	 * a single form is returned directly and several go to findClosestForm. In a template, only
	 * forms under the content area are considered, and if none qualify findClosestForm returns
	 * null for the empty list.
	 */
	public static Node findFormToReparent(Node baseNode, int target) {
		Document doc = getDocument(baseNode);

		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String formPrefix = util.getPrefixForUri("http://java.sun.com/jsf/html");
		if (formPrefix == null)
			return null;
		String formTagName = new StringBuffer(formPrefix).append(":").append("form").toString();

		NodeList formNodes = doc.getElementsByTagName(formTagName);
		int formCount = formNodes.getLength();
		if (formCount == 0)
			return null;
		if (!TemplateTypeUtil.isInstance(((XMLNode) baseNode).getModel())) {
			if (formCount == 1)
				return formNodes.item(0);
			List forms = new ArrayList();
			for (int idx = 0; idx < formCount; idx++) {
				forms.add(formNodes.item(idx));
			}
			return findClosestForm(baseNode, target, forms);
		}
		
		Node contentArea = getContainingContentAreaNode(baseNode);
		List forms = new ArrayList();
		for (int ii = 0; ii < formNodes.getLength(); ii++) {

			Node formNode = formNodes.item(ii);
			Node node = formNode;
			// The content area can appear at most once in a form's ancestor chain, so each form is
			// added at most once even though the loop does not break.
			while (node != null) {
				if (node == contentArea) {
					forms.add(formNode);
				}
				node = node.getParentNode();
			}
		}
		return findClosestForm(baseNode, target, forms);
	}

	/**
	 * Finds the deepest node shared by startNode's ancestor chain and each form's ancestor chain,
	 * and keeps the form whose shared node is deepest. Forms are visited in document order.
	 * Example: start is in html>body>div>p, F1 is under body and F2 is under div. The document has
	 * depth 1, so body is 3 and div is 4. F1 sets maxDepth 3, then F2 at depth 4 replaces it.
	 */
	private static Node findClosestForm(Node startNode, int target, List formNodes) {
		Node closestNode = null;
		Node ancestor = null;
		int maxDepth = 0;
		List parents = new ArrayList();
		Node parent = startNode;
		while (parent != null) {
			parents.add(parent);
			parent = parent.getParentNode();
		}

		for (int ii = 0; ii < formNodes.size(); ii++) {
			parent = (Node) formNodes.get(ii);
			ancestor = null;
			while (parent != null) {
				if (parents.contains(parent)) {
					ancestor = parent;
					break;
				}
				parent = parent.getParentNode();
			}
			int depth = getNodeDepth(ancestor);
			// On equal depth, the sibling comparison decides. If it cannot rank the two forms it
			// returns null, and that null becomes the current choice.
			if (depth == maxDepth) {
				// Tie -- need to evaluate already found form and this form to
				// see which one is closer
				closestNode = findCloserFormAtSameDepth(startNode, closestNode, (Node) formNodes.get(ii), depth, target);
			}
			if (depth > maxDepth) {
				closestNode = (Node) formNodes.get(ii);
				maxDepth = depth;
			}
		}
		return closestNode;
	}

	/**
	 * Moves startNode, node1 and node2 up to the level just below the shared ancestor, at depth
	 * sharedDepth + 1. For example, a start at depth 6 with sharedDepth 4 climbs one step. The
	 * form branches are then placed among the start branch's siblings. Previous siblings are
	 * counted backward and next siblings forward, with 0 meaning adjacent. The lower index wins,
	 * and node1 wins ties.
	 */
	private static Node findCloserFormAtSameDepth(Node startNode, Node node1, Node node2, int sharedDepth, int target) {
		int index1 = -1;
		int index2 = -1;

		if (node1 == null || node2 == null)
			return null;

		Node node = startNode;
		int startDepth = getNodeDepth(startNode);
		// When startNode is itself the shared ancestor, the count is negative and node stays at
		// startNode. The forms' branches are then its children, not its siblings, so both indexes
		// stay -1.
		for (int ii = 0; ii < startDepth - sharedDepth -1; ii++) {
			node = node.getParentNode();
		}

		Node sibling1 = node1;
		startDepth = getNodeDepth(node1);
		for (int ii = 0; ii < startDepth - sharedDepth - 1; ii++) {
			sibling1 = sibling1.getParentNode();
		}

		Node sibling2 = node2;
		startDepth = getNodeDepth(node2);
		for (int ii = 0; ii < startDepth - sharedDepth - 1; ii++) {
			sibling2 = sibling2.getParentNode();
		}
		List previousSiblings = new ArrayList();
		List nextSiblings = new ArrayList();
		Node prev = node.getPreviousSibling();
		while (prev != null) {
			previousSiblings.add(prev);
			prev = prev.getPreviousSibling();
		}

		Node next = node.getNextSibling();
		while (next != null) {
			nextSiblings.add(next);
			next = next.getNextSibling();
		}

		if (previousSiblings.contains(sibling1)) {
			index1 = previousSiblings.indexOf(sibling1);
		} else if (nextSiblings.contains(sibling1)) {
			index1 = nextSiblings.indexOf(sibling1);
		}

		if (previousSiblings.contains(sibling2)) {
			index2 = previousSiblings.indexOf(sibling2);
		} else if (nextSiblings.contains(sibling2)) {
			index2 = nextSiblings.indexOf(sibling2);
		}

		// This case covers forms that are direct children of startNode. NODE_BEGIN picks node1,
		// the earlier form in document order, and NODE_END picks node2, the later one. Any other
		// target gives null.
		if (index1 == -1 && index2 == -1) {
			if (node1.getParentNode() == startNode) {
				if (target == NODE_BEGIN)
					return node1;
				if (target == NODE_END)
					return node2;
			}
			return null;
		}

		if (index1 <= index2)
			return node1;
		return node2;
	}

	/**
	 * Counts the node and each of its ancestors. A document node has depth 1 and null has depth 0,
	 * which is the value findClosestForm gets when a form shares no ancestor with the start.
	 */
	private static int getNodeDepth(Node node) {
		int depth = 0;
		Node parent = node;
		while (parent != null) {
			parent = parent.getParentNode();
			depth++;
		}
		return depth;
	}

	/**
	 * Returns the node itself when it is a Document, because a Document's owner document is null.
	 */
	public static Document getDocument(Node node) {
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			return (Document) node;
		return node.getOwnerDocument();
	}

	/**
	 * @param document
	 *            Document to add the script ref to
	 * @param cc
	 *            CompoundCommand to append the insert command to
	 * @param src
	 *            The script src to add.
	 * 
	 */
	public static void checkAndAddScriptRef(Document document, JsfCompoundCommand cc, String src) {
		// Don't try to add the script reference to fragments
		EditModelQuery queryModel = EditQueryUtil.getEditQuery(document);
		if (queryModel.isFragment(document)) {
			return;
		}

		// Check to see if the script is already referenced
		NodeList scriptList = document.getElementsByTagName("SCRIPT");
		boolean addScriptRef = true;
		for (int i = 0; i < scriptList.getLength(); i++) {
			Element scriptElement = (Element) scriptList.item(i);
			String href = scriptElement.getAttribute("src");
			// This is a substring test, so an existing src of "lib/a.js" counts as a reference to
			// "a.js". The loop continues after a match, but the outcome does not change.
			if (href != null && href.indexOf(src) != -1) {
				addScriptRef = false;
			}
		}
		if (addScriptRef) {
			InsertHeadObjectCommand appendScriptCommand = new InsertHeadObjectCommand();
			// The filter takes its document from the active edit domain's model (see getDocument
			// below), not from the document argument. The command is only appended to cc and runs
			// when cc does.
			ExtendedHeadElementModifier.ModifiedJSElementFilter filter = new ExtendedHeadElementModifier(new JsfCommandUtil()).getModifiedJSElementFilter(src);
			appendScriptCommand.setElementFilter(filter);
			cc.append(appendScriptCommand);
		}
	}

	/**
	 * @param document
	 *            Document to add the stylesheet ref to
	 * @param cc
	 *            CompoundCommand to append the insert command to
	 * @param href
	 *            The stylesheet href to add.
	 * 
	 */
	public static void checkAndAddStylesheet(Document document, JsfCompoundCommand cc, String href) {
		// Don't try to add the stylesheet reference to XML-syntax fragments
		EditModelQuery queryModel = EditQueryUtil.getEditQuery(document);
		// Non-XML fragments still go through and get a stylesheet reference.
		if (queryModel.isFragment(document) && isXMLSyntax(((XMLDocument) document).getModel())) {
			return;
		}
		// origHref is the value written into the new LINK, unless encoding replaces it below. href
		// is a working copy that the next steps strip.
		String origHref = href;
		IProject project = JsfProjectUtil.getProjectForPage((XMLDocument) document);
		
		String path = ((XMLDocument)document).getModel().getBaseLocation();
		boolean isTag = false;
		if (path != null && path.endsWith(".jtpl")) {
		// 	This is a page template:
		// 	strip the first path segment from the href
			isTag = true;;
			// The slash is searched after the first character and the index is used one past it,
			// so the slash is kept. For example, "/theme/css/a.css" gives index 5 and becomes
			// "/css/a.css".
			int firstSlash = href.substring(1).indexOf("/");
			if (firstSlash > -1) {
				href = href.substring(firstSlash + 1);
			}
		}
		
		// Strip everything up to the last parent-directory (..) component
		int index = href.lastIndexOf("..");
		if (index > -1) {
			// For example, "../../theme/a.css" has its last ".." at 3 and becomes "/theme/a.css".
			href = href.substring(index + 2);
		}

		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntimeUtilities.getJ2EERuntime(project);

		// The stripped href is resolved against the project's root publishable folder. Only an
		// existing file leads to encoding.
		IResource resource = runtime.getRootPublishableFolder().findMember(href);
		IFile item = null;
		if (resource != null && resource instanceof IFile) {
			item = (IFile) resource;
			String fragmentlocation = item.getLocation().toString();
			IUrlEncoder encoder = UrlEncoderProvider.getUrlEncoder(project);
			String location = ((XMLDocument) document).getModel().getBaseLocation();
			IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
			// Encode the href when the page needs encoding or is a page template
			if (encoder != null) {
				if (file != null && (encoder.needsEncoding(file) || isTag) ) {
					
					// The encoded URL is built from the file's filesystem location, not from the
					// href text.
					origHref = encoder.encodeResourceURL(project, fragmentlocation, "LINK", "href");
				}
			}
		}

		NodeList stylesheetList = document.getElementsByTagName("LINK");
		// Used to spot an existing link written with the context root. For example, context "app"
		// and href "theme/a.css" give "/app/theme/a.css".
		String hrefWithContext = "/" + runtime.getContextRoot() + "/" + href; 
		boolean addStylesheetRef = true;
		for (int i = 0; i < stylesheetList.getLength(); i++) {
			Element stylesheetElement = (Element) stylesheetList.item(i);
			String currentHref = stylesheetElement.getAttribute("href");
			// Either form matches as a substring, and the first match stops the scan.
			if (currentHref != null && (currentHref.indexOf(origHref) != -1
										|| currentHref.indexOf(hrefWithContext) != -1)) {
			
				addStylesheetRef = false;
				break;
			}
		}
		if (addStylesheetRef) {
			
			InsertHeadObjectCommand appendCSSCommand = new InsertHeadObjectCommand();
			ExtendedHeadElementModifier.CssLinkElementFilter filter = new ExtendedHeadElementModifier(new JsfCommandUtil()).getCssLinkElementFilter(origHref);
			appendCSSCommand.setElementFilter(filter);
			cc.append(appendCSSCommand);
		}
	}

	/**
	 * Walks up while nodes are data-editable and returns the first one that is not. If every
	 * ancestor is editable, it returns null. Each node is cast to XMLNode.
	 */
	public static Node getContainingContentAreaNode(Node node) {
		Node current = node;
		while (current != null && ((XMLNode) current).isDataEditable()) {
			Node parent = current.getParentNode();
			current = parent;
		}
		return current;
	}
	
	/**
	 * Appends "x" until the prefix maps to no URI in this page, so "hx" becomes "hxx" if "hx" is
	 * taken. The mapping is recorded right away, before the queued command runs. Returns the
	 * prefix actually used, which callers must use for the tags they insert.
	 */
	public static String appendTaglibCommand(Document document, JsfCompoundCommand cc, String taglibUri, String prefix) {
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(document);
		while (util.getUriForPrefix(prefix) != null) {
			prefix = new StringBuffer(prefix).append("x").toString();
		}
		cc.append(JsfCommandUtil.getTaglibInsertCommand(taglibUri, prefix));
		util.addMapping(prefix, taglibUri);
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null) {
			int mode = domain.getVisualizeMode();
			// Turns on the bit with value 2 in the visualize mode when it is clear, and leaves the
			// other bits unchanged.
			if ((mode & 2) ==0 ) {
				domain.setVisualizeMode(mode | 2);
			}
		}		
		return prefix;
	}
	
	/**
	 * The three JSF and extended URIs get fixed prefixes. Any other URI takes the prefix declared
	 * by the matching visible taglib in the project. It falls back to "jsf" when the taglib
	 * declares none, is not visible, or the project has no J2EE runtime.
	 */
	public static String getPreferredPrefix(String taglibUri, IProject project) {
		if ("http://java.sun.com/jsf/core".equals(taglibUri))
			return "f";
		if ("http://java.sun.com/jsf/html".equals(taglibUri))
			return "h";
		if ("http://www.ibm.com/jsf/html_extended".equals(taglibUri))
			return "hx";
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntimeUtilities.getJ2EERuntime(project);
		if (runtime != null) {
			ITaglibInfo[] taglibs = runtime.getTaglibRegistry().getVisibleTaglibs();
			for (int ii = 0; ii < taglibs.length; ii++) {
				ITaglibInfo taglib = taglibs[ii];
				if (taglib.getURI().equals(taglibUri)) {
					String prefix = taglib.getPrefix();
					if (prefix != null)
						return prefix;
					
					return "jsf";
				}
			}
			return "jsf";
		}
		return "jsf";
	}

	/**
	 * Each jsp:directive.taglib at or inside target is moved to sit just before target in target's
	 * parent. A directive whose parent refuses child edits stays where it is. Nothing moves when
	 * target has no parent.
	 */
	public static void fixTaglibLocations(Node target) {
		Document doc = getDocument(target);
		NodeList list = doc.getElementsByTagName("jsp:directive.taglib");
		Node taglibDir = null;
		int length = list.getLength();
		for (int jj = 0; jj < length; jj++) {
			taglibDir = list.item(jj);
			Node parent = taglibDir;
			while (parent != null) {
				if (parent == target) {
					Node targetParent = target.getParentNode();
					if (targetParent != null) {
						if (!((XMLNode) taglibDir.getParentNode()).isChildEditable())
							break;
						taglibDir.getParentNode().removeChild(taglibDir);
						targetParent.insertBefore(taglibDir, target);
						break;
					
					}
				}
				parent = parent.getParentNode();
			}
		}
	}

	/**
	 * target must be under the document and not the document itself, because top is found by
	 * climbing to the ancestor that is a direct child of the document. Every LINK not already at
	 * document level is inserted before that top node, unless its parent refuses child edits.
	 */
	public static void fixLinkNodes(Node target) {
		Document doc = getDocument(target);
		NodeList list = doc.getElementsByTagName("LINK");
		int length = list.getLength();
		if (length == 0)
			return;
		Node link = null;
		Node top = target;
		while (top.getParentNode() != doc) {
			top = top.getParentNode();
		}
		for (int ii = 0; ii < length; ii++) {
			link = list.item(ii);
			if (link.getParentNode() != doc) {
				if (!((XMLNode) link.getParentNode()).isChildEditable())
					continue;
				doc.insertBefore(link, top);
			}
		}
	}

	/**
	 * Looks for the first defineObjects tag under the JSR-168 portlet URI. If that URI has no
	 * prefix, it looks for the first init tag under the portlet.tld mapping. If the tag is inside
	 * target's top-level node and its parent allows edits, it moves to document level before that
	 * node. Taglib directives nested inside the tag are then lifted out in front of it, whether or
	 * not it moved.
	 */
	public static void fixPortletTagLocations(Node target) {
		Document doc = getDocument(target);
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		Node initNode = null;
		String jsr168 = util.getPrefixForUri("http://java.sun.com/portlet");
		if (jsr168 != null) {
			String tagName = new StringBuffer(jsr168).append(":defineObjects").toString();
			initNode = JsfComponentUtil.getFirstNodeInstance(getDocument(target), tagName);
		} else {
			String pre20 = util.getPrefixForUri("/WEB-INF/tld/portlet.tld");
			if (pre20 != null) {
				String tagName = new StringBuffer(pre20).append(":init").toString();
				initNode = JsfComponentUtil.getFirstNodeInstance(getDocument(target), tagName);
			}
		}
		if (initNode == null)
			return;
		Node top = target;
		while (top.getParentNode() != doc) {
			top = top.getParentNode();
		}

		Node current = initNode;
		while (current != null) {
			if (current == top) {
				if (((XMLNode) initNode.getParentNode()).isChildEditable()) {
					initNode.getParentNode().removeChild(initNode);
					doc.insertBefore(initNode, top);
				}
				break;
			}
			current = current.getParentNode();
		}
		JsfCommandUtil.fixTaglibLocations(initNode);
	}
	
	/**
	 * Only the first jsp:directive.page is handled. If it is target or lies inside target, it
	 * moves to just before target, unless its parent refuses child edits. A page with no such
	 * directive is left alone.
	 */
	public static void fixPageDirectiveLocation(Node target) {
		Node pageDirective = JsfComponentUtil.getFirstNodeInstance(getDocument(target), "jsp:directive.page");
		Node current = pageDirective;
		while(current != null) {
			if (current == target) {
				Node targetParent = target.getParentNode();
				if (targetParent != null) {
 					if (!((XMLNode) pageDirective.getParentNode()).isChildEditable()) 
						return;					
					pageDirective.getParentNode().removeChild(pageDirective);
					targetParent.insertBefore(pageDirective, target);
					break;
				}
			}
			current = current.getParentNode();
		}
	}

	/**
	 * Does nothing when there is no jsp:root or it is already a direct child of the document.
	 * Otherwise doMove runs with the document as the new parent.
	 */
	public static void fixJspRootLocation(Document doc) {
		Node wrapperParent = JsfComponentUtil.getFirstNodeInstance(doc, "jsp:root");
		if (wrapperParent == null)
			return;
		if (wrapperParent.getParentNode() != doc) {
			doMove(wrapperParent, wrapperParent.getParentNode(), doc);
		}
	}

	/**
	 * Nothing changes unless all three nodes allow child edits. Whitespace-only text nodes that
	 * get moved are dropped, not reinserted.
	 */
	static void doMove(Node oldParent, Node parent, Node newParent) {
		if (!((XMLNode) parent).isChildEditable() || !((XMLNode) newParent).isChildEditable() || !((XMLNode) oldParent).isChildEditable()) { 
			return;
		}
		boolean before = true;
		Node oldChild = oldParent.getFirstChild();
		// When the current parent is already the target, every other child moves into oldParent.
		// Nodes before oldParent go in ahead of its original first child, in their order, and
		// nodes after it are appended.
		if (parent.equals(newParent)) {
			Node temp2 = newParent.getFirstChild();
			Node temp = temp2;
			while (temp != null) {
				Node next = temp.getNextSibling();
				if (temp.equals(oldParent)) {
					before = false;
					temp = next;
					continue;
				} else {
					newParent.removeChild(temp);
				}
				if (temp.getNodeType() == Node.TEXT_NODE && temp.getNodeValue().trim().length() == 0) {
					temp = next;
					continue;
				}
				if (before) {
					oldParent.insertBefore(temp, oldChild);
				} else {
					oldParent.appendChild(temp);
				}
				temp = next;
			}
			return;
		}
		// Otherwise oldParent's children are lifted into parent just before oldParent. oldParent
		// is then appended to newParent, and every other child of newParent is moved into it in
		// order, so oldParent ends up wrapping newParent's previous content.
		while (oldChild != null) {
			Node node = oldChild.getNextSibling();
			parent.removeChild(oldChild);
			if (oldChild.getNodeType() == Node.TEXT_NODE && oldChild.getNodeValue().trim().length() == 0) {
				oldChild = node;
				continue;
			}
			parent.insertBefore(oldChild, oldParent);
			oldChild = node;
		}
		parent.removeChild(oldParent);
		newParent.appendChild(oldParent);
		oldChild = newParent.getFirstChild();
		while (oldChild != null) {
			Node node = oldChild.getNextSibling();
			if (oldChild.equals(oldParent)) {
				oldChild = node;
			} else {
				newParent.removeChild(oldChild);
				oldParent.appendChild(oldChild);
				oldChild = node;
			}
		}
	}

	/**
	 * Returns NODE_BEGIN when the range ends at offset 0 inside targetNode, NODE_END when it ends
	 * at a later offset inside it, and ON_NODE when it ends in any other container.
	 */
	public static int getTargetPosition(Node targetNode, Range range) {
		int target = JsfCommandUtil.ON_NODE;
		Node target2 = range.getEndContainer();
		if (target2 == targetNode) {
			if (range.getEndOffset() == 0) {
				target = JsfCommandUtil.NODE_BEGIN;
			} else {
				target = JsfCommandUtil.NODE_END;
			}
		}
		return target;
	}
	
	/**
	 * Acts only when the active page type is 1. The start of the source editor's selection is
	 * mapped to a node and offset in the model, and a collapsed range is set there. If no node
	 * maps to the caret, the range goes to offset 0 of the document.
	 */
	public static void resetRangeForSourceModeDrop(HTMLEditDomain domain) {
		if (1 == domain.getActivePageType()) {
			IExtendedSimpleEditor editor = (IExtendedSimpleEditor) ((IEditorPart)domain).getAdapter(IExtendedSimpleEditor.class);
			int caretPosition = editor.getSelectionRange().x;
			
			XMLModel model = domain.getActiveModel();
			Node node = SelectionUtil.getNodeFromSourceOffset(model, caretPosition);
			int offset = SelectionUtil.calcRangeOffset((XMLNode) node, caretPosition);
			
				Node selNode;
				if (node != null) {
					selNode = node;
				} else {
					
					Document doc = (Document)model.getDocument();
					selNode = doc;
					offset = 0;
				}
				Range range = ((DocumentRange) model.getDocument()).createRange();
				range.setStart(selNode, offset);
				range.setEnd(selNode, offset);
				domain.getSelectionMediator().setRange(range);
		}
	}
	
	/**
	 * Supplies element filters for InsertHeadObjectCommand. Its document comes from the active
	 * edit domain through the getDocument override.
	 */
	public static class ExtendedHeadElementModifier extends HeadElementModifier {
		JsfCommandUtil jsfCommandUtil = null;
		public ExtendedHeadElementModifier(JsfCommandUtil jsfCommandUtil) {
			this.jsfCommandUtil = jsfCommandUtil;
		}
		public ModifiedJSElementFilter getModifiedJSElementFilter(String src) {
			return new ModifiedJSElementFilter(this, getDocument(), src);
		}
		public CssLinkElementFilter getCssLinkElementFilter(String href) {
			return new CssLinkElementFilter(this, getDocument(), href);
		}
		/**
		 * Makes the base filter match or create a SCRIPT element with a JavaScript type and
		 * language and the given src. The doc, tagName and check_attributes fields are inherited.
		 */
		public static class ModifiedJSElementFilter extends HeadElementModifier.SimpleJspElementFilterImpl {

			private final ExtendedHeadElementModifier modifier;

			public ModifiedJSElementFilter(ExtendedHeadElementModifier elementmodifier, Document document, String value) {
				super(elementmodifier);
				modifier = elementmodifier;
				doc = document;
				tagName = "SCRIPT";
				check_attributes.pushAttribute("type", "text/JavaScript");
				check_attributes.pushAttribute("language", "JavaScript");
				check_attributes.pushAttribute("src", value);
			}
		}

		/**
		 * Makes the base filter match or create a stylesheet LINK with the given href and title
		 * "Style".
		 */
		public static class CssLinkElementFilter extends HeadElementModifier.SimpleJspElementFilterImpl {

			private final ExtendedHeadElementModifier modifier;

			public CssLinkElementFilter(ExtendedHeadElementModifier elementmodifier, Document document, String value) {
				super(elementmodifier);
				modifier = elementmodifier;
				doc = document;
				tagName = "LINK";
				check_attributes.pushAttribute("rel", "stylesheet");
				check_attributes.pushAttribute("type", "text/css");
				check_attributes.pushAttribute("href", value);
				check_attributes.pushAttribute("title", "Style");
			}
			/**
			 * Looks for LINK elements under the node the query model treats as the head, or in the
			 * whole document when there is none. Returns null if there is no document, tag name or
			 * query model, or if the head node is neither an element nor a document.
			 */
			public NodeList getAllElements() {
				if ((doc == null) || (tagName == null)) {
					return null;
				}
				EditModelQuery queryModel = EditQueryUtil.getEditQuery(doc);
				if (queryModel == null)
					return null;
				Node headNode = queryModel.getHeadCorrespondentNode(doc, false);
				if (headNode == null) {
					Node mainNode = doc;
					return ((Document) mainNode).getElementsByTagName(tagName);
				}
				if (headNode.getNodeType() == Node.ELEMENT_NODE) {
					return ((Element) headNode).getElementsByTagName(tagName);
				}
				if (headNode.getNodeType() == Node.DOCUMENT_NODE) {
					return ((Document) headNode).getElementsByTagName(tagName);
				} else {
					return null;
				}
			}
		}
		   /**
		    * Returns null when no edit domain is active, so a filter built then has no document.
		    */
		   protected XMLDocument getDocument() {
		        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain(); 
		        if (domain == null)
		            return null;
		        XMLModel model = domain.getActiveModel();
		        return model.getDocument();
		    }
	}
	
}
