/*
 * Replaces the page template of the edited page through a wizard and packages the result as one
 * compound command. getCommandForExec shows the ReplaceTemplateWizard, preset with a template path
 * if one was given. On OK it builds a list holding a ReplaceTemplateCommand followed by any
 * commands that registered apply-template customizers add. The list is kept in a field and wrapped
 * in a CompoundHTMLCommand. Cancel returns null, so no command runs.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCustomizerRegistry;
import com.ibm.etools.webpage.template.commands.IApplyTemplateCustomizer;
import com.ibm.etools.webpage.template.commands.ReplaceTemplateCommand;
import com.ibm.etools.webpage.template.wizards.WizardFileUtil;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.contentareamapping.UnmatchedContentAreaWizard;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

public class ReplaceTemplateAction extends HTMLEditorAction implements IExtendedEditorAction {

	/**
	 * Set only by setActiveExtendedEditor; getCommandForExec falls back to getTarget() while it is
	 * null.
	 */
	private HTMLEditDomain domain;
	/**
	 * Optional path preselected in the wizard; it stays in effect for later runs until
	 * setTargetTemplateLocation replaces it.
	 */
	private IPath targetTemplateLocation;

	// replace template customizers
	private List replaceTemplateCustomizers = null;

	// replace commands
	private List commandsForReplace = null;

	public ReplaceTemplateAction() {
		super("pagetemplate.replacetemplate", ResourceHandler.getString("_UI_Replace_Template..._1"), ResourceHandler.getString("_UI_Replace_Template..._2"), null); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-2$//$NON-NLS-2$	
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		HTMLCommandTarget target = domain != null ? domain : (HTMLCommandTarget)getTarget();
		if (target == null)
			return null;

		// show wizard
		ReplaceTemplateWizard wizard = new ReplaceTemplateWizard();
		wizard.init(target.getActiveModel());

		if (targetTemplateLocation != null)
			wizard.setTemplatePath(targetTemplateLocation);
		
		WizardDialog dlg = new WizardDialog(target.getDialogParent(), wizard);
		dlg.create();
		if (Window.CANCEL == dlg.open()) {
			return null;
		}
		
		createCommandsForReplace(wizard);
		// The label comes from a second ReplaceTemplateCommand built from the same wizard state,
		// while the compound runs the list that createCommandsForReplace stored in
		// commandsForReplace.
		return new CompoundHTMLCommand(replaceTemplateCommand(wizard).getLabel(), commandsForReplace);
	}

	protected HTMLCommand replaceTemplateCommand(ReplaceTemplateWizard wizard) {
		// The new template is set as a FileURL of the wizard's path. The content map comes from
		// the wizard cast to UnmatchedContentAreaWizard, so the wizard must be of that type.
		ReplaceTemplateCommand cmd = (ReplaceTemplateCommand) new ReplaceTemplateCommand();
		IPath templatePath = wizard.getTemplatePath();
		Map map = ((UnmatchedContentAreaWizard) wizard).getMap();

		cmd.setNewTemplateFileURL(new FileURL(templatePath));
		cmd.setContentsMap(map);

		return cmd;
	}
	
	private List createCommandsForReplace(ReplaceTemplateWizard wizard) {
		// Customizers are fetched from the registry once per action instance and reused on later
		// runs.
		if (replaceTemplateCustomizers == null) {
			replaceTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizers();		
		}
		commandsForReplace = new ArrayList();
		// The replace command is always first, so customizer commands run after it within the
		// compound.
		commandsForReplace.add(replaceTemplateCommand(wizard));
		if (replaceTemplateCustomizers.size() == 0)
			return commandsForReplace;
		
		Iterator i = replaceTemplateCustomizers.iterator();			
		// The utility provides the chosen template's model to the customizers; the finally block
		// disposes it even when a customizer throws.
		WizardFileUtil wizardFileUtil = new WizardFileUtil(wizard.getTemplatePath());
		try {
			while (i.hasNext()) {
				// Customizers get the template model and the active model of getTarget(), not of
				// the domain field; null results are dropped.
				HTMLCommand cmd = ((IApplyTemplateCustomizer) i.next()).getCommandForReplace(wizardFileUtil.getModel(), ((HTMLCommandTarget)getTarget()).getActiveModel());
				if (cmd != null) {
					commandsForReplace.add(cmd);
				}			
			}
		} finally {
			wizardFileUtil.dispose();
		}
		return commandsForReplace;
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// Each update check gets a fresh, unconfigured replace command.
		return new ReplaceTemplateCommand();
	}

	/**
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor != null) {
			domain = (HTMLEditDomain) ((IAdaptable)editor.getEditorPart()).getAdapter(HTMLEditDomain.class);
		}
	}

	public boolean isVisible() {
		return true;
	}

	public void setTargetTemplateLocation(IPath tplLocation) {
		targetTemplateLocation = tplLocation;
	}

}
