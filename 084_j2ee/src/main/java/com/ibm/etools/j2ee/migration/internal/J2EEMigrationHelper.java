/*
 * Static helpers for J2EE project migration: they look up a project's faceted runtime, classify
 * projects and enterprise beans by type and version, read the deployment descriptor type from a
 * migration data model, and map a J2EE platform version to a module spec version. getModuleVersion
 * picks one of three per-type mappers by facet id. Unknown types or versions pass through
 * unchanged.
 */
package com.ibm.etools.j2ee.migration.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class J2EEMigrationHelper {
	public static final String IMPORTED_JAR_SUFFIX = ".imported_classes.jar"; //$NON-NLS-1$
	
	public static final String[] allJ2EETypes = new String[]{
		"jst.appclient",
		"jst.ear",
		"jst.ejb",
		"jst.web",
		"jst.connector"
		};
	
	public static IRuntime getTargetRuntime(IProject project) throws CoreException{
		// If no faceted project is obtained, the method returns null instead of a runtime, so
		// callers must check the result.
		IFacetedProject fProject = ProjectFacetsManager.create(project);
		if(fProject != null){
			return fProject.getRuntime();
		}else{
			return null;
		}
	}
	protected static boolean isEJB1_X(EnterpriseBean bean){
		// Version IDs 10 and 11 count as EJB 1.x; any other value, such as 20, gives false.
		if(bean.getVersionID() == 11  || bean.getVersionID() == 10 ){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isJ2EEComponent(IProject project){
		// The project type must not be null, because equals is called on it directly.
		String projectType = J2EEProjectUtilities.getJ2EEProjectType(project);
		if(projectType.equals("jst.ear") ||
				projectType.equals("jst.web") ||
				projectType.equals("jst.appclient") ||
				projectType.equals("jst.ejb") ||
				projectType.equals("jst.connector")){
			return true;
		}else{
			return false;
		}
	
	}
	public static String getDeploymentDescriptorType(IDataModel config){
		return config.getStringProperty("J2EEMigrationConfig.deploymentDesType");
	}
	public static boolean isEJB2_X(EnterpriseBean bean){
		// Only version ID 20 matches, so 21 returns false.
		if(bean.getVersionID() == 20  ){
			return true;
		}else{
			return false;
		}
	}
	public static String getModuleVersion(String ddType, String version){
		// J2EE 1.3 and 1.4 facet versions are mapped to the matching module spec versions.
		if(ddType.equals("jst.ejb")){
			return getEJBModuleVersion(version);
		}else if(ddType.equals("jst.web")){
			return getWebModuleVersion(version);
		} else if (ddType.equals("jst.connector")){
			return getConnectorModuleVersion(version);
			
		}else{
			// EAR, application client and any other type keep the given version, so ("jst.ear",
			// "1.4") returns "1.4".
			return version;
		}
	}
	public static String getConnectorModuleVersion(String version){		
		// Other versions, such as "1.5", fall through and are returned as they are.
		if (version.equals("1.3"))
		{
			return "1.0";
		}
		else if (version.equals("1.4"))
		{
			return "1.5";
		}
		return version;
	}
	
	public static String getWebModuleVersion(String version){
		
		if (version.equals("1.3"))
		{
			return "2.3";
		}
		else if (version.equals("1.4"))
		{
			return "2.4";
		}
		return version;
	}
	public static String getEJBModuleVersion(String version){
		
		// For example, "1.4" returns "2.1", while "2.0" is returned unchanged.
		if (version.equals("1.3"))
		{
			return "2.0";
		}
		else if (version.equals("1.4"))
		{
			return "2.1";
		}
		return version;
	}
}
