package com.ibm.etools.mft.pattern.support;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.etools.mft.pattern.support.natures.PatternCustomProjectNature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Project processing utility class providing methods for manipulating the resource project state.
 */
public final class ProjectUtility {

	public static final String copyright =  "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String PATTERNS_QUALIFIER = "com.ibm.etools.mft.pattern.support"; //$NON-NLS-1$
				
	public static QualifiedName PATTERNS_GENERATED = new QualifiedName (PATTERNS_QUALIFIER, "GeneratedProject"); //$NON-NLS-1$

	public static String NATURE_CLASS_NAME = PatternCustomProjectNature.class.getSimpleName();

	public static String CUSTOM_PROJECT_NATURE = PATTERNS_QUALIFIER + "." + NATURE_CLASS_NAME; //$NON-NLS-1$
	
	public static QualifiedName PATTERN_INSTANCE_PROJECTS = new QualifiedName ("com.ibm.patterns", "com.ibm.patterns.projects"); //$NON-NLS-1$

	public static final String BUNDLE_SYMBOLIC_NAME = "Bundle-SymbolicName"; 

	public static final String MESSAGE_SET_PROJECT_NATURE = "com.ibm.etools.msg.validation.msetnature";  //$NON-NLS-1$
	
	private ProjectUtility() {
	}
	
	/**
	 * @param projectName
	 * @return the plugin id if the project is found 
	 * otherwise an empty string.
	 */
	public static String getPluginIdForProjectName(String projectName){
		String pluginId = "";
		try
		{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if(!project.exists())	//if the project doesnt exist then return
			return pluginId;
		
		String dependencies = ManifestUtility.getManifest(project);
		if(dependencies == null)
			return pluginId;
		
		 pluginId = ManifestUtility.getHeader(dependencies, BUNDLE_SYMBOLIC_NAME);
		}
		catch (Exception e)
		{
		   e.printStackTrace();
		}
		return pluginId;
	}
	
	/**
	 * Get a reference to the open workspace project for a given pluginId.
	 */
	public static IProject getProjectForPluginId(final String pluginId) {
		
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			for (IProject project : root.getProjects()) {
				if (project.isOpen()) {
					String dependencies = ManifestUtility.getManifest(project);
					if (dependencies != null ) {
						// pluginId is the receiver here, so a null pluginId throws inside the try
						// and the method returns null.
						if (pluginId.equals(ManifestUtility.getHeader(dependencies, BUNDLE_SYMBOLIC_NAME))) {
							return project;
						}
					}
				}
			}
		}
		catch (Exception e) {
			/*
			 * Do nothing
			 */
			return null;
		}
		return null;
	}

	/**
	 * Set the custom project nature for the supplied project
	 */
	public static void setCustomProject( final PatternInstance patternInstance, final IProject project, final boolean customProject ) throws CoreException {	
		if (customProject) {
			
			final IProjectDescription description = project.getDescription();
			final String [] natureIds = description.getNatureIds();
			
			final String [] newNatureIds = new String[natureIds.length+1];
			System.arraycopy(natureIds, 0, newNatureIds, 0, natureIds.length);
			newNatureIds[natureIds.length] = CUSTOM_PROJECT_NATURE;
			
			description.setNatureIds(newNatureIds);
			
			project.setDescription(description, null);
		}	
	}
	/**
	 * Is custom project
	 * 
	 * @param iProject
	 * @return true if iProject is custom project
	 * @throws CoreException
	 */
	public static boolean isCustomProject(IProject iProject) throws CoreException{
		return iProject.isNatureEnabled(CUSTOM_PROJECT_NATURE); 
		
	}
	/**
	 * Is message set project
	 * 
	 * @param iProject
	 * @return true if project is message set
	 * @throws CoreException
	 */
	public static boolean isMessageSetProject(IProject iProject) throws CoreException{
		return iProject.isNatureEnabled(MESSAGE_SET_PROJECT_NATURE); 
		
	}

	private static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());		 //$NON-NLS-1$
	}	
	
	/**
	 * Creation, opening and recording happen only for a new project; a project that already exists
	 * is left as it is and is not recorded against the instance.
	 */
	public static void createProject( final PatternInstance patternInstance, final IProject project ) throws CoreException {
		
		final NullProgressMonitor monitor = new NullProgressMonitor();
		
		if (! project.exists()) {
			project.create( monitor );
			project.open( monitor );
		
			/*
			 * Once the project has been added to the workspace, record it against
			 * the pattern instance project.
			 */
			addProjectToPatternInstance( patternInstance, project );
		}	
	}
	
	/**
	 * Records the project in an in-memory map held as a session property on the project named
	 * after the pattern instance. Session properties are not persisted, so the map is lost when
	 * the workspace restarts. Projects added under an existing name are ignored.
	 */
	public static void addProjectToPatternInstance( final PatternInstance patternInstance, final IProject project ) throws CoreException {
		
		final IProject patternInstanceProject = ResourcesPlugin.getWorkspace().getRoot().getProject(patternInstance.getPatternInstanceName());
		if (! patternInstanceProject.exists()) {
			return;
		}
		Map patternInstanceProjects = (Map) patternInstanceProject.getSessionProperty(PATTERN_INSTANCE_PROJECTS);
		if (patternInstanceProjects == null) {
			patternInstanceProjects = new HashMap();
			
			// The map is stored before it is filled, so later puts modify the same object that the
			// property refers to.
			patternInstanceProject.setSessionProperty(PATTERN_INSTANCE_PROJECTS, patternInstanceProjects);				
		}

		String projectName = project.getName();
		if (! patternInstanceProjects.containsKey(projectName)) {
			patternInstanceProjects.put(projectName, project);
		}
	}
    /**
     * Remove projects of patternInstance
     * @param patternInstance
     * @throws CoreException
     */
	public static void resetPatternInstanceProjects( final PatternInstance patternInstance ) throws CoreException {
		final IProject patternInstanceProject = ResourcesPlugin.getWorkspace().getRoot().getProject(patternInstance.getPatternInstanceName());
		if (! patternInstanceProject.exists()) {
			return;			
		}
			
		patternInstanceProject.setSessionProperty(PATTERN_INSTANCE_PROJECTS, null);
	}
	
    /**
     * set the current date time as Session properties for this project 
     * @param iProject
     * @throws CoreException
     */
	public static void onGenerateProject(final PatternInstance patternInstance, final IProject iProject) throws CoreException {
		final String timestamp = getCurrentDateTime();

		iProject.setSessionProperty(PATTERNS_GENERATED, timestamp);		
	}

    /**
     * Remove the generated timestamp session property for this project
     * @param iProject
     * @throws CoreException
     */
	public static void resetGeneratedProject( IProject iProject ) throws CoreException {
		iProject.setSessionProperty(PATTERNS_GENERATED, null);		
	}
	/**
	 * Is GeneratedProject
	 * @param iProject
	 * @return true if GeneratedProject 
	 * @throws CoreException
	 */
	public static boolean isGeneratedProject(IProject iProject) throws CoreException{
		if (iProject.getSessionProperty(PATTERNS_GENERATED) != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Get project name based on pattern, input model and projectInstance name
	 * get Project reference name from using the referenced project name
	 * from this reference project, get referenceId
	 * find parameter from pattern's referenceId
	 * from this parameter, get the parameter id 
	 * from input model, get the parameter value assigned to this parameter id
	 *   
	 * @param pattern
	 * @param patternInstance
	 * @param projectReferenceName
	 * @return projectName
	 */
	public static String getProjectInstanceName(final Pattern pattern, final PatternInstance patternInstance, final String projectReferenceName) {

		// get Project reference name from using the referenced project name
		final PatternReferencedProject referenceProject = pattern.getReferencedProjectByName(projectReferenceName);
		if (referenceProject == null) {
			return projectReferenceName;
		}
		
		// from this reference project, get referenceId
		String projectName = referenceProject.getDisplayName();

		// find parameter from pattern's referenceId
		final PatternParameter patternParameter = pattern.getParameterByReferenceId(referenceProject.getReferenceId());		
		if (patternParameter != null) {

			// from this parameter, get the parameter id
			final String parameterId = patternParameter.getParameterId();
			
			// from input model, get the parameter value assigned to this parameter id
			final String parameterValue = patternInstance.getParameterValue(parameterId);
			
			if (parameterValue != null && parameterValue.length() > 0) {
				projectName = parameterValue;				
			}
		}

		// get prefix
		String patternInstanceName = patternInstance.getPatternInstanceName();

		
		// Add prefix patternName_ if requested
		if (referenceProject.isPrefixProjectName()) {
			projectName = patternInstanceName + "_" + projectName ; //$NON-NLS-1$
		}

		// All Done
		return projectName;
	}
	
	
}
