package com.ibm.etools.wdt.server.ui.internal.security.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.events.ContentChangedEvent;
import com.ibm.etools.wdt.server.core.security.operations.CommonOperations;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;
import com.ibm.etools.wdt.server.ui.internal.security.SecurityLabelProvider;

/**
 * A tool bar action of a security tree that works on the selected elements: enabled while the
 * selection holds what it works on.
 */
abstract class TreeSelectionAction extends Action implements ISelectionChangedListener {

	protected final TreeViewer viewer;
	protected final SecurityContext context;
	protected final CommonOperations ops = new CommonOperations();

	protected TreeSelectionAction(TreeViewer viewer, SecurityContext context, String text) {
		super(text);
		setToolTipText(text);
		this.viewer = viewer;
		this.context = context;
		viewer.addSelectionChangedListener(this);
		setEnabled(false);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		setEnabled(context != null && !getSelected().isEmpty());
	}

	/** Whether the action works on the element under the parent (null for a top-level element). */
	protected abstract boolean accepts(Object element, Object parent);

	/** The selected paths of accepted elements. */
	protected List<TreePath> getSelected() {
		List<TreePath> result = new ArrayList<TreePath>();
		if (viewer.getSelection() instanceof ITreeSelection) {
			TreePath[] paths = ((ITreeSelection) viewer.getSelection()).getPaths();
			for (int i = 0; i < paths.length; i++) {
				TreePath parent = paths[i].getParentPath();
				Object parentElement = parent == null || parent.getSegmentCount() == 0 ? null : parent.getLastSegment();
				if (accepts(paths[i].getLastSegment(), parentElement))
					result.add(paths[i]);
			}
		}
		return result;
	}

	/** The parent element of the path, or null for a top-level element. */
	protected static Object parentOf(TreePath path) {
		TreePath parent = path.getParentPath();
		return parent == null || parent.getSegmentCount() == 0 ? null : parent.getLastSegment();
	}

	/**
	 * Takes the child out of the parent's list only: the child stays whole, since it is the same
	 * user or group that the other trees show.
	 */
	protected static void detach(SecurityElement parent, SecurityElement child) {
		parent.getChildren().remove(child);
		child.removeListener(parent);
		parent.fire(new ContentChangedEvent(parent));
	}

	/** Tells the editor (a listener of the tree's root) that the configuration changed. */
	protected void changed() {
		if (viewer.getInput() instanceof SecurityElement) {
			SecurityElement root = (SecurityElement) viewer.getInput();
			root.fire(new ContentChangedEvent(root));
		}
		viewer.refresh();
	}

	/** Asks which of the candidates to add; an empty choice says so. Null when cancelled. */
	protected Object[] choose(List<? extends SecurityElement> candidates, String title, String message) {
		if (candidates.isEmpty()) {
			MessageDialog.openInformation(viewer.getControl().getShell(), title, Messages.WDT_EmptyList);
			return null;
		}
		ListSelectionDialog dialog = new ListSelectionDialog(viewer.getControl().getShell(), candidates.toArray(),
				ArrayContentProvider.getInstance(), new SecurityLabelProvider(), message);
		dialog.setTitle(title);
		if (dialog.open() != Window.OK)
			return null;
		return dialog.getResult();
	}
}
