package com.ibm.etools.webedit.common.commands.factories;

/**
 * Factory of an include directive (the file is given with pushAttribute("file", ...)).
 */
public class DirectiveIncludeFactory extends DirectiveFactory {
	public DirectiveIncludeFactory() {
		super(JSP_DIRECTIVE_INCLUDE);
	}
}
