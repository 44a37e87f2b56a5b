/*
 * Contract for a pattern transform that runs with a progress monitor and exposes its input,
 * output, status and transform id.
 */
package com.ibm.etools.patterns.model.transform;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Intended to define a transform for Pattern.
 */
public interface ITransformOperation extends IRunnableWithProgress {

	public IStatus getStatus();

	public Object getOutput();

	public Object getInput();

	public void setInput(Object in);

	public String getTransformId();

	public void setTransformId(String id);

}
