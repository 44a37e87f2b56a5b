package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.ui.forms.IDetailsPage;

/**
 * What a transform contributes to the TPM editor: details pages for model
 * element types, a tab of the configuration wizard and its finish operation.
 */
public interface ITPMEditorUIProvider {

	/** The details page for elements of the type, or null when it has none. */
	public IDetailsPage getDetailsPageFor(EClass typeClass);

	public ITransformDialogContribution getTransformationDialogContribution();

	public ITransformDialogOperation getTransformationDialogOperationContribution();
}
