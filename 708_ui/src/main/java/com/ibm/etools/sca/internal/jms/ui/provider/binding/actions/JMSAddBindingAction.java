/*
 * Builds the menu action that adds a JMS binding to one service or reference. The action keeps the
 * parent object it was built with. When run, it puts that parent into a create request and runs a
 * JMSAddBindingCommand on that request directly. Any failure is only traced when debugging is on.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.jms.ui.Activator;
import com.ibm.etools.sca.internal.jms.ui.Trace;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.commands.JMSAddBindingCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class JMSAddBindingAction extends SCABaseAction {

	/**
	 * This object becomes the container of the create request. The command checks its type to
	 * decide which bindings list receives the new binding.
	 */
	private EObject parentServiceOrReference;
	
	public JMSAddBindingAction(IWorkbenchPart part, EObject parentServiceOrReference) {
		super(part);
		
		setText(BindingUIProviderMessages.JMSAddBindingAction_1);
		setImageDescriptor(Activator.getBundledImageDescriptor("/icons/full/obj16/jms_binding.gif"));
		
		this.parentServiceOrReference = parentServiceOrReference;

	}
	
	public void run() {
		// No element type is given, since the command reads only the container from this request.
		CreateElementRequest createRequest = new CreateElementRequest((EObject) this.parentServiceOrReference, (IElementType) null);
		createRequest.setLabel(BindingUIProviderMessages.JMSAddBindingAction_0);

		JMSAddBindingCommand command = new JMSAddBindingCommand(createRequest);
		
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage());
			}
		}
	}
}
