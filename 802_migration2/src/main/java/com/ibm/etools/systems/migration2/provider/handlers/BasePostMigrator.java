package com.ibm.etools.systems.migration2.provider.handlers;

import com.ibm.etools.systems.migration2.SystemMigrationPlugin;
import com.ibm.etools.systems.migration2.extension.IPostMigrator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.RSEPreferencesManager;
import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * Base migrators calling from IPostMigrator implementations
 */
public class BasePostMigrator
	implements IPostMigrator
{
	public static String copyright =
		"\ufffd Copyright IBM Corp 2008."; //$NON-NLS-1$
	 
	private ResourceBundle mapToCorePrefs = null; 
	private ResourceBundle mapToUIPrefs = null;
	private ArrayList<String> corePrefCandidates = new ArrayList<String>();
	private ArrayList<String> uiPrefCandidates = new ArrayList<String>();
	 
	 // define system type ID prefix
	private static final String NEW_SYSTEMTYPE_PREF_PREFIX = "org.eclipse.rse.systemtype."; //$NON-NLS-1$
	private static final String NEW_SYSTEMTYPE_PREF_POSTFIX = "systemType.defaultUserId"; //$NON-NLS-1$
	private static final String NEW_USERIDPERKEY_PREF = "useridperkey"; //$NON-NLS-1$
	
	private boolean preferenceMigrated = false;
	/**
	 * @see IPostMigrator#migrat(RSEDOM, String, IProgressMonitor)
	 */
	@Override
	public void migrat(RSEDOM dom, String profileName, IProgressMonitor monitor) {
		migratePreferences();
	}
	
	/**
	 * Migrate (port) preferences
	 */
	protected synchronized void migratePreferences() {
		if (preferenceMigrated) {
			return; // already migrated
		}
		IPath rseStatePath = RSECorePlugin.getDefault().getStateLocation();
		File rseStateFolder = new File(rseStatePath.toOSString()); // This folder should be ${workspace}/.metadata/.plugins/org.eclipse.rse.core 
		File metaPluginFolder = rseStateFolder.getParentFile(); // This folder should be ${workspace}/.metadata/.plugins
		if (metaPluginFolder != null && metaPluginFolder.exists()) {
			// The old preferences file is looked for beside the RSE core state folder, under
			// org.eclipse.core.runtime/.settings. The path is joined with backslashes, so it only
			// resolves where the platform takes backslash as the separator.
			String oldRSEPrefFileFullPath = metaPluginFolder.getAbsolutePath() +
				"\\" + "org.eclipse.core.runtime" + "\\.settings\\" + "com.ibm.etools.systems.core" + ".prefs"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			File oldRSEPrefFile = new File(oldRSEPrefFileFullPath);
			if ((oldRSEPrefFile != null) && oldRSEPrefFile.exists()) {
				try {
					FileReader in = new FileReader(oldRSEPrefFile);
					BufferedReader reader = new BufferedReader(in);
					String inputLine = reader.readLine();
					while (inputLine != null) {
						// Each line only queues candidates or sets user IDs; nothing reaches the
						// new preference stores until the whole file has been read.
						migratePreference(inputLine);
						inputLine = reader.readLine();
					}
				} catch (Exception e) {
					// A read failure logs, marks the migration done and returns before any queued
					// candidate is applied, so a partly read file changes no core or UI
					// preference.
					SystemMigrationPlugin.getDefault().getLogger().logError("Failed to migrate preferences", e);  //$NON-NLS-1$
					preferenceMigrated = true;
					return;
				}
				// applying preferences candidate to the new model
				// core model
				Preferences corePreference = RSECorePlugin.getDefault().getPluginPreferences();
				// Core candidates are applied and saved before the UI ones; the two stores are
				// saved separately.
				settingPreferenceStore (corePreference, corePrefCandidates);
				
				RSECorePlugin.getDefault().savePluginPreferences();
				
				// UI model
				Preferences uiPreference = RSEUIPlugin.getDefault().getPluginPreferences();
				settingPreferenceStore (uiPreference, uiPrefCandidates);
				// If no value is found for the show-new-connection preference, it is set to true
				// Checking it in list
				boolean shownewconnectionDefined = false;
				for (String prefEntry : uiPrefCandidates) {
					// This is a substring test on the whole "name=value" entry, so any mapped name
					// containing this text counts as defined.
					if (prefEntry.contains("org.eclipse.rse.preferences.shownewconnection")) //$NON-NLS-1$
					{
						shownewconnectionDefined = true;
						break;
					}
				}
				if (!shownewconnectionDefined) // define it ourselves
				{
					uiPreference.setValue("org.eclipse.rse.preferences.shownewconnection", true); //$NON-NLS-1$
				}
				RSEUIPlugin.getDefault().savePluginPreferences();
				preferenceMigrated = true;
			}
			else {
				preferenceMigrated = true;
				return;
			}
		}
		else {
			preferenceMigrated = true;
			return; // do nothing
		}
	}
	/**
	 * Migrate specific preference
	 * @param inputLine
	 */
	protected void migratePreference(String inputLine) {
		// Comment lines are skipped; a line without '=' is ignored as well.
		if (inputLine.startsWith("#")) //$NON-NLS-1$
		{
			return;
		}
		int indexofEqual = inputLine.indexOf('=');
		if (-1 != indexofEqual) {
			String propertyName = inputLine.substring(0, indexofEqual);
			propertyName = propertyName.trim();
			// The value is kept untrimmed while the name is trimmed, so spaces after '=' travel
			// into the new preference.
			String propertyValue = inputLine.substring(indexofEqual + 1);
			
			// Process system type nodes
			if (propertyName.equals("com.ibm.etools.systems.preferences.systemtype.info")) { //$NON-NLS-1$
				processSystemTypePref(propertyValue);
			}
			// Process the "userid per key node" 
			else if (propertyName.equals("com.ibm.etools.systems.preferences.useridperkey")) { //$NON-NLS-1$
				processUserIDPerKeyPref(propertyValue);
			}
			
			String mappedPropertyName = null;
			// The UI map wins: a name found in both bundles is queued only for the UI store.
			if (this.getMapToUIPrefs().containsKey(propertyName)) {
				mappedPropertyName = ((String)getMapToUIPrefs().getString(propertyName).trim());
				String result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
				uiPrefCandidates.add(result);
			}
			else if (this.getMapToCorePrefs().containsKey(propertyName)) {
				mappedPropertyName = ((String)getMapToCorePrefs().getString(propertyName).trim());
				String result = mappedPropertyName + "=" + propertyValue; //$NON-NLS-1$
				corePrefCandidates.add(result);
			}
		}
	}
	/**
	 * Process system type property
	 * @param propertyValue
	 */
	protected void processSystemTypePref(String propertyValue)
	{
		HashMap<String, IRSESystemType> systemTypes = getSystemTypes();
		// Entries are split on backslash, '=', '+' and ';' and read in groups of three: system
		// type, an unused token, user ID. For example "unix=x+bob;" sets the default user ID "bob"
		// on the type registered as "unix".
		StringTokenizer tokens = new StringTokenizer(propertyValue, "\\=+;"); //$NON-NLS-1$
		int count = 0;
		String token1 = null, token3 = null;
		
		while (tokens.hasMoreTokens()) {
			count++;
			if (count % 3 == 0) {
				token3 = tokens.nextToken();
			    try
                {
				    // Names are compared in lower case because the getSystemTypes keys are lower
				    // cased. A value that starts with a delimiter leaves token1 null and ends up
				    // here, where the exception is logged and the remaining entries are skipped.
				    if (systemTypes.containsKey(token1.toLowerCase()))
					    RSEPreferencesManager.setDefaultUserId(systemTypes.get(token1.toLowerCase()), token3);
       	    	}
			    catch(Exception e)
                {
			    	SystemMigrationPlugin.getDefault().getLogger().logError("Wrong format of system type info", e);  //$NON-NLS-1$

			    	return;
			    }
			}
			else if (count % 3 == 2) {
				// second token of each entry is not used
				tokens.nextToken();
			}
			else {
				token1 = tokens.nextToken();
			}
		}
	}
	/**
	 * @return hashMap of system types for the processSystemTypePref method
	 */
	protected  HashMap<String, IRSESystemType> getSystemTypes() {
		// Keys are the registry IDs with the RSE system type prefix removed and lower cased, so
		// "org.eclipse.rse.systemtype.Unix" becomes "unix". A later type with the same key
		// replaces an earlier one.
		HashMap<String, IRSESystemType> types = new HashMap<String, IRSESystemType>(6);
		IRSESystemType[] systemTypes = RSECorePlugin.getTheCoreRegistry().getSystemTypes();
		for (int i = 0; i < systemTypes.length; i++) {
			IRSESystemType systemType = systemTypes[i];
			String systemTypeId = systemType.getId();
			int index = systemTypeId.indexOf(NEW_SYSTEMTYPE_PREF_PREFIX );
			if (index >= 0) {
				types.put(systemTypeId.substring(index + NEW_SYSTEMTYPE_PREF_PREFIX.length()).toLowerCase(), systemType);
			}
			else {
				types.put(systemTypeId.toLowerCase(), systemType);
			}
		}
		return types;
	}
	
	/**
	 * Process userID per key property
	 * @param propertyValue
	 */
	protected void processUserIDPerKeyPref(String propertyValue) {
		// Entries alternate key and user ID, split on '=' and ';'. A dotted key keeps only its
		// first two parts: "a.b.c=bob" is stored under "a.b". A later duplicate key overwrites the
		// earlier one.
		StringTokenizer tokens = new StringTokenizer(propertyValue, "=;"); //$NON-NLS-1$
		int count = 0;
		
		Hashtable<String, String> keyValues = new Hashtable<String, String>(10);
		
		String token1 = null, token2 = null;
		
		while (tokens.hasMoreTokens()) {
			count++;
			if (count % 2 == 0) {
				token2 = tokens.nextToken();
				
				StringTokenizer keynameTokens = new StringTokenizer(token1, "."); //$NON-NLS-1$
				
				// key name with at most one token -> old value is copied
				if (keynameTokens.countTokens() < 2) {
					keyValues.put(token1, token2);
				}
				// key name with several tokens
				else {
					// 1. token = Method (part of key)
					// 2. token = Key  (required for key)
					keyValues.put(keynameTokens.nextToken() + "." + keynameTokens.nextToken(), token2); //$NON-NLS-1$
				}
			}
			else {
				token1 = tokens.nextToken();
			}
		}
		// Set userID values in core
		Enumeration<String> keys = keyValues.keys();
		while (keys.hasMoreElements()) {
			String currentKey = keys.nextElement();
			RSEPreferencesManager.setUserId(currentKey, keyValues.get(currentKey));
		}
	}
	/**
	 * Get old preference names to RSE core's preferences map
	 * @return
	 */
	protected ResourceBundle getMapToCorePrefs() {
		if (null == mapToCorePrefs)
			mapToCorePrefs = SystemMigrationPlugin.getDefault().loadBundle("MapToCorePrefs"); //$NON-NLS-1$
		return mapToCorePrefs;
	}
	/**
	 * Get old preference names to RSE UI's preferences map
	 * @return
	 */
	protected ResourceBundle getMapToUIPrefs() {
		if (null == mapToUIPrefs) {
			mapToUIPrefs = SystemMigrationPlugin.getDefault().loadBundle("MapToUIPrefs"); //$NON-NLS-1$
		}
		return mapToUIPrefs;
	}

	/**
	 * Each candidate holds exactly one "name=value" built by migratePreference, so '=' is always
	 * present. The first '=' splits it, and values may contain further '='.
	 */
	private void settingPreferenceStore (Preferences preferenceStore, ArrayList<String> mappedOldPreferencesToPlugin) {
		for(int i = 0; i < mappedOldPreferencesToPlugin.size(); i++) {
			String thisPref = mappedOldPreferencesToPlugin.get(i);
			int indexofEqual = thisPref.indexOf('=');
			String name = thisPref.substring(0, indexofEqual);
			String value = thisPref.substring(indexofEqual + 1);
			
			// Values can be boolean, int, float or string
			if( value.equals("true") || value.equals("false"))  //$NON-NLS-1$  //$NON-NLS-2$
				preferenceStore.setValue(name, new Boolean(value).booleanValue());
			else {
				boolean isInt = true;
				int intValue = -1;
				try {
					intValue = Integer.parseInt(value);
				} catch(NumberFormatException e) {
					isInt = false;
				}
				if (isInt) {
					preferenceStore.setValue(name, intValue);
				} else {
					boolean isFloat = true;
					float floatValue = (float)0;
					try {
						floatValue = Float.parseFloat(value);
					} catch(NumberFormatException e) {
						isFloat = false;
					}
					if (isFloat) {
						preferenceStore.setValue(name, floatValue);
					} else {
						preferenceStore.setValue(name, value);
					}
				}
			}
		}
	}
}
