/*
 * Gives a component a new Java implementation with no class name set, without asking the user for
 * anything. run creates an empty JavaImplementation and sets it on the component's
 * "implementation" feature through a SetRequest. The wrapped command then runs on the editor's
 * command stack.
 */
package com.ibm.etools.sca.internal.java.ui.provider.implementation.actions;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.java.ui.provider.implementation.JavaUIProviderMessages;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddJavaImplementationAction extends SCABaseAction {
	protected Component component;
	protected IWorkbenchPart part;
	private static final String IMPLEMENTATION_REFERENCE_NAME = "implementation";
	
	public SCAAddJavaImplementationAction(IWorkbenchPart part, Component component) {
		super(part);
		setText(JavaUIProviderMessages.JAVA);
		this.component = component;
		this.part = part;
	}

	public void run() {
		// No dialog is shown here, so the class name stays unset until it is edited later.
		JavaImplementation impl = JavaImplementationFactory.eINSTANCE.createJavaImplementation();
		EReference eReference = getEReference(component, IMPLEMENTATION_REFERENCE_NAME);
		// The new object is the value of the SetRequest and is also passed to the command, which
		// uses the request and the object together.
		SetRequest request = new SetRequest(component, eReference, impl);
		SCAAddImplementationCommand command = new SCAAddImplementationCommand(request, component, impl);
		ICommandProxy commandProxy = new ICommandProxy(command);
		getCommandStack().execute(commandProxy);
	}
}
