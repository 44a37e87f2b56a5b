/*
 * In no part; GlobalForwardItemAdvice names it. Written after its sibling DeleteGlobalExceptionResourceCommand:
 * removes one global forward from the Struts config file that holds it.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/** Removes the item's global forward from its Struts config file when the deletion lists it. */
public class DeleteGlobalForwardResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	private final NodeItem forwardItem;
	private final List<?> resourcesToDelete;
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteGlobalForwardResourceCommand(NodeItem forwardItem, List<?> resourcesToDelete) {
		super(Messages.DeleteGlobalForward);
		this.forwardItem = forwardItem;
		this.resourcesToDelete = resourcesToDelete;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	@Override
	protected CommandResult doExecuteResourceModification(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		final ILink forwardLink = getForwardHandle();
		if (resourcesToDelete == null || forwardLink == null)
			return CommandResult.newOKCommandResult();
		boolean found = false;
		for (Object o : resourcesToDelete)
			if (o instanceof ILink && ((ILink) o).getLinkText().equals(forwardLink.getLinkText())) {
				found = true;
				break;
			}
		if (found) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					Forward forward = (Forward) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getForward(), strutsConfig, forwardLink);
					if (forward != null)
						strutsConfig.getGlobalForwards().remove(forward);
					return true;
				}
			};
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
			if (strutsChangeCommand != null)
				strutsChangeCommand.execute();
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	public ResourceTree getDeletionTree() {
		ILink forwardLink = getForwardHandle();
		if (forwardLink == null)
			return null;
		ResourceDescriptor desc = new ResourceDescriptor(forwardLink);
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
				forwardLink.getLinkText()));
		return new ResourceTree(desc);
	}

	private ILink getForwardHandle() {
		return (ILink) forwardItem.getAdapter(ILink.class);
	}

	@Override
	protected IFile getFileToModify() {
		ILink link = getForwardHandle();
		return link == null ? null : (IFile) link.getContainer().getResource();
	}
}
