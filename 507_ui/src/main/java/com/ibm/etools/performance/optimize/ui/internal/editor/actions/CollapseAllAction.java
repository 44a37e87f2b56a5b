/*
 * A push-button action that collapses every expanded node of one target: a tree viewer, a section
 * viewer or the results page. Each constructor stores its own target, sets the other two fields to
 * null and then calls init for the shared label and icons; run acts on whichever field is
 * non-null.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;
import com.ibm.etools.performance.optimize.ui.internal.widgets.SectionViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to collapse all of the elements within either a tree viewer,
 * a section viewer or the results editor page
 */
public class CollapseAllAction extends Action {

	private final TreeViewer treeViewer;
	private final SectionViewer sectionViewer;
	private final OptimizeResultsEditorPage resultsEditor;

	/**
	 * The assert only fires when assertions are enabled; otherwise a null editor is stored and run
	 * simply does nothing.
	 */
	public CollapseAllAction(OptimizeResultsEditorPage editor) {
		assert(editor!=null);
		resultsEditor=editor;
		treeViewer = null;
		sectionViewer = null;
		init();
	}

	public CollapseAllAction(TreeViewer v) {
		assert(v!=null);
		treeViewer = v;
		sectionViewer = null;
		resultsEditor=null;
		init();
	}

	public CollapseAllAction(SectionViewer v) {
		assert(v!=null);
		sectionViewer = v;
		resultsEditor=null;
		treeViewer = null;
		init();
	}

	/**
	 * Shared by all three constructors, so the action shows the same text, tool tip and enabled
	 * and disabled icons whatever its target.
	 */
	private final void init() {
		setToolTipText(Messages.CollapseAll);
		setText(Messages.CollapseAll);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(
						ISharedImages.IMG_ELCL_COLLAPSEALL));
		setDisabledImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_ELCL_COLLAPSEALL_DISABLED));

	}

	public int getStyle() {
		return Action.AS_PUSH_BUTTON;
	}

	public void run() {
		if (treeViewer != null) {
			// Redraw is switched off while the nodes collapse so the control repaints once at the
			// end, and the finally block switches it back on even if collapseAll throws.
			try {
				treeViewer.getControl().setRedraw(false);
				treeViewer.collapseAll();
			} finally {
				treeViewer.getControl().setRedraw(true);
			}
		}
		if (sectionViewer!= null) {
			try {
				sectionViewer.getControl().setRedraw(false);
				sectionViewer.collapseAll();
			} finally {
				sectionViewer.getControl().setRedraw(true);
			}
		}
		
		if(resultsEditor!=null){
			resultsEditor.collapseAll();
		}
	}
}
