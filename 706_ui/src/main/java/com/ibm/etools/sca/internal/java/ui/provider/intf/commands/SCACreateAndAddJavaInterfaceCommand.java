/*
 * Creates a new Java interface and attaches it to the SCA service or reference this edit command
 * was built with. The constructor stores the target, and executing the command creates the
 * interface and sets it through whichever of the four target types matches.
 */
package com.ibm.etools.sca.internal.java.ui.provider.intf.commands;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfaceFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SCACreateAndAddJavaInterfaceCommand extends EditElementCommand {

	/**
	 * Typed as Object so that any of the four service or reference types can be passed; execution
	 * checks its type.
	 */
	protected Object serviceOrReference;

	public SCACreateAndAddJavaInterfaceCommand(SetRequest request, Object serviceOrReference) {
		super(request.getLabel(), null, request);
		this.serviceOrReference = serviceOrReference;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {

		// Each execution creates a new interface object, replacing whatever interface the target
		// held.
		Interface interfaze = JavaInterfaceFactory.eINSTANCE.createJavaInterface();

		// If the target matches none of these types, such as null, nothing is set.
		if (serviceOrReference instanceof Service)
			((Service) serviceOrReference).setInterface(interfaze);
		else if (serviceOrReference instanceof Reference)
			((Reference) serviceOrReference).setInterface(interfaze);
		else if (serviceOrReference instanceof ComponentService)
			((ComponentService) serviceOrReference).setInterface(interfaze);
		else if (serviceOrReference instanceof ComponentReference)
			((ComponentReference) serviceOrReference).setInterface(interfaze);
		// Reports success even when no type matched.
		return CommandResult.newOKCommandResult();
	}

}
