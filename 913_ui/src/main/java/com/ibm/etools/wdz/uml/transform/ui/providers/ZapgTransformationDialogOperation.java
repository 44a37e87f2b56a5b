package com.ibm.etools.wdz.uml.transform.ui.providers;

import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;
import com.ibm.etools.tpm.framework.ui.editor.pages.TransformDialogOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The transform dialog operation for Zapg project transformations.
 * 
 */
public class ZapgTransformationDialogOperation extends
		TransformDialogOperation {

	public ZapgTransformationDialogOperation() {
		// Passes a null configuration, so the operation runs without dialog settings.
		this(null);
	}

	public ZapgTransformationDialogOperation(
			ITransformDialogContributionConfiguration dialogConfiguration) {
		super(dialogConfiguration);
	}

	/**
	 * Starts the progress monitor task; no further work is done.
	 * 
	 * @param monitor
	 *            a progress monitor
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// Declares three units of work but reports none and never calls done, so the monitor stays
		// at its start.
		monitor
				.beginTask(
						"Begin ZapgTransformationDialogOperation", 3); //$NON-NLS-1$
	}

}
