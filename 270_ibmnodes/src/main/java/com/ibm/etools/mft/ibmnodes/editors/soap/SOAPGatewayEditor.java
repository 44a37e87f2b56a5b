package com.ibm.etools.mft.ibmnodes.editors.soap;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The gateway mode of a SOAP node, shown as a section with two radio buttons: the non-gateway
 * choice and the gateway choice. The texts are the SOAPInput node's on a node of that type
 * (package namespace URI ComIbmSOAPInput.msgnode, as SOAPPortPropertyEditor recognises it) and
 * the request texts on the other SOAP nodes. The value is a Boolean, true in gateway mode; the
 * editors that follow the mode (WSDLGatewayUtils) are told of each change.
 */
public class SOAPGatewayEditor extends AbstractPropertyEditor implements IPropertyEditorNodeDecorator,
		SelectionListener {

	protected FCMNode node;

	protected Object currentValue;

	protected Label label;

	protected Button nonGatewayButton;

	protected Button gatewayButton;

	public void setNode(FCMNode node) {
		this.node = node;
	}

	protected boolean isInputNode() {
		return node instanceof FCMBlock && node.eClass().getEPackage() != null
				&& "ComIbmSOAPInput.msgnode".equals(node.eClass().getEPackage().getNsURI()); //$NON-NLS-1$
	}

	public void createControls(Composite parent) {
		boolean input = isInputNode();
		label = new Label(parent, SWT.NULL);
		label.setText(displayName != null ? displayName : ""); //$NON-NLS-1$

		Group section = new Group(parent, SWT.NONE);
		section.setText(IBMNodesResources.WSDL_GatewaySectionTitle);
		section.setLayout(new GridLayout(1, false));
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label description = new Label(section, SWT.WRAP);
		description.setText(input ? IBMNodesResources.WSDL_GatewaySectionLabel_descInput
				: IBMNodesResources.WSDL_GatewaySectionLabel_descRequest);

		nonGatewayButton = new Button(section, SWT.RADIO);
		nonGatewayButton.setText(input ? IBMNodesResources.WSDL_GatewayNonGatewaySingleTerminalString
				: IBMNodesResources.WSDL_GatewayNonGatewayRequestString);
		gatewayButton = new Button(section, SWT.RADIO);
		gatewayButton.setText(input ? IBMNodesResources.WSDL_GatewayGatewayStringInput
				: IBMNodesResources.WSDL_GatewayGatewayStringRequest);
		nonGatewayButton.addSelectionListener(this);
		gatewayButton.addSelectionListener(this);
		updateButtons();
		setEnabled(enabled);
	}

	protected boolean isGateway() {
		return WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(getLiteralValue());
	}

	protected void updateButtons() {
		if (gatewayButton != null && !gatewayButton.isDisposed()) {
			boolean gateway = isGateway();
			gatewayButton.setSelection(gateway);
			nonGatewayButton.setSelection(!gateway);
		}
	}

	/** The value as the property holds it: the value set, else the default. */
	public Object getLiteralValue() {
		return currentValue != null ? currentValue : defaultValue;
	}

	public Object getValue() {
		return Boolean.valueOf(isGateway());
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
		updateButtons();
	}

	public String isValid() {
		return null;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		boolean editable = enabled && !readOnly;
		if (gatewayButton != null && !gatewayButton.isDisposed()) {
			gatewayButton.setEnabled(editable);
			nonGatewayButton.setEnabled(editable);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// Each radio click also deselects the other button; only the selection is acted on.
		if (!((Button) e.widget).getSelection()) {
			return;
		}
		Boolean gateway = Boolean.valueOf(e.widget == gatewayButton);
		if (!gateway.equals(getValue())) {
			currentValue = gateway;
			setChanged();
			notifyObservers();
		}
	}
}
