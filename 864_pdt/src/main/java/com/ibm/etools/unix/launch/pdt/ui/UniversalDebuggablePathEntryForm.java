/*
 * A path entry form that inherits all of UniversalPathEntryForm's behavior and changes only the
 * tooltip on its entry table, which comes from the debuggable-path resource string.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.rse.core.model.IHost;

public class UniversalDebuggablePathEntryForm extends UniversalPathEntryForm
{
    /**
     * Constructor for UniversalDebuggablePathEntryForm
     */
    public UniversalDebuggablePathEntryForm(AbstractLaunchConfigurationTab parentTab,
                                            String formTitle,
                                            Object selectedObject, IHost connection)
    {
        super(parentTab, formTitle, selectedObject, connection);
    }

    /**
     * Only this tooltip is overridden here, so every other hook keeps the inherited behavior.
     */
    protected String getTableTooltip()
    {
        return RSEPDTResources.REMOTEPDT_TABS_DEBUGGABLE_PATH_TABLE_TOOLTIP;
    }
}
