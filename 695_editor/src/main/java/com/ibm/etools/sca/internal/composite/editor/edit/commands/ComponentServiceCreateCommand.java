/*
 * Adds one service to a component: canExecute accepts only a Component container, and
 * doExecuteWithResult collects the names of that component's services, creates a component service
 * through the SCA factory, names it through SCANameUtil.getUniqueName and appends it.
 */
package com.ibm.etools.sca.internal.composite.editor.edit.commands;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a component service in the request's Component, named "Service" followed by the first number that no sibling has;
 * the request is told the new element.
 */
public class ComponentServiceCreateCommand extends EditElementCommand {

	private final CreateElementRequest request;

	public ComponentServiceCreateCommand(CreateElementRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	public boolean canExecute() {
		// Any other container, null included, disables the command, so the cast in
		// doExecuteWithResult only ever sees a Component.
		return request.getContainer() instanceof Component;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		Component container = (Component) request.getContainer();
		List<String> names = new ArrayList<String>();
		// Collected before the new service is added; with Service1 and Service2 present,
		// candidates 1 and 2 are taken and the new service becomes Service3.
		for (ComponentService sibling : container.getServices()) {
			names.add(sibling.getName());
		}
		ComponentService newElement = ScaFactory.eINSTANCE.createComponentService();
		newElement.setName(SCANameUtil.getUniqueName(names, "Service")); //$NON-NLS-1$
		container.getServices().add(newElement);
		// Lets the request's caller retrieve the created service.
		request.setNewElement((EObject) newElement);
		return CommandResult.newOKCommandResult(newElement);
	}
}
