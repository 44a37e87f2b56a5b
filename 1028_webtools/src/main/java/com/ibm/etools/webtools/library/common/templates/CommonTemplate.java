package com.ibm.etools.webtools.library.common.templates;

import org.eclipse.jface.text.templates.Template;

/**
 * A template of the library templates framework: name, description, context type id and pattern,
 * as in the Eclipse text templates it is built on.
 */
public class CommonTemplate extends Template {

	public CommonTemplate(String name, String description, String contextTypeId, String pattern) {
		super(name, description, contextTypeId, pattern, true);
	}
}
