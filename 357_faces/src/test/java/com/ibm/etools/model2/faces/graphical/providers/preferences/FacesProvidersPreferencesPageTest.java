/*
 * Checks the faces colour page. It starts from the provider's default blue for the action-ref
 * line. performOk writes a changed colour to the plug-in preferences as "r,g,b" and to the
 * provider. performDefaults resets only the page's field. An unparsable stored value reads back as
 * black. The plug-in's preferences are replaced by an in-memory Preferences object through
 * reflection, so no running platform is needed.
 */
package com.ibm.etools.model2.faces.graphical.providers.preferences;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.web.diagram.WebDiagramPlugin;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The faces connection colour page over its preference provider (plug-in preferences in memory, no platform). */
public class FacesProvidersPreferencesPageTest {

	@Test
	public void okStoresChangedColoursAndDefaultsOnlyResetTheSwatches() throws Exception {
		Preferences prefs = new Preferences();
		// The private preferences field of the shared plug-in is set before the page exists,
		// because the provider manager binds providers to the plug-in's preferences.
		Field f = Plugin.class.getDeclaredField("preferences");
		f.setAccessible(true);
		f.set(WebDiagramPlugin.getDefault(), prefs);
		Shell shell = new Shell(Display.getDefault());
		try {
			FacesProvidersPreferencesPage page = new FacesProvidersPreferencesPage();
			page.createControl(shell);
			// Before any change, the page's field holds the provider default.
			assertEquals(new RGB(0, 0, 255), page.fFacesActionRefColorValue); // provider default
			page.fFacesActionRefColorValue = new RGB(255, 0, 0);
			// performOk stores red as the text "255,0,0" and also updates the provider's value.
			page.performOk();
			assertEquals("255,0,0", prefs.getString(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR));
			assertEquals(new RGB(255, 0, 0), page.getPreferences().getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR));
			// performDefaults resets only the swatch field; the stored value stays red.
			page.performDefaults();
			assertEquals(new RGB(0, 0, 255), page.fFacesActionRefColorValue);
			assertEquals("255,0,0", prefs.getString(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR));
			// A value written straight into the preferences that cannot be parsed as a colour is
			// read by the provider as black.
			prefs.setValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR, "not a colour");
			assertEquals(new RGB(0, 0, 0), page.getPreferences().getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR));
		} finally {
			shell.dispose();
		}
	}
}
