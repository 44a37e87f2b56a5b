/*
 * Supplies a JFace structured viewer with the rules of a CSS model as a tree, and keeps that tree
 * current through change notifications. getElements and getChildren flatten a sheet's nodes into a
 * list through internalGetElements, which also attaches the shared CSSRulesAdapter singleton to
 * each visited notifier so that later edits reach notifyChanged. notifyChanged only queues nodes,
 * or the viewer itself, in refreshItems. update later performs those refreshes and empties the
 * queue. The instance registers with the adapter when built, and dispose unregisters it; setViewer
 * must run before getParent or update, which dereference the viewer directly.
 */
package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.edit.util.ImportRuleFinder;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.css.document.ICSSAttr;
import com.ibm.sse.model.css.document.ICSSDocument;
import com.ibm.sse.model.css.document.ICSSImportRule;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSPageRule;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.css.document.ICSSStyleSheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.css.CSSFontFaceRule;
import org.w3c.dom.css.CSSMediaRule;
import org.w3c.dom.css.CSSStyleSheet;

public class CSSRulesContentProvider implements StyleContentProvider {
	/**
	 * Shared zero-length result for inputs that have no children; the HTML subclass returns it as
	 * well.
	 */
	protected static Object[] EMPTY_ELEMNETS = new Object[0];

	protected StructuredViewer viewer = null;
	/**
	 * Pending refresh targets, either CSS nodes or the viewer itself; most adds first check
	 * contains to avoid duplicates, and update drains the list.
	 */
	protected List refreshItems = new ArrayList();

	public CSSRulesContentProvider() {
		CSSRulesAdapter.getInstance().register(this);
	}

	public void dispose() {
		CSSRulesAdapter.getInstance().unRegister(this);
	}

	/**
	 * Children are computed exactly like top-level elements, so an import rule expands into the
	 * rules of the sheet it imports.
	 */
	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	public Object[] getElements(Object object) {
		if (object instanceof ICSSModel) {
			List list = new ArrayList();

			internalGetElements(object, list);
			Object[] elements = list.toArray();

			return elements;
		}
		// An import rule whose sheet is not loaded yields an empty array, which matches
		// hasChildren returning false for it.
		if (object instanceof ICSSImportRule) {
			ICSSImportRule irule = (ICSSImportRule) object;
			List list = new ArrayList();

			CSSStyleSheet sheet = irule.getStyleSheet();
			if (sheet != null)
				internalGetElements(((ICSSDocument)sheet).getModel(), list);

			Object[] elements = list.toArray();
			return elements;
		}
		return EMPTY_ELEMNETS;
	}

	public Object getParent(Object element) {
		if (!(element instanceof ICSSNode))
			return null;
		ICSSDocument sheet = ((ICSSNode)element).getOwnerDocument();
		// Nodes of the input's own sheet are top-level and have no parent; a node from an imported
		// sheet gets, as its parent, the import rule that ImportRuleFinder locates by searching
		// the input document for a reference to that sheet.
		if (viewer.getInput() == sheet.getModel())
			return null;
		if (viewer.getInput() instanceof ICSSModel) {
			ImportRuleFinder finder = new ImportRuleFinder((ICSSStyleSheet)sheet);
			finder.apply(((ICSSModel)viewer.getInput()).getDocument());
			return finder.getRule();
		}
		return null;
	}

	public StructuredViewer getViewer() {
		return viewer;
	}

	public boolean hasChildren(Object object) {
		if (object instanceof ICSSModel) {
			return true;
		}
		if (object instanceof ICSSImportRule) {
			if (((ICSSImportRule) object).getStyleSheet() != null)
				return true;
		}
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Appends the listable descendants of a model, style sheet or node to list in document order,
	 * attaching the adapter to the containing document and to each added node; any other object
	 * adds nothing.
	 */
	protected void internalGetElements(Object object, List list) {
		ICSSNode node = null;
		if (object instanceof ICSSModel) {
			node = ((ICSSDocument)((ICSSModel) object).getDocument())
			.getFirstChild();
			ICSSDocument document = ((ICSSModel) object).getDocument();
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) document);

		} else if (object instanceof ICSSStyleSheet) {
			node = ((ICSSDocument) object).getFirstChild();
			CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) (ICSSDocument) object);
		} else if (object instanceof ICSSNode) {
			node = ((ICSSNode) object).getFirstChild();
		} else {
			return;
		}

		// Node types 1, 3, 5 and 6 become entries, type 4 is descended into rather than listed,
		// and every other type is skipped, so the resulting list stays flat.
		for (; node != null; node = node.getNextSibling()) {
			switch (node.getNodeType()) {
				case 1:
				case 5:
				case 6:
				case 3:
					list.add(node);
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) node);
					// The selector attribute of a type-1 node and the href attribute of a type-3
					// node are watched too, because notifyChanged maps an attribute change back to
					// its owning node.
					if (node.getNodeType() == 1) {
						ICSSNode selector = ((ICSSNode)node).getAttributes().getNamedItem("selector");
						if (selector != null) {
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) selector);
						}
					} else if (node.getNodeType() == 3) {
						ICSSNode href = ((ICSSNode)node).getAttributes().getNamedItem("href");
						if (href != null) {
							CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) href);
						}
					}
					break;
				case 4:
					// children of this node are listed at the same level
					CSSRulesAdapter.getInstance().addAdapter((INodeNotifier) node);
					internalGetElements(node, list);
					break;
			}

		}

	}

	public boolean isDeleted(Object element) {
		return false;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType,
			Object feature, Object oldValue, Object newValue, int pos) {

		// Notifications that arrive after the control is gone are dropped, so nothing is queued
		// for a disposed viewer.
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed())
			return;

		// attribute change: refresh the node owning the attribute
		if (notifier instanceof ICSSAttr) {
			ICSSNode owner = ((ICSSAttr) notifier).getOwnerCSSNode();
			if (!refreshItems.contains(owner))
				refreshItems.add(owner);
			return;
		}

		if (notifier instanceof CSSMediaRule) {
			// refresh the media rule's children, or the owner sheet on add/remove
			List list = new ArrayList();
			// The media rule's children are collected first, which also attaches adapters to any
			// children it has gained; for event types 2 and 3 the checks below then run against
			// the owning document instead of the rule.
			internalGetElements(notifier, list);
			if (eventType == 2 || eventType == 3) {
				notifier = (INodeNotifier) ((ICSSNode) notifier).getOwnerDocument();
			} else {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					if (!refreshItems.contains(obj))
						refreshItems.add(obj);
				}
				return;
			}
		}

		if (notifier instanceof ICSSStyleRule) {
			// Style rules are queued only for event types 1 and 4; every other event on them is
			// ignored.
			if (eventType == 1 || eventType == 4) {
				if (!refreshItems.contains(notifier))
					refreshItems.add(notifier);
			}
			return;
		}

		if (notifier instanceof ICSSImportRule || notifier instanceof ICSSPageRule || notifier instanceof CSSFontFaceRule) {
			if (!refreshItems.contains(notifier))
				refreshItems.add(notifier);
			return;
		}

		if (notifier instanceof ICSSStyleSheet) {

			Object input = viewer.getInput();

			ICSSStyleSheet sheet = (ICSSStyleSheet) notifier;

			if (input instanceof ICSSModel) {
				// A change to the input's own sheet queues the whole viewer; a change to any other
				// sheet queues the import rule in the input document that references it.
				if (((ICSSModel) input).getDocument() == notifier) {
					refreshItems.add(viewer);
					return;
				}
				ImportRuleFinder finder = new ImportRuleFinder(sheet);
				finder.apply(((ICSSModel)viewer.getInput()).getDocument());
				if (!refreshItems.contains(finder.getRule()))
					refreshItems.add(finder.getRule());
			}
			return;
		}
	}

	void setViewer(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	public void update() {
		// When the viewer itself is queued, one full refresh replaces the per-item refreshes; the
		// queue is cleared even when the control is disposed, so stale entries never carry over.
		if (viewer.getControl() != null && !viewer.getControl().isDisposed()) {
			if (refreshItems.contains(viewer)) {
				viewer.refresh();
			} else {
				for (int i = 0; i < refreshItems.size(); i++)
					viewer.refresh(refreshItems.get(i));
			}
		}
		refreshItems.clear();
	}

	/**
	 * The plain CSS provider has no container provider; the HTML subclass returns its own.
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		return null;
	}
}
