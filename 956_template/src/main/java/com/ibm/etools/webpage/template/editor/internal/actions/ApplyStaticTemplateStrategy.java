/*
 * Turns a finished apply-template wizard into the commands that apply a static template to the
 * edited page. An ApplyTemplateCommand holding the template's file URL and the wizard's contents
 * map is passed to GenericUtil together with the template path and the domain's active model.
 * GenericUtil returns a command list, and that list becomes a compound command. The pre-command
 * operation is simply the wizard's own finish operation.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCommand;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyTemplateWizard;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizard;
import com.ibm.etools.webpage.template.wizards.newfile.instance.GenericUtil;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

/**
 * ApplyTemplate Wizard Finishボタンを押下した際の制御
 *
 */
public class ApplyStaticTemplateStrategy implements TemplateWizardStrategy {

	/**
	 * List from the latest generateCommand call, replaced on each call; null until then.
	 */
	private List commandsForApply = null;

	/**
	 * domain
	 */
	private HTMLEditDomain domain = null;

	/**
	 * インスタンス生成
	 * @param domain 適応対象ドメイン
	 */
	public ApplyStaticTemplateStrategy(HTMLEditDomain domain) {
		this.domain = domain;
	}

	/**
	 * 対象ドメイン
	 * @return domain 適応対象ドメイン
	 */
	protected HTMLEditDomain getTarget() {
		return domain;
	}

	/**
	 * ApplyTemplateWizardからコマンド生成する
	 * @param wizard ApplyTemplateWizard
	 * @return HTMLCommand 実行可能コマンド
	 */
	public HTMLCommand generateCommand(Wizard wizard) {
		// Must run first, since the compound below is built from the field this call fills; the
		// label comes from a second, freshly built ApplyTemplateCommand.
		createCommandsForApply((ApplyTemplateWizard) wizard);
		CompoundHTMLCommand compCommand = new CompoundHTMLCommand(applyTemplateCommand((ApplyTemplateWizard) wizard).getLabel(), commandsForApply);
		return compCommand;
	}

	/**
	 * Create a apply template command.
	 * @param wizard ApplyTemplatewizard
	 * @return command HTMLCommand
	 */
	protected HTMLCommand applyTemplateCommand(ApplyTemplateWizard wizard) {
		ApplyTemplateCommand command = new ApplyTemplateCommand();
		// The wizard's template must be an IPath here; any other type throws ClassCastException.
		command.setNewTemplateFileURL(new FileURL((IPath) wizard.getTemplate()));
		command.setContentsMap(wizard.getContentsMap());
		return command;
	}

	/**
	 * Create the commands for apply 
	 * @param wizard ApplyTemmplateWizard
	 * @return commands 実行commands
	 */
	private List createCommandsForApply(ApplyTemplateWizard wizard) {
		commandsForApply = GenericUtil.createCommandsForApply(applyTemplateCommand(wizard), (IPath) wizard.getTemplate(), getTarget().getActiveModel());
		return commandsForApply;
	}

	/**
	 * ApplyTemplate実行時に最初に行わなければならない処理を取得
	 * @param wizard ApplyTemplateWizard
	 * @return IRunnableWithProgress ApplyTemplateWizardの実行処理を取得
	 */
	public IRunnableWithProgress getPreCommandOperation(Wizard wizard) {
		// No extra work is added here; the wizard must be a TemplateWizard.
		return ((TemplateWizard) wizard).getPerformFinishOperation();
	}

}
