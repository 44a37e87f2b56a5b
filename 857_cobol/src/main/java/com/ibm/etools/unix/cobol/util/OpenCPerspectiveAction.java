/*
 * Welcome-page action that switches the workbench to the remote C perspective. The plain run()
 * opens a new workbench window with that perspective, and the intro variant sets it on the active
 * page of the current window. Unlike the COBOL action, it does not restore a maximized welcome
 * part first. Errors are printed to standard output.
 */
package com.ibm.etools.unix.cobol.util;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class OpenCPerspectiveAction extends Action implements IIntroAction {
    Properties params = null;

    public void initialize(IIntroSite site, Properties params) {
        this.params = params;
    }

    public void run() {
        try {
        	PlatformUI.getWorkbench().openWorkbenchWindow("org.eclipse.ptp.rdt.ui.remoteCPerspective", null); //$NON-NLS-1$
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    public void run(IIntroSite site, Properties properties) {
        try {
        	IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
            
            // Change perspective
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().setPerspective(reg.findPerspectiveWithId("org.eclipse.ptp.rdt.ui.remoteCPerspective")); //$NON-NLS-1$
        } catch (Exception ex) {
            // Any exception is printed here, including a failure caused by having no active window
            // or page or by a perspective id that is not registered.
            ex.printStackTrace(System.out);
        }
    }
}
