package com.ibm.etools.j2ee.migration.validation;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;
import com.ibm.etools.j2ee.internal.project.BinaryProjectVirtualComponent;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public abstract class AbstractJ2EEValidator extends AbstractMigrationValidator {
	
	/**
	 * The facet versions below are resolved once, when the class loads, so every facet id must be
	 * registered by then or loading the class fails.
	 */
	public static IProjectFacet EJB_FACET = ProjectFacetsManager.getProjectFacet("jst.ejb"); //$NON-NLS-1$
	public static final IProjectFacetVersion EJB_11 = EJB_FACET.getVersion("1.1"); //$NON-NLS-1$
	public static final IProjectFacetVersion EJB_20 = EJB_FACET.getVersion("2.0"); //$NON-NLS-1$
	public static final IProjectFacetVersion EJB_21 = EJB_FACET.getVersion("2.1"); //$NON-NLS-1$

	public static IProjectFacet WEB_FACET = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
	public static final IProjectFacetVersion WEB_22 = WEB_FACET.getVersion("2.2");	 //$NON-NLS-1$
	public static final IProjectFacetVersion WEB_23 = WEB_FACET.getVersion("2.3"); //$NON-NLS-1$
	public static final IProjectFacetVersion WEB_24 = WEB_FACET.getVersion("2.4"); //$NON-NLS-1$
	
	public static IProjectFacet STATICWEB_FACET = ProjectFacetsManager.getProjectFacet("wst.web"); //$NON-NLS-1$
	public static final IProjectFacetVersion STATICWEB_10 = STATICWEB_FACET.getVersion("1.0"); //$NON-NLS-1$

	public static IProjectFacet JCA_FACET = ProjectFacetsManager.getProjectFacet("jst.connector"); //$NON-NLS-1$
	public static final IProjectFacetVersion JCA_10 = JCA_FACET.getVersion("1.0"); //$NON-NLS-1$
	public static final IProjectFacetVersion JCA_15 = JCA_FACET.getVersion("1.5"); //$NON-NLS-1$
	
	public static IProjectFacet EAR_FACET = ProjectFacetsManager.getProjectFacet("jst.ear"); //$NON-NLS-1$
	public static final IProjectFacetVersion EAR_12 = EAR_FACET.getVersion("1.2"); //$NON-NLS-1$
	public static final IProjectFacetVersion EAR_13 = EAR_FACET.getVersion("1.3"); //$NON-NLS-1$
	public static final IProjectFacetVersion EAR_14 = EAR_FACET.getVersion("1.4"); //$NON-NLS-1$
	
	public static IProjectFacet APPCLIENT_FACET = ProjectFacetsManager.getProjectFacet("jst.appclient"); //$NON-NLS-1$
	public static final IProjectFacetVersion APPCLIENT_12 = APPCLIENT_FACET.getVersion("1.2"); //$NON-NLS-1$
	public static final IProjectFacetVersion APPCLIENT_13 = APPCLIENT_FACET.getVersion("1.3");	 //$NON-NLS-1$
	public static final IProjectFacetVersion APPCLIENT_14 = APPCLIENT_FACET.getVersion("1.4");	 //$NON-NLS-1$
	
	public static IProjectFacet UTILITY_FACET = ProjectFacetsManager.getProjectFacet("jst.utility"); //$NON-NLS-1$
	public static final IProjectFacetVersion UTILITY_10 = UTILITY_FACET.getVersion("1.0"); //$NON-NLS-1$
	
	/**
	 * These mutable shared sets list old nature ids per module type; v6NatureSet collects the
	 * com.ibm.wtp variant of each type.
	 */
	public static Set earNatureSet = new HashSet();
	public static Set appClientNatureSet = new HashSet();
	public static Set ejbNatureSet = new HashSet();
	public static Set webNatureSet = new HashSet();
	public static Set rarNatureSet = new HashSet();
	public static Set v6NatureSet = new HashSet();
	public static Set staticWebSet = new HashSet();

	static{
		earNatureSet.add("com.ibm.wtp.j2ee.EARNature");  //$NON-NLS-1$
		earNatureSet.add("com.ibm.etools.j2ee.EAR13Nature");  //$NON-NLS-1$
		earNatureSet.add("com.ibm.etools.j2ee.EARNature");  //$NON-NLS-1$

		appClientNatureSet.add("com.ibm.wtp.j2ee.ApplicationClientNature"); //$NON-NLS-1$
		appClientNatureSet.add("com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature"); //$NON-NLS-1$
		appClientNatureSet.add("com.ibm.etools.j2ee.ApplicationClientNature"); //$NON-NLS-1$

		ejbNatureSet.add("com.ibm.wtp.ejb.EJBNature"); //$NON-NLS-1$
		ejbNatureSet.add("com.ibm.etools.j2ee.EJB2_0Nature");  //$NON-NLS-1$
		ejbNatureSet.add("com.ibm.etools.j2ee.EJBNature");  //$NON-NLS-1$

		webNatureSet.add("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
		webNatureSet.add("com.ibm.etools.j2ee.WebNature");  //$NON-NLS-1$

		rarNatureSet.add("com.ibm.wtp.jca.ConnectorNature"); //$NON-NLS-1$
		rarNatureSet.add("com.ibm.etools.j2ee.ConnectorNature");  //$NON-NLS-1$
		
		v6NatureSet.add("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
		v6NatureSet.add("com.ibm.wtp.j2ee.ApplicationClientNature"); //$NON-NLS-1$
		v6NatureSet.add("com.ibm.wtp.ejb.EJBNature"); //$NON-NLS-1$
		v6NatureSet.add("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
		v6NatureSet.add("com.ibm.wtp.jca.ConnectorNature"); //$NON-NLS-1$
		
		staticWebSet.add("com.ibm.wtp.web.StaticWebNature"); //$NON-NLS-1$
		staticWebSet.add("com.ibm.etools.j2ee.StaticWebNature"); //$NON-NLS-1$

	}
	
	/**
	 * Load the project's facet model and report on any incompatible facet versions.
	 * @param project
	 * @param incompatibleFacets set of incompatible project facets
	 */
	public void reportIncompatibleFacets(IProject project, Set incompatibleFacets){
		// The start and finish messages are reported even when the facet model cannot be loaded
		// and no facet is checked.
		reportInformation( ValidationMessages.J2EEMigrationValidation_check_facets);
		if(canLoadFacets(project)){ //check if project is compatible for load
			IFacetedProject facetedProject = loadFacets(project);
			if (facetedProject != null){ //checking if the model is valid (paranoia check)
				for(Iterator iterator = incompatibleFacets.iterator(); iterator.hasNext();){
					IProjectFacet facet = (IProjectFacet)iterator.next();
					IProjectFacetVersion version = facetedProject.getInstalledVersion(facet);
					if(version != null){
						// An error is reported for each facet in incompatibleFacets that is
						// installed; an absent one is reported as a success.
						reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_imcompat_facet, version));
					}else{
						reportSuccess(NLS.bind(ValidationMessages.J2EEMigrationValidation_facet_not_present, facet));
					}
				}
			}
		}
		reportInformation(ValidationMessages.J2EEMigrationValidation_finished_facet_check);
	}
	
	/**
	 * Returns the installed version of the given facet for the project.
	 * @param project
	 * @param facet
	 * @return the installed facet version, or null if it cannot be determined
	 */
	public IProjectFacetVersion getFacetVersion(IProject project, IProjectFacet facet){
		if(canLoadFacets(project)){ //check if project is compatible for load
			IFacetedProject facetedProject = loadFacets(project);
			if (facetedProject != null){ //checking if the model is valid (paranoia check)
				return facetedProject.getInstalledVersion(facet);
			}
		}
		return null;
	}
	
    /**
     * Load the project's facet model.
     * @param project IProject to get Faceted Project model for
     * @return IFacetedProject the Faceted Project model for the specified IProject
     */
    public IFacetedProject loadFacets(final IProject project){
    	try{
    		// On failure the error is logged and also reported twice, once as a message and once
    		// as the exception, then null is returned.
    		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
    		return facetedProject;
    	}catch(CoreException e){
    		J2EEMigrationPlugin.logError(e);
    		reportError(ValidationMessages.J2EEMigrationValidation_failed_facet_model_load);
    		reportError(e);
    	}
    	return null;
    }
    
    /**
     * Check if the FacetedProject model can be safely loaded.
     * The check is based on whether projects have the required natures
     * and successful migrators have run.
     * @param project IProject to check for compatibility with Faceted Project model
     * @return boolean true if project contains necessary natures and successful migrators,
     * 	false otherwise.
     */
    public boolean canLoadFacets(final IProject project){
    	// The facet model is loaded only if the project has the facet nature and
    	// FacetConsistencyValidator has already succeeded in this run; both conditions are
    	// required.
    	if(!hasNature(project, "org.eclipse.wst.common.project.facet.core.nature")){ //$NON-NLS-1$
    		return false;
    	}else if(!getSuccessfulMigratorIDs().contains("FacetConsistencyValidator")){ //$NON-NLS-1$
    		return false;
    	}
    	return true;
    }
    
    /**
     * Check if the Component model can be safely loaded.
     * The check is based on whether projects have the required natures
     * and successful migrators have run.
     * @param project IProject to check for compatibility with Component model
     * @return boolean true if project contains necessary natures and successful migrators,
     * 	false otherwise.
     */
    public boolean canLoadComponent(final IProject project){
    	// Same rule as canLoadFacets, for the component nature and ComponentConsistencyValidator.
    	if(!hasNature(project, "org.eclipse.wst.common.modulecore.ModuleCoreNature")){ //$NON-NLS-1$
    		return false;
    	}else if(!getSuccessfulMigratorIDs().contains("ComponentConsistencyValidator")){ //$NON-NLS-1$
    		return false;
    	}
    	return true;
    }
    
    /**
     * Verifies that the Project is a valid Faceted Component project, and contains the provided facet
     * @param project IProject 
     * @param facet IProjectFacet to test for
     * @return true if project contains specified facet, false if facet is not found
     */
	protected boolean verifyFacetedComponentProject(IProject project, IProjectFacet facet){
		// Check order matters: facet loadability first, then component loadability, then facet
		// presence; the first failure reports and returns false.
		if(!canLoadFacets(project)){
			reportError(ValidationMessages.J2EEMigrationValidation_not_faceted_project);
			reportError(ValidationMessages.J2EEMigrationValidation_reopen_workspace);
			return false;
		}
		if(!canLoadComponent(project)){
			reportError(ValidationMessages.J2EEMigrationValidation_not_component_project);
			return false;
		}
		IProjectFacetVersion facetVersion = getFacetVersion(project, facet);
		if(facetVersion == null){
			reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_required_facet_missing, facet));
			return false;
		}else{
			reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_contains_facet, facetVersion));
			return true;
		}
	}
	
    /**
     * Checks to see if project contains the given facet. If the facet is not found, the given
     * message is reported as information; an error is reported only if the facet is present
     * on a project that is not a valid component project.
     * @param project IProject 
     * @param facet IProjectFacet to test for
     * @param messageIfNotInterested message reported when the project is not of interest
     * @return true if project contains specified facet, false if facet is not found
     */
    protected boolean checkForFacetedComponentProject(IProject project, IProjectFacet facet, String messageIfNotInterested){
		if(!canLoadFacets(project)){
			reportInformation(messageIfNotInterested);
			return false;
		}
		// A project that is faceted but not a component project is an error only if it has the
		// facet; otherwise it is simply of no interest.
		if(!canLoadComponent(project)){
			IProjectFacetVersion facetVersion = getFacetVersion(project, facet);
			if(facetVersion != null){
				reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_not_recognized_component_proj, facetVersion));
			}else{
				reportInformation(messageIfNotInterested);
			}
			return false;
		}
		IProjectFacetVersion facetVersion = getFacetVersion(project, facet);
		if(facetVersion == null){
			reportInformation(messageIfNotInterested);
			return false;
		}else{
			reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_contains_facet, facetVersion));
			return true;
		}
	}
    
    /**
     * Reports success if the referenced project has at least one of validFacets; one error listing
     * all the facets is reported only when none is installed.
     */
    protected void verifyReferencedProjectContainsAnyFacet(IProject project, Set validFacets) {
		// The component-load result is reported on its own and does not affect the facet check
		// below.
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null) {
			reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_failed_component_model_load, project.getName()));
		} else {
			reportSuccess(NLS.bind(ValidationMessages.J2EEMigrationValidation_successful_component_model_load, project.getName()));
		}
		if (canLoadFacets(project)) {
			boolean success = false;
			for (Iterator iter = validFacets.iterator(); iter.hasNext();) {
				IProjectFacet facet = (IProjectFacet) iter.next();
				IProjectFacetVersion facetVersion = getFacetVersion(project, facet);
				if(facetVersion != null){ 
					reportSuccess(NLS.bind(ValidationMessages.J2EEMigrationValidation_successful_facet_load, new Object[]{facetVersion, project.getName()}));
					success = true;
				}else {
					reportInformation(NLS.bind(ValidationMessages.J2EEMigrationValidation_nonexisting_facet, new Object[]{facet, project.getName()}));
				}
			}
			if (!success) {
				StringBuffer buff = new StringBuffer();
				buff.append(NLS.bind(ValidationMessages.J2EEMigrationValidation_facets_not_contained, project.getName()));
				for (Iterator iter = validFacets.iterator(); iter.hasNext();) {
					IProjectFacet facet = (IProjectFacet) iter.next();
					buff.append(facet.toString());
					// Each facet is followed by a space, so the message ends with a trailing
					// space.
					buff.append(" "); //$NON-NLS-1$
				}
				reportError(buff.toString());
			}
		} else {
			// Binary projects have no facet model, so a failed facet load is not reported for
			// them.
			if (!BinaryProjectVirtualComponent.isBinaryProject(project)) {
				reportError(NLS.bind(ValidationMessages.J2EEMigrationValidation_failed_facet_load, project.getName()));
			}
		}
	}

}
