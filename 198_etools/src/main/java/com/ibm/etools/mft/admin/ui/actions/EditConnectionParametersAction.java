/*
 * Opens the editor on the connection file behind a domain that is not connected. The action is
 * enabled only for an existing, disconnected domain. Running it gets the workbench page from the
 * view part, finds the domain connections that share the domain's connection parameters, and opens
 * the single match's file with the domain's editor ID; otherwise it shows an error dialog.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.actions.DomainAction;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.List;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ViewPart;

/**
 * Opens the editor on the connection file of a disconnected domain.
 */
public class EditConnectionParametersAction extends DomainAction {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /**
     * Create a new <code>EditConnectionParametersAction</code>.
     */
    public EditConnectionParametersAction() {
        super("DomainEditParametersAction"); //$NON-NLS-1$
    }
    
    /**
     * Valid only for a domain that is not connected.
     */
    protected boolean isValid() {
        // The null check comes first so that isConnected is never called on a missing domain; the
        // superclass check runs last.
        return (getDomain()!=null &&
            !getDomain().isConnected() && super.isValid());
    }
    
    /**
     * Actual entry point to run this action
     */
    public void run() {
        Domain domain = getDomain();
        
        ViewPart wbPart = getActionContext().getMBDAViewPart();    
        // The page stays null when there is no view part, so a missing view part and a missing
        // page both reach the traced error below.
        IWorkbenchPage workbenchPage = null;
        if (wbPart != null) {
            workbenchPage = wbPart.getViewSite().getPage();
        }
        if (workbenchPage==null) {
            String msgTxt = MBDAActionsMessages.getInstance().format("OpenTopologyEditorAction.trace.workbenchpagenull", //$NON-NLS-1$
                getDomain().getLabel());
            Trace.traceError(msgTxt);
            MbdaMessagesUtil.openError(873,
                null,new String[] {msgTxt});
            // Returning here skips the connection lookup, because there is no page to open an
            // editor in.
            return;
        }
        
        CMPConnectionParameters loginParameters = domain.getConnectionParameters();
        BAResourcesModel baModel = BAResourcesModel.getInstance();
        List domainConnections = baModel.getDomainConnectionsWithSameParameters(loginParameters);
        // should be just one...
        if (domainConnections.size() == 1) {
            DomainConnection dc = (DomainConnection) domainConnections.get(0);
            try {
                workbenchPage.openEditor(new FileEditorInput(dc.getFile()), domain.getEditorID());
            } catch (PartInitException e) {
                // A failure to create the editor is shown to the user in a dialog and is not
                // rethrown.
                MbdaMessagesUtil.openErrorOnException(e);
            }
        } else {
            Object[] args = new Object[] { domain.getLabel() };
            MbdaMessagesUtil.openError(935, new Object[0], args);
        }
    }

}
