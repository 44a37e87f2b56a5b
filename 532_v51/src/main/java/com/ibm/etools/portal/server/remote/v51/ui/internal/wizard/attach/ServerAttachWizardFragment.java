/*
 * Groups the attach wizard's steps without a page of its own, in this order: ports, portal
 * settings, then RFT. The list is built on the first request, and the same fragment instances are
 * returned afterwards.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.RFTWizardFragment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class ServerAttachWizardFragment extends WizardFragment {

	List list = null;
	public List getChildFragments() {
		if (list == null) {
			list = new ArrayList();
			list.add(new PortalPortsWizardFragment());
			list.add(new PortalSettingsWizardFragment());
			list.add(new RFTWizardFragment());
		}
		return list;
	}

	public boolean hasComposite() {
		return false;
	}

}
