package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.page.SavePreparationFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.ui.IEditorPart;

/**
 * Adds the code-behind save preparation to every save done from the page designer.
 */
public class CBSavePreparationFactory implements SavePreparationFactory {

	public SavePreparation[] getSavePreparations(IEditorPart pageDesigner) {
		// The editor part must be the page designer (an HTMLEditDomain) or the cast fails.
		return new SavePreparation[] {new CBTemplateSavePreparation((HTMLEditDomain)pageDesigner)};
	}
}
