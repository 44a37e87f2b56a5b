package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.bars.PerformanceBreadcrumbActionBars;
import org.eclipse.swt.widgets.Composite;

/**
 * The call graph editor's bar: the scope breadcrumb with the editor's tool bar and drop-down menu.
 */
public class CgInvocationsBreadcrumbActionBars extends PerformanceBreadcrumbActionBars {

	public CgInvocationsBreadcrumbActionBars(Composite parent, int style, String dropDownMenuTooltip) {
		super(parent, style, dropDownMenuTooltip);
	}
}
