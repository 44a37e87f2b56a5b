/*
 * Template context type for data templates, with a way to swap taglib variable resolvers.
 * replaceTaglibResolvers drops every registered resolver that is a TaglibResolver, then adds the
 * given list. Resolvers of other kinds are kept.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.internal.databind.templates.resolvers.TaglibResolver;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataTemplateContextType extends CommonTemplateContextType {
	
	public DataTemplateContextType() {
		super();
	}

	/**
	 * The id is also used as the display name.
	 */
	public DataTemplateContextType(String id) {
		super(id, id);
	}

	public DataTemplateContextType(String id, String name) {
		super(id, name);
	}
	
	public void replaceTaglibResolvers(List<TaglibResolver> resolvers) {
		Iterator<Map.Entry<String, CommonTemplateVariableResolver>> iter = getResolvers().entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<String, CommonTemplateVariableResolver> entry = iter.next();
			if(entry.getValue() instanceof TaglibResolver) {
				iter.remove();
			}
		}
		addResolvers(resolvers);
	}
}
