/*
 * A path entry form for library path entries. It replaces the tooltips of the table and of the
 * add, edit, remove, up and down buttons with library-path resource strings, and inherits all
 * other behavior from UniversalPathEntryForm.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.rse.core.model.IHost;

public class UniversalLibraryPathEntryForm extends UniversalPathEntryForm
{
    /**
     * Constructor for UniversalLibraryPathEntryForm
     */
    public UniversalLibraryPathEntryForm(AbstractLaunchConfigurationTab parentTab, String formTitle, Object selectedObject, IHost connection)
    {
        super(parentTab, formTitle, selectedObject, connection);
    }
    
	/**
	 * Each override returns a fixed constant from RSEPDTResources, so wording changes belong in
	 * those resources rather than here.
	 */
	protected String getTableTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_TABLE_TOOLTIP;
	}

	protected String getAddTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_ADD_TOOLTIP;
	}

	protected String getEditTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_EDIT_TOOLTIP;
	}

	protected String getRemoveTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_REMOVE_TOOLTIP;
	}

	protected String getUpTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_UP_TOOLTIP;
	}

	protected String getDownTooltip()
	{
		return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_BUTTON_DOWN_TOOLTIP;
	}
}
