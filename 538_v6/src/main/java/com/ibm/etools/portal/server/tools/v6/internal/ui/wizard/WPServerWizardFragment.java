/*
 * Groups the server creation wizard's pages. It shows no page of its own and contributes the
 * WebSphere settings, portal settings and remote file transfer fragments, in that order.
 */
package com.ibm.etools.portal.server.tools.v6.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.ui.wizard.PortalSettingsWizardFragment;
import com.ibm.etools.portal.server.tools.common.ui.wizard.WebSphereSettingsWizardFragment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class WPServerWizardFragment extends WizardFragment  {
	
	private List children = null;
	
	public List getChildFragments() {
		// The list is built on the first call and then reused, so every call returns the same
		// fragment instances.
		if (children == null) {
			children = new ArrayList();
			children.add(new WebSphereSettingsWizardFragment());
			children.add(new PortalSettingsWizardFragment());
			children.add(new RFTWizardFragment());
		}
		return children;
	}
	
	public boolean hasComposite() {
		return false;
	}	
}
