/*
 * Shared base for wizard actions that generate code: subclasses fill the model, summary page and
 * edit model fields, return a generation operation for each container value, and send failures to
 * processException, which records them for isExceptionThrown and reports them on the summary page.
 */
package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMCodeUpdateOperation;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardPage;

public abstract class CMMAction extends Action {
	protected boolean exceptionThrown = false;
	protected CMMModel model;
	protected SummaryPage lastPage;
	protected EJBEditModel editModel;
	private static final String LABEL_KEY = "label";
	private static final String DESCRIPTION_KEY = "description";
	private static final String TOOLTIP_KEY = "tooltip";
public CMMAction(String text) {
	 super(text);
	}	
  /**
   * Subclasses may return null when a container has nothing to generate, so callers must check the
   * result before running it.
   */
  protected abstract CMMCodeUpdateOperation getCodeGenerationOperation(int container);	
  /**
   * Marks that an exception occurred, shows a generation failure message
   * on the summary page and logs the exception message.
   */
    protected void processException(Throwable exc) {
    		// The flag is never reset, so one failure keeps isExceptionThrown true; lastPage must
    		// be set and must be a WizardPage for the next line.
    		exceptionThrown = true;
    		 ((WizardPage)lastPage).setErrorMessage(CmmPlugin.getString("_EXC_generate_code_failed"));
         
		CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_code_generation_exception_log", exc.getLocalizedMessage()));
		
 	}
	
	
public boolean isExceptionThrown() {
	return exceptionThrown;
}

	
}
