/*
 * Sets the EJB link name of a binding. run builds a SetRequest on the attribute named
 * ejb-link-name and executes EditBindingLinkNameCommand. That command casts the value to String
 * and passes it to setEjbLinkName.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ejb.ui.Activator;
import com.ibm.etools.sca.internal.ejb.ui.Trace;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands.EditBindingLinkNameCommand;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EditBindingLinkNameAction extends SCABaseAction {

	private Binding binding;
	/**
	 * Stored unchanged; unlike the home interface edit, an empty string is kept rather than turned
	 * into null.
	 */
	private String newValue="";
	
	public EditBindingLinkNameAction(IWorkbenchPart part, Binding binding, String newValue) {
		super(part);
		setText(BindingUIProviderMessages.TEXT_EDIT_LINK_NAME);
		
		this.binding=binding;
		this.newValue=newValue;
	}

	public void run() {
		// The feature name is used with its hyphens as it stands; the command writes via
		// setEjbLinkName and does not read this attribute.
		EAttribute attribute = getEAttribute(binding, "ejb-link-name");
		final SetRequest request = new SetRequest(binding, attribute, newValue);
		
		final EditBindingLinkNameCommand command = new EditBindingLinkNameCommand(request);
		// Exceptions from the command are swallowed and only traced when debug tracing is on.
		try {
			//pass null because we don't care the monitor and the info
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage());
		}
	}
}
