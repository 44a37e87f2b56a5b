package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.BaseProcessHierarchyLabelProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyHelper;

import java.util.List;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Breadcrumb of the process hierarchy: the path from the system node down to the current scope
 * (category, process, thread, module). Selecting an item or choosing from a drop-down changes the
 * scope; listeners hear it through {@link #getSelectionProvider()}.
 */
public class ProcessHierarchyBreadcrumb {

	private MCTBreadcrumbViewer viewer;
	private IWorkbenchPart part;

	/** Tooltips of the items: the node tooltips of the hierarchy. */
	protected class ProcessHierarchyTooltipProvider extends LabelProvider {
		@Override
		public String getText(Object element) {
			if (element instanceof IProfileTreeNode)
				return ProcessHierarchyHelper.getInstance().getProfileTreeNodeTooltip((IProfileTreeNode) element);
			return null;
		}
	}

	/** The hierarchy levels: parents up to (not including) the invisible root, and children. */
	protected class SimpleHierarchyLevelContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {
			if (!(parentElement instanceof IProfileTreeNode))
				return new Object[0];
			List<IProfileTreeNode> children = ((IProfileTreeNode) parentElement).getChildren();
			return children == null ? new Object[0] : children.toArray();
		}

		public Object getParent(Object element) {
			if (!(element instanceof IProfileTreeNode))
				return null;
			IProfileTreeNode parent = ((IProfileTreeNode) element).getParent();
			return parent == null || parent.isRoot() ? null : parent;
		}

		public boolean hasChildren(Object element) {
			return element instanceof IProfileTreeNode && ((IProfileTreeNode) element).getModelChildrenSize() > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
	}

	public Composite createContent(Composite parent) {
		viewer = createViewer(parent);
		return (Composite) viewer.getControl();
	}

	protected MCTBreadcrumbViewer createViewer(Composite parent) {
		MCTBreadcrumbViewer v = new MCTBreadcrumbViewer(parent, SWT.NONE);
		v.setToolTipLabelProvider(new ProcessHierarchyTooltipProvider());
		v.setLabelProvider(new BaseProcessHierarchyLabelProvider());
		v.setContentProvider(new SimpleHierarchyLevelContentProvider());
		v.setBreadcrumb(this);
		return v;
	}

	public ISelectionProvider getSelectionProvider() {
		return viewer;
	}

	public void setInput(Object input) {
		if (viewer != null)
			viewer.setInput(input);
	}

	/** Marks the given element's item as the selected one, without notifying listeners. */
	public void select(Object element) {
		if (viewer != null)
			viewer.markSelected(element);
	}

	/** Forgets the selected item. */
	public void clearPinedItem() {
		if (viewer != null)
			viewer.markSelected(null);
	}

	public void setWorkbenchPart(IWorkbenchPart part) {
		this.part = part;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return part;
	}
}
