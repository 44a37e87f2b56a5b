/*
 * Wizard page for naming a new message flow file. It fixes the extension to .msgflow, runs a
 * flow-name check ahead of the inherited name checks, and supplies its own context ID and name
 * label.
 */
package com.ibm.etools.mft.flow.wizards.newflow;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.jface.viewers.IStructuredSelection;

public class NewMessageFlowPage extends MFTFileCreationWizardPage implements WMQIConstants {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    /**
     * Uses the base page's key prefix, so the name label comes from the shared
     * MFTFileCreationWizardPage strings.
     */
    private static final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage."; //$NON-NLS-1$

    public NewMessageFlowPage(String pageId, IStructuredSelection selection) {
        super(pageId, selection);
    }

    public String getContextID() {
        return "com.ibm.etools.mft.flow.NewMessageFlowWizard"; //$NON-NLS-1$
    }

    protected String getExtension() {
        return ".msgflow"; //$NON-NLS-1$
    }

    /**
     * For input Orders the flow check sees Orders.msgflow, while Orders.msgflow is passed
     * unchanged rather than doubled. A non-null message from that check is returned at once;
     * otherwise the inherited check receives the original, unsuffixed name.
     */
    protected String validateName(String name) {
        String aName = name;
        if (!aName.endsWith(getExtension())) {
            aName = new StringBuffer(String.valueOf(aName)).append(getExtension()).toString();
        }
        String statusMessage = NavigatorFlowUtils.validateMessageFlowName(aName);
        if (statusMessage != null) {
            return statusMessage;
        }

        return super.validateName(name);
    }
    
    protected String getNameLabel() {
        return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "nameLabel"); //$NON-NLS-1$        
    }    
}
