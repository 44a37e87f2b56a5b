/*
 * Shows a tree outline whose contents a subclass supplies. createControl makes a multi-select SWT
 * tree and wraps it in the nested viewer. That viewer's constructor sets unlimited auto-expansion
 * and at once calls the page's abstract buildTree, so subclasses fill the tree while the viewer is
 * being built. Tree selection events are cut down to their first element and passed to the
 * abstract single-object selectionChanged. setSelected works the other way: it expands the tree
 * and reveals one object.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public abstract class RLEditorContentOutlinePage extends ContentOutlinePage {

    public static class RLEditorOutlineViewer extends TreeViewer {
        private final RLEditorContentOutlinePage page;

        public RLEditorOutlineViewer(RLEditorContentOutlinePage aPage, Tree tree) {
            super(tree);
            this.page = aPage;
            // -1 is AbstractTreeViewer.ALL_LEVELS, so every level opens. buildTree runs before
            // createControl stores this viewer in fOutlineViewer, so buildTree must use its
            // argument; getOutlinePageViewer still returns null during that call.
            setAutoExpandLevel(-1);
            page.buildTree(this);
        }
    }

    private RLEditorOutlineViewer fOutlineViewer;

    public abstract void buildTree(RLEditorOutlineViewer outlineViewer);

    /**
     * Disposes of this outline page.
     */
    public void dispose() {
        super.dispose();
    }

    /**
     * Returns null until createControl has run, so callers must allow for a page that has no
     * widget yet.
     */
    public Control getControl() {
        if (fOutlineViewer == null)
            return null;
        return fOutlineViewer.getControl();
    }

    public void createControl(Composite parent) {
        Tree tree = new Tree(parent, SWT.MULTI);
        fOutlineViewer = new RLEditorOutlineViewer(this, tree);
    }

    public void update() {
        if (fOutlineViewer != null) {
            Control control = fOutlineViewer.getControl();
            if (control != null && !control.isDisposed()) {
                // Redraw stays off while the whole tree expands, so the tree is repainted once at
                // the end and not once for each node.
                control.setRedraw(false);
                fOutlineViewer.expandAll();
                control.setRedraw(true);
            }
        }
    }

    public abstract void selectionChanged(Object element);

    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        // Empty selections and non-structured selections are ignored. From a multi-selection only
        // the first element is passed on.
        if (!selection.isEmpty()) {
            if (selection instanceof IStructuredSelection) {
                selectionChanged(((IStructuredSelection) selection).getFirstElement());
            }
        }
    }

    /**
     * Assumes createControl has already run. Expanding everything first lets the object be
     * revealed even when it is nested deep in the tree.
     */
    public void setSelected(Object object) {
        fOutlineViewer.expandAll();
        fOutlineViewer.setSelection(new StructuredSelection(new Object[] { object }), true);
    }

    public RLEditorOutlineViewer getOutlinePageViewer() {
        return fOutlineViewer;
    }
}
