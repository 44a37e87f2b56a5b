/*
 * Checks a project that carries any of the back-level EJB natures, reporting each such nature it
 * finds and flagging natures of other module types that should not sit alongside them. After that,
 * and only if the required validators succeeded, it handles non-binary projects with the EJB
 * facet. For these it compares the module version stored in the .j2ee file with the EJB facet
 * version. A project with none of the EJB natures gets one information message and nothing else.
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

public class EJBFowardConsistencyValidator extends AbstractJ2EEValidator  {
	public static final String ID = "EJBFowardConsistencyValidator";  //$NON-NLS-1$
	
	@Override
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		// The set returned is read as the EJB natures the project actually has; its elements are
		// cast to String below, so it must hold nature IDs.
		Set hasNatures = hasNatures(project,ejbNatureSet);
		if (hasNatures.isEmpty()) {
			reportInformation(ValidationMessages.EJBFowardValidator_not_backlevel_ejb);
			return;
		}
		Iterator iterator = hasNatures.iterator();
		String natureID;
		while (iterator.hasNext()) {
			natureID = (String)iterator.next();
			reportInformation(
				NLS.bind(ValidationMessages.EJBFowardValidator_found_backlevel_ejb_nature,natureID)); 
		}
		
		// Union of the EAR, application client, web and connector nature sets; any of these found
		// on this EJB project is reported as incompatible.
		Set incompatibleNatures = new HashSet();
		incompatibleNatures.addAll(earNatureSet);
		incompatibleNatures.addAll(appClientNatureSet);
		incompatibleNatures.addAll(webNatureSet);
		incompatibleNatures.addAll(rarNatureSet);
		reportIncompatibleNatures(project,incompatibleNatures);
		
		// The remaining checks depend on other validators; if didRequiresValidatorsSucceed returns
		// false, the method ends with only the nature messages reported.
		if (!didRequiresValidatorsSucceed()) return;
		
		/*
		 * Only perform the consistency check for non-binary projects that are
		 * faceted EJB component projects.
		 */
		if (BinaryProjectVirtualComponent.isBinaryProject(project)) return;
		if (!verifyFacetedComponentProject(project,EJB_FACET)) return;
		
		IFile dotJ2EE = project.getFile(".j2ee"); //$NON-NLS-1$
		if (!dotJ2EE.exists()) {
			/*
			 * .j2ee file missing.  
			 * This is only a problem if the project is v6 or greater.
			 */
			boolean foundV6Nature = !hasNatures(project,v6NatureSet).isEmpty();
			// Without a v6 nature a missing .j2ee is expected, so nothing is reported in that
			// case.
			if (foundV6Nature) {
				reportWarning(ValidationMessages.EJBFowardValidator_ejb_j2ee_file_missing);
			}
		} else {
			// The integer module version from .j2ee is turned into the same string form the facet
			// uses, so equals can compare the two directly.
			OldJ2EESettings j2eeSetting = new OldJ2EESettings(project);
			int dotJ2EEModuleVersion = j2eeSetting.getModuleVersion();
			String dotJ2EEModuleVersionString = J2EEVersionUtil.convertVersionIntToString(dotJ2EEModuleVersion);
			
			IProjectFacetVersion facetVersion = getFacetVersion(project,EJB_FACET);
			if (dotJ2EEModuleVersionString.equals(facetVersion.getVersionString())) {
				reportSuccess(ValidationMessages.EJBFowardValidator_ejb_versions_consistent);
			} else {
				// On a mismatch the first warning carries the raw integer from .j2ee next to the
				// facet version string, and a second warning advises removing the obsolete data.
				reportWarning(NLS.bind(
						ValidationMessages.EJBFowardValidator_ejb_version_inconsistency,
						new Object[]{dotJ2EEModuleVersion,facetVersion.getVersionString()}
					)); 
				reportWarning(ValidationMessages.J2EEMigrationValidation_remove_obsolete_data);

			}
		
		}
		
	}

	@Override
	public String getName() {
		return "EJB Forward Consistency"; //$NON-NLS-1$
	}
	
}
