/*
 * Sets the default values of the references plug-in preferences in the default scope and writes
 * them out. Fixed flags and limits are set first. Then ignored-path entries from the extension
 * registry and one entry per approver id become approval entries. Those entries are serialized
 * together into a single string under one key, the remaining defaults are stored, and the node is
 * flushed.
 */
package com.ibm.etools.references.internal.preferences;

import com.ibm.etools.references.InternalAPI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class PreferenceInitializer extends AbstractPreferenceInitializer
{
	public void initializeDefaultPreferences()
	{
		final DefaultScope scope = new DefaultScope();
		// Default-scope values are only fallbacks; a value the user sets in another scope takes
		// precedence over them.
		final IEclipsePreferences prefs = scope.getNode("com.ibm.etools.references");
		prefs.putBoolean("referenceSuspended", false);
		prefs.putInt("referenceBrokenLinkSeverity", 0);
		prefs.putInt("referenceMaxProblems", 1000);

		List<String> ignoredPaths = new ArrayList<String>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		IConfigurationElement[] safeOp = registry
				.getConfigurationElementsFor("com.ibm.etools.references.ui.ignoredPaths");

		for (IConfigurationElement ce : safeOp)
		{
			// Only elements named pathEntry with a non-null, non-empty path attribute count; any
			// other element is skipped without notice.
			if ("pathEntry".equals(ce.getName()))
			{
				String path = ce.getAttribute("path");
				if ((path != null) && (path.length() != 0))
				{
					ignoredPaths.add(path);
				}
			}
		}

		final ArrayList<InternalAPI.ResourceApprovalEntry> defaultEntries = new ArrayList<InternalAPI.ResourceApprovalEntry>();
		for (String ignoredPath : ignoredPaths)
		{
			final InternalAPI.ResourceApprovalEntry entry = new InternalAPI.ResourceApprovalEntry();
			entry.stringItem = ignoredPath;
			entry.enabled = true;
			defaultEntries.add(entry);
		}

		// Approver entries carry an id and type 1 instead of a path, and they follow the path
		// entries in the list, so the serialized string lists paths first.
		final List<String> ids = InternalAPI.getApproversIds();
		for (String approverId : ids)
		{
			final InternalAPI.ResourceApprovalEntry approverEntry = new InternalAPI.ResourceApprovalEntry();
			approverEntry.approverId = approverId;
			approverEntry.type = 1;
			approverEntry.enabled = true;
			defaultEntries.add(approverEntry);
		}

		prefs.put(
				"referenceIgnoredPaths",
				InternalAPI.serializeResourceApprovalPrefs(defaultEntries
						.toArray(new InternalAPI.ResourceApprovalEntry[defaultEntries.size()])));
		prefs.putBoolean("referneceIgnoreDerived", true);
		prefs.putBoolean("jdtSearchParticipant", true);
		prefs.putInt("com.ibm.etools.references.ui.search.displayLimit", 100);
		// A failed flush is only printed; the defaults have already been put into the node, so
		// initialization still finishes.
		try
		{
			prefs.flush();
		}
		catch (BackingStoreException e)
		{
			e.printStackTrace();
		}
	}

}
