/*
 * Resolves where a CSS rule or declaration comes from, and edits the inline style of selected
 * elements through a style properties dialog that returns the new style text. getCSSFileName
 * climbs from a declaration to its rule. For a sheet with an href it prefers the href of the
 * element that links it, found first through the design viewer's sheet list and then through the
 * sheet's owner nodes in the element's document. The two content-provider getters unwrap an
 * attribute-view context step by step to reach the style container provider, which
 * openStylePropertiesDialog hands to the action manager that supplies the dialog's base path.
 */
package com.ibm.etools.jsf.support;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManagerBase;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.css.styleoutline.CaretRuleContentProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleContentManager;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.style.DocumentStyleSheetList;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSStyleDeclarationFactory;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

/**
 * Helpers for style (CSS) items: locating the style sheet of a rule and
 * opening the style properties dialog.
*/
public class StyleItemUtil {

	/**
	 * Reads an attribute of the link node found by getCSSFileName, through the table node list
	 * helper.
	 */
	private static String getAttributeValue(Node node, String attrName) {
		return TableNodeListData.getAttributeValue(node, attrName);
	}
	
	/**
	 * Returns a display name for where a CSS node is defined: the linking element's href or the
	 * sheet's own href, "this page" for a rule without an href or outside a style sheet, "this
	 * tag" for a declaration with no parent rule, and null for any other node kind.
	 */
	public static String getCSSFileName(ICSSNode node, Node ele, HTMLEditDomain domain) {
		if (node instanceof ICSSStyleRule) {
			String href = "this page" ;
			ICSSDocument ownerDocument = node.getOwnerDocument();
			if (ownerDocument instanceof ICSSStyleSheet) {
				ICSSStyleSheet sheet = (ICSSStyleSheet) ownerDocument;
				if (sheet.getHref() != null) {
					href = ((ICSSStyleSheet) ownerDocument).getHref();
					Node linkNode = getCSSLinkNode(sheet, domain);
					// Fallback when the design viewer yields no link, e.g. when a page other than
					// the design page is active: takes the first node of the cleaned list of the
					// sheet's owner nodes in the element's document.
					if (linkNode == null && ele instanceof IDOMNode) {
						NodeList nodeList = DocumentCssTraverser.getCleanedNodeList(sheet.getOwnerNodes(((IDOMNode)ele).getModel().getDocument()));
						if (nodeList != null && nodeList.getLength() > 0) {
							linkNode = nodeList.item(0);
						}
					}
					// When a link node is found, its href attribute replaces the sheet's own href.
					if (linkNode != null) {
						href = getAttributeValue(linkNode, "href"); //$NON-NLS-1$
					}
				}
			}
			return (href);
		}
		else if (node instanceof CSSStyleDeclaration) {
			// A declaration is resolved through its parent rule by recursion, so a declaration
			// inside a linked sheet's rule reports that link's href.
			ICSSNode parent = node.getParentNode();
			if (parent == null) {
				return "this tag";	
			}
			return (getCSSFileName(parent, ele, domain));
		}
		return null;
	}

	/**
	 * Finds the element that links the sheet in the active design viewer. It looks up the sheet's
	 * index in the document's style sheet list and asks the graphical list for the raw owner at
	 * that index. Returns null when either argument is null, the design page is not active, or no
	 * entry matches.
	 */
	private static Node getCSSLinkNode(ICSSStyleSheet sheet, HTMLEditDomain domain) {
		if (sheet == null || domain == null) {
			return null;
		}
		// design page
		if (domain.getActivePageType() == 0) {
			// The domain must also be an IPageDesigner here, or the cast throws.
			Object viewer = ((IPageDesigner)domain).getDesignPage().getActiveViewer();
			if (viewer instanceof HTMLGraphicalViewer) {
				GraphicalDocumentCSS docCss = ((HTMLGraphicalViewer) viewer).getDocumentCSS();
				DocumentStyleSheetList list = docCss.getDocumentStyleSheets();
				if (list instanceof GraphicalStyleSheetList) {
					for(int i=0; i<list.getLength(); i++) {
						// Matches by identity: only the same sheet object counts, not an equal
						// one.
						if (sheet == list.item(i)) {
							LinkStyleStore store = ((GraphicalStyleSheetList) list).getRawOwner(i);
							return store.getElement();
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Get the container provider
	 * @return StyleContainerProvider
	 */
	public static StyleContainerProvider getStyleContainerProvider(AVEditorContextProvider provider) {
		IStructuredContentProvider contentProvider = getStyleContentProvider(provider);
		if (contentProvider instanceof CaretRuleContentProvider) {
			return (((CaretRuleContentProvider)contentProvider).getStyleContainerProvider());
		}
		return null;
	}
	/**
	 * Returns the style content provider when the context provider is a StyleContentManager, else
	 * null; getStyleContainerProvider builds on this.
	 */
	public static IStructuredContentProvider getStyleContentProvider(AVEditorContextProvider provider) {
		if (provider instanceof StyleContentManager) {
			return ((StyleContentManager)provider).getStyleContentProvider();
		}
		return null;
	}

	/**
	 * Open style properties Dialog
	 * @param shell
	 * @param docUtil
	 * @param nodeList
	 * @param containerProvider
	 * @return the new style text, or null if cancelled
	 */
	public static String openStylePropertiesDialog(
		Shell shell,
		DocumentUtil docUtil,
		NodeList nodeList,
		StyleContainerProvider containerProvider) {
		if (docUtil == null) {
			return null;
		}
		// The dialog is seeded from an inline style only when exactly one selected element has an
		// ICSSStyleDeclaration; otherwise it starts from an empty context.
		CSSPropertyContext context = null;
		boolean unique = true;
		String nodeName = null;
		int nodeLen = (nodeList != null) ? nodeList.getLength() : 0;
		for (int nodeIndex = 0; nodeIndex < nodeLen; nodeIndex++) {
			Node node = nodeList.item(nodeIndex);
			// A text node or other non-element is replaced by its nearest element ancestor, so a
			// caret inside a paragraph's text edits the paragraph.
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getParentNode();
			}
			if (node != null) {
				CSSStyleDeclaration decl = ((ElementCSSInlineStyle) node).getStyle();
				if (decl instanceof ICSSStyleDeclaration) {
					// A second styled element ends the scan, and the subtitle then ignores
					// nodeName because unique is false.
					if (context != null) {
						unique = false;
						break;
					}
					context = new CSSPropertyContext((ICSSStyleDeclaration) decl);
				}
				// nodeName ends as the shared tag name, compared case-insensitively, or as "" once
				// two names differ; e.g. P and p keep "P", while P and div give "" and the generic
				// subtitle.
				if (nodeName == null) {
					nodeName = node.getNodeName();
				} else {
					if (!nodeName.equalsIgnoreCase(node.getNodeName())) {
						nodeName = ""; //$NON-NLS-1$
					}
				}
			}
		}
		// An empty context also covers a selection with no styled element, such as an empty or
		// null node list.
		if (!unique || context == null) {
			context = new CSSPropertyContext();
		}
		// The active edit domain is used here, not one passed in; together with the container
		// provider and the document model, it lets the manager compute the base path handed to the
		// dialog.
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		CssHtmlActionManagerBase cssManager = new CssHtmlActionManagerBase(containerProvider, editDomain);
		cssManager.setModel(docUtil.getModel());
		IPath path = cssManager.getBasePath();
		StylePropertiesDialog dialog = new StylePropertiesDialog(shell, context, path);
		if (unique && nodeName != null && nodeName.length() > 0) {
			dialog.setSubTitle(
				MessageFormat.format(ResourceHandler.Selector_StyleAttributeFor, new Object[] { nodeName }));
		} else {
			dialog.setSubTitle(ResourceHandler.Selector_StyleAttribute);
		}
		// On OK the edited properties are applied in full to a fresh declaration and serialised;
		// null text becomes "" so that null is left to mean cancel.
		if (dialog.open() == Window.OK) {
			CSSPropertyContext properties = (CSSPropertyContext) dialog.getPropertiesContext();
			ICSSStyleDeclaration newDecl =
				CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
			properties.applyFull(newDecl);
			String cssText = newDecl.getCssText();
			return (cssText != null) ? cssText : ""; //$NON-NLS-1$
		}
		return null;
	}

}
