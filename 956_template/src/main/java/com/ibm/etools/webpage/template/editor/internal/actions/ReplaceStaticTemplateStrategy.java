/*
 * Builds the command that replaces a page's file-based template. A ReplaceTemplateCommand is built
 * from the wizard's template path and content map. GenericUtil turns it, together with the
 * wizard's template location and the domain's active model, into a list of commands. That list is
 * wrapped in one compound that carries the replace command's label.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.commands.ReplaceTemplateCommand;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizard;
import com.ibm.etools.webpage.template.wizards.newfile.instance.GenericUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

public class ReplaceStaticTemplateStrategy implements TemplateWizardStrategy{
	/**
	 * Holds the list from the latest generateCommand call; each call overwrites it.
	 */
	private List commandsForReplace = null;
	private HTMLEditDomain domain;
	
	public ReplaceStaticTemplateStrategy(HTMLEditDomain domain){
		this.domain = domain;
	}
	
	public HTMLCommand generateCommand(Wizard wizard) {
		ReplaceTemplateWizard wiz = (ReplaceTemplateWizard)wizard;
		// replaceTemplateCommand is called twice, so the instance passed to GenericUtil and the
		// one that only supplies the label at the next line are separate objects.
		commandsForReplace = 
			GenericUtil.createCommandsForReplace(replaceTemplateCommand(wiz), wiz.getTemplateLocation(), getTarget().getActiveModel());
		CompoundHTMLCommand compCommand = new CompoundHTMLCommand(replaceTemplateCommand(wiz).getLabel(), commandsForReplace);
		return compCommand;
	}
	
	protected HTMLCommand replaceTemplateCommand(ReplaceTemplateWizard wizard){
		ReplaceTemplateCommand command = new ReplaceTemplateCommand();
		// The wizard's template must be an IPath here; a Tiles definition element would fail this
		// cast.
		IPath newTemplateFile = (IPath)wizard.getTemplate();
		Map map = wizard.getMap();
		command.setNewTemplateFileURL(new FileURL(newTemplateFile));
		command.setContentsMap(map);
		return command;
	}
	
	protected HTMLEditDomain getTarget(){
		return domain;
	}
	
	/**
	 * the preparation before the command is executed.
	 */
	public IRunnableWithProgress getPreCommandOperation(Wizard wizard){
		return ((TemplateWizard)wizard).getPerformFinishOperation();
	}
}
