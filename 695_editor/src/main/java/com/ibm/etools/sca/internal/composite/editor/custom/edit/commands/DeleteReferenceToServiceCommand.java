/*
 * Removes one link between two SCA model elements when a diagram connection is destroyed, by
 * editing the URI strings that hold the link on the source element. The command reads the
 * container and the referenced object from the DestroyReferenceRequest and handles four type
 * pairs. For each pair it strips the matching target or promote string, and it sets a list that
 * ends up empty to null. Any other pair of types leaves the model untouched and still returns OK.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.commands;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;

public class DeleteReferenceToServiceCommand extends EditElementCommand {

	private DestroyReferenceRequest request;

	public DeleteReferenceToServiceCommand(DestroyReferenceRequest request) {
		super(request.getLabel(), request.getContainer(),request);
		this.request = request;
	}


	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if (request.getContainer() instanceof ComponentReference &&
				request.getReferencedObject() instanceof ComponentService) {

			ComponentReference ref = (ComponentReference)request.getContainer();
			ComponentService service = (ComponentService)request.getReferencedObject();
			String serviceString = ScaUtil.getComponentServiceString(service);

			List<String> targets = ref.getTargetURIs();

			if (targets == null) {
				return CommandResult.newOKCommandResult();
			}

			// The target is first matched by the full string from getComponentServiceString. If
			// nothing matched and the owning component has exactly one service, a bare
			// component-name target is taken to mean that service and is removed instead.
			boolean removed = targets.remove(serviceString);
			if (removed == false ) {
				// Requires the service's eContainer to be a Component; any other container makes
				// this cast throw.
				Component serviceComp = (Component)service.eContainer();
				if (serviceComp.getServices().size() == 1) {
					// Fall back to a target given by the component name alone
					targets.remove(serviceComp.getName());
				}
			}
			// An emptied target list is stored as null rather than as an empty list.
			if (targets.size()==0) {
				ref.setTargetURIs(null);

			}

		} else if (request.getContainer() instanceof Service &&
				request.getReferencedObject() instanceof ComponentService) {

			Service service = (Service)request.getContainer();
			ComponentService compServ = (ComponentService)request.getReferencedObject();

			String promoteString = ScaUtil.getComponentServiceString(compServ);

			// The promote URI is cleared only when it equals this component service's string, so a
			// service promoting something else keeps its promotion.
			if (promoteString.equals(service.getPromoteURI())) {
				service.setPromoteURI(null);
			}

		} else if (request.getContainer() instanceof ComponentReference &&
				request.getReferencedObject() instanceof Reference) {

			ComponentReference compRef = (ComponentReference)request.getContainer();
			Reference ref = (Reference)request.getReferencedObject();
			
			// Both orientations of a component-reference/reference pair remove the same promote
			// entry, so removeRef always takes the component reference first, whichever side the
			// request names as container.
			removeRef(compRef, ref);

		} else if (request.getContainer() instanceof Reference &&
				request.getReferencedObject() instanceof ComponentReference) {

			Reference ref = (Reference)request.getContainer();
			ComponentReference compRef = (ComponentReference)request.getReferencedObject();
			
			removeRef(compRef, ref);

		} 

		return CommandResult.newOKCommandResult();

	}
	
	// Removes the component reference from the reference's promote list
	
	private void removeRef( ComponentReference compRef, Reference ref ) {
		String promoteString = ScaUtil.getComponentReferenceString(compRef);
		List<String> promoteList = ref.getPromoteURIs();
		// List.remove drops only the first equal entry, so if the string appears twice one copy
		// stays and the list is not emptied.
		promoteList.remove(promoteString);
		if (promoteList.size() == 0) {
			ref.setPromoteURIs(null);
		}
	}
}
