/*
 * Lets the user pick a Java type from a dialog and sets it as either the main interface or the
 * callback interface of a service or reference. The current interface object is never changed in
 * place. A new JavaInterface replaces it, with the side that was not picked copied from the old
 * one, so that value is kept. The replacement goes through a SetRequest on the "interface" feature
 * and runs on the editor's command stack.
 */
package com.ibm.etools.sca.internal.java.ui.provider.intf.actions;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.commands.SCAAddInterfaceCommand;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialog;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialogFactory;
import com.ibm.etools.sca.internal.java.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfaceFactory;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddAndSetJavaInterfaceAction extends SCABaseAction {

	private static final String INTERFACE_REFERENCE_NAME = "interface"; //$NON-NLS-1$
	
	protected Contract serviceOrReference;
	/**
	 * Chooses which side the picked type fills. It is fixed when the action is built, and every
	 * run fills that same side.
	 */
	private IInterfaceUIProvider.InterfaceKind callbackOrIntf;

	public SCAAddAndSetJavaInterfaceAction(IInterfaceUIProvider.InterfaceKind callbackOrIntf, IWorkbenchPart part, Contract serviceOrReference) {
		super(part);
		setText(InterfaceProviderMessages.JAVA);
		this.serviceOrReference = serviceOrReference;
		this.callbackOrIntf = callbackOrIntf;
	}

	public void run() {
		
		JavaSelectionDialog javaSelectionDialog = JavaSelectionDialogFactory.newInterfaceSelectionDialog();
		int result = ReferenceDialogManager.open(javaSelectionDialog);
		// Anything but OK ends the action with no change.
		if(result == Dialog.OK) {
			String typeName = javaSelectionDialog.getTypeName();
			// The old interface must be read before the new one is set, or its other side could
			// not be copied.
			JavaInterface oldInterface = getInterface();
			
			JavaInterface javaInterface = JavaInterfaceFactory.eINSTANCE.createJavaInterface();
			
			
			// Example: the old interface has interface A and callback B. Picking C for CALLBACK
			// gives interface A and callback C. If the current interface is not a JavaInterface,
			// getInterface returns null and the other side stays unset.
			switch (callbackOrIntf) {
			case INTERFACE:
				javaInterface.setInterface(typeName);
				if (oldInterface != null) {
					// if there was a previous interface, keep stored callback interface
					javaInterface.setCallbackInterface(oldInterface.getCallbackInterface());
				}
				break;
			case CALLBACK:
				javaInterface.setCallbackInterface(typeName);
				if (oldInterface != null) {
					javaInterface.setInterface(oldInterface.getInterface());
				}
				break;
			}
			
		
			EReference eReference = getEReference(serviceOrReference, INTERFACE_REFERENCE_NAME);
			// The whole interface object is replaced, not just one field.
			SetRequest request = new SetRequest(serviceOrReference, eReference, javaInterface);
			
			
			SCAAddInterfaceCommand command = new SCAAddInterfaceCommand(request, serviceOrReference, javaInterface);
	
			ICommandProxy commandProxy = new ICommandProxy(command);
			getCommandStack().execute(commandProxy);
		}
	}
	
	/**
	 * 
	 * @return a Java interface or null if no interface exists
	 */
	private JavaInterface getInterface() {
		Interface intf = serviceOrReference.getInterface();
		// A non-Java interface is treated like no interface, so its values are not carried over.
		if (intf != null && intf instanceof JavaInterface) {
			return (JavaInterface) intf;
		}
		return null;
	}

}
