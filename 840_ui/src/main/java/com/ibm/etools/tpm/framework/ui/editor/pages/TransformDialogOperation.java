/*
 * Serves as the base workspace operation for transform dialog contributions and keeps the
 * contribution configuration it runs with. Subclasses read that configuration from the protected
 * field, and setConfiguration can replace it.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Abstract workspace operation for a transform dialog contribution, holding
 * the contribution configuration it runs with.
 * 
 */
public abstract class TransformDialogOperation extends
		WorkspaceModifyOperation implements ITransformDialogOperation {

	/**
	 * Neither the constructor nor the setter checks this value, so it is null whenever null is
	 * passed in.
	 */
	protected ITransformDialogContributionConfiguration configuration;

	public TransformDialogOperation(
			ITransformDialogContributionConfiguration configuration) {
		super();
		this.configuration = configuration;
	}

	@Override
	public ITransformDialogContributionConfiguration getConfiguration() {
		return configuration;
	}

	@Override
	public void setConfiguration(
			ITransformDialogContributionConfiguration configuration) {
		this.configuration = configuration;
	}
	

}
