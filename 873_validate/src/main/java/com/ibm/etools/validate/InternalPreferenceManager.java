/*
 * Stores validation settings as attributes on Eclipse markers: one marker on the workspace root
 * holds the global values, and one marker on each project holds that project's values. The public
 * resolvers first call useGlobalPreferences, then read from one of the two markers, falling back
 * to a default when the marker or attribute is missing. Defaults for a project key are the current
 * global values, so an unset project key follows the global setting. The enabled-validator set is
 * kept as a single string of class names, each followed by ';', and is turned back into registry
 * metadata when read. Migration methods look at the stored "version" attribute, adjust older
 * markers and then stamp CURRENT_VERSION.
 */
package com.ibm.etools.validate;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.validate.plugin.LogEntry;
import com.ibm.etools.validate.plugin.ValidationPlugin;
import com.ibm.etools.validate.registry.ValidationRegistryReader;
import com.ibm.etools.validate.registry.ValidatorMetaData;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;

/**
 * Internal class used to abstract out all interaction w/ persisting preferences
 * values.
 *  
 */
public final class InternalPreferenceManager implements
		InternalPreferenceConstants {
	
	/**
	 * Filled by the constructor from the plug-in bundle version; it stays null until getManager
	 * has built the instance, and every marker this class creates is stamped with it.
	 */
	static  String CURRENT_VERSION = null;
	/**
	 * Filled by the constructor from the registry's enabled-by-default validators; null until the
	 * first getManager call.
	 */
	static  Set PREF_ENABLED_VALIDATORS_DEFAULT = null;
	static  final boolean PREF_AUTO_SETTING_DEFAULT = true;
	static  final boolean PREF_RUN_ON_BUILD_DEFAULT = true;
	/**
	 * Used when neither the root marker nor a project marker holds "maxNumMessages".
	 */
	static  final int PREF_MAXNUMMESSAGES_DEFAULT = 25;
	static  final boolean PREF_PROJECTS_CAN_OVERRIDE_DEFAULT = true;
	/**
	 * Returned by getGlobalVersion when the root marker has no "version" attribute, so such a
	 * marker is migrated as a 4.03 one.
	 */
	static  final String PREF_VERSION_DEFAULT = "4.03"; //$NON-NLS-1$
	static  final boolean PRJ_MARKER_OVERRIDEGLOBAL_DEFAULT = false;
	/**
	 * Returned by getProjectVersion when the project marker has no "version" attribute.
	 */
	static  final String PRJ_MARKER_VERSION_DEFAULT = "4.03"; //$NON-NLS-1$
	
	/**
	 * Created lazily by getManager; the constructor runs once and then fills the two non-final
	 * statics above.
	 */
	private static InternalPreferenceManager inst = null;

	/**
	 * Order matters here: the statics are filled only in this constructor, so code that reads them
	 * must first obtain the manager through getManager.
	 */
	private InternalPreferenceManager() {
		super();
		PREF_ENABLED_VALIDATORS_DEFAULT = ValidationRegistryReader.getReader().getValidatorMetaDataEnabledByDefault();
		CURRENT_VERSION = ((Plugin)ValidationPlugin.getPlugin()).getBundle().getVersion().toString().intern(); // 2.x plug-in descriptor: the bundle version
	}
	
	/**
	 * The instance is created on the first call and reused by every later call.
	 */
	public static InternalPreferenceManager getManager() {
		if (inst == null) 
			inst = new InternalPreferenceManager();
			
		return inst;
	}

	/**
	 * True exactly when the project's own marker values are used instead of the global ones.
	 */
	public boolean isOverride(IProject project){
		return !(useGlobalPreferences(project));	
	}
	/**
	 * Resolves a setting in two steps: useGlobalPreferences picks the source, then the global or
	 * project getter reads the marker and supplies a default for a missing attribute. The three
	 * resolvers below follow the same pattern.
	 */
	public boolean isAutoValidate(IProject project) {
		if (useGlobalPreferences(project))
			return getPreferenceAutoValidate();
		else
			return getProjectAutoValidate(project);
	}

	/**
	 * A global result is filtered to validators configured on the project; a project result is not
	 * filtered.
	 */
	public Set getEnabledValidators(IProject project) {
		if (useGlobalPreferences(project))
			return getPreferenceEnabledValidators(project);
		else
			return getProjectEnabledValidators(project);
	}

	public boolean isRunOnBuild(IProject project) {
		if (useGlobalPreferences(project))
			return getPreferenceRunOnBuild();
		else
			return getProjectRunOnBuild(project);
	}

	/**
	 * Example: global "projectsCanOverride" is true, the project marker has
	 * "overrideGlobalPreferences" true and "maxNumMessages" 10, so 10 is returned; if the project
	 * lacks "maxNumMessages", the global value or 25 is used.
	 */
	public int getMaximumMessagesAllowed(IProject project) {
		if (useGlobalPreferences(project))
			return getPreferenceMaximumMessagesAllowed();
		else
			return getProjectMaximumMessagesAllowed(project);
	}

	/**
	 * Finds the preference marker directly on the workspace root, creating one stamped with
	 * CURRENT_VERSION if none exists. If stamping fails, the new marker is still returned. With
	 * more than one marker the problem is logged and null is returned, as it is on a
	 * CoreException; callers then read defaults and writes throw InvocationTargetException.
	 */
	protected IMarker getRootMarker() {
		try {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot();
			IMarker[] rootMarkers = null;
			// Subtypes are excluded, so only markers of exactly this type count.
			rootMarkers = resource.findMarkers("com.ibm.etools.validation.preferencemarker", //$NON-NLS-1$
					false, IResource.DEPTH_ONE);
			IMarker result = null;
			// First access on a workspace: the marker is created and versioned, so later migration
			// checks see it as current.
			if (rootMarkers.length == 0) {
				try {
					result = resource.createMarker("com.ibm.etools.validation.preferencemarker"); //$NON-NLS-1$
					setValue(result, "version", CURRENT_VERSION); //$NON-NLS-1$
				} catch (InvocationTargetException e) {
				}
			} else if (rootMarkers.length == 1) {
				// Exactly one marker is the normal case and holds all global values.
				result = rootMarkers[0];
			} else {
				// this shouldn't occur, all preferences should be on the root marker
				// if not, any unpredictable result could occur
    			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
    			// Level 5 is checked before building the entry so that no log entry is created
    			// when that level is off.
    			if (logger.isLoggingLevel(5)) {
					LogEntry entry = ValidationPlugin.getLogEntry();
					entry.setSourceIdentifier("PreferenceManager.getRootMarker()"); //$NON-NLS-1$
					entry.setText("More than one preference marker on the root");
					logger.write(5,entry);
				}
			}
			return result;
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * Finds the project's own marker or creates one stamped with CURRENT_VERSION. If several
	 * exist, the first is used. A CoreException yields null; a failed stamp still returns the
	 * created marker. Each call creates a marker when none exists, so even reads can add one.
	 */
	protected IMarker getProjectMarker(IProject project) {
		IMarker result = null;
		try {
			IMarker[] rootMarkers = null;
			// Depth 0 is IResource.DEPTH_ZERO, so markers on the project's members are not
			// considered.
			rootMarkers = project.findMarkers("com.ibm.etools.validation.projectmarker", //$NON-NLS-1$
					false, 0);
			if (rootMarkers == null || rootMarkers.length == 0) {
				result = project.createMarker("com.ibm.etools.validation.projectmarker"); //$NON-NLS-1$
				setValue(result, "version", CURRENT_VERSION); //$NON-NLS-1$
			} else {
				// Any further markers of this type are ignored.
				result = rootMarkers[0];
			}
		} catch (CoreException e) {
		} catch (InvocationTargetException e) {
		}
		return result;
	}

	/**
	 * Each of these six helpers locates the root or project marker and delegates to the matching
	 * getValue overload, which supplies def when the marker or attribute is absent.
	 */
	protected boolean getPreferenceValue(String key, boolean def) {
		IMarker marker = getRootMarker();
		return getValue(marker, key, def);
	}

	protected boolean getProjectValue(IProject project, String key, boolean def) {
		IMarker marker = getProjectMarker(project);
		return getValue(marker, key, def);
	}

	protected int getPreferenceValue(String key, int def) {
		IMarker marker = getRootMarker();
		return getValue(marker, key, def);
	}

	protected int getProjectValue(IProject project, String key, int def) {
		IMarker marker = getProjectMarker(project);
		return getValue(marker, key, def);
	}

	protected String getPreferenceValue(String key, String def) {
		IMarker marker = getRootMarker();
		return getValue(marker, key, def);
	}

	protected String getProjectValue(IProject project, String key, String def) {
		IMarker marker = getProjectMarker(project);
		return getValue(marker, key, def);
	}

	/**
	 * Returns null when the marker is null, the attribute is absent or reading fails (the failure
	 * is logged), so callers can tell "not set" apart from false.
	 */
	protected Boolean getBooleanValue(IMarker marker, String key) {
		if (marker == null) {
			return null;
		}
		try {
			// The attribute is cast directly; it is expected to have been stored through the
			// boolean setValue overload.
			return (Boolean)marker.getAttribute(key);
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.getBooleanValue("+key+")"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
			return null;
		}
	}

	/**
	 * Same contract as getBooleanValue but for String attributes; null means not set, no marker,
	 * or a logged read failure.
	 */
	protected String getStringValue(IMarker marker, String key) {
		if (marker == null) {
			return null;
		}
		try {
			return (String) marker.getAttribute(key);
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.getStringValue("+key+")"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
			return null;
		}
	}

	/**
	 * Example: for key "autoValidate" with def true, a missing attribute gives true and a stored
	 * false gives false.
	 */
	protected boolean getValue(IMarker marker, String key, boolean def) {
		if (marker == null) {
			return def;
		}
		Boolean b = getBooleanValue(marker, key);
		if (b == null)
			return def;
		else
			return b.booleanValue();
	}

	/**
	 * Unlike the boolean and String variants, this one reads the attribute itself and returns def
	 * after logging a CoreException.
	 */
	protected int getValue(IMarker marker, String key, int def) {
		if (marker == null) {
			return def;
		}
		try {
			// A null Integer means the attribute was never written, so def is returned.
			Integer result = (Integer) marker.getAttribute(key);
			if (result == null)
				return def;
			else
				return result.intValue();
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.getInt("+key+", "+def+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
			return def;
		}
	}

	/**
	 * A null from getStringValue, whether missing or failed, is replaced by def.
	 */
	protected String getValue(IMarker marker, String key, String def) {
		if (marker == null) {
			return def;
		}
		String result = getStringValue(marker, key);
		if (result == null)
			return def;
		else
			return result;
	}
	
	/**
	 * Writes each validator's class name followed by ';'. Example: validators with classes a.A and
	 * b.B give "a.A;b.B;". Each element must be a ValidatorMetaData or the cast throws.
	 */
	public static String getEnabledElementsAsString(Collection elements) {
		StringBuffer resultBuf = new StringBuffer();
		Iterator itor = elements.iterator();
		while(itor.hasNext()) {
			ValidatorMetaData v = (ValidatorMetaData) itor.next();
			resultBuf.append(v.getValidator().getClass().getName());
			resultBuf.append(';');
		}
		return resultBuf.toString();
	}

	/**
	 * Array form of the same encoding, used when callers hold Set.toArray() results.
	 */
	public static String getEnabledElementsAsString(Object[] elements) {
		StringBuffer resultBuf = new StringBuffer();
		for (int ii = 0; ii < elements.length; ii++) {
			ValidatorMetaData v = (ValidatorMetaData)elements[ii];
			resultBuf.append(v.getValidator().getClass().getName());
			resultBuf.append(';');
		}
		return resultBuf.toString();
	}

	/**
	 * Splits on ';' and looks each class name up in the registry. Names with no installed
	 * validator are dropped, and the HashSet removes duplicates. Consecutive or trailing ';'
	 * produce no empty tokens.
	 */
	public static Set getStringAsEnabledElements(String elements) {
		StringTokenizer st = new StringTokenizer(elements, ";"); //$NON-NLS-1$
		Set result = new HashSet();
		while (st.hasMoreTokens()) {
			String validatorClass = st.nextToken();
			ValidatorMetaData validatorMetaData = ValidationRegistryReader.getReader().getValidatorMetaData(validatorClass);
			// If the validator is not installed any more, it will not be added 
			// to the list of enabled validators.
			if(validatorMetaData != null)
				result.add(validatorMetaData);
		}
		return result;
	}
	
	/**
	 * Array form of the parse; the array is sized by the token count before lookups, so unknown
	 * names leave unused slots at the end.
	 */
	public static ValidatorMetaData[] getStringAsEnabledElementsArray(String elements) {
		StringTokenizer st = new StringTokenizer(elements, ";"); //$NON-NLS-1$
		ValidatorMetaData[] result = new ValidatorMetaData[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			String validatorClass = st.nextToken();
			ValidatorMetaData validatorMetaData = ValidationRegistryReader.getReader().getValidatorMetaData(validatorClass);
			// If the validator is not installed any more, it will not be added 
			// to the list of enabled validators.
			if(validatorMetaData != null)
				result[i++] = validatorMetaData;
		}
		
		// Example: "a.A;x.Gone;b.B;" gives 3 tokens; if x.Gone is not installed only 2 slots are
		// filled, so a copy of length 2 is returned with no null entries.
		if(i != result.length){
			ValidatorMetaData[] newResult = new ValidatorMetaData[i];
			System.arraycopy(result, 0, newResult, 0, i);
			return newResult;
		}
		
		return result;
	}

	/**
	 * Public setters look up the target marker and delegate to setValue, so a missing marker
	 * surfaces as an InvocationTargetException instead of being logged.
	 */
	public void setPreferenceValue(String key, int value)
		throws InvocationTargetException {
		IMarker marker = getRootMarker();
		setValue(marker, key, value);
	}

	public void setPreferenceValue(String key, String value)
		throws InvocationTargetException {
		IMarker marker = getRootMarker();
		setValue(marker, key, value);
	}

	public void setPreferenceValue(String key, boolean value)
		throws InvocationTargetException {
		IMarker marker = getRootMarker();
		setValue(marker, key, value);
	}

	public void setProjectValue(IProject project, String key, int value)
		throws InvocationTargetException {
		IMarker marker = getProjectMarker(project);
		setValue(marker, key, value);
	}

	public void setProjectValue(IProject project, String key, String value)
		throws InvocationTargetException {
		IMarker marker = getProjectMarker(project);
		setValue(marker, key, value);
	}

	public void setProjectValue(IProject project, String key, boolean value)
		throws InvocationTargetException {
		IMarker marker = getProjectMarker(project);
		setValue(marker, key, value);
	}

	/**
	 * A null marker means getRootMarker or getProjectMarker could not supply one; a CoreException
	 * from the write is wrapped with the key in the message.
	 */
	protected void setValue(IMarker marker, String key, int value)
		throws InvocationTargetException {
		if (marker == null) {
			throw new InvocationTargetException(null, "Cannot create marker"); //$NON-NLS-1$
		}
		try {
			marker.setAttribute(key, value);
		} catch (CoreException e) {
			throw new InvocationTargetException(
				e,
				"Cannot set attribute "+key+" on marker"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Same contract as the int overload; its message names the workspace root although project
	 * markers also pass through here.
	 */
	protected void setValue(IMarker marker, String key, String value)
		throws InvocationTargetException {
		if (marker == null) {
			throw new InvocationTargetException(
				null,
				"Cannot create marker on workspace root"); //$NON-NLS-1$
		}
		try {
			marker.setAttribute(key, value);
		} catch (CoreException e) {
			throw new InvocationTargetException(
				e,
				"Cannot set attribute "+key+" on marker"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Booleans stored here are the values getBooleanValue later reads back.
	 */
	protected void setValue(IMarker marker, String key, boolean value)
		throws InvocationTargetException {
		if (marker == null) {
			throw new InvocationTargetException(null, "Cannot create marker"); //$NON-NLS-1$
		}
		try {
			marker.setAttribute(key, value);
		} catch (CoreException e) {
			throw new InvocationTargetException(
				e,
				"Cannot set attribute "+key+" on marker"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

    /**
     * Reads the global list, or the registry defaults when none is stored, then keeps only
     * validators configured on the given project.
     */
    public Set getPreferenceEnabledValidators(IProject project) {
		// The cast selects the String overload; a bare null would be ambiguous among the three
		// getPreferenceValue overloads.
		String elementStrings = getPreferenceValue("enabledValidatorList",(String)null); //$NON-NLS-1$
		Set result = null;
		if (elementStrings == null)
			result = getPreferenceEnabledValidatorsDefault();
		else {
			result = getStringAsEnabledElements(elementStrings);
		}
		
		Iterator it = result.iterator();
		Set applicable = new HashSet();
		//The applicable returned only include valiators that are configured on this project
		while(it.hasNext()){
			ValidatorMetaData vmd = (ValidatorMetaData)it.next();
			// Example: if the global list holds validators A and B but only A is configured on the
			// project, the result holds A alone.
			if(vmd.isConfiguredOnProject(project))
				applicable.add(vmd);
		}

		return applicable;	    	    
    }
    
    /**
     * Same lookup without the per-project filter, used as the input for computing project
     * defaults.
     */
    public Set getPreferenceEnabledValidators() {
		String elementStrings = getPreferenceValue("enabledValidatorList",(String)null); //$NON-NLS-1$
		Set result = null;
		if (elementStrings == null)
			result = getPreferenceEnabledValidatorsDefault();
		else {
			result = getStringAsEnabledElements(elementStrings);
		}
		
		return result;	    	    
    }
    
	/**
	 * Returns the set filled by the constructor; the same set object is returned on each call.
	 */
	public Set getPreferenceEnabledValidatorsDefault() {
		return PREF_ENABLED_VALIDATORS_DEFAULT;
	}

	/**
	 * Computes the set of validators enabled by default on the project,
	 * delegating to the validation cache with the global enabled validator set.
	 * 
	 * @param p the IProject
	 * @param replaceDefault passed on to the validation cache
	 * @return Set: the project enabled default validator set
	 */
    public Set getProjectEnabledValidatorsDefault(IProject p, boolean replaceDefault){  	
    	return ValidationCache.singleton().getProjectEnabledValidatorsDefault(p, replaceDefault, getPreferenceEnabledValidators());    	
    }

	/**
	 * A project with no stored list gets the ValidationCache default with replaceDefault false; a
	 * stored list is parsed as is, dropping uninstalled validators.
	 */
	public Set getProjectEnabledValidators(IProject project) {
		String elementStrings =
			getProjectValue(project, "enabledValidatorList",(String)null); //$NON-NLS-1$
		Set result = null;
		if (elementStrings == null)
			result = getProjectEnabledValidatorsDefault(project, false);
		else
			result = getStringAsEnabledElements(elementStrings);
		return result;
	}

	/**
	 * Global getters pass the hard-coded constant as the fallback for a missing attribute.
	 */
	public boolean getPreferenceAutoValidate() {
		return getPreferenceValue("autoValidate", getPreferenceAutoValidateDefault()); //$NON-NLS-1$
	}

	/**
	 * The fallback is the current global value, so an unset project key tracks the global setting.
	 */
	public boolean getProjectAutoValidate(IProject project) {
		return getProjectValue(project, "autoValidate", getProjectAutoValidateDefault()); //$NON-NLS-1$
	}

	public boolean getPreferenceAutoValidateDefault() {
		return PREF_AUTO_SETTING_DEFAULT;
	}


	/**
	 * Project defaults are the live global values, not the constants; the other project defaults
	 * follow the same rule.
	 */
	public boolean getProjectAutoValidateDefault() {
		return getPreferenceAutoValidate();
	}

	public boolean getPreferenceRunOnBuild() {
		return getPreferenceValue("runWhenBuild", getPreferenceRunOnBuildDefault()); //$NON-NLS-1$
	}

	public boolean getProjectRunOnBuild(IProject project) {
		return getProjectValue(project, "runWhenBuild", getProjectRunOnBuildDefault()); //$NON-NLS-1$
	}

	public boolean getPreferenceRunOnBuildDefault() {
		return PREF_RUN_ON_BUILD_DEFAULT;
	}

	public boolean getProjectRunOnBuildDefault() {
		return getPreferenceRunOnBuild();
	}

	/**
	 * Example: with no project "maxNumMessages" and a global value of 50, this returns 50; with
	 * neither set it returns 25.
	 */
	public int getProjectMaximumMessagesAllowed(IProject project) {
		return getProjectValue(project, "maxNumMessages", getProjectMaximumMessagesAllowedDefault()); //$NON-NLS-1$
	}

	public int getPreferenceMaximumMessagesAllowedDefault() {
		return PREF_MAXNUMMESSAGES_DEFAULT;
	}

	public int getProjectMaximumMessagesAllowedDefault() {
		return getPreferenceMaximumMessagesAllowed();
	}

	public int getPreferenceMaximumMessagesAllowed() {
		return getPreferenceValue("maxNumMessages", getPreferenceMaximumMessagesAllowedDefault()); //$NON-NLS-1$
	}

	/**
	 * When this is false, project markers are ignored even if a project asks to override.
	 */
	public boolean getPreferenceProjectsCanOverride() {
		return getPreferenceValue("projectsCanOverride", getPreferenceProjectsCanOverrideDefault()); //$NON-NLS-1$
	}
	
	public boolean getPreferenceProjectsCanOverrideDefault() {
		return PREF_PROJECTS_CAN_OVERRIDE_DEFAULT;
	}

	/**
	 * Defaults to false, so a project uses global values until this flag is written as true.
	 */
	public boolean getProjectOverrideGlobalPreferences(IProject project) {
		return getProjectValue(project, "overrideGlobalPreferences", getProjectOverrideGlobalPreferencesDefault()); //$NON-NLS-1$
	}

	public boolean getProjectOverrideGlobalPreferencesDefault() {
		return PRJ_MARKER_OVERRIDEGLOBAL_DEFAULT;
	}

	/**
	 * A missing attribute reads as "4.03", matching the defaults above.
	 */
	public String getProjectVersion(IProject project) {
		return getProjectValue(project, "version", PRJ_MARKER_VERSION_DEFAULT); //$NON-NLS-1$
	}

	/**
	 * Reads "version" from the root marker; a missing marker or attribute gives "4.03".
	 */
	public String getGlobalVersion() {
		return getPreferenceValue("version", PREF_VERSION_DEFAULT); //$NON-NLS-1$
	}
	/**
	 * Compares with the bundle version captured by the constructor, so the manager must exist
	 * before this is meaningful.
	 */
	public boolean isGlobalVersionCurrent() {
		String vers = getGlobalVersion();
		if (vers == null || !vers.equals(CURRENT_VERSION))
			return false;
		else
			return true;
	}
	public boolean isProjectVersionCurrent(IProject project) {
		String vers = getProjectVersion(project);
		if (vers == null || !vers.equals(CURRENT_VERSION))
			return false;
		else
			return true;
	}

	/**
	 * Global values win when projects may not override; otherwise the project's flag decides.
	 * Example: projectsCanOverride true and overrideGlobalPreferences true gives false (use
	 * project values); projectsCanOverride false gives true whatever the project says.
	 */
	protected boolean useGlobalPreferences(IProject project) {
		if (!getPreferenceProjectsCanOverride())
			return true;
		if(getProjectOverrideGlobalPreferences(project))
			return false;
		else
			return true;
	}

    /**
     * Writes every global key from its constant default; each setter logs its own failure, so one
     * failed write does not stop the rest.
     */
    public void resetPreferenceToDefault(){
    	setPreferenceAutoValidate(getPreferenceAutoValidateDefault());
        // The stored list is the registry's enabled-by-default set, encoded by class name.
        setPreferenceEnabledValidators(getPreferenceEnabledValidatorsDefault().toArray());
    	setPreferenceMaximumMessages(getPreferenceMaximumMessagesAllowedDefault());
        setPreferenceProjectsCanOverride(getPreferenceProjectsCanOverrideDefault());
        setPreferenceRunOnBuild(getPreferenceRunOnBuildDefault());
    }
    /**
     * Project defaults are read from the current global values, so the project copies the global
     * settings; the override flag is then written as false, making the project use global values
     * again.
     */
    public void resetProjectToDefault(IProject p){
    	setProjectAutoValidate(p,getProjectAutoValidateDefault());
        // replaceDefault false is passed to the cache, as in getProjectEnabledValidators.
        setProjectEnabledValidators(p,getProjectEnabledValidatorsDefault(p, false));
        setProjectMaximumMessages(p,getProjectMaximumMessagesAllowedDefault());
        setProjectOverrideGlobalPreferences(p,getProjectOverrideGlobalPreferencesDefault());
        setProjectRunOnBuild(p,getProjectRunOnBuildDefault());
    }
	/**
	 * Resets the enabledByDefault validator set on the project.
	 * 
	 * @param p the IProject
	 */   
    public void resetProjectNature(IProject p){
        // Differs from the reset above only in passing replaceDefault true, and it rewrites only
        // the enabled list.
        setProjectEnabledValidators(p,getProjectEnabledValidatorsDefault(p, true));
    }

	/**
	 * Failures are logged and not thrown, so callers cannot tell whether the list was stored.
	 */
	public void setProjectEnabledValidators(IProject project, Collection elements) {
        String value = getEnabledElementsAsString(elements);
		try {
			setProjectValue(project,"enabledValidatorList",value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setEnabledValidators("+project+", "+value+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	/**
	 * Array form; the elements must be ValidatorMetaData, as in getEnabledElementsAsString.
	 */
	public void setProjectEnabledValidators(IProject project, Object[] value) {
        String valueAsString = getEnabledElementsAsString(value);
		try {
			setProjectValue(project,"enabledValidatorList",valueAsString); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setEnabledValidators("+project+", "+valueAsString+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	/**
	 * The project setters below all write one key to the project marker, creating the marker if
	 * needed, and log rather than throw on failure.
	 */
	public void setProjectAutoValidate(IProject project, boolean value) {
		try {
			setProjectValue(project, "autoValidate", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setProjectAutoValidate("+project+", "+value+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	public void setProjectRunOnBuild(IProject project, boolean value) {
		try {
			setProjectValue(project, "runWhenBuild", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setProjectRunOnBuild("+project+", "+value+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	public void setProjectMaximumMessages(IProject project, int maximumMessages) {
		try {
			setProjectValue(project, "maxNumMessages", maximumMessages); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setProjectMaximumMessages("+project+", "+maximumMessages+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	public void setProjectOverrideGlobalPreferences(IProject project, boolean value) {
		try {
			setProjectValue(project, "overrideGlobalPreferences", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setProjectOverrideGlobalPreferences("+project+", "+value+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	/**
	 * The global setters below write one key to the root marker and log rather than throw on
	 * failure.
	 */
	public void setPreferenceRunOnBuild(boolean value) {
		try {
			setPreferenceValue("runWhenBuild", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setPreferenceRunOnBuild("+value+")"); //$NON-NLS-1$ //$NON-NLS-2$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	

	public void setPreferenceAutoValidate(boolean value) {
		try {
			setPreferenceValue("autoValidate", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setPreferenceAutoValidate("+value+")"); //$NON-NLS-1$ //$NON-NLS-2$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	public void setPreferenceMaximumMessages(int maximumMessages) {
		try {
			setPreferenceValue("maxNumMessages", maximumMessages); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setPreferenceMaximumMessages("+maximumMessages+")"); //$NON-NLS-1$ //$NON-NLS-2$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	public void setPreferenceProjectsCanOverride(boolean value) {
		try {
			setPreferenceValue("projectsCanOverride", value); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setPreferenceProjectsCanOverride("+value+")"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	/**
	 * The array is encoded with the same ';'-terminated class-name format that
	 * getStringAsEnabledElements parses.
	 */
	public void setPreferenceEnabledValidators(Object[] value) {
		try {
			setPreferenceValue("enabledValidatorList",getEnabledElementsAsString(value)); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.setPreferenceMaximumMessages(Object[])");
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}

	/**
	 * Only markers of the validation problem type carry an owner; any other type, a null marker or
	 * a read failure gives null.
	 */
	public String getValidator(IMarker marker) {
		if (marker == null)
			return null;
		try {
			if (marker.getType().equals("com.ibm.etools.validation.problemmarker")) { //$NON-NLS-1$
				// The owner attribute is returned through toString, so any stored object type is
				// accepted.
				Object result = marker.getAttribute("owner"); //$NON-NLS-1$
				if (result == null)
					return null;
				else
					return result.toString();
			} else
				return null;
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.getValidator(IMarker)"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
			return null;
		}
	}

	/**
	 * Matches the type exactly, so subtypes of the problem marker are not recognised.
	 */
	public boolean isValidationMarker(IMarker marker) {
		if (marker == null)
			return false;
		try {
			if (marker.getType().equals("com.ibm.etools.validation.problemmarker")) { //$NON-NLS-1$
				return true;
			} else
				return false;
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("InternalPreferenceManager.isValidationMarker(IMarker)"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
			return false;
		}
	}
	/**
	 * Closed projects are skipped because their markers cannot be changed.
	 */
	public void removeAllValidationMarkers(IProject project) {
		if (project == null || !project.isOpen()) return;
		try {
			// DEPTH_INFINITE removes problem markers from the project and all of its members;
			// subtypes are left in place.
			project.deleteMarkers(
						"com.ibm.etools.validation.problemmarker", //$NON-NLS-1$
						false,
						IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("WorkbenchMonitor.removeAllValidationMarkers(IProject)"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
	/**
	 * Infers a project marker's format: a stored version is returned as is; with no version, a
	 * stored "autoValidate" value marks a 4.03 marker; with neither, null means nothing to
	 * migrate.
	 */
	private String getVersion(IProject project) {
		IMarker m = getProjectMarker(project);
		String vers = getStringValue(m, "version"); //$NON-NLS-1$
		// Since getProjectMarker stamps markers it creates, a missing version here comes from an
		// existing marker or from a null marker.
		if (vers == null) {
			// the project does not have a version marker, it could be V4.03
			if (getBooleanValue(m, "autoValidate") == null) //$NON-NLS-1$
				// even not a V4.03 marker
				return null;
			else 
				return "4.03"; //$NON-NLS-1$
		} else {
			return vers;
		} 
	}
	/**
	 * Markers already at another version, including CURRENT_VERSION, are left unchanged.
	 */
	public void migrateProjectPreferences(IProject project) {
		String vers = getVersion(project);
		if (vers == null)
			return;
		// Example: a marker with "autoValidate" but no version reads as "4.03" and gets the 4.03
		// migration.
		if (vers.equals("4.03")) { //$NON-NLS-1$
			migrateProjectPreferencesV403(project);
		} else if (vers.equals("5.0")) { //$NON-NLS-1$
			migrateProjectPreferencesV50(project);
		}		
	}
	/**
	 * Stamps the current version and, for markers lacking the flag, sets overrideGlobalPreferences
	 * true so the project keeps using its own stored values.
	 */
	private void migrateProjectPreferencesV403(IProject project) {
		IMarker m = getProjectMarker(project);
		if (m == null) { // it should never happend, this is a project with markers but the version is lost
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateProjectPreferencesV403"); //$NON-NLS-1$
				entry.setTargetException(new Exception("dump stack")); //$NON-NLS-1$
				logger.write(5,entry);
			}
			return;
		}
		try {
			// The version is written first; if that write throws, the override flag is not set.
			setValue(m, "version", CURRENT_VERSION); //$NON-NLS-1$
			// if marker does not have this value from version 403, assume it is true
			if (getBooleanValue(m, "overrideGlobalPreferences") == null) //$NON-NLS-1$
				setValue(m, "overrideGlobalPreferences", true); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateProjectMarker InvocationTargetException"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
		
	}
	/**
	 * A 5.0 marker keeps all its values; only the version is updated.
	 */
	private void migrateProjectPreferencesV50(IProject project) {
		IMarker m = getProjectMarker(project);
		if (m == null) { // it should never happend, this is a project with markers but the version is lost
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateProjectPreferencesV50"); //$NON-NLS-1$
				entry.setTargetException(new Exception("dump stack")); //$NON-NLS-1$
				logger.write(5,entry);
			}
			return;
		}
		try {
			setValue(m, "version", CURRENT_VERSION); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateGlobalPreferencesV50"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}	
	/**
	 * A root marker without a version reads as "4.03", so it is reset to defaults; a 5.0 marker is
	 * only restamped.
	 */
	public void migrateGlobalPreferences() {
		String vers = getGlobalVersion();
		// When getRootMarker returns null, getGlobalVersion gives "4.03" and the 4.03 path logs
		// the missing marker.
		if (vers == null || vers.equals("4.03")) { //$NON-NLS-1$
			migrateGlobalPreferencesV403();
		} else if (vers.equals("5.0")) migrateGlobalPreferencesV50(); //$NON-NLS-1$
	}
	/**
	 * Logs and returns without changes when the root marker cannot be obtained.
	 */
	private void migrateGlobalPreferencesV403(){
		IMarker m = getRootMarker();
		// It should never happend, global preference lost
		if (m == null) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateGlobalPreferencesV403"); //$NON-NLS-1$
				entry.setTargetException(new Exception("dump stack")); //$NON-NLS-1$
				logger.write(5,entry);
			}
			return;
		}
		// reset global preference
		resetPreferenceToDefault();
		// Stamping after the reset makes isGlobalVersionCurrent true, so later calls do not reset
		// again.
		try {
			setValue(m, "version", CURRENT_VERSION); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateGlobalPreferencesV403"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}	
	}
	/**
	 * Only the version is rewritten; global values stored in 5.0 format are kept.
	 */
	private void migrateGlobalPreferencesV50(){
		IMarker m = getRootMarker();
		// It should never happend, global preference lost
		if (m == null) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateGlobalPreferencesV50"); //$NON-NLS-1$
				entry.setTargetException(new Exception("dump stack")); //$NON-NLS-1$
				logger.write(5,entry);
			}			
		}
		try {
			setValue(m, "version", CURRENT_VERSION); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			AbstractMessageLogger logger = ValidationPlugin.getPlugin().getMsgLogger();
			if (logger.isLoggingLevel(5)) {
				LogEntry entry = ValidationPlugin.getLogEntry();
				entry.setSourceIdentifier("PreferenceManager.migrateGlobalPreferencesV50"); //$NON-NLS-1$
				entry.setTargetException(e);
				logger.write(5,entry);
			}
		}
	}
}
