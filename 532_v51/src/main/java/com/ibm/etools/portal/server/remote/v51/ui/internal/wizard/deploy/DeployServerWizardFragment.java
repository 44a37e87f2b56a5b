/*
 * Groups the deploy wizard's steps without a page of its own: the deploy portal settings step,
 * then the RFT step. The list is built once, and the same instances are returned on later calls.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.deploy;

import com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.RFTWizardFragment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class DeployServerWizardFragment extends WizardFragment {

    List list = null;
    public List getChildFragments() {
        if (list == null) {
            list = new ArrayList();
            list.add(new PortalSettingsWizardFragment());
            list.add(new RFTWizardFragment());
        }
        return list;
    }

    public boolean hasComposite() {
        return false;
    }

}
