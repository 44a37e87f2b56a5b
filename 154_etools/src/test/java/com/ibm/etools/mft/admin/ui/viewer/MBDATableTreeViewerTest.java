/*
 * Builds a real SWT shell and viewer, feeds the viewer a two-level tree from an inline content
 * provider, and counts the table's rows before and after expanding.
 */
package com.ibm.etools.mft.admin.ui.viewer;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

/** The table tree viewer of the topics editor (user access lists) shows its input as a tree. */
public class MBDATableTreeViewerTest {

	@Test
	public void showsChildrenWhenExpanded() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			MBDATableTreeViewer viewer = new MBDATableTreeViewer(shell);
			new TableColumn(viewer.getTableTree().getTable(), 0);
			viewer.setContentProvider(new ITreeContentProvider() {
				public Object[] getElements(Object input) {
					return new Object[] { "users", "groups" };
				}

				public Object[] getChildren(Object parent) {
					// Only "users" has children, so hasChildren is true for it alone.
					return "users".equals(parent) ? new Object[] { "alice", "bob" } : new Object[0];
				}

				public Object getParent(Object element) {
					return null;
				}

				public boolean hasChildren(Object element) {
					return getChildren(element).length > 0;
				}

				public void dispose() {
				}

				public void inputChanged(Viewer v, Object oldInput, Object newInput) {
				}
			});
			viewer.setLabelProvider(new LabelProvider());
			viewer.setInput("acl");
			// Before expansion both the tree and its table hold just the two roots.
			assertEquals(2, viewer.getTableTree().getItemCount());
			assertEquals(2, viewer.getTableTree().getTable().getItemCount());
			viewer.expandAll();
			// Expanding adds "alice" and "bob" under "users": 2 roots plus 2 children make 4 rows,
			// and "groups" adds none.
			assertEquals(4, viewer.getTableTree().getTable().getItemCount());
			// If getElementAt(0) is null, null is compared with "alice" and the test fails;
			// otherwise the first root's first child must carry "alice".
			assertEquals("alice", viewer.getElementAt(0) == null ? null : viewer.getTableTree().getItems()[0].getItems()[0].getData());
		} finally {
			// Disposing the shell in finally frees the widgets even when an assertion fails.
			shell.dispose();
		}
	}
}
