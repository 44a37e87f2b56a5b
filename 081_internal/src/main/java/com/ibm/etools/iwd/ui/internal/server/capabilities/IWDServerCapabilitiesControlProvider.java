/*
 * Creates a capability control for a server, either for the creation wizard or for the server
 * editor, where edits go through an IEditorCommandRunner.
 */
package com.ibm.etools.iwd.ui.internal.server.capabilities;

import com.ibm.etools.iwd.core.internal.signature.IWDSignature;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IWDServerCapabilitiesControlProvider {
	
	public IWDServerCapabilitiesControl getServerWizardControl(Composite parent, IWDSignature signature);
	public IWDServerCapabilitiesControl getServerEditorControl(Composite parent, IWDSignature signature, FormToolkit toolkit, IEditorCommandRunner runner );
}
