/*
 * An abstract controller behind wizards that invoke a JavaBean method. setSelectedMethod stores
 * the method and, when UI is generated, builds a code-gen model from the page data model around a
 * bean node supplied by the subclass. performFinish writes code-behind Java through
 * AddJavaBean2PageCodeTask. It then either drops generated JSF components at the editor selection,
 * or only marks the editor dirty. The edit domain comes from the data object or, when project
 * selection is off, from the active editor.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.wst.sse.ui.internal.editor.EditorModelUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Handles the work for wizards that invoke a JavaBean method. 
 *   
 */
public abstract class MethodInvokingJBController {


	/**
	 * Shared with the wizard pages; the controller reads the selection from it and stores the
	 * method node and code-gen model into it.
	 */
	protected MethodInvokingJBData fData;

	/**
	 * @param data MethodInvokingJBData for the wizard.
	 */
	public MethodInvokingJBController(MethodInvokingJBData data){
		fData = data;
	}

	/**
	 * Creates the ICodeGenModel for the chosen method.
	 */
	public void createCodeGenModel(){
		// When no UI is generated, the existing code-gen model is left untouched.
		if(fData.isGenerateUI()){
			HTMLEditDomain editDomain= getEditDomain();
			ICodeGenModel cgModel = null;
			// Without an edit domain or a selected method, cgModel stays null and is stored, which
			// clears any earlier model.
			if(editDomain!=null && fData.getSelectedMethod()!=null){
				try{
					IDOMDocument doc = editDomain.getActiveModel().getDocument();
					IPageDataModel pdModel = getPDModel(doc);

					CBJavaBeanPageDataNode jbPDN=createJBPDNode(pdModel);
					jbPDN.setCodeBehindName(JavaCodeBehindPlugin.getCodeBehindBeanName(doc));
					// The method node is kept in the data so that the code-behind task later knows
					// which method to invoke.
					IJavaBeanMethodPDN methodPdn = JBDataUtil.createJavaBeanMethodNode(jbPDN, fData.getSelectedMethod());
					fData.setMethodToInvokePDN(methodPdn);
					cgModel=CodeGenModelFactory.createCodeGenModel(new IPageDataNode[]{jbPDN}, null, pdModel.getResource(), "JSF", true); //$NON-NLS-1$
				} catch (CoreException e) {
					e.printStackTrace();
				} catch(UserCancelledException e){
					// cancelled by the user; no model is created
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (WebModelCreationException e) {
					e.printStackTrace();
				}
			}
			// A submit button is requested only when a model was actually built.
			if(cgModel!=null)
				cgModel.setCreateSubmitButton(true);
			fData.setCgModel(cgModel);
		}
	}

	public abstract CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pdModel);


	/**
	 * Generate the Java code to add to the Java file.
	 * 
	 * @param  context the IRunnableContext.
	 */
	public void generateCodeBehindCode(IRunnableContext context) {

		JavaModel model = null;
		// Created only when a PublicMonitorWizardDialog runs with UI generation, and closed in the
		// finally block.
		SubProgressMonitor mon=null;
		try {
			HTMLEditDomain editDomain = getEditDomain();
			if(editDomain!=null){
				IDOMDocument doc = editDomain.getActiveModel().getDocument();

				model = CBJavaBeanUtil.getCBModel(doc);

				AddJavaBean2PageCodeTask task = getPCTask(model);

				if (context instanceof PublicMonitorWizardDialog && fData.isGenerateUI()) {
					PublicMonitorWizardDialog pmDialog = (PublicMonitorWizardDialog) context;
					IProgressMonitor monitor = pmDialog.getProgressMonitor();
					// The dialog's monitor begins a 100-unit task and half of it goes to the
					// code-behind task; the remaining 50 are used by generateJSFCode.
					mon = new SubProgressMonitor(pmDialog.getProgressMonitor(), 50);
					task.setProgressMonitor(mon);
					pmDialog.setProgressMonitor(mon);
					monitor.beginTask(Messages.JSFJavaBeanWizard_insert_data, 100 ); 
				}
				// Blocks until the task has run in the given context.
				model.runBlockingUIJavaTaskWithContext(task, context);
			}
		}

		finally {
			// The Java model is released even if the task throws; it is still null when no edit
			// domain was found.
			if(model!=null)
				model.release();
			if(mon!=null)
				mon.done();
		}
	}
	public void generateJSFCode(IRunnableContext context) {
		try {

			IProgressMonitor monitor = null;
			IProgressMonitor mon = null;

			// Clearing the dialog's monitor exposes the dialog's own monitor, which is wrapped for
			// a 50-unit share.
			if (context instanceof PublicMonitorWizardDialog) {
				PublicMonitorWizardDialog pmDialog=(PublicMonitorWizardDialog)context;
				pmDialog.setProgressMonitor(null);
				monitor = pmDialog.getProgressMonitor();
				mon = new TaskIncrementingSubProgressMonitor(monitor, 50);
				pmDialog.setProgressMonitor( mon );
			}else{
				mon=new NullProgressMonitor();
			}
			mon.beginTask(Messages.JSFJavaBeanWizard_generate, 50 );

			// Reports 2, 2 and 4 units, 8 of the 50, and done completes the remainder.
			mon.worked(2);

			HTMLEditDomain htmlEditDomain= getEditDomain();
			Node target = null;
			if(htmlEditDomain!=null)
				target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
			mon.worked(2);
			JSFDropActionMediator mediator = new JSFDropActionMediator();
			mediator.handlePaletteDrop(fData.getCgModel(), target);
			mon.worked(4);
			mon.done();

			if (monitor != null) {
				monitor.done();
			}
		} 
		catch(Throwable ce){
			ce.printStackTrace();
		}

	}
	
	/**
	 * Recursively collects names of files ending in "Proxy.class". The first character and
	 * ".class" are cut off and slashes become dots, so a path string "/p/AProxy.class" becomes
	 * "p.AProxy". A CoreException is printed and the names gathered so far are returned.
	 */
	public List<String> getClassFiles(IContainer container) throws Exception{
		List<String> proxyList =  new ArrayList<String>();
		try {
			IResource[] resources = container.members();
			for (int i = 0; i < resources.length; i++)
			{
				if (resources[i].getType() == IResource.FILE)
				{
					String name = resources[i].getProjectRelativePath().toString();
					if(name.endsWith("Proxy.class")){
						name = name.substring(1,name.lastIndexOf(".class"));
						name = name.replaceAll("/", ".");
						proxyList.add(name);
					}
				}
				else if (resources[i].getType() == IResource.FOLDER)
					proxyList.addAll(getClassFiles((IFolder)resources[i]));
			} 
		} catch (CoreException e) {
			e.printStackTrace();
		}

		return proxyList;
	}
	protected HTMLEditDomain getEditDomain() {
		HTMLEditDomain editDomain= fData.getEditDomain();
		// Falls back to the active editor only when project selection is not allowed.
		if(editDomain==null && !fData.allowProjectSelection()){
			editDomain=ActionUtil.getActiveHTMLEditDomain();
		}

		return editDomain;
	}

	protected AddJavaBean2PageCodeTask getPCTask(JavaModel model){
		return new AddJavaBean2PageCodeTask(fData);
	}

	IPageDataModel getPDModel(IDOMDocument doc) {
		// Synchronous initialization is switched on before the adapter lookup.
		PageDataModelAdapter.setSyncInitialization(true);
		PageDataModelAdapter adapter = (PageDataModelAdapter)doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		// When the document has no adapter yet, the editor factories are added to its model and
		// the lookup is tried once more.
		if(adapter==null){
			EditorModelUtil.addFactoriesTo(doc.getModel());
			adapter=(PageDataModelAdapter)doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		}
		return adapter.getPageDataModel();
	}


	public void performCancel() {
		fData.dispose();
	}

	/**
	 * Takes the action from the associated wizard when Finish is pressed. Performs the operation of the wizard using its
	 * data.
	 * @param context the associated wizard in which this controller is operating.
	 * @return always true.
	 */
	public boolean performFinish(IRunnableContext context) {

		// With no edit domain nothing is generated or disposed, and true is still returned.
		if(getEditDomain()!=null){
			try{
				generateCodeBehindCode(context);
				if(fData.isGenerateUI())
				generateJSFCode(context);
				else{
					// Without UI generation only Java code changed, so the page is marked dirty by
					// hand.
					getEditDomain().getActiveModel().setDirtyState(true);
				}
			}
			finally{
				//MUST ALWAYS BE RUN
				fData.dispose();
			}
		}

		return true;
	}

	/**
	 * Choosing a method rebuilds the code-gen model at once, so the pages see a model that matches
	 * the selection.
	 */
	public void setSelectedMethod(Method method){
		fData.setSelectedMethod(method);
		createCodeGenModel();
	}

}
