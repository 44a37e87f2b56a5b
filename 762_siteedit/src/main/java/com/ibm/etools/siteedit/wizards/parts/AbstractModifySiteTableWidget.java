/*
 * Lays out a label over a tree viewer of the site pages the wizard will add, and forwards the
 * viewer's selection changes to the subclass through setCurrentSelection. createControls must run
 * before setInput, updateTree or getSelection, because they use the tree and element widget it
 * creates.
 */
package com.ibm.etools.siteedit.wizards.parts;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public abstract class AbstractModifySiteTableWidget {
	private final int SIZING_TREE_WIDTH = 100;
	private final int SIZING_TREE_HEIGHT = 200;

	private Label labelTable;
	private Tree treeWid;
	private ElementTreeWidget elementTree;
	protected String treeName;
	
	public AbstractModifySiteTableWidget() {
	}
	
	public void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		GridData gdComposite = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gdComposite);
		
		labelTable = new Label(composite,SWT.NULL);
		labelTable.setText(ResourceHandler._UI_WIZARDS_Pages_to_add_to__Web_Site_1); 	
	
		// An anonymous override routes each tree selection change to the abstract hook.
		elementTree = new ElementTreeWidget(new ModifyContentProvider(), new ModifyLabelProvider()){
			protected void fireSelectionChanged(Object selectionObj){
				setCurrentSelection(selectionObj);
			}
		};
		TreeViewer viewer = elementTree.createTreeViewer(composite);
		treeWid = viewer.getTree();
		GridData gdTree = new GridData(GridData.FILL_BOTH);
		// Preferred size of 100 by 200 pixels; FILL_BOTH lets the tree grow beyond it.
		gdTree.widthHint= SIZING_TREE_WIDTH;
		gdTree.heightHint= SIZING_TREE_HEIGHT;
		treeWid.setLayoutData(gdTree);
	}

	public void setName(String name) { treeName = name; }


	public TreeItem[] getSelection () {
		return treeWid.getSelection();
	}
		
	///// Data-related functions
	public void setInput(Object obj) {
		// Initialize Model Tree
		elementTree.setInput(obj);
		// Focus moves to the tree only when loading the input left nothing selected.
		TreeItem[] selections = treeWid.getSelection();
		if (selections.length== 0) treeWid.setFocus();
	}
	
	public void updateTree() {
		elementTree.updateTree();
		// Focus returns to the tree after each refresh.
		treeWid.setFocus();
	}
	
	abstract protected void setCurrentSelection(Object selectionObj); 
}
