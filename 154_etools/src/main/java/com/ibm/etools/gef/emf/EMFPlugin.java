package com.ibm.etools.gef.emf;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;

/**
 * The graphical EMF editor layer's shared services: its log (the log of the bundle holding this
 * layer) and the preferences the editors keep their palette state in.
 */
public final class EMFPlugin {

	public static final String ID = "com.ibm.etools.gef.emf"; //$NON-NLS-1$

	private static final EMFPlugin INSTANCE = new EMFPlugin();

	private final Preferences preferences = new Preferences();

	private EMFPlugin() {
	}

	public static EMFPlugin getInstance() {
		return INSTANCE;
	}

	public ILog getLog() {
		return Platform.getLog(EMFPlugin.class);
	}

	public Preferences getPluginPreferences() {
		return preferences;
	}
}
