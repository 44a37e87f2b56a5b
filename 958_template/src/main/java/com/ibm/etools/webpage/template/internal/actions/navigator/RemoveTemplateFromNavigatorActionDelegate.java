/*
 * Removes the page template from a page chosen in the navigator. selectionChanged stores the
 * selection and, through validateSelected, the web component of the first file. The action is
 * enabled when a provider command exists, or when every element is a supported IFile in that same
 * component. run hands off to a provider command if one exists; otherwise it opens the model of
 * the first IFile and targets a RemoveTemplateCommand at it. It then warns without removing, asks
 * OK/Cancel before executing, or reports that removal is not possible. A finally block saves an
 * unshared dirty model and releases it.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.utils.ResizableMessageDialog;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.RemoveTemplateCommand;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class RemoveTemplateFromNavigatorActionDelegate extends AbstractOpenWizardWorkbenchAction {

	private IStructuredSelection fSelection;
	private IVirtualComponent component;
	/**
	 * A field that is not cleared at the start of run; only run assigns it, and only when the
	 * selection contains an IFile.
	 */
	HTMLEditDomainCommandProxy commandTarget;

	public RemoveTemplateFromNavigatorActionDelegate() {
		super();
		this.fSelection = null;
		this.component = null;
		this.commandTarget = null;
	}
	
	public RemoveTemplateFromNavigatorActionDelegate(IWorkbench workbench, String label, Class[] acceptedTypes) {
		super(workbench, label, acceptedTypes, false);
		this.fSelection = null;
		this.component = null;
		this.commandTarget = null;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;
		// Cleared here so that validateSelected records the component of the first file in the new
		// selection.
		component = null;
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
			Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.removetemplate");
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
			// The first file fixes the component, and the portlet html-tag check applies only to
			// that file. Every later file must belong to an equal component.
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
		Command commandFromProvider = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.removetemplate");
		if (commandFromProvider != null) {
			SelectRegionsUtil.executeCommandOnFirstModelAndSave(commandFromProvider, fSelection);
			return;
		}
		
		if (fSelection == null) {
			return;
		}
		
		// Only the first IFile in the selection is opened and processed, even when several files
		// are selected.
		IDOMModel model = null;
		for (Iterator it = fSelection.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof IFile) {
				IFile file = (IFile) obj;
				model = SelectRegionsUtil.getModelForEdit(file);
				commandTarget = new HTMLEditDomainCommandProxy(model);
				break;
			}
		}
		try {
			if (commandTarget != null) {
				RemoveTemplateCommand command = new RemoveTemplateCommand("Remove Template"); //$NON-NLS-1$
				command.setCommandTarget(commandTarget);
				// When the page is itself a web page template, the user only sees information and
				// the command is not executed.
				if (command.isWebPageTemplate()){
					ResizableMessageDialog.openResizableInformation(ActionUtil.getActiveWorkbenchPage().getWorkbenchWindow().getShell(),IMsgReplaceTemplateErrorInfo.REMOVEPAGETEMPLATE, IMsgReplaceTemplateErrorInfo.REMOVETEMPLATEWARNING1);
				} else {
					if (command.canExecute()) {
						// A new Shell sized 400 by 400 serves as the parent of the confirmation
						// box.
						Shell shell = new Shell();
						shell.setSize(400, 400);
						MessageBox box = new MessageBox(shell, SWT.OK | SWT.CANCEL);
						box.setMessage(IMsgReplaceTemplateErrorInfo.REMOVETEMPLATEWARNING2);
						box.setText(IMsgReplaceTemplateErrorInfo.REMOVEPAGETEMPLATE);
						int response = box.open();
						if(response == SWT.OK) 
							command.execute();
					} else {
						ResizableMessageDialog.openResizableInformation(ActionUtil.getActiveWorkbenchPage().getWorkbenchWindow().getShell(),IMsgReplaceTemplateErrorInfo.REMOVEPAGETEMPLATE,IMsgReplaceTemplateErrorInfo.REMOVETEMPLATEWARNING3);
					}
				}
			}
		} finally {
			// The model is saved only when no one else shares it for edit. If an editor has it
			// open, the change is left for that editor. Any exception from save is ignored, and
			// the model is still released.
			if (model != null && !model.isSharedForEdit() && model.isDirty()) {
				try {
					model.save();
				} catch (Exception e) {

				}
			}
			if (model != null) {
				model.releaseFromEdit();
			}
		}
	}

	/**
	 * This action never opens a wizard, so it supplies none.
	 */
	protected Wizard createWizard() {
		return null;
	}
	
}
