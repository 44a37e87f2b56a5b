package com.ibm.etools.unix.shdt.basheditor.editors.outline;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.parser.BashFunctionNode;
import com.ibm.etools.unix.shdt.parser.BashNode;
import com.ibm.etools.unix.shdt.parser.BashNodePath;
import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.TokenArray;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * The page in the outline view.
 */
public class ContentOutline extends ContentOutlinePage {

	private BashEditor bashEditor;

	private Object editorInput;
	
	private OutlineContentProvider cp;

	/**
	 * @param shellEditor the editor whose content is outlined
	 */
	public ContentOutline(BashEditor shellEditor) {
		this.bashEditor = shellEditor;
	}

	public BashParser getParser() {
		if (cp != null)
			return cp.getParser();
		return null;
	}

	public void setInput(IEditorInput input) {
		editorInput = input;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer viewer = getTreeViewer();
		// The provider must exist before the viewer gets input, since getParser and
		// updateTreePaths read the parser it builds during parsing.
		cp = new OutlineContentProvider(bashEditor);
		viewer.setContentProvider(cp);
		viewer.setLabelProvider(new OutlineLabelProvider(cp));
		viewer.addSelectionChangedListener(this);
		// Input set before the control existed is applied here; setInput(Object) called earlier
		// cannot reach a viewer that is not yet created.
		if (editorInput != null)
			viewer.setInput(editorInput);
	}

	/*
	 * @see ISelectionChangedListener#selectionChanged
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		super.selectionChanged(event);

		ISelection selection = event.getSelection();
		if (selection.isEmpty()) {
			bashEditor.resetHighlightRange();
		} else {
			BashNode node = (BashNode) ((IStructuredSelection) selection).getFirstElement();
			// Offsets come from the parser's current token array, so a selection from a tree built
			// by an older parse can point at stale positions.
			int start = node.streamStartOffset(cp.getParser().getLexer().tokens());
			// Only one character is highlighted; the goal is to move the editor to the node's
			// start, not to mark its full extent.
			int length = 1;
			try {
				bashEditor.setHighlightRange(start, length, true);
			} catch (IllegalArgumentException x) {
				bashEditor.resetHighlightRange();
			}
		}
	}

	public void setInput(Object the_input) {
		editorInput = the_input;
		update();
	}

	/**
	 * Refresh the outline view.
	 */
	// Try to maintain expanded items when changing the input for the
	// outline view so that the visual result appears better.
	// refresh the outline on changes.
	// This should probably be enhanced to keep elements selected too.
	public void update() {
		TreeViewer viewer = this.getTreeViewer();

		if (viewer != null) {
			Control control = viewer.getControl();
			if (control != null && !control.isDisposed()) {
				// Redraw stays off while input is replaced and paths re-expanded, so the tree does
				// not flash collapsed between the two steps.
				control.setRedraw(false);
				// Expanded paths must be captured before setInput, because setting input rebuilds
				// the tree and collapses it.
				TreePath[] oldPath = viewer.getExpandedTreePaths();
				viewer.setInput(editorInput);
				updateTreePaths(viewer, oldPath);
				control.setRedraw(true);
			}
		}
	}
	
	/**
	 * Find out what paths can still be re-expanded within the new
	 * tree paths and re-expand them
	 */
	private void updateTreePaths(TreeViewer viewer, TreePath[] oldPath) {
		// create new tree paths, checking the bash path
		// still exists in the new bash node tree
		ArrayList<TreePath> at = new ArrayList<TreePath>();
		BashParser bsp = cp.getParser();
		for (int i = 0; i < oldPath.length; ++i) {
			BashNodePath bnp = createBashNodePath(oldPath[i]);
			// A path is kept only if the new root still holds a matching node chain; paths that no
			// longer match are dropped, not partly expanded.
			BashNodePath path = bsp.rootNode().checkPath(bnp, 0);
			if (path != null) {
				// The new TreePath is built from the old path's nodes, so re-expansion depends on
				// the viewer matching them against the newly parsed nodes.
				Object[] objPath = new Object[bnp.getPathLength()];
				Iterator<BashNode> bni = bnp.getIterator();
				int p = 0;
				while (bni.hasNext()) {
					objPath[p] = bni.next();
					++p;
				}
				at.add(new TreePath(objPath));
			}
		}
		TreePath[] treePaths = new TreePath[at.size()];
		at.toArray(treePaths);
		viewer.setExpandedTreePaths(treePaths);
	}

	/**
	 * Create a BashNodePath from the TreePath if possible
	 */
	private BashNodePath createBashNodePath(TreePath treePath) {
		int nodes = treePath.getSegmentCount();
		BashNode[] bn = new BashNode[nodes];
		for (int i = 0; i < nodes; ++i) {
			Object segment = treePath.getSegment(i);
			// One segment that is not a BashNode makes the whole path empty rather than truncated.
			if (!(segment instanceof BashNode))
				return BashNodePath.EMPTY_PATH;
			bn[i] = (BashNode)segment;
		}
		return new BashNodePath(bn);
	}

	/* (non-Javadoc)
	 * See if we can match the id with a method name.
	 */
	public void positionOnID(String id) {
		// Null or empty ids are ignored, as are inputs other than FileEditorInput, since only file
		// input is parsed here.
		if (id == null || id.equals(""))
			return;

		if (!(editorInput instanceof FileEditorInput))
			return;

		// The editor is parsed again here, so the offsets match its current text and not the
		// outline's last parse.
		BashParser parser = bashEditor.parse();
		BashNode fnNode[] = parser.getChildren();

		// Only top-level function nodes are searched; nested functions are never matched.
		for (BashNode node : fnNode) {
			if (node instanceof BashFunctionNode) {
				BashFunctionNode bfn = (BashFunctionNode) node;
				String fnName = bfn.name();
				if (fnName.equals(id)) {
					StyledText st = (StyledText) bashEditor.getAdapter(Control.class);
					TokenArray ta = parser.getLexer().tokens();
					st.setCaretOffset(bfn.streamStartOffset(ta));
					bashEditor.selectAndReveal(bfn.streamStartOffset(ta),
							id.length());
					return;
				}
			}
		}
	}
}
