/*
 * Runs a wizard that adds a page-code JavaBean to a JSP, with parameter and result pages for
 * generating UI when requested. The constructor fills the shared data model with fresh bean data
 * if it has none. The base page leads to a list parameter page for array or java.util.List types,
 * and to an object parameter page otherwise. From the object parameter page, the wizard moves on
 * to a result page that matches the code-generation model following the current one, and
 * setResultModel hands that model to the result pages. Finishing pushes the base page's input into
 * the model, records generic type data for the bean class, and runs an AddJSFJavaBeanCommand. When
 * generating UI it then finalizes the code-generation model, lets a parameter page generate, and
 * disposes the data model.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.TaskIncrementingSubProgressMonitor;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * A new wizard for generating JSF Managed Beans.
 */
public class JSFPageCodeBeanWizard extends AbstractJSFJavaBeanWizard {

	protected JSFPageCodeBeanWizardPage fBasePage;
	protected JBParam_List_WizardPage fParamListPage;
	protected JBParam_Object_WizardPage fParamObjectPage;
	protected JBResult_List_WizardPage fResultListPage;
	/**
	 * The result pages are only created when UI generation is on, and they receive their models
	 * through setResultModel.
	 */
	protected JBResult_Object_WizardPage fResultObjectPage;

	public JSFPageCodeBeanWizard(boolean generateUI, JSFJavaBeanDataModel dataModel) {
		super();
		fDataModel = dataModel;
		setNeedsProgressMonitor(true);
		setWindowTitle(fDataModel.getJDocInfo() != null ? Messages.JSFJavaBeanWizard_1 : Messages.JSFJavaBeanWizard_0);

		fGenerateUI = generateUI;
		if (fDataModel != null && fDataModel.getData() == null) {
			fDataModel.setData(createJSFJavaBeanData());
		}
	}
	
	public JSFPageCodeBeanWizard(boolean generateUI, JSP jsp) {
		this(generateUI, new JSFJavaBeanDataModel(jsp));
	}

	public void addPages() {
		addPage(createBasePage());
		if (fGenerateUI) {
			addPage(createParamObjectPage());
			addPage(createParamListPage());
			addPage(createResultObjectPage());
			addPage(createResultListPage());
		}
	}

	protected JSFPageCodeBeanWizardPage createBasePage() {
		// In edit mode the bean's current instance ID and class are recorded before the base page
		// can change them.
		if (fDataModel.getJDocInfo() != null) {
			fDataModel.setEdit(true);
			fBasePage = new JSFPageCodeBeanWizardPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_4);
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_1);
			fDataModel.setOldManagedBeanName(fDataModel.getData().getPageDataNode().getInstanceID());
			fDataModel.setOldManagedBeanClass(fDataModel.getData().getPageDataNode().getClassName());
		} else {
			fBasePage = new JSFPageCodeBeanWizardPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanBasicPage_30);
			fBasePage.setTitle(Messages.JSFJavaBeanBasicPage_00);
		}
		
		return fBasePage;
	}

	/**
	 * @return JavaBean data
	 */
	private JSFJavaBeanData createJSFJavaBeanData() {
		JSFJavaBeanData data = new JSFJavaBeanData();
		// The bean data takes its project from the JSP's web component, and performFinish later
		// reads that project to build type data.
		data.setProject(fDataModel.getJsp().getWebModel().getComponent().getProject());
		data.setGenerateUI(fGenerateUI);
		return data;
	}
	
	/**
	 * <p>Overridden so the initial focus can be set on the base page's name field.</p>
	 * 
	 * @param pageContainer
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		if (fBasePage != null) {
			fBasePage.fNameText.setFocus();
		}
	}
	
	private JBParam_List_WizardPage createParamListPage() {
		fParamListPage = new JBParam_List_WizardPage(this);
		return fParamListPage;
	}

	private JBParam_Object_WizardPage createParamObjectPage() {
		// The object parameter page is created with true here; the managed-bean wizard passes
		// false.
		fParamObjectPage = new JBParam_Object_WizardPage(this, true);
		return fParamObjectPage;
	}

	private JBResult_List_WizardPage createResultListPage() {
		fResultListPage = new JBResult_List_WizardPage(this);
		return fResultListPage;
	}

	private JBResult_Object_WizardPage createResultObjectPage() {
		fResultObjectPage = new JBResult_Object_WizardPage(this);
		return fResultObjectPage;
	}

	protected void doSetModel(){
		if ( fBasePage != null ){
			fBasePage.doSetModel();
		}
	}
	
	
	/**
	 * Result pages reach the shared data model through this accessor, for example to read the
	 * bean's class and name.
	 */
	public JSFJavaBeanDataModel getDataModel() {
		return fDataModel;
	}

	
	public String getId() {
		return "com.ibm.etools.webtools.wdotags.ui.jsfjavabeanwizard"; //$NON-NLS-1$
	}

	public IWizardPage getNextPage(IWizardPage prevPage) {
		if (prevPage == fBasePage){
			String sType = fDataModel.getClassName();
			// A null class name becomes empty, so the checks below do not throw, and surrounding
			// spaces are removed. For example, " com.x.Item[] " becomes "com.x.Item[]" and goes to
			// the list page.
			sType = sType == null ? "" : sType.trim(); //$NON-NLS-1$
			if(sType.endsWith("[]") || isType(sType, "java.util.List")){ //$NON-NLS-1$ //$NON-NLS-2$
				return fParamListPage;
			}
			return fParamObjectPage;
		} else if (prevPage == fParamObjectPage) {
			// After the object parameter page, the next code-generation model decides the page: a
			// list model leads to the result list page, any other model to the result object page,
			// and no model ends the wizard. The list parameter page never has a next page here.
			ICodeGenModel nextCGModel = fDataModel.getData().getCgModel().getNextModel();
			if (nextCGModel != null) {
				if (nextCGModel.isList()) {
					return fResultListPage;
				} else {
					return fResultObjectPage;
				}
			}
		}
		return null;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		// Back navigation mirrors getNextPage: each result page returns to its paired parameter
		// page, and both parameter pages return to the base page.
		if (page == fParamListPage || page == fParamObjectPage) {
			return fBasePage;
		} else if (page == fResultListPage) {
			return fParamListPage;
		} else if (page == fResultObjectPage) {
			return fParamObjectPage;
		}
		return null;
	}
	
	public AddJSFJavaBeanCommand internalGetCommand(){
        doSetModel();
		return new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_6, fDataModel, getContainer());
	}

	public boolean performCancel() {
		if (fDataModel != null) {
			fDataModel.dispose();
		}
		return super.performCancel();
	}
    
	public boolean performFinish() {
		doSetModel();
		
		if (fDataModel != null) {
			JSFJavaBeanData data = fDataModel.getData();
			
			if (data != null) {
				IProject project = data.getProject();
				
				if (project != null) {
					// Type data is built only when the data, its project and a matching Java
					// project all exist; otherwise the model's type data stays unchanged.
					IJavaProject jp = JavaCore.create(project);
					
					if (jp.exists()) {
						// Build the generic type data for the bean class
						JavaGenericsUtil.TypeData typeData = JavaGenericsUtil.buildInitializedModel(fDataModel.getClassName(), jp);
						fDataModel.setTypeData(typeData);
					}
				}
			}
		}
		
		// Page generation happens only when UI generation is on and the base page would allow
		// moving to a parameter page.
		boolean generateInPage = fGenerateUI && fBasePage.canFlipToNextPage();
		PublicMonitorWizardDialog pmDialog = getPublicMonitor();
		
		if (generateInPage && pmDialog != null) {
			// The outer monitor starts a 100-unit task, and the dialog reports through a 50-unit
			// sub-monitor over it while the command runs.
			IProgressMonitor monitor = pmDialog.getProgressMonitor();
			TaskIncrementingSubProgressMonitor subMonitor = new TaskIncrementingSubProgressMonitor(pmDialog.getProgressMonitor(), 50);
			pmDialog.setProgressMonitor(subMonitor);
			monitor.beginTask(Messages.JSFJavaBeanWizard_insert_data, 100);
		}
		
        final AddJSFJavaBeanCommand command = new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_5, fDataModel, getContainer());
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		        try {
			        command.execute(monitor, null);
                } catch (ExecutionException e) {
	                e.printStackTrace();
                }
			}
        };
        try {
	        // The command runs in the UI thread and cannot be cancelled. Its errors are printed,
	        // and finishing goes on regardless.
	        getContainer().run(false, false, runnable);
        } catch (InterruptedException e1) {
        } catch (InvocationTargetException e1) {
	        e1.printStackTrace();
        }

        if (generateInPage) {
			if (fDataModel != null) {
				JSFJavaBeanData data = fDataModel.getData();
				
				if (data != null) {
					ICodeGenModel cgModel = data.getCgModel();
		
					if (cgModel != null) {
						// The code-generation model is finalized after the command has run and
						// before a parameter page generates from it.
						CodeGenModelFactory.finalizeModel(cgModel);
					}
				}
			}
			
			IProgressMonitor mon = null, subMonitor = null;
			
			if (pmDialog != null){
				// The dialog's monitor is reset and read back, and a second 50-unit sub-monitor
				// covers generation. Without a dialog, progress goes to a NullProgressMonitor.
				pmDialog.setProgressMonitor(null);
				mon = pmDialog.getProgressMonitor();
				subMonitor = new TaskIncrementingSubProgressMonitor(mon, 50);
				pmDialog.setProgressMonitor(subMonitor);
			}else {
				subMonitor = new NullProgressMonitor();
			}
			
			subMonitor.beginTask(Messages.JSFJavaBeanWizard_generate, 50);
			
			// Only the java.util.List test is applied here to choose which parameter page
			// generates.
			if (isType(fDataModel.getClassName(), "java.util.List")) { //$NON-NLS-1$
				fParamListPage.performFinish();
			} else {
				fParamObjectPage.performFinish();
			}
			
			subMonitor.done();
			
			if (mon != null) {
				mon.done();
			}
		}
		
		if (fDataModel != null) {
			// Finish always returns true and disposes the data model, just as cancel does.
			fDataModel.dispose();
		}
		
		return true;
	}
	

	public void setResultModel(ICodeGenModel model) {
		// The model goes to exactly one result page: a list model goes to the list page and the
		// object page is cleared, other models go the other way, and null clears both. Both pages
		// exist only if addPages ran with UI generation on.
		fResultObjectPage.setModel((model != null && !model.isList()) ? model : null);
		fResultListPage.setModel((model != null && model.isList()) ? model : null);
	}
}
