/*
 * A transactional command that refreshes the items of each of a node's link compartments and
 * leaves its other compartments alone.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Convenience command for refreshing the display on the link compartments of
 * the specified node
 * 
 */
public class RefreshLinkCompartments extends AbstractTransactionalCommand {

	private final MNode node;

	public RefreshLinkCompartments(MNode node) {
		// The editing domain is taken from the node and the affected files come from
		// getWorkspaceFiles(node), so the node must already belong to an editing domain when the
		// command is built.
		super(TransactionUtil.getEditingDomain(node), ResourceHandler.ToggleFromViewFiltering, getWorkspaceFiles(node));
		this.node = node;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List compartments = node.getCompartments();
		for (Iterator iter = compartments.iterator(); iter.hasNext();) {
			Compartment compartment = (Compartment) iter.next();
			// Only compartments that WebProvider reports as link compartments are refreshed.
			if (WebProvider.isLinkCompartment(compartment)) {
				compartment.refreshItems();
			}
		}
		return CommandResult.newOKCommandResult();
	}
}
