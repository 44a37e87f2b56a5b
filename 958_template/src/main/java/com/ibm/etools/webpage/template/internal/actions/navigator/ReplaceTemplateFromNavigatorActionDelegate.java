/*
 * Opens a wizard that replaces the page template of pages chosen in the navigator. Enablement
 * follows the same rules as removal: a provider command, or supported files that all belong to one
 * web component. validateSelected stores that component in a field, and createWizard later passes
 * it to the wizard. run hands off to a provider command if one exists; otherwise it builds a
 * ReplaceTPLWizard and shows it in a WizardDialog on the active window's shell.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.pages.replacetpl.ReplaceTPLWizard;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ReplaceTemplateFromNavigatorActionDelegate extends AbstractOpenWizardWorkbenchAction {

	private IStructuredSelection fSelection;
	private IVirtualComponent component;

	public ReplaceTemplateFromNavigatorActionDelegate() {
		super();
		this.fSelection = null;
		this.component = null;
	}
	
	public ReplaceTemplateFromNavigatorActionDelegate(IWorkbench workbench, String label, Class[] acceptedTypes) {
		super(workbench, label, acceptedTypes, false);
		this.fSelection = null;
		this.component = null;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;
		// Cleared on each selection change. When a provider command enables the action,
		// validateSelected is skipped and component stays null, but run then uses the provider
		// command instead of the wizard.
		component = null;
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
			Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.replacetemplate");
			if (execCmdFromProviders != null) {
				bEnable = true;
			} else {
				bEnable = validateSelected(fSelection);
			}
		}
		((Action) action).setEnabled(bEnable);
	}

	private boolean validateSelected(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return false;

		fSelection = (IStructuredSelection) selection;
		// All selected files must be supported and belong to the same component
		for (Iterator it = fSelection.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (!(obj instanceof IFile))
				return false;
			IFile file = (IFile) obj;
			// The first file fixes the component and is the only one checked for an html tag in
			// portlet projects. Later files must be in an equal component.
			if(component == null) {
				component = WebComponent.getComponent(file);
				if(component != null && TemplateFacetUtil.isInPortletProject(component.getProject()) && !TemplateFacetUtil.hasHtmlTagInFile(file)){
					return false;
				}
			} else if (!component.equals(WebComponent.getComponent(file))) {
				return false;
			}
			if (FileTypeHandler.getFileType(file) == null)
				return false;
		}
		return true;
	}

	public void run(IAction action) {
		Command command = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.replacetemplate");
		if (command != null) {
			SelectRegionsUtil.executeCommandOnFirstModelAndSave(command, fSelection);
			return;
		}
		Wizard wizard = createWizard();
		// createWizard returns null when the wizard reports that it has nothing to do, and no
		// dialog opens.
		if (wizard == null)
			return;

		IWorkbench workbench = PlatformUI.getWorkbench();
		// If there is no workbench, active window or shell, the method returns without showing
		// anything.
		if (workbench != null) {
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window == null)
				return;
			Shell shell = window.getShell();
			if (shell == null)
				return;

			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.open();
		}
		
	}

	protected Wizard createWizard() {
		// The cast assumes every element is an IFile, as validateSelected checked. The component
		// comes from the last selectionChanged call, and the boolean from init decides whether the
		// wizard is returned.
		IFile[] selectedFiles = (IFile[])fSelection.toList().toArray(new IFile[fSelection.size()]);
		ReplaceTPLWizard replaceWizard = new ReplaceTPLWizard();
		boolean needWizard = replaceWizard.init(component, selectedFiles);
		if (needWizard) 
			return replaceWizard;
		return null;
	}
	
}
