/*
 * Builds what the style attribute view shows for the CSS declarations that apply to a page node.
 * For each declaration item it works out a selector label, a source file label and the expanded
 * property values, and wraps them in StyleItem objects. getStyleItemList is the main path: it
 * unwraps a caret rule item or a style rule to its declaration, then calls getCSSType and
 * getCSSFileName once for that declaration and getProperties for each item. getCSSFileName prefers
 * the href attribute of the link element, found through the active design viewer's style sheet
 * list or through the sheet's owner nodes. openStylePropertiesDialog is separate: it seeds the
 * style properties dialog from the selected elements' inline style and returns the edited CSS
 * text.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManagerBase;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.internal.jspcss.JSPCSSPropertyContext;
import com.ibm.etools.webedit.css.styleoutline.CaretRuleContentProvider;
import com.ibm.etools.webedit.css.styleoutline.CaretRuleItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.style.CSSQueryContext;
import com.ibm.etools.webedit.editparts.style.DocumentStyleSheetList;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.xve.renderer.utils.URLContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSStyleDeclarationFactory;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class StyleItemUtil {

/**
 * Returns the value of the given attribute of the node.
 */
private static String getAttributeValue(Node node, String attrName) {
	return TableNodeListData.getAttributeValue(node, attrName);
}

/**
 * Returns file name of the css selector.
 */
public static String getCSSFileName(ICSSNode cssDecl, Node node, HTMLEditDomain editDomain) {
	// A style rule is labelled by its sheet, and a declaration climbs to its parent rule. A
	// declaration with no parent gets a message naming the node. Any other node type yields null.
	if (cssDecl instanceof ICSSStyleRule) {
		// This default label stays when the owner document is not a style sheet or the sheet has
		// no href.
		String cssName = ResourceHandler._UI_StyleItemUtil_0;
		ICSSNode ruleOwnerDoc = cssDecl.getOwnerDocument();
		if (ruleOwnerDoc instanceof ICSSStyleSheet) {
			ICSSStyleSheet sheet = (ICSSStyleSheet) ruleOwnerDoc;
			// The sheet's href is only a fallback. It is replaced by the href attribute of the
			// link element whenever one is found.
			if (sheet.getHref() != null) {
				cssName = sheet.getHref();
				// linked style
				Node elem = getCSSLinkNode(sheet, editDomain);
				// Runs when the viewer lookup finds nothing. It asks the sheet which nodes of the
				// node's model document own it and takes the first node of the cleaned list. An
				// IDOMNode is required because the model comes from it.
				if (elem == null && node instanceof IDOMNode) {
					NodeList nl = DocumentCssTraverser.getCleanedNodeList(sheet.getOwnerNodes(((IDOMNode) node).getModel().getDocument()));
					if (nl != null && nl.getLength() > 0)
						elem = nl.item(0);
				}
				if (elem != null) {
					cssName = getAttributeValue(elem, "href");
				}
			}
		}
		return cssName;
	}
	else if (cssDecl instanceof CSSStyleDeclaration) {
		ICSSNode parent = cssDecl.getParentNode();
		if (parent == null)
			return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_1, node.getNodeName());
		return getCSSFileName(parent, node, editDomain);
	}
	return null;
}

/**
 * Get link node for the css style sheet from the active graphical viewer.
 */
private static Node getCSSLinkNode(ICSSStyleSheet styleSheet, HTMLEditDomain editDomain) {
	if (styleSheet == null || editDomain == null) {
		return null;
	}
	// The lookup runs only when the active page type is 0. Other page types return null, and the
	// caller falls back to owner nodes.
	if (editDomain.getActivePageType() == 0) {
		// get CSS data
		IPageDesigner designer = (IPageDesigner) editDomain;
		Object viewer = designer.getDesignPage().getActiveViewer();
		if (viewer instanceof HTMLGraphicalViewer) {
			GraphicalDocumentCSS docCSS = ((HTMLGraphicalViewer) viewer).getDocumentCSS();
			// check styesheet and linked link store
			DocumentStyleSheetList sheets = docCSS.getDocumentStyleSheets();
			if (sheets instanceof GraphicalStyleSheetList) {
				for (int i = 0; i < sheets.getLength(); i++) {
					// This is an identity comparison, so the sheet must be the same instance the
					// viewer's list holds. Index i then picks the matching raw owner store, whose
					// element is returned.
					if (styleSheet == sheets.item(i)) {
						LinkStyleStore store = ((GraphicalStyleSheetList) sheets).getRawOwner(i);
						return store.getElement();
					}
				}
			}
		}
	}
	return null;
}

/**
 * Returns the selector name of the css selector.
 */
public static String getCSSType(ICSSNode cssDecl, Node node) {
	// A rule delegates to its selector list and a declaration to its parent rule. A declaration
	// with no parent gets a fixed label.
	if (cssDecl instanceof ICSSStyleRule) {
		return getCSSType(((ICSSStyleRule) cssDecl).getSelectors(), node);
	}
	else if (cssDecl instanceof CSSStyleDeclaration) {
		ICSSNode parent = cssDecl.getParentNode();
		if (parent == null)
			return ResourceHandler._UI_StyleItemUtil_2;
		return getCSSType(parent, node);
	}
	return null;
}

/**
 * Returns the name matched by the last simple selector item for the node.
 */
public static String getCSSType(ICSSSelector sel, Node node) {
	if (sel == null || sel.getLength() == 0)
		return null;
	// Only the last item of the selector is examined. For "div p.note" the last item is p.note,
	// which has a class, so the node's class attribute is returned. If the last item is not of
	// type 1, the result is null.
	ICSSSelectorItem item = sel.getItem(sel.getLength() - 1);
	String selText = null;
	// simple selector
	if (item.getItemType() == 1) {
		ICSSSimpleSelector simpSel = (ICSSSimpleSelector) item;
		// The result is the node's own attribute value, not the selector text. Id takes precedence
		// over class, and class over pseudo names. A pseudo name gives null, and a bare type
		// selector gives the node name.
		if (simpSel.getNumOfIDs() > 0)
			selText = getAttributeValue(node, "id");
		else if (simpSel.getNumOfClasses() > 0)
			selText = getAttributeValue(node, "class");
		else if (simpSel.getNumOfPseudoNames() > 0)
			selText = null;
		else
			selText = (node != null) ? node.getNodeName() : null;
	}
	return selText;
}

/**
 * Returns the common selector name of all selectors in the list, or null if they differ.
 */
public static String getCSSType(ICSSSelectorList sels, Node node) {
	if (sels == null || sels.getLength() == 0)
		return null;
	String selType = null;
	int len = sels.getLength();
	for (int i = 0; i < len; i++) {
		ICSSSelector sel = sels.getSelector(i);
		String temp = getCSSType(sel, node);
		// A selector that yields no name falls back to the whole list's text. For "a:hover,
		// a:visited" both selectors yield null, so both become the list string, they match, and
		// the full list text is returned.
		if (temp == null)
			temp = sels.getString();
		if (selType == null)
			selType = temp;
		else if (!selType.equals(temp)) {
			selType = null;
			break;
		}
	}
	return (selType == null) ? null : selType;
}

public static StyleContainerProvider getStyleContainerProvider(AVEditorContextProvider avObject) {
	IStructuredContentProvider contentProvider = getStyleContentProvider(avObject);
	// A container provider exists only when the view's content provider is a
	// CaretRuleContentProvider, and null is returned otherwise.
	if (contentProvider instanceof CaretRuleContentProvider)
		return ((CaretRuleContentProvider) contentProvider).getStyleContainerProvider();
	return null;
}

public static IStructuredContentProvider getStyleContentProvider(AVEditorContextProvider avObject) {
	// Only a StyleContentManager carries a content provider.
	if (avObject instanceof StyleContentManager) {
		return ((StyleContentManager) avObject).getStyleContentProvider();
	}
	return null;
}

/**
 * Returns the style items of the declaration, or null if there are none.
 */
public static List getStyleItemList(Object cssDecl, Node eNode, HTMLEditDomain editDomain) {
	String nodeName = eNode != null ? eNode.getNodeName() : null;
	Node useNode = eNode;
	// For a caret rule item, its parent replaces eNode for labels and expansion. nodeName was
	// already taken from eNode before this swap, so it still names eNode.
	if (cssDecl instanceof CaretRuleItem) {
		useNode = ((CaretRuleItem) cssDecl).parent;
		cssDecl = ((CaretRuleItem) cssDecl).rule;
	}
	// Once a rule is unwrapped to its declaration, getCSSType and getCSSFileName climb back to the
	// rule through getParentNode.
	if (cssDecl instanceof ICSSStyleRule) {
		cssDecl = ((ICSSStyleRule) cssDecl).getStyle();
	}
	if (cssDecl instanceof ICSSStyleDeclaration) {
		List list = new ArrayList();
		ICSSStyleDeclaration cstyle = (ICSSStyleDeclaration) cssDecl;
		String source = getCSSType(cstyle, useNode);
		String fileName = getCSSFileName(cstyle, useNode, editDomain);
		// Only children of node type 9 are turned into items, and all other children are skipped.
		for (ICSSNode node = cstyle.getFirstChild(); node != null; node = node.getNextSibling()) {
			// declaration item
			if (node.getNodeType() == 9) {
				ICSSStyleDeclItem declItem = (ICSSStyleDeclItem) node;
				String pname = declItem.getPropertyName();
				String pvalue = declItem.getCSSValueText();
				Map map = getProperties(declItem, useNode, editDomain);
				// The expanded map is copied into parallel arrays, with cvalues[i] belonging to
				// cnames[i]. Their order follows HashMap iteration and is unspecified.
				String cnames[] = (map != null) ? (String[]) map.keySet().toArray(new String[map.keySet().size()]) : null;
				String cvalues[] = null;
				if (cnames != null) {
					cvalues = new String[cnames.length];
					for (int i = 0; i < cnames.length; i++) {
						cvalues[i] = (String) map.get(cnames[i]);
					}
				}
				StyleItem item = new StyleItem(useNode, declItem,pname, cnames, pvalue, cvalues, nodeName, source, fileName);
				list.add(item);
			}
		}
		// A declaration without items gives null, not an empty list.
		return (list.size() > 0) ? list : null;
	}
	return null;
}

/**
 * Returns the menu label of the style item.
 */
public static String getStyleItemMenuLabel(StyleItem item) {
	ICSSNode declItem = item.getCssDeclaration();
	Node node = item.getNode();
	String pname = item.getPropertyName();
	String pvalue = item.getPropertyValue();

	// get CSS selector
	if (declItem instanceof CSSStyleDeclaration) {
		declItem = declItem.getParentNode();
		if (declItem == null)
			return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_3, node.getNodeName(), pname, pvalue);
	}
	if (declItem instanceof ICSSStyleRule) {
		ICSSNode ruleOwnerDoc = declItem.getOwnerDocument();
		if (!(ruleOwnerDoc instanceof ICSSStyleSheet) || ((ICSSStyleSheet) ruleOwnerDoc).getHref() == null)
			return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_4, item.getSource(), pname, pvalue);
	}
	return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_5, item.getSource(), item.getFileName(), pname, pvalue);
}

/**
 * Returns the expanded properties of the declaration item.
 */
private static Map getProperties(ICSSStyleDeclItem declItem, Node eNode, HTMLEditDomain editDomain) {

	if (declItem == null)
		return null;
	// defMap holds only the property as written. It is returned when there is no node, when the
	// node belongs to another document, or when expansion yields no items.
	Map defMap = new HashMap();
	defMap.put(declItem.getPropertyName(), declItem.getCSSValueText());
	if (eNode == null)
		return defMap;

	// create copy of the declaration and set it to local declaration item
	ICSSStyleDeclaration declaration = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
	// Expansion works on a clone, so the declaration in the document is left as it is.
	declaration.setDeclItemNode((ICSSStyleDeclItem) declItem.cloneNode(true));
	
	// cloned declaration works fine only for current document due to unresolvable references
	if (editDomain.getActiveModel().getDocument() != eNode.getOwnerDocument()) 
		return defMap;
	
	// URLs in the clone are resolved against the active sub-model context. The clone is expanded
	// and applied back into itself, and its resulting items are then read out below.
	URLContext context = new URLContextMediator(editDomain.getActiveSubModelContext());
	CSSQueryContext query = new CSSQueryContext(context);
	query.overrideWithExpand(declaration, 10000);
	query.applyFull(declaration);

	Map map = new HashMap();
	for (ICSSNode node = declaration.getFirstChild(); node != null; node = node.getNextSibling()) {
		// declaration item
		if (node.getNodeType() == 9) {
			String pname = ((ICSSStyleDeclItem)node).getPropertyName();
			String pvalue = ((ICSSStyleDeclItem)node).getCSSValueText();
			
			map.put(pname, pvalue);
		}
	}
	
	// Duplicate property names from expansion keep the last value read.
	return (map.size() > 0) ? map : defMap;
}

public static String openStylePropertiesDialog(Shell shell, DocumentUtil docUtil, NodeList nodeList, StyleContainerProvider containerProvider) {
	if (docUtil == null)
		return null;
		
	JSPCSSPropertyContext context = null;
	boolean unique = true;
	CSSStyleDeclaration style = null;
	String sElem = null;

	// A null list counts as empty, so the dialog opens with an empty context.
	int nLen = (nodeList != null) ? nodeList.getLength() : 0;
	for (int n = 0; n < nLen; n++) {
		Node node = nodeList.item(n);
		// A non-element node is replaced by its nearest element ancestor. The element is then cast
		// to ElementCSSInlineStyle to read its inline style.
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getParentNode();
		if (node != null) {
			style = ((ElementCSSInlineStyle) node).getStyle();
			if (style instanceof ICSSStyleDeclaration) {
				// The second element with an ICSSStyleDeclaration style sets unique to false and
				// ends the loop. The dialog then starts from an empty context instead of either
				// element's style.
				if (context != null) {
					unique = false;
					break;
				}
				context = new JSPCSSPropertyContext((ICSSStyleDeclaration) style);
			}

			// sElem holds the name shared by the elements, compared ignoring case. A mismatch sets
			// it to "", which selects the generic subtitle below.
			if (sElem == null)
				sElem = node.getNodeName();
			else if (!sElem.equalsIgnoreCase(node.getNodeName()))
				sElem = "";
		}
	}
	if (!unique || context == null) {
		context = new JSPCSSPropertyContext();
	}
	
	CssHtmlActionManagerBase m = new CssHtmlActionManagerBase(containerProvider,null);
		m.setModel(docUtil.getModel());
	
	// The base path comes from the document model and is passed to the dialog as its container
	// path.
	IPath containerPath = m.getBasePath();
	
	StylePropertiesDialog dialog = new StylePropertiesDialog(shell, (ICSS2Properties) context, containerPath);
	if (unique && sElem != null && sElem.length() > 0)
		dialog.setSubTitle(MessageFormat.format(com.ibm.etools.webedit.css.nls.ResourceHandler.Selector_StyleAttributeFor, sElem));
	else
		dialog.setSubTitle(com.ibm.etools.webedit.css.nls.ResourceHandler.Selector_StyleAttribute);
	// On OK, the edited context is applied to a fresh empty declaration, and its CSS text is
	// returned, or "" if that text is null. Any other result returns null.
	if (dialog.open() == Window.OK) {
		CSSPropertyContext prop = (CSSPropertyContext) dialog.getPropertiesContext();
		ICSSStyleDeclaration style2 = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
		prop.applyFull(style2);
		String openStr = ((org.w3c.dom.css.CSSStyleDeclaration) style2).getCssText();
		return (openStr != null) ? openStr : ""; //$NON-NLS-1$
	}
	return null;
}
}
