/*
 * Workbench action for fixing unmatched content areas in files picked in a navigator view.
 * Enablement comes first from a provider command registered for the fixunmatchedcontentarea id,
 * and from validateSelected when there is none. run looks the command up again. With a command, it
 * executes it on the first model and saves; otherwise it opens FixTPLWizard, built from the saved
 * selection and component. Unlike the selection field, component is reset only inside
 * validateSelected.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.pages.fixtpl.FixTPLWizard;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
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

public class FixTemplateFromNavigatorActionDelegate extends AbstractOpenWizardWorkbenchAction {
	/**
	 * Selection saved by selectionChanged and validateSelected, and read again by run and
	 * createWizard.
	 */
	private IStructuredSelection fSelection = null;
	
	/**
	 * Web component found for the selected files, passed to the wizard's init.
	 */
	private IVirtualComponent component = null;
	/**
	 * Constructor
	 */
	public FixTemplateFromNavigatorActionDelegate() {
	}

	public	FixTemplateFromNavigatorActionDelegate(
			IWorkbench workbench,
			String id,
			Class[] acceptableClasses) {
		super(workbench, id, acceptableClasses,false);
	}

	/**
	 * Builds the wizard from the saved selection and component. It returns null when init reports
	 * there is nothing to fix, and run treats that as no dialog.
	 */
	protected Wizard createWizard() {
		
		IFile[] selectedFile = (IFile[]) fSelection.toList().toArray(new IFile[fSelection.size()]);
		
		//	open the wizard
		FixTPLWizard ret = new FixTPLWizard();
		boolean needWizard = ret.init(component, selectedFile);
		if (needWizard)
			return ret;		 
		else
			return null;
	}

	/**
	 * The action is enabled by a provider command alone, so the file checks in validateSelected
	 * run only when no command is found.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;
		if (selection instanceof IStructuredSelection){
			this.fSelection = (IStructuredSelection) selection;
			// get an execution Command
			Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection,
																"pagetemplate.fixunmatchedcontentarea");
			if( execCmdFromProviders != null ){
				bEnable = true;
			}
			else{
			bEnable = validateSelected(fSelection);
		}
		}
		((Action)action).setEnabled(bEnable);
	}
	
	/**
	 * Public, and resets component itself, so it can be called on any selection. It returns true
	 * only when every element is an IFile in the same web component as the first file that has
	 * one, with a type FileTypeHandler recognises. An empty selection also returns true.
	 */
	public boolean validateSelected(ISelection selection) {
		this.component = null;
		
		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}
		fSelection = (IStructuredSelection) selection;
		
		for (Iterator it = fSelection.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (!(obj instanceof IFile)) {
				return false;
			}
			IFile file = (IFile) obj;
			
			// Initialize the component when it is null for the first time (the first selected file)
			if( component == null ){
				this.component = WebComponent.getComponent(file);
				// A file in a portlet project must contain an html tag
				if( this.component != null ) {
					IProject project = this.component.getProject();
                    if(TemplateFacetUtil.isInPortletProject(project) ){
	                    // In a portlet project, the file that sets component must contain an html
	                    // tag, or the whole selection is rejected.
	                    if( !TemplateFacetUtil.hasHtmlTagInFile(file) )	
	                        return false;
                    }
				}
			}
			// If component is valid, check the following files with the same 
			// component as the first file.
			else if(! this.component.equals(WebComponent.getComponent(file)))
				return false;
			
			// Only file types known to the FileTypeHandler are supported
			if (FileTypeHandler.getFileType(file) == null)
				return false;
			
		}

		return true;
	}
	
	public void run(IAction action){
		// to check whether an execution Command can be created.
		Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection,
																"pagetemplate.fixunmatchedcontentarea");
		// When a command is available it is run directly, and no wizard is built.
		if( execCmdFromProviders != null ){
			SelectRegionsUtil.executeCommandOnFirstModelAndSave(execCmdFromProviders, fSelection);
		}
		else{
			Wizard wizard  = createWizard();
			if (wizard == null)
				return;
			
			// Without a workbench, an active window or its shell, the wizard that was built is
			// never shown.
			IWorkbench wb = PlatformUI.getWorkbench();
	        if(wb != null) {
	          IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
	          if(window == null)
	        	return;
	          Shell shell = window.getShell();
	          if(shell == null)
	        	return;
	          WizardDialog wd = new WizardDialog(shell, wizard);
	          wd.open();
	        }
		}
	}
}
