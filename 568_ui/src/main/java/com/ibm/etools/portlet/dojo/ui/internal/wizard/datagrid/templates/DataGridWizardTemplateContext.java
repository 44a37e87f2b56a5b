/*
 * Document template context that also carries the wizard's data model; the resolvers in this
 * package cast the context to this class to read wizard properties.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DataGridWizardTemplateContext extends DocumentTemplateContext {

	private IDataModel dataModel;
	
	public DataGridWizardTemplateContext(TemplateContextType type,
			IDocument document, int offset, int length, IDataModel dataModel) {
		// offset and length define the document region that templates are evaluated against.
		super(type, document, new Position(offset, length));
		this.dataModel = dataModel;
	}

	public IDataModel getDataModel() {
		return dataModel;
	}
	
}
