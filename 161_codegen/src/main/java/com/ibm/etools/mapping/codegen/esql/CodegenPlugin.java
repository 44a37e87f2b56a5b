package com.ibm.etools.mapping.codegen.esql;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of mapping code generation (ESQL from message maps): holds the code
 * generation preferences (see CodegenPreferences).
 */
public class CodegenPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.mapping.codegen"; //$NON-NLS-1$

	private static CodegenPlugin instance;

	public CodegenPlugin() {
		super();
		instance = this;
	}

	public static CodegenPlugin getInstance() {
		return instance;
	}
}
