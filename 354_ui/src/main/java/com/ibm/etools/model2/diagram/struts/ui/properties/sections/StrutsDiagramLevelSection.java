package com.ibm.etools.model2.diagram.struts.ui.properties.sections;

import com.ibm.etools.model2.diagram.struts.nls.Messages;

/**
 * Diagram-level Struts properties. Holds the conversion between a Struts module name and the text
 * shown for it: the default module (empty name) is shown as Messages.DefaultModule, any other module
 * by its own name (callers store the shown text of a non-default module as its name).
 */
public class StrutsDiagramLevelSection {

	public static String convertModulesToDisplayString(String moduleName) {
		return "".equals(moduleName) ? Messages.DefaultModule : moduleName; //$NON-NLS-1$
	}
}
