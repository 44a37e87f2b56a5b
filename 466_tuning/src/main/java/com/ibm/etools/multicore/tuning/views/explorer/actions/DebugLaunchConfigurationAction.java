/*
 * Switches to the debug perspective registered for the selected launch configuration's type, then
 * launches that configuration in debug mode. The selected element is cast directly to
 * ILaunchConfiguration, so any other selection throws a ClassCastException before anything
 * happens.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class DebugLaunchConfigurationAction extends Action {

	private PerformanceExplorerView view;

    // constructors
    public DebugLaunchConfigurationAction(PerformanceExplorerView view) {
    	super(Messages.NL_PerformanceExplorerView_debugLaunchConfig);
    	this.view = view;
    }

    public void run() {
    	ILaunchConfiguration launchConfig = (ILaunchConfiguration) view.getSelectedElement();
        try {
            // Both exceptions from the perspective switch are only logged, so the launch below
            // runs whether or not the switch succeeded.
            String perspectiveID = DebugUITools.getLaunchPerspective(launchConfig.getType(), ILaunchManager.DEBUG_MODE);
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            window.getWorkbench().showPerspective(perspectiveID, window);
        } catch (WorkbenchException e) {
            Activator.logError(e.getMessage(), e);
        } catch (CoreException e) {
            Activator.logError(e.getMessage(), e);
        }
        DebugUITools.launch(launchConfig, ILaunchManager.DEBUG_MODE);
    }
}
