/*
 * Supplies GMF edit-helper advice for Struts action nodes, returning commands that run around the
 * base edit. After a create it returns a command that builds the action mapping. The exception is
 * an existing mapping dragged from the project navigator that belongs to a project other than the
 * diagram's; there it returns an unexecutable command, which vetoes the create. After a set it
 * chains a rename with a refresh of the node's realization and compartments. After a node-phase
 * configure it realizes the node from an adapter-supplied element, and before a destroy it deletes
 * the action mapping; any other request gets null, meaning no advice.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateExistingElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.CreateActionMappingCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.DeleteActionMappingCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.RealizeActionCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes.RenameActionCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavActionMappingNode;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class StrutsActionAdvice extends AbstractEditHelperAdvice {

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		// Brand-new creates and existing-element creates both end in CreateActionMappingCommand;
		// the nested checks only add a veto path for existing navigator mappings.
		if (request instanceof CreateElementRequest) {
			final CreateElementRequest createRequest = (CreateElementRequest) request;
			if (request instanceof CreateExistingElementRequest) {
			 CreateExistingElementRequest createExistingRequest = (CreateExistingElementRequest) request;
				Object existingElement = createExistingRequest.getExistingElement();
				if (existingElement instanceof StrutsProjNavActionMappingNode) {
					StrutsProjNavActionMappingNode actionMapping = (StrutsProjNavActionMappingNode) existingElement;
					
					// reject action mappings from the project navigator
					// that belong to a different project than the diagram
					EObject container = createExistingRequest.getContainer();
					if (container != null) {
						// The diagram's project is taken from the workspace file that holds the
						// container's EMF resource.
						IFile diagramFile = WorkspaceSynchronizer.getFile(container.eResource());
						IProject diagramProject = diagramFile.getProject();
						
						// If the navigator node yields no ILink, or the link's resource has no
						// project, the create goes ahead.
						ILink link = (ILink) actionMapping.getAdapter(ILink.class);
						if (link != null) {
							IProject refProject = link.getContainer().getResource().getProject();
							if (refProject != null) {
								if (!refProject.equals(diagramProject)){
									// Returning UnexecutableCommand makes the whole create
									// unexecutable, so a mapping from another project is not
									// placed on this diagram.
									return UnexecutableCommand.INSTANCE;
								}
							}
						}
					}
				}
			} // end of validation
				
			return new CreateActionMappingCommand("", createRequest);
		}
		if (request instanceof SetRequest) {
			final SetRequest req = (SetRequest) request;
			// The rename is built first and the refresh is appended to it by compose below, so the
			// refresh runs after the new name is set.
			ICommand cmd = new RenameActionCommand(Messages.RenameStrutsAction, req);
			ICommand refresh = new AbstractCommand(Messages.RefreshStrutsAction) {

				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
					
					// The edited element's container is cast to MNode, so the refresh assumes the
					// renamed element sits directly inside a diagram node.
					MNode node = (MNode) req.getElementToEdit().eContainer();
					// The ILink adapter held from before the rename is removed before
					// refreshRealization is called, and the compartments are refreshed only after
					// that.
					node.removeAdapter(ILink.class);
					node.refreshRealization();
					

					List<Compartment> compartments = node.getCompartments();
					for (Compartment compartment : compartments) {
						compartment.refreshItems();
					}
					return CommandResult.newOKCommandResult();
				}

				// Undo and redo do nothing but report OK, so undoing or redoing the composite does
				// not refresh the node again.
				protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
					return CommandResult.newOKCommandResult();
				}

				protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
					return CommandResult.newOKCommandResult();
				}
				
			};
			// compose returns a new composite command; reassigning cmd is what makes the returned
			// command include the refresh.
			cmd = cmd.compose(refresh);

			return cmd;
		}

		if (request instanceof ConfigureRequest) {
			ConfigureRequest configure = (ConfigureRequest) request;
			// Only a configure carrying an "existing from adapter" value during the "nodePhase"
			// phase is handled; any other configure request falls through to null.
			if( (request.getParameter("existing from adapter")!=null) && "nodePhase".equals(request.getParameter("configure phase"))){
				// Boolean.TRUE.equals treats a missing or non-Boolean "Create Resource" parameter
				// as false.
				boolean createResource = Boolean.TRUE.equals(request.getParameter("Create Resource"));
				return new RealizeActionCommand(request.getEditingDomain(),
			(MNode) configure.getElementToConfigure(), request.getParameter("existing from adapter"), createResource);
			}
		}
		
		// Returning null tells GMF this advice adds nothing for the request.
		return null;
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		// Deleting the mapping is before-advice, so it runs before the diagram element itself is
		// destroyed.
		if (request instanceof DestroyElementRequest) {
			final DestroyElementRequest req = (DestroyElementRequest) request;
			return new DeleteActionMappingCommand(Messages.DeleteStrutsAction, req);
		}
		return null;
	}
}
