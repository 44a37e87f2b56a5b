package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDAViewPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.List;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This action is used in context menus for the Domain node.
 * If the Domain isn't connected, the user is allowed to edit
 * the connection parameters in the domain connection meta-data.
 */
public class EditConnectionParametersAction
extends DomainAction {

    public EditConnectionParametersAction() {
        super("DomainEditParametersAction"); //$NON-NLS-1$
    }

    protected boolean isValid() {
        // Connection parameters can only be edited while the domain is disconnected; a null domain
        // makes the action invalid.
        if (getDomain() != null && !getDomain().isConnected() && super.isValid()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        Domain domain = getDomain();
        MBDAViewPart mbdaView = getActionContext().getMBDAViewPart();
        IWorkbenchPage workbenchPage = null; 
        if (mbdaView != null) {
            workbenchPage = mbdaView.getViewSite().getPage();
        }
        // Without a workbench page the editor cannot be opened, so the problem is traced and
        // reported to the user.
        if(workbenchPage == null) {
            String traceMessage =
                    MBDAActionsMessages.getInstance().format(
                        "OpenTopologyEditorAction.trace.workbenchpagenull", getDomain().getLabel()); //$NON-NLS-1$
            Trace.traceError(traceMessage);
            AdminConsolePluginUtil.openError(873, null, new String[]{traceMessage});
        } else {
            CMPConnectionParameters params = domain.getConnectionParameters();
            BAResourcesModel model = BAResourcesModel.getInstance();
            List dcs = model.getDomainConnectionsWithSameParameters(params);
            // The editor is opened only when exactly one connection file matches the parameters.
            // With zero or several matches there is no single file to choose, so an error is shown
            // instead.
            if (dcs.size() == 1) {
                DomainConnection dc = (DomainConnection) dcs.get(0);
                try {
                    // The file opens in the editor named by the domain, so its connection
                    // parameters are edited there.
                    workbenchPage.openEditor(new FileEditorInput(dc.getFile()), domain.getEditorID());
                } catch (PartInitException e) {
                    AdminConsolePluginUtil.openErrorOnException(e);
                }
            } else {
            	//No single domain connection matches the domain, so it can't be
            	//determined which domain connections definition we should display.
            	Object[] messageInputs = { domain.getLabel() };
            	AdminConsolePluginUtil.openError(935, new Object[0], messageInputs);
            }
        }
    }
}
