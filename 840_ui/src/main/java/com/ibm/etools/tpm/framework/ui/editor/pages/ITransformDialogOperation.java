package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Work a transform contributes to the configuration wizard's finish, run with
 * the configuration its dialog contribution collected.
 */
public interface ITransformDialogOperation extends IRunnableWithProgress {

	public ITransformDialogContributionConfiguration getConfiguration();

	public void setConfiguration(ITransformDialogContributionConfiguration configuration);
}
