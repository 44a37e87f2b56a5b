/*
 * Holds the system package prefixes read from the plug-in's preference store, and forwards the
 * open-on-run-on-server setting to the lightweight bundle by reflection.
 */
package com.ibm.etools.jsf.debug.internal.util;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class PrefUtil {

	/**
	 * Loaded on the first isSystemObject call; calling load again picks up edited preferences.
	 */
	private static String[] systemObjects = null;
	
	public static boolean isSystemObject(String objectName) {
		if (systemObjects == null) {
			load();
		}
		for (String systemObject : systemObjects) {
			// Empty entries, such as the one an empty preference string produces, are skipped so
			// that they do not match every name.
			if (systemObject.length() > 0 && objectName.startsWith(systemObject)) {
				return true;
			}
		}
		return false;
	}
	
	public static void load() {
		String pref = JSFDebugPlugin.getDefault().getPreferenceStore().getString("systemObjects"); //$NON-NLS-1$
		systemObjects = pref.split(","); //$NON-NLS-1$
	}
	
	public static void setOpenerPreference(Bundle bundle, boolean value) {
		Bundle traceOpenerBundle = bundle != null ? bundle :
			Platform.getBundle("com.ibm.etools.jsf.debug.lightweight");  //$NON-NLS-1$
		if (traceOpenerBundle != null) {
			try {
				Class<?> traceOpenerClass = traceOpenerBundle.loadClass("com.ibm.etools.jsf.debug.lightweight.TraceViewOpener"); //$NON-NLS-1$
				// Picks the static no-argument method enable or disable and invokes it with a null
				// target; any failure, including a missing class or method, is caught and ignored.
				Method method = traceOpenerClass.getMethod(value ? "enable" : "disable");  //$NON-NLS-1$ //$NON-NLS-2$
				method.invoke(null);
			}
			catch (Exception anything) {
				// do nothing.
			}
		}
	}	
}
