/*
 * Lets the user pick a WSDL port type in a search dialog and sets it as either the interface or
 * the callback interface of a service or reference. run opens the browse dialog, builds an
 * interface URI from the chosen component's namespace and name, and creates a new WSDLPortType
 * holding that value plus the other value copied from the current port type. The result is applied
 * as a SetRequest on the contract's interface reference, wrapped in an SCAAddInterfaceCommand and
 * executed on the editor's command stack.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.intf.actions;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.commands.SCAAddInterfaceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;
import com.ibm.etools.sca.internal.ws.core.model.impl.SCAWSDLComponentURI;
import com.ibm.etools.sca.internal.ws.ui.dialogs.WSDLSearchDialogProvider;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfaceFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.ui.internal.search.dialogs.ScopedComponentSearchListDialog;

/**
 * Add and set a WSDL-based interface to a service or a reference.
 */
public class SCAAddAndSetWSDLInterfaceAction extends SCABaseAction {
	
	/**
	 * Name of the EReference on the contract that holds its interface, looked up through
	 * getEReference.
	 */
	private static final String INTERFACE_REFERENCE_NAME = "interface";
	
	protected Contract serviceOrReference;
	private IInterfaceUIProvider.InterfaceKind callbackOrIntf;

	public SCAAddAndSetWSDLInterfaceAction(IInterfaceUIProvider.InterfaceKind callbackOrIntf, IWorkbenchPart part, Contract serviceOrReference) {
		super(part);
		setText(InterfaceProviderMessages.WSDL);
		this.serviceOrReference = serviceOrReference;
		this.callbackOrIntf = callbackOrIntf;
	}

	@Override
	public void run() {
		ScopedComponentSearchListDialog wsdlPortTypeDialog = new WSDLSearchDialogProvider(ScaUtil.getIFile()).getPortTypeBrowseDialog();
		// The dialog is opened through ReferenceDialogManager as a project reference handler; any
		// result other than Window.OK, such as a cancel, leaves the model untouched.
		int rValue = ReferenceDialogManager.open((IProjectReferenceDialogHandler) wsdlPortTypeDialog);
		if (rValue == Window.OK) {
			String name = wsdlPortTypeDialog.getSelectedComponent().getName();
			String namespace = wsdlPortTypeDialog.getSelectedComponent().getQualifier();
			// The selected component's qualifier becomes the QName namespace and its name the
			// local part, and the URI is built from that pair.
			SCAWSDLComponentURI scaWSDLComponentURI = SCAWSDLComponentURI.newInterfaceURI(new QName(namespace, name));
			String interfaceURI = scaWSDLComponentURI.toString();
			WSDLPortType oldInterface = getInterface();
			
			// This case tests if a new interface or a new callback-interface have to be created.
			// If the request is to set a callback-interface, the interfaceURI becomes the
			// callback value and the old interface value is kept (not losing the old interface value).
			WSDLPortType wsdlPortType = WsdlInterfaceFactory.eINSTANCE.createWSDLPortType();
			// The new port type replaces the whole existing interface object, so any value not
			// copied across here would be dropped.
			switch (callbackOrIntf) {
			case INTERFACE:
				wsdlPortType.setInterface(interfaceURI);
				// Existing callback interfaces have to be preserved.
				if (oldInterface != null) {
					wsdlPortType.setCallbackInterface(oldInterface.getCallbackInterface());
				}
				break;
			case CALLBACK:
				wsdlPortType.setCallbackInterface(interfaceURI);
				wsdlPortType.setInterface(oldInterface.getInterface());
				break;
			}
			// The same interface reference is set for both kinds, since interface and callback
			// live on one WSDLPortType.
			EReference eReference = getEReference(serviceOrReference, INTERFACE_REFERENCE_NAME);
			SetRequest request = new SetRequest(serviceOrReference, eReference, wsdlPortType);
            SCAAddInterfaceCommand command = new SCAAddInterfaceCommand(request, serviceOrReference, wsdlPortType);
            ICommandProxy commandProxy = new ICommandProxy(command);
			getCommandStack().execute(commandProxy);
		}
	}
	
	/**
	 * Returns the contract's current interface only when it is a WSDLPortType, and null when it is
	 * absent or of another type.
	 */
	private WSDLPortType getInterface() {
		Interface intf = serviceOrReference.getInterface();
		if (intf != null) {
			if (intf instanceof WSDLPortType) {
				WSDLPortType wsdlPortType = (WSDLPortType)intf;
				return wsdlPortType;
			}
		}
		return null;
	}

}
