/*
 * Shows and stores the admin console's event-log preferences: a confirm-before-deleting-log-events
 * flag, warning, information and error colours, and a text font. Each field editor is bound to a
 * preference key in the plug-in's preference store, and the page loads and saves those keys. The
 * static initDefaults sets the defaults for the same keys. On OK the values are saved first, then
 * a BAPreferencesEvent is fired through the shared BAElementsModel so that listeners can redraw
 * with the new settings.
 */
package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.event.BAPreferencesEvent;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MBDAEventLogPreferencePage extends FieldEditorPreferencePage implements IPropertiesConstants, 
	 IWorkbenchPreferencePage, IMBDANavigModelEventConstants{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
	"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private BooleanFieldEditor ivWarnDeleteLogEventsEditor;
	private ColorFieldEditor ivWarningEvent;
	private ColorFieldEditor ivInformationEvent;
	private ColorFieldEditor ivErrorEvent;
	private FontFieldEditor ivFont;
	
	public MBDAEventLogPreferencePage() {
		// FLAT places the editors one after another on the field editor parent. The store must be
		// set before createFieldEditors runs, because addField binds each editor to the page's
		// store.
		super(FLAT);
		setPreferenceStore(AdminConsolePluginUtil.getPreferenceStore());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		
		ivWarnDeleteLogEventsEditor = new BooleanFieldEditor("WARN_DELETE_LOGEVENTS",
				WARN_DELETE_LOGEVENTS_PREFERENCE_LABEL,parent);
		addField(ivWarnDeleteLogEventsEditor);
		ivWarningEvent = new ColorFieldEditor("WARNING_EVT_COLOR",
				WARNING_EVT_COLOR_PREF_LABEL,parent);
		addField(ivWarningEvent);
		ivInformationEvent = new ColorFieldEditor("INFO_EVT_COLOR",
				INFO_EVT_COLOR_PREF_LABEL,parent);
		addField(ivInformationEvent);
		ivErrorEvent = new ColorFieldEditor("ERROR_EVT_COLOR",
				ERROR_EVT_COLOR_PREF_LABEL,parent);
		addField(ivErrorEvent);
		ivFont = new FontFieldEditor("FONT_EVT_TEXT", FONT_EVT_TEXT_PREF_LABEL,parent);
		addField(ivFont);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	
	/**
	 * Must run before the page is first shown; otherwise Restore Defaults and unset keys have no
	 * values to fall back on. All three event colours default to black, RGB 0,0,0.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("WARN_DELETE_LOGEVENTS", true);
		
		PreferenceConverter.setDefault(store,"WARNING_EVT_COLOR",new RGB(0,0,0));
		PreferenceConverter.setDefault(store,"INFO_EVT_COLOR",new RGB(0,0,0));
		PreferenceConverter.setDefault(store,"ERROR_EVT_COLOR",new RGB(0,0,0));
		
		// The font default is taken only when JFace has a text font with at least one FontData
		// entry, and only the first entry is used. In any other case no font default is written.
		Font font = JFaceResources.getTextFont();
		if (null != font) {
			FontData[] fds = font.getFontData();
			if ((fds != null) &&
					(fds.length > 0)) {
				PreferenceConverter.setDefault(store,JFaceResources.TEXT_FONT,fds[0]);
			}
		}
		
	}

	/**
	 * Listeners are told only after the store accepted the values. If the superclass refuses the
	 * OK, the method returns false and no event is fired.
	 */
	public boolean performOk() {
		boolean okPressed = super.performOk();
		if (!okPressed) return false;
		
		//notify listeners of preference change
		BAPreferencesEvent evt = new BAPreferencesEvent(this, 
				40);
		// The page itself is the event source, and the event carries the fixed code 40. Listeners
		// reach the event through the BAElementsModel singleton.
		BAElementsModel.getInstance().fireAdminModelChanged(evt);
		
		return true;
	}
}
