/*
 * Editor action that repairs content areas that do not match their template by remapping them
 * through a wizard. getCommandForExec defers to provider commands first. Otherwise, after the user
 * confirms the wizard, it configures a ReplaceTemplateCommand with the chosen template and area
 * map. GenericUtil expands that command into a list, which is wrapped in a compound labelled like
 * the replace command, and a STATIC extension context is recorded. getCommandForUpdate also
 * consults providers and otherwise returns a new unconfigured ReplaceTemplateCommand.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.commands.ReplaceTemplateCommand;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;
import com.ibm.etools.webpage.template.commands.TemplateCommandExtensionContext;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.wizards.contentareamapping.UnmatchedContentAreaWizard;
import com.ibm.etools.webpage.template.wizards.newfile.instance.GenericUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class FixUnmatchedContentAreaAction extends CommandAction implements IExtendedEditorAction {
	/**
	 * Captured from the active editor; while null the methods use getTarget() instead.
	 */
	private HTMLEditDomain domain;
	public FixUnmatchedContentAreaAction() {
		super("pagetemplate.fixunmatchedcontentarea", //$NON-NLS-1$
				ResourceHandler._UI_Fix__Unmatched_Content_Area____1, 
				ResourceHandler._UI_Fix_Unmatched_Content_Area_2, 
				null, null, null);
	}

	/**
	 * Overwritten on each execution and read only within getCommandForExec.
	 */
	private List commandsForReplace = null;
	protected Command getCommandForExec() {
		HTMLEditDomain target = domain != null ? domain : (HTMLEditDomain)getTarget();
		if(target == null)
			return null;
		Command execCmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target, "pagetemplate.fixunmatchedcontentarea", true); //$NON-NLS-1$
		if(execCmdFromProviders != null)
			return execCmdFromProviders;
		UnmatchedContentAreaWizard wizard = new UnmatchedContentAreaWizard();
		wizard.init(target.getActiveModel());
		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
		// The dialog is created before opening; only CANCEL aborts, and any other return code
		// proceeds to build the command.
		dialog.create();
		if(dialog.open() == Window.CANCEL)
			return null;			
		ReplaceTemplateCommand command = new ReplaceTemplateCommand();
		Map map = wizard.getMap();
		// Both the new template URL and the area map chosen in the wizard must be set on the
		// command before it is expanded by GenericUtil below.
		command.setNewTemplateFileURL(new FileURL(wizard.getTemplateLocation()));				
		command.setContentsMap(map);
		
		commandsForReplace = GenericUtil.createCommandsForReplace(command, wizard.getTemplateLocation(),
				getTarget().getActiveModel());	

		CompoundHTMLCommand compCommand = new CompoundHTMLCommand(command.getLabel(), commandsForReplace);
		
		IPath template = wizard.getTemplateLocation();
		int type = TemplateForCommands.STATIC;
		// The context refers to the single replace command, not to the returned compound; the type
		// is always STATIC, and the template path serves as both the template and its location.
		setCommandExtensionContext(new TemplateCommandExtensionContext(target, command, 
				new TemplateForCommands(template, type, template), "pagetemplate.fixunmatchedcontentarea")); //$NON-NLS-1$
		return compCommand;
	}
	
	protected Command getCommandForUpdate() {
		HTMLEditDomain target = domain != null ? domain : (HTMLEditDomain)getTarget();
		if(target == null)
			return null;
		// Passes false where getCommandForExec passes true for the same action id.
		Command cmdFromProviders = TemplateActionCommandProviderRegistry.getInstance().getCompoundedCommandFromProviders(target, "pagetemplate.fixunmatchedcontentarea", false); //$NON-NLS-1$
		if(cmdFromProviders != null)
			return cmdFromProviders;
        // Unlike the apply and detach actions, a new command is created on every update instead of
        // being cached.
        ReplaceTemplateCommand command = new ReplaceTemplateCommand();
		return command;
	}

	public boolean isVisible() {
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		// A null editor keeps the previously captured domain.
		if(targetEditor != null) {
			this.domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		}
	}
}
