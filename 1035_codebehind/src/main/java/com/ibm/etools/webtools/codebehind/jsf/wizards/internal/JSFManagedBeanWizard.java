/*
 * Runs a wizard that adds a JSF JavaBean to a JSP, with extra pages for generating UI when that is
 * requested. The constructor fills the shared data model with fresh bean data if it has none. A
 * base page edits that data, and when UI generation is on, it is followed by a parameter page for
 * List-typed beans or one for any other type. Finishing does several steps in order: it pushes the
 * base page's input into the model through doSetModel, runs an AddJSFJavaBeanCommand in the wizard
 * container, and then lets the chosen parameter page generate its part. Both finish and cancel
 * dispose the data model.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.TaskIncrementingSubProgressMonitor;
import com.ibm.etools.webtools.model.api.JSP;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * A new wizard for generating JSF JavaBeans and/or JSF Managed Beans.
 */
public class JSFManagedBeanWizard extends AbstractJSFJavaBeanWizard {

	protected JSFManagedBeanWizardPage fBasePage;
	protected JBParam_List_WizardPage fParamListPage;
	protected JBParam_Object_WizardPage fParamObjectPage;
	
	/**
	 * This flag is only read when the base page is created, so allowSelectionOfExistingBean has to
	 * be called before addPages to have any effect.
	 */
	private boolean fAllowSelectionOfExistingBean = false;

	public JSFManagedBeanWizard(boolean generateUI, JSFJavaBeanDataModel dataModel) {
		super();
		fDataModel = dataModel;
		
		setNeedsProgressMonitor(true);
		// When the model carries existing doc info, the wizard is editing a bean rather than
		// creating one, so the edit title is used.
		setWindowTitle(fDataModel.getJDocInfo() != null ? Messages.JSFJavaBeanWizard_1 : Messages.JSFJavaBeanWizard_0);

		fGenerateUI = generateUI;
		if (fDataModel != null && fDataModel.getData() == null) {
			// The new bean data takes its project from the JSP's web component and copies the
			// UI-generation flag.
			fDataModel.setData(createJSFJavaBeanData());
		}
	}
	
	public JSFManagedBeanWizard(boolean generateUI, JSP jsp) {
		this(generateUI, new JSFJavaBeanDataModel(jsp));
	}

	public void addPages() {
		addPage(createBasePage());
		if (fGenerateUI) {
			addPage(createParamObjectPage());
			addPage(createParamListPage());
		}
	}

	public void allowSelectionOfExistingBean(boolean allow) {
		fAllowSelectionOfExistingBean = allow;
	}
	
	protected JSFManagedBeanWizardPage createBasePage() {
		// In edit mode the bean's current instance ID, class and whether its doc comment has a
		// managed-bean tag are recorded before the user can change them.
		if (fDataModel.getJDocInfo() != null) {
			fDataModel.setEdit(true);
			fBasePage = new JSFManagedBeanWizardPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_4);
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_1);
			fDataModel.setOldManagedBeanName(fDataModel.getData().getPageDataNode().getInstanceID());
			fDataModel.setOldManagedBeanClass(fDataModel.getData().getPageDataNode().getClassName());
			fDataModel.setOldIsManagedBean(fDataModel.getJDocInfo().getCommentForTag("managed-bean") != null); //$NON-NLS-1$
		} else {
			fBasePage = new JSFManagedBeanWizardPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanBasicPage_31);
			fBasePage.setTitle(Messages.JSFJavaBeanBasicPage_00);
		}
		
		fBasePage.allowSelectionOfExistingBean(fAllowSelectionOfExistingBean);

		return fBasePage;
	}

	private JSFJavaBeanData createJSFJavaBeanData() {
		JSFJavaBeanData data = new JSFJavaBeanData();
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
			// Focus is set only after the superclass has created every page's controls, because
			// the name text field does not exist before that.
			fBasePage.fNameText.setFocus();
		}
	}
	
	private JBParam_List_WizardPage createParamListPage() {
		fParamListPage = new JBParam_List_WizardPage(this);
		return fParamListPage;
	}

	private JBParam_Object_WizardPage createParamObjectPage() {
		fParamObjectPage = new JBParam_Object_WizardPage(this, false);
		return fParamObjectPage;
	}

	protected void doSetModel(){
		if ( fBasePage != null ) {
			fBasePage.doSetModel();
		}
	}

	public String getId() {
		return "com.ibm.etools.webtools.wdotags.ui.jsfjavabeanwizard"; //$NON-NLS-1$
	}

	public IWizardPage getNextPage(IWizardPage prevPage) {
		if (prevPage == fBasePage){
			// Only the base page has a next page, and the bean class picks it: a java.util.List
			// type goes to the list parameter page, any other type to the object page.
			return isType(fDataModel.getClassName(), "java.util.List") ? fParamListPage : fParamObjectPage; //$NON-NLS-1$
		}
		return null;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == fParamListPage || page == fParamObjectPage) {
			return fBasePage;
		}
		return null;
	}
	
	public AddJSFJavaBeanCommand internalGetCommand(){
        // The returned command is built with its own label but is not executed here.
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
		// Page generation happens only when UI generation is on and the base page would allow
		// moving to a parameter page.
		boolean generateInPage = fGenerateUI && fBasePage.canFlipToNextPage();
		PublicMonitorWizardDialog pmDialog = getPublicMonitor();
		
		if (generateInPage && pmDialog != null) {
			// The outer monitor starts a 100-unit task, and the dialog reports through a
			// sub-monitor built over it with 50, so the command's progress feeds that first part.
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
			IProgressMonitor mon = null, subMonitor = null;
			if (pmDialog != null){
				// The dialog's monitor is reset and read back, and a second 50-unit sub-monitor
				// over it covers the generation step. Without a dialog, progress goes to a
				// NullProgressMonitor.
				pmDialog.setProgressMonitor(null);
				mon = pmDialog.getProgressMonitor();
				subMonitor = new TaskIncrementingSubProgressMonitor(mon, 50);
				pmDialog.setProgressMonitor(subMonitor);
			}else {
				subMonitor = new NullProgressMonitor();
			}
			
			subMonitor.beginTask(Messages.JSFJavaBeanWizard_generate, 50);
			// This uses the same List test as getNextPage, so the page that generates is the one
			// reached from the base page.
			if (isType(fDataModel.getClassName(), "java.util.List")) { //$NON-NLS-1$
				fParamListPage.performFinish();
			}
			else {
				fParamObjectPage.performFinish();
			}
			subMonitor.done();
			if (mon != null)
				mon.done();
		}
		
		if (fDataModel != null) {
			// Finish always returns true and disposes the data model, just as cancel does.
			fDataModel.dispose();
		}
		
		return true;
	}
}
