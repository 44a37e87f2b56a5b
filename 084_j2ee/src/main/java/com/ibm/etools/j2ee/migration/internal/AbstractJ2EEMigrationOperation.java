package com.ibm.etools.j2ee.migration.internal;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

/**
 * Base of the J2EE migration operations: runs on the migration configuration data model, keeps
 * the handler that answers the operation's questions, and does its work in doExecute.
 */
public abstract class AbstractJ2EEMigrationOperation extends AbstractDataModelOperation {

	protected IOperationHandler operationHandler;

	public AbstractJ2EEMigrationOperation() {
		super();
	}

	public AbstractJ2EEMigrationOperation(IDataModel model, IOperationHandler handler) {
		super(model);
		this.operationHandler = handler;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return doExecute(monitor, info);
	}

	public abstract IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
}
