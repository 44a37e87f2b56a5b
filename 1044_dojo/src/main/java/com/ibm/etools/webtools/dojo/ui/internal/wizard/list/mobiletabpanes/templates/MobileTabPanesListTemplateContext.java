/*
 * Template context that carries a data model alongside the document region a template is applied
 * to. The constructor turns offset and length into a Position for the base class, and getDataModel
 * hands the model back to whoever reads the context.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileTabPanesListTemplateContext extends DocumentTemplateContext{

	/**
	 * Kept as given by the caller and returned unchanged by getDataModel.
	 */
	private IDataModel dataModel;

	public MobileTabPanesListTemplateContext(TemplateContextType type, IDocument document, int offset, int length, IDataModel dataModel) {
		super(type, document, new Position(offset,length));
		this.dataModel = dataModel;
		
	}
	
	public IDataModel getDataModel() {
		return this.dataModel;
	}
}
