package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.pages.DataGridDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * The Data Grid wizard is the single page wizard that lays out the properties
 * of a data grid.
 * 
 */
public class DataGridWizard extends DataModelWizard {

	/**
	 * Constructor 
	 * 
	 * @param model - model to populate
	 */
	public DataGridWizard(IDataModel model) {
		// The given model is the one already filled in by the drop action, with the file and
		// command target set.
		super(model);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		// This provider matches the one the drop action uses to create the model.
		return new DataGridWizardModelProvider();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	protected void doAddPages() {
		// Just need to add one page
		addPage(new DataGridDefinitionPage(getDataModel(),
				"definitionPage")); //$NON-NLS-1$
	}

	/**
	 * @return the window title
	 */
	public String getWindowTitle() {
		return Messages.DataGridWizard_DojoDataGrid;
	}

	/**
	 * Returning false keeps the finish operation on the UI thread instead of running it in a
	 * forked context.
	 */
	protected boolean runForked() {
		return false;
	}
}
