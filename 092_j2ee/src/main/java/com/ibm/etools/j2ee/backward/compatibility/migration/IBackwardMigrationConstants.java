/*
 * Identifiers shared by the backward-compatibility migration code: project nature ids in several
 * generations, builder ids, and project-relative paths of the module map and project description
 * files. The suffixes in the names (V6, V5, 13, 12 and so on) separate variants of the same kind
 * of nature or builder. Only DOT_PROJECT_URI is read by code in this package, while
 * MIGRATION_BUILDER_ID and MODULE_MAP_URI are repeated as literals in the operations.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

public interface IBackwardMigrationConstants {

	/**
	 * Three EAR nature ids; the V6 one differs in its package prefix from the 13 and 12 ones.
	 */
	static public final String EAR_NATURE_ID_V6 = "com.ibm.wtp.j2ee.EARNature";
	static public final String EAR_NATURE_ID_13 = "com.ibm.etools.j2ee.EAR13Nature";
	static public final String EAR_NATURE_ID_12 = "com.ibm.etools.j2ee.EARNature";
	
	static public final String APPCLIENT_NATURE_ID_V6 = "com.ibm.wtp.j2ee.ApplicationClientNature";
	static public final String APPCLIENT_NATURE_ID_13 = "com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature";
	static public final String APPCLIENT_NATURE_ID_12 = "com.ibm.etools.j2ee.ApplicationClientNature";
	
	static public final String EJB_NATURE_ID_V6 = "com.ibm.wtp.ejb.EJBNature";
	static public final String EJB_NATURE_ID_20 = "com.ibm.etools.j2ee.EJB2_0Nature";
	static public final String EJB_NATURE_ID_11 = "com.ibm.etools.j2ee.EJBNature";
	
	static public final String WEB_NATURE_ID_V6 = "com.ibm.wtp.web.WebNature";
	static public final String WEB_NATURE_ID_V5 = "com.ibm.etools.j2ee.WebNature";
	/**
	 * Sits with the web natures but names a template nature.
	 */
	static public final String TEMPLATE_NATURE_ID_V6 = "com.ibm.etools.webpage.template.templatenature";

 
	static public final String CONNECTOR_NATURE_ID_V6 = "com.ibm.wtp.jca.ConnectorNature";
	static public final String CONNECTOR_NATURE_ID_10 = "com.ibm.etools.j2ee.ConnectorNature";
	
	static public final String BEAN_INFO_NATURE_ID_V5 = "com.ibm.etools.beaninfo.BeaninfoNature";
		
	/**
	 * Same path as the local MODULE_MAP_URI in AddModuleToModuleMapOperation, relative to the EAR
	 * project.
	 */
	static public final String MODULE_MAP_URI = "META-INF/.modulemaps";
	/**
	 * Project-relative path used by BackwardCompatibleCreationOperation to find the project
	 * description file.
	 */
	static public final String DOT_PROJECT_URI = ".project";
	
	/**
	 * Id that BackwardCompatibleCreationOperation prepends to a project's build spec; the V6
	 * variant below is a different id.
	 */
	static public final String MIGRATION_BUILDER_ID = "com.ibm.etools.common.migration.MigrationBuilder";
	static public final String MIGRATION_BUILDER_ID_V6 = "com.ibm.wtp.migration.MigrationBuilder";
	/**
	 * Library copy, library directory and validation builders come in V6 and V5 variants
	 * distinguished only by id string.
	 */
	static public final String LIB_COPY_BUILDER_ID_V6 = "com.ibm.wtp.j2ee.LibCopyBuilder";
	static public final String LIB_COPY_BUILDER_ID_V5 = "com.ibm.etools.j2ee.LibCopyBuilder";
	static public final String STRUCTURED_BUILDER_ID = "com.ibm.sse.model.structuredbuilder";
	static public final String LIBDIR_BUILDER_ID_V6 = "com.ibm.etools.j2ee.ui.LibDirBuilder";
	static public final String LIBDIR_BUILDER_ID_V5 = "com.ibm.etools.webtools.LibDirBuilder";
	static public final String LINKS_BUILDER_ID = "com.ibm.etools.webtools.additions.linksbuilder";
	static public final String TEMPLATE_BUILDER_ID = "com.ibm.etools.webpage.template.templatebuilder";
	static public final String JSP_COMPILE_BUILDER_ID = "com.ibm.etools.webtools.additions.jspcompilationbuilder";
	static public final String VALIDATION_BUILDER_ID_V5 = "com.ibm.etools.validation.validationbuilder";
	static public final String CTC_SERVICEPROJECT_BUILDER_V5 = "com.ibm.etools.ctc.serviceprojectbuilder";
	
}
