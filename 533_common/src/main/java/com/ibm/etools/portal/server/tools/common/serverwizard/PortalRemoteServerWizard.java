/*
 * Builds a three-page wizard for a remote portal server: host settings, server settings, then a
 * remote file transfer page, all editing the same inherited instance. getNextPage hands the
 * wizard's current default container to the file transfer page on each visit, and setParent takes
 * the window title from an enclosing wizard when it supplies one.
 */
package com.ibm.etools.portal.server.tools.common.serverwizard;

import com.ibm.etools.portal.server.tools.common.serverwizard.page.SetPortalRemoteFileTransferWizardPage;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.websphere.tools.EditRemoteServerHostWizardPage;
import com.ibm.etools.websphere.tools.EditRemoteServerWizardPage;
import com.ibm.etools.websphere.tools.RemoteServerWizard;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Wizard for creating a remote portal server.
 */
public class PortalRemoteServerWizard extends RemoteServerWizard implements IWorkbenchWizard, IServerResourceWizard {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    @Override
    public void addPages() {
        // The guard keeps pages from being added again if addPages is called a second time.
        if (getPageCount() == 0) {
            addPage(new EditRemoteServerHostWizardPage("wpsRemoteInstance0", instance));
            addPage(new EditRemoteServerWizardPage("wpsRemoteInstance1", instance));
            // Passing the wizard lets the page reach this wizard's later pages; the non-null id
            // limits its factories to that id.
            addPage(new SetPortalRemoteFileTransferWizardPage("wpsRemoteInstance2","testId", instance, this));
        }
    }

    //override getNextPage to give the file transfer page the selected container

    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        IWizardPage next = super.getNextPage(page);
        if (next instanceof SetPortalRemoteFileTransferWizardPage)
          ((SetPortalRemoteFileTransferWizardPage)next).setContainer(this.defaultSelectedContainer);
        return next;
    }

    @Override
    public void setParent(IWizard parent) {
        super.setParent(parent);
        String title = null;
        if (parent != null) {
            title = parent.getWindowTitle();
        }
        // A blank parent title also falls back to the resource string.
        if (title == null || title.length() <= 0)
            title = WebSpherePlugin.getResourceStr("L-CreateRemoteInstanceWizardTitle");
        setWindowTitle(title);
    }
}
