package com.ibm.etools.sca.internal.java.ui.provider.intf.actions;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.commands.SCAAddInterfaceCommand;
import com.ibm.etools.sca.internal.java.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfaceFactory;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action that replaces one half of a Java interface with a given value and keeps the other half.
 */
public class SCAEditInterfaceAction extends SCABaseAction {

	private static final String INTERFACE_REFERENCE_NAME = "interface"; //$NON-NLS-1$
	private Contract serviceOrReference;
	private String newValue;
	private IInterfaceUIProvider.InterfaceKind callbackOrIntf;

	/**
	 * @param callbackOrIntf
	 *            whether the interface or the callback interface is edited
	 * @param part
	 *            the editor part used to get the command stack
	 * @param serviceOrReference
	 *            the service or reference in which to edit the interface
	 * @param newValue
	 *            the new interface value, a blank value is stored as null
	 */
	public SCAEditInterfaceAction(IInterfaceUIProvider.InterfaceKind callbackOrIntf, IWorkbenchPart part, Contract serviceOrReference, String newValue) {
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
		// to handle the case where there are white spaces.
		this.newValue = newValue != null && newValue.trim().isEmpty() ? null : newValue;
		this.callbackOrIntf = callbackOrIntf;
	}

	/**
	 * Builds a new JavaInterface with the edited half set to the new value and the other half
	 * copied from the current one.
	 */
	public void run() {
		JavaInterface newInterface = JavaInterfaceFactory.eINSTANCE.createJavaInterface();
		
		switch (callbackOrIntf) {
		case INTERFACE:
			newInterface.setInterface(newValue);
			// Relies on the current interface being a Java interface; otherwise getInterface
			// returns null and this throws a NullPointerException.
			newInterface.setCallbackInterface(getInterface().getCallbackInterface());
			break;
		case CALLBACK:
			newInterface.setCallbackInterface(newValue);
			// Same precondition as above: the contract must already hold a Java interface.
			newInterface.setInterface(getInterface().getInterface());
			break;
		}

		// Replacing the whole reference through a command keeps the edit undoable as one step.
		EReference eReference = getEReference(serviceOrReference, INTERFACE_REFERENCE_NAME);
		SetRequest request = new SetRequest(serviceOrReference, eReference, newInterface);

		SCAAddInterfaceCommand command = new SCAAddInterfaceCommand(request, serviceOrReference, newInterface);
		ICommandProxy commandProxy = new ICommandProxy(command);
		getCommandStack().execute(commandProxy);
	}
	
	/**
	 * 
	 * @return a Java interface or null if no interface exists
	 */
	private JavaInterface getInterface() {
		Interface intf = serviceOrReference.getInterface();
		if (intf != null && intf instanceof JavaInterface) {
			return (JavaInterface) intf;
		}
		return null;
	}

}
