/*
 * Supplies a tree of CSS style rules for the element at the caret. With an XMLModel as input, the
 * top level is the chain of elements from just below the html element down to the caret element,
 * and each element's children are its matching style rules wrapped in CaretRuleItem, followed by
 * its inline style declaration. The two selection listeners set caretNode and refresh the viewer.
 * Change notifications come from the shared CSSRulesAdapter, which the constructor registers with
 * and dispose unregisters from. notifyChanged only records refresh targets in refreshItems, and
 * update later applies and clears them, so setViewer must be called before selection events or
 * update arrive.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.wysiwyg.HtmlSelectionChangedEvent;
import com.ibm.etools.webedit.core.wysiwyg.IHtmlSelectionListener;
import com.ibm.etools.webedit.css.edit.util.StyleRuleCollector;
import com.ibm.sse.editor.view.events.INodeSelectionListener;
import com.ibm.sse.editor.view.events.NodeSelectionChangedEvent;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IndexedRegion;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSStyleDeclaration;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.xml.document.XMLAttr;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CSSCaretRuleContentProvider implements StyleContentProvider, IHtmlSelectionListener, INodeSelectionListener {

    /**
     * Source of the style container searched for rules matching an element; the adapter also reads
     * it through getStyleContainerProvider to test whether a changed sheet is linked into this
     * page.
     */
    private StyleContainerProvider provider;

    /**
     * Shared empty result for no caret element, a caret inside the head element, or an input of
     * any other type.
     */
    protected static Object[] EMPTY_ELEMNETS = new Object[0];

    protected StructuredViewer viewer = null;
    /**
     * Element whose ancestor chain forms the tree; null makes getElements return nothing for the
     * model.
     */
    protected Node caretNode = null;

    /**
     * Pending refresh targets gathered by notifyChanged between update calls; holds elements, or
     * the viewer itself to ask for a full refresh.
     */
    List refreshItems = new ArrayList();

    public CSSCaretRuleContentProvider(StyleContainerProvider provider) {
        super();
        this.provider = provider;

        // Without this registration the shared adapter never forwards model changes here, so it
        // must be paired with dispose.
        CSSRulesAdapter.getInstance().register(this);
    }

    /**
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
        CSSRulesAdapter.getInstance().unRegister(this);
    }

    /**
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object element) {
        return getElements(element);
    }

    /**
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object model) {

        // Each node is inserted at index 0, so the list comes out root first: for
        // html>body>div>span with the caret on span the result is [body, div, span], and html
        // itself is never added.
        if (model instanceof XMLModel) {
            if (caretNode == null)
                return EMPTY_ELEMNETS; // if selected node is null.

            List list = new ArrayList();

            Node container = caretNode;
            // Head and html tag names come from the edit query for the document, falling back to
            // HEAD and HTML when there is none; both are compared ignoring case.
            EditModelQuery query = EditQueryUtil.getEditQuery(container);
            String headTag = (query != null) ? query.getHeadElementName(getSafeDocument(container)) : "HEAD"; //$NON-NLS-1$
            String htmlTag = (query != null) ? query.getHtmlElementName(getSafeDocument(container)) : "HTML"; //$NON-NLS-1$
            while (container != null) {
                if (container.getNodeType() == Node.ELEMENT_NODE) {
                    if (container.getNodeName().equalsIgnoreCase(htmlTag))
                        break; // stop at html element.
                    // A caret anywhere inside head yields an empty tree, even though the nodes
                    // below head were already put in the list.
                    if (container.getNodeName().equalsIgnoreCase(headTag))
                        return EMPTY_ELEMNETS; // if <head> is here, no style rules.
                } else if (container.getNodeType() == Node.DOCUMENT_NODE) {
                    break; // stop at document node.
                }
                list.add(0, container);

                // Attaching the shared adapter to every node on the path makes edits to any
                // ancestor produce notifications; addAdapter skips nodes that already carry it.
                CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) container);

                container = container.getParentNode();
            }
            return list.toArray();
        }

        // The array has one slot per matching rule plus one for an inline style, so 3 rules and an
        // inline style give 4 entries with the declaration last.
        if (model instanceof Element) {
            Element element = (Element) model;

            StyleRuleCollector v = new StyleRuleCollector(element, null);
            // Assumes the element is an XMLNode, because its model selects the style container.
            v.apply(provider.getStyleContainer(((XMLNode) element).getModel()));

            ElementCSSInlineStyle el = (ElementCSSInlineStyle) element;
            CSSStyleDeclaration declare = el.getStyle();

            // insert style rules & inline style
            Iterator it = v.getStyleRules().iterator();
            Object[] childs = new Object[v.getStyleRules().size() + ((declare == null) ? 0 : 1)];
            int n = 0;
            while (it.hasNext()) {
                childs[n++] = new CaretRuleItem(element, (ICSSStyleRule) it.next());
            }
            if (declare != null) {
                childs[n] = declare;
            }
            return childs;
        }

        return EMPTY_ELEMNETS;
    }

    /**
     * Returns a Document node as itself and any other node's owner document; null input gives
     * null.
     */
    private Document getSafeDocument(Node node) {
        if (node == null)
            return null;

        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            return (Document) node;
        }

        return node.getOwnerDocument();
    }

    /**
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object object) {

        // Elements report no parent, rule items report the element they were built for, and inline
        // declarations report the DOM node that owns their model.
        if (object instanceof Element)
            return null;

        if (object instanceof CaretRuleItem) {
            return ((CaretRuleItem) object).parent;
        }

        if (object instanceof ICSSStyleDeclaration) {
            return ((ICSSStyleDeclaration) object).getModel().getOwnerDOMNode();
        }

        return null;
    }

    /**
     * Returns the viewer.
     * 
     * @return StructuredViewer
     */
    public StructuredViewer getViewer() {
        return viewer;
    }

    /**
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object object) {

        // The model always reports children; an element does when at least one rule matches or it
        // has an inline style.
        if (object instanceof XMLModel) {
            return true;
        }

        if (object instanceof Element) {
            Element element = (Element) object;

            StyleRuleCollector v = new StyleRuleCollector(element, null);
            // Set only here and not in getElements, because this method uses just whether the rule
            // list is empty.
            v.setOnlyOne(true);
            v.apply(provider.getStyleContainer(((XMLNode) element).getModel()));

            if (v.getStyleRules().size() > 0)
                return true;

            ElementCSSInlineStyle el = (ElementCSSInlineStyle) element;
            CSSStyleDeclaration declare = el.getStyle();
            return declare != null;
        }
        return false;
    }

    /**
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     *                   java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /**
     * @see StyleContentProvider#isDeleted(java.lang.Object)
     */
    public boolean isDeleted(Object element) {
        // Nothing is ever reported as deleted by this provider.
        return false;
    }

    /**
     * @see com.ibm.sse.editor.view.events.INodeSelectionListener#nodeSelectionChanged(com.ibm.sse.editor.view.events.NodeSelectionChangedEvent)
     */
    public void nodeSelectionChanged(NodeSelectionChangedEvent event) {

        // Ignores events while there is no live viewer or the viewer has no input.
        if (getViewer() == null || getViewer().getControl() == null || getViewer().getControl().isDisposed() || getViewer().getInput() == null)
            return;

        Object focusedNode = null;
        Element parent = null;

        // With no node list, the caret offset is mapped to an indexed region in the model taken
        // from the input, either the XMLModel itself or the active model of an HTMLEditDomain; any
        // other input leaves focusedNode null, which clears caretNode.
        if (event.getSelectedNodes() == null) {

            // IndexedRegion
            XMLModel model = null;
            if (getViewer().getInput() instanceof XMLModel)
                model = (XMLModel) getViewer().getInput();
            else if (getViewer().getInput() instanceof HTMLEditDomain)
                model = ((HTMLEditDomain) getViewer().getInput()).getActiveModel();

            if (model != null)
                focusedNode = model.getIndexedRegion(event.getCaretPosition());
        } else {
            // Covers any count other than one, including an empty list, which leaves
            // commonAncestor null. Attributes are swapped for their owner elements, and the
            // ancestor widens to the nearest node whose offsets enclose both ranges. Example:
            // cells at 10-20 and 30-40 under a row at 5-50; the second cell climbs to the row,
            // which encloses 10-20, so the row becomes the ancestor.
            if (event.getSelectedNodes().size() != 1) {
                // multi selection
                Object[] old = event.getSelectedNodes().toArray();
                XMLNode commonAncestor = null;
                for (int i = 0; i < old.length; i++) {
                    if (old[i] instanceof XMLNode) {
                        XMLNode element = (XMLNode) old[i];
                        // Translate from attribute to element.
                        if (element instanceof XMLAttr)
                            element = (XMLNode) ((XMLAttr) element).getOwnerElement();

                        // find commonAncestor
                        if (commonAncestor == null) {
                            commonAncestor = element;
                        } else if (commonAncestor != element) {
                            // Climbs from the new node until its start and end offsets contain the
                            // current ancestor's; if the climb runs past the top, the ancestor is
                            // left unchanged.
                            while (element != null) {
                                if (element.getStartOffset() <= commonAncestor.getStartOffset() && commonAncestor.getEndOffset() <= element.getEndOffset()) {
                                    break;
                                }
                                // if common not in the parent, climb a node
                                element = (XMLNode) element.getParentNode();
                            }
                            // insert element to common ancestor tree.

                            if (element != null)
                                commonAncestor = element;
                        }
                    }
                }
                focusedNode = commonAncestor;
            } else {
                // A single selection is cast directly, so the selected object must implement
                // IndexedRegion.
                focusedNode = (IndexedRegion) event.getSelectedNodes().get(0);
            }
        }

        // Walks up to the first Element, so a caret in a text node resolves to its enclosing
        // element; a non-Node focus gives null.
        if (focusedNode instanceof Node) {
            Node node = (Node) focusedNode;
            while (node != null) {
                if (node instanceof Element) {
                    parent = (Element) node;
                    break;
                }
                node = node.getParentNode();
            }
        }

        // Refreshes only when the element changes, then expands two levels so the elements on the
        // path show their rules; the cast requires the viewer to be a TreeViewer.
        if (caretNode != parent) {
            caretNode = parent;

            getViewer().refresh();
            ((TreeViewer) getViewer()).expandToLevel(2);
        }
    }

    /**
     * @see com.ibm.sse.model.INodeAdapter#notifyChanged(com.ibm.sse.model.INodeNotifier,
     *                   int, java.lang.Object, java.lang.Object, java.lang.Object, int)
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {

        // CSS nodes go to notifyChangedCSS; any other non-element notifier is ignored.
        if (!(notifier instanceof Element)) {

            if (notifier instanceof ICSSNode) {
                notifyChangedCSS((ICSSNode) notifier, eventType, changedFeature, oldValue, newValue, pos);
            }

            return;
        } else {
            Element element = (Element) notifier;

            Node node = element;

            // Tests whether the changed element is caretNode or a descendant of it.
            while (node != null) {
                if (node == caretNode)
                    break;

                node = node.getParentNode();
            }

            if (node != null) {
                // Event type 1 queues the element; types 2 and 3 queue it unless it is the caret
                // element itself. Elements already queued are not added twice.
                if (eventType == 1) {
                    if (!refreshItems.contains(notifier))
                        refreshItems.add(notifier);
                } else if (eventType == 2 || eventType == 3) {
                    if (notifier != caretNode)
                        if (!refreshItems.contains(notifier))
                            refreshItems.add(notifier);
                }
                return;
            }

            // Tests whether the changed element is an ancestor of caretNode; if so the whole
            // viewer is queued, since the path itself may change. Changes to elements off the path
            // are ignored.
            node = caretNode;
            while (node != null) {
                if (node == notifier)
                    break;

                node = node.getParentNode();
            }

            if (node != null)
                refreshItems.add(getViewer());
        }
    }

    public void notifyChangedCSS(ICSSNode node, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {

        // The listed node types are ignored; every other CSS node type queues a full refresh of
        // the viewer.
        switch (node.getNodeType()) {
            case 2 :
            case 5 :
            case 6 :
            case 8 :
            case 9 :
            case 10 :
            case 11 :
                break;
            default :
                refreshItems.add(getViewer());
                break;
        }
    }

    /**
     * @see com.ibm.etools.webedit.core.wysiwyg.IHtmlSelectionListener#selectionChanged(com.ibm.etools.webedit.core.wysiwyg.HtmlSelectionChangedEvent)
     */
    public void selectionChanged(HtmlSelectionChangedEvent event) {

        // Takes the focused node as given, without climbing to an element, and refreshes without
        // expanding.
        if (caretNode != event.getFocusedNode()) {
            caretNode = event.getFocusedNode();

            getViewer().refresh();
        }
    }

    /**
     * Sets the viewer.
     * 
     * @param viewer
     *            The viewer to set
     */
    public void setViewer(StructuredViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * @see StyleContentProvider#update()
     */
    public void update() {
        // A queued viewer replaces all per-element refreshes with one full refresh; otherwise the
        // queued elements are refreshed in the order they were added. Clearing afterwards means
        // each change is applied once. CSSRulesAdapter calls this after replaying its queued
        // notifications.
        if (!refreshItems.contains(viewer)) {
            for (int i = 0; i < refreshItems.size(); i++) {
                viewer.refresh(refreshItems.get(i));
            }

        } else {
            viewer.refresh();
        }

        refreshItems.clear();
    }

    /*
     * @see StyleContentProvider#getStyleContainerProvider()
     */
    public StyleContainerProvider getStyleContainerProvider() {
        return provider;
    }
}
