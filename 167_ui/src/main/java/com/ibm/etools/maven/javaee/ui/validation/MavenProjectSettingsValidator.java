/*
 * Checks that workspace-wide Java EE, facet-core, J2EE UI and m2e-wtp preferences hold a fixed set
 * of Maven-oriented defaults, and keeps a single warning marker on the workspace root while they
 * do not. There are two entry points. The validation framework calls validate for each resource,
 * and it reports through the inherited context and ValidationResult. preferenceChange reacts to
 * one edited preference and creates or deletes the marker directly. Both entry points return early
 * unless the m2e core and m2e wtp bundles are present and resolved, starting or active, and both
 * stop when the DISABLE_MAVEN_WORKSPACE_VALIDATION_PREFERENCE flag is true.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPreferences;
import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;
import com.ibm.etools.maven.javaee.ui.preferences.MavenDefaultSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jst.common.project.facet.core.internal.FacetCorePlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPreferences;
import org.eclipse.m2e.wtp.MavenWtpPlugin;
import org.eclipse.m2e.wtp.preferences.IMavenWtpPreferences;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;
import org.osgi.framework.Bundle;

/**
 * Validates IProject settings.
 */
public class MavenProjectSettingsValidator extends MavenValidator implements IEclipsePreferences.IPreferenceChangeListener 
{
	/**
	 * Marker type for the workspace-level warning. validate puts it on the context after
	 * initializeContext, replacing the parent marker id set there.
	 */
	public static final String TYPE = "com.ibm.etools.maven.javaee.ui.MavenProjectSettingsValidatorMarker";
	
	/**
	 * Keys read from the J2EE preferences. Every key in getStandardJ2EEPreferences must also
	 * appear here, because hasStandardProjectSettings calls equals on the current value for each
	 * standard key.
	 */
	private static final String[] j2eeProperties = 
		{"earContent", 
		 "dynWebOutput",
		 "dynWebSource",
		 "webContent",
		 "ejbOutput",
		 "ejbContent",
		 "appClientContent",
		 "appClientOutput",
		 "jcaContent",
		 "jcaOutput"};
	
	/**
	 * Index 0 is paired with the Java source folder and index 1 with the utility output folder;
	 * both getters rely on this order.
	 */
	private static final String[] j2eeFacetCoreProperties =
		{"defaultSource", "outputFolder"};
	
	/**
	 * Keys of the two library-container flags; the current and standard maps for them both use
	 * these as their keys.
	 */
	private static final String[] j2eeUIProperties =
		{"org.eclipse.jst.j2ee.preferences.useEARLibraries",
		 "org.eclipse.jst.j2ee.preferences.useWebAppLibraries"};
	
	/**
	 * m2e-wtp keys; the current values come from the workspace-level m2e-wtp preferences.
	 */
	private static final String[] mavenProperties =
		{"org.eclipse.m2e.wtp.ear.applicationXmlInBuilDir",
		 "org.eclipse.m2e.wtp.war.archiverFilesInBuilDir"};
	
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) 
	{
		// A fresh result on each call, so every early return below hands back an empty result.
		result = new ValidationResult();

		project = resource.getProject();
		
		// Projects without one of the listed facets get no check, and any existing marker is left
		// untouched.
		if (!supportedJavaEEMavenFacetInstalled(project)) { return result; }
		
		Bundle m2eCore = Platform.getBundle("org.eclipse.m2e.core");
		Bundle m2eWTPCore = Platform.getBundle("org.eclipse.m2e.wtp");
		// A bundle that is installed but not resolved fails MavenValidationUtility.isActive, so
		// validation is skipped until both m2e bundles resolve.
		if (m2eCore == null || m2eWTPCore == null 
				|| !MavenValidationUtility.isActive(m2eCore)
				|| !MavenValidationUtility.isActive(m2eWTPCore)) 
		{ return result; }
		
		//check to see if workspace validation is enabled (it is by default)
		if (JavaEEUIPlugin.getDefault().getPreferences().getBoolean("DISABLE_MAVEN_WORKSPACE_VALIDATION_PREFERENCE", false)) return result;
		
		// Order matters. initializeContext creates the context, then the result and TYPE are
		// attached, and validateProjectSettings adds its message to that result.
		initializeContext();
		context.setResult(result);
		context.setMarkerType(TYPE);
		
		validateProjectSettings();

		return result;
	}
	
	/**
	 * Returns true as soon as any installed facet id matches one of the six ids. A null project, a
	 * non-faceted project or a CoreException (printed) gives false.
	 */
	private boolean supportedJavaEEMavenFacetInstalled(IProject project) 
	{
		if (project == null) return false;
		
		String[] facets = 
			{"jst.web",
			 "jst.ejb",
			 "jst.utility",
			 "jst.appclient",
			 "jst.connector",
			 "osgi.bundle"};
			 
		try 
		{
			// A null return is treated as a project without facets.
			IFacetedProject factedProject = ProjectFacetsManager.create(project);
			if (factedProject != null) 
			{
				Set installedFacets = factedProject.getProjectFacets();
				Iterator iter = installedFacets.iterator();
				while(iter.hasNext()) 
				{
					IProjectFacetVersion facet =  (IProjectFacetVersion)iter.next();
					for (int i=0; i<facets.length; i++) 
					{
						String string = facets[i];
						if (facet.getProjectFacet().getId().equals(string)) { return true; }
					}
				}
			}
		} 
		catch (CoreException e) { e.printStackTrace(); }
		
		return false;
	}

	/**
	 * The message is attached to the workspace root rather than the project, so all projects share
	 * one warning. Checking hasMarker first keeps repeated runs from adding duplicates. When the
	 * settings are standard, an existing root marker is cleared.
	 */
	private void validateProjectSettings() 
	{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (!hasStandardProjectSettings()) 
		{
			 if (!MavenValidationUtility.hasMarker(root, context.getMarkerType())) 
			 {
				 ValidatorMessage msg = MavenValidationUtility.createWarningMessage(MavenValidationMessages.MAVEN_STANDARD_PROJECT_SETTINGS_NOT_SET, root, context.getMarkerType(), MavenValidationMessages.WORKSPACE);
				 context.getResult().add(msg);
			 }
		} else if (MavenValidationUtility.hasMarker(root, context.getMarkerType())) {
			MavenValidationUtility.clearMessages(root, TYPE);
		}
	}
	
	/**
	 * Judges only the changed key and its new value; the other preferences are not rechecked here.
	 * No ValidationResult exists on this path, so the marker is written to the root directly.
	 */
	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent preferenceEvent) {
		Bundle m2eCore = Platform.getBundle("org.eclipse.m2e.core");
		Bundle m2eWTPCore = Platform.getBundle("org.eclipse.m2e.wtp");
		if (m2eCore == null || m2eWTPCore == null 
				|| !MavenValidationUtility.isActive(m2eCore)
				|| !MavenValidationUtility.isActive(m2eWTPCore)) 
		{ return; }
		
		//only validate workspaces when there are maven projects in the workspace
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Workspaces without any project carrying MAVEN_NATURE are ignored.
		if (hasMavenProjects(root)) {
			if (isMavenProperty(preferenceEvent) && !JavaEEUIPlugin.getDefault().getPreferences().getBoolean("DISABLE_MAVEN_WORKSPACE_VALIDATION_PREFERENCE", false)) {
				try 
				{
					// The marker fields match those of the warning built in
					// validateProjectSettings. TRANSIENT false keeps the marker across workbench
					// restarts.
					if (!isStandardSetting(preferenceEvent)) 
					{
					 if (!MavenValidationUtility.hasMarker(root, TYPE)) 
					 {
						 IMarker marker = root.createMarker(MavenProjectSettingsValidator.TYPE);
						 marker.setAttribute(IMarker.MESSAGE, MavenValidationMessages.MAVEN_STANDARD_PROJECT_SETTINGS_NOT_SET);
						 marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
						 marker.setAttribute(IMarker.TRANSIENT, false);
						 marker.setAttribute(IMarker.LOCATION, MavenValidationMessages.WORKSPACE);						 
					 }			
					} else {	
							// A changed key whose new value matches its default removes the root
							// marker.
							MavenValidationUtility.clearMessages(root, TYPE);
						} 
				} catch (CoreException e) 
					{ JavaEEUIPlugin.logError(e); }
			}
		}
	}
	
	/**
	 * True when the key appears in any of the four key arrays. Edits to any other preference are
	 * ignored by preferenceChange.
	 */
	private boolean isMavenProperty(IEclipsePreferences.PreferenceChangeEvent preferenceEvent) 
	{
		if (Arrays.asList(j2eeProperties).contains(preferenceEvent.getKey())) 
		{ return true; } 
		else if (Arrays.asList(j2eeFacetCoreProperties).contains(preferenceEvent.getKey())) 
		{ return true; } 
		else if (Arrays.asList(j2eeUIProperties).contains(preferenceEvent.getKey())) 
		{ return true; } 
		else if (Arrays.asList(mavenProperties).contains(preferenceEvent.getKey())) 
		{ return true; }
		else { return false; }
		
	}
	
	/**
	 * Builds a standard map and a current map for each of the four groups and walks the standard
	 * keys. Strings are compared with equals. Booleans are compared with XOR, which is true when
	 * they differ. Example: current useEARLibraries true against standard false gives true ^ false
	 * = true, so the method returns false.
	 */
	private boolean hasStandardProjectSettings() 
	{
		Map<String, String> j2eeStandardPreferences = getStandardJ2EEPreferences();
		Map<String, String> j2eePreferences = getCurrentJ2EEPreferences();
		
		Map<String, String> j2eeStandardFacetPreferences = getStandardJ2EEFacetCorePreferences();
		Map<String, String> j2eeFacetCorePreferences = getCurrentJ2EEFacetCorePreferences();
		
		Map<String, Boolean> j2eeUIStandardPreferences = getStandardJ2EEUIPreferences();
		Map<String, Boolean> j2eeUIPreferences = getCurrentJ2EEUIPreferences();
		
		Map<String, Boolean> mavenStandardPreferences = getStandardMavenPreferences();
		Map<String, Boolean> mavenPreferences = getCurrentMavenPreferences();
		
		for (String preference : j2eeStandardPreferences.keySet()) 
		{
			if (!j2eePreferences.get(preference).equals(j2eeStandardPreferences.get(preference))) 
			{ return false; }
		}
		for (String preference : j2eeStandardFacetPreferences.keySet()) 
		{
			if (!j2eeFacetCorePreferences.get(preference).equals(j2eeStandardFacetPreferences.get(preference))) 
			{ return false; }
		}
		for (String preference : j2eeUIStandardPreferences.keySet()) 
		{
			if (j2eeUIPreferences.get(preference) ^ j2eeUIStandardPreferences.get(preference)) 
			{ return false; }
		}
		for (String preference : mavenStandardPreferences.keySet()) 
		{
			if (mavenPreferences.get(preference) ^ mavenStandardPreferences.get(preference)) 
			{ return false; }
		}

		return true;
	}
	
	/**
	 * Looks the key up in each standard map and compares it with the event's new value. For
	 * boolean keys, new Boolean(String) is true only for "true" in any letter case. So "TRUE"
	 * against a default of false is non-standard, and "yes" counts as false. A null event, or a
	 * key found in no map, counts as standard. A removed key has a null new value: it fails the
	 * string compare and reads as false for booleans.
	 */
	private boolean isStandardSetting(IEclipsePreferences.PreferenceChangeEvent preferenceEvent) {
		if( preferenceEvent != null ) {
			if(getStandardJ2EEPreferences().keySet().contains(preferenceEvent.getKey())) {
				System.out.println((String)getStandardJ2EEPreferences().get(preferenceEvent.getKey()));
				System.out.println((String)preferenceEvent.getNewValue());
				if(!((String)getStandardJ2EEPreferences().get(preferenceEvent.getKey())).equals((String)preferenceEvent.getNewValue()))
					return false;
			}
			if(getStandardJ2EEFacetCorePreferences().keySet().contains(preferenceEvent.getKey())) {
				System.out.println((String)getStandardJ2EEFacetCorePreferences().get(preferenceEvent.getKey()));
				System.out.println((String)preferenceEvent.getNewValue());
				if(!((String)getStandardJ2EEFacetCorePreferences().get(preferenceEvent.getKey())).equals((String)preferenceEvent.getNewValue()))
					return false;
			}
			if(getStandardJ2EEUIPreferences().keySet().contains(preferenceEvent.getKey())) {
				System.out.println((Boolean)getStandardJ2EEUIPreferences().get(preferenceEvent.getKey()));
				System.out.println((String)preferenceEvent.getNewValue());
				if((Boolean)getStandardJ2EEUIPreferences().get(preferenceEvent.getKey()) ^ new Boolean((String)preferenceEvent.getNewValue()))
					return false;
			}
			if(getStandardMavenPreferences().keySet().contains(preferenceEvent.getKey())) {
				System.out.println((Boolean)getStandardMavenPreferences().get(preferenceEvent.getKey()));
				System.out.println((String)preferenceEvent.getNewValue());
				if((Boolean)getStandardMavenPreferences().get(preferenceEvent.getKey()) ^ new Boolean((String)preferenceEvent.getNewValue()))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Fixed expected values. Several keys share the same MavenDefaultSettings constant, so
	 * changing one constant moves every key that uses it.
	 */
	private Map<String, String> getStandardJ2EEPreferences() 
	{
		Map<String, String> preferences = new HashMap<String, String>();
		
		preferences.put("earContent", MavenDefaultSettings.MavenDefaultSettings0);
		preferences.put("dynWebOutput", MavenDefaultSettings.MavenDefaultSettings3);
		preferences.put("dynWebSource", MavenDefaultSettings.MavenDefaultSettings4);
		preferences.put("webContent", MavenDefaultSettings.MavenDefaultSettings1);
		
		preferences.put("ejbOutput", MavenDefaultSettings.MavenDefaultSettings3);
		preferences.put("ejbContent", MavenDefaultSettings.MavenDefaultSettings4);
		
		preferences.put("appClientContent", MavenDefaultSettings.MavenDefaultSettings4);
		preferences.put("appClientOutput", MavenDefaultSettings.MavenDefaultSettings3);
		
		preferences.put("jcaOutput", MavenDefaultSettings.MavenDefaultSettings3);
		preferences.put("jcaContent", MavenDefaultSettings.MavenDefaultSettings6);
		
		return preferences;
	}
	
	/**
	 * Reads each j2eeProperties key from the J2EE plugin preferences by name.
	 */
	private Map<String, String> getCurrentJ2EEPreferences() 
	{
		J2EEPreferences j2eePreferences = J2EEPlugin.getDefault().getJ2EEPreferences();
		
		Map<String, String> preferences = new HashMap<String, String>();
		
		for (String preference : j2eeProperties) 
		{
			preferences.put(preference, j2eePreferences.getString(preference));
		}
		
		return preferences;
	}
	
	private Map<String, String> getStandardJ2EEFacetCorePreferences() 
	{
		Map<String, String> preferences = new HashMap<String, String>();
		
		preferences.put(j2eeFacetCoreProperties[0], MavenDefaultSettings.MavenDefaultSettings4);
		preferences.put(j2eeFacetCoreProperties[1], MavenDefaultSettings.MavenDefaultSettings3);
		
		return preferences;
	}
	
	/**
	 * These values come from getter methods rather than preference keys, so the map is keyed with
	 * the j2eeFacetCoreProperties names so it lines up with the standard map.
	 */
	private Map<String, String> getCurrentJ2EEFacetCorePreferences() 
	{
		J2EEPreferences j2eePreferences = J2EEPlugin.getDefault().getJ2EEPreferences();
		
		Map<String, String> preferences = new HashMap<String, String>();
		
		preferences.put(j2eeFacetCoreProperties[0], FacetCorePlugin.getJavaSrcFolder());
		preferences.put(j2eeFacetCoreProperties[1], j2eePreferences.getUtilityOutputFolderName());
		
		return preferences;
	}
	
	/**
	 * The expected value of both library flags is false.
	 */
	private Map<String, Boolean> getStandardJ2EEUIPreferences() 
	{
		Map<String, Boolean> preferences = new HashMap<String, Boolean>();
		
		preferences.put(j2eeUIProperties[0], new Boolean(false));
		preferences.put(j2eeUIProperties[1], new Boolean(false));
		
		return preferences;
	}
	
	/**
	 * Boxes the two getter results under the j2eeUIProperties keys for the XOR comparison.
	 */
	private Map<String, Boolean> getCurrentJ2EEUIPreferences() 
	{
		J2EEUIPreferences j2eePreferencesUI = J2EEUIPlugin.getDefault().getJ2EEUIPreferences();
		
		Map<String, Boolean> preferences = new HashMap<String, Boolean>();
		
		preferences.put(j2eeUIProperties[0], new Boolean(j2eePreferencesUI.getUseEARLibraries()));
		preferences.put(j2eeUIProperties[1], new Boolean(j2eePreferencesUI.getUseWebLibaries()));
		
		return preferences;
	}
	
	/**
	 * The expected value of both m2e-wtp build-directory flags is false.
	 */
	private Map<String, Boolean> getStandardMavenPreferences() 
	{
		Map<String, Boolean> preferences = new HashMap<String, Boolean>();
		
		preferences.put(mavenProperties[0], new Boolean(false));
		preferences.put(mavenProperties[1], new Boolean(false));
		
		return preferences;
	}
	
	/**
	 * Reads workspace preferences, not project ones, so every project sees the same values.
	 */
	private Map<String, Boolean> getCurrentMavenPreferences() {
		IMavenWtpPreferences mavenWTPPreferences = MavenWtpPlugin.getDefault().getMavenWtpPreferencesManager().getWorkspacePreferences();
		
		Map<String, Boolean> preferences = new HashMap<String, Boolean>();
		
		preferences.put(mavenProperties[0], new Boolean(mavenWTPPreferences.isApplicationXmGeneratedInBuildDirectory()));
		preferences.put(mavenProperties[1], new Boolean(mavenWTPPreferences.isWebMavenArchiverUsesBuildDirectory()));		
		
		return preferences;
	}
	
	/**
	 * Returns true at the first project with MAVEN_NATURE. A CoreException from hasNature is
	 * logged, stops the scan and yields false.
	 */
	private boolean hasMavenProjects(IWorkspaceRoot root){
		try {
			IProject[] projects = root.getProjects();
			for(IProject project : projects){
				if(project.hasNature(MAVEN_NATURE))
					return true;
			}
		} catch (CoreException e) {
			JavaEEUIPlugin.logError(e);
		}
		
		return false;
	}

}
