/*
 * Wizard page for one JavaBean object used as input parameters, optionally with a combo and a
 * button for choosing a bean method to invoke. When shown while the wizard is dirty, it rebuilds
 * the page data node. A new non-managed bean gets a code-behind node; anything else gets a
 * managed-bean node. A fresh code-gen model is stored in the shared JSFJavaBeanData. Choosing a
 * method selects it in that model and passes the model's next model to the wizard as the result
 * model. Finish forces a rebuild in the container and drops the model at the current editor
 * selection.
 */
package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JBDataUtil;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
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
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectEEMethodDialog;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.wst.sse.ui.internal.editor.EditorModelUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class JBParam_Object_WizardPage extends JB_Object_WizardPage {

	private AbstractJSFJavaBeanWizard fWizard = null;
	/**
	 * Set only by performFinish; it makes the rebuild run in the wizard container instead of
	 * inline.
	 */
	private boolean fIsFinishing = false;
	
	private boolean fFirstVisible = true;
	
    // set to false to disable the method controls (combo, method button)
    private boolean fCreateMethodControls = true;

	public JBParam_Object_WizardPage( AbstractJSFJavaBeanWizard wizard, boolean createMethodControls) {		
		super();
		fWizard = wizard;
        fCreateMethodControls = createMethodControls;
	}
	
	public void setVisible(boolean visible) {
		// The rebuild happens before super.setVisible, so the page already holds the new model
		// when it appears.
		if ( visible ) { 	
			createJBPageDataNode();
			if (fFirstVisible && getContainer().getShell().getSize().y < 550) {
				fFirstVisible = false;
				getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
			}
		}	
		
		// Enable the method controls only when a new non-managed bean
		// is being created, else grey them out.
		if (shouldCreateMethodControls()) {
			// This is re-evaluated on every call, whether hiding or showing, because the data
			// model's managed and new flags are read live. When the controls are disabled, the
			// invoke button is also unticked.
			if (!fWizard.getDataModel().isManagedBean() && fWizard.getDataModel().isNewBean()) {
				fMethodCombo.setEnabled(true);			
				fInvokeMethodButton.setEnabled(true);
			} else {
				fMethodCombo.setEnabled(false);
				fInvokeMethodButton.setEnabled(false);
				fInvokeMethodButton.setSelection(false);
			}
		}
		super.setVisible(visible);
	}

	public void createJBPageDataNode() {
		if (!fWizard.isDirty())
			return;
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {																								
				monitor.worked(5);
				HTMLEditDomain domain = fWizard.getDataModel().getHtmlEditDomain();
				IDOMDocument doc = domain.getActiveModel().getDocument();
				PageDataModelAdapter adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);											
				monitor.worked(5);
				// If the document has no PageDataModelAdapter yet, the editor's adapter factories
				// are added to its model and the lookup is tried once more.
				if (adapter == null) {
                    EditorModelUtil.addFactoriesTo(doc.getModel());
					adapter =  (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
					monitor.worked(5);
				}
				String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(doc);
				IPageDataModel pModel = adapter.getPageDataModel();				
				JavaBeanPageDataNode fJBPageDataNode = null;
				monitor.worked(5);
				// This is the same test that enables the method controls in setVisible, so those
				// controls are active only when a CBJavaBeanPageDataNode is built.
				if (!fWizard.getDataModel().isManagedBean() && fWizard.getDataModel().isNewBean()) {			
					fJBPageDataNode = new CBJavaBeanPageDataNode(pModel, 
								fWizard.getDataModel().getClassName(),
								fWizard.getDataModel().getBeanName());
					((CBJavaBeanPageDataNode)fJBPageDataNode).setCodeBehindName(codeBehindBeanName);
				}
				else {
					fJBPageDataNode = new ManagedBeanPageDataNode(pModel, 
								fWizard.getDataModel().getClassName(),	
								fWizard.getDataModel().getBeanName());
				}				
				monitor.worked(5);
				JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
				
				try {					
					JSFJavaBeanData data = fWizard.getDataModel().getData();
					// code-behind code gen model
					data.setCgModel(CodeGenModelFactory.createCodeGenModel(nodes, null, nodes[0].getPageDataModel().getResource(), "JSF", true));
					data.setPageDataNode( nodes[0] );
					setModel(data.getCgModel());
					monitor.worked(5);
				}
				catch (Exception e) {
					// errors are ignored
				}
				// Cleared even if building the model threw, so pages sharing this wizard skip
				// rebuilding until it is marked dirty again.
				fWizard.setDirty(false);
			}
		};		
		try {
			if (fIsFinishing)
				getContainer().run(false, false, runnable);
			else 
				runnable.run(new NullProgressMonitor());	
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closing the dialog without OK, or with no method selected, changes nothing. Otherwise the
	 * method node is selected in the shared code-gen model, and the table and combo are refreshed.
	 * The wizard receives the model's next model as its result, and the chosen IMethod and its
	 * node are recorded in the data.
	 */
	protected void handleAddMethod() {		
		JSFJavaBeanData data = fWizard.getDataModel().getData();
		IJavaBeanPageDataNode node = data.getPageDataNode();	
		SelectEEMethodDialog methodDialog = new SelectEEMethodDialog(
				PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				node);
		if (methodDialog.open() == Window.OK) {
			IMethod method = methodDialog.getSelectedMethod();
			if (method != null) {
				IJavaBeanMethodPDN methodPDN = JBDataUtil.createJavaBeanMethodNode(node, method);
				JBCodeGenModelFactory.selectMethod(data.getCgModel(), methodPDN);
				fTableComposite.setModel(data.getCgModel());						
				initializeMethodCombo();
				fWizard.setResultModel(data.getCgModel().getNextModel());
				getContainer().updateButtons();
				data.setIMethodToInvoke(method);
				data.setMethodToInvokePDN(methodPDN);
			}
		}
	}	
	protected void handleMethodSelection() {
        if (shouldCreateMethodControls()) {
    		int index = fMethodCombo.getSelectionIndex();
    		// The combo index (-1 when nothing is selected) is checked against fMethodMap's size
    		// before the item text is used as the map key. The result model is passed to the
    		// wizard whenever the controls exist, even if no valid index was selected.
    		if (index >= 0 && fMethodMap != null && fMethodMap.size() > index) {
    			IJavaBeanMethodPDN methodNode = (IJavaBeanMethodPDN)fMethodMap.get(fMethodCombo.getItem(index));
    			JBCodeGenModelFactory.selectMethod(fModel, methodNode);
    			fTableComposite.setModel(fModel);
    		}		
    		((AbstractJSFJavaBeanWizard)getWizard()).setResultModel(fModel.getNextModel());
        }
		getContainer().updateButtons();		
		// Any submit action on the model turns on submit-button creation; nothing here turns it
		// off.
		if (fModel.getSubmitButtonAction() != null) {
			fModel.setCreateSubmitButton(true);
		}
	}	

	protected void handleInvokeMethodButtonSelected(boolean selection) {
		// Unticking deselects the method in the model and clears the wizard's result model.
		if (!selection) {
			JBCodeGenModelFactory.selectMethod(fModel, null);
			fTableComposite.setModel(fModel);
			((AbstractJSFJavaBeanWizard)getWizard()).setResultModel(null);
			getContainer().updateButtons();		
		} else {
             boolean needToDispose = false;
             HTMLEditDomain editDomain = null;
             if (fWizard != null) {
             	editDomain = fWizard.getDataModel().getHtmlEditDomain();
             }
             try {
				// If the wizard has no edit domain, one is obtained from the model's target and
				// released in the finally block. A domain taken from the wizard is not released
				// here.
				if (editDomain == null) {
		               editDomain = ModelUtil.getEditDomain(fModel.getTarget());
		               needToDispose = true;
				}
	            // A false answer from isPageCodeOK for the active document undoes the tick.
	            if (shouldCreateMethodControls() && editDomain != null &&
	               !PageCodeConfirmation.isPageCodeOK(getShell(), editDomain.getActiveModel().getDocument()))
	                fInvokeMethodButton.setSelection(false);
             } finally {
            	if (editDomain != null && needToDispose) {
	               ModelUtil.releaseEditDomain(editDomain); 
	            }
             }
		}
		// Runs after both branches, so the method UI reflects the final button state.
		updateMethodUI();
	}

	// do proper drop actions in here, which create the composites
	public void performFinish() {
		// Set before the rebuild so it runs through getContainer().run instead of inline.
		fIsFinishing = true;
		createJBPageDataNode();
		JSFJavaBeanDataModel dm = fWizard.getDataModel();
		// Delete-button creation is switched off on the model held in the shared data.
		ICodeGenModel m = dm.getData().getCgModel();
		m.setCreateDeleteButton( false );
		
		HTMLEditDomain htmlEditDomain = dm.getHtmlEditDomain();
		
		// Drop target derived from the current selection
		Node target = null;
		if (htmlEditDomain != null) {
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		}
		
		JSFDropActionMediator mediator = new JSFDropActionMediator();
		mediator.handlePaletteDrop(fModel, target);
	}

    /**
     * 
     * return true if fCreateMethodControls is true 
     * and initialization flag is true.
     * 
     */    
    protected boolean shouldCreateMethodControls() {
        if (fCreateMethodControls && (fTopCreated)) {
            return true;
        }
        return false;
    }
}
