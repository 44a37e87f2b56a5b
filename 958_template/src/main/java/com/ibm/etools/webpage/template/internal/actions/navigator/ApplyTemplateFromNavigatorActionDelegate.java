/*
 * Workbench action for applying a page template to files picked in a navigator view.
 * selectionChanged decides whether the action is enabled: it is enabled when a provider supplies a
 * command for the applytemplate id, or otherwise when validateSelected accepts the selection. run
 * repeats the provider lookup. With a command, it executes that command on the first model and
 * saves; without one, it opens ApplyTplWizard in a dialog. The selection and web component saved
 * during validation are what createWizard later passes to the wizard.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.pages.applytpl.ApplyTplWizard;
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

public class ApplyTemplateFromNavigatorActionDelegate extends AbstractOpenWizardWorkbenchAction {
	/**
	 * Last structured selection seen, set in selectionChanged and read by run and createWizard.
	 */
	private IStructuredSelection fSelection = null;	
	/**
	 * Web component of the first selected file that has one. It is set by validateSelected and
	 * handed to the wizard.
	 */
	private IVirtualComponent component = null;
	
	/**
	 * Constructor
	 */
	public ApplyTemplateFromNavigatorActionDelegate() {
	}

	public	ApplyTemplateFromNavigatorActionDelegate(
			IWorkbench workbench,
			String id,
			Class[] acceptableClasses) {
		super(workbench, id, acceptableClasses ,false);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;
		// Cleared on every selection change so validation starts from the new selection. It stays
		// null when a provider command is found.
		this.component = null;
		if (selection instanceof IStructuredSelection){
			this.fSelection = (IStructuredSelection) selection;
			// get an execution Command
			Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection,
																		"pagetemplate.applytemplate");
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
	 * Accepts only a selection whose elements are all IFile objects that share one web component
	 * and have a file type FileTypeHandler knows. The html-tag check for portlet projects runs
	 * only on the file that fills component. An empty selection passes the loop and returns true.
	 */
	private boolean validateSelected(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}
		fSelection = (IStructuredSelection) selection;
		
		Iterator it = fSelection.iterator();
		Object obj;
		while (it.hasNext()) {
			obj = it.next();
			if (!(obj instanceof IFile))
				return false;
			IFile file = (IFile)obj;
			
			// Initialize the component when it is null for the first time (the first selected file)
			if( component == null ){
				this.component = WebComponent.getComponent(file);
				// A file in a portlet project must contain an html tag
				if( this.component != null ) {
					IProject project = this.component.getProject();
                    if(TemplateFacetUtil.isInPortletProject(project) ){
	                    if( !TemplateFacetUtil.hasHtmlTagInFile(file) )	
	                        return false;
                    }
				}
					
			}
			// If component is valid, check the following files with the same 
			// component as the first file.
			else if( !component.equals(WebComponent.getComponent(file)) )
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
																"pagetemplate.applytemplate");
		if( execCmdFromProviders != null ){
			// A provider command takes priority over the wizard.
			SelectRegionsUtil.executeCommandOnFirstModelAndSave(execCmdFromProviders, fSelection);
		}
		else{
			Wizard wizard  = createWizard();
			if (wizard == null)
				return;
			
			IWorkbench wb = PlatformUI.getWorkbench();
	        // The wizard opens only when the workbench has an active window with a shell;
	        // otherwise run ends without showing anything.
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
	protected Wizard createWizard() {
		IFile[] selectedFile = (IFile[])fSelection.toList().toArray(new IFile[fSelection.size()]);
		
		//	open the wizard
		ApplyTplWizard ret = new ApplyTplWizard();
		// init reports whether the wizard has work to do. A false result makes createWizard return
		// null, and run then opens no dialog.
		boolean needWizard = ret.init(component, selectedFile);
		if (needWizard)
			return ret; 
		else
			return null;
	}
}
