/*
 * Holds a template object, an int type code and the template's path for use by commands, and opens
 * the template's DOM model for reading from that path. The type is stored as given and is not
 * checked against the NONE, STATIC or DYNAMIC codes. The static read helpers get the model through
 * a ModelManagerUtil built with null arguments.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Template Object used by commands
 */
public class TemplateForCommands {
	public static int NONE = -1;
	public static int STATIC = 0;
	public static int DYNAMIC = 1;
	
	private int type;
	private Object template;
	private IPath location;

	public TemplateForCommands(Object template, int type, IPath location) {
		this.template = template;
		this.type = type;
		this.location = location;
	}

	public int getTemplateType() {
		return type;
	}

	public Object getTemplate() {
		return template;
	}
	
	public IPath getTemplateLocation() {
		return location;
	}
	
	/*
	 * Get the template model to be used for read only access
	 */
	public static IDOMModel getTemplateModelForRead(TemplateForCommands template) {
		IDOMModel tplModel = null;
		IPath location = template.getTemplateLocation();
		// A template with no location yields a null model rather than an error.
		if (location != null) {
			tplModel = getModelForRead(location);
		}			
		return tplModel;
	}

	private static IDOMModel getModelForRead(IPath fullPath) {
		IDOMModel model = null;
		if (model == null) {
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			model = (IDOMModel) mmu.getModelForRead(fullPath);
		}			
		return model;
	}


}
