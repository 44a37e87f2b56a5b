/*
 * Extends the HTML style actions so they work on custom tags. Nodes and elements are first mapped
 * to the node used for editing or to their custom-tag node. The adapter found for that tag then
 * supplies attribute names and optional value converters. Each style, class or id change is
 * mirrored into the tag's own attribute, converted when a converter exists, and the inherited
 * action still runs. When no adapter is found, only the inherited behaviour applies.
 */
package com.ibm.etools.webedit.editor.css.jsp;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.dialogs.properties.SavePropertiesEvent;
import com.ibm.etools.webedit.editor.css.CssHtmlActionManagerEx;
import com.ibm.etools.webedit.editparts.style.jsp.CustomTagStyleAdapter;
import com.ibm.etools.webedit.editparts.style.jsp.StyleValueConverter;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleAdapterUtil;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CssHtmlActionManagerForJSP extends CssHtmlActionManagerEx {
	private HTMLEditDomain domain;

	public CssHtmlActionManagerForJSP(HTMLEditDomain domain) {
		super(domain);
		this.domain = domain;
	}

	public void actionEditStyle(Shell dlgBase, Node[] nodes, ICSSSelector selector) {
		if (nodes != null) {
			// Entries are replaced in place, so the caller's array holds the mapped nodes
			// afterwards.
			for (int nIndex = 0; nIndex < nodes.length; nIndex++) {
				nodes[nIndex] = (Node) CustomTagStyleAdapterUtil.getNodeForEdit(nodes[nIndex], domain);
			}
		}
		super.actionEditStyle(dlgBase, nodes, selector);
	}

	protected boolean handleAddStyleAttr(Shell dlgBase, Element ele, boolean validTagName, boolean canApply) {
		ele = (Element) CustomTagStyleAdapterUtil.getNodeForEdit(ele, domain);
		return super.handleAddStyleAttr(dlgBase, ele, validTagName, canApply);
	}
	
	protected void internalAddStyleAttr(Element focusedElement, ICSSStyleDeclaration decl) {
		// The focused element is mapped to its custom-tag node, but the inherited call below still
		// receives the unmapped element.
		Element element = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(focusedElement);
		CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(element, domain);
		if(adapter!=null) {
			// Index 1 names the tag's style attribute. The attribute is written before the
			// inherited call adds the declaration.
			String attrStyle = adapter.getAttributeName(1);
			if(attrStyle!=null) {
				String cssText = decl.getCssText();
				StyleValueConverter converter = adapter.getValueConverter(1);
				String attrValue = (converter!=null) ? converter.getValue(cssText) : cssText;
				element.setAttribute(attrStyle, attrValue);
			}
		}
		super.internalAddStyleAttr(focusedElement, decl);
	}
	protected void internalEditStyleDecl(SavePropertiesEvent e, ICSSStyleDeclaration decl) {
		// The inherited edit runs first, so getCssText below returns the edited declaration text.
		super.internalEditStyleDecl(e, decl);
		ICSSModel model = decl.getOwnerDocument().getModel();
		if (model != null) {
			Element element = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(model.getOwnerDOMNode());
			CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(element, domain);
			if(adapter!=null) {
				String attrStyle = adapter.getAttributeName(1);
				if(attrStyle!=null) {
					String cssText = decl.getCssText();
					StyleValueConverter converter = adapter.getValueConverter(1);
					String attrValue = (converter!=null) ? converter.getValue(cssText) : cssText;
					// When the converter returns null, the attribute is removed instead of
					// written.
					if(attrValue==null) {
						element.removeAttribute(attrStyle);
					} else {
						element.setAttribute(attrStyle, attrValue);
					}
				}
			}
		}
	}

	protected void internalDelete(ICSSNode node) {
		/* 1. Remove the style attribute for a custom tag if all declarations are removed
		 * 2. internal delete
		 */
		if (node.getNodeType() == 8 && node.getParentNode() == null) {
			ICSSModel model = node.getOwnerDocument().getModel();
			if (model != null) {
				Element element = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(model.getOwnerDOMNode());
				CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(element, domain);
				if(adapter!=null) {
					String attrStyle = adapter.getAttributeName(1);
					if(attrStyle!=null) {
						element.removeAttribute(attrStyle);
					}
				}
			}
		}
		super.internalDelete(node);
	}
	
	protected void internalSetClass(Element element, String className) {
		/* set the class attribute of the custom tag */
		Element ele = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(element);
		CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(ele, domain);
		if(adapter!=null) {
			String attrClass = adapter.getAttributeName(2);
			if(attrClass!=null) {
				// This follows the same scheme as the style attribute, but with index 2. The class
				// name is passed through the converter if there is one, and a null result removes
				// the attribute.
				StyleValueConverter converter = adapter.getValueConverter(2);
				String attrValue = (converter!=null) ? converter.getValue(className) : className;
				if(attrValue==null) {
					ele.removeAttribute(attrClass);
				} else {
					ele.setAttribute(attrClass, attrValue);
				}
			}
		}
		
		super.internalSetClass(element, className);
	}
	
	protected void internalSetId(Element element, String idName) {
		Element ele = (Element)CustomTagStyleAdapterUtil.getCustomTagNode(element);
		CustomTagStyleAdapter adapter = CustomTagStyleAdapterUtil.getCustomTagStyleAdapter(ele, domain);
		if(adapter!=null) {
			// Index 4 names the id attribute. A null converted value removes it, otherwise it is
			// set, and then the inherited id update still runs.
			String attrId = adapter.getAttributeName(4);
			if(attrId!=null) {
				StyleValueConverter converter = adapter.getValueConverter(4);
				String attrValue = (converter!=null) ? converter.getValue(idName) : idName;
				if(attrValue==null) {
					ele.removeAttribute(attrId);
				} else {
					ele.setAttribute(attrId, attrValue);
				}
			}
		}
		
		super.internalSetId(element, idName);
	}
}
