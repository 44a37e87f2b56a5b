/*
 * Promotes a component service to a given composite service by setting the component service's
 * "promote" attribute to it. The constructor fixes both ends and the menu label, and run applies
 * the change as one undoable command on the editor's command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAPromoteServiceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Promotes component service to composite service.
 */
public class SCAServicePromotionAction extends SCABaseAction {

	/**
	 * Written into the component service's promote attribute.
	 */
	protected Service compositeService;
	/**
	 * The element whose promote attribute changes.
	 */
	protected ComponentService componentService;

	public SCAServicePromotionAction(IWorkbenchPart part, String text,
			Service compositeService, ComponentService componentService) {
		super(part);
		// The label comes from the caller, so one instance can be offered per target composite
		// service.
		setText(text);
		this.compositeService = compositeService;
		this.componentService = componentService;
	}

	public void run() {
		EAttribute attribute = getEAttribute(componentService, "promote");
		// The value set is the composite service object itself, not a name string.
		SetRequest request = new SetRequest(componentService, attribute,
				compositeService);
		SCAPromoteServiceCommand command = new SCAPromoteServiceCommand(request);
		// This call does not check getCommandStack() for null first.
		getCommandStack().execute(new ICommandProxy(command));
	}

}
