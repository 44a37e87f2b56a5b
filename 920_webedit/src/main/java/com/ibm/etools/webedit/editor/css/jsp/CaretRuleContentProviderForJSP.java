/*
 * Feeds the caret-rule outline tree. An element passed in is first swapped for the node the
 * custom-tag utility returns for editing, and then the inherited provider computes the items.
 * After that, each returned item's node chain is walked, and the shared CSSRulesAdapter is
 * registered on every node of a listed type and on some attributes, so the outline hears about
 * later changes to them.
 */
package com.ibm.etools.webedit.editor.css.jsp;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesAdapter;
import com.ibm.etools.webedit.css.styleoutline.CaretRuleItem;
import com.ibm.etools.webedit.css.styleoutline.RulesContentProvider;
import com.ibm.etools.webedit.editor.css.CaretRuleContentProviderEx;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleAdapterUtil;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Element;

public class CaretRuleContentProviderForJSP extends CaretRuleContentProviderEx {
	public CaretRuleContentProviderForJSP(HTMLEditDomain domain, RulesContentProvider contentProvider) {
		super(domain, contentProvider);
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Element) {
			inputElement = CustomTagStyleAdapterUtil.getNodeForEdit(((Element) inputElement), domain);
		}

		Object[] elements = super.getElements(inputElement);
		if (elements != null) {
			for (int eIndex = 0; eIndex < elements.length; eIndex++) {
				internalGetElements(elements[eIndex]);
			}
			return elements;
		}
		return elements;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof Element) {
			element = CustomTagStyleAdapterUtil.getNodeForEdit(((Element) element), domain);
		}
		return super.hasChildren(element);
	}

	protected void internalGetElements(Object element) {
		Object o = null;
		if (element instanceof CaretRuleItem) {
			o = ((CaretRuleItem) element).rule;
		} else if (element instanceof ICSSNode) {
			o = (ICSSNode) element;
		}

		// Every visited node is cast to ICSSNode and INodeNotifier, so items must be CaretRuleItem
		// or ICSSNode values whose nodes implement both. Any other item leaves o null, and nothing
		// happens for it.
		for (; o != null; o = ((ICSSNode) o).getNextSibling()) {
			switch (((ICSSNode) o).getNodeType()) {
				case 1 :
				case 5 :
				case 6 :
				case 3 :
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) o);
					// Types 1 and 3 also register their selector or href attribute, when present,
					// before the walk descends into the children.
					if (((ICSSNode) o).getNodeType() == 1) {
						ICSSNode attr = ((ICSSNode) o).getAttributes().getNamedItem("selector");
						if (attr != null) {
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) attr);
						}
					} else if (((ICSSNode) o).getNodeType() == 3) {
						ICSSNode attr = ((ICSSNode) o).getAttributes().getNamedItem("href");
						if (attr != null) {
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) attr);
						}
					}
					internalGetElements(((ICSSNode) o).getFirstChild());
					break;
				case 4 :
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) o);
					internalGetElements(((ICSSNode) o).getFirstChild());
					break;
				case 8 :
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) o);
					internalGetElements(((ICSSNode) o).getFirstChild());
					break;
				// Type 9 is registered without descending. Types that are not listed are skipped,
				// but the loop still moves on to their siblings.
				case 9 :
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) o);
					break;
				default :
			}
		}
	}
}
