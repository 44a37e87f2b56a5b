/*
 * In no part; GlobalExceptionItemAdvice names it. Written after its sibling DeleteLocalExceptionResourceCommand:
 * removes one global exception from the Struts config file that holds it.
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
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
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

/** Removes the item's global exception from its Struts config file when the deletion lists it. */
public class DeleteGlobalExceptionResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * The diagram item of the exception; its ILink adapter is fetched on each use through
	 * getExceptionHandle rather than stored.
	 */
	private final NodeItem exceptionItem;
	private final List<?> resourcesToDelete;
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteGlobalExceptionResourceCommand(NodeItem exceptionItem, List<?> resourcesToDelete) {
		super(Messages.DeleteGlobalException);
		this.exceptionItem = exceptionItem;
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
		final ILink exceptionLink = getExceptionHandle();
		// With no deletion list, or an item that does not adapt to an ILink, the command returns
		// OK and writes nothing.
		if (resourcesToDelete == null || exceptionLink == null)
			return CommandResult.newOKCommandResult();
		boolean found = false;
		// A match is by equal link text, not by link identity, so any ILink in the list whose text
		// equals this exception's text selects it. For example, two exception links with the same
		// text in different config files would both match.
		for (Object o : resourcesToDelete)
			if (o instanceof ILink && ((ILink) o).getLinkText().equals(exceptionLink.getLinkText())) {
				found = true;
				break;
			}
		// The change command is built only on a match; otherwise strutsChangeCommand stays null
		// and undo and redo do nothing.
		if (found) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					Exception0 exception = (Exception0) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getException0(), strutsConfig, exceptionLink);
					// Only the config's global exceptions list is edited; remove leaves that list
					// unchanged when the object found is not one of its entries, and a missing
					// exception still returns true.
					if (exception != null)
						strutsConfig.getGlobalExceptions().remove(exception);
					return true;
				}
			};
			// The change is made in the file that holds the exception link, found through
			// getFileToModify.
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
		// Undo runs only when the wrapped command reports that it can, and the result is OK either
		// way.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	public ResourceTree getDeletionTree() {
		// The early return keeps getFileToModify, which gives null without a link, from being
		// dereferenced in the display text.
		ILink exceptionLink = getExceptionHandle();
		if (exceptionLink == null)
			return null;
		ResourceDescriptor desc = new ResourceDescriptor(exceptionLink);
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
				exceptionLink.getLinkText()));
		return new ResourceTree(desc);
	}

	private ILink getExceptionHandle() {
		return (ILink) exceptionItem.getAdapter(ILink.class);
	}

	@Override
	protected IFile getFileToModify() {
		ILink link = getExceptionHandle();
		// Null when the item has no ILink adapter; otherwise the link's container resource, cast
		// to IFile.
		return link == null ? null : (IFile) link.getContainer().getResource();
	}
}
