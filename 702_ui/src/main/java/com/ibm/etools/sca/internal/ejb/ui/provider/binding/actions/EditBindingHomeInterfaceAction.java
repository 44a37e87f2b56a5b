/*
 * Sets the home interface of a binding. run builds a SetRequest on the homeInterface attribute and
 * executes EditBindingHomeInterfaceCommand. That command turns a blank value into null before
 * storing it, so a blank entry clears the attribute.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ejb.ui.Activator;
import com.ibm.etools.sca.internal.ejb.ui.Trace;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.BindingUIProviderMessages;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands.EditBindingHomeInterfaceCommand;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EditBindingHomeInterfaceAction extends SCABaseAction {

	private Binding binding;
	/**
	 * A blank or whitespace-only value clears the attribute, because the command maps it to null.
	 * A null value would make the command's trim call fail with a NullPointerException.
	 */
	private String newValue="";
	
	public EditBindingHomeInterfaceAction(IWorkbenchPart part, Binding binding, String newValue) {
		super(part);
		setText(BindingUIProviderMessages.TEXT_EDIT_VERSION);
		
		this.binding=binding;
		this.newValue=newValue;
	}

	public void run() {
		// The request carries this attribute, but the command writes through setHomeInterface
		// rather than reading it.
		EAttribute attribute = getEAttribute(binding, "homeInterface");
		final SetRequest request = new SetRequest(binding, attribute, newValue);
		
		final EditBindingHomeInterfaceCommand command = new EditBindingHomeInterfaceCommand(request);
		// The command runs with no progress monitor and no adaptable info; any exception is only
		// traced when debug tracing is on.
		try {
			//pass null because we don't care the monitor and the info
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage());
		}
	}
}
