/*
 * Static helpers for the style attribute view. They find the style content and container providers
 * from the editor context, and open the style properties dialog for the selected nodes to return
 * new CSS text. They also turn a declaration, rule or caret rule item into StyleItem objects and
 * build menu labels for them. getStyleItemList calls getCSSType, getCSSFileName and getProperties
 * for each declaration, and getStyleItemMenuLabel later reads the source and file name stored on
 * each item.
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
import com.ibm.etools.webedit.css.styleoutline.CaretRuleItem;
import com.ibm.etools.webedit.css.styleoutline.ICaretRuleContentProvider;
import com.ibm.etools.webedit.editparts.style.CSSQueryContext;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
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
import org.eclipse.ui.IEditorPart;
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class StyleItemUtil {
	
	/**
	 * Return the style container provider of the style content provider.
	 * @param provider editor context provider
	 * @return
	 */
	public static StyleContainerProvider getStyleContainerProvider(AVEditorContextProvider provider) {
		// Yields a container provider only when the context is a StyleContentManager whose content
		// provider is a caret rule content provider; otherwise null.
		IStructuredContentProvider contentProvider = getStyleContentProvider(provider);
		if (contentProvider instanceof ICaretRuleContentProvider) {
			return ((ICaretRuleContentProvider) contentProvider).getStyleContainerProvider();
		}
		return null;
	}


	/**
	 * @param provider editor context provider
	 * @return
	 */
	public static IStructuredContentProvider getStyleContentProvider(AVEditorContextProvider provider) {
		if(provider instanceof StyleContentManager)
			return ((StyleContentManager)provider).getStyleContentProvider();
		return null;
	}
	
	/**
	 * Open style property dialog
	 * @param shell Shell
	 * @param docUtil document utility
	 * @param nodeList selected nodes
	 * @param containerProvider style container provider
	 * @return style value
	 */
	public static String openStylePropertiesDialog(Shell shell, DocumentUtil docUtil, NodeList nodeList, StyleContainerProvider containerProvider) {
		// Null means either no document utility or a cancelled dialog; no dialog opens without
		// docUtil.
		if(null == docUtil) return null;
		CSSPropertyContext context = null;
		 boolean unique = true;
		 CSSStyleDeclaration decl = null;
		 String nodeName = null;
		 // A null node list counts as empty, which leads to an empty context below.
		 int nodeLen = (null != nodeList)? nodeList.getLength() : 0;
		 for(int nodeIndex = 0; nodeIndex < nodeLen; ++nodeIndex) {
			 Node node = nodeList.item(nodeIndex);
			// Non-element nodes such as text climb to their nearest element ancestor; a node with
			// no element ancestor is skipped.
			while (null != node && node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getParentNode();
			}
			if(null != node) {
				decl = ((ElementCSSInlineStyle) node).getStyle();
				if(decl instanceof ICSSStyleDeclaration) {
					// A second inline declaration marks the selection as not unique and stops the
					// scan, so nodeName is no longer updated either.
					if(null != context) {
						unique = false;
						break;
					} else {
						context = new JSPCSSPropertyContext((ICSSStyleDeclaration)decl);
					}
				}
				// nodeName keeps the first element name and becomes empty once two names differ
				// ignoring case: P and p stay "P", while P and DIV give "".
				if(null == nodeName) {
					nodeName = node.getNodeName();
				} else
				if(!nodeName.equalsIgnoreCase(node.getNodeName())) {
					nodeName = ""; //$NON-NLS-1$
				}
			}
		}
		// The dialog is prefilled only when exactly one inline declaration was found; otherwise it
		// starts empty.
		if(!unique || null == context) {
			context = new JSPCSSPropertyContext();
		}
		
		
		// The action manager works out the base path from the container provider and the document
		// model.
		CssHtmlActionManagerBase m = new CssHtmlActionManagerBase(containerProvider, null);
		m.setModel(docUtil.getModel());
		IPath containerPath = m.getBasePath();

		StylePropertiesDialog dialog = new StylePropertiesDialog(shell, context, containerPath);
		// The element-specific subtitle needs a unique selection and one shared, non-empty element
		// name.
		if(unique && null != nodeName && 0 < nodeName.length()) {
			dialog.setSubTitle(MessageFormat.format(ResourceHandler.Selector_StyleAttributeFor, new Object[] {nodeName}));
		} else {
			dialog.setSubTitle(ResourceHandler.Selector_StyleAttribute);
		}
		// On OK the edited properties are written into a fresh declaration and serialized; an
		// empty result becomes "", so it stays distinct from the null returned on cancel.
		if(dialog.open() == Window.OK) {
			CSSPropertyContext properties = (CSSPropertyContext) dialog.getPropertiesContext();
			ICSSStyleDeclaration newDecl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
			properties.applyFull(newDecl);
			String cssText = newDecl.getCssText();
			return (null != cssText)? cssText : ""; //$NON-NLS-1$
		} 
		return null;
	}

	
	private static String getAttributeValue(Node element, String attrName) {
		return TableNodeListData.getAttributeValue(element, attrName);
	}
	
	/**
	 * Get file path.
	 * @param node
	 */
	public static String getCSSFileName(ICSSNode node, Node element, HTMLEditDomain domain) {
		// Stays null for nodes that are neither a rule nor a declaration.
		String result = null;
		if (node instanceof ICSSStyleRule) {
			// The default label is kept when the owner is not a stylesheet or the sheet has no
			// href.
			String defaultString = ResourceHandler._UI_StyleItemUtil_0;
			String fileName = defaultString;
			node = node.getOwnerDocument();
			if (node instanceof ICSSStyleSheet) {

				ICSSStyleSheet sheet = (ICSSStyleSheet) node;
				if (sheet.getHref() != null) {
					fileName = sheet.getHref();
					// The editor adapter's link element is preferred; failing that, the first
					// cleaned owner node of the sheet in the element's document is used.
					Node link = getCSSLinkNode(sheet, domain);
					if (null == link && element instanceof org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode) {
						NodeList list = DocumentCssTraverser.getCleanedNodeList(sheet.getOwnerNodes(((IDOMNode)element).getModel().getDocument()));
						if (null != list && 0 < list.getLength()) {
							link = list.item(0);
						}
					}
					if (link != null) {
						// The link's href attribute replaces the sheet href, so the path is shown
						// as the page wrote it.
						fileName = getAttributeValue(link, "href"); //$NON-NLS-1$
					}
				}
			}
			result = fileName;

		} else if (node instanceof CSSStyleDeclaration) {
			ICSSNode parent = node.getParentNode();
			// A declaration without a parent rule is inline, labelled with the element name;
			// otherwise the parent rule is resolved recursively.
			if (null == parent) {
				result = MessageFormat.format(ResourceHandler._UI_StyleItemUtil_1, new Object[] {element.getNodeName()});
			} else {
				result = getCSSFileName(parent, element, domain);
			}
		}

		return result;
	}
	private static Node getCSSLinkNode(ICSSStyleSheet sheet, HTMLEditDomain domain) {
		// Null when sheet or domain is null, when another page type is active, or when the editor
		// offers no adapter.
		if(null == sheet || null == domain) return null;
		// the link node adapter is only queried on page type 0
		if(domain.getActivePageType() != 0) return null;
		ICSSLinkNodeGetterAdapter adapter = (ICSSLinkNodeGetterAdapter) ((IEditorPart)domain).getAdapter(ICSSLinkNodeGetterAdapter.class);
		if(null == adapter) return null;
		return adapter.getElement(sheet, domain);
	}
	/**
	 * Get CSS type from CSSStyleDeclaration or Element.
	 * @param node
	 * @param element
	 * @return
	 */
	public static String getCSSType(ICSSNode node, Node element) {
		String result = null;

		// A rule is typed by its selector list; a declaration with no parent gets the inline
		// label, otherwise its parent is typed.
		if (node instanceof ICSSStyleRule) {
			result = getCSSType(((ICSSStyleRule) node).getSelectors(), element);
		} else if (node instanceof CSSStyleDeclaration) {
			node = node.getParentNode();
			if (null == node) {
				result = ResourceHandler._UI_StyleItemUtil_2;
			} else {
				result = getCSSType(node, element);
			}
		}

		return result;
	}
	public static String getCSSType(ICSSSelector selector, Node element) {
		String result = null;
		if (selector == null || selector.getLength() == 0) return result;

		// Only the last item of the selector is examined: for "ul li.note" that is li.note, whose
		// class makes the result the element's class attribute.
		ICSSSelectorItem item = selector.getItem(selector.getLength() - 1);

		// item type 1 is a simple selector
		if (item.getItemType() == 1) {
			ICSSSimpleSelector ss = (ICSSSimpleSelector) item;
			// An ID outranks a class; a pseudo name alone gives null; a bare type selector gives
			// the element name.
			if (0 < ss.getNumOfIDs()) {
				result = getAttributeValue(element, "id"); //$NON-NLS-1$
			} else if (0 < ss.getNumOfClasses()) {
				result = getAttributeValue(element, "class"); //$NON-NLS-1$
			} else if (0 < ss.getNumOfPseudoNames()) {
				result = null;
			} else {
				result = (element != null) ? element.getNodeName() : null;
			}
		}
		return result;
	}
	public static String getCSSType(ICSSSelectorList selectorList, Node element) {
		String result = null;
		if (selectorList == null || selectorList.getLength() == 0) return result;
		String selectorType = null;
		int nSelectors = selectorList.getLength();
		// Each selector's type, or the list's full text when it has none, must agree with the
		// others: "#a, #b" on an element with id a gives "a", but "h1, .x" gives null.
		for (int i = 0; i < nSelectors; i++) {
			String type = getCSSType(selectorList.getSelector(i), element);
			if (type == null) {
				type = selectorList.getString();
			}
			if (selectorType == null) {
				selectorType = type;
			} else if (!selectorType.equals(type)) {
				selectorType = null;
				break;
			}
		}
		result = (selectorType == null) ? null : selectorType;
		return result;
	}
	
	public static List getStyleItemList(Object object, Node element, HTMLEditDomain domain) {
		List r = null;
		// The name is read before a CaretRuleItem swaps in its parent, so an item's nodeName can
		// differ from the name of its node.
		String nodeName = (null != element)? element.getNodeName() : null;
		if(object instanceof CaretRuleItem) {
			element = ((CaretRuleItem)object).parent;
			object = ((CaretRuleItem)object).rule;
		}
		// A rule is unwrapped to its style declaration; anything that ends up as neither yields
		// null.
		if (object instanceof ICSSStyleRule) {
			object = ((ICSSStyleRule)object).getStyle();
		}
		if (object instanceof ICSSStyleDeclaration) {
			List list = new ArrayList();
			ICSSStyleDeclaration decl = (ICSSStyleDeclaration) object;
			String source = getCSSType(decl, element);
			String fileName = getCSSFileName(decl, element, domain);
			// Only declaration item children become StyleItems; one item is made per declaration
			// item, in document order.
			for(ICSSNode child = decl.getFirstChild(); child != null; child = child.getNextSibling()) {
				// node type 9 is a declaration item
				if(child.getNodeType() == 9) {
					ICSSStyleDeclItem declItem = (ICSSStyleDeclItem) child;
					String name = declItem.getPropertyName();
					String value = declItem.getCSSValueText();
					Map properties = getProperties(declItem, element, domain);
					// Names come in HashMap order, and the values are filled index by index to
					// stay aligned with them.
					String[] propertyNames = (null != properties)? (String[])properties.keySet().toArray(new String[properties.keySet().size()]) : null;
					String[] propertyValues = null;
					if(null != propertyNames) {
						propertyValues = new String[propertyNames.length];
						for(int pI = 0; pI < propertyNames.length; ++pI) {
							propertyValues[pI] = (String)properties.get(propertyNames[pI]);
						}
					}
					StyleItem item = new StyleItem(element, declItem, name, propertyNames, value, propertyValues, nodeName, source, fileName);
					list.add(item);
				}
			}
			// An empty list becomes null, as does any object that is not a declaration.
			r = (0 < list.size())? list : null;
		}
		return r;
	}
	
	public static String getStyleItemMenuLabel(StyleItem item) {
		// The label format depends on the declaration's context: inline (no parent) uses the
		// element name, a rule in a sheet with href adds the file, any other rule gives source
		// only, and every remaining case uses the file format.
		ICSSNode node = item.getCssDeclaration();
		Node element = item.getNode();
		
		String propertyName = item.getPropertyName();
		String propertyValue = item.getPropertyValue();
		if (node instanceof CSSStyleDeclaration) {
			node = node.getParentNode();
			if (null == node) {
				return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_3, new Object[] {element.getNodeName(), propertyName, propertyValue});
			}
		}
		if (node instanceof ICSSStyleRule) {
			node = node.getOwnerDocument();
			if (node instanceof ICSSStyleSheet) {
				ICSSStyleSheet sheet = (ICSSStyleSheet) node;
				if (sheet.getHref() != null) {
					return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_5, new Object[] {item.getSource(), item.getFileName(), propertyName, propertyValue});
				}
			}
			return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_4, new Object[] {item.getSource(), propertyName, propertyValue});
		}
		return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_5, new Object[] {item.getSource(), item.getFileName(), propertyName, propertyValue});
	}

	private static Map getProperties(ICSSStyleDeclItem declItem, Node ele, HTMLEditDomain domain) {
		// The default map holds just the item's own name and value; it is returned when there is
		// no element, the element belongs to a document other than the active model's, or the
		// expansion leaves nothing.
		if(null == declItem) return null;
		Map defaultMap = new HashMap();
		defaultMap.put(declItem.getPropertyName(),declItem.getCSSValueText());
		if(null == ele) return defaultMap;
		
		ICSSStyleDeclaration decl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
		// Expansion works on a deep clone inside a detached declaration, so the document's own
		// item is not modified.
		decl.setDeclItemNode((ICSSStyleDeclItem)declItem.cloneNode(true));
		if(domain.getActiveModel().getDocument() != ele.getOwnerDocument()) return defaultMap;
		
		URLContext urlContext = new URLContextMediator(domain.getActiveSubModelContext());
		CSSQueryContext context = new CSSQueryContext(urlContext);
		// The query context resolves URLs against the active sub-model and writes its expanded
		// values back into the detached declaration.
		context.overrideWithExpand(decl, 10000);
		context.applyFull(decl);		

		Map map = new HashMap();
		// One map entry per declaration item left after expansion; a repeated name keeps the last
		// value.
		for(ICSSNode child = decl.getFirstChild(); null != child; child = child.getNextSibling()) {
			// node type 9 is a declaration item
			if(child.getNodeType() == 9) {
				String name = ((ICSSStyleDeclItem)child).getPropertyName();
				String value = ((ICSSStyleDeclItem)child).getCSSValueText();
				map.put(name, value);
			}
		}
		return (0 < map.size())? map : defaultMap;
	}

}
