/*
 * Builds three fixed sets of identifiers once, when the class is initialized, from the
 * IBackwardMigrationConstants values. It also offers static checks that compare a project against
 * them. hasOldNature and hasOldBuilder match the obsolete nature and builder sets against the
 * project description. canLoadFacets and canLoadComponent each test for one nature plus its
 * metadata file. The validators in this package combine these checks: loadable facets and
 * component mark a project as supported, and an obsolete nature, builder or dot file marks
 * leftover metadata.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class MigrationUtils {

    /**
     * Filled only by the static block below. ObsoleteMetadataValidator iterates
     * obsoleteDotFileNames directly, and hasOldNature and hasOldBuilder iterate the other two
     * sets.
     */
    public static Set<String> obsoleteNatures = new HashSet<String>();
    public static Set<String> obsoleteDotFileNames = new HashSet<String>();
    public static Set<String> obsoleteBuilders = new HashSet<String>();

    static {
        // Thirteen distinct nature IDs from the EAR, app client, EJB, Web and connector groups go
        // in first.
        obsoleteNatures.add(IBackwardMigrationConstants.EAR_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.EAR_NATURE_ID_13);
        obsoleteNatures.add(IBackwardMigrationConstants.EAR_NATURE_ID_12);
        obsoleteNatures.add(IBackwardMigrationConstants.APPCLIENT_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.APPCLIENT_NATURE_ID_13);
        obsoleteNatures.add(IBackwardMigrationConstants.APPCLIENT_NATURE_ID_12);
        obsoleteNatures.add(IBackwardMigrationConstants.EJB_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.EJB_NATURE_ID_20);
        obsoleteNatures.add(IBackwardMigrationConstants.EJB_NATURE_ID_11);
        obsoleteNatures.add(IBackwardMigrationConstants.WEB_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.WEB_NATURE_ID_V5);
        obsoleteNatures.add(IBackwardMigrationConstants.CONNECTOR_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.CONNECTOR_NATURE_ID_10);

        // A HashSet stores each string once, so adding these five V6 IDs again leaves the count
        // unchanged. The set ends with fifteen natures once the two static web IDs are added.
        obsoleteNatures.add(IBackwardMigrationConstants.EAR_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.APPCLIENT_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.EJB_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.WEB_NATURE_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.CONNECTOR_NATURE_ID_V6);

        obsoleteNatures.add(IBackwardMigrationConstants.STATIC_WEB_ID_V6);
        obsoleteNatures.add(IBackwardMigrationConstants.STATIC_WEB_ID_V5);

        // Five entries; MODULE_MAP_URI contains a META-INF folder, so these are project-relative
        // paths rather than bare file names.
        obsoleteDotFileNames.add(IBackwardMigrationConstants.MODULE_MAP_URI);
        obsoleteDotFileNames.add(IBackwardMigrationConstants.DOT_WEBSETTINGS);
        obsoleteDotFileNames.add(IBackwardMigrationConstants.DOT_J2EE);
        obsoleteDotFileNames.add(IBackwardMigrationConstants.COMPATIBILITY_FILE_NAME);
        obsoleteDotFileNames.add(IBackwardMigrationConstants.DOT_RUNTIME);

        // Thirteen builder IDs; hasBuilder compares them with the build spec names by exact,
        // case-sensitive string equality.
        obsoleteBuilders.add(IBackwardMigrationConstants.MIGRATION_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.MIGRATION_BUILDER_ID_V6);
        obsoleteBuilders.add(IBackwardMigrationConstants.LIB_COPY_BUILDER_ID_V6);
        obsoleteBuilders.add(IBackwardMigrationConstants.LIB_COPY_BUILDER_ID_V5);
        obsoleteBuilders.add(IBackwardMigrationConstants.STRUCTURED_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.LIBDIR_BUILDER_ID_V6);
        obsoleteBuilders.add(IBackwardMigrationConstants.LINKS_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.JSP_COMPILE_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.VALIDATION_BUILDER_ID_V5);
        obsoleteBuilders.add(IBackwardMigrationConstants.CTC_SERVICEPROJECT_BUILDER_V5);
        obsoleteBuilders.add(IBackwardMigrationConstants.COMPONENT_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.COMPONENT_RESOLVE_BUILDER_ID);
        obsoleteBuilders.add(IBackwardMigrationConstants.DEPENDENCY_GRAPH_BUILDER_ID);
    }

    /**
     * The nature is checked first, so without it the settings file is never looked up. Only the
     * file's existence is tested, not whether its content can be parsed.
     */
    public static boolean canLoadFacets(IProject project) {
        boolean hasNature = hasNature(project, "org.eclipse.wst.common.project.facet.core.nature");
        if (!hasNature) {
            return false;
        }

        if (!hasFacetSettingsFile(project)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors canLoadFacets, using the module nature and the component file path from
     * IModuleConstants instead of the facet ones.
     */
    public static boolean canLoadComponent(IProject project) {
        boolean hasNature = hasNature(project, IModuleConstants.MODULE_NATURE_ID);
        if (!hasNature) {
            return false;
        }

        if (!hasModuleCoreSettingsFile(project)) {
            return false;
        }
        return true;
    }

    public static boolean hasFacetSettingsFile(IProject project) {
        // getFile only builds a handle from the project-relative path; exists() makes the
        // decision.
        IFile facetFile = project.getFile(IBackwardMigrationConstants.FACETS_METADATA_PATH);
        return facetFile.exists();
    }

    public static boolean hasModuleCoreSettingsFile(IProject project) {
        IFile componentFile = project.getFile(IModuleConstants.COMPONENT_FILE_PATH);
        return componentFile.exists();
    }

    // Returns whether the project description declares the nature
    public static boolean hasNature(IProject project, String natureID) {
        // getDescription throws CoreException when the project does not exist or is closed. The
        // error is logged and false is returned, so such a project counts as having no nature at
        // all.
        try {
            return project.getDescription().hasNature(natureID);
        } catch (CoreException e) {
            J2EEMigrationPlugin.logError(e);
        }
        return false;
    }

    // Returns whether one of the commands uses the builder
    public static boolean hasBuilder(ICommand[] builderCommands, String val) {
        // An empty command array yields false; the loop returns at the first command whose builder
        // name equals val.
        for (int i = 0; i < builderCommands.length; i++) {
            ICommand builder = builderCommands[i];
            if (builder.getBuilderName().equals(val)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasOldNature(IProject project) {
        // Each iteration calls hasNature, which reads the description again. The loop stops at the
        // first match, and because the result is a plain boolean, the unspecified HashSet
        // iteration order cannot change it.
        for (String natureID : obsoleteNatures) {
            if (hasNature(project, natureID))
                return true;
        }
        return false;
    }

    public static boolean hasOldBuilder(IProject project) {
        // Any exception, including a CoreException for a closed or missing project, is logged and
        // treated as no obsolete builder.
        try {
            IProjectDescription description = project.getDescription();
            ICommand[] builderCommands = description.getBuildSpec();

            // Example: a build spec listing the Java builder and VALIDATION_BUILDER_ID_V5 returns
            // true once the loop reaches that ID; a spec with only the Java builder returns false.
            for (String builderID : obsoleteBuilders) {
                if (hasBuilder(builderCommands, builderID)) {
                    return true;
                }
            }

        } catch (Exception e) {
            J2EEMigrationPlugin.logError(e);
        }
        return false;
    }
}
