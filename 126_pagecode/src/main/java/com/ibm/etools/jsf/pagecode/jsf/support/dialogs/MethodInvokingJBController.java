/*
 * Turns a JavaBean method chosen in the wizard into generated code, keeping all state in the
 * shared data object. Setting a method stores it and at once builds a code-gen model from a new
 * bean page data node, a method node and the page's data model. On finish the code-behind task
 * runs first; only when UI generation is on are JSF components then dropped at the editor
 * selection, and the data is disposed either way. Progress is split across both phases by swapping
 * sub-monitors into PublicMonitorWizardDialog.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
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
 * Drives the method invoking JavaBean wizard: builds the code gen model for
 * the selected method and generates the code-behind and JSF code on finish.
 */
public abstract class MethodInvokingJBController {

	/**
	 * Shared with the wizard pages; every getter and setter here reads or writes this object.
	 */
	protected MethodInvokingJBData fData;

	public MethodInvokingJBController(MethodInvokingJBData data) {
		setData(data);
	}

	protected void setData(MethodInvokingJBData data) {
		fData = data;
	}

	protected MethodInvokingJBData getData() {
		return fData;
	}
	
	

	/**
	 * Generates the code-behind code to implement the JavaBean data.
	 */
	public void generateCodeBehindCode(IRunnableContext context) {
		// Declared outside the try so the finally block can release the model and finish the
		// sub-monitor even when the task throws.
		JavaModel model = null;
		SubProgressMonitor subMonitor = null;
		try {
			HTMLEditDomain editDomain = getEditDomain();
			if (editDomain != null) {
				IDOMDocument doc = editDomain.getActiveModel().getDocument();
				model = CBJavaBeanUtil.getCBModel(doc);
				AddJavaBean2PageCodeTask task = getPCTask(model);
	
				// Progress is split only inside the dialog with UI generation on: the parent
				// begins 100 ticks, this sub-monitor takes 50 for the code-behind task, and
				// generateJSFCode later takes the other 50. The dialog is redirected to the
				// sub-monitor so reporting through the context lands in it.
				if (context instanceof PublicMonitorWizardDialog && getData().isGenerateUI()) {
					PublicMonitorWizardDialog pmDialog = (PublicMonitorWizardDialog)context;
					IProgressMonitor monitor = pmDialog.getProgressMonitor();
					subMonitor = new SubProgressMonitor(pmDialog.getProgressMonitor(), 50);
					task.setProgressMonitor(subMonitor);
					pmDialog.setProgressMonitor(subMonitor);
					monitor.beginTask(Messages.JSFJavaBeanWizard_insert_data, 100);
				}
	
				model.runBlockingUIJavaTaskWithContext(task, context);
			}
		} finally {
			// Released whether or not the task succeeded; done() then consumes whatever is left of
			// the sub-monitor's 50 ticks.
			if (model != null)
				model.release();
			if (subMonitor != null)
				subMonitor.done();
		}
	}

	/**
	 * Hook for subclasses; this default builds the task from the data alone and ignores the model.
	 */
	protected AddJavaBean2PageCodeTask getPCTask(JavaModel model) {
		return new AddJavaBean2PageCodeTask(getData());
	}


	/**
	 * Create the code gen model for our selected method's PDN.
	 * We generate code for all parameters we need to capture,
	 * and for the result which we are going to display.
	 */
	public void createCodeGenModel() {
		// With UI generation off nothing is built and any earlier code-gen model is kept.
		if (getData().isGenerateUI()) {
			HTMLEditDomain editDomain = getEditDomain();
			ICodeGenModel cgModel = null;
			// If there is no edit domain or no selected method, cgModel stays null and is stored
			// as null below, clearing an earlier model.
			if (editDomain != null && getData().getSelectedMethod() != null) {
				try {
					IDOMDocument doc = editDomain.getActiveModel().getDocument();
					IPageDataModel pdModel = getPDModel(doc);
					CBJavaBeanPageDataNode jbPDN = createJBPDNode(pdModel);
					jbPDN.setCodeBehindName(JavaCodeBehindPlugin.getCodeBehindBeanName(doc));
					
					IJavaBeanMethodPDN methodPdn = JBDataUtil.createJavaBeanMethodNode(
							jbPDN, getData().getSelectedMethod());
					
					// Stored so later steps, such as getInitializationStyle on the data, can reach
					// the method node.
					getData().setMethodToInvokePDN(methodPdn);
					
					cgModel = CodeGenModelFactory.createCodeGenModel(
							new IPageDataNode[] { jbPDN },
							null, pdModel.getResource(), "JSF", true); //$NON-NLS-1$
				}
				catch (CoreException ce) {
					ce.printStackTrace();
				}
				catch (UserCancelledException uce) {
					// ok to eat these
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (WebModelCreationException wme) {
					wme.printStackTrace();
				}
			}
			// The submit-button flag is only set on a model that was actually built.
			if (cgModel != null)
				cgModel.setCreateSubmitButton(true);
			getData().setCgModel(cgModel);
		}
	}

	/**
	 * Synchronous initialization is turned on before the adapter lookup so the page data model is
	 * built now rather than later; it is not switched back here. When the document has no adapter
	 * yet, the editor factories are added to its model and the lookup is retried.
	 */
	IPageDataModel getPDModel(IDOMDocument doc) {
		// Force creation now, use sync init
		PageDataModelAdapter.setSyncInitialization(true);
		PageDataModelAdapter adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		if (adapter == null) {
			// Add adapter factory to model:
			EditorModelUtil.addFactoriesTo(doc.getModel());
			adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		}
		return adapter.getPageDataModel();
	}

	/**
	 * Finish was pushed, launch the corresponding finish request in the controller
	 */
	public boolean performFinish(IRunnableContext context) {
		 
		// Without an edit domain nothing is generated and the data is not disposed, yet true is
		// still returned.
		if (getEditDomain() != null) {
			try {
				generateCodeBehindCode(context);
				if (getData().isGenerateUI()) {
					generateJSFCode(context);
				}
				else {
					// Without UI generation only code-behind changes; marking the page dirty keeps
					// the editor in step with that change.
					getEditDomain().getActiveModel().setDirtyState(true);
				}
			}
			finally {
				// Releases the edit domain even when generation throws.
				getData().dispose();
			}
		}
		return true;
	}


	public void performCancel() {
		getData().dispose();
	}
	
	public void generateJSFCode(IRunnableContext context) {
		try {

			IProgressMonitor mon = null;
			IProgressMonitor subMonitor = null;
			// Clearing the override first makes getProgressMonitor return the dialog's own monitor
			// instead of the sub-monitor left by generateCodeBehindCode, so the new 50-tick
			// sub-monitor is cut from the parent begun there.
			if (context instanceof PublicMonitorWizardDialog) {
				PublicMonitorWizardDialog pmDialog = (PublicMonitorWizardDialog)context;
				pmDialog.setProgressMonitor(null);
				mon = pmDialog.getProgressMonitor();
				subMonitor = new TaskIncrementingSubProgressMonitor(mon, 50);
				pmDialog.setProgressMonitor(subMonitor);
			}
			else {
				subMonitor = new NullProgressMonitor();
			}
			// Explicit work adds 2 + 2 + 4 = 8 of the 50 ticks; each named subtask adds 10 more,
			// and done() fills the rest.
			subMonitor.beginTask(Messages.JSFJavaBeanWizard_generate, 50);
			subMonitor.worked(2);
			Node target = null;
			HTMLEditDomain htmlEditDomain = getEditDomain(); 
			if (htmlEditDomain != null) {
				// The drop target comes from the current selection range; it stays null when there
				// is no edit domain.
				target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
			}
			subMonitor.worked(2);
			JSFDropActionMediator mediator = new JSFDropActionMediator();
			mediator.handlePaletteDrop(getData().getCgModel(), target);
			subMonitor.worked(4);
			subMonitor.done();
			if (mon != null)
				mon.done();
		} catch (Throwable ce) {
			ce.printStackTrace();
		}
	}

	/**
	 * Return the source Proxy class files, recursively in and under folderRoot.
	 * The class name should be returned in Fully Qualified format with '.' as
	 * seperators
	 */
	public List<String> getClassFiles(IContainer container) throws Exception {
		List<String> proxyList = new ArrayList<String>();
		try {
			IResource[] resources = container.members();
			String name;
			for (int i = 0; i < resources.length; i++) {
				if (resources[i].getType() == IResource.FILE) {
					name = resources[i].getProjectRelativePath().toString();
					if (name.endsWith("Proxy.class")) { //$NON-NLS-1$
						// Keeps files whose project-relative path ends in "Proxy.class", drops the
						// first character and the ".class" suffix, then turns every '/' into '.'.
						name = name.substring(1, name.lastIndexOf(".class")); //$NON-NLS-1$
						name = name.replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
						proxyList.add(name);
					}
				} else if (resources[i].getType() == IResource.FOLDER) {
					// Folders are searched recursively; other non-file members are skipped.
					proxyList.addAll(getClassFiles((IFolder)resources[i]));
				}
			}
		}
		catch (CoreException e) {
			e.printStackTrace();
		}
		return proxyList;
	}
	
	
	
	/**
	 * Supplies the bean node that createCodeGenModel builds the method node and code-gen model on.
	 */
	public abstract CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pageDataModel);
	
	public void setSelectedMethod(Method method) {
		getData().setSelectedMethod(method);
		// Selecting a method rebuilds the code-gen model at once.
		createCodeGenModel();
	}

	/**
	 * The data's own edit domain is preferred; the active editor's is used only when project
	 * selection is not allowed, otherwise null is returned.
	 */
	protected HTMLEditDomain getEditDomain() {
		HTMLEditDomain domain = getData().getEditDomain();
		if (domain == null) {
			if (!getData().allowProjectSelection()) {
				domain = ActionUtil.getActiveHTMLEditDomain(); 
			}
		}
		return domain;
	}
	
}
