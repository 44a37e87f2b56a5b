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
import org.eclipse.jst.j2ee.project.WebUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Validates that the web project is consistent including component def and
 * faceted project data.
 * 
 *
 */
public class WebConsistencyValidator extends AbstractJ2EEValidator {

	public static final String ID = "WebConsistencyValidator";

	/**
	 * Facets accepted on a project referenced as a web library; shared and static, so it must not
	 * be modified at run time.
	 */
	protected static final Set validWebLibFacets = new HashSet();
	
	static {
		validWebLibFacets.add(UTILITY_FACET);
		validWebLibFacets.add(APPCLIENT_FACET);
		validWebLibFacets.add(EJB_FACET);
	}
	
	/**
	 *  Validate that the Web project is a faceted project containing the Web facet,
	 *  and that the web.xml file is present for versions before 2.5.  
	 *  Verify that the web.xml and faceted model have a consistent version.  Verify
	 *  that all component references point towards valid faceted projects.
	 * @see com.ibm.etools.j2ee.migration.validation.AbstractJ2EEValidator#doValidate(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		// verify that the current project exists and is a project facet
		if (!checkForFacetedComponentProject(project, WEB_FACET, ValidationMessages.WebConsistencyValidator_not_web_project)) {
			// Even when the project is not a faceted web project, a leftover WEB-INF/web.xml in a
			// component that loads but has no facets is still reported before returning.
			if (canLoadComponent(project) && !canLoadFacets(project)){
				IVirtualComponent component = ComponentCore.createComponent(project);
				IVirtualFile vDDFile = component.getRootFolder().getFile("WEB-INF/web.xml");
				if (vDDFile.exists()) {
					reportError(NLS.bind(ValidationMessages.WebConsistencyValidator_contains_file, vDDFile.getUnderlyingFile().getProjectRelativePath()));
				}
			}
			// Every later check depends on the web facet, so stop here.
			return;
		}
		
		// check that none of the following facets exist, as they are incompatible with the
		// web facet
		Set incompatibleFacets = new HashSet();
		// All of these exclude the web facet on the same project.
		incompatibleFacets.add(EJB_FACET);
		incompatibleFacets.add(STATICWEB_FACET);
		incompatibleFacets.add(APPCLIENT_FACET);
		incompatibleFacets.add(EAR_FACET);
		incompatibleFacets.add(JCA_FACET);
		incompatibleFacets.add(UTILITY_FACET);
		reportIncompatibleFacets(project, incompatibleFacets);
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		String ddVersion = JavaEEProjectUtilities.getJ2EEDDProjectVersion(project);
		// The int form is the dotted version without the dot, so "2.4" becomes 24 and "2.5"
		// becomes 25.
		int j2eeVersion = J2EEVersionUtil.convertVersionStringToInt(ddVersion);
		// versions before 2.5 require a web.xml deployment descriptor
		if (j2eeVersion < 25) {
			//read the web.xml file and determine its version
			IVirtualFile vDDFile = component.getRootFolder().getFile("WEB-INF/web.xml");
			// A missing descriptor below 2.5 ends validation, because the model and version checks
			// that follow rely on it.
			if (!vDDFile.exists()) {
				reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_not_properly_mapped, vDDFile.getRuntimePath()));
				return;
			} else {
				reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_found_file, vDDFile.getUnderlyingFile().getProjectRelativePath()));
			}
		} 
		IModelProvider provider = ModelProviderManager.getModelProvider(project);
		Object mObj = provider.getModelObject();
		boolean modelLoaded = false;
		if (mObj != null) {
			// The model is counted as loaded only when both the default model and the web.xml
			// model resolve.
			if (provider.getModelObject(new Path ("WEB-INF/web.xml")) != null)
				modelLoaded = true;
		}
		
		if (!modelLoaded) {
			reportError(ValidationMessages.WebConsistencyValidator_failed_xml_load);
		} else {
			reportSuccess(ValidationMessages.WebConsistencyValidator_success_xml_load);
			IProjectFacetVersion webFacetVersion = getFacetVersion(project, WEB_FACET);
			// Only reached after a successful load, so a failed load never gives a version
			// mismatch as well.
			verifyCorrectVersion(webFacetVersion, ddVersion);
		}
		
		// Check that all referenced components point towards valid faceted projects
		IVirtualReference[] libModules = WebUtilities.getLibModules(project);
		for (int i = 0; i < libModules.length; i++) {
			IVirtualComponent libModule = libModules[i].getReferencedComponent();
			if (libModule != null) {
				IProject libProject = libModule.getProject();
				// Existence is checked before openness so a missing project is not reported as
				// closed.
				if (!libProject.exists()) {
					reportError(NLS.bind(ValidationMessages.WebConsistencyValidator_weblib_ref_missing_proj, libProject.getName()));
				} else if (!libProject.isOpen()) {
					reportError(NLS.bind(ValidationMessages.WebConsistencyValidator_weblib_ref_closed_proj, libProject.getName()));
				} else if (!libProject.equals(project)) {
					reportInformation(NLS.bind(ValidationMessages.WebConsistencyValidator_found_weblib_proj, libProject.getName()));
					verifyReferencedProjectContainsAnyFacet(libProject, validWebLibFacets);
				}
			} else {
				// A reference whose component cannot be resolved is reported using the reference
				// itself.
				reportError(NLS.bind(ValidationMessages.WebConsistencyValidator_found_null_weblib, libModules[i]));
			}
		}
	}

	private void verifyCorrectVersion(IProjectFacetVersion facetVersion, String ddStrVersion) {
		// Strings must match exactly, for example facet "2.4" against descriptor "2.4".
		if (facetVersion.getVersionString().equals(ddStrVersion))  
			reportSuccess(NLS.bind(ValidationMessages.WebConsistencyValidator_versions_equal, ddStrVersion));
		else
			reportError(NLS.bind(ValidationMessages.WebConsistencyValidator_versions_differ, new Object[] { facetVersion.getVersionString(),ddStrVersion }));
	}

	/**
	 * Get the name of the validator
	 */
	public String getName() {
		return "Web Consistency";
	}

}
