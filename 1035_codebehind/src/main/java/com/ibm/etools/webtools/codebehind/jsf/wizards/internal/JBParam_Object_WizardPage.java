/*
 * Parameter page showing a JavaBean as an object, with optional controls to choose and invoke one
 * of its methods. When the wizard is dirty, createJBPageDataNode rebuilds the page data node and
 * code-gen model from the wizard's data model. It picks a managed-bean node for managed or
 * existing beans and a code-behind node for new ones, and stores both in the shared
 * JSFJavaBeanData. Choosing a method updates the table, the method combo and the wizard's result
 * model, then refreshes the container buttons. performFinish forces a rebuild through the
 * container and drops the model at the editor's selection.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JBDataUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.ManagedBeanPageDataNode;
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
import com.ibm.etools.webtools.pagedataview.javabean.JunkPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBMethodsFilter;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JB_Object_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.SelectMethodDialog;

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
	private AbstractJSFJavaBeanWizard fWizard = null;
	/**
	 * Set by performFinish so the final rebuild runs inside the wizard container's progress
	 * context.
	 */
	private boolean fIsFinishing = false;
	private boolean fFirstVisible = true;
	/**
	 * Method controls are used only when this constructor flag is true and the inherited
	 * fTopCreated is also true; see shouldCreateMethodControls.
	 */
	private boolean fCreateMethodControls = true;
	
	public JBParam_Object_WizardPage(AbstractJSFJavaBeanWizard wizard, boolean createMethodControls){
		fWizard = wizard;
		fCreateMethodControls = createMethodControls;
	}	
	
	public void createJBPageDataNode(){
	   if (!fWizard.isDirty()){
		   return;
	   }
		IRunnableWithProgress r = new IRunnableWithProgress(){
			public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
				pm.worked(5);
				HTMLEditDomain domain = fWizard.getDataModel().getHtmlEditDomain();
				IDOMDocument doc = domain.getActiveModel().getDocument();
				PageDataModelAdapter pdma = (PageDataModelAdapter)doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				pm.worked(5);
				// When the document has no page data model adapter yet, the editor adapter
				// factories are added to its model and the lookup is repeated.
				if(pdma == null){
					EditorModelUtil.addFactoriesTo(doc.getModel());
					pdma = (PageDataModelAdapter)doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
					pm.worked(5);
				}
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(doc);
				IPageDataModel pModel = pdma.getPageDataModel();
				JavaBeanPageDataNode fJBPageDataNode = null;
				pm.worked(5);
				// Managed or existing beans get an unfiltered ManagedBeanPageDataNode. Only a new,
				// non-managed bean gets a code-behind node, which carries the page's code-behind
				// bean name and the junk-property and method filters.
				if (fWizard.getDataModel().isManagedBean() || !fWizard.getDataModel().isNewBean()){
					fJBPageDataNode = new ManagedBeanPageDataNode(pModel,fWizard.getDataModel().getClassName(), fWizard.getDataModel().getBeanName());
				}
				else {
					fJBPageDataNode = new CBJavaBeanPageDataNode(pModel,fWizard.getDataModel().getClassName(), fWizard.getDataModel().getBeanName());
					((CBJavaBeanPageDataNode)fJBPageDataNode).setCodeBehindName(codeBehindBeanName);
					fJBPageDataNode.addFilter(new JunkPropertiesFilter());
					fJBPageDataNode.addFilter(new JBMethodsFilter());
				}
				pm.worked(5);
				JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
				try {
					JSFJavaBeanData data = fWizard.getDataModel().getData();
					// A fresh JSF code-gen model is built from this one node and the page
					// resource, and replaces the stored one before the node itself is stored.
					// Exceptions are swallowed and the dirty flag is cleared regardless.
					data.setCgModel(CodeGenModelFactory.createCodeGenModel(nodes, null, nodes[0].getPageDataModel().getResource(), "JSF", true));
					data.setPageDataNode(nodes[0]);
					setModel(data.getCgModel());
					pm.worked(5);
				}
				catch (Exception ex) {
				}
				fWizard.setDirty(false);
			}
		};
		try {
			if (fIsFinishing) {
				getContainer().run(false, false, r);
			}
			else {
				r.run(new NullProgressMonitor());
			}
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens a method chooser over the current bean node. On OK with a method chosen, it creates
	 * and selects a method node and refreshes the table and combo. It then passes the model's next
	 * model to the wizard as the result model and records the method and its node in
	 * JSFJavaBeanData. Cancel or no choice changes nothing.
	 */
	protected void handleAddMethod(){
		JSFJavaBeanData data = fWizard.getDataModel().getData();
		IJavaBeanPageDataNode node = data.getPageDataNode();
		SelectMethodDialog dialog = new SelectMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), node, false);
		int returnCode = dialog.open();
		if ( returnCode == Window.OK) {
			Method method = dialog.getSelectedMethod();
			if ( method != null ) {
				// Create the method node and make it selected
				IJavaBeanMethodPDN m = JBDataUtil.createJavaBeanMethodNode(node, method);
				JBCodeGenModelFactory.selectMethod(data.getCgModel(), m);
				fTableComposite.setModel(data.getCgModel());
				initializeMethodCombo();
				
		        fWizard.setResultModel(data.getCgModel().getNextModel());
		        getContainer().updateButtons();

				data.setMethodToInvoke(method);
				data.setMethodToInvokePDN(m);
			}
		}
	}
	

    protected void handleInvokeMethodButtonSelected(boolean isSelected) {
		if ( !isSelected ) {
			// Invoke method button was turned off: deselect the method
			// by selecting null as the main method selection.
			JBCodeGenModelFactory.selectMethod(fModel, null);
			fTableComposite.setModel(fModel);
			
			((AbstractJSFJavaBeanWizard)getWizard()).setResultModel(null);
			getContainer().updateButtons();
		}
        else {
        	// An edit domain is borrowed from the model's target only when the wizard supplies
        	// none; the finally block releases only that borrowed domain.
        	HTMLEditDomain editDomain = null;
        	boolean needToDispose = false;
        	if (fWizard !=null)
        		editDomain = fWizard.getDataModel().getHtmlEditDomain();
        	
        	try {
        		if (editDomain==null) {
        			editDomain = ModelUtil.getEditDomain(fModel.getTarget());
        			needToDispose = true;
        		}
	        	// check that the page code is usable if we are creating the method controls
				if( shouldCreateMethodControls() &&
	        		editDomain != null && !PageCodeConfirmation.isPageCodeOK(getShell(), editDomain.getActiveModel().getDocument())) {
	        		// If the page code is not accepted, the invoke button is turned back off.
	        		fInvokeMethodButton.setSelection(false);
				}
        	} finally {
        		if (editDomain!=null && needToDispose)
        			ModelUtil.releaseEditDomain(editDomain);    				
        	}
        }
        // Runs in both branches, so the method UI follows the button's final state.
        updateMethodUI();
    }	
    
    protected void handleMethodSelection() {
    	// Only update the method selection and result model
    	// when shouldCreateMethodControls() == true
    	if (shouldCreateMethodControls()) {
			// The index is checked against fMethodMap's size, and the combo item's text is the key
			// for its method node; without method controls only the buttons and the submit-button
			// flag are updated.
			int selectedIndex = fMethodCombo.getSelectionIndex();
			if ( selectedIndex >= 0 && fMethodMap != null && fMethodMap.size() > selectedIndex ) {
				IJavaBeanMethodPDN selectedNode = (IJavaBeanMethodPDN)fMethodMap.get(fMethodCombo.getItem(selectedIndex));
				JBCodeGenModelFactory.selectMethod(fModel, selectedNode);
				fTableComposite.setModel(fModel);
			}
			
			((AbstractJSFJavaBeanWizard)getWizard()).setResultModel(fModel.getNextModel());
		}	
		getContainer().updateButtons();
		// A submit button is requested whenever the model has a submit-button action, with or
		// without method controls.
		if(fModel.getSubmitButtonAction() != null)
			fModel.setCreateSubmitButton(true);
	}    
	
	public void performFinish() {
		// Set before the rebuild so it goes through getContainer().run instead of a
		// NullProgressMonitor.
		fIsFinishing = true;
		createJBPageDataNode();
		JSFJavaBeanDataModel dm = fWizard.getDataModel();
		ICodeGenModel m = dm.getData().getCgModel();
		// The delete-button flag is cleared on the code-gen model stored in JSFJavaBeanData, while
		// the page's fModel is the one handed to the drop mediator.
		m.setCreateDeleteButton(false);
		HTMLEditDomain htmlEditDomain = dm.getHtmlEditDomain();
		Node target = null;
		if(htmlEditDomain != null)
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		
		JSFDropActionMediator jdam = new JSFDropActionMediator();
		jdam.handlePaletteDrop(fModel, target);
	}
	
	public void setVisible(boolean visible) {
		if(visible){
			createJBPageDataNode();		
			if(fFirstVisible &&
				getContainer().getShell().getSize().y<550){
				fFirstVisible = false;
				getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
			}	
		}
		if(shouldCreateMethodControls()) {
			// Managed or existing beans get disabled method controls and a cleared invoke button,
			// matching the node choice in createJBPageDataNode.
			if (fWizard.getDataModel().isManagedBean() || !fWizard.getDataModel().isNewBean()) {
				fMethodCombo.setEnabled(false);
				fInvokeMethodButton.setEnabled(false);
				fInvokeMethodButton.setSelection(false);
			}
			else {
				fMethodCombo.setEnabled(true);
				fInvokeMethodButton.setEnabled(true);
			}
		}
		// Called last, after the rebuild, the resize and the control states are done.
		super.setVisible(visible);
	}
	
    protected boolean shouldCreateMethodControls() {
		if( fCreateMethodControls && fTopCreated ){
			return true;
		}
		return false;
	}
}
