package com.ibm.etools.rdbedit.editors.utilities;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * The generic ContentOutlinePage. The outline viewer is created together
 * with the page's control.
 */

public abstract class RDBEditorContentOutlinePage extends ContentOutlinePage {

	/**
	 * The viewer builds its tree as soon as it is constructed, with every level expanded, so
	 * buildTree runs during createControl.
	 */
	public static class RDBEditorOutlineViewer extends TreeViewer {

		final RDBEditorContentOutlinePage outlinePage;

		public RDBEditorOutlineViewer(RDBEditorContentOutlinePage page, Tree tree) {
			super(tree);
			this.outlinePage = page;
			setAutoExpandLevel(TreeViewer.ALL_LEVELS);
			outlinePage.buildTree(this);
		}
	}

	private RDBEditorOutlineViewer fOutlineViewer;

	public RDBEditorContentOutlinePage() {
		super();
	}

	/**
	 * method for building the tree
	 *  
	 */
	public abstract void buildTree(RDBEditorOutlineViewer outlineViewer);

	/**
	 * disposes of the viewer and contents.
	 * 
	 * @see Page#dispose()
	 */
	public void dispose() {
		super.dispose();
		fOutlineViewer = null;
	}

	/**
	 * returns the control associated to this contentOutlinePage
	 * 
	 * @see IPage#getControl()
	 */
	public Control getControl() {
		// Returns null before createControl runs and after dispose.
		if (fOutlineViewer == null) {
			return null;
		}

		return fOutlineViewer.getControl();
	}

	/**
	 * override and create the outline viewer tree is first created
	 * 
	 * @see IPageBookViewPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Tree tree = new Tree(parent, SWT.MULTI);
		fOutlineViewer = new RDBEditorOutlineViewer(this, tree);
	}

	/**
	 * used to update the outline viewer by expanding all of its items.
	 */
	public void update() {

		if (fOutlineViewer != null) {
			Control control = fOutlineViewer.getControl();
			if (control != null && !control.isDisposed()) {
				// Redraw is turned off during expandAll so the tree repaints once, not once per
				// item.
				control.setRedraw(false);
				fOutlineViewer.expandAll();
				control.setRedraw(true);
			}
		}
	}

	/**
	 * method to be overriden by the implementor this method is used when an
	 * item in the tree is selected
	 */
	public abstract void selectionChanged(Object selectedObject);

	/**
	 * calls selectionChanged( element ) with the first element given a
	 * SelectionChangedEvent if the selection is a non-empty structured selection.
	 * 
	 * @see ISelectionChangedListener#selectionChanged
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection sel = event.getSelection();
		if (!sel.isEmpty() && sel instanceof IStructuredSelection)
			selectionChanged(((IStructuredSelection) sel).getFirstElement());
	}

	/**
	 * sets the viewer with specified selection
	 */
	public void setSelected(Object obj) {
		// Throws before createControl runs or after dispose. Every level is expanded so the
		// selected object can be revealed.
		fOutlineViewer.expandAll();
		fOutlineViewer.setSelection(new StructuredSelection(new Object[] { obj }), true);
	}

	/**
	 * @return the Viewer for this contentOutlinePage
	 */
	public RDBEditorOutlineViewer getOutlinePageViewer() {
		return fOutlineViewer;
	}

	/**
	 * this method is overriden from org.eclipse.ui.part.Page
	 */
	public void setFocus() {
		fOutlineViewer.getControl().setFocus();
	}
}
