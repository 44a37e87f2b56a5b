/*
 * Boolean editor that disables its checkbox while the node is in SOAP gateway mode and enables it
 * again when gateway mode is off. It checks at creation and on each notification from another
 * editor.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;

import org.eclipse.swt.widgets.Composite;

public class SOAP_Over_HTTP_AllowQueryWSDL extends GenericSOAPOverHTTPBooleanPropertyEditor {

	protected Object fPreviousValueBeforeDisable = null;

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
		boolean isGateway = WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(this.enclosingNode);
		this.setEnabled(!isGateway);
	}

	@Override
	public void notifyChanged(IPropertyEditor editor) {
		boolean isGateway = WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(this.enclosingNode);
		
		// Disabling needs a notification from the gateway editor, while enabling again happens on
		// any notification once gateway mode is off.
		if (editor instanceof SOAPGatewayEditor && this.isEnabled() && isGateway) {
			setEnabled(false);
		} else if (!isGateway && !this.isEnabled()) {
			setEnabled(true);
		}
		super.notifyChanged(editor);
	}
}
