/*
 * Hands out one shared template factory and names the ids used across the template code.
 * getFactory creates a TemplateFactoryImpl on its first call and returns that same instance on
 * later calls. The COMMENT_ and CODE_ ids match the .tmpl base names that PreferenceInitializer
 * loads and the "TEMPLATE:" preference keys built from them. The VAR_ ids name values that
 * template text refers to as ${id}.
 */
package com.ibm.etools.wdz.devtools.template;

import com.ibm.etools.wdz.devtools.template.internal.TemplateFactoryImpl;

public abstract class TemplateFactory {

	public static final String COMMENT_PROGRAM = "program_comment";
	public static final String COMMENT_COPYBOOK = "copybook_comment";
	public static final String COMMENT_ID = "id_comment";
	public static final String COMMENT_ENV = "env_comment";
	public static final String COMMENT_DATA = "data_comment";
	public static final String COMMENT_PROC = "proc_comment";

	public static final String CODE_PROGRAM = "program";
	public static final String CODE_COPYBOOK = "copybook";
	public static final String CODE_ID_DIV = "id_division";
	public static final String CODE_DATA_DIV = "data_division";
	public static final String CODE_PROC_DIV = "proc_division";
	public static final String CODE_ENV_DIV = "env_division";

	public static final String VAR_DATA_DIV_STMTS = "data_statements";
	public static final String VAR_PROC_DIV_STMTS = "proc_statements";
	public static final String VAR_ENV_DIV_STMTS = "env_statements";
	public static final String VAR_ID_DIV_STMTS = "id_statements";
	public static final String VAR_PROC_OPTS = "proc_options";
	public static final String VAR_DATE = "date";
	public static final String VAR_USER = "user";
	/**
	 * "filename" is the variable TemplateContext always stores from its constructor argument.
	 */
	public static final String VAR_FILENAME = "filename";
	public static final String VAR_YEAR = "year";	
	
	private static TemplateFactory instance = null;
	
	public static TemplateFactory getFactory(){
		if(TemplateFactory.instance == null){
			instance = new TemplateFactoryImpl();	
		}	
		return instance;
	}
	
	/**
	 * Returns the general resource type, so callers such as TemplateImporter and TemplateExporter
	 * cast the result to Template.
	 */
	public abstract TemplateResource getTemplate(String id);
}
