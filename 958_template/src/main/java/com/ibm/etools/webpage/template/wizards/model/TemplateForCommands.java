/*
 * Wraps a template reference and classifies it once, in the constructor. A TilesDefinitionElement
 * is DYNAMIC, an IPath is STATIC, and anything else, null included, is NONE. Location lookup and
 * read-model loading are delegated to SelectRegionsUtil.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webpage.template.selection.core.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TemplateForCommands {

    public static int NONE = -1;
	public static int STATIC = 0;
	public static int DYNAMIC = 1;
    
	private int type;
	private Object template;

	
	public TemplateForCommands(Object template){
		this.template = template;
		this.type = (template instanceof TilesDefinitionElement)?DYNAMIC:(template instanceof IPath)?STATIC:NONE;
	}

	public int getTemplateType() {
		return type;
	}

	public Object getTemplate() {
		return template;
	}

	public IPath getTemplateLocation() {
		return SelectRegionsUtil.getTemplateLocation(template);
	}

	/**
	 * The argument must be non-null. Returns null without loading anything when SelectRegionsUtil
	 * resolves no location, so callers must check the result.
	 */
	public static IDOMModel getTemplateModelForRead(TemplateForCommands template) {
		IDOMModel model = null;
		IPath path = template.getTemplateLocation();
		if(path != null) {
			model = SelectRegionsUtil.getModelForRead(path);
		}
		return model;

	}
}
