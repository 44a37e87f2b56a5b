package com.ibm.etools.sca.internal.ws.ui.provider.intf.actions;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.commands.SCAAddInterfaceCommand;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Add a WSDLPortType to a service or reference. WSDLPortType has a value of
 * interface and a value of callbackInterface. This action updates the interface
 * or callbackinterface property.
 */
public class SCAEditInterfaceAction extends SCABaseAction {
	/* The name of the reference of the service or reference that holds the interface. */
	private static final String INTERFACE_REFERENCE_NAME = "interface";
	/* The service or reference to which to add the WSDL portType. */
	private Contract serviceOrReference;
	/* The new value of the interface or callbackinterface property. */
	private String newValue;
	/* Tells whether we want to edit interface or callbackinterface */
	private IInterfaceUIProvider.InterfaceKind callbackOrIntf;

	/**
	 * The label depends on whether the interface or the callback is being edited.
	 */
	public SCAEditInterfaceAction(IInterfaceUIProvider.InterfaceKind callbackOrIntf, IWorkbenchPart part,
			Contract serviceOrReference, String newValue) {
		super(part);
		switch (callbackOrIntf) {
		case INTERFACE:
			setText(InterfaceProviderMessages.EditInterface);
			break;
		case CALLBACK:
			setText(InterfaceProviderMessages.EditCallback);
			break;
		}
		this.serviceOrReference = serviceOrReference;
		// A trim empty string is interpreted as a null value.
		this.newValue = (newValue != null && newValue.trim().isEmpty()) ? null : newValue;
		this.callbackOrIntf = callbackOrIntf;
	}

	@Override
	public void run() {
		WSDLPortType newInterface = WsdlInterfaceFactory.eINSTANCE.createWSDLPortType();
		switch (callbackOrIntf) {
		case INTERFACE:
			newInterface.setInterface(newValue);
			// getInterface() returns null when the contract has no WSDL interface, so this needs
			// an existing WSDLPortType.
			newInterface.setCallbackInterface(getInterface().getCallbackInterface());
			break;
		case CALLBACK:
			newInterface.setCallbackInterface(newValue);
			// Same precondition as the interface branch: the contract must already hold a
			// WSDLPortType.
			newInterface.setInterface(getInterface().getInterface());
			break;
		}
		EReference eReference = getEReference(serviceOrReference, INTERFACE_REFERENCE_NAME);
		SetRequest request = new SetRequest(serviceOrReference, eReference, newInterface);
		SCAAddInterfaceCommand command = new SCAAddInterfaceCommand(request, serviceOrReference, newInterface);
		ICommandProxy commandProxy = new ICommandProxy(command);
		getCommandStack().execute(commandProxy);

	}

	/**
	 * Returns the contract's interface only if it is a WSDLPortType, otherwise null.
	 */
	private WSDLPortType getInterface() {
		Interface intf = serviceOrReference.getInterface();
		if (intf != null) {
			if (intf instanceof WSDLPortType) {
				WSDLPortType wsdlPortType = (WSDLPortType) intf;
				return wsdlPortType;
			}
		}
		return null;
	}

}
