/*
 * Base type for the operations in this package. Subclasses put their model or source changes in
 * execute, and the inherited workspace-modify behaviour runs that method when the operation is
 * run.
 */
package com.ibm.etools.websphere.ems.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class CMMOperation extends WorkspaceModifyOperation implements
		IRunnableWithProgress {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected abstract void execute(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException;
}
