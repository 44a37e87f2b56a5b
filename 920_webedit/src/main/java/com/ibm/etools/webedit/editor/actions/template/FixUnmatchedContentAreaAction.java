/*
 * Runs a wizard that maps the page's unmatched content areas onto a chosen template, and turns the
 * result into a single compound edit command. getCommandForExec picks the command target, opens
 * UnmatchedContentAreaWizard and configures a ReplaceTemplateCommand from the wizard's template
 * file and content map. createCommandsForReplace then fills the shared commandsForReplace field
 * with that command, followed by any commands from registered template customizers. The compound
 * command wraps that list. The customizer list is fetched from the registry once and kept for
 * later runs.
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
import com.ibm.etools.webpage.template.wizards.contentareamapping.UnmatchedContentAreaWizard;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

public class FixUnmatchedContentAreaAction extends HTMLEditorAction implements IExtendedEditorAction {

	private HTMLEditDomain domain;
//	 Template customizer list	
	private List replaceTemplateCustomizers = null;
//	 Command list for execute replace 	
	private List commandsForReplace = null;

public FixUnmatchedContentAreaAction() {
	super("pagetemplate.fixunmatchedcontentarea", ResourceHandler.getString("_UI_Fix_&Unmatched_Content_Area..._1"), ResourceHandler.getString("_UI_Fix_Unmatched_Content_Area_2"), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}

protected Command getCommandForExec() {
	// The edit domain takes precedence over the action's own target once it has been resolved.
	// With neither available, no command is made.
	HTMLCommandTarget target = domain != null ? (HTMLCommandTarget) (Object) domain : ((HTMLCommandTarget)getTarget());
	if (target == null) return null;

	UnmatchedContentAreaWizard wizard = new UnmatchedContentAreaWizard();
	
	wizard.init(target.getActiveModel());
	
	Window window = new WizardDialog(target.getDialogParent(), wizard);
	
	window.create();
	
	// Only a cancel stops here; any other return code carries on and reads the wizard's results.
	if (window.open() == Window.CANCEL) return null;

	ReplaceTemplateCommand command = new ReplaceTemplateCommand();	
			
	IResource templateFile = wizard.getTemplateFile();
	Map contentsMap = wizard.getMap();
	
	command.setNewTemplateFileURL(new FileURL(templateFile.getLocation()));
	command.setContentsMap(contentsMap);

	// This call rebuilds the commandsForReplace field, which the next line reads; the list it
	// returns is that same object.
	createCommandsForReplace(command, wizard);
	
	return new CompoundHTMLCommand(command.getLabel(), commandsForReplace);
}

private List createCommandsForReplace(ReplaceTemplateCommand replaceTemplateCommand, UnmatchedContentAreaWizard wizard) {

	// Customizers are read from the registry on the first run only and reused afterwards.
	if (replaceTemplateCustomizers == null)
		replaceTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizers();
		
	// A fresh list is made on each run, with the replace command first so it precedes every
	// customizer command in the compound.
	commandsForReplace = new ArrayList();
	commandsForReplace.add(replaceTemplateCommand);

	// With no customizers, the template file's model is never opened.
	if (replaceTemplateCustomizers.size() == 0) {
		
		return commandsForReplace;
	}
	else {
	
		Iterator i = replaceTemplateCustomizers.iterator();
		WizardFileUtil wfutil = new WizardFileUtil(wizard.getTemplateFile().getFullPath());

		try {
			while (i.hasNext()) {
		
				IApplyTemplateCustomizer c = (IApplyTemplateCustomizer) i.next();
				// Each customizer gets the template file's model and the editor target's active
				// model. A customizer that returns null adds nothing.
				HTMLCommand customCommand = c.getCommandForReplace(wfutil.getModel(), ((HTMLCommandTarget) getTarget()).getActiveModel());
				
				if (customCommand != null)
					commandsForReplace.add(customCommand);
			}
		}
		finally {

			// This runs even when a customizer throws, so the template model is released on every
			// path.
			wfutil.dispose();
		}

		return commandsForReplace;
	}	
}
protected Command getCommandForUpdate() {

	// A new, unconfigured command is made on each call.
	return new ReplaceTemplateCommand();
}

public boolean isVisible() {
	return true;
}
public void setActiveExtendedEditor(IExtendedSimpleEditor extEditor) {
	if (extEditor != null)
		domain = (HTMLEditDomain) ((IAdaptable) extEditor.getEditorPart()).getAdapter(htmlEditDomainClass == null ? (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass);	//$NON-NLS-1$
}

static Class htmlEditDomainClass;

static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
