package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

/**
 * Connects or disconnects from a domain using the CMP API
 */
public class DomainConnectDisconnectAction
extends DomainAction
implements IAdminConsoleConstants {
    

	public DomainConnectDisconnectAction() {
		// The empty id is replaced by changeId, according to whether the current domain is
		// connected.
		super("");
	}

    /**
     * Set ID depending on domain state
     */
    protected void changeId() {
        // A missing domain gets the connect id.
        if (getDomain() != null
            && getDomain().isConnected()) {
            setId("DomainDisconnectAction");
        } else {
            setId("DomainConnectAction");
        }
    }


    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        DomainModel domainModel = getActionContext().getDomainModel();

        // This uses the connection state of the action context's domain model, not the selected
        // element's domain used by changeId.
        if(domainModel.isConnected()) {
            //disconnect if it is ticked
            domainModel.disconnectFromCMP(false);

        } else {
            //connect if it is unticked
			MbdaModelUtil.connectDomainToCMP(getActionContext().getShell(), domainModel);
        }
    }
}
