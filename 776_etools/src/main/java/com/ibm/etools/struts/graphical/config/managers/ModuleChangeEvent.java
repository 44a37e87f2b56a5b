package com.ibm.etools.struts.graphical.config.managers;

import java.util.EventObject;

/**
 * A change of the Struts configuration of a web module; the source is the module's component or project.
 */
public class ModuleChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ModuleChangeEvent(Object source) {
		super(source);
	}
}
