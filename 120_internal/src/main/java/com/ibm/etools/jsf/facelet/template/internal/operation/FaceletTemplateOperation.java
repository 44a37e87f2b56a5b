package com.ibm.etools.jsf.facelet.template.internal.operation;

import com.ibm.etools.jsf.facelet.template.internal.command.FaceletApplyTemplateCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.internal.ITemplateOperation;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

import java.util.Map;

import org.eclipse.core.runtime.IPath;

public class FaceletTemplateOperation implements ITemplateOperation {

	/**
	 * Applies the given template (ITemplateDescriptor) to the page represented
	 * by the provided HTMLEditDomain.
	 * 
	 * @param template A template descriptor
	 * @param editDomain Edit domain for the page to apply template
	 * @param properties Additional properties for the operation
	 */
	public void applyTemplate(ITemplateDescriptor template, HTMLEditDomain editDomain, Map<String,Object> properties) {
		// The apply is wrapped in a command run by the edit domain rather than done directly on
		// the model.
		FaceletApplyTemplateCommand command = new FaceletApplyTemplateCommand();
		command.setCommandTarget(editDomain);
		IPath templatePath = template.getContentPath();
		// The command takes the template location as a FileURL built from the descriptor's content
		// path.
		command.setNewTemplateFileURL(new FileURL(templatePath));
		editDomain.execCommand(command);
	}

}
