package com.ibm.etools.webpage.template.wizards.newfile.instance;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCustomizerRegistry;
import com.ibm.etools.webpage.template.commands.IApplyTemplateCustomizer;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 *
 * The utilities for the commands generation
 *  
 */
public class GenericUtil {
	
	/**
	 * Filled lazily on first use and then kept for the life of the class, so customizers
	 * registered later are not seen.
	 */
	private static List applyTemplateCustomizers = null;	

	
	/**
	 * Creates commands for create from template.
	 * 
	 * @param baseCommand
	 * @param templatePath
	 *            The path in file system to the file that serves as template
	 * @param instanceModel
	 * @return the base command followed by the commands of the registered customizers
	 */
	public static List createCommandsForApply(HTMLCommand baseCommand, IPath templatePath,
			IDOMModel instanceModel) {
		// Both methods ask the registry for the new-wizard customizers, so apply and replace share
		// one cached list.
		if (applyTemplateCustomizers == null)
			applyTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizersForNewWizard();
		List commandsForApply = new ArrayList();
		if (baseCommand != null)
			commandsForApply.add(baseCommand);
		// With no customizers the result is just the base command, or an empty list when that is
		// null, and the template file is never opened.
		if (applyTemplateCustomizers.size() == 0)
			return commandsForApply;
		Iterator it = applyTemplateCustomizers.iterator();
		HTMLCommand cmd;
		IApplyTemplateCustomizer cstmzr;
		WizardFileUtil wUtil = new WizardFileUtil(templatePath);
		try {
			while (it.hasNext()) {
				cstmzr = (IApplyTemplateCustomizer) it.next();
				// The template model is read through the same helper for every customizer; a null
				// command means the customizer has nothing to add.
				cmd = cstmzr.getCommandForApply(wUtil.getModel(), instanceModel);
				if (cmd != null)
					commandsForApply.add(cmd);
			}
		} finally {
			// Runs even when a customizer throws, so the template model is released before the
			// exception propagates.
			wUtil.dispose();
		}
		return commandsForApply;
	}
	
	
	/**
	 * Creates commands for replace template.
	 * 
	 * @param baseCommand
	 * @param templatePath
	 *            The path in file system to the file that serves as template
	 * @param instanceModel
	 * @return the base command followed by the commands of the registered customizers
	 */
	public static List createCommandsForReplace(HTMLCommand baseCommand, IPath templatePath,
			IDOMModel instanceModel) {
		if (applyTemplateCustomizers == null)
			applyTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizersForNewWizard();
		List commandsForReplace = new ArrayList();
		if (baseCommand != null)
			commandsForReplace.add(baseCommand);
		if (applyTemplateCustomizers.size() == 0)
			return commandsForReplace;
		Iterator it = applyTemplateCustomizers.iterator();
		HTMLCommand cmd;
		IApplyTemplateCustomizer cstmzr;
		WizardFileUtil wUtil = new WizardFileUtil(templatePath);
		try {
			while (it.hasNext()) {
				cstmzr = (IApplyTemplateCustomizer) it.next();
				// Same flow as the apply case, but each customizer supplies its replace command
				// instead.
				cmd = cstmzr.getCommandForReplace(wUtil.getModel(), instanceModel);
				if (cmd != null)
					commandsForReplace.add(cmd);
			}
		} finally {
			wUtil.dispose();
		}
		return commandsForReplace;
	}		
}
