/*
 * Checks that the faceted project nature and the facet metadata file under .settings agree with
 * each other. Both present or both absent counts as success; exactly one present is an error and
 * ends validation. Only when both exist does it try to load the faceted project model through
 * ProjectFacetsManager and report the result. The finally block calls monitor.done() on every exit
 * path, including the early return.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Verifies that if the project has the faceted project nature, that it also has this data
 * in its .settings folder
 *
 */
public class FacetConsistencyValidator extends AbstractMigrationValidator  {
	public static final String ID = "FacetConsistencyValidator";  //$NON-NLS-1$
	/**
	 * Project-relative location of the facet metadata file; FACETS_METADATA_PATH wraps it once so
	 * doValidate can pass it straight to project.getFile.
	 */
	public static final String FACETS_METADATA_STR = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$
	public static final Path FACETS_METADATA_PATH = new Path(FACETS_METADATA_STR); 
	
	
	@Override
	public String getName() {
		return "Facet Consistency"; //$NON-NLS-1$
	}
	
	/**
	 * Return true if the project has a facet nature, false otherwise
	 * @param project the project to check
	 * @return whether the project has the faceted project nature
	 */
	public boolean hasFacetNature(IProject project) {
		// Reads the nature from the project description rather than asking the project, so an
		// unreadable description goes to the catch below.
		try {
			return project.getDescription().hasNature("org.eclipse.wst.common.project.facet.core.nature"); //$NON-NLS-1$
		} catch (CoreException e) {
			// On failure the error is logged and reported, and the project is treated as lacking
			// the nature; if the settings file exists, doValidate will then also report a missing
			// nature.
			J2EEMigrationPlugin.logError(e);
			reportError(e);
			return false;
		}
	}
	
	@Override
	protected void doValidate(IProject project, IProgressMonitor monitor) {
		try {	
			boolean hasFacetNature = hasFacetNature(project);
			reportInformation(NLS.bind(
					ValidationMessages.ComponentConsistencyValidator_nature_exists,
					"org.eclipse.wst.common.project.facet.core.nature", //$NON-NLS-1$
					Boolean.valueOf(hasFacetNature)));
			
			IFile facetFile = project.getFile(FACETS_METADATA_PATH);
			boolean hasFacetSettingsFile = facetFile.exists();
			reportInformation(NLS.bind(
					ValidationMessages.ComponentConsistencyValidator_file_exists,
					facetFile.getProjectRelativePath(),
					Boolean.valueOf(hasFacetSettingsFile)));
			
			// Set to true only on the branch where both the nature and the file exist, and it
			// alone decides whether the model load is attempted.
			boolean isFacetedProject = false;
			// Exactly one side is present: the message names the missing one, and the return skips
			// the model load while the finally block still marks the monitor done.
			if (hasFacetNature != hasFacetSettingsFile) {
				if (hasFacetNature) {
					reportError(NLS.bind(
							ValidationMessages.ComponentConsistencyValidator_file_missing,
							new Object[] {
									"org.eclipse.wst.common.project.facet.core.nature", //$NON-NLS-1$
									facetFile.getProjectRelativePath() }));
				} else {
					reportError(NLS.bind(
							ValidationMessages.ComponentConsistencyValidator_nature_missing,
							new Object[] {
									facetFile.getProjectRelativePath(),
									"org.eclipse.wst.common.project.facet.core.nature" })); //$NON-NLS-1$
				}
				return;
			} else if (hasFacetNature) {
				isFacetedProject = true;
				reportSuccess(ValidationMessages.ComponentConsistencyValidator_both_exist);
			} else {
				// Neither exists: consistent, but isFacetedProject stays false, so the load below
				// is skipped and only an information message follows.
				reportSuccess(ValidationMessages.ComponentConsistencyValidator_neither_exist);
			}
			
			/*
			 *  Attempt to load the faceted project model
			 */
			if (isFacetedProject) {
				try {
					// A null result and a CoreException are both reported as a failed model load;
					// the exception path adds the exception itself as a second error.
					IFacetedProject facetedProject = ProjectFacetsManager.create(project);
					if (facetedProject != null) {
						reportSuccess(ValidationMessages.FacetConsistencyValidator_loaded_faceted_proj_success);
					} else {
						reportError(ValidationMessages.J2EEMigrationValidation_failed_facet_model_load);
					}
				} catch (CoreException e) {
					J2EEMigrationPlugin.logError(e);
					reportError(ValidationMessages.J2EEMigrationValidation_failed_facet_model_load);
					reportError(e);
				}				
			} else {
				reportInformation(ValidationMessages.FacetConsistencyValidator_loaded_faceted_proj_failed);
			}
			
			
		} finally {
			monitor.done();
		}
	}

}
