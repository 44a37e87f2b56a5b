/*
 * Wizard page listing a JavaBean's fields as input parameters, bound to an owning
 * AbstractJSFJavaBeanWizard. Each time it is shown, it rebuilds the page data node and code-gen
 * model from the wizard's data model if the wizard is dirty. On finish it rebuilds again and drops
 * the page's model at the editor's current selection.
 */
package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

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

	private AbstractJSFJavaBeanWizard fWizard = null;
	/**
	 * When true, the rebuild runs through the wizard container's progress context; otherwise it
	 * runs inline with a NullProgressMonitor.
	 */
	boolean fIsFinishing = false;
	
	boolean fFirstVisible = true;
	
	public JBParam_List_WizardPage( AbstractJSFJavaBeanWizard wizard ) {		
		super();
		fWizard = wizard;
	
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if ( visible ) { 	
			createJBPageDataNode();
			// Only the first showing grows a shell shorter than 550 pixels to a height of 550,
			// keeping its width; later showings leave the size alone.
			if (fFirstVisible && getContainer().getShell().getSize().y < 550) {
				fFirstVisible = false;
				getContainer().getShell().setSize(getContainer().getShell().getSize().x, 550);
			}
		}		
	}

	public void createJBPageDataNode( ) {
		// The flag is shared with the wizard's other pages: whichever page rebuilds first clears
		// it, and the rest skip until setDirty(true) is called again.
		if (!fWizard.isDirty())
			return;
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {																								
				monitor.worked(5);
				HTMLEditDomain domain = fWizard.getDataModel().getHtmlEditDomain();
				IDOMModel model = domain.getActiveModel();
				// Requires the active document to already carry a PageDataModelAdapter, since
				// getPageDataModel is called on it directly.
				PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);											
				monitor.worked(5);
				
				IPageDataModel pModel = adapter.getPageDataModel();				
				JavaBeanPageDataNode fJBPageDataNode =
					new JavaBeanPageDataNode( pModel, fWizard.getDataModel().getClassName(),
							fWizard.getDataModel().getBeanName() );
				monitor.worked(5);
				JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
				nodes[0] = fJBPageDataNode;
				monitor.worked(5);
				try {
					// Exceptions from storing the node or reading back its code-gen model are
					// caught, so the dirty flag below is cleared either way.
					fWizard.getDataModel().getData().setPageDataNode( nodes[0] );
					setModel(fWizard.getDataModel().getData().getCgModel());
					monitor.worked(5);
				}
				catch (Exception e) { }
				fWizard.setDirty(false);
			}
		};		
		try {
			// run(false, false, ...) executes on the calling UI thread and gives the user no
			// cancel option.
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
	
	
	// do proper drop actions in here, which create the composites
	public void performFinish() {
		// Brings the model up to date first, in case the bean changed after the page was last
		// shown.
		createJBPageDataNode();
		
		fModel.setCreateDeleteButton( false );
		
		HTMLEditDomain htmlEditDomain = fWizard.getDataModel().getHtmlEditDomain();
		
		// Drop target derived from the current selection
		Node target = null;
		if (htmlEditDomain != null) {
			// The target stays null when the data model has no edit domain, and handlePaletteDrop
			// then receives null.
			target = JsfCommandUtil.getTargetNode(htmlEditDomain.getSelectionMediator().getRange());
		}
		
		
		JSFDropActionMediator mediator = new JSFDropActionMediator();
		mediator.handlePaletteDrop(fModel, target);	
	}
}
