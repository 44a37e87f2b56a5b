/*
 * Keeps the BAR editor settings in BARUIExtPlugin's preference store. Static getters and setters
 * each read or write one key, and initializeDefaultPreferences registers the defaults the getters
 * fall back to. The override-config warning is stored as a string, the project name is a string,
 * and the other settings are booleans.
 */
package com.ibm.etools.mft.bar.editor.ext.preference;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.editor.ext.BARUIExtPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class BARPreferenceInitializer extends AbstractPreferenceInitializer {

	public static final String OVERRIDE_CONFIG_PROP_WARNING = "OVERRIDE_CONFIG_PROP_WARNING"; //$NON-NLS-1$
	public static final String BAR_FILE_CREATION_LOCATION = "BAR_FILE_CREATION_LOCATION"; //$NON-NLS-1$
	public static final String BAR_FILE_PROJECT_NAME = "BAR_FILE_PROJECT_NAME"; //$NON-NLS-1$
	public static final String BAR_DND_SOURCE_DEPLOY_STYLE = "BAR_DND_SOURCE_DEPLOY_STYLE"; //$NON-NLS-1$
	public static final String BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO = "BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO"; //$NON-NLS-1$
	
	/**
	 * True only when the stored string is exactly "always"; "never" or any other value gives
	 * false.
	 */
	public static boolean isShowOverrideConfigPropertiesWarning(){
		if ("always".equals(getPreferenceStore().getString(OVERRIDE_CONFIG_PROP_WARNING))){ //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	public static boolean isDefaultProjectTheCreationLocation(){
		boolean value = getPreferenceStore().getBoolean(BAR_FILE_CREATION_LOCATION);
		return value;
	}
	
	public static boolean isDefaultDndDeployStyle(){
		return getPreferenceStore().getBoolean(BAR_DND_SOURCE_DEPLOY_STYLE);		
	}
	
	public static String getBarFileProjectName(){
		return getPreferenceStore().getString(BAR_FILE_PROJECT_NAME);
	}
	

	
	public static void setShowOverrideConfigPropertiesWarning(String value){
		getPreferenceStore().setValue(OVERRIDE_CONFIG_PROP_WARNING, value);
	}
	
	/**
	 * The boxed argument is unboxed, so passing null throws NullPointerException; true means the
	 * default project is the creation location.
	 */
	public static void setCreationLocation(Boolean value){
		getPreferenceStore().setValue(BAR_FILE_CREATION_LOCATION, value.booleanValue());
	}
	
	public static void setDefaultDndDeployStyle(Boolean value){
		getPreferenceStore().setValue(BAR_DND_SOURCE_DEPLOY_STYLE, value.booleanValue());		
	}
	
	public static boolean isShowAutoCheckedDependencyInfo(){
		return getPreferenceStore().getBoolean(BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO);
	}
	
	public static void setShowAutoCheckedDependencyInfo(Boolean value) {
		getPreferenceStore().setValue(BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO, value.booleanValue());
	}
	
	public static void setBarFileProjectName(String name){
		getPreferenceStore().setValue(BAR_FILE_PROJECT_NAME, name);
	}
	
	/**
	 * Used by the preference page's defaults action to restore the name registered in
	 * initializeDefaultPreferences.
	 */
	public static void setBarFileProjectNameToDefault(){
		getPreferenceStore().setToDefault(BAR_FILE_PROJECT_NAME);
	}
	
	
	public BARPreferenceInitializer() {
		super();
	}

	/**
	 * Registers the defaults: the warning shown ("always"), the default project as the location,
	 * the project name from the messages bundle, drag-and-drop style off and dependency info
	 * shown.
	 */
	@Override
	public void initializeDefaultPreferences() {

		getPreferenceStore().setDefault(OVERRIDE_CONFIG_PROP_WARNING, "always"); //$NON-NLS-1$
		getPreferenceStore().setDefault(BAR_FILE_CREATION_LOCATION, true);
		getPreferenceStore().setDefault(BAR_FILE_PROJECT_NAME, BARMessages.BarPreference_creationLocationGroup_textFieldDefaultText);
		getPreferenceStore().setDefault(BAR_DND_SOURCE_DEPLOY_STYLE, false);
		getPreferenceStore().setDefault(BAR_SHOW_AUTO_CHECKED_DEPENDENCY_INFO, true);
	}

	/**
	 * Every accessor goes through this, so all keys here share the one store of BARUIExtPlugin's
	 * instance.
	 */
	public static IPreferenceStore getPreferenceStore() {
		return BARUIExtPlugin.getInstance().getPreferenceStore();
	}
	
}
