/*
 * Defines a new-item wizard with one input stream page backed by a stream data model.
 * getDefaultProvider supplies the model provider, and doAddPages adds the InputStreamPage under
 * the name pageOne. getNextPage returns no next page once any page is current.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.WCGStreamDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InputStreamWizard extends DataModelWizard implements INewWizard {

	private static final String PAGE_ONE = "pageOne"; //$NON-NLS-1$

	public InputStreamWizard(IDataModel model) {
		super(model);
		setWindowTitle(Messages.STREAM_TITLE);
	}

	/**
	 * Passes a null model, so the base wizard relies on getDefaultProvider for the provider.
	 */
	public InputStreamWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		getDataModel();
	}

	@Override
	public void doAddPages() {
		addPage(new InputStreamPage(getDataModel(), PAGE_ONE));
	}

	@Override
	protected boolean runForked() {
		// Returning false keeps the wizard's operation on the calling thread instead of forking
		// it.
		return false;
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new WCGStreamDataModelProvider();
	}

	@Override
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		// Before any page is current, the base wizard picks the first page. For every named page,
		// pageOne included, null is returned, so no further page follows.
		if (currentPageName == null) {
			return super.getNextPage(currentPageName, expectedNextPageName);
		}
		if (currentPageName.equals(PAGE_ONE)) {
		} else {
			return null;
		}
		return null;
	}
}
