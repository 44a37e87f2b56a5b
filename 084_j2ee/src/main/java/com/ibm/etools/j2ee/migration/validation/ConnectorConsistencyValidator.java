/*
 * Checks that a project with the connector facet agrees with its META-INF/ra.xml descriptor.
 * Projects outside the facet are only checked for a stray ra.xml. Within it, doValidate passes the
 * other module facets to reportIncompatibleFacets and requires ra.xml for descriptor versions
 * whose int form is under 15. It then loads the model through the model provider and, only on
 * success, compares the facet version with the descriptor version.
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
 * This class checks whether the existing connector projects are set up properly for
 * migration. 
 */
public class ConnectorConsistencyValidator extends AbstractJ2EEValidator {

	public static final String ID = "ConnectorConsistencyValidator"; //$NON-NLS-1$
	
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {

		// Outside a connector-facet project, only a project whose component loads but whose facets
		// don't is inspected: an existing ra.xml there is an error. Every such project stops here.
		if(!checkForFacetedComponentProject(project, JCA_FACET, ValidationMessages.ConnectorConsistencyValidator_not_connector_project)) {
			if( canLoadComponent( project ) && !canLoadFacets( project ) ) {
				IVirtualComponent component = ComponentCore.createComponent( project );
				IVirtualFile vDDFile = component.getRootFolder().getFile( "META-INF/ra.xml" ); //$NON-NLS-1$
				if( vDDFile.exists() ) {
					reportError( NLS.bind( ValidationMessages.ConnectorConsistencyValidator_contains_dd_file, vDDFile.getUnderlyingFile().getProjectRelativePath() ) );
				}
			}
		
			return;
		}
		
		// The six other module facets are collected so reportIncompatibleFacets receives them in
		// one set.
		Set incompatibleFacets = new HashSet();
		incompatibleFacets.add(EJB_FACET);
		incompatibleFacets.add(STATICWEB_FACET);
		incompatibleFacets.add(APPCLIENT_FACET);
		incompatibleFacets.add(EAR_FACET);
		incompatibleFacets.add(WEB_FACET);
		incompatibleFacets.add(UTILITY_FACET);		
		reportIncompatibleFacets(project, incompatibleFacets);
		IVirtualComponent component = ComponentCore.createComponent( project );

		String ddVersion = JavaEEProjectUtilities.getJ2EEDDProjectVersion(project);
		int connectorVersion = J2EEVersionUtil.convertVersionStringToInt(ddVersion);
		// Below 15, ra.xml must exist, and a missing file is an error that ends validation before
		// the model load. At 15 or above, a missing file is not reported here, and the model load
		// below decides.
		if(connectorVersion < 15) {
			IVirtualFile vDDFile = component.getRootFolder().getFile("META-INF/ra.xml"); //$NON-NLS-1$
			if(!vDDFile.exists()) {
				reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_not_properly_mapped, vDDFile.getRuntimePath()));
				return;
			} else
				reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_found_file, vDDFile.getUnderlyingFile().getProjectRelativePath()));
		}
		
		// The model counts as loaded only when both the default model object and the one for
		// META-INF/ra.xml are non-null.
		IModelProvider provider = ModelProviderManager.getModelProvider(project);
		Object modelObject = provider.getModelObject();
		boolean modelLoaded = false;
		if (modelObject != null) {
			if (provider.getModelObject(new Path("META-INF/ra.xml")) != null) { //$NON-NLS-1$
				modelLoaded = true;
			}
		}
		if (!modelLoaded) {
			reportError(ValidationMessages.ConnectorConsistencyValidator_failed_xml_load);
		} else {
			reportSuccess(ValidationMessages.ConnectorConsistencyValidator_success_xml_load);
			// Versions are compared only for a loaded model; a failed load gives one error and no
			// version result.
			IProjectFacetVersion connectorFacetVersion = getFacetVersion(project, JCA_FACET);
			verifyCorrectVersion(connectorFacetVersion, ddVersion);
		}
	}
	
	/**
	 * Exact string equality: a facet "1.5" against a descriptor "1.5" succeeds, while any textual
	 * difference is an error listing the facet version, then the descriptor version.
	 */
	private void verifyCorrectVersion(IProjectFacetVersion facetVersion, String ddStrVersion) {
		if (facetVersion.getVersionString().equals(ddStrVersion))
			reportSuccess(NLS.bind(ValidationMessages.ConnectorConsistencyValidator_versions_match, ddStrVersion));
		else
			reportError(NLS.bind(ValidationMessages.ConnectorConsistencyValidator_versions_inconsistent, new Object[] {facetVersion.getVersionString(), ddStrVersion}));
	}
	
	public String getName() {
		return "Connector Consistency"; //$NON-NLS-1$
	}
}
