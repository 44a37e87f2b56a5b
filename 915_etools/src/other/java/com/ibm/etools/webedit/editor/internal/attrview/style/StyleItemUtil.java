/*
 * Static helpers for the attribute view's style items. One path opens a style properties dialog
 * seeded from the selected elements' inline style and returns the CSS text the user confirmed.
 * Another path turns a CSS rule or declaration into a list of StyleItem entries. getStyleItemList
 * expands each declaration item through getProperties and tags it with a source label from
 * getCSSType and a file name from getCSSFileName. getStyleItemMenuLabel later builds a menu string
 * from those same values. The content-provider getters reach the style container only when the
 * editor context is a StyleContentManager whose provider is an ICaretRuleContentProvider.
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
	 * Returns the confirmed CSS text, or an empty string when the applied declaration has no text.
	 * Returns null when docUtil is null or the dialog does not return 0 from open. The dialog is
	 * seeded with an inline style only when exactly one scanned element has an
	 * ICSSStyleDeclaration style; otherwise it starts from an empty context.
	 */
	public static String openStylePropertiesDialog(Shell shell, DocumentUtil docUtil, NodeList nodeList, StyleContainerProvider containerProvider){
		if(docUtil == null)return null;
		CSSPropertyContext pcontext = null;
		boolean single = true;
		CSSStyleDeclaration style = null;
		String type = null;
		int len = nodeList != null ? nodeList.getLength() : 0;
		for(int i = 0; i < len; i++){
			Node node = nodeList.item(i);
			// Climbs from text or other non-element nodes to the nearest element ancestor; a node
			// with no element ancestor is skipped.
			while(node != null && node.getNodeType() != Node.ELEMENT_NODE){
				node = node.getParentNode();
			}
			if(node == null) continue;
			// The cast requires every reached element to implement ElementCSSInlineStyle, or a
			// ClassCastException is thrown.
			style = ((ElementCSSInlineStyle)node).getStyle();
			if(style instanceof ICSSStyleDeclaration){
				// A second element with a CSS declaration means more than one styled element is
				// selected, so the context is dropped and the scan stops.
				if(pcontext != null){
					pcontext = null;
					single = false;
					break;
				}else{
					pcontext = new JSPCSSPropertyContext((ICSSStyleDeclaration)style);
				}
			}
			// type holds the element name shared by all scanned elements, compared without case:
			// div then DIV keeps div, but div then span gives an empty string, and it stays empty
			// afterwards.
			if(type == null){
				type = node.getNodeName();
			}else if(!type.equalsIgnoreCase(node.getNodeName())){
				type = "";
			}
		}
		if(!single || pcontext == null){
			pcontext = new JSPCSSPropertyContext();
		}

		// The action manager is bound to the document model only to obtain the base path handed to
		// the dialog.
		CssHtmlActionManagerBase actionBase = new CssHtmlActionManagerBase(containerProvider, null);
		actionBase.setModel(docUtil.getModel());
		IPath basePath = actionBase.getBasePath();
		StylePropertiesDialog dialog = new StylePropertiesDialog(shell, pcontext, basePath);

		// The subtitle names the element only when the scan stayed single and found one non-empty
		// shared element name.
		if(single && type != null && type.length() > 0){
			dialog.setSubTitle(MessageFormat.format(ResourceHandler.Selector_StyleAttributeFor, new Object[]{type}));
		}else{
			dialog.setSubTitle(ResourceHandler.Selector_StyleAttribute);
		}
		
		if(dialog.open() == 0){
			pcontext = (CSSPropertyContext)dialog.getPropertiesContext();
			
			// The edited context is applied to a fresh, detached declaration so that its full CSS
			// text can be read back.
			ICSSStyleDeclaration decl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
			pcontext.applyFull(decl);
			String style_text = decl.getCssText();
			
			return style_text != null ? style_text : "";
		}
		return null;
	}
	
	/**
	 * Yields null unless the context's style content provider is an ICaretRuleContentProvider.
	 */
	public static StyleContainerProvider getStyleContainerProvider(AVEditorContextProvider context){
		IStructuredContentProvider contentProvider = getStyleContentProvider(context);
		if(contentProvider instanceof ICaretRuleContentProvider){
			return ((ICaretRuleContentProvider)contentProvider).getStyleContainerProvider();
		}
		return null;
	}

	/**
	 * Yields null for any context that is not a StyleContentManager.
	 */
	public static IStructuredContentProvider getStyleContentProvider(AVEditorContextProvider context){
		if(context instanceof StyleContentManager){
			return ((StyleContentManager)context).getStyleContentProvider();
		}
		return null;
	}
	
	private static String getAttributeValue(Node node, String name){
		return TableNodeListData.getAttributeValue(node, name);
	}
	
	/**
	 * For a style rule, returns the sheet's href, replaced by the href attribute of the linking
	 * node when one is found; a sheet with no href keeps the default resource text. A declaration
	 * recurses through its parent rule. An inline declaration with no parent gives a message built
	 * from the element name, and any other input gives null.
	 */
	public static String getCSSFileName(ICSSNode rule, Node node, HTMLEditDomain edit){
		if(rule instanceof ICSSStyleRule){
			
			String value = ResourceHandler._UI_StyleItemUtil_0;

			// rule is reused here to hold the rule's owner document, which is expected to be the
			// style sheet.
			rule = rule.getOwnerDocument();
			if(rule instanceof ICSSStyleSheet){
				ICSSStyleSheet style = (ICSSStyleSheet)rule;
				if (style.getHref() != null) {
					value = style.getHref();
					
					Node linkNode = getCSSLinkNode(style, edit);
					// When the design-page adapter gives nothing, the first owner node of the
					// sheet within the element's own document is used as the linking node.
					if(linkNode == null && node instanceof IDOMNode){
						NodeList list = DocumentCssTraverser.getCleanedNodeList(style.getOwnerNodes(((IDOMNode)node).getModel().getDocument()));
						if(list != null && list.getLength() > 0){
							linkNode = list.item(0);
						}
					}
					if(linkNode != null){
						value = getAttributeValue(linkNode, "href");
					}
				}
			}
			
			return value;
		}
		if(rule instanceof CSSStyleDeclaration){
			rule = rule.getParentNode();
			if(rule == null){
				return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_1, new Object[]{node.getNodeName()});
			}
			return getCSSFileName(rule, node, edit);
		}

		return null;
	}

	/**
	 * Asks the editor's ICSSLinkNodeGetterAdapter for the element that links the sheet, and only
	 * while the design page is active. The cast requires the edit domain to be an IEditorPart.
	 */
	private static Node getCSSLinkNode(ICSSStyleSheet style, HTMLEditDomain edit) {
		if(style == null || edit == null){
			return null;
		}
		// page type 0 is the design page
		if (edit.getActivePageType() == 0) {
			ICSSLinkNodeGetterAdapter adapter = (ICSSLinkNodeGetterAdapter)((IEditorPart)edit).getAdapter(ICSSLinkNodeGetterAdapter.class);
			if(adapter != null){
				return adapter.getElement(style, edit);
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * A rule is labelled from its selector list, and a declaration from its parent rule. An inline
	 * declaration with no parent gets a fixed resource text.
	 */
	public static String getCSSType(ICSSNode rule, Node node){
		if(rule instanceof ICSSStyleRule){
			return getCSSType(((ICSSStyleRule)rule).getSelectors(), node);
		}
		if(rule instanceof CSSStyleDeclaration){
			rule = rule.getParentNode();
			if(rule == null){
				return ResourceHandler._UI_StyleItemUtil_2;
			}
			return getCSSType(rule, node);
		}
		return null;
	}

	/**
	 * Only the selector's last item decides the result. An id selector returns the node's id
	 * attribute, a class selector its class attribute, and a pure type selector with no pseudo
	 * names the node name. For ul li.menu, the last item li.menu has a class, so the node's class
	 * value is returned; a non-simple last item gives null.
	 */
	public static String getCSSType(ICSSSelector selector, Node node){
		if(selector == null || selector.getLength() == 0)return null;
		ICSSSelectorItem item = selector.getItem(selector.getLength() - 1);

		String text = null;
		// item type 1 is a simple selector
		if(item.getItemType() == 1){
			ICSSSimpleSelector sitem = (ICSSSimpleSelector) item;
			if(sitem.getNumOfIDs() > 0){
				text = getAttributeValue(node, "id");
			}else if(sitem.getNumOfClasses() > 0){
				text = getAttributeValue(node, "class");
			}else if(sitem.getNumOfPseudoNames() <= 0){
				text = node != null ? node.getNodeName() : null;
			}
		}
		return text;
		
	}

	/**
	 * Returns the label only when every selector yields the same text; a selector without a label
	 * falls back to the whole list's string. For h1, h2 matched against an h1 node, both type
	 * selectors return the node name h1, so h1 is returned; any mismatch returns null.
	 */
	public static String getCSSType(ICSSSelectorList selectorList, Node node){
		if(selectorList == null || selectorList.getLength() == 0)return null;
		String str = null;
		int count = selectorList.getLength();
		for(int i = 0; i < count; i++){
			String text = getCSSType(selectorList.getSelector(i), node);
			if(text == null){
				text = selectorList.getString();
			}
			if(str == null){
				str = text;
			}else if(!str.equals(text)){
				str = null;
				break;
			}
		}
		return str == null ? null : str;
	}
	
	/**
	 * Accepts a CaretRuleItem, a style rule or a declaration, and builds one StyleItem per
	 * declaration item. Returns null for other objects or when the declaration has no items.
	 * optElementName comes from the node passed in, before a CaretRuleItem replaces node with its
	 * parent.
	 */
	public static List getStyleItemList(Object obj, Node node, HTMLEditDomain edit){
		String optElementName = node != null ? node.getNodeName() : null;
		if(obj instanceof CaretRuleItem){
			node = ((CaretRuleItem)obj).parent;
			obj = ((CaretRuleItem)obj).rule;
		}
		
		if(obj instanceof ICSSStyleRule){
			obj = ((ICSSStyleRule)obj).getStyle();
		}
		if(obj instanceof ICSSStyleDeclaration){
			List list = new ArrayList();
			ICSSStyleDeclaration decl = (ICSSStyleDeclaration)obj;
			String source = getCSSType(decl,node);
			String sourceFileName = getCSSFileName(decl, node, edit);

			ICSSNode styleDeclItem = decl.getFirstChild();
			while(styleDeclItem != null){
				// node type 9 is a declaration item
				if(styleDeclItem.getNodeType()==9){
					ICSSStyleDeclItem itemNode = (ICSSStyleDeclItem)styleDeclItem;
					String propertyName = itemNode.getPropertyName();
					String propertyValue = itemNode.getCSSValueText();
					Map properties = getProperties(itemNode, node, edit);
					// The expanded names and values become two parallel arrays, filled in the same
					// key order.
					String[] name = properties != null ? (String[])properties.keySet().toArray(new String[properties.keySet().size()]) : null;
					String[] value = null;
					if(name != null){
						value = new String[name.length];
						for(int i = 0; i < name.length; i++){
							value[i] = (String) properties.get(name[i]);
						}
					}
					StyleItem item = new StyleItem(node, itemNode, propertyName, name, propertyValue, value, optElementName, source, sourceFileName);
					list.add(item);
				}
				styleDeclItem=styleDeclItem.getNextSibling();
			}
			return list.size() > 0 ? list : null;
		}
		return null;
	}

	/**
	 * Picks one of three formats. An inline declaration without a parent rule uses the element
	 * name. A rule whose sheet is missing or has no href uses the item's source. Every other case
	 * adds the file name as well.
	 */
	public static String getStyleItemMenuLabel(StyleItem item){
		ICSSNode decl = item.getCssDeclaration();
		Node node = item.getNode();
		String propName = item.getPropertyName();
		String propValue = item.getPropertyValue();
		
		if(decl instanceof CSSStyleDeclaration){
			decl = decl.getParentNode();
			if(decl == null){
				return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_3, new Object[]{node.getNodeName(), propName, propValue});
			}
		}
		if(decl instanceof ICSSStyleRule){
			decl = decl.getOwnerDocument();
			if(!(decl instanceof ICSSStyleSheet) || ((ICSSStyleSheet)decl).getHref() == null){
				return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_4, new Object[]{item.getSource(), propName, propValue});
			}
		}
		return MessageFormat.format(ResourceHandler._UI_StyleItemUtil_5, new Object[]{item.getSource(), item.getFileName(), propName, propValue});
	}
	
	/**
	 * Expands one declaration item by applying a cloned copy to a query context and reading back
	 * every resulting item. Working on the clone leaves the original item untouched. defaultMap,
	 * holding only the original name and value, is returned when node is null, when node is
	 * outside the active model's document, or when expansion produced nothing.
	 */
	private static Map getProperties(ICSSStyleDeclItem itemNode, Node node, HTMLEditDomain edit) {
		if(itemNode == null)return null;
		Map defaultMap = new HashMap();
		defaultMap.put(itemNode.getPropertyName(), itemNode.getCSSValueText());
		if(node == null)return defaultMap;

		ICSSStyleDeclaration decl = CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();
		decl.setDeclItemNode((ICSSStyleDeclItem)itemNode.cloneNode(true));
		
		// The URL context is taken from the active sub-model, so only nodes in the active model's
		// document are expanded.
		if(edit.getActiveModel().getDocument() != node.getOwnerDocument()){
			return defaultMap;
		}
		URLContext urlContext = new URLContextMediator(edit.getActiveSubModelContext());// for contextual mode
		CSSQueryContext context = new CSSQueryContext(urlContext);
		context.overrideWithExpand(decl, 10000);
		context.applyFull(decl);
		Map map = new HashMap();
		ICSSNode styleDeclItem = decl.getFirstChild();
		while(styleDeclItem != null){
			// node type 9 is a declaration item
			if(styleDeclItem.getNodeType()==9){
				String name = ((ICSSStyleDeclItem)styleDeclItem).getPropertyName();
				String value = ((ICSSStyleDeclItem)styleDeclItem).getCSSValueText();
				map.put(name, value);
			}
			styleDeclItem=styleDeclItem.getNextSibling();
		}
		return map.size() > 0 ? map : defaultMap;
	}
}
