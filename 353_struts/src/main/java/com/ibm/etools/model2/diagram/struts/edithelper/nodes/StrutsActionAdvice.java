/*
 * Adds Struts action behaviour to GMF edit requests on action nodes. A destroy request gets a
 * delete-mapping command that runs before the destroy. Create, set and configure requests get
 * commands that run after the edit. A set request counts as a rename and is composed with an
 * inline command that removes the node's action mapping adapter and refreshes the node and the
 * items of every compartment. A configure request realizes the node only when a source adapter is
 * supplied and the phase is the node phase.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes.CreateActionMappingCommand;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes.DeleteActionMappingCommand;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes.RealizeActionCommand;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes.RenameActionCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * StrutsAction Edit helper advice
 */
public class StrutsActionAdvice extends AbstractEditHelperAdvice {

	/**
	 * The inline refresh command fills this on first run; it is shared by all instances.
	 */
	static Class actionMappingHandleClass;

	/**
	 * Only destroy requests get a before-command, and the whole request is handed to the delete
	 * command.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			DestroyElementRequest req = (DestroyElementRequest) request;
			return new DeleteActionMappingCommand(Messages.DeleteStrutsAction,
					req);
		}
		return null;
	}

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateElementRequest) {
			return new CreateActionMappingCommand("", //$NON-NLS-1$
					(CreateElementRequest) request);
		}
		if (request instanceof SetRequest) {
			SetRequest req = (SetRequest) request;
			// The container of the edited element is the MNode to refresh; it is captured as final
			// so the anonymous command can reach it when it runs later.
			final MNode node = (MNode) req.getElementToEdit().eContainer();
			// rename first, then drop the cached handle and refresh the node
			ICommand cmd = new RenameActionCommand(Messages.RenameStrutsAction,
					req);
			ICommand refresh = new AbstractCommand(Messages.RefreshStrutsAction) {
				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					MNode node1 = node;
					Class handleClass = actionMappingHandleClass;
					if (handleClass == null) {
						try {
							handleClass = Class
									.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						actionMappingHandleClass = handleClass;
					}
					// Removes the adapter kept under the handle class, so the refresh below does
					// not use a handle from before the rename.
					node1.removeAdapter(handleClass);
					node.refreshRealization();
					// Each compartment re-reads its items after the node's realization is
					// refreshed.
					List compartments = node.getCompartments();
					for (Iterator iter = compartments.iterator(); iter
							.hasNext();) {
						Compartment compartment = (Compartment) iter.next();
						compartment.refreshItems();
					}
					return CommandResult.newOKCommandResult();
				}

				// Redo and undo report success without doing anything, so the refresh is neither
				// repeated nor reversed.
				protected CommandResult doRedoWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					return CommandResult.newOKCommandResult();
				}

				protected CommandResult doUndoWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					return CommandResult.newOKCommandResult();
				}
			};
			// Composing puts the refresh after the rename, so the refresh sees the renamed
			// mapping.
			cmd = cmd.compose(refresh);
			return cmd;
		}
		if (request instanceof ConfigureRequest) {
			ConfigureRequest configure = (ConfigureRequest) request;
			// A null source adapter, or any configure phase other than nodePhase, ends in null
			// below.
			Object fromAdapter = request
					.getParameter("existing from adapter");
			// make sure its come from the adapter
			if (fromAdapter != null) {
				// make sure its at nodephase
				if ("nodePhase"
						.equals(request
								.getParameter("configure phase"))) {
					// Boolean.TRUE.equals treats a missing or non-Boolean parameter as false.
					boolean createResource = Boolean.TRUE.equals(request
							.getParameter("Create Resource"));
					return new RealizeActionCommand(
							request.getEditingDomain(),
							(MNode) configure.getElementToConfigure(), fromAdapter,
							createResource);
				}
			}
		}
		return null;
	}
}
