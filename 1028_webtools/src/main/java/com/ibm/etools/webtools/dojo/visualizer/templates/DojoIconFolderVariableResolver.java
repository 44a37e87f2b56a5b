/*
 * Supplies the template variable "dojoiconfolder" and resolves it to the icon folder path that
 * DojoVisualizer reports. The value is the same whatever template context is passed in.
 */
package com.ibm.etools.webtools.dojo.visualizer.templates;

import com.ibm.etools.webtools.dojo.visualizer.DojoVisualizer;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;

import org.w3c.dom.Node;

public class DojoIconFolderVariableResolver extends CommonTemplateVariableResolver {

	public DojoIconFolderVariableResolver(Node currentNode) {
		super("dojoiconfolder", "Resolves Icon Folder");
	}

	public void resolve(CommonTemplateVariable variable, CommonTemplateContext context) {
		// The context is never read, so every occurrence of the variable gets the same path.
		variable.setValue(DojoVisualizer.iconFolderPath());
		variable.setResolved(true);
	}
}
