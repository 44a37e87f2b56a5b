/*
 * Keeps a model of an ODC tree element as a hierarchy of ODCTreeItem objects and is attached to
 * that element as a DOM node adapter. It reads the element's value attribute, resolves it to a
 * page data node and builds the item tree from it. It also maps each treeNodeAttr child element by
 * its className attribute, so items can look up their decoration. DOM change events and page data
 * node additions both rerun the same steps in order: rebuild the attribute map, reread the value,
 * then update the tree. The map must come first because item checked state is computed from it
 * during the tree update. The adapter also holds the currently selected item for callers.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataChangeListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.data.IDataTypePageDataNode;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ODCTreeAdapter implements INodeAdapter, IPageDataChangeListener  {
	private Map nodeAttrMap = new HashMap();
	/**
	 * Holds the tree element weakly; the deferred refresh in nodeAdded returns early once the
	 * element has been collected or detached from the document.
	 */
	private Reference treeRef;
	private String value;	
	private ODCTreeItem root;
	private ODCTreeItem selection;

	/**
	 * Builds the initial state in the same order as notifyChanged. It does not attach itself to
	 * the element; getAdapterFor does that after construction.
	 */
	ODCTreeAdapter(Element tree, IPageDataModel pdModel) {
		treeRef = new WeakReference(tree);
		updateNodeAttrMap(tree);
		updateValue(tree);
		updateTree(tree);
		
		// Listener added to update the ODCModel when nodes are 
		// added refreshing free form page data
		pdModel.getPageDataNotifier().addPageDataChangedListener(this);
	}

	public boolean isAdapterForType(Object type) {
		return ODCTreeAdapter.class.equals(type);
	}
	
	// Listener added to update the ODCModel whenever 'value' attribute comes in or changes	
	public void notifyChanged(INodeNotifier notifier, 
							  int eventType, 
							  Object changedFeature, 
							  Object oldValue, 
							  Object newValue, 
							  int pos) {
		if (!(notifier instanceof Element))
			return;
		Element elem = null;
		String localName = ((Element)notifier).getLocalName();
		// On the tree element, an added IDOMElement child also gets this adapter, so later
		// attribute edits on that child reach this method. Removed element children and attribute
		// changes fall through to a rebuild, and every other event returns without work.
		if ("tree".equals(localName)) { //$NON-NLS-1$
			if (eventType == INodeNotifier.ADD && newValue instanceof IDOMElement) {
				((INodeNotifier)newValue).addAdapter(this);
			}
			else if ((eventType == INodeNotifier.REMOVE && oldValue instanceof IDOMElement) ||
				     (eventType == INodeNotifier.CHANGE && changedFeature instanceof Attr)) {
			}
			else
				return;
			elem = (Element)notifier;
		}
		else if ("treeNodeAttr".equals(localName)) { //$NON-NLS-1$
			// On a treeNodeAttr element, only attribute changes count. An openIcon or closeIcon
			// change also redraws the parent's visualization before the rebuild below.
			if (eventType == INodeNotifier.CHANGE && changedFeature instanceof Attr) {
				String aname = ((Attr)changedFeature).getName();
				if (aname != null && (aname.equals("openIcon") || aname.equals("closeIcon"))) { //$NON-NLS-1$ //$NON-NLS-2$
					VisualizerUtil.refreshNodeVisualization(((Element)notifier).getParentNode());
				}
			}
			else
				return;
			Node parentNode = ((Element)notifier).getParentNode();
			if (parentNode == null)
				return;
			// A treeNodeAttr whose parent is not a tree element triggers no rebuild.
			if (!"tree".equals(parentNode.getLocalName())) //$NON-NLS-1$
				return;
			elem = (Element)parentNode;
		}
		else {
			return;
		}
		// Repoints the weak reference at the tree element the event came from, then rebuilds in
		// the required order.
		treeRef = new WeakReference(elem);
		updateNodeAttrMap(elem);
		updateValue(elem);
		updateTree(elem);
	}
	
	/**
	 * Returns the adapter already on the element when there is one. Otherwise it creates and
	 * attaches one only for an ODC tree tag that has a page data model, and returns null in every
	 * other case.
	 */
	public static ODCTreeAdapter getAdapterFor(Node node) {
		if (!(node instanceof IDOMElement))
			return null;
		IDOMElement elem = (IDOMElement)node;
		Object adapter = elem.getExistingAdapter(ODCTreeAdapter.class);
		if (adapter != null)
			return (ODCTreeAdapter)adapter;
		if ("tree".equals(node.getLocalName())) { //$NON-NLS-1$
			if (ODCTagUtil.isODCTag(node)) {
				IPageDataModel pdModel = 
					PageDataModelUtil.getPageDataModel(elem);
				if (pdModel == null)
					return null;
				ODCTreeAdapter atree = 
					new ODCTreeAdapter(elem, pdModel);
				elem.addAdapter(atree);
				return atree;
			}
		}
		return null;
	}

	public void updateValue(Element tree) {
		value = tree.getAttribute("value"); //$NON-NLS-1$
	}
	
	/**
	 * Clears root when value is null, empty or cannot be resolved. A new root is built only when
	 * the resolved node differs from the current one; otherwise the existing items are updated in
	 * place.
	 */
	public void updateTree(Element tree) {
		if (value != null && value.length() > 0) {
			IPageDataNode pdRoot = ClientDataUtil.resolveServerValue(value, tree, false);
			if (pdRoot != null) {
				if (root == null || root.pdNode != pdRoot) {
					root = null;
					if (pdRoot instanceof IDataTypePageDataNode) {
						IDataTypePageDataNode tdRoot = (IDataTypePageDataNode)pdRoot;
						// A data type 2 node gets an ODCTreeItemRoot wrapper unless value ends in
						// ']'; a value ending in ']' falls through to a plain ODCTreeItem.
						if (tdRoot.getDataType() == 2 &&
								value.charAt(value.length() - 1) != ']') {
							root = new ODCTreeItemRoot(tdRoot, null, this);
						}
					}
					if (root == null) {
						root = new ODCTreeItem(pdRoot, null, this);
					}
				}
				root.updateChildren();
			}
			else
				root = null;
		}
		else
			root = null;
	}
	
	/**
	 * Scans only direct children. When two treeNodeAttr elements share a className, the later one
	 * wins.
	 */
	public void updateNodeAttrMap(Element tree) {
		nodeAttrMap.clear();
		for (Node node = tree.getFirstChild(); node != null; node = node.getNextSibling()) {
			if ("treeNodeAttr".equals(node.getLocalName()) && node instanceof Element) { //$NON-NLS-1$
				String className = ((Element)node).getAttribute("className"); //$NON-NLS-1$
				nodeAttrMap.put(className, node);
			}
		}
	}
	
	public ODCTreeItem getRoot() {
		return root;
	}

	public ODCTreeItem getSelection() {
		return selection;
	}
	
	public void setSelection(ODCTreeItem sel) {
		selection = sel;
	}
	
	public Element getNodeAttrElement(ODCTreeItem item) {
		String className = item.getClassName();
		return (Element)nodeAttrMap.get(className);
	}

	/**
	 * Matches by element identity against treeModel's children. It returns null when the item has
	 * no decoration or when no child control wraps that element.
	 */
	public ODCTreeNodeAttr getNodeAttrModel(ODCTreeView treeModel, ODCTreeItem item) {
		Element nodeAttr = getNodeAttrElement(item);
		if (nodeAttr == null)
			return null;
		ODCTreeNodeAttr nodeAttrModel = null;
		int nodeCount = treeModel.getNumberOfChildren();
		for (int idx = 0; idx < nodeCount; idx++) {
			ODCControl childModel = treeModel.getChild(idx);
			if (childModel.getNode() == nodeAttr) {
				nodeAttrModel = (ODCTreeNodeAttr)childModel;
				break;
			}
		}
		return nodeAttrModel;
	}

	/**
	 * Ignores which node was added and schedules a full rebuild on the UI thread through asyncExec
	 * when a display is available.
	 */
	public void nodeAdded(IPageDataNode parent, IPageDataNode child) {
		Display display = Display.getDefault();
		if (display != null) {
			display.asyncExec(new Runnable() {
				public void run() {
					Element tree = (Element)treeRef.get();
					if (tree == null || tree.getParentNode() == null)
						return;
					updateNodeAttrMap(tree);
					updateTree(tree);
					VisualizerUtil.refreshNodeVisualization(tree);
					// If range container is changed(refresh), 
					// set the range again
					HTMLEditDomain domain = null;
					// A NullPointerException raised while looking up the active edit domain is
					// logged and treated as no domain.
					try {
						domain = ActionUtil.getActiveHTMLEditDomain();
					} catch (NullPointerException ex) {
						Debug.log(2,
								"ODCTreeAdapter.modelChanged(): " + ex.getMessage());
					}
					if (domain != null) {
						HTMLSelectionMediator mediator = domain.getSelectionMediator();
						Range range = mediator.getRange();
						// Sets the same range again when either end lies in the tree element, so
						// the selection refers to the refreshed container.
						if (range.getStartContainer() == tree ||
								range.getEndContainer() == tree) {
							mediator.setRange(range);
						}
					}
				}
			});
		}	
	}
	
	/**
	 * Removals and value changes in page data are not acted on here.
	 */
	public void nodeRemoved(IPageDataNode parent, IPageDataNode child) {
	}
	
	public void nodeChanged(IPageDataNode oldValue, IPageDataNode newValue) {
	}
}
