/*
 * Checks a project that still carries back-level application client natures against its faceted
 * settings. doValidate stops early when no nature from appClientNatureSet is present, when
 * required validators did not succeed, for binary projects, or when verifyFacetedComponentProject
 * fails. Otherwise it compares the module version obtained through OldJ2EESettings with the app
 * client facet version. A mismatch produces warnings rather than errors.
 */
package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.j2ee.internal.project.BinaryProjectVirtualComponent;
import com.ibm.etools.j2ee.migration.internal.OldJ2EESettings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * This class checks whether an existing back-level application client project
 * is consistent with its faceted project settings.
 */
public class AppClientForwardValidator extends AbstractJ2EEValidator {

	public static final String ID = "AppClientForwardValidator"; //$NON-NLS-1$
	
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		
		// hasNatures yields the given natures found on the project. Each one is logged before any
		// other check, so the report shows why the project counts as back-level.
		Set hasNatures = this.hasNatures(project, appClientNatureSet);
		if(hasNatures.isEmpty()) {
			reportInformation(ValidationMessages.AppClientForwardValidator_not_backlevel_compat);
			return;
		}
		Iterator iterator = hasNatures.iterator();
		while(iterator.hasNext()) {
			String natureID = (String)iterator.next();
			reportInformation(NLS.bind(ValidationMessages.AppClientForwardValidator_found_backlevel_nature, natureID));
		}
		
		// report natures of other module types
		Set incompatibleNatures = new HashSet();
		// EAR, EJB, web and connector natures are merged so reportIncompatibleNatures sees them in
		// a single set.
		incompatibleNatures.addAll(earNatureSet);
		incompatibleNatures.addAll(ejbNatureSet);
		incompatibleNatures.addAll(webNatureSet);
		incompatibleNatures.addAll(rarNatureSet);		
		this.reportIncompatibleNatures(project, incompatibleNatures);
		// This gate comes after the incompatible-nature report, so those findings are recorded
		// even when a required validator failed.
		if(!didRequiresValidatorsSucceed()) 
			return;
				
		if (BinaryProjectVirtualComponent.isBinaryProject(project))
			return;

		if (!this.verifyFacetedComponentProject(project, APPCLIENT_FACET))
			return;
		
		// With no .j2ee file, a warning is given only when a nature from v6NatureSet is present;
		// otherwise the absence passes silently.
		IFile dotJ2EE = project.getFile(".j2ee"); //$NON-NLS-1$
		if (!dotJ2EE.exists()) {
			boolean foundV6Nature = !this.hasNatures(project, v6NatureSet).isEmpty();
			if(foundV6Nature)
				reportWarning(ValidationMessages.AppClientForwardValidator_app_missing_j2ee_file);
		} else {
            OldJ2EESettings j2eeSetting = new OldJ2EESettings(project);
            // The stored int version is converted to a string for comparison with the facet
            // version string. On a mismatch, the first warning shows the raw int beside the facet
            // string, and a second warning about obsolete data follows.
            int dotJ2EEModuleVersion = j2eeSetting.getModuleVersion();
            String dotJ2EEModuleVersionString = J2EEVersionUtil.convertVersionIntToString(dotJ2EEModuleVersion);
            IProjectFacetVersion facetVersion = getFacetVersion(project, APPCLIENT_FACET);
            if (dotJ2EEModuleVersionString.equals(facetVersion.getVersionString())) {
                reportSuccess(ValidationMessages.AppClientForwardValidator_app_levels_consistent);
            } else {
                reportWarning(NLS.bind(ValidationMessages.AppClientForwardValidator_app_levels_inconsistent, new Object[] {Integer.valueOf(dotJ2EEModuleVersion), facetVersion.getVersionString()}));
                reportWarning(ValidationMessages.J2EEMigrationValidation_remove_obsolete_data);
            }
		}
	}
	
	public String getName() {
		return "Application Client Forward Consistency"; //$NON-NLS-1$
	}
}
