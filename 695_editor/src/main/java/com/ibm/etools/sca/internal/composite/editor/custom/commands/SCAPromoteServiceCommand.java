package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Service;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when a component service is promoted by a composite service: the request's element is the component service, its value the composite service, which then promotes it by object and by URI (component name/service name).
 */
public class SCAPromoteServiceCommand extends EditElementCommand {

	private SetRequest request;

	public SCAPromoteServiceCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		ComponentService componentService = (ComponentService)request.getElementToEdit();
		Service compositeService = (Service)request.getValue();
		compositeService.setPromotedService(componentService);
		compositeService.setPromoteURI(promoteURI(componentService));
		return CommandResult.newOKCommandResult();
	}

	/** The URI a composite service promotes a component service by: component name/service name. */
	static String promoteURI(org.eclipse.emf.ecore.EObject contract) {
		String name = contract instanceof com.ibm.etools.sca.Contract ? ((com.ibm.etools.sca.Contract)contract).getName() : null;
		org.eclipse.emf.ecore.EObject container = contract.eContainer();
		if (container instanceof Component) {
			String componentName = ((Component)container).getName();
			return name == null ? componentName : componentName + "/" + name; //$NON-NLS-1$
		}
		return name;
	}
}
