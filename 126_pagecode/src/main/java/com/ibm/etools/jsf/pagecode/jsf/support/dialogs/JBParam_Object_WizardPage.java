/*
 * Wizard page for the object form of a JavaBean. When the wizard is dirty, it rebuilds a page-data
 * node from the wizard's data model: a code-behind JavaBean node tagged with the page's
 * code-behind name for a new non-managed bean, or a managed-bean node otherwise. It then builds a
 * code gen model for that node and stores both in the shared JSFJavaBeanData. Method controls are
 * enabled only for the new non-managed case. A method picked in the dialog becomes a method node
 * through JBDataUtil, is selected in the code gen model, and feeds the wizard's result model.
 * Finish sets fIsFinishing before the last rebuild so it runs through the container, then drops
 * the model at the editor selection.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectMethodDialog;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.wst.sse.ui.internal.editor.EditorModelUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class JBParam_Object_WizardPage extends JB_Object_WizardPage {
	private JSFJavaBeanWizard fWizard = null;
	private boolean fIsFinishing = false;
	private boolean fFirstVisible = true;

	public JBParam_Object_WizardPage(JSFJavaBeanWizard wizard) {
		super();
		fWizard = wizard;
	}
	
	/*
	 * @see WizardPage#setVisible
	 */
	public void setVisible(boolean visible) {
		// Rebuild and resize happen before super.setVisible, and the control enabling below runs
		// on both show and hide.
		if (visible){
			createJBPageDataNode();
			if (fFirstVisible) {
				if (getContainer().getShell().getSize().y < 550) {
					fFirstVisible = false;
					getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
				}
			}
		}
			// Check if we can set the available JB Method content
			if (!fWizard.getDataModel().isManagedBean() && fWizard.getDataModel().isNewBean()){
				fMethodCombo.setEnabled(true);
				fInvokeMethodButton.setEnabled(true);
			} else{
				fMethodCombo.setEnabled(false);
				fInvokeMethodButton.setEnabled(false);
				// The button is also unchecked so a disabled control never stays selected.
				fInvokeMethodButton.setSelection(false);
			}
		super.setVisible(visible);
	}
	/*
	 * Creates the JavaBeanPageDataNode from the information entered in the DataModel
	 * and sets the resulting code gen model on this page.
	 */
	public void createJBPageDataNode(){
		
		//make sure we need this
		if( !fWizard.isDirty())
			return;
		
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.worked(5);
				HTMLEditDomain domain = fWizard.getDataModel().getHtmlEditDomain();
				IDOMDocument doc = domain.getActiveModel().getDocument();
				PageDataModelAdapter adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				monitor.worked(5);
				// Registers the editor adapter factories on the document's model when no adapter
				// exists yet, then asks again.
				if(adapter == null){
					EditorModelUtil.addFactoriesTo(doc.getModel());
					adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
					monitor.worked(5);
				}
				
				// The code-behind bean name is used only for the code-behind node created below.
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(doc);
				
				IPageDataModel pModel = adapter.getPageDataModel();
				JavaBeanPageDataNode fJBPageDataNode = null;
				
				monitor.worked(5);
				
				//If Not a managed bean , create a CB JAva Bean
				// if new bean to be added on page(will be CB Java Bean)
				if (!fWizard.getDataModel().isManagedBean() && fWizard.getDataModel().isNewBean()){					
					fJBPageDataNode = new CBJavaBeanPageDataNode(pModel, fWizard.getDataModel()
							.getClassName(), fWizard.getDataModel().getBeanName());
					((CBJavaBeanPageDataNode)fJBPageDataNode).setCodeBehindName(codeBehindBeanName);
				}
				else{
					// Managed bean
					fJBPageDataNode = new ManagedBeanPageDataNode(pModel, fWizard.getDataModel()
							.getClassName(), fWizard.getDataModel().getBeanName());
				}
				
				monitor.worked(5);
				final JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
								
				// failures here are ignored
				try{
						JSFJavaBeanData data = fWizard.getDataModel().getData();
						// The code gen model is built from the single node and its page data
						// model's resource, and is stored before the node itself.
						data.setCgModel(CodeGenModelFactory.createCodeGenModel(nodes, null, nodes[0].getPageDataModel().getResource(), "JSF", true));
						data.setPageDataNode(nodes[0]);				
						setModel(data.getCgModel());					
						monitor.worked(5);
					}catch (Exception e){
				    }
				
				// As on the list page, the flag is cleared even when building failed.
				fWizard.setDirty(false);
			}
		};
		
		try {
			// True only after performFinish, so earlier rebuilds run inline.
			if (fIsFinishing)
				getContainer().run(false, false, runnable);
			else
				runnable.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Add a method from the bean.
	 */
	protected void handleAddMethod() {
		JSFJavaBeanData data = fWizard.getDataModel().getData();
		IJavaBeanPageDataNode node = data.getPageDataNode(); //assume this is the one
		
		SelectMethodDialog methodDialog = new SelectMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), node, false);
		if (methodDialog.open() == Window.OK) {
			Method method = methodDialog.getSelectedMethod();
			if (method != null){
				// Goes through the JEM overload, which uses method.getSignature() as the node id.
				IJavaBeanMethodPDN methodPDN = JBDataUtil.createJavaBeanMethodNode(node, method);
				JBCodeGenModelFactory.selectMethod(data.getCgModel() , methodPDN );
				fTableComposite.setModel(data.getCgModel());
				initializeMethodCombo();
				// The wizard's result model becomes the model that follows the selected method.
				fWizard.setResultModel(data.getCgModel().getNextModel());
				getContainer().updateButtons();
				// The chosen method and its node are recorded so later steps know which method to
				// invoke.
				data.setMethodToInvoke(method);
				data.setMethodToInvokePDN(methodPDN);
			}
		}
	}	
	
	protected void handleMethodSelection() {
		int index = fMethodCombo.getSelectionIndex();
		// The index is -1 when nothing is selected; the map may also be null or shorter than the
		// combo. The result model and submit update below run even when this check fails.
		if (index >= 0 && fMethodMap != null && fMethodMap.size() > index) {
			IJavaBeanMethodPDN methodNode = (IJavaBeanMethodPDN) fMethodMap.get(fMethodCombo.getItem(index));
			JBCodeGenModelFactory.selectMethod(fModel, methodNode);
			fTableComposite.setModel(fModel);
		}
		
		((JSFJavaBeanWizard)getWizard()).setResultModel(fModel.getNextModel());
		getContainer().updateButtons();

		
		// A submit button is requested only when the model has a submit action.
		if (fModel.getSubmitButtonAction() != null)
			fModel.setCreateSubmitButton(true);
	}

	
	protected boolean shouldCreateMethodControls(){
		return true;
	}
	/*
	 * @see JB_Object_WizardPage#handleInvokeMethodButtonSelected(boolean)
	 */
	protected void handleInvokeMethodButtonSelected(boolean selected) {
		// Unchecking clears the method choice and the wizard's result model.
		if ( ! selected ) {
			JBCodeGenModelFactory.selectMethod(fModel, null);
			fTableComposite.setModel(fModel);
			
			((JSFJavaBeanWizard)getWizard()).setResultModel(null);
			getContainer().updateButtons();

		}
		else {
			HTMLEditDomain editDomain = null;
			boolean needToDispose = false;
			if (fWizard != null)
				editDomain = fWizard.getDataModel().getHtmlEditDomain();
			try {  // ensure that we release the model handle before returning
				// An edit domain obtained here from the model's target is released in the finally
				// block; one taken from the wizard is left open.
				if (editDomain == null) {  
					editDomain = ModelUtil.getEditDomain(fModel.getTarget());
					needToDispose = true;
				}
				if (editDomain != null) {
					// If the page-code check fails, the box is unchecked again.
					if (!PageCodeConfirmation.isPageCodeOK(getShell(), editDomain.getActiveModel().getDocument()))
						fInvokeMethodButton.setSelection(false);
				}
			}
			finally {
				if (editDomain != null && needToDispose)
					ModelUtil.releaseEditDomain(editDomain);
			}
		}
		// Runs whether the box ended up checked or not.
		updateMethodUI();
	}
	
	//here we have to finish up the process of creating our model
	public void performFinish(){
		// Set before the rebuild so it goes through getContainer().run instead of running inline.
		fIsFinishing = true;
		createJBPageDataNode();
		JSFJavaBeanDataModel dm = fWizard.getDataModel();
		ICodeGenModel m = dm.getData().getCgModel();
		m.setCreateDeleteButton(false);
		
		/*
		 * Drop the model at the current selection of the page.
		 */
		HTMLEditDomain htmlEditDomain = dm.getHtmlEditDomain();
		Node target = null;
		if (htmlEditDomain != null ) {
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		}
		JSFDropActionMediator mediator = new JSFDropActionMediator();
		mediator.handlePaletteDrop(fModel, target);
	
	}

}
