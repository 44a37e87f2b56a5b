package com.ibm.etools.struts.jspeditor.vct;

import org.eclipse.core.runtime.Preferences;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.preference.StrutsPreferences;
import com.ibm.etools.struts.runtimes.Runtimes;

/** Test support: the plug-in object with its preferences (defaults) in memory, so visualizers run without a workbench. */
@SuppressWarnings("deprecation")
public class HeadlessStrutsPlugin extends StrutsPlugin {
	private StrutsPreferences prefs;
	public final Preferences store = new Preferences();

	public HeadlessStrutsPlugin() {
		try { // the Struts runtimes plug-in gives the versions the preference defaults start from
			java.lang.reflect.Field f = Runtimes.class.getDeclaredField("Instance");
			f.setAccessible(true);
			if (f.get(null) == null)
				f.set(null, new Runtimes() {
					@Override
					public java.util.List<String> getVersions() {
						return java.util.Arrays.asList("1.1", "1.2", "1.3");
					}
				});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public StrutsPreferences getStrutsPreferences() {
		if (prefs == null) {
			prefs = new StrutsPreferences(this) {
				@Override
				protected Preferences getPreferences() {
					return store;
				}
			};
			prefs.initializeDefaultPluginPreferences(store);
		}
		return prefs;
	}
}
