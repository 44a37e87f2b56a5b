package com.ibm.etools.systems.filters.ui.actions;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterStringWizard;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterStringWizardInterface;

/**
 * Adds a filter string with the default new filter string wizard (one entry field), for filters
 * whose kind of remote object has no wizard of its own.
 */
public class SystemFilterDefaultNewFilterStringAction extends SystemFilterBaseNewFilterStringAction
{
	public SystemFilterDefaultNewFilterStringAction(Shell shell)
	{
		this(shell, null);
	}

	public SystemFilterDefaultNewFilterStringAction(Shell shell, SystemFilter parentFilter)
	{
		super(shell, parentFilter, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.NewFilterString", null); //$NON-NLS-1$
	}

	protected SystemFilterStringWizardInterface createNewFilterStringWizard()
	{
		return new SystemFilterNewFilterStringWizard();
	}
}
