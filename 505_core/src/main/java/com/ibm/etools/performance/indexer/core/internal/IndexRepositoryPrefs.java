package com.ibm.etools.performance.indexer.core.internal;

import java.io.File;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Static access to this plug-in's instance-scope preferences, with defaults when a key is absent.
 */
public class IndexRepositoryPrefs
{
	/**
	 * Obtains the state of the index repository feature. All callers of
	 * this static method are, in essence, plugging into this feature,
	 * and should plan accordingly.
	 * 
	 * @return <code>true</code> if index repository is enabled via the
	 *          preferences; otherwise <code>false</code>
	 */
	public static final boolean isEnabled()
	{
		boolean result = true;

		// With no preference node, the feature is treated as enabled, which matches the default
		// used for a missing key.
		if (PREFS != null)
		{
			result = PREFS.getBoolean(ENABLED_KEY, true);
		}

		return result;
	}

	/**
	 * Obtains an <code>IEclipsePreferences</code> object that stores the
	 * values of the resource index repository preferences.
	 */
	public static final IEclipsePreferences        	PREFS = InstanceScope.INSTANCE.getNode(Activator.getBundleName());

	/** Preference key for whether or not the index repository is enabled. */
	public static final String	       				ENABLED_KEY              = "enabled";                                                //$NON-NLS-1$

	/** Preference key for the root location of the index repositories. */
	public static final String	       				REPOSITORY_LOCATION_KEY  = "repositoryRootLocation";                                 //$NON-NLS-1$




	/**
	 * Obtains the user-preferred root location of the joint index-repository
	 * heap. If no location has been set in the preferences, the default
	 * root location is returned.
	 * 
	 * @return the user-preferred root location of the joint index-repository
	 *          heap, or the default root location if none is set
	 */
	public static final String getRepositoryRootLocation()
	{
		String repoBasePath = null;

		if (PREFS != null)
		{
			repoBasePath = PREFS.get(REPOSITORY_LOCATION_KEY, null);
		}

		// An unset preference falls back to the computed default, so this method never returns
		// null.
		if (repoBasePath == null)
		{
			repoBasePath = getDefaultRepositoryRootLocation();
		}

		return repoBasePath;
	}


	/**
	 * Obtains a default root location of the joint index-repository heap,
	 * according to certain established rules.
	 * 
	 * @return the default root location of the joint index-repository heap
	 */
	private static final String getDefaultRepositoryRootLocation()
	{
		// First, look for a system property. If set (presumably by developers),
		// use the property value as the root location.
		String rootDirPath = System.getProperty("jdt.index.loc"); //$NON-NLS-1$
		// If jdt.index.loc is set, it overrides the user home directory as the base.
		if (rootDirPath == null)
		{
			// The property was not found. Next, look for the HOME directory.
			rootDirPath = System.getProperty("user.home"); //$NON-NLS-1$
		}

		// Now, build the default directory beneath the computed directory.
		File rootDirectory = new File(rootDirPath);
		// For example, with a home of /home/u the result is /home/u/.Rational/IDE on a Unix-like
		// system.
		String repoBasePath = new StringBuilder(".Rational").append(File.separator).append("IDE").toString(); //$NON-NLS-2$ //$NON-NLS-1$
		File repoPath = new File(rootDirectory, repoBasePath);

		return repoPath.getAbsolutePath();
	}
}
