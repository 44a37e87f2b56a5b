/*
 * A one-page wizard that creates a single batch step with WCGStepDataModelProvider. getNextPage
 * returns null for any named page, so the lone WCGBatchStepPage is also the last page. Finish is
 * blocked while the step type equals the NONE pattern; otherwise the parent's rule applies.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.WCGStepDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class WCGBatchStepWizard extends DataModelWizard implements INewWizard {

	private static final String PAGE_ONE = "pageOne";

	public WCGBatchStepWizard(IDataModel model) {
		super(model);
		setWindowTitle(Messages.WCGBatchStepWizard);
	}

	public WCGBatchStepWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		getDataModel();
	}

	public void doAddPages() {
		addPage(new WCGBatchStepPage(getDataModel(), PAGE_ONE));
	}

	protected boolean runForked() {
		return false;
	}

	protected IDataModelProvider getDefaultProvider() {
		return new WCGStepDataModelProvider();
	}

	
	public String getNextPage(String currentPageName, String expectedNextPageName) {
		if (currentPageName == null) {
			// if the next page hasn't been defined
			// use the default implementation
			return super.getNextPage(currentPageName, expectedNextPageName);
		}
		
		return null;
	}
	  /**
	   * The NONE check runs first, so the parent's canFinish is asked only when the type is unset
	   * or is something other than NONE.
	   */
	  public boolean canFinish(){
			
			if((getDataModel().isPropertySet("type") && 
					getDataModel().getProperty("type").equals(
							Messages.NONE_PATTERN ) ) )
				return false;	
		
			return super.canFinish();
		}

}
