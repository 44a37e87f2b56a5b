/*
 * Supplies the template variable "dojoicon" and resolves it to an HTML img tag whose src is the
 * icon path from DojoVisualizer.
 */
package com.ibm.etools.webtools.dojo.visualizer.templates;

import com.ibm.etools.webtools.dojo.visualizer.DojoVisualizer;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;

import org.w3c.dom.Node;

public class DojoIconVariableResolver extends CommonTemplateVariableResolver {

	public DojoIconVariableResolver(Node currentNode) {
		super("dojoicon", "Resolves Default Visualization");
	}

	public void resolve(CommonTemplateVariable variable, CommonTemplateContext context) {
		// For an icon path p the value becomes <img src="p">. This is markup to insert, not a bare
		// path like the one the folder resolver returns.
		variable.setValue("<img src=\""+DojoVisualizer.iconPath()+"\">");
		variable.setResolved(true);
	}
}
