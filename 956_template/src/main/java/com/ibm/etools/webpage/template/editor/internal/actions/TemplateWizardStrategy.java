/*
 * Contract for turning a finished template wizard into an HTML command. ReplaceTemplateAction runs
 * getPreCommandOperation's runnable, when it is non-null, before calling generateCommand.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

public interface TemplateWizardStrategy {
	/**
	 * May return null, which callers treat as no command to execute.
	 */
	public HTMLCommand generateCommand(Wizard wizard);
	
	/**
	 * the preparation before the command is executed.
	 */
	public IRunnableWithProgress getPreCommandOperation(Wizard wizard);
}
