/*
 * Reports projects that still declare one of the obsolete natures from MigrationUtils but lack
 * loadable facet or component metadata. doValidate first asks isUnsupportedProject, and only on a
 * yes does it report two headline errors. It then runs the component and facet checks, which add
 * an indented sub-error for each missing nature or file. Projects with no obsolete nature, and
 * those whose metadata loads, get no message from this class.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class LegacyWorkspaceValidator extends AbstractMigrationValidator {
    public LegacyWorkspaceValidator() {
        super();
    }

    @Override
    protected void doValidate(IProject project, IProgressMonitor subMonitor) {

        // Example: a project with an obsolete nature, the facet nature and facet file, but no
        // component file fails canLoadComponent. It gets both headline errors, then "  * " plus
        // the file-missing text bound to the component file's project-relative path.
        if (isUnsupportedProject(project)) {
            reportError(ValidationMessages.JEEMigrationValidation_unsupported_msg1);
            reportError(ValidationMessages.JEEMigrationValidation_unsupported_msg2);

            // Lower level error and warnings
            validateComponentNature(project);
            validateFacetNature(project);
        }
    }

    /**
     * The nature check comes first, so a project with no obsolete nature returns false without any
     * metadata file being looked up.
     */
    protected boolean isUnsupportedProject(IProject project) {
        if (!MigrationUtils.hasOldNature(project)) {
            // doesn't have any obsolete nature
            return false;
        }

        // an obsolete nature without loadable facet or component metadata is unsupported

        if (!MigrationUtils.canLoadFacets(project)) {
            return true;
        }

        if (!MigrationUtils.canLoadComponent(project)) {
            return true;
        }

        return false;
    }

    protected void validateComponentNature(IProject project) {
        boolean hasComponentNature = hasNature(project, IModuleConstants.MODULE_NATURE_ID);

        IFile componentFile = project.getFile(IModuleConstants.COMPONENT_FILE_PATH);
        boolean hasComponentFile = componentFile.exists();

        // A component counts as valid only with both the nature and the file. Each missing part
        // gets its own sub-error, so this check adds zero, one or two lines.
        boolean isValidComponent = hasComponentNature && hasComponentFile;
        if (!isValidComponent) {
            if (!hasComponentNature) {
                reportSubError(NLS.bind(ValidationMessages.JEEMigrationValidation_nature_missing, IModuleConstants.MODULE_NATURE_ID));
            }
            if (!hasComponentFile) {
                reportSubError(NLS.bind(ValidationMessages.JEEMigrationValidation_file_missing, componentFile.getProjectRelativePath()));
            }
        }
    }

    protected void validateFacetNature(IProject project) {
        boolean hasFacetNature = hasNature(project, "org.eclipse.wst.common.project.facet.core.nature");

        IFile facetFile = project.getFile(IBackwardMigrationConstants.FACETS_METADATA_PATH);
        boolean hasFacetSettingsFile = facetFile.exists();

        // Same rule as the component check: nature and settings file are both required, and each
        // missing one is reported separately.
        boolean isValidComponent = hasFacetNature && hasFacetSettingsFile;
        if (!isValidComponent) {
            if (!hasFacetNature) {
                reportSubError(NLS.bind(ValidationMessages.JEEMigrationValidation_nature_missing, "org.eclipse.wst.common.project.facet.core.nature"));
            }
            if (!hasFacetSettingsFile) {
                reportSubError(NLS.bind(ValidationMessages.JEEMigrationValidation_file_missing, facetFile.getProjectRelativePath()));
            }
        }
    }

    /**
     * The "  * " prefix makes the nature and file errors read as bullets under the two headline
     * errors reported before them.
     */
    protected void reportSubError(String msg) {
        String indent = "  * ";
        reportError(indent + msg);
    }

    public boolean isLegacyValidator() {
        return true;
    }

    /**
     * A fixed, untranslated name; the NON-NLS tag only suppresses the externalization warning.
     */
    public String getName() {
        return "Legacy Workspace Detector"; //$NON-NLS-1$
    }

}
