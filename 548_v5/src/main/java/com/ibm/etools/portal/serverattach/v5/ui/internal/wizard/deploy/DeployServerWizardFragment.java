/*
 * Acts as a container fragment with no page of its own, adding the portal settings fragment and
 * then the RFTWizardFragment as sub-fragments, in that order.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy;

import com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.RFTWizardFragment;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

public class DeployServerWizardFragment extends WizardFragment {

	public boolean hasComposite() {
		return false;
	}

	public void createSubFragments(List list) {

		list.add(new PortalSettingsWizardFragment());

		list.add(new RFTWizardFragment());
	}
}
