/*
 * Refreshes the items of the link compartments of one diagram node, running as a GMF transactional
 * command. The constructor takes the editing domain from the node and declares the node's
 * workspace files as affected. Execute walks the node's compartments in order and calls
 * refreshItems only on those that WebProvider.isLinkCompartment accepts; all other compartments
 * are left as they are.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class RefreshLinkCompartments extends AbstractTransactionalCommand {

	private final MNode node;
	
	public RefreshLinkCompartments(MNode node) {
		// The editing domain is found from the node, so the node must belong to a transactional
		// editing domain when the command is built.
		super(TransactionUtil.getEditingDomain(node), ResourceHandler.ToggleFromViewFiltering, getWorkspaceFiles(node));
		this.node = node;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		List<Compartment> compartments = node.getCompartments();
		Iterator<Compartment> iter = compartments.iterator();
		while (iter.hasNext()) {
			Compartment compartment = iter.next();
			// Non-link compartments are skipped so that only link items are rebuilt.
			if(WebProvider.isLinkCompartment(compartment)) {
				compartment.refreshItems();
			}
		}
		return CommandResult.newOKCommandResult();
	}

}
