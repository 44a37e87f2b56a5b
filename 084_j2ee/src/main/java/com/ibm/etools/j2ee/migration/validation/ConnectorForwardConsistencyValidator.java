/*
 * Checks a project that still carries back-level connector natures against its faceted settings.
 * doValidate stops early when no nature from rarNatureSet is present, when required validators did
 * not succeed, or when verifyFacetedComponentProject fails for the connector facet. Otherwise it
 * compares the module version obtained through OldJ2EESettings with the connector facet version,
 * warning on a mismatch.
 */
package com.ibm.etools.j2ee.migration.validation;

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
 * This class checks whether an existing back-level connector project is consistent
 * with its faceted project settings. 
 */
public class ConnectorForwardConsistencyValidator extends AbstractJ2EEValidator {

	public static final String ID = "ConnectorForwardConsistencyValidator"; //$NON-NLS-1$

	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		// Each back-level connector nature found is logged before other checks, so the report
		// shows why the project qualifies.
		Set hasNatures = this.hasNatures(project, rarNatureSet);
		if (hasNatures.isEmpty()) {
			reportInformation(ValidationMessages.ConnectorForwardValidator_not_backlevel_connector);
			return;
		}
		Iterator iterator = hasNatures.iterator();
		while(iterator.hasNext()) {
			String natureID = (String)iterator.next();
			reportInformation(NLS.bind(ValidationMessages.ConnectorForwardValidator_found_backlevel_connector_nature, natureID));
		}

		// report natures of other module types
		Set incompatibleNatures = new HashSet();
		// EAR, app client, web and EJB natures are merged so reportIncompatibleNatures sees them
		// in a single set.
		incompatibleNatures.addAll(earNatureSet);
		incompatibleNatures.addAll(appClientNatureSet);
		incompatibleNatures.addAll(webNatureSet);
		incompatibleNatures.addAll(ejbNatureSet);
		this.reportIncompatibleNatures(project, incompatibleNatures);
		// This gate follows the incompatible-nature report, so those findings are recorded even
		// when a required validator failed.
		if(!didRequiresValidatorsSucceed()) 
			return;
				
		if (!verifyFacetedComponentProject(project, JCA_FACET))
			return;
		
		IFile dotJ2EE = project.getFile(".j2ee"); //$NON-NLS-1$
		// With no .j2ee file, a warning is given only when a nature from v6NatureSet is present.
		if (!dotJ2EE.exists()) {
            boolean foundV6Nature = !hasNatures(project, v6NatureSet).isEmpty();
            if(foundV6Nature)
                reportWarning(ValidationMessages.ConnectorForwardValidator_connector_j2ee_file_missing);
		} else {
            OldJ2EESettings j2eeSetting = new OldJ2EESettings(project);
            // The int version is converted to a string for comparison with the facet version. A
            // mismatch gives one warning showing both values and a second about obsolete data.
            int dotJ2EEModuleVersion = j2eeSetting.getModuleVersion();
            String dotJ2EEModuleVersionString = J2EEVersionUtil.convertVersionIntToString(dotJ2EEModuleVersion);
            IProjectFacetVersion facetVersion = getFacetVersion(project, JCA_FACET);
            if (dotJ2EEModuleVersionString.equals(facetVersion.getVersionString())) {
                reportSuccess(ValidationMessages.ConnectorForwardValidator_connector_versions_consistent);
            } else {
                reportWarning(NLS.bind(ValidationMessages.ConnectorForwardValidator_connector_version_inconsistency, new Object[] {Integer.valueOf(dotJ2EEModuleVersion), facetVersion.getVersionString()}));
                reportWarning(ValidationMessages.J2EEMigrationValidation_remove_obsolete_data);
            }
		}
	}
		
	public String getName() {
		return "Connector Forward Consistency"; //$NON-NLS-1$
	}
}
