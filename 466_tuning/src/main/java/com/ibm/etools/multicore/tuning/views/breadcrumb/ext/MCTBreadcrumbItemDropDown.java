package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import com.ibm.etools.multicore.tuning.views.breadcrumb.BreadcrumbItemDropDown;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * The drop-down of a process hierarchy breadcrumb item: it lists the children of the item's
 * element, configured by the breadcrumb's viewer.
 */
public class MCTBreadcrumbItemDropDown extends BreadcrumbItemDropDown {

	private final BaseMCTBreadcrumbItem item;

	public MCTBreadcrumbItemDropDown(BaseMCTBreadcrumbItem parent, Composite container) {
		super(container);
		this.item = parent;
	}

	@Override
	protected TreeViewer createDropDownViewer(Composite parentComposite, int style) {
		return new TreeViewer(parentComposite, style);
	}

	@Override
	protected void configureViewer(TreeViewer viewer) {
		item.getViewer().configureDropDownViewer(viewer, item.getData());
		viewer.setInput(item.getData());
	}

	@Override
	protected void elementChosen(Object element) {
		item.getViewer().elementChosen(element);
	}

	/** @return the part the breadcrumb belongs to, or null */
	protected WorkbenchPart getBreadcrumbParent() {
		ProcessHierarchyBreadcrumb breadcrumb = item.getViewer().getBreadcrumb();
		IWorkbenchPart part = breadcrumb == null ? null : breadcrumb.getWorkbenchPart();
		return part instanceof WorkbenchPart ? (WorkbenchPart) part : null;
	}
}
