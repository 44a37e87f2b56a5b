/*
 * The plugin singleton provides a shared editor tools factory and localized messages, and seeds
 * preference defaults. getInstance returns the instance stored by the constructor, or otherwise
 * looks it up by plugin id. getEditorTools initializes default preferences once, before the
 * factory is first built.
 */
package com.ibm.etools.mft.esql.editor;

import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;
import com.ibm.etools.mft.esql.editor.preference.EsqlEditorPreferencePage;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.editors.text.EditorsUI;

/**
 * The main plugin class to be used in the desktop.
 */
public class EsqlEditorPlugin extends MFTAbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static EsqlEditorToolsFactory fEditorFactory;

	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.esql.editor"/*nls*/;
	private static EsqlEditorPlugin instance = null;
	
	public static final EsqlEditorPlugin getInstance() {
		if (instance == null) {
			// When the constructor has not yet stored the instance, it is looked up through the
			// inherited id-based getInstance and cached.
			instance = (EsqlEditorPlugin)getInstance(PLUGIN_ID);
		}
		return instance;
	}	
	/**
	 * The constructor.
	 */
	public EsqlEditorPlugin() {
		super();
		instance = this; 
	}

	public final EsqlEditorToolsFactory getEditorTools() {
		if (fEditorFactory == null) {
			// Defaults are initialized before the factory is built, so the factory reads a store
			// that already holds its default values.
			initializeDefaultPluginPreferences();
			fEditorFactory = new EsqlEditorToolsFactory(getPreferenceStore());
		}
		return fEditorFactory;
	}
		
	public final String getString(String key, Object[] parms) {
		String value;
		try {
			// The bundle value is a MessageFormat pattern; a pattern like "{0} is not a file" with
			// "a.esql" gives "a.esql is not a file". A missing key returns the key itself.
			String basemsgfmt = getResourceBundle().getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			
			  value = msgfmt.format(parms);
		  }
		  catch( MissingResourceException e) {
			 value = key;
		  }
		  return value;
	}
	
	protected void initializeDefaultPluginPreferences() {
		IPreferenceStore store = getPreferenceStore();
		EsqlEditorPreferencePage.initDefaults(store);
		// Validation preferences
		EsqlValidationOptions.initialize(store);

		super.initializeDefaultPluginPreferences();
	}// initializeDefaultPluginPreferences

	protected void initializeDefaultPreferences(IPreferenceStore store) {
		EditorsUI.useAnnotationsPreferencePage(store);
		EditorsUI.useQuickDiffPreferencePage(store);
		
		store.setDefault("errorIndicationInOverviewRuler", true);
		store.setDefault("warningIndicationInOverviewRuler", true);
		store.setDefault("bookmarkIndicationInOverviewRuler", true);
		store.setDefault("taskIndicationInOverviewRuler", true);

		// Colors are stored as "R,G,B" strings.
		store.setDefault("warningIndicationColor", "244,200,45");
		store.setDefault("errorIndicationColor", "255,0,128");
		store.setDefault("bookmarkIndicationColor", "34,164,99");
		store.setDefault("taskIndicationColor", "0,128,255");
	}	

}
