/*
 * Holds the string IDs of project natures and builders, the names of metadata files under the
 * project root, and the facet settings path that the migration checks compare projects against.
 * MigrationUtils copies most of these values into its obsolete-nature, obsolete-builder and
 * obsolete-file sets. The validators then test a project's description and files against those
 * sets. Every field is an implicit public static final constant of the interface, and the classes
 * here read them by qualified name.
 */
package com.ibm.etools.j2ee.migration.validation;

import org.eclipse.core.runtime.Path;

public interface IBackwardMigrationConstants {

    /**
     * IDs must be kept in sync with the WFT/WTP/B&T project natures
     */

    // EAR natures
    public static final String EAR_NATURE_ID_V6 = "com.ibm.wtp.j2ee.EARNature";
    /**
     * MigrationUtils adds all three EAR IDs, one per suffix, to its obsolete nature set, so any of
     * them on a project counts as an old nature.
     */
    public static final String EAR_NATURE_ID_13 = "com.ibm.etools.j2ee.EAR13Nature";
    public static final String EAR_NATURE_ID_12 = "com.ibm.etools.j2ee.EARNature";

    // App Client natures
    public static final String APPCLIENT_NATURE_ID_V6 = "com.ibm.wtp.j2ee.ApplicationClientNature";
    public static final String APPCLIENT_NATURE_ID_13 = "com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature";
    public static final String APPCLIENT_NATURE_ID_12 = "com.ibm.etools.j2ee.ApplicationClientNature";

    // EJB natures
    public static final String EJB_NATURE_ID_V6 = "com.ibm.wtp.ejb.EJBNature";
    public static final String EJB_NATURE_ID_20 = "com.ibm.etools.j2ee.EJB2_0Nature";
    public static final String EJB_NATURE_ID_11 = "com.ibm.etools.j2ee.EJBNature";

    // Web natures
    public static final String WEB_NATURE_ID_V6 = "com.ibm.wtp.web.WebNature";
    public static final String WEB_NATURE_ID_V5 = "com.ibm.etools.j2ee.WebNature";

    // Static Web natures
    public static final String STATIC_WEB_ID_V6 = "com.ibm.wtp.web.StaticWebNature";
    public static final String STATIC_WEB_ID_V5 = "com.ibm.etools.j2ee.StaticWebNature";

    // Connector natures
    public static final String CONNECTOR_NATURE_ID_V6 = "com.ibm.wtp.jca.ConnectorNature";
    public static final String CONNECTOR_NATURE_ID_10 = "com.ibm.etools.j2ee.ConnectorNature";

    // Other natures
    public static final String TEMPLATE_NATURE_ID_V6 = "com.ibm.etools.webpage.template.templatenature";
    public static final String BEAN_INFO_NATURE_ID_V5 = "com.ibm.etools.beaninfo.BeaninfoNature";

    // .* metadata
    public static final String MODULE_MAP_URI = "META-INF/.modulemaps";
    /**
     * DOT_PROJECT_URI is not in MigrationUtils.obsoleteDotFileNames, so the project description
     * file itself is never treated as obsolete metadata.
     */
    public static final String DOT_PROJECT_URI = ".project";

    // Builders

    public static final String MIGRATION_BUILDER_ID = "com.ibm.etools.common.migration.MigrationBuilder";
    public static final String MIGRATION_BUILDER_ID_V6 = "com.ibm.wtp.migration.MigrationBuilder";
    public static final String LIB_COPY_BUILDER_ID_V6 = "com.ibm.wtp.j2ee.LibCopyBuilder";
    public static final String LIB_COPY_BUILDER_ID_V5 = "com.ibm.etools.j2ee.LibCopyBuilder";
    public static final String STRUCTURED_BUILDER_ID = "com.ibm.sse.model.structuredbuilder";

    public static final String LIBDIR_BUILDER_ID_V6 = "com.ibm.etools.j2ee.ui.LibDirBuilder";
    public static final String LIBDIR_BUILDER_ID_V5 = "com.ibm.etools.webtools.LibDirBuilder";

    public static final String LINKS_BUILDER_ID = "com.ibm.etools.webtools.additions.linksbuilder";
    public static final String TEMPLATE_BUILDER_ID = "com.ibm.etools.webpage.template.templatebuilder";
    public static final String JSP_COMPILE_BUILDER_ID = "com.ibm.etools.webtools.additions.jspcompilationbuilder";

    public static final String VALIDATION_BUILDER_ID_V5 = "com.ibm.etools.validation.validationbuilder";

    public static final String CTC_SERVICEPROJECT_BUILDER_V5 = "com.ibm.etools.ctc.serviceprojectbuilder";

    /**
     * These three IDs are also added to obsoleteBuilders, so a build spec that still lists them
     * makes MigrationUtils.hasOldBuilder return true.
     */
    public static final String COMPONENT_BUILDER_ID = "org.eclipse.wst.common.modulecore.ComponentStructuralBuilder";
    public static final String DEPENDENCY_GRAPH_BUILDER_ID = "org.eclipse.wst.common.modulecore.DependencyGraphBuilder";
    public static final String COMPONENT_RESOLVE_BUILDER_ID = "org.eclipse.wst.common.modulecore.ComponentStructuralBuilderDependencyResolver";

    /**
     * Resolved relative to the project root when passed to project.getFile, as are DOT_J2EE,
     * COMPATIBILITY_FILE_NAME and DOT_RUNTIME below.
     */
    public static final String DOT_WEBSETTINGS = ".websettings";

    public static final String DOT_J2EE = ".j2ee";

    public static final String COMPATIBILITY_FILE_NAME = ".compatibility";
    public static final String DOT_RUNTIME = ".runtime";

    /**
     * Relative to the project root; a project with the facet nature but without this file fails
     * MigrationUtils.canLoadFacets.
     */
    String FACETS_METADATA_STR = ".settings/org.eclipse.wst.common.project.facet.core.xml";

    /**
     * Built once, when the interface is initialized; Path splits the string at the slash, so
     * project.getFile resolves the XML file inside the .settings folder.
     */
    Path FACETS_METADATA_PATH = new Path(FACETS_METADATA_STR);

}
