/*
 * Supplies the save preparations for the page template editor. Each call returns a new array of
 * five new instances in a fixed order: content-area validation, save-as handling, save
 * confirmation, template reference indexing, then Tiles handling.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.page.SavePreparationFactory;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesPageTemplatePreparation;
import com.ibm.etools.webpage.template.page.TemplateRefIndexSavePreparation;

import org.eclipse.ui.IEditorPart;

public class PageTemplateSaveAsPreparationFactory implements SavePreparationFactory {

	/**
	 * New instances are created on every call, so no preparation object is shared between editors
	 * or calls.
	 */
	public SavePreparation[] getSavePreparations(IEditorPart pageDesigner) {
		SavePreparation contentAreaValidation = new PageTemplateContentAreaValidationSavePreparation();
		SavePreparation saveAsPreparation = new PageTemplateSaveAsPreparation();

		SavePreparation confirmSave = new PageTemplateConfirmSavePreparation();
		SavePreparation templateRefIndex = new TemplateRefIndexSavePreparation();
		SavePreparation tilesPreparation = new TilesPageTemplatePreparation();
		
		return new SavePreparation[] {
				contentAreaValidation,
				saveAsPreparation,
				confirmSave,
				templateRefIndex,
				tilesPreparation
		};
	}

}
