package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.j2ee.ILibModule;
import com.ibm.etools.j2ee.internal.project.BinaryProjectVirtualComponent;
import com.ibm.etools.j2ee.migration.internal.OldJ2EESettings;
import com.ibm.etools.j2ee.migration.internal.OldWebSettings;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Validates that the web project is forward compatabile including .j2ee file
 * data, and weblibraries.
 * 
 *
 */
public class WebForwardConsistencyValidator extends AbstractJ2EEValidator {

	/**
	 * Identifier for this validator; keep it unique among validators.
	 */
	public static final String ID = "WebForwardConsistencyValidator";

	/**
	 * Validate that the web project is forward migrated.  Report any back level
	 * web natures, and check that no incompatible natures are present.
	 * If the .j2ee file exists, check that the module version numbers are consistent.
	 * If the .j2ee file is missing, check whether or not this is a V6 project.  If it
	 * is, then report warnings that the .j2ee is missing, as .j2ee data must be 
	 * migrated.  If this is not a V6 project, then no migration can be needed at this
	 * time.
	 *  Finally, check each .websettings reference on the web project to determine if
	 *  they are referenced.  If they are, verify that they are of a valid type (either
	 *  utility or java).
	 */
	protected void doValidate(IProject project, IProgressMonitor subMonitor) {
		
		Set hasNatures = hasNatures(project, webNatureSet);
		// No back-level web nature means there is nothing to migrate, so every later check is
		// skipped.
		if(hasNatures.isEmpty()) {
			reportInformation(ValidationMessages.WebForwardValidator_not_backlevel_web);
			return;
		}
		else {
			Iterator iterator = hasNatures.iterator();
			while (iterator.hasNext()){
				String natureID = (String)iterator.next();
				reportInformation(NLS.bind(ValidationMessages.WebForwardValidator_backlevel_web_nature,natureID));	
			}
		}
		Set incompatibleNatures = new HashSet();
		incompatibleNatures.addAll(earNatureSet);
		incompatibleNatures.addAll(appClientNatureSet);
		incompatibleNatures.addAll(ejbNatureSet);
		incompatibleNatures.addAll(rarNatureSet);
		// Incompatible natures are reported before the prerequisite check so they appear even when
		// validation stops afterwards.
		reportIncompatibleNatures(project, incompatibleNatures);
		
		// Depends on the prerequisite validators; when any of them failed, the facet checks below
		// would be meaningless.
		if(!didRequiresValidatorsSucceed())
			return;
			
		if(!verifyFacetedComponentProject(project, WEB_FACET))
			return;
		
		// check that the .j2ee file exists, and that the version contained there-in is correct
		IFile dotJ2EE = project.getFile(".j2ee");
		if(!dotJ2EE.exists()) {
			// A missing .j2ee only matters for a project carrying a v6 nature; otherwise it is
			// accepted silently.
			boolean foundV6Nature = !hasNatures(project,v6NatureSet).isEmpty();
			if(foundV6Nature){
				reportWarning(ValidationMessages.WebForwardValidator_missing_j2ee_file);
			}
		} else {
			OldJ2EESettings j2eeSetting = new OldJ2EESettings(project);
			int dotJ2EEModuleVersion = j2eeSetting.getModuleVersion();
			// Turns the stored int back into dotted form, for example 24 into "2.4", so it can be
			// compared with the facet version string.
			String dotJ2EEModuleVersionString = J2EEVersionUtil.convertVersionIntToString(dotJ2EEModuleVersion);
			IProjectFacetVersion facetVersion = getFacetVersion(project, WEB_FACET);
			if (dotJ2EEModuleVersionString.equals(facetVersion.getVersionString()))
				reportSuccess(ValidationMessages.WebForwardValidator_web_facet_consistent);
			else {
				reportWarning(NLS.bind(ValidationMessages.WebForwardValidator_web_facet_inconsistent, new Object[] { Integer.valueOf(dotJ2EEModuleVersion), facetVersion.getVersionString() }));
				// The obsolete-data hint always follows the mismatch warning as a pair.
				reportWarning(ValidationMessages.J2EEMigrationValidation_remove_obsolete_data);
			}
		}
		
		// The finally block makes sure the "finished" message pairs with "checking" even if an
		// exception escapes.
		try {
			reportInformation(ValidationMessages.WebForwardValidator_checking_weblib_dependencies);
			// check that each web library dependent is represented on the faceted projects component
			IFile dotWebLibs = project.getFile(".websettings");
			if(dotWebLibs.exists()) {
				OldWebSettings webSettings = new OldWebSettings(project);
				IVirtualComponent webComponent = ComponentCore.createComponent(project);
				IVirtualReference[] references = webComponent.getReferences();
				ILibModule[] libModules = webSettings.getLibModules();
				for (int i = 0; i < libModules.length; i++) {
					IProject proj = libModules[i].getProject();
					// Library entries with neither a project nor a project name are skipped
					// without a report.
					if (proj != null){
						validateDependency(proj, references);
					} else if (libModules[i].getProjectName() != null){
						reportWarning(NLS.bind(ValidationMessages.WebForwardValidator_weblib_dependent_unresolved, libModules[i].getProjectName()));
					}
				}
			} else {
				reportWarning(ValidationMessages.WebForwardValidator_websettings_missing);
			}
		} finally {
			reportInformation(ValidationMessages.WebForwardValidator_finished_weblib_check);			
		}
		
	}

	protected void validateDependency(IProject dependentProject, IVirtualReference[] references) {
		// Inaccessible projects are only warned about, and reported separately as missing or
		// closed.
		if(dependentProject.isAccessible()) {
			// Binary projects are not checked at all.
			if(!BinaryProjectVirtualComponent.isBinaryProject(dependentProject)) {
				boolean foundReference = false;
				// A match counts only when the reference to that project is deployed under
				// /WEB-INF/lib.
				for (int i = 0; i < references.length && !foundReference; i++) {
					if(references[i].getReferencedComponent().getProject().equals(dependentProject)) {
						if(references[i].getRuntimePath().toString().startsWith("/WEB-INF/lib"))
							foundReference = true;
					}
				}
				
				if(foundReference) {
					reportSuccess(NLS.bind(ValidationMessages.WebForwardValidator_verified_dependency, dependentProject.getName()));
					boolean foundFacet = false;
					boolean isFacetedProject = false;
					// Utility is tried first, then java; this variable ends up naming the last
					// facet tried and is used in the messages.
					String foundFacetType = "jst.utility";
					try {
						IProjectFacet facet = ProjectFacetsManager.getProjectFacet(foundFacetType);
						IFacetedProject facetedProject = ProjectFacetsManager.create(dependentProject);
						isFacetedProject = (facetedProject != null);
						if (facetedProject != null){
							if (isFacetedProject)
								foundFacet = (facetedProject.hasProjectFacet(facet));
					
							if (!foundFacet){
								//need to see if the project has the java facet instead
								foundFacetType = "jst.java";
								IProjectFacet javaFacet = ProjectFacetsManager.getProjectFacet(foundFacetType);
								foundFacet = (facetedProject.hasProjectFacet(javaFacet));
							}
						}
					} catch (Exception e){
						J2EEMigrationPlugin.logError(e);
					}
					if(foundFacet)
						reportSuccess(NLS.bind(ValidationMessages.WebForwardValidator_dependent_type_valid, new Object[] { dependentProject.getName(), foundFacetType }));
					else if (isFacetedProject){
						reportSuccess(NLS.bind(ValidationMessages.WebForwardValidator_dependent_facet_valid,dependentProject.getName()));
						reportError(NLS.bind(ValidationMessages.WebForwardValidator_dependent_type_invalid, new Object[] { dependentProject.getName(), foundFacetType }));
					} else {
						reportError(NLS.bind(ValidationMessages.WebForwardValidator_dependent_facet_invalid, dependentProject.getName()));
					}
				} else {
					// The message depends on whether the dependent is a component project, but
					// both branches add the dependency hint.
					if(ComponentCore.createComponent(dependentProject) != null) {
						reportError(NLS.bind(ValidationMessages.WebForwardValidator_component_missing_weblib, dependentProject.getName()));
						reportError(ValidationMessages.J2EEMigrationValidation_add_dependency);
					} else {
						reportError(NLS.bind(ValidationMessages.WebForwardValidator_weblib_not_component_proj, dependentProject.getName()));
						reportError(ValidationMessages.J2EEMigrationValidation_add_dependency);
					}
				}
			}
		}
		else {
			if(!dependentProject.exists()) {
				reportWarning(NLS.bind(ValidationMessages.WebForwardValidator_websettings_weblib_unresolved, dependentProject.getName()));
			} else {
				reportWarning(NLS.bind(ValidationMessages.WebForwardValidator_websettings_weblib_closed, dependentProject.getName()));
			}
		}

	}

	/**
	 * Get the name of the validator
	 */
	public String getName() {
		return "Web Forward Consistency";
	}

}
