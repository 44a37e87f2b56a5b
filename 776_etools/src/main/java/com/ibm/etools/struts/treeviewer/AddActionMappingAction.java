/*
 * Opens the action mapping wizard for the current component, but only after a license request
 * succeeds. run() fills in the wizard's region data: backing generation, the file-opening choice,
 * the Struts config files found in the component's project and an optional initial path. The
 * config files are limited to a module unless the workbench selection is a StrutsRoot. run() then
 * opens the wizard in a dialog and stores the mapping the wizard produced, which callers read
 * through getResult. setInitialActionName and setShell take effect only when called before run.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;
import com.ibm.etools.struts.wizards.mappings.ActionMappingWizard;
import com.ibm.etools.struts.wizards.mappings.IActionMappingRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used in the contextMenu popup. The idea is to be able to right
 * click on a IResource and add an action mapping.
 */
public class AddActionMappingAction extends AbstractAction {
	/**
	 * Passed to the wizard's code generation contributor in run; true unless the three-argument
	 * constructor sets it otherwise.
	 */
	private boolean openFileOnFinish = true;
	/**
	 * Null until run completes; it is then read from the wizard whether or not the dialog was
	 * finished.
	 */
	private ActionMapping result = null;
	private Shell shell;
	private String initialActionName;
	/**
	 * Kept across calls to run: when no config link is found, the value from an earlier run stays,
	 * and it is null on the first run.
	 */
	private String selectedConfigFileName = null;
	/**
	 * ctor
	 */
	public AddActionMappingAction() {
		super();
		this.allConfigFiles = false;
		this.openFileOnFinish = true;
	}
	/**
	 * Constructor
	 * @param text - String label of the action menu item
	 * @param allConfigFiles used to setup the "Use all configuration files" UI button state.
	 * @param openFileOnFinish - whether the generated files are opened in an editor after the wizard finishes.
	 */
	public AddActionMappingAction(String text, boolean allConfigFiles, boolean openFileOnFinish) {
		super(text);
		this.allConfigFiles = allConfigFiles;
		this.openFileOnFinish = openFileOnFinish;
	}

	/**
	 * True only when a component is set and it belongs to a project.
	 */
	public boolean canActionBeAdded() {
		if ((component != null) && (component.getProject() != null))
			return true;
		return false;
	}
	public String getConfigFileName() {
		return selectedConfigFileName;
	}
	public String getDefaultActionLabel() {
		return ResourceHandler.WebStructure_action_AddActionMapping;
	}
	public String getInitialActionName() {
		return initialActionName;
	}
	public ActionMapping getResult() {
		return result;
	}

	public boolean isEnabled() {
		if (component == null)
			return false;

		return true;
	}
	
	
	public void run() {
		boolean licenseCheckResult = false;
		try {
			// A CoreException from the request counts as a refusal; either way run returns before
			// any wizard is built.
			licenseCheckResult = LicenseCheck.requestLicense(
					com.ibm.etools.struts.StrutsPlugin.getDefault(), //$NON-NLS-1$
					"com.ibm.etools.webtools.core.feature",		 //$NON-NLS-1$
					"7.0.0");	//$NON-NLS-1$ 
			} catch (CoreException e) {
				licenseCheckResult = false;
			}
	
		if (!licenseCheckResult) {
			return;
		} 


		
		String defaultPathStr = ResourceHandler.Provider_NoPath_label;

		ActionMappingWizard wizard = new ActionMappingWizard();
		StructuredSelection ss = new StructuredSelection(this.component);

		wizard.init(PlatformUI.getWorkbench(), ss);
		IActionMappingRegionData amrd = (IActionMappingRegionData) wizard.getRegionData();
		amrd.setGenerateBacking();
		amrd.getActionCodeGenContrib().setOpenFilesInEditor(openFileOnFinish);
		ISelection s = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		
		Collection<String> configNames = Collections.emptyList();
		Object o = (s instanceof StructuredSelection) ? ((StructuredSelection) s).getFirstElement() : null;
		Set<ILink> configFileLinks = null;
		// The first element of the workbench's current selection sets the scope: if it is a
		// StrutsRoot, or no module is set, every config file in the project is listed; otherwise
		// only those in the module are.
		if (!(o instanceof StrutsRoot) && module != null){
			configFileLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(this.component.getProject(),module,null);
		}
		else
		{
			configFileLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(this.component.getProject(),null);
		}
		configNames = new ArrayList<String>();
		// Each link's container file becomes a path relative to the document root. The loop leaves
		// the field at the last path, so for paths a then b it ends at b, and the next step resets
		// it to a, the first one.
		for (ILink configLink : configFileLinks) {
			selectedConfigFileName =  WebUtil.getDocumentRootRelativePath((IFile)configLink.getContainer().getResource()).toString();
			configNames.add(selectedConfigFileName);
		}
		if (configNames.size() > 1)
		{
			selectedConfigFileName = (String)configNames.iterator().next();
		}

		// Skipped only while the field is null, that is, when no config file has been found on
		// this run or an earlier one.
		if (selectedConfigFileName != null)
		{
			WizardUtils.setStrutsConfigFileNames(amrd,configNames);
			WizardUtils.setStrutsConfigFileName(amrd, selectedConfigFileName);
		}
		amrd.setAllowCreateActionClass(true);
		if (initialActionName != null) {
			amrd.setActionMappingPath(initialActionName);
		}
		Shell parentShell = null;
		// A shell given through setShell takes priority over the active workbench window's shell.
		if (shell == null) {
			parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		} else {
			parentShell = shell;
		}
		WizardDialog dialog = new WizardDialog(parentShell,wizard);
		dialog.create();
		dialog.open();	
		// Read after open returns, whichever button closed the dialog.
		result = wizard.getActionRegionData().getActionMapping();
	}
	/**
	 * Used to initialize the Action's base panel name.
	 * @param initialActionName
	 */
	public void setInitialActionName(String initialActionName) {
		this.initialActionName = initialActionName;
	}
	/**
	 * Used to setup the parent Shell of the Wizard (Dialog).
	 * @param shell
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}
	/**
	 * Used to setup the "Use all configuration files" UI button state.
	 */
	public void setUseAllConfigFiles(boolean allConfigFiles) {
		this.allConfigFiles = allConfigFiles;
	}
}
