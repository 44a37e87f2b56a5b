package com.ibm.etools.webedit.common.page;

import org.eclipse.ui.IEditorPart;

/**
 * Supplies the save preparations that apply to an editor; registered with
 * {@link SavePreparationFactoryRegistry}.
 */
public interface SavePreparationFactory {

	/** The preparations to run when the given editor saves; null or empty when none apply. */
	SavePreparation[] getSavePreparations(IEditorPart part);
}
