package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

/**
 * Resolver of a taglib prefix variable of a data template: the variable is named by the taglib's
 * preferred prefix and resolves to the prefix the page maps the taglib URI to. Through the base
 * resolver of a code generation pass, a URI the page does not map yet gets a new unique prefix
 * (recorded on the code generation model); without one (the template edit dialogs) it resolves to
 * the preferred prefix.
 */
public class TaglibResolver extends CommonTemplateVariableResolver {

	private final BaseVariableResolver baseResolver;
	private final String uri;
	private final String prefix;

	public TaglibResolver(BaseVariableResolver baseResolver, String uri, String prefix, String description) {
		super(prefix, description);
		this.baseResolver = baseResolver;
		this.uri = uri;
		this.prefix = prefix;
	}

	protected String resolve(CommonTemplateContext context) {
		if (baseResolver == null)
			return prefix;
		return baseResolver.getTaglibPrefix(uri, prefix);
	}
}
