/*
 * Static helpers that JSF palette commands use to place new tags in a page DOM. They choose an
 * insertion node from a DOM Range, pick a form or script collector to move new content into, and
 * move taglib, page and portlet directives above a given node. They also queue head insertions
 * (script, stylesheet, taglib directive) onto a JsfCompoundCommand without running them. Tag names
 * are built from whatever prefix TaglibPrefixUtil maps to a taglib URI, and the document is then
 * scanned by that qualified name. In template pages, candidates are limited to those inside the
 * content area returned by getContainingContentAreaNode.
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
import com.ibm.etools.webedit.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.modelquery.ModelQueryUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Utilities frequently shared between commands
 */
public class JsfCommandUtil {
	/**
	 * Position codes returned by getTargetPosition; findFormToReparent passes them on to break
	 * ties between forms at the same depth.
	 */
	public static final int ON_NODE = 0;
	public static final int NODE_BEGIN = 1;
	public static final int NODE_END = 2;

	/**
	 * Head modifier whose document is the active edit domain's model; here it only serves to build
	 * the two element filters below.
	 */
	public static class ExtendedHeadElementModifier extends HeadElementModifier {
		private final JsfCommandUtil jsfCommandUtil;

		public ExtendedHeadElementModifier(JsfCommandUtil cmdUtil) {
			jsfCommandUtil = cmdUtil;
		}

		/**
		 * The returned filter is bound to the document the active edit domain has open at the
		 * moment of this call.
		 */
		public ModifiedJSElementFilter getModifiedJSElementFilter(String src) {
			return new ModifiedJSElementFilter(this, getDocument(), src);
		}

		public CssLinkElementFilter getCssLinkElementFilter(String src) {
			return new CssLinkElementFilter(this, getDocument(), src);
		}

		/**
		 * Describes a SCRIPT element with type, language and src attributes, which
		 * InsertHeadObjectCommand uses when it checks for and inserts the script reference.
		 */
		public static class ModifiedJSElementFilter extends SimpleJspElementFilterImpl {
			private final ExtendedHeadElementModifier modifier;

			// Only override needed, to allow us to set the src
			public ModifiedJSElementFilter(ExtendedHeadElementModifier m, Document doc, String src) {
				super(m);
				this.modifier = m;
				this.doc = doc;
				tagName = "SCRIPT";
				check_attributes.pushAttribute("type", "text/JavaScript");
				check_attributes.pushAttribute("language", "JavaScript");
				check_attributes.pushAttribute("src", src);
			}
		}

		/**
		 * Describes a stylesheet LINK with rel, type, href and title attributes for
		 * InsertHeadObjectCommand.
		 */
		public static class CssLinkElementFilter extends SimpleJspElementFilterImpl {
			private final ExtendedHeadElementModifier modifier;

			public CssLinkElementFilter(ExtendedHeadElementModifier m, Document doc, String src) {
				super(m);
				this.modifier = m;
				this.doc = doc;
				tagName = "LINK";
				check_attributes.pushAttribute("rel", "stylesheet");
				check_attributes.pushAttribute("type", "text/css");
				check_attributes.pushAttribute("href", src);
				check_attributes.pushAttribute("title", "Style");
			}

			/**
			 * Looks for LINK elements only under the head-correspondent node, not the whole
			 * document. With no such node it searches the whole document. It returns null when the
			 * document, tag name or edit query is missing, or when the head node is neither an
			 * element nor a document.
			 */
			public NodeList getAllElements() {
				if (doc == null || tagName == null)
					return null;
				DocumentQuery fdQuery = EditQueryUtil.getEditQuery(doc);
				if (fdQuery == null)
					return null;
						
				Node headCorrespondentNode = fdQuery.getHeadCorrespondentNode(doc, false);
				if (headCorrespondentNode == null)
					return doc.getElementsByTagName(tagName);
				if (headCorrespondentNode.getNodeType() == Node.ELEMENT_NODE)
					return ((Element) headCorrespondentNode).getElementsByTagName(tagName);
				if (headCorrespondentNode.getNodeType() == Node.DOCUMENT_NODE)
					return ((Document) headCorrespondentNode).getElementsByTagName(tagName);				

				return null;
			}
		}

		/**
		 * Returns null when no HTML edit domain is active; otherwise it returns the document of
		 * the domain's active model.
		 */
		protected XMLDocument getDocument() {
			HTMLCommandTarget editDomain = ActionUtil.getActiveHTMLEditDomain();
			if (editDomain == null)
				return null;
			return editDomain.getActiveModel().getDocument();
		}
	}

	/**
	 * Blocks outside instantiation; instances are created only inside this class, to satisfy the
	 * ExtendedHeadElementModifier constructor.
	 */
	private JsfCommandUtil() {
		super();
	}

	/**
	 * Removes every attribute of the element that its content-model declaration does not list. The
	 * node must be an Element, because it is cast. Nothing is removed when there is no model
	 * query, declaration or attribute map.
	 */
	public static void cleanupNodeAttributes(Node node) {
		Element element = (Element) node;

		NamedNodeMap attrs = element.getAttributes();
		// A snapshot is needed because removing attributes while indexing the live NamedNodeMap
		// would shift the indices and skip entries.
		List copyOfAttrs = new ArrayList();
		for (int i = 0; i < attrs.getLength(); i++)
			copyOfAttrs.add(attrs.item(i));

		ModelQuery query = ModelQueryUtil.getModelQuery(node.getOwnerDocument());

		if (query == null)
			return;
		CMElementDeclaration decl = query.getCMElementDeclaration(element);

		if (decl == null)
			return;

		// For some reason, getCMElementDeclaration
		// is sometimes returning a declaration for
		// the element that doesn't have an 'attributes' map
		CMNamedNodeMap attrDecls = decl.getAttributes();

		if (attrDecls == null)
			return;

		// Only remove those attributes which are not declared for this element
		// according to the TLD definition.
		for (int i = 0; i < copyOfAttrs.size(); i++) {
			Node attr = (Node) copyOfAttrs.get(i);
			String attrName = attr.getNodeName();
			if (attrDecls.getNamedItem(attrName) == null)
				element.removeAttribute(attrName);			
		}
	}

	/**
	 * Resolves the node a range ends at. A non-element end container, such as a text node, is
	 * returned as is. For an element, the code walks endOffset siblings from the first child, so
	 * offset 2 gives the third child. An offset past the last child falls back to the container
	 * itself.
	 */
	public static Node getTargetNode(Range range) {

		if (null == range)
			return null;

		Node targetNode = range.getEndContainer();

		if (null == targetNode)
			return null;

		if (targetNode.getNodeType() != Node.ELEMENT_NODE)
			return targetNode;

		targetNode = targetNode.getFirstChild();
		int offset = range.getEndOffset();		

		// hack to prevent too much knowledge of panellayout cc
		String localName = range.getEndContainer().getLocalName();
		
		// Inside panelLayout the offset is cut by one, so offset 2 selects the second child, and
		// offset 0 becomes -1, which skips the loop and keeps the first child.
		if ("panelLayout".equals(localName))
			offset--;

		while (offset > 0 && targetNode != null) {
			targetNode = targetNode.getNextSibling();
			offset--;
		}

		if (null != targetNode)
			return targetNode;

		return range.getEndContainer();
	}

	/**
	 * Builds an unexecuted command that declares the taglib. It returns null with no active edit
	 * domain. Pages rooted at jsp:root get a JSPRootTaglibDirectiveCommand on that root; other
	 * pages get a head insertion filtered for a taglib directive with this uri and prefix.
	 */
	public static HTMLCommand getTaglibInsertCommand(String uri, String prefix) {
		HTMLCommandTarget editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (editDomain == null)
			return null;
		
		HTMLCommand cmd = null;
		if (isXMLSyntax(editDomain.getActiveModel())) {
			Element jspRootElement = getJSPRootElement(editDomain.getActiveModel());
			JSPRootTaglibDirectiveCommand insertTaglibDirective = new JSPRootTaglibDirectiveCommand(CommandLabel.LABEL_INSERT_HEAD_TAG, jspRootElement,prefix, uri);
			insertTaglibDirective.setSelectionMediator(editDomain.getSelectionMediator());
			cmd = insertTaglibDirective;
		} else {
			InsertHeadObjectCommand insertTaglib = new InsertHeadObjectCommand();
			insertTaglib.setElementFilter(insertTaglib.getDirectiveTaglibFilter(uri, prefix));
			insertTaglib.setSelectionMediator(editDomain.getSelectionMediator());
			cmd = insertTaglib;
		}
		return cmd;
	}
	
	/**
	 * XML syntax here means the document element's qualified name is exactly "jsp:root", so a root
	 * bound to a different prefix is not recognised.
	 */
	public static boolean isXMLSyntax(XMLModel xmlModel) {
		if (xmlModel == null)
			return false;

		return getJSPRootElement(xmlModel) != null;
	}
	 
	
	private static Element getJSPRootElement(XMLModel xmlModel) {
		if (xmlModel == null)
			return null;
		
		Document doc = (Document) xmlModel.getDocument();
		Element de = doc.getDocumentElement();
		if (de == null)
			return null;
		if (de.getNodeName().equals("jsp:root"))
			return de;
		return null;
	}

	/**
	 * Thin delegate to JsfComponentUtil, kept so callers in this package use one entry point.
	 */
	public static Node getFirstNodeInstance(Document domDocument, String name) {
		Node node = null;

		node = JsfComponentUtil.getFirstNodeInstance(domDocument, name);

		return node;

	}

	/**
	 * Returns null when no prefix is mapped to the html_extended URI. On non-template pages it
	 * returns the first scriptCollector in the document. On template pages it returns the first
	 * one, in document order, that is the content area itself or has it as an ancestor.
	 */
	public static Node findScriptCollectorToReparent(Node targetNode) {
		// Locate script collector tag referenced in this or outer content area
		Document document = getDocument(targetNode);

		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(document);
		String prefix = mapperUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");

		if (prefix == null)
			return null;

		String name = prefix + ":" + "scriptCollector";
		if (!TemplateTypeUtil.isInstance(((XMLNode) targetNode).getModel())) {
			return JsfComponentUtil.getFirstNodeInstance(document, name);
		}

		// When every ancestor is editable this is null, no candidate can match, and the method
		// returns null.
		Node contentArea = getContainingContentAreaNode(targetNode);
		NodeList list = document.getElementsByTagName(name);
		for (int i = 0; i < list.getLength(); i++) {
			Node candidate = list.item(i);
			Node nextNode = candidate;
			while (nextNode != null) {
				if (nextNode == contentArea)
					return candidate;
				nextNode = nextNode.getParentNode();
			}
		}

		return null;
	}

	/**
	 * Checks only strict ancestors, starting at the parent. A match is an element whose prefix
	 * maps to the html_extended URI, whose local name is scriptCollector, and which is
	 * data-editable.
	 */
	public static boolean isEnclosedInEditableScriptCollector(Node node) {
		Node parentNode = node.getParentNode();
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(getDocument(node));		
		while (parentNode != null) {
			if (parentNode.getNodeType() == Node.ELEMENT_NODE 
					&& "http://www.ibm.com/jsf/html_extended".equals(mapperUtil.getUriForPrefix(parentNode.getPrefix()))
					&& "scriptCollector".equals(parentNode.getLocalName())
					&& ((XMLNode)parentNode).isDataEditable())
				return true;
			parentNode = parentNode.getParentNode();			
		}
		return false;
	}

	/**
	 * Starts at the node itself, so a form counts as enclosed in itself. Any prefix bound to the
	 * JSF html URI matches, not just "h".
	 */
	public static boolean isEnclosedInForm(Node node) {
		Node parentNode = node;
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(getDocument(node));
		while (parentNode != null) {
			if (parentNode.getNodeType() == Node.ELEMENT_NODE 
					&& "http://java.sun.com/jsf/html".equals(mapperUtil.getUriForPrefix(parentNode.getPrefix()))
					&& "form".equals(parentNode.getLocalName()))
				return true;
			parentNode = parentNode.getParentNode();
		}
		return false;
	}

	/**
	 * Returns false with no html prefix or no forms. On non-template pages it returns true
	 * whenever at least one form exists. On template pages it returns true only if some form lies
	 * inside the selection's content area.
	 */
	public static boolean hasFormToReparent(Node node) {
		// If there is only one form, then we will move the new generated tag
		// into it.
		int numNodes = 0;
		Document doc = getDocument(node);
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(doc);
		String prefix = mapperUtil.getPrefixForUri("http://java.sun.com/jsf/html");

		if (prefix == null)
			return false;

		String name = prefix + ":" + "form";
		NodeList forms = doc.getElementsByTagName(name);
		numNodes = forms.getLength();

		if (numNodes == 0)
			return false;

		if (!TemplateTypeUtil.isInstance(((XMLNode) node).getModel())) {
			return true;
		}
		
		Node contentArea = getContainingContentAreaNode(node);
		for (int i = 0; i < forms.getLength(); i++) {
			Node nextNode = forms.item(i);
			while (nextNode != null) {
				if (nextNode == contentArea)
					return true;
				nextNode = nextNode.getParentNode();
			}
		}
				
		return false;
	}

	/**
	 * Returns null when the JSF html prefix is unmapped or the page has no form; otherwise it
	 * returns the result of the page-type branches below.
	 */
	public static Node findFormToReparent(Node selNode, int position) {
		// If there is only one form, then we will move the new generated tag
		// into it.
		// If there are more form tags, we will select the nearest form tag.

		Node formNode = null;
		int numNodes = 0;
		Document doc = getDocument(selNode);
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(doc);
		String prefix = mapperUtil.getPrefixForUri("http://java.sun.com/jsf/html");

		if (prefix == null)
			return null;

		String name = prefix + ":" + "form";
		NodeList forms = doc.getElementsByTagName(name);
		numNodes = forms.getLength();

		if (numNodes == 0)
			return null;

		// Template case - we want to limit forms by content area & select the
		// nearest one within the scope

		formNode = null;
		if (!TemplateTypeUtil.isInstance(((XMLNode) selNode).getModel())) {
			// A single form on a non-template page is returned without any distance check.
			if (numNodes == 1) {
				formNode = forms.item(0);
			} else {
				List list = new ArrayList();
				for (int i = 0; i < numNodes; i++) {
					list.add(forms.item(i));
				}
				formNode = findClosestForm(selNode, position, list);
			}

			return formNode;
		}
		
			
		
		// Only forms inside the content area are kept; if none are, findClosestForm gets an empty
		// list and returns null.
		Node contentArea = getContainingContentAreaNode(selNode);
		List list = new ArrayList();
		for (int i = 0; i < forms.getLength(); i++) {
			Node form = forms.item(i);
			Node nextNode = form;
			while (nextNode != null) {
				if (nextNode == contentArea) {
					list.add(form);
					break;
				}
				nextNode = nextNode.getParentNode();
			}
		}

		formNode = findClosestForm(selNode, position, list);

		return formNode;
	}

	/**
	 * Records selNode and all of its ancestors, then finds, for each form, the deepest ancestor it
	 * shares with selNode. The form with the deepest shared ancestor wins. Example: selection in
	 * html/body/div/p, form A under div, form B directly under body; A shares div (depth 4) and B
	 * shares body (depth 3), so A wins.
	 */
	private static Node findClosestForm(Node selNode, int position, List list) {
		Node formNode = null;

		// Loop through the form tags, and determine the deepest node.

		List ancestor = new ArrayList();

		Node parentNode = selNode;
		while (parentNode != null) {
			ancestor.add(parentNode);
			parentNode = parentNode.getParentNode();
		}

		int deepestNode = 0;

		// First, determine which form nodes have the deepest parent in common

		for (int i = 0; i < list.size(); i++) {
			Node commonParent = null;
			int currentDepth = 0;
			Node node = (Node) list.get(i);
			Node parent = node;

			// loop back to the top of the tree and find the deepest common
			// parent.
			while (parent != null) {
				if (ancestor.contains(parent)) {
					commonParent = parent;
					break;
				}
				parent = parent.getParentNode();
			}

			// Select the nearest form.

			currentDepth = getNodeDepth(commonParent);
			// A tie at the current best depth is settled by findCloserFormAtSameDepth, whose
			// result, null included, replaces the current choice.
			if (currentDepth == deepestNode) {
				formNode = findCloserFormAtSameDepth(selNode, formNode,
						(Node) list.get(i), currentDepth, position);
				continue;
			}

			if (currentDepth > deepestNode) {
				deepestNode = currentDepth;
				formNode = (Node) list.get(i);
			}
		}

		return formNode;
	}

	/**
	 * Compares two forms whose deepest shared ancestor with selNode lies at the given depth. Each
	 * of the three nodes is lifted to its ancestor that is a direct child of that shared ancestor.
	 * Each form's branch is then ranked by sibling distance from the selection's branch.
	 */
	private static Node findCloserFormAtSameDepth(Node selNode,
			Node formNode1, Node formNode2, int depth, int position) {
		Node result = null;

		if (formNode1 == null || formNode2 == null)
			return result;

		// Find closer of two form nodes at same depth. Use position and page
		// order.
		//
		// take the form whose parent is first in the previous sibling list of
		// the 'from node', or last in the following list.
		//

		Node formParent = selNode;

		// Climbs to depth+1. Example: selNode at depth 7 and shared ancestor at depth 4 give 7-4-1
		// = 2 steps, reaching depth 5. When selNode is itself the shared ancestor, the difference
		// is -1 and no step is taken.
		int depthDiff = getNodeDepth(selNode) - depth - 1;
		for (int i = 0; i < depthDiff; i++) {
			formParent = formParent.getParentNode();
		}
		Node formParent1 = formNode1;
		int depthDiff1 = getNodeDepth(formNode1) - depth - 1;
		for (int i = 0; i < depthDiff1; i++) {
			formParent1 = formParent1.getParentNode();
		}
		Node formParent2 = formNode2;
		int depthDiff2 = getNodeDepth(formNode2) - depth - 1;
		for (int i = 0; i < depthDiff2; i++) {
			formParent2 = formParent2.getParentNode();
		}

		List beforeNodes = new ArrayList();
		List afterNodes = new ArrayList();

		// Both lists run outward from the selection's branch, so index 0 is the adjacent sibling
		// on each side.
		Node sibling = formParent.getPreviousSibling();
		while (sibling != null) {
			beforeNodes.add(sibling);
			sibling = sibling.getPreviousSibling();
		}

		sibling = formParent.getNextSibling();
		while (sibling != null) {
			afterNodes.add(sibling);
			sibling = sibling.getNextSibling();
		}

		// An index from either list is used as a distance, and -1 means the branch is the
		// selection's own. Because -1 compares lowest, such a form wins, and form 1 wins on equal
		// indices.
		int positionInBefore1 = -1;
		int positionInBefore2 = -1;

		if (beforeNodes.contains(formParent1)) {
			positionInBefore1 = beforeNodes.indexOf(formParent1);
		} else if (afterNodes.contains(formParent1)) {
			positionInBefore1 = afterNodes.indexOf(formParent1);
		}

		if (beforeNodes.contains(formParent2)) {
			positionInBefore2 = beforeNodes.indexOf(formParent2);
		} else if (afterNodes.contains(formParent2)) {
			positionInBefore2 = afterNodes.indexOf(formParent2);
		}

		// Select nearest before, or nearest after if no form parent is in the
		// before list.
		if (positionInBefore1 == -1 && positionInBefore2 == -1) {
			// only pick a form if the first one is a direct child of the
			// selected node
			boolean match1 = ((formNode1.getParentNode() == selNode) ? true
					: false);
			if (match1 && position == NODE_BEGIN) {
				result = formNode1;
			} else if (match1 && position == NODE_END) {
				result = formNode2;
			}
		} else if (positionInBefore1 <= positionInBefore2) {
			result = formNode1;
		} else {
			result = formNode2;
		}

		return result;
	}

	/**
	 * Counts the node and every ancestor, so a Document gives 1 and null gives 0.
	 */
	private static int getNodeDepth(Node node) {
		int result = 0;
		Node parentNode = node;
		while (parentNode != null) {
			result += 1;
			parentNode = parentNode.getParentNode();
		}

		return result;
	}

	/**
	 * A Document is its own document; any other node uses its owner document.
	 */
	public static Document getDocument(Node node) {
		Document result = null;

		if (node.getNodeType() == Node.DOCUMENT_NODE)
			result = (Document) node;
		else
			result = node.getOwnerDocument();

		return result;
	}

	/**
	 * Fragment documents are skipped; the edit query is cast to FragmentQuery. An existing SCRIPT
	 * counts as a match when its src contains scriptRef as a substring. Otherwise an insertion
	 * command is appended to the compound, to run with it.
	 */
	public static void checkAndAddScriptRef(Document document, JsfCompoundCommand compound, String scriptRef) {
		if (((FragmentQuery) EditQueryUtil.getEditQuery(document)).isFragment(document))
			return;
		NodeList scriptTags = document.getElementsByTagName("SCRIPT");
		int len = scriptTags.getLength();
		boolean needsImport = true;
		for (int i = 0; i < len; i++) {
			Element element = (Element) scriptTags.item(i);
			String src = element.getAttribute("src");
			if (src != null && src.indexOf(scriptRef) != -1) {
				needsImport = false;
			}

		}
		if (needsImport) {
			InsertHeadObjectCommand command = new InsertHeadObjectCommand();
			command.setElementFilter(new ExtendedHeadElementModifier(new JsfCommandUtil()).getModifiedJSElementFilter(scriptRef));
			compound.append(command);
		}
	}

	/**
	 * Resolves the stylesheet inside the project's publishable folder, may URL-encode the
	 * reference, and appends a LINK insertion unless an existing href already contains the
	 * reference.
	 */
	public static void checkAndAddStylesheet(Document document, JsfCompoundCommand compound, String styleSheetRef) {
		boolean templateEdit = false;
		String cssURI = styleSheetRef;
		IProject project = JsfProjectUtil.getProjectForPage((XMLDocument) document);		
		
		XMLModel model = ((XMLDocument) document).getModel();
		String baseLocation = ((StructuredModel)model).getBaseLocation();
		
		// For .jtpl templates the first path segment is dropped. Example: "/theme/css/a.css" gives
		// a slash at index 5 of the substring, and substring(6) yields "/css/a.css".
		if(baseLocation != null && baseLocation.endsWith(".jtpl"))
		{
			templateEdit = true;
			
			int slashPos = styleSheetRef.substring(1).indexOf("/");
			if(slashPos > -1)
				cssURI = styleSheetRef.substring(slashPos + 1);
		}
		
		// Everything through the last ".." is cut off. Example: "../../theme/a.css" has its last
		// ".." at 3, so substring(5) yields "/theme/a.css".
		int dotDotPos = cssURI.lastIndexOf("..");
		if(dotDotPos > -1)
			cssURI = cssURI.substring(dotDotPos + 2);
		
		IJ2EEWebNature nature = (IJ2EEWebNature)WebNatureRuntimeUtilities.getRuntime(project);		
		
		IResource cssFolder = nature.getRootPublishableFolder().findMember(cssURI);
		
		IFile cssFile = null;
		
		// Only a resolved file is encoded, and only when the encoder says the page needs it or a
		// template is being edited. The encoded value then replaces styleSheetRef for both
		// matching and insertion.
		if (cssFolder != null && cssFolder instanceof IFile)
		{			
			cssFile = (IFile)cssFolder;
			String cssFilePath = cssFile.getLocation().toString();

			IUrlEncoder uEnc = UrlEncoderProvider.getUrlEncoder(project);
			
			String docLoc = ((StructuredModel)model).getBaseLocation();
			IFile docFile = WorkbenchPlugin.getPluginWorkspace().getRoot().getFileForLocation(new Path(docLoc));
			
			if(uEnc != null && docFile != null && (uEnc.needsEncoding(docFile) || templateEdit))
				styleSheetRef = uEnc.encodeResourceURL(project, cssFilePath, "LINK", "href");
		}
		
		NodeList links = document.getElementsByTagName("LINK");
		int len = links.getLength();
		boolean needsImport = true;
		// Context-root form of the path. Example: context root "app" and cssURI "/theme/a.css"
		// give "/app/theme/a.css". An href containing either this or styleSheetRef stops the
		// insertion.
		String matchThis = new StringBuffer().append('/').append(nature.getContextRoot()).append(cssURI).toString();
		
		for (int i = 0; i < len; i++) {
			Element element = (Element) links.item(i);
			String refValue = element.getAttribute("href");
			if (refValue != null && (refValue.indexOf(styleSheetRef) != -1 
									 || refValue.indexOf(matchThis) != -1)) {
				needsImport = false;
				break;
			}

		}

		if (needsImport) {
			InsertHeadObjectCommand command = new InsertHeadObjectCommand();
			command.setElementFilter(new ExtendedHeadElementModifier(new JsfCommandUtil()).getCssLinkElementFilter(styleSheetRef));
			compound.append(command);
		}
	}		
	
	
	// Returns the first node, starting at testNode and walking up, that is not data editable, or null if none is found
	public static Node getContainingContentAreaNode(Node testNode)
	{
		// Callers treat the result as the template content-area boundary: a candidate is in scope
		// when this node is the candidate or one of its ancestors.
		Node contentAreaNode = testNode;
		while (contentAreaNode != null) {
			if (!((XMLNode)contentAreaNode).isDataEditable())
				break;
			contentAreaNode = contentAreaNode
					.getParentNode();
		}
		return contentAreaNode;
	}

	/**
	 * Picks a free prefix by appending "x" while the prefix is already mapped, so "h" becomes "hx"
	 * and then "hxx". It appends the taglib command and returns the prefix actually chosen, which
	 * callers must use.
	 */
	public static String appendTaglibCommand(Document document, JsfCompoundCommand compound, String uri, String preferredPrefix) {
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(document);
		
		String csPrefix = preferredPrefix;
				
		while (mapperUtil.getUriForPrefix(csPrefix) != null)
		{
			// possible conflict
			csPrefix += "x";
		}
		
		HTMLCommand taglibCmd = getTaglibInsertCommand(uri, csPrefix);
		compound.append(taglibCmd);
		
		// The mapping is recorded now, before the command runs, so later lookups while building
		// the same compound already see the new prefix.
		mapperUtil.addMapping(csPrefix, uri);

		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (editDomain != null) {
			// Bit 2 of the visualize mode is OR-ed in and the other bits are kept.
			int visuals = editDomain.getVisualizeMode();
			// make sure visualize mode flag 2 is set
			if ((visuals & 2) == 0) {
				visuals |= 2;
				editDomain.setVisualizeMode(visuals);
			}
		}
		
		return csPrefix;
	}
	
	
	/**
	 * The JSF core, html and html_extended URIs get fixed prefixes. Any other URI takes the prefix
	 * of the first visible taglib with an equal URI. "jsf" is the fallback when the project has no
	 * nature, no taglib matches, or the match has a null prefix.
	 */
	public static String getPreferredPrefix(String uri, IProject project)
	{
		String csPrefix = "jsf";
		
		if ("http://java.sun.com/jsf/core".equals(uri))
			csPrefix = "f";
		else if ("http://java.sun.com/jsf/html".equals(uri))
			csPrefix = "h";
		else if ("http://www.ibm.com/jsf/html_extended".equals(uri))
			csPrefix = "hx";
		else
		{
			IJ2EEWebNature nature = (IJ2EEWebNature)WebNatureRuntimeUtilities.getRuntime(project);
			
			if (nature != null) {
				ITaglibInfo[] allTaglibs = nature.getTaglibRegistry().getVisibleTaglibs();
				
				int t = 0;
				boolean matchFound = false;
				for(t=0;t<allTaglibs.length;t++)
				{
					ITaglibInfo info = allTaglibs[t];
	
					if (info.getURI().equals(uri))
					{
						matchFound = true;
						break;
					}
				}
				
				if (matchFound)
				{
					ITaglibInfo info = allTaglibs[t];
					csPrefix = info.getPrefix();
					
					if (csPrefix==null)
						csPrefix = "jsf";
				}
			}
		}
		return csPrefix;
	}

	/**
	 * Each jsp:directive.taglib that is childNode or lies inside it is moved to just before
	 * childNode in childNode's parent. The move happens only when the directive's current parent
	 * allows child edits.
	 */
	public static void fixTaglibLocations(Node childNode)
	{
		Document document = getDocument(childNode);
		NodeList taglibNodes = document.getElementsByTagName("jsp:directive.taglib");
		int len = taglibNodes.getLength();
		
		for (int i=0;i<len;i++)
		{
			Node taglibNode = taglibNodes.item(i);
			
			Node nextNode = taglibNode;
			while(nextNode != null)
			{
				if (nextNode == childNode)
				{
					// move the taglib node up
					Node childParent = childNode.getParentNode();
					if (childParent != null)
					{
						boolean isChildEditable = ((XMLNode)taglibNode.getParentNode()).isChildEditable();
						
						if(isChildEditable)
						{
							taglibNode.getParentNode().removeChild(taglibNode);
							childParent.insertBefore(taglibNode, childNode);
						}
						break;
					}
					
					break;
				}
				nextNode = nextNode.getParentNode();
			}
		}
	}

	/**
	 * Locates the first portlet setup tag: defineObjects under the prefix for the portlet URI, or
	 * failing that, init under the prefix for the portlet TLD path. If that tag lies inside
	 * childNode, it is moved to just before childNode.
	 */
	public static void fixPortletTagLocations(Node childNode)
	{
		Document document = getDocument(childNode);
		Node init = null;
		
		TaglibPrefixUtil mapperUtil = TaglibPrefixUtil.getMapperUtil(document);
		
		// Locate any definitions
		String prefix = mapperUtil.getPrefixForUri("http://java.sun.com/portlet");
		if (prefix != null)
		{
			String name = prefix + ":defineObjects";
			init = JsfComponentUtil.getFirstNodeInstance(document,name);
		}
		else {
			String tldPrefix = mapperUtil.getPrefixForUri("/WEB-INF/tld/portlet.tld");
			if (tldPrefix != null)
			{
				init = JsfComponentUtil.getFirstNodeInstance(document,tldPrefix + ":init");
			}
		}
		
		Node nextNode = init;
		// The walk climbs from the tag toward the root, so it finds childNode only when the tag is
		// childNode or one of its descendants.
		while (nextNode != null )
		{
			if(nextNode == childNode)
			{
				// move the portlet tag up
				Node childParent = childNode.getParentNode();
				if (childParent != null)
				{
					boolean isChildEditable = ((XMLNode)init.getParentNode()).isChildEditable();
					
					if(isChildEditable)
					{
						init.getParentNode().removeChild(init);
						childParent.insertBefore(init, childNode);						
					}
					return;
				}
			}
			nextNode = nextNode.getParentNode();
		}
	}
	
	/**
	 * Same relocation as above, applied to the first jsp:directive.page, so it ends up before
	 * childNode rather than inside it.
	 */
	public static void fixPageDirectiveLocation(Node childNode)
	{
		Document doc = getDocument(childNode);
		Node directive = getFirstNodeInstance(doc,"jsp:directive.page");
		
		Node nextNode = directive;
		while (nextNode != null )
		{
			if(nextNode == childNode)
			{
				// move the page directive up
				Node childParent = childNode.getParentNode();
				if (childParent != null)
				{
					boolean isChildEditable = ((XMLNode)directive.getParentNode()).isChildEditable();
					
					if (isChildEditable)
					{
						directive.getParentNode().removeChild(directive);
						childParent.insertBefore(directive, childNode);
					}
					return;
				}
			}
			nextNode = nextNode.getParentNode();
		}
	}
	
	/**
	 * Returns NODE_BEGIN when the range ends at offset 0 inside parentNode, NODE_END for any other
	 * offset there, and ON_NODE when it ends in another container. The range must not be null.
	 */
	public static int getTargetPosition(Node parentNode, Range range) {
		int position = ON_NODE;
		if (range.getEndContainer() == parentNode) {
			if (range.getEndOffset() == 0)
				position = NODE_BEGIN;
			else {
				position = NODE_END;
			}
		}
		
		return position;
	}
}
