package com.ibm.etools.jsf.pagecode.internal.commands;

import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.page.SavePreparationFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.ui.IEditorPart;

/**
 * This class provides instances of the code behind save preparation for handling code behind ref updates
 */
public class CBSavePreparationFactory implements SavePreparationFactory {

	public CBSavePreparationFactory() {
		super();
	}

	public SavePreparation[] getSavePreparations(IEditorPart pageDesigner) {
		// The editor part must be the page designer (an HTMLEditDomain), or the cast throws ClassCastException.
		return new SavePreparation[] { new CBTemplateSavePreparation((HTMLEditDomain) pageDesigner) };
	}

}
