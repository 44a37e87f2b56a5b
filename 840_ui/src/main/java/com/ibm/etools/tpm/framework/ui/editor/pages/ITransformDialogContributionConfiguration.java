package com.ibm.etools.tpm.framework.ui.editor.pages;

/**
 * The settings a transform dialog contribution collects; they are handed to the
 * transform's context under the property id.
 */
public interface ITransformDialogContributionConfiguration {

	public String getPropertyID();
}
