package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.rpe.util.NodeNamespaceUtil;
import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 *         JSF palette command utility methods
 */
public class JsfCommandUtil {
	public static final int ON_NODE = 0;

	public static final int NODE_BEGIN = 1;

	public static final int NODE_END = 2;

	private static final String FILEURLSCHEME = "file"; //$NON-NLS-1$

	private static final String URLCOLON = ":"; //$NON-NLS-1$

	private static final String FILEURLPREFIX = "file://"; //$NON-NLS-1$

	private static final String URLSEPARATOR = "/"; //$NON-NLS-1$

	/**
	 * Head element modifier that supplies script and stylesheet link filters.
	 */
	public class ExtendedHeadElementModifier extends HeadElementModifier {

		/**
		 * Returns a new ModifiedJSElementFilter.
		 * 
		 * @param jsfile
		 * @return ModifiedJSElementFilter
		 */
		public ModifiedJSElementFilter getModifiedJSElementFilter(String jsfile) {
			return new ModifiedJSElementFilter(getDocument(), jsfile);
		}

		/**
		 * Returns a new CssLinkElementFilter assuming the css file specified is a URL.
		 * 
		 * @param cssFile the css file (or URL string) that the <link> tag should reference
		 * @return CssLinkElementFilter
		 */
		public CssLinkElementFilter getCssLinkElementFilter(String cssFile) {
			// Passing a null document means getAllElements returns null.
			return new CssLinkElementFilter(null, cssFile, true);
		}

		/**
		 * Returns a new CssLinkElementFilter.
		 * 
		 * @param cssFile      the css file (or URL string) that the <link> tag should reference
		 * @param treatAsUrl   a boolean that specifies if the string presented should be treated as a URL instead of file
		 * @return CssLinkElementFilter
		 */
		public CssLinkElementFilter getCssLinkElementFilter(String cssFile, boolean treatAsUrl) {
			return new CssLinkElementFilter(null, cssFile, treatAsUrl);
		}

		public class ModifiedJSElementFilter extends HeadElementModifier.SimpleJspElementFilterImpl {
			public ModifiedJSElementFilter(Document doc, String jsfile) {
				super();
				this.doc = doc;
				tagName = "SCRIPT"; //$NON-NLS-1$
				check_attributes.pushAttribute("type", "text/JavaScript"); //$NON-NLS-1$ //$NON-NLS-2$
				check_attributes.pushAttribute("language", "JavaScript"); //$NON-NLS-1$ //$NON-NLS-2$

				check_attributes.pushAttribute("src", jsfile); //$NON-NLS-1$
			}
		}

		public class CssLinkElementFilter extends HeadElementModifier.SimpleJspElementFilterImpl {
			public CssLinkElementFilter(Document doc, String cssName, boolean treatAsUrl) {
				super();
				this.doc = doc;
				tagName = "LINK"; //$NON-NLS-1$
				check_attributes.pushAttribute("rel", "stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
				check_attributes.pushAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
				check_attributes.pushAttribute("title", "Style"); //$NON-NLS-1$ //$NON-NLS-2$
				if (treatAsUrl) {
					check_attributes.pushUrlAttribute("href", cssName); //$NON-NLS-1$
				} else {
					check_attributes.pushAttribute("href", cssName); //$NON-NLS-1$
				}
			}

			// Looks up the elements below the head node when the page has one
			public NodeList getAllElements() {
				// This override searches only inside the head node when the page has one; it
				// returns null when there is no document, no tag name or no edit query.
				if (doc == null || tagName == null)
					return null;
				EditModelQuery squery = EditQueryUtil.getEditQuery(doc);
				if (squery == null)
					return null;
				Node head = squery.getHeadCorrespondentNode(doc, false);
				if (head == null) {
					return doc.getElementsByTagName(tagName);
				} else if (head.getNodeType() == Node.ELEMENT_NODE) {
					return ((Element) head).getElementsByTagName(tagName);
				} else if (head.getNodeType() == Node.DOCUMENT_NODE) {
					return ((Document) head).getElementsByTagName(tagName);
				} else {
					return null;
				}
			}
		}

		// Returns the document of the active edit domain, or null if there is none
		protected IDOMDocument getDocument() {
			Object actionTarget = ActionUtil.getActiveHTMLEditDomain();
			if (actionTarget == null)
				return null;
			return ((HTMLEditDomain) actionTarget).getActiveModel().getDocument();
		}
	};

	private JsfCommandUtil() {
	}

	public static void cleanupNodeAttributes(Node node) {
		Element newEl = (Element) node;
		NamedNodeMap attrsMap = newEl.getAttributes();
		List attrsList = new ArrayList();
		for (int i = 0; i < attrsMap.getLength(); i++) {
			attrsList.add(attrsMap.item(i));
		}

		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if (modelQuery == null) {
			return;
		}

		CMElementDeclaration decl = modelQuery.getCMElementDeclaration(newEl);
		if (decl == null) {
			return;
		}

		CMNamedNodeMap declAttrs = decl.getAttributes();
		if (declAttrs == null) {
			return;
		}

		for (int i = 0; i < attrsList.size(); i++) {
			String attrName = ((Node) attrsList.get(i)).getNodeName();
			if (declAttrs.getNamedItem(attrName) == null) {
				newEl.removeAttribute(attrName);
			}
		}
	}

	public static void setSelectedNode(Node target) {
		if (target == null) {
			return;
		}

		if (target.hasChildNodes()) {
			Node parent = target.getParentNode();
			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).equals(target)) {
					setRangeToNode(target, i);
					return;
				}
			}
		} else {
			setRangeToNode(target, 0);
		}

	}

	public static void setRangeToNode(Node target, int offset) {
		if (target == null) {
			return;
		}
		Range newRange = ((DocumentRange) target.getOwnerDocument()).createRange();
		newRange.setStart(target, offset);
		newRange.setEnd(target, offset);
		if (EditDomainUtil.getEditDomain() != null) {
			EditDomainUtil.getEditDomain().getSelectionMediator().setRange(newRange);
		}
	}

	public static Node getTargetNode(Range r) {
		if (r == null) {
			return null;
		}

		Node target = r.getEndContainer();
		if (target == null) {
			return null;
		}
		if (target.getNodeType() != Node.ELEMENT_NODE) {
			return target;
		}
		Node child = target.getFirstChild();
		int count = r.getEndOffset();
		String localName = target.getLocalName();
		// These container tags are treated as having one fewer child slot before the end offset,
		// so the drop resolves to the child one position earlier than the raw range offset.
		if ("panelLayout".equals(localName) || "column".equals(localName) || "columnEx".equals(localName)|| "formMessagesArea".equals(localName) || "panelFormBox".equals(localName)) {
			count--;
		}
		// A facet found through the visual editor wins over the offset-based child lookup.
		Node facetTarget = handle3rdPartyFacetDrops(target);
		if (facetTarget != null)
			return facetTarget;

		// Walks endOffset siblings forward from the first child; an offset past the last child
		// falls back to the container itself.
		while (count > 0 && child != null) {
			child = child.getNextSibling();
			count--;
		}
		if (child != null) {
			return child;
		}
		return target;
	}

	private static Node handle3rdPartyFacetDrops(Node targetNode) {
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();

		if (editDomain instanceof IExtendedVisualEditor) {
			IExtendedVisualEditor visEditor = (IExtendedVisualEditor) editDomain;

			if (visEditor == null)
				return null;

			Range visRange = visEditor.getVisualRange();
			if (visRange == null)
				return null;

			Node visTarget = visRange.getEndContainer();
			if (visTarget == null)
				return null;

			if (visTarget.getNodeType() == Node.TEXT_NODE)
				visTarget = visTarget.getParentNode();

			if (visTarget.getNodeType() == Node.ELEMENT_NODE) {
				String facetName = ((Element) visTarget).getAttribute("dnd.facetname");
				// An empty attribute counts as unset, so the previous sibling and then the last
				// child are tried, each only one step away.
				if (facetName == null || "".equals(facetName)) {
					// finally check for previous sibling or last child if facet attribute not specified (only look
					// one step away)
					Node previousSib = visTarget.getPreviousSibling();
					if (previousSib != null && previousSib.getNodeType() == Node.ELEMENT_NODE) {
						facetName = ((Element) previousSib).getAttribute("dnd.facetname");
					}
					// The last-child check runs only when facetName is still null. getAttribute on
					// an element normally returns an empty string rather than null, so this branch
					// is reached only if the previous sibling was absent or not an element.
					if (facetName == null) {
						Node lastChild = visTarget.getLastChild();
						if (lastChild != null && lastChild.getNodeType() == Node.ELEMENT_NODE) {
							facetName = ((Element) lastChild).getAttribute("dnd.facetname");
						}
					}
				}
				if (facetName != null) {
					NodeList childNodeList = targetNode.getChildNodes();
					for (int i = 0; i < childNodeList.getLength(); i++) {
						Node child = childNodeList.item(i);
						// Only a direct child named facet whose name attribute matches is
						// returned; nested facets are not searched.
						if ("facet".equals(child.getLocalName())) {
							if (facetName.equals(((Element) child).getAttribute("name"))) {
								return child;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public static HTMLCommand getTaglibInsertCommand(String uri, String prefix) {
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return null;
		}
		HTMLCommand taglibCommand = null;
		if (!isXMLSyntax((IDOMModel) editDomain.getActiveModel())) {
			// Use the insert head object command
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			cmd.setElementFilter(cmd.getDirectiveTaglibFilter(uri, prefix));
			taglibCommand = cmd;
		} else {
			// use the jsp directive.taglib command
			Element jspRoot = getJSPRootElement((IDOMModel) editDomain.getActiveModel());
			if (jspRoot == null) {
				// assume this is an XHTML page
				jspRoot = ((IDOMDocument) editDomain.getActiveModel().getDocument()).getDocumentElement();
			}
			JSPRootTaglibDirectiveCommand cmd = new JSPRootTaglibDirectiveCommand(CommonCommandLabel.LABEL_INSERT_HEAD_TAG, jspRoot, prefix, uri);

			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			taglibCommand = cmd;
		}
		if (editDomain instanceof HTMLCommandTarget) {
			taglibCommand.setCommandTarget((HTMLCommandTarget) editDomain);
		}
		return taglibCommand;
	}

	public static boolean isXMLSyntax(IDOMModel model) {
		if (model == null)
			return false;

		boolean isJspDocument = (model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP) || (model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT)));

		if (isJspDocument) {
			Element root = getJSPRootElement(model);
			if (root != null)
				return true;
			else
				return false;
		} else {
			DocumentTypeAdapter adapter = (DocumentTypeAdapter) model.getDocument().getAdapterFor(DocumentTypeAdapter.class);
			if (adapter != null)
				return adapter.isXMLType();
			return false;
		}
	}

	private static Element getJSPRootElement(IDOMModel model) {
		if (model == null)
			return null;
		Element element = ((IDOMDocument) model.getDocument()).getDocumentElement();
		if (element == null) {
			return null;
		}
		if (element.getNodeName().equals("jsp:root")) {
			return element;
		} else {
			return null;
		}
	}

	public static Node findScriptCollectorToReparent(Node target) {
		Document d = getDocument(target);

		// find jsf/hx taglib prefix
		String extPrefix = null;
		// RPE CHECK
		boolean isRPE = false;
		// Edit domains whose class description contains rpe resolve prefixes from the document's
		// namespace map instead of TaglibPrefixUtil. A null edit domain throws here.
		isRPE = EditDomainUtil.getEditDomain().getClass().toString().contains("rpe");
		if (isRPE) {
			Map taglibUris = NodeNamespaceUtil.getPrefixToUriMap(d);
			// try and get the prefix corresponding to the ext ns
			if (taglibUris.containsValue("http://www.ibm.com/jsf/html_extended")) {
				Iterator prefixSet = taglibUris.keySet().iterator();
				String currentPrefix = null;
				while (prefixSet.hasNext() && extPrefix == null) {
					currentPrefix = (String) prefixSet.next();
					if (taglibUris.get(currentPrefix).equals("http://www.ibm.com/jsf/html_extended")) {
						extPrefix = currentPrefix;
					}
				}
			}
		} else {
			TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(d);
			extPrefix = uriMapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		}

		if (extPrefix == null) {
			return null;
		}

		// find scriptCollector tag
		String tagName = extPrefix + ":" + "scriptCollector";

		// if we are *NOT* dropping in tempalte file, use old way for searching collector
        if (!TemplateTypeUtil.isInstance(((IDOMNode) target).getModel())) {  
		    // Outside design-time templates the first scriptCollector anywhere in the document is
		    // used.
		    return JsfComponentUtil.getFirstNodeInstance(d, tagName);
        }

		// if we are dropping in tempalte file, we should check if return script collectors are inside the same content area as ours.
		Node containingContentArea = getContainingContentAreaNode(target);

		// get all scriptCollector nodes and verify that one of them is inside our content area
		NodeList scNodes = d.getElementsByTagName(tagName);
		for (int i=0; i < scNodes.getLength(); i++)
		{
			Node sc = scNodes.item(i);

			// get the parents of this script collector and see if one of them is current content area
			Node tempNode = sc;
			// Ancestor walk including sc itself; a match on any level means the collector lives in
			// the target's content area.
			while (tempNode != null) {
				if (tempNode == containingContentArea)
					return sc;
				tempNode = tempNode.getParentNode();
				}
			}

		// we couldn't find a script collector that has same container
		return null;
	}

	public static boolean isEnclosedInEditableScriptCollector(Node target) {
		Node n = target.getParentNode();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(getDocument(target));

		while (n != null) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				String taglibUri = mapper.getUriForPrefix(n.getPrefix());
				if ("http://www.ibm.com/jsf/html_extended".equals(taglibUri) && "scriptCollector".equals(n.getLocalName())) {
					if (((IDOMNode) n).isDataEditable()) {
						// found editable script collector
						return true;
					}
				}
			}
			n = n.getParentNode();
		}
		return false;
	}

	public static boolean isEnclosedInForm(Node target) {
		Node n = target;
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(getDocument(target));

		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain != null) {
			HTMLSubModelContext.SubModelTraverser trav = editDomain.getActiveSubModelContext().getSubModelTraverser(target, 0);
			while (n != null) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					String taglibUri = mapper.getUriForPrefix(n.getPrefix());
					// Any element named form whose prefix maps to a non-empty taglib URI is
					// accepted, whatever the library.
					if (taglibUri != null && !taglibUri.equals("") && "form".equals(n.getLocalName())) {
						return true;
					}
				}
				// The traverser climbs across owner documents, so a form in an enclosing document
				// still counts; n starts at the target itself.
				n = trav.toParentNodeIncludingDiffOwnerDoc();
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns true if there is at least one form on the page
	 */
	public static boolean hasFormToReparent(Node target) {
		Document doc = getDocument(target);
		// Matches form in every namespace, including plain HTML forms.
		NodeList formNodes = doc.getElementsByTagNameNS("*", "form");
		int numForms = formNodes.getLength();
		if (numForms == 0) {
			return false;
		}

		// for design-time template don't enclose content in the form if it is not within current content area
		if (TemplateTypeUtil.isInstance(((IDOMNode) target).getModel())) {

			// if there is no form in current content area, don't enclose the form
			Node contentAreaNode = JsfCommandUtil.getContainingContentAreaNode(target);
			for (int i=0; i < formNodes.getLength(); i++)
			{
				Node form = formNodes.item(i);
				// check form's ancester and see if one of them is current content area
				Node tempNode = form;
				while (tempNode != null) {
					if (tempNode == contentAreaNode) {
						return true;
					}
					tempNode = tempNode.getParentNode();
				}
			}
			// retrun false if we couldn't find a form that has same immediate content area's parent
			return false;
		} else {
			// inside a ui:define only a form within that define counts
			if (isDropInsideUIDefine(target)) {
				return findFormInsideUIDefine(target) != null;
			}
			// Outside templates and ui:define, any form on the page is enough to reparent into.
			return true;
		}
	}

	public static Node findFormToReparent(Node target, int targetPosition) {
		Document doc = getDocument(target);
		NodeList formNodes = doc.getElementsByTagNameNS("*", "form");
		int numForms = formNodes.getLength();
		if (numForms == 0) {
			return null;
		}
		
		Node formNode = null;
		
		// if we are *NOT* dropping in tempalte file, use old way for searching form
        if (!TemplateTypeUtil.isInstance(((IDOMNode) target).getModel())) {  
			// Inside a ui:define only the first form inside that define is used, even when it is
			// farther from the target than others.
			if (isDropInsideUIDefine(target)) {
				return findFormInsideUIDefine(target);
			}
			if (numForms == 1) {
				formNode = formNodes.item(0);
			} else {
				// find the form with the closest common ancestor to the target node
				List allForms = new ArrayList();
				for (int i = 0; i < numForms; i++) {
					allForms.add(formNodes.item(i));
				}
				formNode = findClosestForm(target, targetPosition, allForms);
			}
			
			return formNode;		
        }
		
		// we should check if return form is inside the same content area as ours
		Node contentAreaNode = JsfCommandUtil.getContainingContentAreaNode(target);
		List localForms = new ArrayList();
		for (int i=0; i < formNodes.getLength(); i++)
		{
			Node form = formNodes.item(i);
			// check form's ancester and see if one of them is current content area
			Node tempNode = form;
			while (tempNode != null) {
				if (tempNode == contentAreaNode) {
					localForms.add(form);
					break;
				}
				tempNode = tempNode.getParentNode();
			}
		}
		// In templates an empty local list makes findClosestForm return null.
		formNode = findClosestForm(target, targetPosition, localForms);
		
		return formNode;
	}

	private static Node findClosestForm(Node target, int targetPosition, List formNodes) {
		// Walk up the tree to see which common ancestor the target node is closest to
		// the deepest common ancestor is the winner (i.e. the target node
		// will need to be moved the shortest distance if it is closest)

		Node formNode = null;

		// get a list of all ancestor nodes for the target
		List targetAncestors = new ArrayList();
		Node cursorNode = target;
		while (cursorNode != null) {
			targetAncestors.add(cursorNode);
			cursorNode = cursorNode.getParentNode();
		}
		
		// walk through each form node and find the deepest common ancestor
		int maxDepth = 0;
		Node commonAncestor = null;
		for (int i = 0; i < formNodes.size(); i++) {
			
			cursorNode = (Node) formNodes.get(i);
			commonAncestor = null;
			
			while (cursorNode != null) {
				if (targetAncestors.contains(cursorNode) ) {
					commonAncestor = cursorNode;
					break;
				}
				cursorNode = cursorNode.getParentNode();
			}
			
			int ancestorDepth = getNodeDepth(commonAncestor);
			// Ties at the current best depth are resolved by sibling distance. On the first form
			// both depths can be 0 while formNode is still null, and then the tie-break returns
			// null.
			if (ancestorDepth == maxDepth) {
				// compare and see which form is closer
				formNode = findCloserFormAtSameDepth(target, formNode, (Node) formNodes.get(i), ancestorDepth, targetPosition);
			}
			// A deeper common ancestor means the target moves a shorter distance to reach that
			// form, so it replaces any earlier choice.
			if (ancestorDepth > maxDepth) {
				formNode = (Node) formNodes.get(i);
				maxDepth = ancestorDepth;
			}
		}
		return formNode;
	}

	private static Node findCloserFormAtSameDepth(Node target, Node form1,
			Node form2, int ancestorDepth, int targetPosition) {
		// find out which form is "less" off the the side of the target
		if (form1 == null || form2 == null) {
			return null;
		}

		// get the upward ancestor of the target at the common depth
		Node targetAncestor = target;
		int targetDepth = getNodeDepth(target);
		// Climbs to the child of the common ancestor on the target's path. With a target at depth
		// 5 and an ancestor at depth 3 it climbs once, to depth 4.
		for (int i = 0; i < (targetDepth - ancestorDepth - 1); i++) {
			targetAncestor = targetAncestor.getParentNode();
		}
		
		// get the upward ancestor of the form1 at the common depth
		Node form1Ancestor = form1;
		int form1Depth = getNodeDepth(form1);
		for (int i = 0; i < (form1Depth - ancestorDepth - 1); i++) {
			form1Ancestor = form1Ancestor.getParentNode();
		}

		// get the upward ancestor of the form2 at the common depth
		Node form2Ancestor = form2;
		int form2Depth = getNodeDepth(form2);
		for (int i = 0; i < (form2Depth - ancestorDepth - 1); i++) {
			form2Ancestor = form2Ancestor.getParentNode();
		}
		
		// get list of previous sibling and next sibling of target's ancestor at common ancestor depth 
		List prevSibs = new ArrayList();
		List nextSibs = new ArrayList();
		Node n = targetAncestor.getPreviousSibling();
		while (n != null) {
			prevSibs.add(n);
			n = n.getPreviousSibling();
		}
		n = targetAncestor.getNextSibling();
		while (n != null) {
			nextSibs.add(n);
			n = n.getNextSibling();
		}
		
		// now find the distance between each of the form node ancestors with respect to target's ancestor
		int form1Steps = -1;
		int form2Steps = -1;
		// Distance is the index in the sibling list counted outward from the target's branch, so 0
		// means adjacent on either side. A form on the same branch keeps -1, which compares as
		// closer than any sibling.
		if (prevSibs.contains(form1Ancestor)) {
			form1Steps = prevSibs.indexOf(form1Ancestor);
		}
		else if (nextSibs.contains(form1Ancestor)) {
			form1Steps = nextSibs.indexOf(form1Ancestor);
		}
		if (prevSibs.contains(form2Ancestor)) {
			form2Steps = prevSibs.indexOf(form2Ancestor);
		}
		else if (nextSibs.contains(form2Ancestor)) {
			form2Steps = nextSibs.indexOf(form2Ancestor);
		}
		// NOTE: if both form nodes are on the same ancestor, one of them
		// must be the parent of the target node so we check for that
		if (form1Steps == -1 && form2Steps == -1) {
			if (form1.getParentNode() == target) {
				if (targetPosition == JsfCommandUtil.NODE_BEGIN)
					return form1;
				else if (targetPosition == JsfCommandUtil.NODE_END)
					return form2;
			}
			return null;
		}
		
		if (form1Steps <= form2Steps)
			return form1;
		else
			return form2;
	}

	private static int getNodeDepth(Node n) {
		int count = 0;
		Node node = n;
		// Depth counts the node itself and every ancestor up to the document, so a document is
		// depth 1 and null is depth 0.
		while (node != null) {
			count++;
			node = node.getParentNode();
		}
		return count;
	}

	private static boolean isDropInsideUIDefine(Node target) {
		Node n = target;
		while (n != null) {
			if ("http://java.sun.com/jsf/facelets".equals(n.getNamespaceURI()) && "define".equals(n.getLocalName())) {
				return true;
			}
			n = n.getParentNode();
		}
		return false;
	}

	private static Node findFormInsideUIDefine(Node target) {
		Node n = target;
		while (n != null) {
			if ("http://java.sun.com/jsf/facelets".equals(n.getNamespaceURI()) && "define".equals(n.getLocalName())) {
				// The innermost enclosing define is searched and its first form in document order
				// is returned.
				NodeList forms = ((Element) n).getElementsByTagNameNS("*", "form");
				if (forms.getLength() == 0) {
					return null;
				}
				return forms.item(0);
			}
			n = n.getParentNode();
		}
		return null;
	}

	//
	// returns the node itself when it is a document, otherwise its owner document
	//
	public static Document getDocument(Node n) {
		if (n == null) {
			return null;
		}
		if (n.getNodeType() == Node.DOCUMENT_NODE) {
			return (Document) n;
		} else {
			return n.getOwnerDocument();
		}
	}

	public static void checkAndAddScriptRef(Document d, JsfCompoundCommand command, String scriptUri) {
		EditModelQuery query = EditQueryUtil.getEditQuery(d);
		// Fragments get no script reference, because their host page is expected to carry it.
		if(query.isFragment(d))
			return;
		NodeList scriptNodes = d.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		boolean needsScript = true;
		for (int i = 0; i < scriptNodes.getLength(); i++) {
			String val = ((Element) scriptNodes.item(i)).getAttribute("src"); //$NON-NLS-1$
			if (val != null) {
				// A substring match on src counts as already present, so a longer path containing
				// scriptUri also suppresses the insert.
				if (val.indexOf(scriptUri) != -1) {
					needsScript = false;
				}
			}
		}
		if (needsScript) {
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			// The modifier is an inner class, so it needs a JsfCommandUtil instance; the private
			// constructor is reachable here.
			ExtendedHeadElementModifier mod = (new JsfCommandUtil()).new ExtendedHeadElementModifier();
			cmd.setElementFilter(mod.getModifiedJSElementFilter(scriptUri));
			command.append(cmd);
		}
	}

	public static void checkAndAddStylesheet(Document d, JsfCompoundCommand command, String cssName) {
		EditModelQuery query = EditQueryUtil.getEditQuery(d);
		
		// Only XML-syntax fragments skip stylesheets; JSP-syntax fragments still get the link.
		if(query.isFragment(d)) {
			if(isXMLSyntax(((IDOMDocument)d).getModel())) {
				return;
			}
		}
		
		// We shouldn't add stylesheet link to composite
		if(JsfComponentUtil.isFaceletComposite((IDOMDocument)d ) )
			return;
			
		// get the absolute URL path to the stylesheet in the project
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
		IVirtualComponent component = ComponentCore.createComponent(project);
		IContainer webContent = component.getRootFolder().getUnderlyingFolder();
		// cssName is resolved against the web content root. When found, the link uses an absolute
		// file URL treated as a URL; otherwise cssName is written as given.
		IResource cssResource = webContent.findMember(cssName);
		InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
		ExtendedHeadElementModifier mod = (new JsfCommandUtil()).new ExtendedHeadElementModifier();
		if (cssResource != null) {
			String absUrlToCss = JsfCommandUtil.getURL(cssResource.getLocation());
			cmd.setElementFilter(mod.getCssLinkElementFilter(absUrlToCss));
		} else {
			String absUrlToCss = cssName;
			cmd.setElementFilter(mod.getCssLinkElementFilter(absUrlToCss, false));
		}
		command.append(cmd);
	}
	
	/**
	 * Get the nearest node, starting with the specified node, that is not data-editable (the node owned by the parent template that holds the editable area)
	 * @param target the input node
	 * @return the nearest node that is not data-editable, or null if every ancestor is editable
	 */
	public static Node getContainingContentAreaNode(Node target) {
		Node n = target;
		// Stops at the first node that is not data-editable; the cast assumes every ancestor is an
		// IDOMNode.
		while (n != null && ((IDOMNode) n).isDataEditable()) {
			n = n.getParentNode();
		}
		return n;
	}	

	public static String appendTaglibCommand(Document d, JsfCompoundCommand command, String taglibUri, String prefix) {
		boolean isRPE = EditDomainUtil.getEditDomain().getClass().toString().contains("rpe");
		if(isRPE)
			return appendTaglibCommandForRPE(d, command, taglibUri, prefix);
		else
			return appendTaglibCommandForPD(d, command, taglibUri, prefix);
	}

	public static String appendTaglibCommandForPD(Document d, JsfCompoundCommand command, String taglibUri, String prefix) {
		
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
		String existingJsfPrefix = mapper.getPrefixForUri(taglibUri);
		if (existingJsfPrefix == null) {
			int i = 1;
			String prefix0 = prefix;
			// Tries prefix, then prefix1, prefix2 and so on until one is unbound. For example, f
			// taken and f1 taken gives f2.
			while (mapper.getUriForPrefix(prefix) != null) {
				prefix = prefix0 + (i++);
			}
			HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(taglibUri, prefix);

			command.append(cmd);
			// The mapping is recorded right away so later calls in the same compound command reuse
			// this prefix before the insert command has run.
			mapper.addMapping(prefix, taglibUri);

			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain != null) {
				int mode = domain.getVisualizeMode();
				// Sets visualize-mode bit 2 when it is not already set and keeps the other bits.
				if ((mode & 2) == 0) {
					domain.setVisualizeMode(mode | 2);
				}
			}
			return prefix;
		} else {
			return existingJsfPrefix;
		}
	}

	// A fork for this method intended for RPE. Uses NodeNamespaceUtils instead of TaglibPrefixUtil
	public static String appendTaglibCommandForRPE(Document d, JsfCompoundCommand command, String taglibUri, String prefix) {
		// Use a map to keep track of the prefix to Uri mappings
		Map taglibUris = NodeNamespaceUtil.getPrefixToUriMap(d);
		// try and get the prefix corresponding to the ns
		String existingJsfPrefix = null;
		if (taglibUris.containsValue(taglibUri)) {
			Iterator prefixSet = taglibUris.keySet().iterator();
			String currentPrefix = null;
			while (prefixSet.hasNext() && existingJsfPrefix == null) {
				currentPrefix = (String) prefixSet.next();
				if (taglibUris.get(currentPrefix).equals(taglibUri)) {
					existingJsfPrefix = currentPrefix;
				}
			}
		}
		if (existingJsfPrefix == null) {
			int i = 1;
			String prefix0 = prefix;
			// The RPE path records no mapping, so repeated calls before the command executes can
			// pick the same new prefix again.
			while (NodeNamespaceUtil.getUriForPrefix(d, prefix) != null) {
				prefix = prefix0 + (i++);
			}
			HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(taglibUri, prefix);

			command.append(cmd);

			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain != null) {
				int mode = domain.getVisualizeMode();
				if ((mode & 2) == 0) {
					domain.setVisualizeMode(mode | 2);
				}
			}
			return prefix;
		} else {
			return existingJsfPrefix;
		}
	}

	public static String getPreferredPrefix(String taglibUri, IProject project) {
		if ("http://java.sun.com/jsf/core".equals(taglibUri)) {
			return "f"; //$NON-NLS-1$
		} else if ("http://java.sun.com/jsf/html".equals(taglibUri)) {
			return "h"; //$NON-NLS-1$
		} else if ("http://www.ibm.com/jsf/html_extended".equals(taglibUri)) {
			return "hx"; //$NON-NLS-1$
		} else if ("http://java.sun.com/jsf/facelets".equals(taglibUri)) {
			return "ui"; //$NON-NLS-1$
		} else if ("http://java.sun.com/jsf/composite".equals(taglibUri)) {
			return "composite"; //$NON-NLS-1$
		} else if ("http://www.ibm.com/jsf/BrowserFramework".equals(taglibUri)) {
			return "odc"; //$NON-NLS-1$
		} else if ("http://www.ibm.com/jsf/rte".equals(taglibUri)) {
			return "r"; //$NON-NLS-1$
		} else if ("http://www.ibm.com/jsf/customcomponent".equals(taglibUri)) {
			return "jsfc"; //$NON-NLS-1$
		}
		
		// default to looking at taglib records
		ITaglibRecord[] records = TaglibIndex.getAvailableTaglibRecords(ComponentCore.createComponent(project).getRootFolder().getWorkspaceRelativePath());
		ITaglibRecord record = null;
		for (int i = 0; i < records.length; i++) {
			record = records[i];
			// Record type 1 is handled as a TLD record and type 4 as a URL record; the first
			// record whose descriptor URI matches supplies the short name.
			switch (record.getRecordType()) {
				case 1:
					ITLDRecord tldRecord = (ITLDRecord) record;
					if (tldRecord.getDescriptor().getURI().equals(taglibUri)) {
						return tldRecord.getShortName();
					}
					break;
				case 4:
					IURLRecord urlRecord = (IURLRecord) record;
					if (urlRecord.getDescriptor().getURI().equals(taglibUri)) {
						return urlRecord.getShortName();
					}
					break;
			}
		}		
		
		// Used when no known URI or taglib record matches.
		return "jsf"; //$NON-NLS-1$
	}

	public static void fixTaglibLocations(Node n) {
		Document doc = getDocument(n);
		NodeList taglibNodes = getDocument(n).getElementsByTagName("jsp:directive.taglib");
		int count = taglibNodes.getLength();
		Node taglibNode = null;
		for (int i = 0; i < count; i++) {
			taglibNode = taglibNodes.item(i);
			Node cursorNode = taglibNode;
			// Acts only on taglib directives that are n or lie inside n; each one is moved out in
			// front of n, with a single space text node on each side.
			while (cursorNode != null) {
				if (cursorNode == n) {
					Node parent = n.getParentNode();
					if (parent != null) {
						// A directive whose parent forbids child edits is left in place, but the
						// ancestor walk still stops for it.
						if (((IDOMNode) taglibNode.getParentNode()).isChildEditable()) {
							removeSurroundingTextNodes(taglibNode);
							taglibNode.getParentNode().removeChild(taglibNode);
							parent.insertBefore(taglibNode, n);
							parent.insertBefore(doc.createTextNode(" "), taglibNode); //$NON-NLS-1$
							parent.insertBefore(doc.createTextNode(" "), taglibNode.getNextSibling()); //$NON-NLS-1$
							break;
						} else {
							break;
						}
					}
				}
				cursorNode = cursorNode.getParentNode();
			}
		}
	}

	private static void removeSurroundingTextNodes(Node n) {
		Node parent = n.getParentNode();
		Node prevSib = n.getPreviousSibling();
		if (prevSib != null && prevSib.getNodeType() == Node.TEXT_NODE && ((IDOMNode) prevSib).isDataEditable() && prevSib.getNodeValue().trim().length() == 0) {
			parent.removeChild(prevSib);
		}
		Node nextSib = n.getNextSibling();
		if (nextSib != null && nextSib.getNodeType() == Node.TEXT_NODE && ((IDOMNode) nextSib).isDataEditable() && nextSib.getNodeValue().trim().length() == 0) {
			parent.removeChild(nextSib);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Forces the read-only state to be recalculated for the entire document
	// through the document's ReadOnlyNodeAdapter.
	///////////////////////////////////////////////////////////////////////////
	public static void fixReadOnlyState(IDOMDocument document) {
		ReadOnlyController.setReadOnly(document);
	}

	public static void fixDoctypeLocation(Node n) {
		IDOMDocument d = (IDOMDocument) getDocument(n);

		// we don't need this for jsx/xhtml files
		if (JsfCommandUtil.isXMLSyntax(d.getModel())) {
			return;
		}

		// Only doctype nodes are walked, and only the first one is looked at: the loop body always
		// returns.
		TreeWalker walker = ((DocumentTraversal) d).createTreeWalker(d, NodeFilter.SHOW_DOCUMENT_TYPE, null, true);

		Node cursor = walker.firstChild();
		while (cursor != null) {
			// A doctype is moved to the document start only when it is editable; surrounding
			// whitespace is removed first so no blank text remains.
			if (((IDOMNode) cursor).isDataEditable()) {
				JsfCommandUtil.removeSurroundingTextNodes(cursor);
				d.insertBefore(cursor, d.getFirstChild());
			}
			return;
		}
	}

	public static void fixPageCodeComment(Node n) {
		Document d = getDocument(n);
		TreeWalker walker = ((DocumentTraversal) d).createTreeWalker(d, NodeFilter.SHOW_ELEMENT, null, true);

		Node cursor = walker.firstChild();
		IDOMElement pcNode = null;
		while (cursor != null) {
			if (((IDOMElement) cursor).isCommentTag()) {
				if ("jsf:pagecode".equals(cursor.getNodeName())) {
					pcNode = (IDOMElement) cursor;
					// A pagecode comment wrapped in tpl:metadata is moved together with its
					// wrapper.
					if ("tpl:metadata".equals(cursor.getParentNode().getNodeName())) {
						cursor = cursor.getParentNode();
					}
					Node targetNode = d.getFirstChild();

					JsfCommandUtil.removeSurroundingTextNodes(cursor);
					// Whitespace around the comment is removed even when it is not editable; only
					// the move is skipped.
					if (((IDOMNode) cursor).isDataEditable()) {
						d.insertBefore(cursor, targetNode);
					}

					IDOMDocument doc = (IDOMDocument) d;
					IStructuredDocument sDoc = doc.getModel().getStructuredDocument();
					// Offsets come from pcNode, not its wrapper, and are read after the move, so
					// the read-only span covers the comment's new location.
					int start = pcNode.getStartOffset();
					int end = pcNode.getEndOffset();
					int length = end - start;
					sDoc.makeReadOnly(start, length);
					return;
				}
			}
			cursor = walker.nextNode();
		}
	}

	public static void fixLinkNodes(Node n) {
		Document d = getDocument(n);
		EditModelQuery query = EditQueryUtil.getEditQuery(d);
		// Only pages with no head correspondent are handled, because otherwise link elements
		// already have a head to live in and are left alone.
		Node headNode = query.getHeadCorrespondentNode(d, false);
		if (headNode != null) {
			return;
		}

		NodeList linkNodes = d.getElementsByTagName("LINK"); //$NON-NLS-1$
		int count = linkNodes.getLength();
		if (count == 0) {
			return;
		}
		Node linkNode = null;
		Node targetNode = n;
		// Climbs to the document's top-level child holding n; link nodes are moved in front of it.
		// If n is not attached under d, getParentNode eventually returns null and the loop throws.
		while (targetNode.getParentNode() != d) {
			targetNode = targetNode.getParentNode();
		}

		for (int i = 0; i < count; i++) {
			linkNode = linkNodes.item(i);
			// Only links whose parent allows child edits are moved, so links owned by a template's
			// read-only area stay where they are.
			if (((IDOMNode) linkNode.getParentNode()).isChildEditable()) {
				removeSurroundingTextNodes(linkNode);
				d.insertBefore(linkNode, targetNode);
			}
		}
	}

	public static void fixPortletTagLocations(Node n) {
		Document doc = getDocument(n);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		Node targetNode = n;
		// Climbs to the top-level child holding n; portlet tags inside it are moved in front of it
		// at document level.
		while (targetNode.getParentNode() != doc) {
			targetNode = targetNode.getParentNode();
		}

		Node portletTag = null;
		String prefix = mapper.getPrefixForUri("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model");
		if (prefix != null) {
			String tagName = prefix + ":" + "init";
			NodeList initNodes = getDocument(n).getElementsByTagName(tagName);
			for (int i = 0; i < initNodes.getLength(); i++) {
				Node initNode = initNodes.item(i);

				Node cursorNode = initNode;
				while (cursorNode != null) {
					if (cursorNode == targetNode) {
						if (((IDOMNode) initNode.getParentNode()).isChildEditable()) {
							removeSurroundingTextNodes(initNode);
							initNode.getParentNode().removeChild(initNode);
							doc.insertBefore(initNode, targetNode);
						}
						break;
					}
					cursorNode = cursorNode.getParentNode();
				}

				// Taglib directives nested inside a moved tag are then pulled out in front of it.
				fixTaglibLocations(initNode);
			}

			tagName = prefix + ":" + "require";
			NodeList requireNodes = getDocument(n).getElementsByTagName(tagName);
			for (int i = 0; i < requireNodes.getLength(); i++) {
				Node requireNode = requireNodes.item(i);

				Node cursorNode = requireNode;
				while (cursorNode != null) {
					if (cursorNode == targetNode) {
						if (((IDOMNode) requireNode.getParentNode()).isChildEditable()) {
							removeSurroundingTextNodes(requireNode);
							requireNode.getParentNode().removeChild(requireNode);
							doc.insertBefore(requireNode, targetNode);
						}
						break;
					}
					cursorNode = cursorNode.getParentNode();
				}

				fixTaglibLocations(requireNode);
			}
		}

		// The portlet 1.0 URI is preferred over 2.0, and the TLD path is used only when neither is
		// mapped.
		prefix = mapper.getPrefixForUri("http://java.sun.com/portlet");
		if (prefix == null) {
			// check for portlet 2.0
			prefix = mapper.getPrefixForUri("http://java.sun.com/portlet_2_0");
		}

		if (prefix != null) {
			portletTag = JsfComponentUtil.getFirstNodeInstance(getDocument(n), prefix + ":defineObjects");
		} else {
			prefix = mapper.getPrefixForUri("/WEB-INF/tld/portlet.tld");
			if (prefix != null) {
				portletTag = JsfComponentUtil.getFirstNodeInstance(getDocument(n), prefix + ":init");
			}
		}

		if (portletTag != null) {
			Node cursorNode = portletTag;
			while (cursorNode != null) {
				if (cursorNode == targetNode) {
					if (((IDOMNode) portletTag.getParentNode()).isChildEditable()) {
						removeSurroundingTextNodes(portletTag);
						portletTag.getParentNode().removeChild(portletTag);
						doc.insertBefore(portletTag, targetNode);
					}
					break;
				}
				cursorNode = cursorNode.getParentNode();
			}
			fixTaglibLocations(portletTag);
		}
	}

	public static void fixPageDirectiveLocation(Node n) {
		Document doc = getDocument(n);
		// Only the first page directive is considered, and only when it is n or lies inside n; a
		// null result skips the loop.
		Node pageDirective = JsfComponentUtil.getFirstNodeInstance(getDocument(n), "jsp:directive.page");
		{
			Node cursorNode = pageDirective;
			while (cursorNode != null) {
				if (cursorNode == n) {
					Node parent = n.getParentNode();
					if (parent != null) {
						if (((IDOMNode) pageDirective.getParentNode()).isChildEditable()) {
							removeSurroundingTextNodes(pageDirective);
							pageDirective.getParentNode().removeChild(pageDirective);
							parent.insertBefore(pageDirective, n);
							parent.insertBefore(doc.createTextNode(" "), pageDirective); //$NON-NLS-1$
							parent.insertBefore(doc.createTextNode(" "), pageDirective.getNextSibling()); //$NON-NLS-1$
							break;
						} else {
							break;
						}
					}
				}
				cursorNode = cursorNode.getParentNode();
			}
		}
	}

	public static void fixJspRootLocation(Document d) {
		Node jspRoot = JsfComponentUtil.getFirstNodeInstance(d, "jsp:root");
		if (jspRoot == null) {
			return;
		}

		// A jsp:root that is not a direct child of the document is moved up to the document and
		// made to enclose every other top-level node.
		if (jspRoot.getParentNode() != d) {
			// reparent everything under the jsp:root tag
			removeSurroundingTextNodes(jspRoot);
			doMove(jspRoot, jspRoot.getParentNode(), d);
		}
	}

	// moves nodeToReparent under commonAncestor and makes it enclose the other children of commonAncestor
	static void doMove(Node nodeToReparent, Node oldParent, Node commonAncestor) {
		// Nothing moves unless all three nodes allow child edits; a partial move would leave the
		// tree half reparented inside read-only template content.
		if (((IDOMNode) oldParent).isChildEditable() && ((IDOMNode) commonAncestor).isChildEditable() && ((IDOMNode) nodeToReparent).isChildEditable()) {
			if (nodeToReparent == commonAncestor) {
				return;
			}
			Node child = nodeToReparent.getFirstChild();
			// When the old parent is a different node, the children of nodeToReparent are first
			// hoisted out in front of it, dropping whitespace-only text, so that it can then
			// enclose every child of commonAncestor.
			if (!oldParent.equals(commonAncestor)) {
				while (child != null) {
					// The next sibling is captured before removal, because removeChild detaches
					// child and its sibling link is lost.
					Node nextChild = child.getNextSibling();
					nodeToReparent.removeChild(child);
					if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0) {
						child = nextChild;
						continue;
					}
					oldParent.insertBefore(child, nodeToReparent);
					child = nextChild;
				}
				oldParent.removeChild(nodeToReparent);
				commonAncestor.appendChild(nodeToReparent);
				// After nodeToReparent is appended last, every other child of commonAncestor is
				// moved into it in document order, so it ends up as the sole child.
				child = commonAncestor.getFirstChild();
				while (child != null) {
					Node nextChild = child.getNextSibling();
					if (child.equals(nodeToReparent)) {
						child = nextChild;
						continue;
					}
					commonAncestor.removeChild(child);

					nodeToReparent.appendChild(child);
					child = nextChild;
				}
			} else {
				// Same-parent case: children before nodeToReparent are inserted ahead of its
				// original first child and children after it are appended, which keeps the
				// document order. For example, with children A, X, B and X as nodeToReparent
				// holding C, the result is X holding A, C, B.
				boolean beforeNode = true;
				child = commonAncestor.getFirstChild();
				Node originalFirstChild = nodeToReparent.getFirstChild();

				while (child != null) {
					Node nextChild = child.getNextSibling();
					if (child.equals(nodeToReparent)) {
						beforeNode = false;
						child = nextChild;
						continue;
					}

					commonAncestor.removeChild(child);
					// Whitespace-only text is removed but not re-inserted, so indentation between
					// siblings is dropped rather than carried inside.
					if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0) {
						child = nextChild;
						continue;
					}

					if (beforeNode) {
						nodeToReparent.insertBefore(child, originalFirstChild);
					} else {

						nodeToReparent.appendChild(child);
					}
					child = nextChild;

				}
			}
		}
	}

	public static int getTargetPosition(Node target, Range r) {
		int position = 0;
		// Returns ON_NODE unless the range ends inside target itself; offset 0 there is
		// NODE_BEGIN, any other offset is NODE_END.
		if (r.getEndContainer() == target) {
			if (r.getEndOffset() == 0)
				position = NODE_BEGIN;
			else
				position = NODE_END;
		}
		return position;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Sets up the correct Range based on the position of the cursor in Source mode.
	///////////////////////////////////////////////////////////////////////////////////////////

	public static void resetRangeForSourceModeDrop(HTMLEditDomain domain) {

		// page type 1 is the source page
		if(1 == domain.getActivePageType()) {

			ISourceEditingTextTools tools = (ISourceEditingTextTools)((IEditorPart)domain).getAdapter(ISourceEditingTextTools.class);
			int sourceOffset = tools.getSelection().getOffset();

			// get the IDOMNode for the selection, snap to either end of the Node
			IDOMModel model = domain.getActiveModel();
			IDOMNode startNode = SelectionUtil.getNodeFromSourceOffset(model, sourceOffset);
			// The offset is computed before the null fallback, so calcRangeOffset can receive a
			// null node.
			int startOffset = SelectionUtil.calcRangeOffset(startNode, sourceOffset);
			if(startNode == null) {
				startNode = model.getDocument();
				startOffset = 0;
			}

			// set the Range in visual mode, preparing it to be switched to source mode
			Range newRange = ((DocumentRange)model.getDocument()).createRange();
			newRange.setStart(startNode, startOffset);
			newRange.setEnd(startNode, startOffset);
			domain.getSelectionMediator().setRange(newRange);
		}
	}

	public static boolean insertView(JsfCompoundCommand command, Node dropTarget) {
		return insertView(command, dropTarget, false);
	}
	
	public static boolean insertView(JsfCompoundCommand command, Node dropTarget, boolean forceNonFragment) {
		// When a view tag was already added by this compound command, nothing more is done.
		if (command.isNewView()) {
			return true;
		}
		
		// check for composite instance page
		Document d = JsfCommandUtil.getDocument(dropTarget);
		if (JsfComponentUtil.isCompositePage(d) || JsfComponentUtil.isFaceletComposite((IDOMDocument)d)) {
			return false;
		}
		
		// Facelets get only the code-behind command and are marked as having a view, so no f:view
		// is inserted; the method then returns false.
		if(JsfComponentUtil.isFacelet((IDOMDocument)d)){
			addPageCodeComment(command, d, true);
			command.setNewView(true);
			return false;
		}

		EditModelQuery modelQuery = EditQueryUtil.getEditQuery(dropTarget);
		// context-sensitive to root template and to view-fragement tag (forJSF page)
		boolean usingSubview = modelQuery.isFragment(d);
		boolean usingViewFragmentTag = JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProjectForPage((IDOMDocument)d));
		// forceNonFragment makes fragments get f:view instead of a subview or viewFragment.
		if(forceNonFragment)		
			usingSubview = false;
		
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
		String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
		if (corePrefix == null) {
			corePrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$
		}
		String extPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		//get the corresponding view tag for the core ns
		String viewTag = corePrefix + ":" + "view"; //$NON-NLS-1$
		String subviewTag = corePrefix + ":" + "subview"; //$NON-NLS-1$
		// When no hx prefix is mapped, this name becomes null:viewFragment, which simply matches
		// no element.
		String viewFragmentTag = extPrefix + ":" + "viewFragment"; //$NON-NLS-1$
		
		boolean addedTag = false;
		// A view tag is added only when none of view, subview or viewFragment is present under the
		// current prefixes.
		if ((JsfComponentUtil.getFirstNodeInstance(d, viewTag) == null)&& (JsfComponentUtil.getFirstNodeInstance(d, subviewTag) == null)&& (JsfComponentUtil.getFirstNodeInstance(d, viewFragmentTag) == null)) {
			//if user choose to model page or has no view tag, and using fragment tag...
			String viewTagName = null;
			if (usingSubview) {
				if(usingViewFragmentTag){
					if (extPrefix == null) {
						extPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$
					}
					viewTagName = extPrefix + ":" + "viewFragment"; //$NON-NLS-1$
				}
				else {
					//getting prefix for jsf core
					viewTagName = corePrefix + ":" + "subview"; //$NON-NLS-1$
				}
			} else {
				if (corePrefix == null) {
					corePrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$
				}
				viewTagName = corePrefix + ":" + "view"; //$NON-NLS-1$
			}

			CustomTagFactory factory = new CustomTagFactory(viewTagName);
			
			if (usingSubview) {
				String id = null;
				if(usingViewFragmentTag){
					//generating id for viewFragmet
					id = JsfComponentUtil.generateUniqueId(d, "viewFragment", command.getIds());
				}
				else{
					//generating id for subview
					id = JsfComponentUtil.generateUniqueId(d, "subview", command.getIds());
				}
				command.addId(id);
				factory.pushAttribute("id", id); //$NON-NLS-1$
			}

			if (!TemplateTypeUtil.isInstance(((IDOMNode) dropTarget).getModel())) {
				Node body = modelQuery.getRenderRootNode(d, false);
				if (body != null) {
					// If body is not the document, insert the new view tag as its parent;
					// otherwise enclose the children of the document.
					if (body != d) {
						command.append(new InsertAsParentCommand(factory, body, false));
					} else {
						command.append(new EncloseChildrenCommand(factory, body, true));
					}
				} else {
					command.append(new InsertAsChildCommand(factory));
				}
			} else {
				// If we are dealing with template, enclose the complete body (content area)
				// and not the specific child. Also, we dont have any logic there to check if we are inside
				// 'view' tag which may not be owned by the page that's reparanting.
				// pass document as the node to enclose the body, parameter is unused for dealing with templates.
				command.append(new EncloseChildrenCommand(factory, d, true));
			}
			
			command.setNewView(true);
			addedTag = true;
		}
		
		// The code-behind command is appended whether or not a view tag was added.
		addPageCodeComment(command, d, forceNonFragment);
		
		if(addedTag)
			return true;
		else
			return false;
	}

	/**
	 * Appends a command creating the code-behind when the page has no pagecode or codeBehind comment.
	 * 
	 * @param compoundCommand the command to append to
	 * @param d  document to add pageCode
	 * @param forceNonFragment passed on to the code-behind command
	 */
	private static void addPageCodeComment(JsfCompoundCommand compoundCommand, Document d, boolean forceNonFragment) {
		
		if(CodeBehindPreferences.isSupressCodebehindGeneration()){
			return;
		}

		boolean shouldAdd = false;
		// The code-behind is skipped when either a pagecode or a codeBehind comment already
		// exists.
		shouldAdd = JsfComponentUtil.getFirstNodeInstance(d, "jsf:pagecode") == null &&  
		                                                    JsfComponentUtil.getFirstNodeInstance(d, "jsf:codeBehind") == null; //$NON-NLS-1$
		if (shouldAdd) {
			IDOMDocument doc = (IDOMDocument)d;
			IDOMModel model = doc.getModel();
			String pageName = model.getBaseLocation();
			if (pageName != null) {
				// The base location is treated as a workspace-relative path.
				IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pageName));						
				compoundCommand.append(new CreateCodebehindCommand(page, JsfCommandUtil.isXMLSyntax(model), forceNonFragment));
			}
		}
	}

	public static boolean insertScriptCollector(JsfCompoundCommand command, Node dropTarget) {
		// Returns true without changes when this command no longer needs a collector, for example
		// after one was already inserted.
		if (!command.isReparentScriptCollector()) {
			return true;
		}

		// check for composite page
		Document document = JsfCommandUtil.getDocument(dropTarget);
		if (JsfComponentUtil.isCompositePage(document) || JsfComponentUtil.isFaceletComposite((IDOMDocument)document)) {
			return false;
		}
		
		// check for Facelets
		if(JsfComponentUtil.isFacelet((IDOMDocument)document)) {
			return false;
		}
		
		// check whether IBM tags are in use for the project
		if (!JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProjectForPage((IDOMDocument)document))) {
			return true;
		}
		
		// check if target is in an enclosed editable script collector
		if (JsfCommandUtil.isEnclosedInEditableScriptCollector(dropTarget)) {
			return false;
		}
		
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);

		// add a script collector only if there is none to reparent
		if (JsfCommandUtil.findScriptCollectorToReparent(dropTarget) == null) {
			// need to add a hx namespace
			String tagPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			if (tagPrefix == null) {
				tagPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$
			}
			String scTagName = tagPrefix + ":" + "scriptCollector"; //$NON-NLS-1$
			CustomTagFactory factory = new CustomTagFactory(scTagName);
			IDOMDocument doc = (IDOMDocument) document;
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "scriptCollector", JsfProjectUtil.getProjectForPage(doc));
			String id = JsfComponentUtil.generateUniqueId(doc, idPrefix, command.getIds());
			command.addId(id);

			factory.pushAttribute("id", id); //$NON-NLS-1$

			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
			boolean isFragment = query.isFragment(doc);
			if (isFragment) {
				HTMLCommand cmd = null;
				String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
				
				//get the corresponding view tags for the core ns
				String subviewTag = corePrefix + ":" + "subview"; //$NON-NLS-1$
				String viewTag = corePrefix + ":" + "view"; //$NON-NLS-1$
				//
				String viewFragmentTag = tagPrefix + ":" + "viewFragment"; //$NON-NLS-1$
				
				// it's acceptable that there be no view tag but one must choose to add a jsf:view if that happens
				if (!command.isNewView()) {
					Node subviewNode = null;
					subviewNode = JsfComponentUtil.getFirstNodeInstance(doc, viewFragmentTag);
					
					if(subviewNode == null){
						subviewNode = JsfComponentUtil.getFirstNodeInstance(doc, subviewTag);
					}
					
					if (subviewNode == null) {
						subviewNode = JsfComponentUtil.getFirstNodeInstance(doc, viewTag);
					}
					
					// don't enclose if the view tag does not enclose the drop target
					Node temp = dropTarget;
					while (temp != null) {
						if (temp == subviewNode) {
							cmd = new EncloseChildrenCommand(factory, subviewNode);
							break;
						}
						temp = temp.getParentNode();
					}
					
				    // add the script collector at drop location
					if (cmd == null) {
						cmd = new InsertAsChildCommand(factory);
					}
				} else {
					// A view created by this same command is not in the DOM yet, so the enclose
					// command is given the candidate tag names to resolve once it runs.
					cmd = new EncloseChildrenCommand(factory, new String[] { viewTag, subviewTag, viewFragmentTag });
				}
				command.append(cmd);
				command.setReparentScriptCollector(false);
				return true;
			}
			
			// if the drop happened inside template
			Node parentTag = null;
			if (TemplateTypeUtil.isInstance(((IDOMNode) dropTarget).getModel())) {
				parentTag =  getContainingContentAreaNode(dropTarget);
			}
			else {
				parentTag = query.getRenderRootNode(doc, false);
			}

			// The render root or content area is enclosed only when it accepts child edits;
			// otherwise the collector is placed at the drop point.
			if (parentTag != null && ((IDOMNode) parentTag).isChildEditable()) {
				EncloseChildrenCommand cmd = new EncloseChildrenCommand(factory, parentTag);
				command.append(cmd);
			} else {
				InsertAsChildCommand cmd = new InsertAsChildCommand(factory);
				command.append(cmd);
			}

			command.setReparentScriptCollector(false);
			return true;
		}

		// Returns false when an existing collector will be reparented into.
		return false;
	}

	public static boolean insertForm(JsfCompoundCommand command, Node dropTarget) {
		// just use the default JSF namespaces
		return insertForm(command, "http://java.sun.com/jsf/html", "h", dropTarget); //$NON-NLS-1$
	}

	public static boolean insertForm(JsfCompoundCommand command, String taglibUri, String taglibPrefix, Node dropTarget) {
		if (command.isNewForm()) {
			return true;
		}
		IDOMDocument doc = (IDOMDocument)JsfCommandUtil.getDocument(dropTarget);
		
		// check for composite page
		if (JsfComponentUtil.isCompositePage(doc) || JsfComponentUtil.isFaceletComposite(doc)) {
			return false;
		}
		
		// Enclose in an existing form
		if (JsfCommandUtil.isEnclosedInForm(dropTarget)) {
			command.setReparentForm(true);
			return false;
		}
		
		// for design-time template pages only forms in the current content area count
		boolean hasFormToReparent = JsfCommandUtil.hasFormToReparent(dropTarget);
		if (!hasFormToReparent) {
			// Add the form tag at target position
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) dropTarget.getOwnerDocument());
			
			// check to see if we can use the dropped form tag
			if (JsfComponentUtil.isJsfTag(taglibUri, "form", project)) {
				// check facelet
				if (!JsfComponentUtil.isFaceletCompositeInstance(taglibUri, "form", project)) {
					// generate form tag with proper id/name
					TagInsertionCommandBuilder.buildCommand(command, taglibUri, taglibPrefix, "form", Collections.EMPTY_MAP);
				}
				else {
					// for facelet composite case of form, we add the default one
					TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "form", Collections.EMPTY_MAP);
                }
			} else {
				// add the default h:form (for overridden taglibs that don't use the same tag names)
				TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "form", Collections.EMPTY_MAP);
			}
			command.setNewForm(true);
			return true;
		}
		// Enclose in an existing form elsewhere on the page
		command.setReparentForm(true);
		return false;
	}

	public static boolean requiresForm(String taglibUri, String tagName) {
		// check the drop rules
		ExtensionRegistry registry = ExtensionRegistry.getRegistry();
		// An explicit drop rule decides; otherwise a customizer can only turn the requirement off,
		// and the default is that a form is required.
		if (registry.hasDropRule(taglibUri, tagName))
			return registry.requiresForm(taglibUri, tagName);

		IDropRulesCustomizer customizer = registry.getDropCustomizer(taglibUri);
		if (customizer != null && !customizer.requiresForm(tagName))
			return false;
		return true;
	}

	public static void splitParagraphIfNecessary(Node newNode) {
		splitParagraphIfNecessary(newNode, null);
	}

	public static void splitParagraphIfNecessary(Node newNode, Node endNode) {
		Node pTag = findParentParagraph(newNode);
		if (pTag == null) {
			return;
		}
		if (needSplit(newNode, endNode)) {
			IDOMDocument document = (IDOMDocument) getDocument(newNode);
			boolean isDesignTimeTemplate = TemplateTypeUtil.isInstance(document.getModel());
			// A split happens only when newNode is a direct child of the paragraph; deeper nodes
			// are left as they are.
			if (pTag == newNode.getParentNode()) {
				Node pTag2 = pTag.cloneNode(false);
				Node cursor = pTag.getLastChild();
				boolean withinNodeSpan = false;
				// Walks backward from the last child. Nodes after the selection go into the clone
				// pTag2, nodes inside the selection go right after the paragraph, and newNode is
				// moved out between them, so the result is p, newNode, selection, pTag2.
				while (cursor != null) {
					if (cursor == endNode) {
						pTag.getParentNode().insertBefore(pTag2, endNode.getNextSibling());
						withinNodeSpan = true;
					}

					if (cursor == newNode) {
						pTag.getParentNode().insertBefore(newNode, pTag.getNextSibling());
						if (endNode == null) {
							// Without an end node the clone is placed straight after newNode.
							pTag.getParentNode().insertBefore(pTag2, newNode.getNextSibling());
						}
						break;
					}

					// if we are in node span (selection) add it as next sibling to <p>
					if (withinNodeSpan) {
						pTag.getParentNode().insertBefore(cursor, pTag.getNextSibling());
						
					} else {
						// if we are not within selection then hoist it out of <p>
						pTag2.insertBefore(cursor, pTag2.getFirstChild());
					}
					cursor = pTag.getLastChild();
				}
			}
			// Template documents recompute their read-only flags after the move, since the moved
			// nodes changed ownership.
			if (isDesignTimeTemplate) {
				JsfCommandUtil.fixReadOnlyState(document);
			}
		}
	}

	private static boolean needSplit(Node startNode, Node endNode) {
		Document doc = getDocument(startNode);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);

		
		// if there is an end node, scan through/verify if we need a split
		Node temp;
		boolean needSplit = false;
		if (endNode != null) {
			temp = startNode;
			// Scans from start to end; a node that renders its children forces a split unless it
			// is hx:jspPanel, and a tabbed panel always forces one. If endNode is not a following
			// sibling, temp reaches null and the next call throws.
			while (temp != endNode) {
				if (JsfRenderingUtil.getRendersChildren(temp)) {
					if ( !"http://www.ibm.com/jsf/html_extended".equals(mapper.getUriForPrefix(temp.getPrefix())) || !"jspPanel".equals(temp.getLocalName()) ) {
						needSplit = true;
						break;
					}
				} else {
					String taglibUri = mapper.getUriForPrefix(temp.getPrefix());
					if ("http://www.ibm.com/jsf/BrowserFramework".equals(taglibUri) && "tabbedPanel".equals(temp.getLocalName())) {
						needSplit = true;
					}
				}
				temp = temp.getNextSibling();
			}
			if (temp == endNode) {
				// The end node's own result overwrites any split found during the scan.
				needSplit = JsfRenderingUtil.getRendersChildren(endNode);
				// special casing for jsf ext panel
				if ("http://www.ibm.com/jsf/html_extended".equals(mapper.getUriForPrefix(endNode.getPrefix())) && "jspPanel".equals(endNode.getLocalName())) {
					needSplit = false;
				} else {
					String taglibUri = mapper.getUriForPrefix(endNode.getPrefix());
					if ("http://www.ibm.com/jsf/BrowserFramework".equals(taglibUri) && "tabbedPanel".equals(endNode.getLocalName())) {
						needSplit = true;
					}
				}
			}
		} else {
			/* don't require a split for jsfext panel */
			needSplit = JsfRenderingUtil.getRendersChildren(startNode);
			if ("http://www.ibm.com/jsf/html_extended".equals(mapper.getUriForPrefix(startNode.getPrefix())) && ("jspPanel".equals(startNode.getLocalName()))) {
				needSplit = false;
			} else {
				String taglibUri = mapper.getUriForPrefix(startNode.getPrefix());
				if ("http://www.ibm.com/jsf/BrowserFramework".equals(taglibUri) && "tabbedPanel".equals(startNode.getLocalName())) {
					needSplit = true;
				}
			}
		}

		return needSplit;
	}

	private static Node findParentParagraph(Node target) {

		Node tempNode = target;
		while (tempNode != null) {
			if ("P".equalsIgnoreCase(tempNode.getNodeName())) { //$NON-NLS-1$
				return tempNode;
			}
			tempNode = tempNode.getParentNode();
		}
		return null;
	}
	
	/**
	 * Adds links to the standard JSF stylesheets of the project, applying the registered path modifier.
	 */
	public static void addStandardJsfStylesheets(Document d, JsfCompoundCommand command) {
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
		String styleSheetPathModifer = ExtensionRegistry.getRegistry().getStyleSheetPathModifer(project);
		boolean isPrefix = false;
		boolean isSufix = false;
		if (styleSheetPathModifer != null) {
			isPrefix = ExtensionRegistry.getRegistry().getStyleSheetPathModiferIsPrefix(project);
			isSufix = ExtensionRegistry.getRegistry().getStyleSheetPathModiferIsSufix(project);
		}

		String[] sheets = JsfCommandUtil.getStandardStylesheets(JsfProjectUtil.getProjectForPage((IDOMDocument)d));
		for (int i = 0; i < sheets.length; i++) {
			String sheet = sheets[i];
			// The prefix setting wins when both prefix and suffix are set.
			if (isPrefix) {
				sheet = styleSheetPathModifer + sheet;
			} else if (isSufix) {
				sheet = sheet + styleSheetPathModifer;
			}
			JsfCommandUtil.checkAndAddStylesheet(d, command, sheet);
		}
	}

	/**
	 * Returns a list of standard stylesheet URLs to use in JSF pages.
	 * 
	 * @param project the project to get the stylesheets for
	 * @return a list of Strings representing the stylesheets
	 */
	public static String[] getStandardStylesheets(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		String allSheets = (String) component.getMetaProperties().get("jsf.standard.stylesheets");
		// The project meta property comes first and the plug-in preference second; an empty meta
		// property produces no sheets at all.
		if (allSheets == null) {
			// fall back to the plug-in preference
			allSheets = JsfPlugin.getDefault().getPreferenceStore().getString("jsf.standard.stylesheets");
			if(allSheets == null || "".equals(allSheets)) {
				// if preference was deleted
				return new String[0];
			}
		}
		List sheetsList = new ArrayList();
		// A comma-separated list. For example, "a.css, b.css" gives a.css and b.css; empty entries
		// between commas are skipped.
		StringTokenizer tokenizer = new StringTokenizer(allSheets, ",");
		while (tokenizer.hasMoreTokens()) {
			sheetsList.add(tokenizer.nextToken().trim());
		}
		String[] sheets = (String[]) sheetsList.toArray(new String[0]);
		return sheets;
	}
		
	private static String getURL(IPath path) {
		
		// UNC paths already start with two slashes, so only the scheme is prefixed.
		if (path.isUNC()) {
			return "file:" + path.toString();
		}		
		String device = path.getDevice();
		if (device != null && device.length() == 2 && path.isAbsolute()) {
			char first = device.charAt(0);
			if (Character.isLetter(first)) {
				char second = device.charAt(1);
				if (second == ':') {
					// drive letter path
					return "file://" + "/" + path.toString();
				}
			}
		}
		return "file://" + path.toString();
	}	
	
	public static HTMLCommand getRestoreRangeCommand(Node activeNode) {
		if (activeNode == null) {
			return null;
		}
		Range newRange = ((DocumentRange) activeNode.getOwnerDocument()).createRange();
		if (newRange == null) {
			return null;
		}
		// A collapsed range at offset 0 places the caret at the start of activeNode.
		newRange.setStart(activeNode, 0);
		newRange.setEnd(activeNode, 0);
		return new RestoreRangeCommand(newRange);
	}	
}
