/*
 * Single-page wizard for substitution properties. It uses a WCGSubstitutionPropsDataModelProvider
 * model unless a model is passed in, shows one SubstitutionPropsPage, and reports runForked as
 * false.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.WCGSubstitutionPropsDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class SubstitutionPropertiesWizard extends DataModelWizard implements INewWizard{
	private static final String PAGE_ONE = "pageOne";	
	
	public SubstitutionPropertiesWizard(IDataModel model) {
		super(model);
		// The window title is set even when the model is null. That is the case for the
		// no-argument constructor, which passes null.
		setWindowTitle(Messages.SUBSTITUTION_PROPS_WIZARD);
	}
	
	public SubstitutionPropertiesWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The returned model is discarded. Only the call itself matters here.
		getDataModel();
		
	}
	
	public void doAddPages(){
		addPage(new SubstitutionPropsPage(getDataModel(),PAGE_ONE));
	}

	protected boolean runForked() {
		return false;
	}
	
	protected IDataModelProvider getDefaultProvider() {
		return new WCGSubstitutionPropsDataModelProvider();
	}

	@Override
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		// With no current page the base class chooses the page. From pageOne, or any other name,
		// null is returned, so Next has nowhere to go.
		if (null == currentPageName)
			return super.getNextPage(currentPageName, expectedNextPageName);
		if(currentPageName.equals(PAGE_ONE)){
		}
		return null;
	}
}
