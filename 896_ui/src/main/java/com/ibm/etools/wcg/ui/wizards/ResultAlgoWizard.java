/*
 * Single-page wizard for a new result algorithm. It uses a WCGResultAlgorithmDataModelProvider
 * model unless one is passed in, shows one ResultAlgorithmPage, reports runForked as false, and
 * refuses to finish while the none pattern is chosen.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.WCGResultAlgorithmDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ResultAlgoWizard extends DataModelWizard implements INewWizard{
	private static final String PAGE_ONE = "pageOne";	
	
	public ResultAlgoWizard(IDataModel model) {
		super(model);
		setWindowTitle(Messages.RESULT_ALGO_WIZARD);
	}
	
	public ResultAlgoWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The returned model is discarded. Only the call itself matters here.
		getDataModel();
		
	}
	
	public void doAddPages(){
		addPage(new ResultAlgorithmPage(getDataModel(),PAGE_ONE));
	}

	protected boolean runForked() {
		return false;
	}
	
	protected IDataModelProvider getDefaultProvider() {
		return new WCGResultAlgorithmDataModelProvider();
	}

	@Override
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		if (null == currentPageName)
			return super.getNextPage(currentPageName, expectedNextPageName);
		// From pageOne or any other named page, null is returned, so this wizard has no second
		// page.
		if(currentPageName.equals(PAGE_ONE)){
		}
		return null;
	}
	@Override
	public boolean canFinish() {
		// the "none" pattern cannot be finished
		if (getDataModel().isPropertySet("type") &&
			getDataModel().getProperty("type").equals(Messages.NONE_PATTERN)) {
			return false;
		}
		return super.canFinish();
	}
	
}
