package com.ibm.etools.qev.edit;

import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Gives access to the input and model of the active design editor
 */
public interface IExtendedDesignEditor {

	/**
	 * @return the input data object for the active editor
	 */
	public IEditorInput getActiveEditorInput();

	
	/**
	 * @return the structured model for the active editor
	 */
	public IStructuredModel getActiveModel();
}
