/*
 * Checks that a project with the application client facet agrees with its deployment descriptor,
 * reporting information, success and error messages through the inherited report methods.
 * doValidate first gates on the facet check. It then hands the other module facets to
 * reportIncompatibleFacets and, for descriptor versions before Java EE 5, requires
 * META-INF/application-client.xml. Next it loads the model through the project's model provider.
 * Only after a successful load does it compare the facet version with the descriptor version.
 */
package com.ibm.etools.j2ee.migration.validation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * This class verifies that the application client projects are set up properly
 * for project migration.
 */
public class AppClientConsistencyValidator extends AbstractJ2EEValidator {

	public static final String ID = "AppClientConsistencyValidator"; //$NON-NLS-1$
	
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		
		// When the project fails the app client facet check, only a project whose component loads
		// but whose facets don't is inspected further: if it still holds application-client.xml,
		// an error names the file's project-relative path. Every project failing the check stops
		// here.
		if(!checkForFacetedComponentProject(project, APPCLIENT_FACET, ValidationMessages.AppClientConsistencyValidator_not_app_client)) {
			if( canLoadComponent( project ) && !canLoadFacets( project ) ) {
				IVirtualComponent component = ComponentCore.createComponent( project );
				IVirtualFile vDDFile = component.getRootFolder().getFile( "META-INF/application-client.xml" ); //$NON-NLS-1$
				if( vDDFile.exists() ) {
					reportError( NLS.bind( ValidationMessages.AppClientConsistencyValidator_contains_file, vDDFile.getUnderlyingFile().getProjectRelativePath() ) );
				}
			}
			
			return;
		}
		
		// The six other module facets are gathered into one set, so reportIncompatibleFacets
		// handles them in a single call.
		Set incompatibleFacets = new HashSet();
		incompatibleFacets.add(EJB_FACET);
		incompatibleFacets.add(STATICWEB_FACET);
		incompatibleFacets.add(JCA_FACET);
		incompatibleFacets.add(EAR_FACET);
		incompatibleFacets.add(WEB_FACET);
		incompatibleFacets.add(UTILITY_FACET);		
		
		reportIncompatibleFacets(project, incompatibleFacets);
		IVirtualComponent component = ComponentCore.createComponent( project );
		
		// The descriptor version string is used twice: converted to an int for the pre-Java EE 5
		// test, and compared as text with the facet version in verifyCorrectVersion.
		String ddVersion = JavaEEProjectUtilities.getJ2EEDDProjectVersion(project);
		int j2eeVersion = J2EEVersionUtil.convertVersionStringToInt(ddVersion);
		if(j2eeVersion < 50) {
			// Before Java EE 5 the deployment descriptor must exist,
			// so a missing file is reported as a failure
			IVirtualFile vDDFile = component.getRootFolder().getFile( "META-INF/application-client.xml" ); //$NON-NLS-1$
			if(!vDDFile.exists()) {
				reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_not_properly_mapped, vDDFile.getRuntimePath()));
				// Returning here skips the model load and version checks, so a missing pre-Java EE
				// 5 descriptor yields just this one error.
				return;
			} else
				reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_found_file, vDDFile.getUnderlyingFile().getProjectRelativePath()));
		}
		// The model counts as loaded only when both the default model object and the one for
		// META-INF/application-client.xml are non-null. The load is attempted for every descriptor
		// version, including those that skipped the file check above.
		IModelProvider provider = ModelProviderManager.getModelProvider(project);
		Object modelObject = provider.getModelObject();
		boolean modelLoaded = false;
		if (modelObject != null) {
			if (provider.getModelObject(new Path("META-INF/application-client.xml")) != null) { //$NON-NLS-1$
				modelLoaded = true;
			}
		}	
		if (!modelLoaded) {
			reportError(ValidationMessages.AppClientConsistencyValidator_failed_appclient_xml_load);
		} else {
			reportSuccess(ValidationMessages.AppClientConsistencyValidator_success_appclient_xml_load);
			// Versions are compared only for a loaded model; a failed load gives one error and no
			// version result.
			IProjectFacetVersion appClientFacetVersion = getFacetVersion(project, APPCLIENT_FACET);
			verifyCorrectVersion(appClientFacetVersion, ddVersion);
		}
	}

	
	/**
	 * Exact string equality: a facet "1.4" against a descriptor "1.4" succeeds, while any textual
	 * difference is an error listing the facet version first, then the descriptor version.
	 */
	private void verifyCorrectVersion(IProjectFacetVersion facetVersion, String ddStrVersion) {
		if (facetVersion.getVersionString().equals(ddStrVersion))
			reportSuccess(NLS.bind(ValidationMessages.AppClientConsistencyValidator_consistent_versions, ddStrVersion));
		else
			reportError(NLS.bind(ValidationMessages.AppClientConsistencyValidator_inconsistent_versions, new Object[] {facetVersion.getVersionString(), ddStrVersion}));
	}
	
	public String getName() {
		return "Application Client Consistency"; //$NON-NLS-1$
	}
}
