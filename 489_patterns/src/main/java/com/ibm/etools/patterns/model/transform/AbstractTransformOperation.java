/*
 * Base for pattern transforms that run as Eclipse workspace modify operations. When the operation
 * runs, execute calls initialize and then transform with the same progress monitor. Callers set
 * the input and transform id before running, then read the output and status afterward. Subclasses
 * keep these values in the protected fields that the getters return.
 */
package com.ibm.etools.patterns.model.transform;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class AbstractTransformOperation extends
		WorkspaceModifyOperation implements ITransformOperation {

	protected String id;
	protected String transformId;
	protected Object inputObject;
	protected Object outputObject;
	protected IStatus status;

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// Setup must finish before transform starts, so this order has to be kept.
		initialize();
		transform(monitor);
	}

	protected abstract void initialize();

	protected abstract void transform(IProgressMonitor monitor);

	public IStatus getStatus() {
		return status;
	}

	public Object getOutput() {
		return outputObject;
	}

	public Object getInput() {
		return inputObject;
	}

	public void setInput(Object in) {
		inputObject = in;
	}

	public void setTransformId(String id) {
		transformId = id;
	}

	public String getTransformId() {
		return transformId;
	}

}
