/*
 * GEF tree viewer for the outline. It shares the editor's edit domain and keeps a sort flag that
 * is reapplied by deep-refreshing the children of the composition's tree edit part. A mouse
 * listener attached to the tree toggles an item's expansion on double-click.
 */
package com.ibm.etools.fcb.outline;

import com.ibm.etools.fcb.outline.editparts.FCBCompositionTreeEditPart;
import com.ibm.etools.fcb.outline.editparts.FCBVisibleTreeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class FCBTreeViewer extends TreeViewer {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	 
	private FCBGraphicalEditorPart editor;
	
	private ClickListener clickListener;
	/**
	 * Kept across setContents calls, so each new set of contents is refreshed with the current
	 * setting.
	 */
	private boolean sorted;

	public FCBTreeViewer(FCBGraphicalEditorPart editor) {
		super();
		this.editor = editor;
		// Sharing the editor's edit domain sends the outline's commands through the same command
		// stack as the diagram.
		setEditDomain(editor.getEditDomain());
	}
	
	private ClickListener getClickListener() {
		// A single instance, created lazily, so that hookControl and unhookControl add and remove
		// the same listener.
		if (clickListener == null) clickListener = new ClickListener();
		return clickListener;
	}
	
	/**
	 * Hook a mouse listener to the tree that toggles expansion on double-click.
	 */
	protected void hookControl() {
		super.hookControl();
		((Tree) getControl()).addMouseListener(getClickListener());
	}

	/**
	 * Removes the listener added by <tt>hookControl</tt>.
	 */
	protected void unhookControl() {
		((Tree) getControl()).removeMouseListener(getClickListener());
		super.unhookControl();
	}

	public void setContents(EditPart editpart) {
		super.setContents(editpart);
		if (editpart != null) {
			// Reapplying the current flag refreshes the new contents; the visible root is then
			// expanded one level.
			setSorted(sorted);
			expand(getVisibleRoot());
		}
	}
	
	protected void expand(AbstractTreeEditPart abstracttreeeditpart) {
		// Only a TreeItem can be expanded; the top edit part's widget is the Tree itself.
		if (abstracttreeeditpart.getWidget() instanceof TreeItem)
			((TreeItem) abstracttreeeditpart.getWidget()).setExpanded(true);
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
		
		FCBVisibleTreeEditPart root = getVisibleRoot();
		if (root != null) {
			((Tree) getControl()).setRedraw(false);
			ISelection lastSelection = getSelection();
			root.deepRefreshChildren();
			setSelection(lastSelection);
			((Tree) getControl()).setRedraw(true);
		}
	}
	
	public boolean isSorted() {
		return sorted;
	}
	
	protected FCBVisibleTreeEditPart getVisibleRoot() {
		// Null until contents for the editor's composition model exist; in that case setSorted
		// only stores the flag.
		return (FCBCompositionTreeEditPart) getEditPartRegistry().get(editor.getCompositionModel());
	}
	
	private class ClickListener implements MouseListener {
		ClickListener() {
		}

		public void mouseDoubleClick(MouseEvent mouseEvent) {
			// Only the left button, button 1, toggles expansion.
			if (mouseEvent.button != 1) return;
			AbstractTreeEditPart editPart = (AbstractTreeEditPart) findObjectAt(new Point(mouseEvent.x, mouseEvent.y));
			if (editPart.getWidget() instanceof TreeItem) {
				TreeItem treeItem = (TreeItem) editPart.getWidget();
				treeItem.setExpanded(!treeItem.getExpanded());
			}
		}
		
		public void mouseDown(MouseEvent mouseEvent) {}
		public void mouseUp(MouseEvent mouseEvent) {}
	}
}
