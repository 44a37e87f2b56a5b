/*
 * Feeds a tree of the CSS rules that apply to the element at the caret. The two selection
 * callbacks keep caretNode up to date. getElements on a model input returns that node's ancestor
 * chain below the HTML element, and on an element returns its matching style rules as
 * CaretRuleItem entries plus its inline declaration. The constructor registers the shared rules
 * content provider with the CSSRulesAdapter singleton, and dispose unregisters it. Display and
 * input are read from that same content provider.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionListener;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.wysiwyg.HtmlSelectionChangedEvent;
import com.ibm.etools.webedit.core.wysiwyg.IHtmlSelectionListener;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollectorForPseudoClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CaretRuleContentProvider implements ITreeContentProvider, IHtmlSelectionListener, INodeSelectionListener, ICaretRuleContentProvider {
	/**
	 * Shared empty result returned whenever there is nothing to show.
	 */
	protected static Object[] EMPTY_ELEMNETS = new Object[0];
	private StyleContainerProvider provider;
	private RulesContentProvider contentProvider;
	/**
	 * Element nearest the current selection or caret, or null; the selection callbacks here
	 * replace it.
	 */
	protected Node caretNode;
	/**
	 * Handed to the rule collector in getElements to choose how the matched rules are ordered.
	 */
	private boolean ruleSorted;

	public CaretRuleContentProvider(StyleContainerProvider provider, RulesContentProvider contentProvider) {
		this.provider = provider;
		this.contentProvider = contentProvider;
		CSSRulesAdapter.getInstance().register(contentProvider);
	}

	public void dispose() {
		CSSRulesAdapter.getInstance().unRegister(contentProvider);
	}

	public Node getCaretNode() {
		return caretNode;
	}

	/**
	 * Children reuse the top-level logic: a model yields the ancestor elements, and an element
	 * yields its rules.
	 */
	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	protected Display getDisplay() {
		return contentProvider.getDisplay();
	}

	/**
	 * Implement getElements from IStructuredContentProvider.
	 * 
	 * @param inputElement
	 *            java.lang.Object
	 * @return java.lang.Object[]
	 */
	public Object[] getElements(Object inputElement) {	
		if (inputElement instanceof IDOMModel) {
			if (caretNode == null) {
				return EMPTY_ELEMNETS;
			}
			List parents = new ArrayList();
			Node curNode = caretNode;
			// The head and html element names come from the edit query, falling back to HEAD and
			// HTML when no query exists for the node.
			EditModelQuery query = EditQueryUtil.getEditQuery(curNode);
			String headName = query != null ? query.getHeadElementName(getSafeDocument(curNode)) : "HEAD"; //$NON-NLS-1$
			String htmlName = query != null ? query.getHtmlElementName(getSafeDocument(curNode)) : "HTML"; //$NON-NLS-1$
			// Walks upward from the caret, stopping before the html element or the document node;
			// a caret inside head yields nothing. Each node is inserted at the front and gets the
			// CSSRulesAdapter attached, so a caret on a span inside a p inside body gives [body,
			// p, span].
			while(curNode != null){
				if(curNode.getNodeType() == Node.ELEMENT_NODE){
					if(curNode.getNodeName().equalsIgnoreCase(htmlName ))
						break;
					else if(curNode.getNodeName().equalsIgnoreCase(headName ))
						return EMPTY_ELEMNETS;
				}else if(curNode.getNodeType() == Node.DOCUMENT_NODE){
					break;
				}
				parents.add(0, curNode);
				CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) curNode);
				curNode = curNode.getParentNode();
			}		
			return parents.toArray();
		} else if (inputElement instanceof Element) {
			Element ele = (Element) inputElement;
			// Collects the style rules matching the element from the model's style container,
			// ordered according to ruleSorted.
			StyleRuleCollectorForPseudoClass trav = new StyleRuleCollectorForPseudoClass(ele);
			trav.setRuleSorted(isRuleSorted());
			trav.apply(provider.getStyleContainer(((IDOMNode)ele).getModel()));

			CSSStyleDeclaration decl = ((ElementCSSInlineStyle) ele).getStyle();
			Iterator it = trav.getStyleRules().iterator();
			// The rule items come first and the inline declaration, if any, fills the last slot;
			// two rules plus a style declaration give three entries.
			Object[] array = new Object[trav.getStyleRules().size() + (decl == null ? 0 : 1)];
			int i=0;
			while (it.hasNext())
				array[i++] = new CaretRuleItem(ele, (ICSSStyleRule) it.next());
			if (decl != null)
				array[i] = decl;
			
			return array;
		}
		return EMPTY_ELEMNETS;
	}

	protected Object getInput() {
		return contentProvider.getInput();
	}

	/**
	 * Elements are tree roots, caret items point back to their element, and declarations point to
	 * the DOM node that owns their model.
	 */
	public Object getParent(Object element) {
		if (element instanceof Element)
			return null;
		else if (element instanceof CaretRuleItem)
			return ((CaretRuleItem)element).parent;
		else if (element instanceof ICSSStyleDeclaration)
			return ((ICSSStyleDeclaration) element).getModel().getOwnerDOMNode();
		return null;
	}
	/**
	 * Returns the node itself when it is a document, otherwise its owner document, and null for a
	 * null node.
	 */
	private Document getSafeDocument(Node node) {
		if (node != null) {
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				return (Document) node;
			else
				return node.getOwnerDocument();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IDOMModel) {
			return true;
		}
		if (element instanceof Element) {
			Element ele = (Element) element;
			// Run with setOnlyOne(true), since only whether any rule matches matters here; an
			// inline style also counts as a child.
			StyleRuleCollectorForPseudoClass trav = new StyleRuleCollectorForPseudoClass(ele);
			trav.setOnlyOne(true);
			trav.apply(provider.getStyleContainer(((IDOMNode)ele).getModel()));
			if (trav.getStyleRules().size() > 0)
				return true;
			if (((ElementCSSInlineStyle) ele).getStyle() != null)
				return true;
		}
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * The model is the input itself or the edit domain's active model; with neither, null is
	 * returned.
	 */
	private IndexedRegion getNodeFromPosition(NodeSelectionChangedEvent event) {
		IndexedRegion node = null;
		IDOMModel model = null;
		if (getInput() instanceof IDOMModel)
			model = (IDOMModel) getInput();
		else if (getInput() instanceof HTMLEditDomain){
			model = ((HTMLEditDomain)getInput()).getActiveModel();
		}
		if (model != null)
			node = model.getIndexedRegion(event.getCaretPosition());
		return node;
	}

	public void nodeSelectionChanged(NodeSelectionChangedEvent event) {
		if (getDisplay() == null || getInput() == null)
			return;

		Object caret = null;
		Element candidate = null;
		IndexedRegion node = null;
		List nodesList = event.getSelectedNodes();
		// With no node list, the caret offset decides. A list of zero or several nodes is reduced
		// to the nearest node enclosing them all, and an empty list clears the caret. A single
		// IndexedRegion is used directly, and any other single selection falls back to the offset.
		if (nodesList == null) {
			caret = getNodeFromPosition(event);
		}
		else if (nodesList.size() != 1) {
			Object selections[] = nodesList.toArray();
			IDOMNode xmlNode = null;
			for (int i = 0; i < selections.length; i++) {
				if (selections[i] instanceof IDOMNode) {
					IDOMNode current = (IDOMNode)selections[i];
					// An attribute stands for its owner element.
					if (current instanceof IDOMAttr)
						current = (IDOMNode)((IDOMAttr)current).getOwnerElement();
					if (xmlNode == null)
						xmlNode = current;
					else if (xmlNode != current) {
						// climb up to the node that encloses both selections
						while (current != null && (current.getStartOffset() > xmlNode.getStartOffset() || xmlNode.getEndOffset() > current.getEndOffset()))
							current = (IDOMNode)current.getParentNode();
						// If the climb runs past the root, the previous enclosing node is kept.
						if (current != null)
							xmlNode = current;
					}
				}
			}
			caret = xmlNode;
		}
		else {
			Object selection = nodesList.get(0);
			if (selection instanceof IndexedRegion)
				caret = (IndexedRegion) selection;
			else {
				caret = getNodeFromPosition(event);
			}
		}
		// Resolves the caret to its nearest element, itself or an ancestor; a caret that is not a
		// DOM node leaves the candidate null.
		if(caret instanceof Node){
			Node domNode = (Node)caret;
			while(domNode != null){
				if(domNode instanceof Element){
					candidate = (Element) domNode;
					break;
				}
				domNode = domNode.getParentNode();				
			}
		}
		if (caretNode != candidate)
			caretNode = candidate;
	}
	/**
	 * @see com.ibm.etools.webedit.core.wysiwyg.IHtmlSelectionListener#selectionChanged(HtmlSelectionChangedEvent)
	 */
	public void selectionChanged(HtmlSelectionChangedEvent event) {
		// HTML selection events supply the focused node directly, without resolving it to an
		// element.
		if (caretNode != event.getFocusedNode())
			caretNode = event.getFocusedNode();
	}
	/**
	 * @return Returns the provider.
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		return this.provider;
	}
	public boolean isRuleSorted() {
		return ruleSorted;
	}
	public void setRuleSorted(boolean ruleSorted) {
		this.ruleSorted = ruleSorted;
	}
}
