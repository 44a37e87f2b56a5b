/*
 * Single-page wizard for a new output stream. It uses a WCGStreamDataModelProvider model unless a
 * model is passed in, shows one OutputStreamPage, and reports runForked as false.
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

public class OutputStreamWizard extends DataModelWizard implements INewWizard{
	private static final String PAGE_ONE = "pageOne";

	public OutputStreamWizard(IDataModel model) {
		super(model);
		setWindowTitle(Messages.STREAM_TITLE);
	}
	
	public OutputStreamWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The returned model is discarded. Only the call itself matters here.
		getDataModel();
		
	}
	
	public void doAddPages(){
		addPage(new OutputStreamPage(getDataModel(),PAGE_ONE));
	}

	protected boolean runForked() {
		return false;
	}
	
	protected IDataModelProvider getDefaultProvider() {
		return new WCGStreamDataModelProvider();
	}

	@Override
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		// With no current page the base class chooses the page. From pageOne, or any other name,
		// null is returned, so there is no next page.
		if (null == currentPageName)
			return super.getNextPage(currentPageName, expectedNextPageName);
		if(currentPageName.equals(PAGE_ONE)){
		}
		return null;
	}
}
