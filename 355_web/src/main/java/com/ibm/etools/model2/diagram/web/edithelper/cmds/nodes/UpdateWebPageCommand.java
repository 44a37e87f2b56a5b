package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateExistingElementRequest;
import com.ibm.etools.model2.diagram.web.nls.Messages;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Runs after a page node was created for a page file that already exists: once the node knows its
 * file, it asks again whether the page exists and brings the node up to date with the page.
 */
public class UpdateWebPageCommand extends AbstractTransactionalCommand {

	private final CreateExistingElementRequest request;

	public UpdateWebPageCommand(CreateExistingElementRequest request) {
		super(request.getEditingDomain(), Messages.UpdateWebPage, Collections.EMPTY_LIST);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MNode node = (MNode) request.getNewElement();
		if (node != null) {
			node.refreshRealization();
			node.refresh();
		}
		return CommandResult.newOKCommandResult();
	}
}
