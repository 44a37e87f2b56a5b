/*
 * Keeps the FTP firewall checkbox of a PortalFTPConnectionData in step with its model: each click
 * can record an undoable command and then stores the checkbox state on the owner.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.impl.ftp.SetIsUseFirewallCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FirewallSelectionListener extends SelectionAdapter {
	private final PortalFTPConnectionData owner;

	FirewallSelectionListener(PortalFTPConnectionData owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		IEditableElementEditor eed = owner.getEditor();
		// A command is built only while an editor exists and is not updating; the model setter
		// below runs on every click either way.
		if (eed != null && !eed.isUpdating()) {
			SetIsUseFirewallCommand cmd = new SetIsUseFirewallCommand(eed, owner.isUseFirewallCheckbox.getSelection());
			owner.fireCommandManagerEvent(cmd);
		}

		owner.setIsUseFirewall(owner.isUseFirewallCheckbox.getSelection());
	}
}
