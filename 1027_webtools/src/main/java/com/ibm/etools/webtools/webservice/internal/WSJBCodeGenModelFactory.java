/*
 * A code-generation model factory for web-service beans. createInitializedModel builds the base
 * model with the wizard suppressed, removes the nodes stored under "beanNodes" from the code-gen
 * nodes and clears "normalizedSelections". It opens the wizard only after that, unless the caller
 * suppressed it. Dialog settings force control type 1, getWizard returns InsertWS_Wizard, and
 * method dialogs are SelectWSMethodDialog instances.
 */
package com.ibm.etools.webtools.webservice.internal;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.InsertWS_Wizard;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.SelectMethodDialog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.IWizard;

public class WSJBCodeGenModelFactory extends JBCodeGenModelFactory {

	public WSJBCodeGenModelFactory() {
		super();
	}
	public IWizard getWizard(ICodeGenModel model) {
			return new InsertWS_Wizard(model);
	}
	public ICodeGenModel createInitializedModel(IPageDataNode[] selectedPageDataNodes, IPageDataNode desiredRoot, JSP jsp, String pageType, boolean suppressWizard) throws CoreException, UserCancelledException {
		// Passes true instead of suppressWizard; the caller's flag is applied only after the
		// pruning below, so a wizard opened there sees the pruned model.
		ICodeGenModel model = super.createInitializedModel(selectedPageDataNodes, desiredRoot,  jsp,   pageType,  true);
		
		Object selectedNodes = model.getLocalProperty("beanNodes"); //$NON-NLS-1$
		// Prunes only when both the "beanNodes" property and the code-gen node list exist; the
		// property is cast to List.
		if (selectedNodes != null && model.getCodeGenNodes() != null)
			model.getCodeGenNodes().removeAll((List) selectedNodes); 
			
		model.addLocalProperty("normalizedSelections", null); //$NON-NLS-1$
		if (!suppressWizard) {
			configureInWizard(model);
		}
		
		return model;
	}
	protected void initDialogSettings(ICodeGenModel model) {
		super.initDialogSettings(model);
		// Set after the base settings, so it overrides any control type they set.
		model.setControlType(1);
	}
	  public SelectMethodDialog getMethodDialog(IJavaBeanPageDataNode pdNode) {
				// The dialog is parented on the active workbench window's shell, and
				// allConfigurable is always false.
				return new SelectWSMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), pdNode, false);
		
		  
	 }
}
