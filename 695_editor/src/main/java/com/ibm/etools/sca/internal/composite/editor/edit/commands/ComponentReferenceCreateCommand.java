/*
 * Adds one reference to a component: canExecute accepts only a Component container, and
 * doExecuteWithResult collects the names of that component's references, creates a component
 * reference through the SCA factory, names it through SCANameUtil.getUniqueName and appends it.
 */
package com.ibm.etools.sca.internal.composite.editor.edit.commands;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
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
 * Creates a component reference in the request's Component, named "Reference" followed by the first number that no sibling has;
 * the request is told the new element.
 */
public class ComponentReferenceCreateCommand extends EditElementCommand {

	private final CreateElementRequest request;

	public ComponentReferenceCreateCommand(CreateElementRequest request) {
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
		// Only this component's references count, so two components may each hold Reference1; an
		// unnamed sibling adds null, which never equals a candidate such as Reference1.
		for (ComponentReference sibling : container.getReferences()) {
			names.add(sibling.getName());
		}
		ComponentReference newElement = ScaFactory.eINSTANCE.createComponentReference();
		newElement.setName(SCANameUtil.getUniqueName(names, "Reference")); //$NON-NLS-1$
		container.getReferences().add(newElement);
		// Lets the request's caller retrieve the created reference.
		request.setNewElement((EObject) newElement);
		return CommandResult.newOKCommandResult(newElement);
	}
}
