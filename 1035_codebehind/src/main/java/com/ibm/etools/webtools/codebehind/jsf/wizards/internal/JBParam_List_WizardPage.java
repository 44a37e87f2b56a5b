/*
 * Parameter page listing a JavaBean's properties, whose code-gen model is rebuilt from the
 * wizard's data model while the wizard is marked dirty. Showing the page or finishing calls
 * createJBPageDataNode. It builds a filtered JavaBeanPageDataNode from the active page's page data
 * model and stores it in the shared JSFJavaBeanData. It then takes that data's code-gen model and
 * clears the dirty flag. performFinish hands the model to a JSFDropActionMediator to insert at the
 * editor's current selection.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.databind.dnd.JSFDropActionMediator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JunkPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBMethodsFilter;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JB_List_WizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class JBParam_List_WizardPage extends JB_List_WizardPage {
	private AbstractJSFJavaBeanWizard fWizard = null;
	/**
	 * When true, the rebuild runs through the wizard container; otherwise it runs directly with a
	 * NullProgressMonitor.
	 */
	boolean fIsFinishing = false;
	boolean fFirstVisible = true;
	
	public JBParam_List_WizardPage(AbstractJSFJavaBeanWizard wizard){
		fWizard = wizard;
	}	
	
	/**
	 * Returns at once unless the wizard is dirty, so repeated showings reuse the current model
	 * until setDirty(true) is called again.
	 */
	public void createJBPageDataNode(){
		if (!fWizard.isDirty()) return;
		
 		IRunnableWithProgress r = new IRunnableWithProgress(){
			public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
				pm.worked(5);
				HTMLEditDomain domain = fWizard.getDataModel().getHtmlEditDomain();
				IDOMModel model = domain.getActiveModel();
				PageDataModelAdapter pdma = (PageDataModelAdapter)model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				pm.worked(5);
				IPageDataModel pModel = pdma.getPageDataModel();
				JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pModel,fWizard.getDataModel().getClassName(), fWizard.getDataModel().getBeanName());
				pm.worked(5);
				fJBPageDataNode.addFilter(new JunkPropertiesFilter());
				fJBPageDataNode.addFilter(new JBMethodsFilter());
				
				JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
				pm.worked(5);
				// Exceptions from storing the node or reading its model are swallowed, and the
				// dirty flag is still cleared below, so a failed rebuild is not retried until the
				// wizard is marked dirty again.
				try {
					 fWizard.getDataModel().getData().setPageDataNode(nodes[0]);
					 setModel(fWizard.getDataModel().getData().getCgModel());
					 pm.worked(5);
				}
				catch (Exception ex) {
				}
				fWizard.setDirty(false);
			}
		};
		try {
			if (fIsFinishing) {
				// run(false, false, r) runs the operation on the UI thread without cancel support.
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

	public void performFinish() {
		createJBPageDataNode();				
		// The generated UI gets no delete button; the drop target is the node at the editor's
		// selection, or null when there is no edit domain.
		fModel.setCreateDeleteButton(false);
		HTMLEditDomain htmlEditDomain = fWizard.getDataModel().getHtmlEditDomain();
		Node target = null;
		if(htmlEditDomain != null) {
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		}
		
		JSFDropActionMediator jdam = new JSFDropActionMediator();
		jdam.handlePaletteDrop(fModel, target);
	
	}
	
	public void setVisible(boolean visible) {
	  	super.setVisible(visible);
		if(visible){
			createJBPageDataNode();		
			// On the first showing, a shell shorter than 550 pixels is raised to 550 with its
			// width kept; fFirstVisible is cleared only when that resize happens.
			if(fFirstVisible &&
				getContainer().getShell().getSize().y<550){
				fFirstVisible = false;
				getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
			}	
		}
	}
}
