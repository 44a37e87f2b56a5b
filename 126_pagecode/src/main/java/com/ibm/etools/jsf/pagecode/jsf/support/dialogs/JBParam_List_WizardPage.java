/*
 * Wizard page for the list form of a JavaBean. Each time it is shown, and only while the wizard is
 * marked dirty, it builds a fresh JavaBeanPageDataNode from the wizard's data model. It stores
 * that node in the shared data object and shows the code gen model that object then holds. Finish
 * rebuilds once more and drops the page's model at the editor's current selection.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_List_WizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class JBParam_List_WizardPage extends JB_List_WizardPage {
	
	private JSFJavaBeanWizard wizard = null;
	/**
	 * When true, the rebuild runs through the wizard container with its progress display;
	 * otherwise it runs at once with a NullProgressMonitor.
	 */
	boolean fIsFinishing = false;
	/**
	 * Cleared only when a resize happens, so a shell already 550 or taller is checked again on
	 * every showing.
	 */
	boolean fFirstVisible = true;

	public JBParam_List_WizardPage(JSFJavaBeanWizard wizard) {
		super();
		this.wizard = wizard;
	}
	
	/*
	 * @see WizardPage#setVisible
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible){ 
			createJBPageDataNode();
			if(fFirstVisible){
				// Grows the shell to at least 550 pixels high and keeps its width.
				if (getContainer().getShell().getSize().y < 550) {
					fFirstVisible = false;
					getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
				}
			}
		}
	}

	/*
	 * Creates the JavaBeanPageDataNode from the information entered in the DataModel
	 * and sets the resulting code gen model on this page.
	 */
	public void createJBPageDataNode(){
		
		//only create if necessary
		if( !wizard.isDirty())
			return;
		
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.worked(5);
				HTMLEditDomain domain = wizard.getDataModel().getHtmlEditDomain();
				IDOMModel model = domain.getActiveModel();
				// The page data model comes from the adapter on the active editor document.
				PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(
					PageDataModelAdapter.ADAPTER_KEY);
				
				monitor.worked(5);
					
				IPageDataModel pModel = adapter.getPageDataModel();
				JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pModel, wizard.getDataModel()
						.getClassName(), wizard.getDataModel().getBeanName());
				
				monitor.worked(5);
				final JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
				monitor.worked(5);
				
				// failures here are ignored
				try{
					// The page shows whatever code gen model the shared data holds after the node
					// is stored.
					wizard.getDataModel().getData().setPageDataNode(nodes[0]);
					setModel(wizard.getDataModel().getData().getCgModel());
					monitor.worked(5);
				}catch (Exception e){
					
			    }
				// The flag is cleared even if the block above failed, so nothing is rebuilt until
				// the wizard is marked dirty again.
				wizard.setDirty(false);
			}
		};
		
		try {
			// run(false, false, ...) runs on the calling thread and cannot be cancelled.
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
	
	//here we have to finish up the process of creating our model
	public void performFinish(){
		// Rebuilds first so the dropped model reflects the latest wizard entries.
		createJBPageDataNode();
		fModel.setCreateDeleteButton(false);
		
		/*
		 * Drop the model at the current selection of the page.
		 */
		HTMLEditDomain htmlEditDomain = wizard.getDataModel().getHtmlEditDomain();
		Node target = null;
		if (htmlEditDomain != null ) {
			// The drop target is the node at the editor's selection; with no edit domain it stays
			// null and is passed on as null.
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		}
		JSFDropActionMediator mediator = new JSFDropActionMediator();
		mediator.handlePaletteDrop(fModel, target);

	}
}
