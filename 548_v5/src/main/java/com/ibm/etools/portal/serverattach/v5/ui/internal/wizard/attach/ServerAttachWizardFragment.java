package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.RFTWizardFragment;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

/**
 * Wizard fragment without a page of its own that groups the ports, portal
 * settings and RFT sub-fragments.
 */
public class ServerAttachWizardFragment extends WizardFragment {

	/**
	 * ServerAttachWizardFragment constructor.
	 */
	public ServerAttachWizardFragment() {
		// do nothing
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		// This fragment shows no page of its own; it only contributes the sub-fragments below.
		return false;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createSubFragments(java.util.List)
	 */
	public void createSubFragments(List list) {
		// Pages appear in the order added: ports, then portal settings, then RFT.
		list.add(new PortalPortsWizardFragment());
		list.add(new PortalSettingsWizardFragment());
		list.add(new RFTWizardFragment());
	}
}
