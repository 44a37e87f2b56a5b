/*
 * Wizard that collects input through a schema file page, a message selection page and a summary
 * page, each given the wizard's data model, whose provider is built from the Java model and
 * optional XML document passed to the constructor.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.portlet.pagedataview.bp.nls.WBITasksUI;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class BPMessageCreationWizard extends DataModelWizard {
	
	private JavaModel javaModel;
	private IDOMDocument xmldoc;

	/**
	 * Leaves xmldoc null, so the provider later receives no document.
	 */
	public BPMessageCreationWizard(JavaModel model) {
		this.javaModel = model;
		this.setWindowTitle(WBITasksUI.Wizard_windowTitle);
	}
	
	
	public BPMessageCreationWizard(JavaModel model, IDOMDocument xmldoc) {
		this.javaModel = model;
		this.xmldoc = xmldoc;
		this.setWindowTitle(WBITasksUI.Wizard_windowTitle);
	}
	
	@Override
	public void doAddPages() {
		addPage(new SchemaFilePage(getDataModel(), "filepathPage")); //$NON-NLS-1$
		addPage(new SelectionPage(getDataModel(),"messageSelectionPage")); //$NON-NLS-1$
		addPage(new SummaryPage(getDataModel(), "summaryPage")); //$NON-NLS-1$
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new BPMessageDataModelProvider(javaModel, xmldoc);
	}
	
}
