/*
 * Supplies the save machinery with one new PageTemplateSaveAsPreparation on each call, whatever
 * editor is passed.
 */
package com.ibm.etools.webedit.template;

import com.ibm.etools.webedit.editor.page.ISavePreparation;
import com.ibm.etools.webedit.editor.page.ISavePreparationFactory;

import org.eclipse.ui.IEditorPart;

public class PageTemplateSaveAsPreparationFactory implements ISavePreparationFactory {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.page.ISavePreparationFactory#getSavePreparations(org.eclipse.ui.IEditorPart)
	 */
	public ISavePreparation[] getSavePreparations(IEditorPart editor) {
		return new ISavePreparation[] {
				new PageTemplateSaveAsPreparation()
		};
	}

}
