/*
 * Welcome-page action that switches the workbench to the COBOL perspective. The plain run() opens
 * a new workbench window with that perspective. The intro variant instead reuses the active page:
 * if the active part is maximized, it restores that part first and then sets the perspective on
 * the same page. Both variants print failures to standard output rather than rethrowing them.
 */
package com.ibm.etools.unix.cobol.util;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class OpenCOBOLPerspectiveAction extends Action implements IIntroAction {
    Properties params = null;

    public void initialize(IIntroSite site, Properties params) {
        this.params = params;
    }

    public void run() {
        try {
        	// The null input means the new window opens with no page input.
        	PlatformUI.getWorkbench().openWorkbenchWindow("com.ibm.etools.unix.cobol.perspective", null); //$NON-NLS-1$

        }
        catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    public void run(IIntroSite site, Properties properties) {
        try {
        	IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
            IWorkbenchPage welcomePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            
            // The active part is taken to be the welcome part that launched the action.
            IWorkbenchPartReference referencedPart = welcomePage.getActivePartReference();
            
            int currentState = welcomePage.getPartState(referencedPart);
            
            // Only a maximized part is changed; a part in any other state is left as it is.
            if (currentState == IWorkbenchPage.STATE_MAXIMIZED) {
            	// un zoom welcome page
            	welcomePage.setPartState(referencedPart, IWorkbenchPage.STATE_RESTORED);
            }
            

            // Change perspective
            welcomePage.setPerspective(reg.findPerspectiveWithId("com.ibm.etools.unix.cobol.perspective")); //$NON-NLS-1$
        } catch (Exception ex) {
            // Any exception is printed here, including a failure caused by having no active window
            // or page.
            ex.printStackTrace(System.out);
        }
    }
}
