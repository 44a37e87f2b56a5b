/*
 * Maps a DOM node from the edited page to the name of the attributes-view page that should show
 * it, or null when no page applies. findPage handles comment nodes first, then tests element tag
 * names in a fixed order where the first match wins. Some cases climb the parent chain, read
 * attributes, ask the edit domain for WML or free-layout state, or scan the editor's navigation
 * items after the node through findNodeDownward to choose a numbered variant such as "Form 2".
 * isLayoutFrame, isListbox and isHTML5 are public and are also used inside findPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;

import java.util.Locale;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HTMLAttributesViewUtil {
	/**
	 * Passes a null context, so getNavigationItems returns null and every "downward" variant such
	 * as "Applet 2" or "Form 2" is never chosen.
	 */
	public static String findPage(Node node) {
		return findPage(null,node);
	}
	public static String findPage(AVEditorContextProvider context, Node node) {
		if (node == null)
			return null;

		// Used only by the BODY test below, which tolerates a null query and then falls back to
		// the literal tag name.
		EditModelQuery mquery = EditQueryUtil.getEditQuery(node);
		if (node.getNodeType() == Node.COMMENT_NODE) {
			return "Comment"; //$NON-NLS-1$
		}
		else if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node;
			// Elements with no content-model declaration get no page unless they are comment tags;
			// the cast to IDOMElement is reached only when the declaration lookup returned null.
			if (!(getElementDeclaration(node) != null || ((IDOMElement) element).isCommentTag())) {
				return null;
			}
			// HTML, WML and SSI names are compared ignoring case, but the jsp: names further down
			// must match exactly, so "JSP:forward" gets no page.
			String tagName = element.getNodeName();

			if (tagName.equalsIgnoreCase("A")) {
				Attr attr = element.getAttributeNode("href");
				Attr attrAnchor = element.getAttributeNode("name");
				// Only an A with a name attribute and no href counts as an anchor; an A with both,
				// or with neither, is a Link.
				if (attr == null && attrAnchor != null)
					return "Link Anchor"; //$NON-NLS-1$
				return "Link"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("ABBR")) {
				return "Abbreviation"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("ACRONYM")) {
				return "Acronym"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("APPLET")) {
				// The "2" variant is chosen when a PARAM appears anywhere among the navigation
				// items listed after this node.
				if (findParamDownward(context, node))
					return "Applet 2"; //$NON-NLS-1$
				else
					return "Applet"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("BASEFONT")) {
				return "Basefont"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("B")) {
				return "Physical Emphasis"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("BDO")) {
				return "Text Direction"; //$NON-NLS-1$
			}
			// Besides a literal BODY, this matches whatever name the edit query reports as the
			// body element of the owner document.
			if (tagName.equalsIgnoreCase("BODY") || (mquery != null && tagName.equalsIgnoreCase(mquery.getBodyElementName(node.getOwnerDocument())))) {
				HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(context);
				// WML Card requires both a WMLEditDomain and its isWML() being true; any other
				// domain, including null, yields Body.
				if (domain instanceof WMLEditDomain && ((WMLEditDomain)domain).isWML())
					return "WML Card"; //$NON-NLS-1$
				else
					return "Body"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("BUTTON")) {
				return "Button"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("CENTER")) {
				return "Div"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("DEL")) {
				return "Document History"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("DIV")) {
				// A DIV whose style contains "absolute" is shown as a layout frame; see
				// isLayoutFrame.
				if (isLayoutFrame(node))
					return "Layout Frame"; //$NON-NLS-1$
				else
					return "Div"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("EMBED")) {
				return "Plugin"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("FIELDSET")) {
				return "Fieldset"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("FONT")) {
				return "Font"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("FORM")) {
				// Form 2 is chosen when a hidden INPUT appears among the later navigation items.
				if (findHiddenFieldsDownward(context, node))
					return "Form 2"; //$NON-NLS-1$
				return "Form"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("FRAME")) {
				return "Frame"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("FRAMESET")) {
				return "Frameset"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("HR")) {
				return "Horizontal Rule"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("I")) {
				return "Physical Emphasis"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("IMG")) {
				return "Image"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("IFRAME")) {
				return "Inline Frame"; //$NON-NLS-1$
			}
			// A missing type attribute, or a type not listed below such as "password", falls
			// through to Text Field.
			if (tagName.equalsIgnoreCase("INPUT")) {
				Attr attr = element.getAttributeNode("type");
				String attrValue = null;
				if (attr != null)
					attrValue = NodeDataAccessor.getAttribute(attr);
				if (attrValue != null) {
					if (attrValue.equalsIgnoreCase("checkbox"))
						return "Checkbox"; //$NON-NLS-1$
					if (attrValue.equalsIgnoreCase("file"))
						return "Fileinput"; //$NON-NLS-1$
					// A hidden input only gets a page when a FORM is found walking up; meeting an
					// INPUT ancestor first, or reaching the root, returns null.
					if (attrValue.equalsIgnoreCase("hidden")) {
						Node elementTemp = node.getParentNode();
						while (elementTemp != null) {
							if (elementTemp.getNodeName().equalsIgnoreCase("FORM"))
								return "Form Hidden Fields 2"; //$NON-NLS-1$
							if (elementTemp.getNodeName().equalsIgnoreCase("INPUT"))
								return null;
							elementTemp = elementTemp.getParentNode();
						}
						return null;
					}
					if (attrValue.equalsIgnoreCase("radio"))
						return "Radio Button"; //$NON-NLS-1$
					if (attrValue.equalsIgnoreCase("submit") || attrValue.equalsIgnoreCase("reset") || attrValue.equalsIgnoreCase("image") || attrValue.equalsIgnoreCase("button"))
						return "Push Button"; //$NON-NLS-1$
				}
				return "Text Field"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("ISINDEX")) {
				return "Single-Line Prompt"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("INS")) {
				return "Insertion History"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:declaration")) {
				return "JSP Declaration"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:directive.include")) {
				return "JSP Directive Include"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:directive.page")) {
				return "JSP Directive Page"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:directive.taglib")) {
				return "JSP Directive TagLib"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:expression")) {
				return "JSP Expression"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:fallback")) {
				// Walks up to the nearest jsp:plugin; a jsp:fallback ancestor met first means this
				// is nested fallback content and gets no page.
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equals("jsp:plugin"))
						return "JSP Plugin Fallback 2"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equals("jsp:fallback"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equals("jsp:forward")) {
				return "JSP Forward"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:getProperty")) {
				return "JSP GetProperty"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:include")) {
				return "JSP Include"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:params")) {
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equals("jsp:plugin"))
						return "JSP Plugin Parameters 2"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equals("jsp:params"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equals("jsp:plugin")) {
				// Fallback is tested before params, so a plugin followed by both in the navigation
				// items gets "JSP Plugin 2".
				if (findJSPFallbackDownward(context, node))
					return "JSP Plugin 2"; //$NON-NLS-1$
				else if (findJSPParamsDownward(context, node))
					return "JSP Plugin 3"; //$NON-NLS-1$
				else
					return "JSP Plugin"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:scriptlet")) {
				return "JSP Scriptlet"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:setProperty")) {
				return "JSP SetProperty"; //$NON-NLS-1$
			}
			if (tagName.equals("jsp:useBean")) {
				return "JSP Usebean"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("LABEL")) {
				return "Label"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("LEGEND")) {
				// A LEGEND reuses the Fieldset page of its enclosing FIELDSET; a LEGEND ancestor
				// met first, or none at all, yields null.
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("FIELDSET"))
						return "Fieldset"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equalsIgnoreCase("LEGEND"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("LI")) {
				// The nearest UL or OL ancestor gives List Item, but an LI reached first (an LI
				// nested directly in an LI) yields null.
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("UL") || elementTemp.getNodeName().equalsIgnoreCase("OL"))
						return "List Item"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equalsIgnoreCase("LI"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("MARQUEE")) {
				return "Marquee"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("OBJECT")) {
				if (findParamDownward(context, node))
					return "Object 2"; //$NON-NLS-1$
				else
					return "Object"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("OPTION")) {
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("SELECT")) {
						// The WML test runs before the listbox test, so in WML mode every option
						// under a SELECT shows the WML page regardless of multiple or size.
						HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(context);
						if (domain instanceof WMLEditDomain && ((WMLEditDomain)domain).isWML())
							return "WML Listbox Options"; //$NON-NLS-1$
						if (isListbox(elementTemp))
							return "Listbox Options 2"; //$NON-NLS-1$
						return "Optionmenu Options 2"; //$NON-NLS-1$
					}
					if (elementTemp.getNodeName().equalsIgnoreCase("OPTION"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("OL") || tagName.equalsIgnoreCase("UL")) {
				return "List"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("P") || tagName.equalsIgnoreCase("H1") || tagName.equalsIgnoreCase("H2") || tagName.equalsIgnoreCase("H3") || tagName.equalsIgnoreCase("H4") || tagName.equalsIgnoreCase("H5") || tagName.equalsIgnoreCase("H6")) {
				return "Paragraph"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("PARAM")) {
				// Whichever of APPLET or OBJECT is the nearest ancestor decides the page; a PARAM
				// ancestor met first yields null.
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("APPLET"))
						return "Applet Parameters 2"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equalsIgnoreCase("OBJECT"))
						return "Object Parameters 2"; //$NON-NLS-1$
					if (elementTemp.getNodeName().equalsIgnoreCase("PARAM"))
						return null;
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("Q")) {
				return "Quotation"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SCRIPT")) {
				return "Script"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SELECT")) {
				HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(context);
				if (domain instanceof WMLEditDomain && ((WMLEditDomain)domain).isWML())
					return "WML Listbox"; //$NON-NLS-1$
				// The listbox/option-menu choice comes from the SELECT's own multiple and size
				// attributes; the "2" variant is chosen when an OPTION appears among the later
				// navigation items.
				if (isListbox(node)) {
					if (findOptionDownward(context, node))
						return "Listbox 2"; //$NON-NLS-1$
					return "Listbox"; //$NON-NLS-1$
				}
				else {
					if (findOptionDownward(context, node))
						return "Optionmenu 2"; //$NON-NLS-1$
					return "Optionmenu"; //$NON-NLS-1$
				}
			}
			if (tagName.equalsIgnoreCase("SSI:CONFIG")) {
				return "SSI CONFIG"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SSI:ECHO")) {
				return "SSI ECHO"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SSI:EXEC")) {
				return "SSI Command Execution"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SSI:FLASTMOD")) {
				return "SSI Display Last Modified Time"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SSI:FSIZE")) {
				return "SSI Display File Size"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("SSI:INCLUDE")) {
				return "SSI File Include"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("TABLE")) {
				HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(context);
				// The free-layout page is used only when the domain is an editor part, its adapter
				// exists, free layout mode is on, and the adapter recognises this node as a layout
				// table; otherwise it is a plain Table.
				if (domain instanceof IEditorPart) {
					IFreeLayoutSupportUtilAdapter fladapter = (IFreeLayoutSupportUtilAdapter)(((IEditorPart) domain).getAdapter(IFreeLayoutSupportUtilAdapter.class));
					if (fladapter != null && fladapter.isFreeLayoutMode()) {
						if (fladapter.isLayoutTable(node)) {
							return "Free Layout Table"; //$NON-NLS-1$
						}
					}
				}
				return "Table"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("TR")) {
				return "Table Row"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("TD")) {
				// Same free-layout test as TABLE but for cells; TH below is never checked and is
				// always a plain Table Cell.
				HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(context);
				if (domain instanceof IEditorPart) {
					IFreeLayoutSupportUtilAdapter fladapter = (IFreeLayoutSupportUtilAdapter)(((IEditorPart) domain).getAdapter(IFreeLayoutSupportUtilAdapter.class));
					if (fladapter != null && fladapter.isFreeLayoutMode()) {
						if (fladapter.isLayoutCell(node)) {
							return "Free Layout Cell"; //$NON-NLS-1$
						}
					}
				}
				return "Table Cell"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("TH")) {
				return "Table Cell"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("TEXTAREA")) {
				return "Text Area"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("U")) {
				return "Physical Emphasis"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("card")) {
				return "WML Card"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("do")) {
				return "WML Do"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("anchor")) {
				return "WML Anchor"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("onevent")) {
				return "WML Onevent"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("go") || tagName.equalsIgnoreCase("prev") || tagName.equalsIgnoreCase("refresh") || tagName.equalsIgnoreCase("noop")) {
				// The nearest anchor, do or onevent ancestor decides the page for WML task
				// elements; none of them up to the root yields null.
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("anchor")) {
						return "WML Anchor Type"; //$NON-NLS-1$
					}
					if (elementTemp.getNodeName().equalsIgnoreCase("do")) {
						return "WML Do Task"; //$NON-NLS-1$
					}
					if (elementTemp.getNodeName().equalsIgnoreCase("onevent")) {
						return "WML Onevent"; //$NON-NLS-1$
					}
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("setvar") || tagName.equalsIgnoreCase("postfield")) {
				Node elementTemp = node.getParentNode();
				while (elementTemp != null) {
					if (elementTemp.getNodeName().equalsIgnoreCase("anchor")) {
						return "WML Anchor Type"; //$NON-NLS-1$
					}
					if (elementTemp.getNodeName().equalsIgnoreCase("do")) {
						return "WML Do Task"; //$NON-NLS-1$
					}
					if (elementTemp.getNodeName().equalsIgnoreCase("onevent")) {
						return "WML Onevent"; //$NON-NLS-1$
					}
					elementTemp = elementTemp.getParentNode();
				}
				return null;
			}
			if (tagName.equalsIgnoreCase("timer")) {
				return "WML Card"; //$NON-NLS-1$
			}
			if (tagName.equalsIgnoreCase("LINK")) {
				Attr attr = element.getAttributeNode("rel");
				String attrValue = null;
				if (attr != null)
					attrValue = NodeDataAccessor.getAttribute(attr);
				// Only rel="icon" (any case) gets a page; any other LINK drops to the final return
				// null.
				if (attrValue != null && attrValue.equalsIgnoreCase("icon"))
					return "Icon Links"; //$NON-NLS-1$
			}
			else if (tagName.equalsIgnoreCase("HTML")) {
				// Climbs to the document node; an HTML5 document gets "Page Page", any other, or a
				// detached element with no document, keeps "Common Page".
				String value = "Common Page"; //$NON-NLS-1$
				Node doc = node.getParentNode();
				while (doc != null && doc.getNodeType() != Node.DOCUMENT_NODE)
					doc = doc.getParentNode();
				if (doc != null && HTMLAttributesViewUtil.isHTML5((Document)doc)) {
					value = "Page Page"; //$NON-NLS-1$
				}
				return value;
			}
		}
		// Reached by text nodes, other node types and any element whose tag matched none of the
		// tests above.
		return null;
	}
	/**
	 * Asks the owner document's model query for the content-model declaration; returns null for
	 * non-elements or when the document has no model query.
	 */
	private static CMElementDeclaration getElementDeclaration(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		ModelQuery mQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if (mQuery == null)
			return null;
		CMElementDeclaration elementDeclaration = mQuery.getCMElementDeclaration((Element) node);
		return elementDeclaration;
	}
	public static boolean isLayoutFrame(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		Element element = (Element) node;
		Attr attrNode = element.getAttributeNode("style");
		if (attrNode == null)
			return false;
		String attrValue = NodeDataAccessor.getAttribute(attrNode);
		if (attrValue == null) {
			return false;
		}
		// Case-insensitive substring match anywhere in the style, so "position:ABSOLUTE" returns
		// true, and so would any other property value containing the word.
		if (attrValue.toLowerCase(Locale.US).indexOf("absolute") != -1)
			return true;
		else
			return false;
	}
	/**
	 * A SELECT is a listbox when it has a multiple attribute (any value, even empty) or a size
	 * above 1; anything else, including non-element nodes, is not.
	 */
	public static boolean isListbox(Node select) {
		if (select.getNodeType() == Node.ELEMENT_NODE) {
			Element elm = (Element) select;
			Attr attr = elm.getAttributeNode("multiple");
			if (attr != null) {
				return true;
			}
			else {
				attr = elm.getAttributeNode("size");
				if (attr != null) {
					String value = NodeDataAccessor.getAttribute(attr);
					if (value != null) {
						try {
							int i = Integer.parseInt(value);
							// size="1", "0" or a negative number is not a listbox.
							if (i > 1)
								return true;
							else
								return false;
						}
						catch (Exception e) {
							// build the number from the digits found in the value
							char[] s = value.toCharArray();
							int c = 0;
							// The loop stops as soon as the built number exceeds 1, since that
							// already decides the result; for "3px" the digit 3 gives c = 3 and
							// true, for "1px" c stays 1 and the method returns false.
							for (int i = 0; i < s.length && c <= 1; i++) {
								if (Character.isDigit(s[i])) {
									c = c * 10 + (s[i] - 48); // convert the character to number
								}
							}
							if (c > 1)
								return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Navigation items are available only when the context is an IHTMLEditorContextManager whose
	 * workbench part adapts to EditorNavigationProvider; in every other case this returns null.
	 */
	private static EditorNavigationItem[] getNavigationItems(AVEditorContextProvider context){
		if(context instanceof IHTMLEditorContextManager){
			IWorkbenchPart part = ((IHTMLEditorContextManager)context).getWorkbenchPart();
			if(part==null) return null;
			EditorNavigationProvider navProvider = (EditorNavigationProvider)part.getAdapter(EditorNavigationProvider.class);
			if(navProvider!=null) return navProvider.getNavigationItems();
		}
		return null;
	}
	/**
	 * Predicate applied by findNodeDownward to each later navigation item's model node.
	 */
	private interface NodeTester {		
		boolean test(Node node);
	}	
	/**
	 * Finds the node's position in the navigation items and tests every item after it, not only
	 * its descendants; for items [body, form, input] and node form, only input is tested.
	 */
	private static boolean findNodeDownward(AVEditorContextProvider context, Node node, NodeTester tester){
		EditorNavigationItem[] navi = getNavigationItems(context);
		if(navi!=null){
			int index = -1;
			for(int i=0;i<navi.length;i++){
				// Matched by identity, so the node must be the same object the navigation item
				// holds.
				if(navi[i].getModel()==node){
					index = i;
					break;
				}
			}
			// A node absent from the list, or in last position, has nothing after it to test.
			if(index==-1||index==navi.length-1) return false;
			for(int i=index+1;i<navi.length;i++){
				Object value = navi[i].getModel();
				// Items whose model is not a DOM node are skipped.
				if(value instanceof Node&&tester.test((Node)value)){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	private static boolean findParamDownward(AVEditorContextProvider context, Node node) {
		// Matches a PARAM element name ignoring case.
		return findNodeDownward(context,node, new NodeTester(){				
			@Override
			public boolean test(Node value) {
				if(value!=null&&value.getNodeName().equalsIgnoreCase("PARAM")) return true;
				return false;
			}
		});
	}		
	private static boolean findJSPParamsDownward(AVEditorContextProvider context, Node node) {	
		// Matches the exact name jsp:params.
		return findNodeDownward(context,node, new NodeTester(){				
			@Override
			public boolean test(Node value) {
				if(value!=null&&value.getNodeName().equals("jsp:params")) return true;
				return false;
			}
		});		
	}
	private static boolean findJSPFallbackDownward(AVEditorContextProvider context, Node node) {
		// Matches the exact name jsp:fallback.
		return findNodeDownward(context,node, new NodeTester(){				
			@Override
			public boolean test(Node value) {
				if(value!=null&&value.getNodeName().equals("jsp:fallback")) return true;
				return false;
			}
		});	
	}
	private static boolean findHiddenFieldsDownward(AVEditorContextProvider context, Node node) {
		// Matches an INPUT element whose type attribute is "hidden" in any case.
		return findNodeDownward(context,node, new NodeTester(){				
			@Override
			public boolean test(Node value) {
				if(value instanceof Element){
					String nodeName = value.getNodeName();
					if(nodeName.equalsIgnoreCase("INPUT")){
						Attr attr = ((Element)value).getAttributeNode("type");
						if(attr!=null){
							String type = NodeDataAccessor.getAttribute(attr);
							if(type!=null&&type.equalsIgnoreCase("hidden")) return true;														
						}						
					}					
				}
				return false;
			}
		});	
	}
	private static boolean findOptionDownward(AVEditorContextProvider context, Node mode) {
		// Matches an OPTION element name ignoring case.
		return findNodeDownward(context,mode, new NodeTester(){				
			@Override
			public boolean test(Node value) {
				if(value!=null&&value.getNodeName().equalsIgnoreCase("OPTION")) return true;
				return false;
			}
		});			
	}
	/**
	 * Reads the "HTML5" feature from the document's DocumentTypeAdapter; a document that is not an
	 * IDOMDocument is reported as not HTML5.
	 */
	public static boolean isHTML5(Document document)
	{
		boolean isHTML5 = false;
		if ( document instanceof IDOMDocument)
		{
			DocumentTypeAdapter dtAdapter = (DocumentTypeAdapter) ((IDOMDocument)document).getAdapterFor(DocumentTypeAdapter.class);
			isHTML5 = dtAdapter.hasFeature("HTML5"); //$NON-NLS-1$
		}
		return isHTML5;
	} 	
}
