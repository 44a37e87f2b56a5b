/*
 * Builds an attribute-view page for a tree-view control: a checkable SWT tree of data items sits
 * above fields for editing the node attributes of the chosen item. update() reconciles the tree
 * against the root item from the control node's adapter, then clears the node fields. Checking or
 * selecting a tree item looks up its node attribute model through the adapter and hands it to
 * updateNodePage, which fills and enables the fields. Each field has an updater that writes edits
 * back to that model and calls updateDocument. Checking an item also checks its ancestors, while
 * unchecking it unchecks its descendants and may drop its node attribute model from the control.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.client.vct.model.ODCTreeNodeAttr;
import com.ibm.etools.jsf.client.vct.model.ODCTreeView;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;

public class ODCTreeViewAttrPage extends ODCAttrPage {

	public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Tree_Node_List_1"); //$NON-NLS-1$

	/**
	 * Tree-view control set by each update call; the tree handlers resolve node attribute models
	 * through the adapter of its node.
	 */
	ODCTreeView fModel;
	/**
	 * Node attribute model of the item being edited, or null when none is; every updater returns
	 * early while it is null.
	 */
	ODCTreeNodeAttr fNodeModel;

	/**
	 * Label stored when a node ends up with no label and no attribute name.
	 */
	public static final String DEFAULT_NODE_LABEL = "Root";
	
	/**
	 * Each TreeItem's data is the ODCTreeItem it shows, set in initTreeItem; the first top-level
	 * item holds the root.
	 */
	private Tree fModelTree;

	Text fIdText;

	Text fClassNameText;

	Combo fAttributeNameCombo;

	Text fNodeLabelText;

	Text fReferenceNameText;

	ODCImageFileSelection fOpenIconPart;
	
	ODCImageFileSelection fCloseIconPart;

	/**
	 * Lays out a three-column grid in which the caption and the tree span all columns and the
	 * field rows follow; setup() runs last because its listeners read the fields created here.
	 */
	public ODCTreeViewAttrPage(Composite parent) {
		super(parent);

		GridLayout alayout = new GridLayout();
		alayout.numColumns = 3;
		baseComposite.setLayout(alayout);

		Label message = new Label(baseComposite, SWT.NONE);
		message.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Displayed_nodes__2")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 3;
		message.setLayoutData(data);

		// SWT.CHECK gives every item a checkbox, and toggling one reaches selectionChanged with
		// the SWT.CHECK detail bit set.
		fModelTree = new Tree(baseComposite, SWT.CHECK | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.horizontalSpan = 3;
		fModelTree.setLayoutData(gdata);
		
		fIdText = createTextField(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0")); //$NON-NLS-1$
		
		fAttributeNameCombo = createComboBox(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name__0"), 3); //$NON-NLS-1$
		
		fNodeLabelText = createTextField(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCTreeViewAttrPage_Node_label__1")); //$NON-NLS-1$
		
		fOpenIconPart = new ODCImageFileSelection();
		fOpenIconPart.create(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Open_icon__6")); //$NON-NLS-1$

		fCloseIconPart = new ODCImageFileSelection();
		fCloseIconPart.create(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Close_icon__7")); //$NON-NLS-1$
		
		fClassNameText = createTextField(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Class_name__3")); //$NON-NLS-1$
		
		fReferenceNameText = createTextField(baseComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Reference_name__0")); //$NON-NLS-1$
		
		setupScrolledComposite();
		
		setup();
	}

	String getPageHelpId() {
		return "com.ibm.etools.jsf.client.extended.odct0061"; //$NON-NLS-1$
	}
		
	private void setup() {
		fModelTree.addTreeListener(new TreeListener() {
			public void treeCollapsed(TreeEvent e) {
			}

			// Each child of the expanded item is reconciled, which builds its own children; items
			// that updateModelTreeFragment appends are created without children, so deeper levels
			// are filled in here.
			public void treeExpanded(TreeEvent e) {
				TreeItem parent = ((TreeItem) e.item);
				TreeItem[] items = parent.getItems();
				for (int i = 0; i < items.length; i++)
					updateModelTreeFragment(items[i]);
			}
		});
		
		fModelTree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// Each updater compares the widget text with the stored value and returns when they match,
		// so refills done by updateNodePage do not rewrite the document.
		class IdUpdater implements ODCUpdateCommand {
			public IdUpdater() {
			}

			public void execute() {
				String id = fIdText.getText();
				
				if (fNodeModel == null || fNodeModel.getId().equals(id)) {
					return;
				}
				fNodeModel.setId(id);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForText(fIdText, new IdUpdater());
		
		class ClassNameUpdater implements ODCUpdateCommand {
			public ClassNameUpdater() {
			}

			public void execute() {
				String classname = fClassNameText.getText();
				
				if (fNodeModel == null || fNodeModel.getClassName().equals(classname)) {
					return;
				}
				fNodeModel.setClassName(classname);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForText(fClassNameText, new ClassNameUpdater());

		class AttributeNameUpdater implements ODCUpdateCommand {
			public AttributeNameUpdater() {
			}

			public void execute() {
				String name = fAttributeNameCombo.getText();
				
				if (fNodeModel == null || fNodeModel.getClassName().equals(name)) {
					return;
				}
				fNodeModel.setAttributeName(name);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForCombo(fAttributeNameCombo, new AttributeNameUpdater());

		class NodeLabelUpdater implements ODCUpdateCommand {
			public NodeLabelUpdater() {
			}

			public void execute() {
				String label = fNodeLabelText.getText();
				
				if (fNodeModel == null || fNodeModel.getNodeLabel().equals(label)) {
					return;
				}
				else if (fNodeModel.getNodeLabel().equals("") && label.equals("") && fAttributeNameCombo.getText().equals("")) {
					label = DEFAULT_NODE_LABEL;
				}
				
				fNodeModel.setNodeLabel(label);
				fNodeModel.updateDocument();
				
				// After the label is stored, the active editor's selection mediator, if any, is
				// handed its current range again with the tree control's node.
				HTMLCommandTarget d = ActionUtil.getActiveHTMLEditDomain();
				if (d != null) {
					HTMLSelectionMediator m = d.getSelectionMediator();
					if (m != null) {
						m.setRange(m.getRange(), fModel.getNode());
					}
				}
			}
		}
		setupListenerForText(fNodeLabelText, new NodeLabelUpdater());

		class ReferenceNameUpdater implements ODCUpdateCommand {
			public ReferenceNameUpdater() {
			}

			public void execute() {
				String reference = fReferenceNameText.getText();
				
				if (fNodeModel == null || fNodeModel.getReferenceName().equals(reference)) {
					return;
				}
				fNodeModel.setReferenceName(reference);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForText(fReferenceNameText, new ReferenceNameUpdater());

		class OpenIconUpdater implements ODCUpdateCommand {
			public OpenIconUpdater() {
			}

			public void execute() {
				String openicon = fOpenIconPart.getText();
				
				if (fNodeModel == null || fNodeModel.getOpenIcon().equals(openicon)) {
					return;
				}
				// A single-space entry is stored as the empty string; the equality test above runs
				// before this conversion.
				if (openicon.equals(" "))
					openicon = "";
				fNodeModel.setOpenIcon(openicon);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForImageFilePart(fOpenIconPart, new OpenIconUpdater());

		class CloseIconUpdater implements ODCUpdateCommand {
			public CloseIconUpdater() {
			}

			public void execute() {
				String closeicon = fCloseIconPart.getText();
				
				if (fNodeModel == null || fNodeModel.getCloseIcon().equals(closeicon)) {
					return;
				}
				if (closeicon.equals(" "))
					closeicon = "";
				fNodeModel.setCloseIcon(closeicon);
				fNodeModel.updateDocument();
			}
		}
		setupListenerForImageFilePart(fCloseIconPart, new CloseIconUpdater());
	}

	/**
	 * The tree is rebuilt with the updating flag set, then the node page is cleared with null, so
	 * after every update no node is open for editing until an item is picked.
	 */
	public void update(ODCControl model) {
		// doing sanity check to see if executing_command is true and returning
		// if it is
		//
		if (executing_command)
			return;
		fModel = (ODCTreeView) model;
		this.updating = true;
		updateModelTree(fModel.getNode());
		this.updating = false;
		updateNodePage(null);

		getVisualizer().refresh();
	}

	/**
	 * A model enables the fields only when it is non-null and has a DOM node; the cast to
	 * ODCTreeNodeAttr happens only then, and null disables and empties the fields.
	 */
	public void updateNodePage(ODCControl model) {
		boolean enabled = false;
		if (model != null) {
			Node p = model.getNode();
			if (p != null) {
				enabled = true;
				model.setNode(p);
			}
		}
		fNodeModel = enabled ? (ODCTreeNodeAttr) model : null;
		this.updating = true;
		fIdText.setEnabled(enabled);
		fAttributeNameCombo.setEnabled(enabled);
		fNodeLabelText.setEnabled(enabled);
		if (fNodeModel != null) {
			fOpenIconPart.setNode(fNodeModel.getNode());
			fCloseIconPart.setNode(fNodeModel.getNode());
		}
		fOpenIconPart.getTextControl().setEditable(enabled);
		fOpenIconPart.getButtonControl().setEnabled(enabled);
		fCloseIconPart.getTextControl().setEditable(enabled);
		fCloseIconPart.getButtonControl().setEnabled(enabled);
		// Reference and class names are read-only in every state.
		fReferenceNameText.setEditable(false);
		fClassNameText.setEditable(false);

		if (enabled) {
			String id = fNodeModel.getId();
			if (id != null && !fIdText.getText().equals(id)) {
				fIdText.setText(id); 
			}

			String className = fNodeModel.getClassName();
			if (className != null && !fClassNameText.getText().equals(className)) {
				fClassNameText.setText(className); 
				fClassNameText.setToolTipText(className);
			}

			// The combo items must be filled before the stored attribute name is written, and its
			// item count decides below whether the label is typed or taken from an attribute.
			updateAttrNameCombo();
			
			String attributeName = fNodeModel.getAttributeName();
			if (attributeName != null && !fAttributeNameCombo.getText().equals(attributeName)) {
				fAttributeNameCombo.setText(attributeName);
			}

			// A differing label is copied into the field; otherwise, when the combo, the stored
			// label and the field are all empty, DEFAULT_NODE_LABEL is stored and written to the
			// document.
			String nodeLabel = fNodeModel.getNodeLabel();
			if (nodeLabel != null && !fNodeLabelText.getText().equals(nodeLabel)) {
				fNodeLabelText.setText(nodeLabel);
			} else if (fAttributeNameCombo.getText().equals("") && nodeLabel.equals("") &&
					fNodeLabelText.getText().equals("")) {
				fNodeModel.setNodeLabel(DEFAULT_NODE_LABEL);
				fNodeLabelText.setText(DEFAULT_NODE_LABEL);
				fNodeModel.updateDocument();
			}
			
			// the label is taken from the attribute when attributes are available
			if (fAttributeNameCombo.getItemCount() != 0) {
				fNodeLabelText.setEditable(false);
				fAttributeNameCombo.setEnabled(true);
			} else {
				fNodeLabelText.setEditable(true);
				fAttributeNameCombo.setEnabled(false);
			}

			String referenceName = fNodeModel.getReferenceName();
			if (referenceName != null && !fReferenceNameText.getText().equals(referenceName)) {
				fReferenceNameText.setText(referenceName);
				fReferenceNameText.setToolTipText(referenceName);
			}

			String openicon = fNodeModel.getOpenIcon();
			if (openicon != null && !fOpenIconPart.getText().equals(openicon)) {
				fOpenIconPart.setText("openIcon", openicon); 
			}

			String closeicon = fNodeModel.getCloseIcon();
			if (closeicon != null && !fCloseIconPart.getText().equals(closeicon)) {
				fCloseIconPart.setText("closeIcon", closeicon); 
			}

		} else {
			// Only these four text fields are emptied; the combo and the icon parts keep their
			// last text.
			fIdText.setText(""); //$NON-NLS-1$
			fClassNameText.setText(""); //$NON-NLS-1$
			fNodeLabelText.setText(""); //$NON-NLS-1$
			fReferenceNameText.setText(""); //$NON-NLS-1$
		}
		this.updating = false;
	}

	/**
	 * If there is no adapter or root, the tree is emptied. The top item is reused only when its
	 * data is the same root object; otherwise the tree is cleared and rebuilt. The root is always
	 * shown grayed.
	 */
	void updateModelTree(Node node) {
		ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(node);
		ODCTreeItem rootItem = adapter != null ? adapter.getRoot() : null;

		if (rootItem == null) {
			fModelTree.removeAll();
			return;
		}
		TreeItem[] items = fModelTree.getItems();
		TreeItem ti = null;
		if (items.length > 0) {
			if (items[0].getData() == rootItem) {
				ti = items[0];
				initTreeItem(ti, rootItem);
			} else {
				fModelTree.removeAll();
			}
		}
		if (ti == null) {
			ti = new TreeItem(fModelTree, 0);
			initTreeItem(ti, rootItem);
		}
		ti.setGrayed(true);
		updateModelTreeFragment(ti);
	}

	/**
	 * Walks the model children with i and the existing items with j together. An item holding the
	 * same object is refreshed and recursed into. A mismatching item is disposed and the same
	 * child is tried again. Once the items run out, new items are appended. Items left past j are
	 * disposed. Example: items [A, X, B] with children [A, B]: A matches, X is disposed, the list
	 * becomes [A, B], and B matches at j=1.
	 */
	void updateModelTreeFragment(TreeItem parent) {
		TreeItem[] items = parent.getItems();
		ODCTreeItem odcParent = (ODCTreeItem) parent.getData();
		List children = odcParent.getChildren();
		int j = 0;
		int i = 0;
		while (i < children.size()) {
			ODCTreeItem currentChild = (ODCTreeItem) children.get(i);
			if (j < items.length) {
				TreeItem currentItem = items[j];
				if (currentItem.getData() == currentChild) {
					initTreeItem(currentItem, currentChild);
					updateModelTreeFragment(currentItem);
					j++;
					i++;
				} else {
					// drop the stale item and retry the same child
					currentItem.dispose();
					items = parent.getItems();
					continue;
				}
			} else {
				TreeItem ti = new TreeItem(parent, 0);
				initTreeItem(ti, currentChild);
				i++;
			}
		}
		// This array is not refreshed after appends, so only items that existed earlier are
		// candidates for disposal.
		for (int l = items.length - 1; l >= j; l--) {
			items[l].dispose();
		}
	}

	/**
	 * Copies the label, with a localized fallback when it is null, along with the icon and checked
	 * state from the model item into the widget.
	 */
	private void initTreeItem(TreeItem ti, ODCTreeItem odcti) {
		ti.setData(odcti);
		String txt = odcti.getLabel();
		if (txt != null) {
			ti.setText(txt);
		} else {
			ti.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Unknown_node_4")); //$NON-NLS-1$
		}
		ti.setImage(odcti.getIcon());
		ti.setChecked(odcti.isChecked());
	}

	/**
	 * Check toggles are told apart from plain selection by the detail bit; plain selection opens
	 * only items with a non-empty class name.
	 */
	void selectionChanged(SelectionEvent e) {
		if (!(e.item instanceof TreeItem))
			return;

		TreeItem item = (TreeItem) e.item;
		ODCTreeItem odcItem = (ODCTreeItem) item.getData();
		
		if ((e.detail & SWT.CHECK) != 0) {
			ODCTreeNodeAttr nodeAttr = null;
			if (item.getChecked()) {
				nodeAttr = checkItem(odcItem);
			} else {
				// the root item cannot be unchecked
				if (odcItem.getParent() == null) {
					item.setChecked(true);
					return;
				}
				uncheckItem(odcItem);
				nodeAttr = null;
			}
			// After either toggle, the document is updated before the node attribute model is
			// looked up again, so the lookup sees the new state.
			fModel.updateDocument();
			
			nodeAttr = 
				ODCTreeAdapter.getAdapterFor(fModel.getNode())
					.getNodeAttrModel(fModel, odcItem);
			
			// The toggled item becomes the tree selection, so it matches the node shown in the
			// fields.
			fModelTree.setSelection(new TreeItem[]{item});
			updateNodePage(nodeAttr);
			
		} else {
			String className = odcItem.getClassName();
			if (className == null || className.length() <= 0)
				return;
			ODCTreeNodeAttr nodeAttr =
				ODCTreeAdapter.getAdapterFor(fModel.getNode())
					.getNodeAttrModel(fModel, odcItem);
			updateNodePage(nodeAttr);
		}
	}

	/**
	 * Marks an unchecked item checked, then recurses up through its ancestors, refreshing each
	 * parent's reference name. An item already checked stops the upward walk. Returns the
	 * adapter's existing node attribute model, or creates and adds a new one.
	 */
	private ODCTreeNodeAttr checkItem(ODCTreeItem odcItem) {
		if (odcItem == null)
			return null;

		ODCTreeNodeAttr nodeAttr = null;
		if (!odcItem.isChecked()) {
			odcItem.setChecked(true);

			ODCTreeItem odcParent = odcItem.getParent();
			if (odcParent != null) {
				ODCTreeNodeAttr parent = checkItem(odcParent);
				parent.setReferenceName(odcParent.getReferenceName());
			}
		}
		nodeAttr = ODCTreeAdapter.getAdapterFor(
				fModel.getNode()).getNodeAttrModel(fModel,
				odcItem);
		if (nodeAttr == null)
			nodeAttr = createNodeAttr(odcItem);
		return nodeAttr;
	}

	/**
	 * Unchecks checked descendants depth-first before the item itself, then refreshes the parent's
	 * reference name. Finally it removes the item's node attribute model unless another checked
	 * item shares its class name.
	 */
	private void uncheckItem(ODCTreeItem odcItem) {

		// uncheck the children
		List children = odcItem.getChildren();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				ODCTreeItem childOdcItem = (ODCTreeItem) children.get(i);
				if (childOdcItem.isChecked())
					uncheckItem(childOdcItem);
			}
		}
		odcItem.setChecked(false);

		// refresh the reference name of the parent
		ODCTreeItem odcParent = odcItem.getParent();
		if (odcParent != null) {
			ODCTreeNodeAttr nodeAttr = ODCTreeAdapter.getAdapterFor(
					fModel.getNode()).getNodeAttrModel(fModel, odcParent);
			if( nodeAttr != null )
				nodeAttr.setReferenceName(odcParent.getReferenceName());
		}
		
		// remove the unused nodeAttr
		removeIfNoReferer(ODCTreeAdapter.getAdapterFor(fModel.getNode())
				.getNodeAttrModel(fModel, odcItem)
				, odcItem);
	}

	// create the ODCTreeNodeAttr with the first single attribute as its attribute name
	private ODCTreeNodeAttr createNodeAttr(ODCTreeItem odcItem) {
		// The new model is added to the control before its class and attribute names are set.
		ODCTreeNodeAttr nodeAttr = new ODCTreeNodeAttr();
		fModel.addChild(nodeAttr);
		nodeAttr.setClassName(odcItem.getClassName());

		// Stays empty when the data node has no single-attribute child.
		String attributeName = "";
		List children = odcItem.getPDNode().getChildren();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode aNode = (IPageDataNode) children.get(i);
				if (ODCPDUtil.isSingleAttribute(aNode)) {
					attributeName = ODCPDUtil.getNodeName(aNode);
					break;
				}
			}
		}
		nodeAttr.setAttributeName(attributeName);

		return nodeAttr;
	}

	// remove the given ODCTreeNodeAttr if its item is not referenced by others
	private void removeIfNoReferer(ODCTreeNodeAttr nodeAttr,
			ODCTreeItem odcItem) {

		// The search starts at the top item and skips the unchecked item's own branch; the model
		// is removed by identity, and only its first occurrence.
		TreeItem[] items = fModelTree.getItems();
		String className = odcItem.getClassName();
		TreeItem ti = searchEqualItem(items[0], className, odcItem);
		// return immediately if somebody references it
		if (ti != null)
			return;

		// it is not referenced by anyone --> remove the nodeAttr from the model
		int noChildren = fModel.getNumberOfChildren();
		for (int idx = 0; idx < noChildren; idx++) {
			if (fModel.getChild(idx) == nodeAttr) {
				fModel.removeChild(idx);
				return;
			}
		}
	}

	/**
	 * Depth-first search from ti through checked descendants that returns the first item whose
	 * class name equals classname. Reaching odcItem returns null for that branch, so odcItem and
	 * its subtree are skipped. Example: root, then checked child A with class C, then checked
	 * child B with class C; searching for C with odcItem A skips A and returns B.
	 */
	public static TreeItem searchEqualItem(TreeItem ti, String classname,
			ODCTreeItem odcItem) {
		ODCTreeItem t = (ODCTreeItem) ti.getData();
		if (t == odcItem) {
			return null;
		}
		if (classname.equals(t.getClassName())) {
			return ti;
		}
		TreeItem[] children = ti.getItems();
		for (int i = 0; i < children.length; i++) {
			if (children[i].getChecked()) {
				TreeItem search = searchEqualItem(children[i], classname,
						odcItem);
				if (search != null)
					return search;
			}
		}
		return null;
	}

	/**
	 * Fills the combo with the names of the single-attribute children of the first checked item
	 * whose class matches the node model. When no item matches, the method returns before
	 * clearing, so the previous entries remain.
	 */
	private void updateAttrNameCombo() {
		if( fNodeModel == null || fModelTree == null )
			return;
		String className = fNodeModel.getClassName();
		if (className == null || className.equals(""))
			return;

		TreeItem[] items = fModelTree.getItems();
		Widget ti = searchEqualItem(items[0], className, null);

		if (ti == null)
			return;
		ODCTreeItem odcItem = (ODCTreeItem) ti.getData();
		IPageDataNode pdNode = odcItem.getPDNode();
		
		fAttributeNameCombo.removeAll();
		
		List children = pdNode.getChildren();
		if( children != null ) {
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode aNode = (IPageDataNode) children.get(i);
				if (ODCPDUtil.isSingleAttribute(aNode))
					fAttributeNameCombo.add(ODCPDUtil.getNodeName(aNode));
			}
		}
	}
}
