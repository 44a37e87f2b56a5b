package com.ibm.etools.iwd.core.internal.servercom;

import org.eclipse.core.commands.operations.IUndoContext;

/**
 * This IWDDefaultUndoContext is used whenever a IWDUndoableOperation is executed
 * by an IWDOperationsManager.
 *
 */
public class IWDDefaultUndoContext  implements IUndoContext {

	// The label for this IWDDefaultUndoContext.
	public static final String label = "IWDUndo";

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public boolean matches(IUndoContext context) {
		// Matching is by label alone, so any context labelled "IWDUndo" matches, even another
		// instance. The given context and its label must be non-null, or this throws
		// NullPointerException.
		return context.getLabel().equals(label);
	}

}
