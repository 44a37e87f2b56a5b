/*
 * Looks for leftover back-level J2EE metadata files and checks them against the back-level natures
 * the project carries. It makes two independent passes: .j2ee and META-INF/.modulemaps against
 * every back-level nature set, then .websettings against the web and static web natures. With no
 * matching natures, any such file that exists is flagged as orphaned and its deletion is advised.
 * With natures present, the expected files are checked: .j2ee for v6 projects, .modulemaps for EAR
 * projects only, and .websettings for web natures. Nature lists in messages are joined with ", ".
 */
package com.ibm.etools.j2ee.migration.validation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Reports a warning on the .j2ee (deployment descriptor data extraction file) if it exists,
 * but the corresponding version of J2EE Nature is not present
 *
 */
public class OrphanedJ2EEMetaDataValidator extends AbstractJ2EEValidator {
	public static final String ID = "OrphanedJ2EEMetaDataValidator"; //$NON-NLS-1$
	/**
	 * These names are resolved relative to the project root through project.getFile.
	 */
	public static final String J2EE_FILE = ".j2ee"; //$NON-NLS-1$
	public static final String WEBSETTINGS = ".websettings"; //$NON-NLS-1$
	public static final String MODULE_MAPS = "META-INF/.modulemaps";	 //$NON-NLS-1$
	
	@Override
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		IFile dotJ2EE = project.getFile(J2EE_FILE);
		IFile dotModuleMaps = project.getFile(MODULE_MAPS);

		// Union of all six back-level nature sets; finding none of them means any .j2ee or
		// .modulemaps still present is orphaned.
		Set allBackLevelNatures = new HashSet();
		allBackLevelNatures.addAll(earNatureSet);
		allBackLevelNatures.addAll(appClientNatureSet);
		allBackLevelNatures.addAll(webNatureSet);
		allBackLevelNatures.addAll(ejbNatureSet);
		allBackLevelNatures.addAll(rarNatureSet);
		allBackLevelNatures.addAll(staticWebSet);
		Set foundBackLevelJ2EENatures = hasNatures(project,allBackLevelNatures);

		if (foundBackLevelJ2EENatures.isEmpty()) {
			// Joins every nature in the union with ", " and no trailing separator, so a, b, c
			// gives "a, b, c"; HashSet iteration order decides the order in the message.
			StringBuffer natureListBuffer = new StringBuffer();
			Iterator iterator = allBackLevelNatures.iterator();
			while (iterator.hasNext()) {
				natureListBuffer.append(iterator.next());
				if (iterator.hasNext()) {
					natureListBuffer.append(", "); //$NON-NLS-1$
				}
			}
			// Each orphaned file gets its own pair of warnings; for .modulemaps the list names
			// only the EAR natures, since only those relate to that file.
			if (dotJ2EE.exists() || dotModuleMaps.exists()) {
				// Build up error message when a back-level J2EE nature is not found
				if (dotJ2EE.exists()) {
					reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_natures,new Object[] {natureListBuffer,J2EE_FILE} ));
					reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_delete,J2EE_FILE ));
				}
				if (dotModuleMaps.exists()) {
					StringBuffer earNatureListBuffer = new StringBuffer();
					Iterator iterator2 = earNatureSet.iterator();
					while (iterator2.hasNext()) {
						earNatureListBuffer.append(iterator2.next());
						if (iterator2.hasNext()) {
							earNatureListBuffer.append(", "); //$NON-NLS-1$
						}
					}
					reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_natures,new Object[] {earNatureListBuffer,MODULE_MAPS} ));
					reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_delete,MODULE_MAPS ));
				}
			} else {
				// Neither file exists and no back-level nature is present, so there is nothing
				// left over.
				reportSuccess(ValidationMessages.OrphanedJ2EEValidator_valid_j2ee_file);
			}
		} else {
			// Build up the list of back-level J2EE natures that were found
			StringBuffer natureListBuffer = new StringBuffer();
			// Same joining as above, but over only the natures actually found, for use in the
			// messages below.
			Iterator iterator = foundBackLevelJ2EENatures.iterator();
			while (iterator.hasNext()) {
				natureListBuffer.append(iterator.next());
				if (iterator.hasNext()) {
					natureListBuffer.append(", "); //$NON-NLS-1$
				}
			}

			// Determine if we have an EAR project
			boolean isEAR = !hasNatures(project,earNatureSet).isEmpty();
				
			// True if all validations are OK, false otherwise
			boolean allOK = true;
			
			// Determine if we have a v6 or greater project
			boolean foundV6Nature = !hasNatures(project,v6NatureSet).isEmpty();
			
			// A missing .j2ee is reported only when a v6 nature is also present; a back-level
			// project with no v6 nature passes this check without the file.
			if (!dotJ2EE.exists() && foundV6Nature) {
				/*
				 * A v6 or greater project with back-level natures but without
				 * the .j2ee migration file
				 */
				allOK = false;
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_remove_old_natures,new Object[] {natureListBuffer,J2EE_FILE} ));
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_remove_backward_compat,J2EE_FILE));
			} 
			
			// The .modulemaps rule works both ways: required for an EAR, not allowed otherwise,
			// and either breach clears allOK.
			if (isEAR) {
				// Must have a .modulemaps if EAR project
				if (!dotModuleMaps.exists()) {
					allOK = false;
					
					StringBuffer earNatureListBuffer = new StringBuffer();
					Iterator iterator2 = earNatureSet.iterator();
					while (iterator2.hasNext()) {
						earNatureListBuffer.append(iterator2.next());
						if (iterator2.hasNext()) {
							earNatureListBuffer.append(", "); //$NON-NLS-1$
						}
					}
					 
					reportWarning(ValidationMessages.OrphanedJ2EEValidator_no_modulemaps_found);
					reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_modulemaps_should_exist,earNatureListBuffer ));
					reportWarning(ValidationMessages.OrphanedJ2EEValidator_no_modulemaps_remove_compat);
				}				
			} else {
				// Must NOT have a .modulemaps if not EAR project
				if (dotModuleMaps.exists()) {
					allOK = false;
					reportWarning(ValidationMessages.OrphanedJ2EEValidator_not_ear_project);
				}
			}
			
			// At most one success message is issued, chosen by isEAR, and only when no warning was
			// raised above; for example, an EAR that has .modulemaps but a v6 nature and no .j2ee
			// gets warnings and no success.
			if (allOK && !isEAR) {
				reportSuccess(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_j2ee_file_consistent,natureListBuffer));
			}
			if (allOK && isEAR) {
				reportSuccess(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_j2ee_ear_consistent,natureListBuffer));
			}
			
		}
		
		// Web settings check
		IFile dotWebSettings = project.getFile(WEBSETTINGS);
		// This pass runs whatever the first pass found, using only the web and static web nature
		// sets.
		Set allWebNatures = new HashSet();
		allWebNatures.addAll(webNatureSet);
		allWebNatures.addAll(staticWebSet);
		Set foundBackLevelWebNatures = hasNatures(project,allWebNatures);
		if (foundBackLevelWebNatures.isEmpty()) {
			StringBuffer natureListBuffer = new StringBuffer();
			Iterator iterator = allWebNatures.iterator();
			while (iterator.hasNext()) {
				natureListBuffer.append(iterator.next());
				if (iterator.hasNext()) {
					natureListBuffer.append(", "); //$NON-NLS-1$
				}
			}
			// No web nature but a .websettings file: the file is orphaned and gets the same two
			// warnings used for .j2ee above.
			if (dotWebSettings.exists()) {
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_natures,new Object[] {natureListBuffer,WEBSETTINGS} ));
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_no_backlevel_delete,WEBSETTINGS ));
			} else {
				reportSuccess(ValidationMessages.OrphanedJ2EEValidator_valid_websettings);
			}			
		} else {
			StringBuffer natureListBuffer = new StringBuffer();
			Iterator iterator = foundBackLevelWebNatures.iterator();
			while (iterator.hasNext()) {
				natureListBuffer.append(iterator.next());
				if (iterator.hasNext()) {
					natureListBuffer.append(", "); //$NON-NLS-1$
				}
			}

			// Unlike the .j2ee check, a missing .websettings is warned about whenever a back-level
			// web nature is present, with no v6 condition.
			if (!dotWebSettings.exists()) {
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_remove_old_natures,new Object[] {natureListBuffer,WEBSETTINGS} ));
				reportWarning(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_remove_backward_compat,WEBSETTINGS));
			} else {
				reportSuccess(NLS.bind(ValidationMessages.OrphanedJ2EEValidator_websettings_file_consistent,natureListBuffer));
			}
		}

	}

	@Override
	public String getName() {
		return "Orphaned J2EE Meta-Data"; //$NON-NLS-1$
	}
	
}
