/*
 * Drives a wizard that creates or edits a JavaBean for a JSF page and, when asked, generates UI
 * for it. A basic page comes first, followed by parameter and result pages whose list or object
 * variant is picked from the bean class or from the next code generation model. Finishing pushes
 * the page values into the shared data model, runs an add command and, when generating UI, lets a
 * parameter page finish, splitting progress between the two steps. The data model is disposed on
 * finish and on cancel, and a dirty flag shared with the result pages controls when they rebuild
 * their models.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Restriction warnings are suppressed for the whole class.
 */
@SuppressWarnings("restriction")
public class JSFJavaBeanWizard extends BasicNewResourceWizard {
	
	protected JSFJavaBeanBasicPage fBasePage;
	protected JBParam_List_WizardPage fParamListPage;
	protected JBParam_Object_WizardPage fParamObjectPage;
	protected JBResult_List_WizardPage fResultListPage;
	protected JBResult_Object_WizardPage fResultObjectPage;
	private boolean fGenerateUI = false;
	private boolean fAllowSelectionOfExistingBean = false;
	
	/**
	 * Starts as true, so the first result page shown builds its model and then clears the flag;
	 * setDirty lets other code mark it again.
	 */
	private boolean fDirty = true;
		
	private JSFJavaBeanDataModel fDataModel;

	public JSFJavaBeanWizard(boolean generateUI, JSP jsp) {
		this(generateUI, new JSFJavaBeanDataModel(jsp));
	}

	public JSFJavaBeanWizard(boolean generateUI, JSFJavaBeanDataModel dataModel) {
		super();
		fDataModel = dataModel;
		setNeedsProgressMonitor(true);
		// The title says edit when javadoc info is present and new otherwise.
		setWindowTitle(fDataModel.getJDocInfo() != null ? Messages.JSFJavaBeanWizard_1 : Messages.JSFJavaBeanWizard_0); 
		fGenerateUI = generateUI;
		// Creates a bean record only when the model has none, so a record passed in from outside
		// is kept.
		if (fDataModel != null && fDataModel.getData() == null)
			fDataModel.setData(createJSFJavaBeanData());
	}
	
	public void allowSelectionOfExistingBean(boolean allowSelectionOfExistingBean) {
		fAllowSelectionOfExistingBean = allowSelectionOfExistingBean;
	}
	
	private JSFJavaBeanData createJSFJavaBeanData() {
		JSFJavaBeanData data = new JSFJavaBeanData();
		// The project comes from the JSP's web component, so the data model must already hold a
		// JSP.
		data.setProject(fDataModel.getJsp().getWebModel().getComponent().getProject());
		data.setGenerateUI(fGenerateUI);
		return data;
	}
	
	public String getId() {
		return "com.ibm.etools.webtools.wdotags.ui.jsfjavabeanwizard"; //$NON-NLS-1$
	}

	private PublicMonitorWizardDialog fPublicMonitor;

	public boolean performFinish() {
		
		// Copies the base page's inputs into the data model before the command reads it.
		doSetModel();//Need to process model.
		
		// Page generation runs only when UI generation was requested and the base page allows
		// moving to the next page.
		boolean generateInPage = fGenerateUI && fBasePage.canFlipToNextPage();
		PublicMonitorWizardDialog pmDialog = getPublicMonitor();
		if (generateInPage && pmDialog != null) {
			IProgressMonitor monitor = pmDialog.getProgressMonitor();
			IProgressMonitor subMonitor = new TaskIncrementingSubProgressMonitor(pmDialog.getProgressMonitor(), 50);
			pmDialog.setProgressMonitor(subMonitor);
			// The outer task has 100 units; the command step gets a 50-unit sub-monitor and the
			// page generation step gets the other 50.
			monitor.beginTask(Messages.JSFJavaBeanWizard_insert_data, 100); 
		}
		
		final AddJSFJavaBeanCommand command = new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_5, fDataModel, getContainer()); 
		
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					command.execute(monitor, null);
				}
				catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		};
		try {
			// Runs on the calling thread and cannot be cancelled; errors are only printed, and
			// finishing still goes on.
			getContainer().run(false, false, runnable);
		} catch (InterruptedException ie) {
			//do nothing
		} catch (InvocationTargetException it) {
			it.printStackTrace();
		}
		
		if (generateInPage) {
			IProgressMonitor mon = null;
			IProgressMonitor subMonitor = null;
			if (pmDialog != null) {
				// Clears the monitor swapped in earlier and wraps the dialog's monitor again for
				// the second 50-unit slice.
				pmDialog.setProgressMonitor(null);
				mon = pmDialog.getProgressMonitor();
				subMonitor = new TaskIncrementingSubProgressMonitor(mon, 50);
				pmDialog.setProgressMonitor(subMonitor);
			} else {
				subMonitor = new NullProgressMonitor();
			}
			
			subMonitor.beginTask(Messages.JSFJavaBeanWizard_generate, 50); 
			// Chooses which parameter page generates the UI from whether the bean class implements
			// java.util.List.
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
		if (fDataModel != null)
			fDataModel.dispose();
		// Always reports success, even when the command or page generation failed.
		return true;
	}
	
	protected PublicMonitorWizardDialog getPublicMonitor() {
		// Caches the container only when it is a PublicMonitorWizardDialog; otherwise null is
		// returned and the check runs again on the next call.
		return fPublicMonitor != null ? fPublicMonitor : (fPublicMonitor = getContainer() instanceof PublicMonitorWizardDialog ? (PublicMonitorWizardDialog)getContainer() : null);
	}

	/**
	 * Builds the same add command without running it, after pushing the page values into the
	 * model.
	 */
	public AddJSFJavaBeanCommand internalGetCommand() {
		doSetModel();
		return new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_6, fDataModel, getContainer());
	}
	
	protected void doSetModel() {
		if (fBasePage != null)
			fBasePage.doSetModel();
	}
	
	/**
	 * Base page goes to the list or object parameter page by bean class; the object parameter page
	 * goes to a result page picked by the next model's isList; every other page has no next page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == fBasePage) {
			if (isType(fDataModel.getClassName(), "java.util.List")) { //$NON-NLS-1$
				return fParamListPage;
			} 
			return fParamObjectPage;
		} else if (page == fParamObjectPage) {
			// Expects the bean record's code generation model to be set when leaving the object
			// parameter page.
			ICodeGenModel cgModel = fDataModel.getData().getCgModel().getNextModel();
			if (cgModel != null) {
				if(cgModel.isList()) {
					return fResultListPage;
				} else {
					return fResultObjectPage;
				}
			}
		}
		return null;
	}
	
	/**
	 * Each result page goes back to the parameter page of the same kind; the base page and unknown
	 * pages have none.
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == fParamListPage || page == fParamObjectPage) {
			return fBasePage;
		}
		if (page == fResultListPage) {
			return fParamListPage;
		}
		if (page == fResultObjectPage) {
			return fParamObjectPage;
		}
		return null;
	}

	// The parameter and result pages are only added when UI generation is requested
	public void addPages() {
		// The base page is always added first, so it is the starting page.
		addPage(createBasePage());
		if (fGenerateUI) {
			addPage(createParamObjectPage());		
			addPage(createParamListPage());
			addPage(createResultObjectPage());
			addPage(createResultListPage());
		}
	}
	private JBResult_List_WizardPage createResultListPage() {
		fResultListPage = new JBResult_List_WizardPage(this);
		return fResultListPage;
	}
	private JBResult_Object_WizardPage createResultObjectPage() {
		fResultObjectPage = new JBResult_Object_WizardPage(this);
		return fResultObjectPage;
	}
	private JBParam_List_WizardPage createParamListPage() {
		fParamListPage = new JBParam_List_WizardPage(this);
		return fParamListPage;
	}
	private JBParam_Object_WizardPage createParamObjectPage() {
		fParamObjectPage = new JBParam_Object_WizardPage(this);
		return fParamObjectPage;
	}
	/**
	 * When javadoc info exists, the wizard switches to edit mode and records the bean's current
	 * instance id, class and managed flag as the old values; this needs the bean record's page
	 * data node to be set.
	 */
	protected JSFJavaBeanBasicPage createBasePage() {
		if (fDataModel.getJDocInfo() != null) {
			fDataModel.setEdit(true);
			fBasePage = new JSFJavaBeanBasicPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_4);
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_1);
			fDataModel.setOldManagedBeanName(fDataModel.getData().getPageDataNode().getInstanceID());
			fDataModel.setOldManagedBeanClass(fDataModel.getData().getPageDataNode().getClassName());
			// The bean counts as managed when its javadoc has a managed-bean tag.
			fDataModel.setOldIsManagedBean(fDataModel.getJDocInfo().getCommentForTag("managed-bean") != null); //$NON-NLS-1$
		}
		else {
			fBasePage = new JSFJavaBeanBasicPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_3);
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_2); 
		}
		// Passes the existing-bean selection option to the page; that option is only read here, so
		// it must be set before addPages.
		fBasePage.allowSelectionOfExistingBean(fAllowSelectionOfExistingBean);
		return fBasePage;
	}
		
	public boolean isDirty() {
		return fDirty;
	}
	public void setDirty(boolean bool) {
		fDirty = bool;
	}
		
	/**
	 * Loads both classes through the thread's context class loader, so "java.util.ArrayList"
	 * against "java.util.List" gives true; a null, empty or unloadable name gives false.
	 */
	private boolean isType(String className, String superClassName) {
		if (className == null || className.equals("")) { //$NON-NLS-1$
			return false;
		}
		
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		Class superClass = null;
		Class cls = null;
		
		try {
			superClass = cl.loadClass(superClassName);
			cls = cl.loadClass(className);
		}
		catch (ClassNotFoundException cnfe) {
			return false;
		}
			
		if (superClass != null && cls != null) {
			return superClass.isAssignableFrom(cls);
		}
		
		return false;
	}
	
	public JSFJavaBeanDataModel getDataModel() {
		return fDataModel;
	}
	public void setResultModel(ICodeGenModel model) {
	    // Gives the model to exactly one result page and null to the other: a list model goes to
	    // the list page and anything else to the object page; null clears both. This needs the
	    // result pages, which exist only when UI is generated.
	    fResultObjectPage.setModel(model == null || model.isList() ? null : model);
	    fResultListPage.setModel(model == null || !model.isList() ? null : model);
	}
	
	/**
	 * Disposes the data model before the normal cancel handling.
	 */
	public boolean performCancel() {
		if (fDataModel != null)
			fDataModel.dispose();
		return super.performCancel();
	}
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		if (fBasePage != null) {
			// Focus goes to the base page's name field only after every page control exists.
			fBasePage.fNameText.setFocus();
		}
	}	
}
