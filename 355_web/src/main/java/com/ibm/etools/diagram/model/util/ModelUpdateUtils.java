/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/** Model changes that are kept out of the undo history. */
public class ModelUpdateUtils {

	/**
	 * Runs the change in a write transaction of the resource's editing domain (the given one, or
	 * the resource's own) without recording it for undo; with no editing domain it runs directly.
	 * When silent, listeners are not notified.
	 */
	public static void updateModelNoUndo(Resource resource, Runnable change, boolean silent) {
		updateModelNoUndo(null, resource, change, silent);
	}

	public static void updateModelNoUndo(TransactionalEditingDomain domain, Resource resource, final Runnable change,
			boolean silent) {
		if (domain == null && resource != null)
			domain = TransactionUtil.getEditingDomain(resource);
		CommandStack stack = domain == null ? null : domain.getCommandStack();
		if (!(stack instanceof TransactionalCommandStack)) {
			change.run();
			return;
		}
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				change.run();
			}
		};
		try {
			Map<String, Boolean> options = new HashMap<String, Boolean>();
			options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
			if (silent)
				options.put(Transaction.OPTION_NO_NOTIFICATIONS, Boolean.TRUE);
			((TransactionalCommandStack) stack).execute(command, options);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
