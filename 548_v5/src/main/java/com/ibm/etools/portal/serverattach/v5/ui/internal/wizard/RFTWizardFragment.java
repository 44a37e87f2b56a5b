/*
 * Puts RFTWizardComposite into a server wizard. createComposite builds the page, gives it the task
 * model's "context" value and fills it through initPage, and exit copies the page's connection
 * data into the server working copy, so createComposite must have run before exit.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard;

import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServerWorkingCopy;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

public class RFTWizardFragment extends WizardFragment {
    
    RFTWizardComposite comp;
    
    public Composite createComposite(Composite parent, IWizardHandle wizard) {

        comp = new RFTWizardComposite(parent, null, wizard);
        comp.setContext((String)getTaskModel().getObject("context"));            // $NON-NLS-1$
        comp.initPage();
        return comp;
    }
    
    public boolean hasComposite() {
        return true;
    }


    /**
     * The data is stored and saved only when the task model's server has a
     * WP5AttachServerWorkingCopy delegate; in any other case exit does nothing with the page's
     * edits.
     */
    public void exit() {

        IServer origServer = (IServer) getTaskModel().getObject("server"); // $NON-NLS-1$
        if (origServer!=null && origServer.getDelegate() instanceof WP5AttachServerWorkingCopy) {
            PortalRFTConnectionData prcd = comp.getPortalRFTConnectionData();
            WP5AttachServerWorkingCopy dw = (WP5AttachServerWorkingCopy)origServer.getDelegate();
            dw.setPortalRFTConnectionData(prcd);
            dw.saveRFTConnectionDataAttribute();
        }
    }
}
