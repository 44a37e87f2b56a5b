/*
 * Stores the two connection line colors in plugin Preferences as strings, converting them with
 * StringConverter in both directions. Reads parse the stored string and fall back to black when it
 * is empty or unparsable, and writes are skipped when the value is unchanged. The generic
 * key-based methods map the key constants onto the typed getters and setters, so callers such as
 * the preference page need not know the types. A plugin must be set, through the constructor or
 * setPlugin, before any typed getter or setter runs, because each one reads the plugin's
 * preferences.
 */
package com.ibm.etools.model2.faces.graphical.providers.preferences;

import com.ibm.etools.web.diagram.providers.preference.IWebDiagramPreferenceProvider;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.RGB;

public class FacesProvidersPreferencesProvider implements IWebDiagramPreferenceProvider {
    	
  private Plugin plugin = null;
		
	/**
	 * Black, returned whenever a stored color string is empty or cannot be parsed.
	 */
	public static final RGB   COLOR_DEFAULT_DEFAULT = new RGB(0,0,0);
    private static RGB        defaultFacesOutcomeLineColor = new RGB(0, 0, 0);
    /**
     * Outcome lines default to black (0,0,0) and action-reference lines to blue (0,0,255).
     */
    private static RGB        defaultFacesActionRefLineColor = new RGB(0, 0, 255);   
  
    /**
     * No-argument constructor; the plugin can be supplied later through
     * setPlugin.
     */
    public FacesProvidersPreferencesProvider() {
    }
    
    public FacesProvidersPreferencesProvider(Plugin plugin) {
    	this.plugin = plugin;
    }
	
    /**
     * Registers the defaults as strings, so a key that was never set reads back its default
     * instead of an empty string.
     */
    public void initializeDefaultPluginPreferences(Preferences providerPlugin) {
    	setDefault(providerPlugin, IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR, defaultFacesOutcomeLineColor);
    	setDefault(providerPlugin, IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR, defaultFacesActionRefLineColor);    	
    }

    public RGB getFacesOutcomeLineColor() {
        return getColor(getPreferences(), IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR);
    }
    
    public void setFacesOutcomeLineColor(RGB c) {
    	setValue (getPreferences(), IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR,c);
    }

    public RGB getFacesActionRefLineColor() {
        return getColor(getPreferences(), IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR);
    }
    
    public void setFacesActionRefLineColor(RGB c) {
    	setValue (getPreferences(), IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR,c);
    }

    public RGB getDefaultFacesOutcomeLineColor() {
        return defaultFacesOutcomeLineColor;
    }
    
    public RGB getDefaultFacesActionRefLineColor() {
        return defaultFacesActionRefLineColor;
    }
    
    private Preferences getPreferences() {
        return plugin.getPluginPreferences();
    }
      
	/**
	 * Keys other than the two line-color constants yield null.
	 */
	public Object getPreferenceValue(String key)
	{
		Object answer = null;
        if (key.equals(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR)) {
        	answer = getFacesOutcomeLineColor();
        } else if (key.equals(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR)) {
        	answer = getFacesActionRefLineColor();
        } // ENDIF
        		
		return answer;
	}
	
	/**
	 * Values that are not RGB, and unknown keys, are ignored without a write.
	 */
	public void setPreferenceValue(String key,Object value) 
	{
		if (key.equals(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR)) {
			if (value instanceof RGB)
				setFacesOutcomeLineColor((RGB)value);
		} else if (key.equals(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR)) {	
			if (value instanceof RGB)
				setFacesActionRefLineColor((RGB)value);
		} // endif		       
	}

	
	/**
	 * Returns the static default colors themselves, not values read from the preferences.
	 */
	public Object getDefaultValue(String key)
	{
		Object answer = null;
    	if (key.equals(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR)) {
			answer = getDefaultFacesOutcomeLineColor();
		 } else if (key.equals(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR)) {
			answer = getDefaultFacesActionRefLineColor();
    	} // ENDIF
 		return answer;
	}	
	
    public Plugin getPlugin() {
    	return plugin;
    }
    
    public void setPlugin(Plugin p) {
    	plugin = p;
    }
 
    public static void setDefault(Preferences pluginPrefs, String key, RGB defRGB) {
        pluginPrefs.setDefault(key, StringConverter.asString(defRGB));
    }

    public static RGB getColor(Preferences pluginPrefs, String key) {
        return basicGetColor(pluginPrefs.getString(key));
    }

    private static RGB basicGetColor(String color) {
        // Preferences.getString returns an empty string for a key that has neither a value nor a
        // default.
        if ("".equals(color)) { //$NON-NLS-1$
            return COLOR_DEFAULT_DEFAULT;
        }
        // With a null default, asRGB returns null when the text is not a valid color, which then
        // falls back to black.
        RGB c = StringConverter.asRGB(color, null);
        if (c == null)
            return COLOR_DEFAULT_DEFAULT;
        return c;
    }
    
    public static void setValue(Preferences pluginPrefs, String key, RGB newValue) {
        // Because getColor falls back to black, setting black over an empty or unparsable stored
        // string counts as no change and writes nothing.
        RGB oldValue = getColor(pluginPrefs, key);
        if (oldValue == null || !oldValue.equals(newValue)) {
            pluginPrefs.setValue(key, StringConverter.asString(newValue));
        }
    }

}
