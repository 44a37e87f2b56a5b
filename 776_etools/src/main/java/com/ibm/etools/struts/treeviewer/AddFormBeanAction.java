/*
 * Context-menu action that opens the form bean wizard for the current component, with backing
 * generation turned on and the Struts config files of the module or project filled in. The config
 * file scope and preselection follow the workbench selection and the module set by the action
 * group. The dialog opens on the active window's shell.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;
import com.ibm.etools.struts.wizards.formbeans.FormBeanWizard;
import com.ibm.etools.struts.wizards.formbeans.IFormBeanRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used in the contextMenu popup. The idea is to be able to right
 * click on a IResource and add a form bean.
 */
public class AddFormBeanAction extends AbstractAction {
	/**
	 * ctor
	 */
	public AddFormBeanAction() {
		super();
		this.allConfigFiles = false;
	}
	/**
	 * Constructor
	 * @param text - String label of the action menu item
	 * @param allConfigFiles used to setup the "Use all configuration files" UI button state.
	 */
	public AddFormBeanAction(String text, boolean allConfigFiles) {
		super(text);
		this.allConfigFiles = allConfigFiles;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.struts.treeviewer.AbstractAction#canActionBeAdded()
	 */
	public boolean canActionBeAdded() {
		// The action is offered only once a component with a project is set.
		if ((component != null) && (component.getProject() != null))
			return true;
		return false;
	}
	public String getDefaultActionLabel() {
		return ResourceHandler.WebStructure_action_AddFormBean;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.struts.treeviewer.AbstractAction#isEnabled()
	 *      AddFormBeanAction menu item in context menu always enabled, except
	 *      for a NULL component
	 */
	public boolean isEnabled() {
		if (this.component == null) {
			return false;
		}
		return true;
	}

	public void run() {
		String defaultNameStr = ResourceHandler.Graphical_new_Form_Bean__UI_;

		FormBeanWizard wizard = new FormBeanWizard(defaultNameStr, true);
		StructuredSelection ss = new StructuredSelection(this.component);

		wizard.init(PlatformUI.getWorkbench(), ss);
		IFormBeanRegionData fbrd = (IFormBeanRegionData) wizard.getRegionData();
		fbrd.setGenerateBacking();

		// The cast requires the workbench selection to be a StructuredSelection.
		StructuredSelection selection = (StructuredSelection) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		String selectedConfigFileName = null;
		Collection<String> configNames = Collections.emptyList();
		Object o = selection.getFirstElement();
		Set<ILink> configFileLinks = null;
		// A selected StrutsRoot or a null module widens the lookup to every config file in the
		// project; otherwise only the module's files are listed.
		if (!(o instanceof StrutsRoot) && module != null){
			configFileLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(this.component.getProject(),module,null);
		}
		else
		{
			configFileLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(this.component.getProject(),null);
		}

		configNames = new ArrayList<String>();
		// After the loop the name is the last one. With two or more files it is reset to the
		// first, so for x and y the wizard lists both with x preselected. With no files, both
		// wizard setters are skipped.
		for (ILink configLink : configFileLinks) {
			selectedConfigFileName =  WebUtil.getDocumentRootRelativePath((IFile)configLink.getContainer().getResource()).toString();
			configNames.add(selectedConfigFileName);
		}
		if (configNames.size() > 1)
		{
			selectedConfigFileName = (String)configNames.iterator().next();
		}
		
		if (selectedConfigFileName != null)
		{
			WizardUtils.setStrutsConfigFileNames(fbrd,configNames);
			WizardUtils.setStrutsConfigFileName(fbrd, selectedConfigFileName);
		}

		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(parent,wizard);
		
		dialog.create();
		// open blocks until the wizard is closed; nothing is read back from it afterwards.
		dialog.open();
	}

}
