/*
 * Attaches page-level commands to edits of web page diagram nodes. Before an edit, set requests
 * get a rename command and destroy requests get a delete command. After an edit, there are three
 * cases. A node-phase configure carrying an "existing from adapter" value gets a realize command.
 * A set request gets a command that drops the HTML handle adapter from the edited element's
 * container and then refreshes its compartments. A create-existing request for an existing file
 * gets an update command. The HTML handle class is loaded by name once and kept in a static field
 * read by that anonymous command.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateExistingElementRequest;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.DeleteWebPageCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.RealizeWebPageCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.RenameWebPageCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes.UpdateWebPageCommand;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshCompartmentsCommand;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class WebPageAdvice extends AbstractEditHelperAdvice {

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		// Every SetRequest gets the rename command, whichever feature it sets.
		if(request instanceof SetRequest){
			SetRequest req = (SetRequest)request;
			return new RenameWebPageCommand(Messages.RenameWebPage,req);
		} else if(request instanceof DestroyElementRequest){
			DestroyElementRequest req = (DestroyElementRequest)request;
			return new DeleteWebPageCommand(Messages.DeleteWebPage,req);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if(request instanceof ConfigureRequest) {
			ConfigureRequest configure = (ConfigureRequest)request;
			// Both tests must hold, the parameter present and the phase exactly "nodePhase"; any
			// other configure request falls through to return null.
			if(request.getParameter("existing from adapter") != null  //$NON-NLS-1$
					&& "nodePhase".equals(request.getParameter("configure phase"))) { //$NON-NLS-1$ //$NON-NLS-2$
			
				// Boolean.TRUE.equals gives false when the flag is absent or not a Boolean, so by
				// default no resource is created.
				boolean createResource = Boolean.TRUE.equals(request.getParameter("Create Resource")); //$NON-NLS-1$
				return new RealizeWebPageCommand( request.getEditingDomain(), (MNode)configure.getElementToConfigure(),request.getParameter("existing from adapter"),createResource); //$NON-NLS-1$
			}
		} else if(request instanceof SetRequest) {
			final SetRequest req = (SetRequest)request;
			// The node is the container of the edited element, not the element itself, and is
			// captured here so the command can reach it when it runs.
			final MNode node = (MNode)req.getElementToEdit().eContainer();
			// Execute, undo and redo all remove the same adapter, so a stale handle is dropped
			// whichever direction the set goes.
			ICommand command = new AbstractCommand(Messages.Refresh){

				protected CommandResult doExecuteWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					node.removeAdapter(getHandleClass());
					return CommandResult.newOKCommandResult();
				}

				protected CommandResult doUndoWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					node.removeAdapter(getHandleClass());
					return CommandResult.newOKCommandResult();
				}

				protected CommandResult doRedoWithResult(
						IProgressMonitor progressMonitor, IAdaptable info)
						throws ExecutionException {
					node.removeAdapter(getHandleClass());
					return CommandResult.newOKCommandResult();
				}};
			// compose runs the refresh after the adapter removal, so the compartments are rebuilt
			// once the old handle is gone.
			command = command.compose(new RefreshCompartmentsCommand(node));
			return command;
		} else if(request instanceof CreateExistingElementRequest) {
			CreateExistingElementRequest req = (CreateExistingElementRequest)request;
			Object obj = req.getExistingElement();
			// Only an IFile that exists on disk gets the update command; any other element or a
			// missing file yields no advice.
			if(obj instanceof IFile && ((IFile)obj).exists()){
				UpdateWebPageCommand cmd = new UpdateWebPageCommand(req);
				return cmd;
			}
		}
		// Null means no extra command is added for this request.
		return null;
	}
	
	/*
	 * loads the HTML handle class once and caches it
	 */
	static Class getHandleClass() {
		// The field is read once into a local so the null check and the returned value agree.
		Class handleClass = cachedHandleClass;
		if(handleClass == null) {
			try {
				handleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
			} catch(ClassNotFoundException e) {
				// A missing class surfaces as an Error rather than a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedHandleClass = handleClass;
		}
		return handleClass;
	}
	
	/**
	 * Null until the first getHandleClass call, then shared by all instances.
	 */
	static Class cachedHandleClass;

}
