/*
 * A wizard that gathers a JavaBean definition on a base page and, when UI generation is requested,
 * on four more pages for parameter and result forms. All pages share one JSFJavaBeanDataModel,
 * which the constructor seeds with a JSFJavaBeanData bound to the JSP's project. Navigation
 * branches on whether the bean class is assignable to java.util.List, and then on the next
 * code-gen model's isList flag. On finish, doSetModel pulls the page values into the model and
 * AddJSFJavaBeanCommand runs inside the container. When UI generation applies, one parameter page
 * then generates the UI. Finishing and cancelling both dispose the model when it is not null.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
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

public class JSFJavaBeanWizard extends BasicNewResourceWizard {
	protected JSFJavaBeanBasicPage fBasePage;
	protected JBParam_List_WizardPage fParamListPage;
	protected JBParam_Object_WizardPage fParamObjectPage;
	protected JBResult_List_WizardPage fResultListPage;
	protected JBResult_Object_WizardPage fResultObjectPage;
	/**
	 * Cached by getPublicMonitor, and stays null while the container is not a
	 * PublicMonitorWizardDialog.
	 */
	private PublicMonitorWizardDialog fPublicMonitor;
	
	/**
	 * Decides whether the four extra pages are added and whether performFinish asks a parameter
	 * page to generate UI.
	 */
	private boolean fGenerateUI = false;
	
	private boolean fAllowSelectionOfExistingBean=false;
	/**
	 * Starts true and is only read or written through isDirty and setDirty.
	 */
	private boolean fDirty = true;
	
	private JSFJavaBeanDataModel fDataModel;
	
	public JSFJavaBeanWizard(boolean generateUICode, JSFJavaBeanDataModel dm) {
		super();
		fDataModel = dm;
		setNeedsProgressMonitor(true);
		// An existing JavaDoc record means an existing bean is being edited, so the edit title is
		// chosen; otherwise the create title is used.
		setWindowTitle(dm.getJDocInfo()!=null?Messages.JSFJavaBeanWizard_1:Messages.JSFJavaBeanWizard_0); 

		// Assigned before createJSFJavaBeanData runs so that data.setGenerateUI receives the
		// caller's flag rather than the default false.
		fGenerateUI = generateUICode;
		if (fDataModel !=null && fDataModel.getData()==null) {
			fDataModel.setData(createJSFJavaBeanData());
		}
	}
	public JSFJavaBeanWizard(boolean generateUICode, JSP jsp) {
		this(generateUICode, new JSFJavaBeanDataModel(jsp)) ;
	}
	

	/**
	 * Page order matters: the base page comes first, and the other four pages are reached only
	 * through getNextPage.
	 */
	public void addPages() {

		addPage(createBasePage());
		if (fGenerateUI) {
			addPage(createParamObjectPage());
			addPage(createParamListPage());
			addPage(createResultObjectPage());
			addPage(createResultListPage());
		}
	}

	public void allowSelectionOfExistingBean(boolean flag) {
		fAllowSelectionOfExistingBean = flag;
	}


	protected JSFJavaBeanBasicPage createBasePage() {
		// In edit mode the old name, class and managed-bean flag are captured from the page data
		// node and the "managed-bean" JavaDoc tag, so they can later be compared with the new
		// values.
		if (fDataModel.getJDocInfo()!=null) {
			//Editing JavaBean 
			fDataModel.setEdit(true);
			fBasePage = new JSFJavaBeanBasicPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_4);
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_1); 
			fDataModel.setOldManagedBeanName(fDataModel.getData().getPageDataNode().getInstanceID());
			fDataModel.setOldManagedBeanClass(fDataModel.getData().getPageDataNode().getClassName());
			fDataModel.setOldIsManagedBean(fDataModel.getJDocInfo().getCommentForTag("managed-bean")!=null); 
		}
		else{
			fBasePage = new JSFJavaBeanBasicPage(this, fDataModel, "JavaBean", fGenerateUI); //$NON-NLS-1$
			fBasePage.setDescription(Messages.JSFJavaBeanWizard_3); 
			fBasePage.setTitle(Messages.JSFJavaBeanWizard_2); 
		}	
		
		// The flag is copied only when the page is created, so allowSelectionOfExistingBean has to
		// be called before addPages to reach the page.
		fBasePage.allowSelectionOfExistingBean(fAllowSelectionOfExistingBean);
		return fBasePage;
	}
	
	private JSFJavaBeanData createJSFJavaBeanData() {
		JSFJavaBeanData data = new JSFJavaBeanData();
		// Requires the JSP to have a web model whose component has a project.
		data.setProject(fDataModel.getJsp().getWebModel().getComponent().getProject());
		data.setGenerateUI(fGenerateUI);
		return data;
	}	
	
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
		fParamObjectPage = new JBParam_Object_WizardPage(this);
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
	
	protected void doSetModel() {
		if (fBasePage != null)
			fBasePage.doSetModel();
	}
	/**
	 * @return Returns the javaBean.
	 */
	public JSFJavaBeanDataModel getDataModel() {
		return fDataModel;
	}


	public String getId() {
		return "com.ibm.etools.webtools.wdotags.ui.jsfjavabeanwizard"; //$NON-NLS-1$
	}

	public IWizardPage getNextPage(IWizardPage currentPage) {

		// For example, class name "java.util.ArrayList" passes isType and leads to the list
		// parameter page. A name the context class loader cannot load leads to the object page.
		if (currentPage == fBasePage) {
			if (isType(fDataModel.getClassName(), "java.util.List")) //$NON-NLS-1$
				return fParamListPage;
			else
				return fParamObjectPage;
		} else if (currentPage == fParamObjectPage) {
			// Only the object parameter page leads on to a result page; any other page, or a null
			// next model, yields null and so has no next page.
			ICodeGenModel model = this.fDataModel.getData().getCgModel().getNextModel();
			if(model!=null){
				if(model.isList()){
					return fResultListPage;
				}else{
					return fResultObjectPage;
				}

			}
		}
		return null;

	}
	/**
	 * @see IWizard#getPreviousPage(IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage currentPage) {
		// Mirrors getNextPage: each parameter page goes back to the base page, and each result
		// page goes back to its parameter page.
		if ((currentPage == fParamListPage) || (currentPage == fParamObjectPage))
			return fBasePage;
		else if (currentPage == fResultListPage)
			return fParamListPage;
		else if (currentPage == fResultObjectPage)
			return fParamObjectPage;
		else
			return null;
	}

	protected PublicMonitorWizardDialog getPublicMonitor() {
		if (fPublicMonitor != null)
			return fPublicMonitor;
		fPublicMonitor = (getContainer() instanceof PublicMonitorWizardDialog) ? (PublicMonitorWizardDialog) getContainer() : null;
		return fPublicMonitor;
	}

	/**
	 * doSetModel runs first so that the command is built from the values currently on the pages.
	 */
	public AddJSFJavaBeanCommand internalGetCommand() {
		doSetModel();
		return new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_6, fDataModel, getContainer()); 
	}
	
	public boolean isDirty() {
		return fDirty;
	}
	
	/**
	 * Both names are resolved by the thread's context class loader. isType("java.util.ArrayList",
	 * "java.util.List") is true. Null or empty names, or classes that loader cannot find, give
	 * false.
	 */
	private boolean isType(String sType, String sTypeB){
		if (sType==null || sType.equals(""))return false; //$NON-NLS-1$
		ClassLoader currentCL = Thread.currentThread().getContextClassLoader();
		Class typeB=null;
		Class typeA=null;
		try {
			typeB = currentCL.loadClass(sTypeB);
			typeA = currentCL.loadClass(sType);
		}
		catch (ClassNotFoundException e){
			return false;
		}
		if(typeB == null || typeA ==null){
			return false;
		}
		else{
			return (typeB.isAssignableFrom(typeA));
		}  

	}	
	
	public boolean performCancel() {
		if(fDataModel!=null){
			fDataModel.dispose();
		}

		return super.performCancel();
	}
	
	/*
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
		//force the model to update from dialog controls from other pages that are current
		doSetModel();
		// UI is generated only when UI generation was requested and the base page reports that it
		// can advance.
		boolean generateInPage = fGenerateUI && fBasePage.canFlipToNextPage();

		PublicMonitorWizardDialog pmDialog = getPublicMonitor();

		// The dialog's monitor begins a 100-unit task and hands 50 of those units to a
		// sub-monitor, which the dialog uses while the command runs.
		if (generateInPage && pmDialog != null) {
			IProgressMonitor monitor = pmDialog.getProgressMonitor();
			IProgressMonitor mon = new TaskIncrementingSubProgressMonitor(pmDialog.getProgressMonitor(), 50);
			pmDialog.setProgressMonitor(mon);
			monitor.beginTask(Messages.JSFJavaBeanWizard_insert_data, 100); 
		}
		
		final AddJSFJavaBeanCommand command =  new AddJSFJavaBeanCommand(Messages.JSFJavaBeanWizard_5, fDataModel, getContainer());

		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					command.execute(monitor, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		};
		try {
			// Runs the command on the UI thread (fork false) and without cancellation; failures
			// are only printed, so finishing continues regardless.
			this.getContainer().run(false, false, op);
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		if (generateInPage) {

			IProgressMonitor monitor = null;
			IProgressMonitor mon = null;

			// Clearing the dialog's monitor first lets getProgressMonitor return the dialog's own
			// monitor, which is then wrapped for the second 50-unit share.
			if (pmDialog != null) {
				pmDialog.setProgressMonitor(null);
				monitor = pmDialog.getProgressMonitor();
				mon = new TaskIncrementingSubProgressMonitor(monitor, 50);
				pmDialog.setProgressMonitor( mon );
			}else{
				mon =  new NullProgressMonitor();
			}

			mon.beginTask(Messages.JSFJavaBeanWizard_generate, 50 );

			// Uses the same List test as getNextPage to choose which parameter page performs the
			// generation.
			if (isType(fDataModel.getClassName(), "java.util.List")) //$NON-NLS-1$
				fParamListPage.performFinish();
			else
				fParamObjectPage.performFinish();

			mon.done();
			if (monitor != null) {
				monitor.done();
			}		

		}
		//Dispose the model as it is not needed anymore
		if(fDataModel!=null){
			fDataModel.dispose();
		}
		
		return true;
	}
	
	public void setDirty(boolean b) {
		fDirty = b;
	}

	/**
	 * Exactly one result page receives the model, chosen by isList, and the other is cleared; a
	 * null model clears both. Both pages exist only when fGenerateUI was true.
	 */
	public void setResultModel(ICodeGenModel model) {
		fResultObjectPage.setModel(model != null && !model.isList() ? model : null);
		fResultListPage.setModel(model != null && model.isList() ? model : null);
	}
 
}
