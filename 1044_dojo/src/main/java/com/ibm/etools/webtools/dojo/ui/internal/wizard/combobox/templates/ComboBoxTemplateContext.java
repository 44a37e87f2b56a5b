package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Template context of the combo box wizard: the document region plus the wizard's data model for its resolvers.
 */
public class ComboBoxTemplateContext extends CommonTemplateContext {
	public ComboBoxTemplateContext(TemplateContextType type, IDocument document, int position, int length, IDataModel dataModel) {
		super(type, document, position, length, dataModel);
	}
}
