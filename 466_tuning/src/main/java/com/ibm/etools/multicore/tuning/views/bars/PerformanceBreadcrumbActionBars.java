/*
 * Specializes the editor action bar so that its client area holds a process hierarchy breadcrumb
 * instead of the base class's empty label. The breadcrumb is built while the superclass
 * constructor runs, because createControl calls the overridden createClientArea. So it exists once
 * construction finishes. The listener and pin methods then pass straight through to the breadcrumb
 * and its selection provider.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import com.ibm.etools.multicore.tuning.views.breadcrumb.ext.ProcessHierarchyBreadcrumb;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PerformanceBreadcrumbActionBars extends PerformanceEditorActionBars
{
	/**
	 * Assigned during the superclass constructor, so it must keep no initializer: even an explicit
	 * null here would run after super() returns and erase the breadcrumb.
	 */
	private ProcessHierarchyBreadcrumb _breadcrumb;

	public PerformanceBreadcrumbActionBars(Composite compositeParent, int iStyle)
	{
		super(compositeParent, iStyle);
	}

	public PerformanceBreadcrumbActionBars(Composite compositeParent, int iStyle, String dropDownMenuTooltip)
	{
		super(compositeParent, iStyle, dropDownMenuTooltip);
	}
	
	protected Composite createClientArea(Composite compositeParent)
	{
		// The breadcrumb fills the whole cell and adds no margins or spacing of its own.
		Composite composite= new Composite(compositeParent, SWT.NONE);

		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.horizontalSpacing= 0;
		layout.verticalSpacing= 0;
		composite.setLayout(layout);
		GridData layoutdata= new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutdata);

		_breadcrumb= new ProcessHierarchyBreadcrumb();
		_breadcrumb.createContent(composite);

		return composite;
	}
	
	public ProcessHierarchyBreadcrumb getBreadcrumb()
	{
		return _breadcrumb;
	}
	
	/**
	 * Listeners see selections made in the breadcrumb, not in the tool bar or drop-down menu.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener)
	{
		_breadcrumb.getSelectionProvider().addSelectionChangedListener(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener)
	{
		_breadcrumb.getSelectionProvider().removeSelectionChangedListener(listener);
	}
	
	public void clearPinedItem()
	{
		_breadcrumb.clearPinedItem();
	}
}
