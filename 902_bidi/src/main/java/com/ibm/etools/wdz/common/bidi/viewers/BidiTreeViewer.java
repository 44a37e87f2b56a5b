/*
 * Adds cell editing to the JFace tree viewer by passing editor setup, activation and cancellation
 * to a BidiTreeEditorImpl built in the constructor. A mouse press on the tree is forwarded to that
 * helper. A Tab, previous-tab or Return traversal is also forwarded, and the helper opens a cell
 * editor. The viewer also keeps an active column number and finds the tree item for an element or
 * the first selected item.
 */
package com.ibm.etools.wdz.common.bidi.viewers;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A Bidi Tree-control based implementation of a Viewer
 * that supports cell editing.
 */

public class BidiTreeViewer extends TreeViewer {

	/**
	 * Created once in the constructor and used by every delegating method. The listeners read this
	 * field only when an event fires, so it can still be unset when they are registered.
	 */
	private BidiTreeEditorImpl treeViewerImpl;
	/**
	 * Starts at 1 in the constructor; in this class only the getter and setter touch it.
	 */
	private int activeColumn;
	
	public BidiTreeViewer(Composite parent) {
		this(parent, SWT.MULTI | SWT.H_SCROLL |
			SWT.V_SCROLL | SWT.BORDER);
	}
	
	public BidiTreeViewer(Composite parent, int style) {
		this(new Tree(parent,style));
	}
	public BidiTreeViewer(Tree tree) {
		super(tree);
		hookControl(tree);
		this.activeColumn = 1;
		// Runs after super(tree) because the helper is given this viewer, which must already be
		// constructed.
		this.initTreeViewerImpl();
	}
	
/**
 * Finds an item in the tree viewer
 * 
 * @param element the element to find
 * @return the tree item that matches the element
 */
	public TreeItem findTreeItem(Object element) {
		// A null element returns null without a search; otherwise the Widget found by findItem is
		// cast to TreeItem.
		return element != null ? (TreeItem)findItem(element) : null;
	}
	
	public int getActiveColumn() {
		return this.activeColumn;
	}
	
	public void setActiveColumn(int activeColumn) {
		this.activeColumn = activeColumn;
	}
	
	public TreeItem findSelectedItem() {
		// Reads the selected items straight from the tree widget; an empty or null selection
		// yields null instead of an index error.
		Item[] selections = this.getSelection(this.getTree());
		if (selections == null || selections.length == 0)
			return null;
		// With SWT.MULTI several items may be selected; only the first is returned.
		return (TreeItem)this.getSelection(this.getTree())[0];
	}
	
	public void cancelEditing() {
		this.treeViewerImpl.cancelEditing();
	}

	public void editElement(Object element, int column) {
		this.treeViewerImpl.editElement(element, column);
	}
	
	public CellEditor[] getCellEditors() {
		return this.treeViewerImpl.getCellEditors();
	}

	public ICellModifier getCellModifier() {
		return this.treeViewerImpl.getCellModifier();
	}

	public Object[] getColumnProperties() {
		return this.treeViewerImpl.getColumnProperties();
	}
	
	protected void hookControl(Control control) {
		super.hookControl(control);
		Tree treeControl = (Tree)control;
		
		treeControl.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				treeViewerImpl.handleMouseDown(e);
			}
		});
		
		treeControl.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// These three traversals are consumed with doit set to false, so focus stays in
				// the tree and the helper opens a cell editor instead; other traversals proceed
				// normally.
				if (e.detail == SWT.TRAVERSE_TAB_NEXT || 
					e.detail == SWT.TRAVERSE_TAB_PREVIOUS || 
					e.detail == SWT.TRAVERSE_RETURN) {
		        	e.doit = false;
		        	treeViewerImpl.activateCellEditor(e);
		        }
			}
		});
	}
	private void initTreeViewerImpl() {
		this.treeViewerImpl = new BidiTreeEditorImpl(this);
	}
	public boolean isCellEditorActive() {
		return this.treeViewerImpl.isCellEditorActive();
	}
	
	public void setCellEditors(CellEditor[] cellEditors) {
		this.treeViewerImpl.setCellEditors(cellEditors);
	}
	
	public void setCellModifier(ICellModifier modifier) {
		this.treeViewerImpl.setCellModifier(modifier);
	}
	
	public void setColumnProperties(String[] columnNames) {
		this.treeViewerImpl.setColumnProperties(columnNames);
	}
}
