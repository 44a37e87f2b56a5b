/*
 * Attach wizard portal settings page that takes all its behavior from the shared composite,
 * passing the parent, wizard handle and server working copy straight through; it also declares the
 * SWT Listener interface.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.attach;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class PortalSettingsWizardComposite extends com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach.PortalSettingsWizardComposite implements
Listener {

	public PortalSettingsWizardComposite(Composite parent, IWizardHandle wizard, IServerWorkingCopy wc) {
		super(parent,wizard, wc);
	}

}
