package com.ibm.etools.mft.admin.navigators.actions;

/**
 * Send a topics deployment request to the field
 */
public class DeployTopicsConfigurationAction
    extends DeployTopologyConfigurationAction {

    /**
     * @see com.ibm.etools.mft.admin.navigators.actions.DeployTopologyConfigurationAction#DeployTopologyConfigurationAction(java.lang.String)
     */
    public DeployTopicsConfigurationAction(String deployType) {
        // The superclass sets a topology id first; it is replaced here with the matching topics
        // id.
        super(deployType);

        if ("complete".equals(deployType)) {
        	setId("DeployCompleteTopicsAction"); //$NON-NLS-1$
        }
        else {
        	setId("DeployDeltaTopicsAction"); //$NON-NLS-1$
        }
    }

    /**
     * @see com.ibm.etools.mft.admin.navigators.actions.DeployTopologyConfigurationAction#elementTypeIsValid()
     */
    protected boolean elementTypeIsValid() {
        // Can only deploy the topics root
        if (getType() == 10) {
            return true;
        } else {
            return false;
        }
    }

}
