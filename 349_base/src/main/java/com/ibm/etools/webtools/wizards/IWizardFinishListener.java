package com.ibm.etools.webtools.wizards;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A wizard page that takes part in its web region wizard's finish: it is told just before the
 * code generation runs (to put its last choices into the region data) and just after it.
 */
public interface IWizardFinishListener {

	/** Called before the code generation, in the finish operation; throwing cancels the finish. */
	void performPreFinish(IProgressMonitor monitor) throws InterruptedException;

	/** Called after the code generation, in the finish operation. */
	void performPostFinish(IProgressMonitor monitor) throws InterruptedException;
}
