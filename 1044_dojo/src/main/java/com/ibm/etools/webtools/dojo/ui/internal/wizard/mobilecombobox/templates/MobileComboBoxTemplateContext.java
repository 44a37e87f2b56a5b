/*
 * Reuses the combo box template context unchanged, so mobile combo box templates get the same
 * document region and data model handling.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.templates.ComboBoxTemplateContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileComboBoxTemplateContext extends ComboBoxTemplateContext  {

	public MobileComboBoxTemplateContext(TemplateContextType type,
			IDocument document, int position, int length,
			IDataModel dataModel) {
		// Passes every argument straight through; this class adds no state.
		super(type, document, position, length, dataModel);
	}

}
