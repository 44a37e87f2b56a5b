/*
 * Shows a ScreenDialog as a tree in an outline page and keeps the tree's selection and labels in
 * step with model objects. DialogTreeObjectWrapper wraps the dialog into DataTreeObject nodes and
 * is given treeMap, which is then used to turn a model object into its tree node for selection and
 * refresh. DialogTreeItemProvider serves as both content and label provider, and its property
 * changes come back through propertyChange to refresh the source's node. setDialog shows nothing
 * until createControl has created the tree viewer.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.Hashtable;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * SimpleDialogOutlinePage displays a dialog's outline within a view. It relies on a
 * content provider that knows how to work with the dialog model to provide
 * the outline.
 */
public class SimpleDialogOutlinePage extends ContentOutlinePage implements IPropertyChangeListener {
	
	public static final String copyright ="Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	
	private SimpleDialogOutlinePage outline = this;
		
	// dialog for which this outline is showing a tree
	private ScreenDialog dialog;
	
	private DialogTreeObjectWrapper objectWrapper;
	private DialogTreeItemProvider provider;
	
	private Hashtable treeMap = new Hashtable();
	
	/**
	 * Creates an outline page.
	 */
	public SimpleDialogOutlinePage() {
		super();
		objectWrapper = new DialogTreeObjectWrapper(treeMap);
		provider = new DialogTreeItemProvider();
		provider.addPropertyChangeListener(this);
	}
	
	public ScreenDialog getDialog() { return dialog; }
	
	/**
	 * Accepts a TerminalDialog, whose inner dialog is used, or a ScreenDialog; any other object
	 * leaves the current dialog as it was. The tree is rebuilt only once a viewer exists, and the
	 * given element is selected if treeMap maps it, otherwise the whole tree is expanded.
	 */
	public void setDialog(Object o, Object element) {
		if (o instanceof TerminalDialog)
			dialog = ((TerminalDialog) o).getDialog();
		else if (o instanceof ScreenDialog)
			dialog = (ScreenDialog) o;
		if (getTreeViewer() != null && dialog != null) {
			// Cleared before wrapping so lookups cannot return nodes from an earlier dialog's
			// tree.
			treeMap.clear();
			DataTreeObject input = objectWrapper.wrapObject(dialog, null);
			getTreeViewer().setInput(input);
			if (element != null) {
				Object next = treeMap.get(element);
				if (next != null) {
					setSelection(new StructuredSelection(next));
				} else {
					getTreeViewer().expandAll();
				}
			} else {
				getTreeViewer().expandAll();
			}
		}
	}
            
	public void setDialog(Object o) { setDialog(o, null); }
		
	/**
	 * Creates the control and displays the dialog.
	 * 
	 * @see org.eclipse.ui.part.IPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer viewer = getTreeViewer();
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);
		getSite().setSelectionProvider(viewer);
	}
	
	public void dispose() {
	}
	
	/*
	 * (non-Javadoc) Method declared on ContentOutlinePage
	 */
	public void setSelection(ISelection selection) {
		// Model objects are turned into their tree nodes through treeMap; an element with no
		// mapping leaves the selection as it was passed.
		if (selection instanceof StructuredSelection) {
			Object sel = ((StructuredSelection) selection).getFirstElement();
			if (!(sel instanceof DataTreeObject)) {
				sel = treeMap.get(sel);
				if (sel != null)
					selection = new StructuredSelection(sel);
			}
			getTreeViewer().expandToLevel(sel, TreeViewer.ALL_LEVELS);
		}
		getTreeViewer().setSelection(selection, true);
	}

	public void refresh(Object o) {
		if (!(o instanceof DataTreeObject)) {
			o = treeMap.get(o);
		}
		if (o == null)
			return;
		// Updates only this node's label, not its children or the tree structure; objects with no
		// node are ignored.
		getTreeViewer().update(o, null);
	}
	
	/**
	 * Listeners register on the provider, so they receive the same events this page reacts to in
	 * propertyChange.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		provider.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		provider.removePropertyChangeListener(l);
	}

	public void propertyChange(PropertyChangeEvent pce) {
		refresh(pce.getSource());
	}

}
