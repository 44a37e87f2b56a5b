package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Whether the user has each group and rule on: the preference "&lt;id&gt;.available" of the optimize
 * core (on unless set otherwise, e.g. by the product's preference defaults).
 */
public final class FrameworkPreferences {
	private static final String AVAILABLE = ".available"; //$NON-NLS-1$

	private FrameworkPreferences() {
	}

	public static boolean isGroupAvailable(IOptimizationArtifact group) {
		return isAvailable(group);
	}

	public static boolean isRuleAvailable(IOptimizeWorkspaceRule rule) {
		return isAvailable(rule);
	}

	private static boolean isAvailable(IOptimizationArtifact artifact) {
		return Platform.getPreferencesService().getBoolean(Activator.BUNDLE_ID, artifact.getId() + AVAILABLE, true, null);
	}

	/** Keeps whether the user has the artifact on. */
	static void setAvailable(IOptimizationArtifact artifact) {
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(Activator.BUNDLE_ID);
		prefs.putBoolean(artifact.getId() + AVAILABLE, artifact.isAvailable());
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			Activator.log(e, org.eclipse.core.runtime.IStatus.ERROR);
		}
	}
}
