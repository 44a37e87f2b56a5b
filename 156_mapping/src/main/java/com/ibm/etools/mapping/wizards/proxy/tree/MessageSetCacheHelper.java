package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetPluginCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;

/**
 * Provides helper methods for finding message set caches within an eclipse
 * workbench, both in the workspace and in plugins.
 */
public class MessageSetCacheHelper {

	/**
	 * Plugin ID used both to exclude and to select the MQ header message sets; both lookups must
	 * use this same value.
	 */
	private static final String MQHeader_PluginID = "com.ibm.etools.msg.mqheaders"; //$NON-NLS-1$

	public MessageSetCacheHelper() {
	}

	/**
	 * Returns a hashtable of the message set caches found in the workspace,
	 * keyed by the project that contains each message set.
	 */
	public java.util.Hashtable getWorkspaceMessageSetCaches() {
		List mfolders = MSGMessageSetUtils.getAllMessageSets();
		Hashtable msetcaches = new Hashtable(mfolders.size());

		Iterator it = mfolders.iterator();
		MessageSetCacheManager mgr = MessageSetCacheManager.getInstance();

		while (it.hasNext()) {
			IFolder mfolder = (IFolder) it.next();
			// Keyed by project, so when one project holds several message sets only the last one
			// iterated is kept.
			msetcaches.put(mfolder.getProject(), mgr.getMessageSetCache(
					mfolder));
		}
		return msetcaches;
	}

	/**
	 * Returns a list of the message set caches found in plugins. MessageSets are
	 * found in the MessageSetPluginCacheManager's registry.
	 */
	public List getPluginSpaceMessageSetCaches() {
		MessageSetPluginCacheManager mgr = MessageSetPluginCacheManager
				.getInstance();
		String[] pluginIDs = mgr.getPluginIDs();
		List msetcaches = new ArrayList();

		// Every plugin is included, the MQ header plugin too; use the variant below to leave it
		// out.
		for (int i = 0; i < pluginIDs.length; ++i) {
			String pluginID = pluginIDs[i];
			String[] mnames = mgr.getMessageSetNames(pluginID);

			for (int j = 0; j < mnames.length; ++j)
				msetcaches.add(mgr.getMessageSetCache(pluginID, mnames[j]));

		}
		return msetcaches;
	}

	/**
	 * Returns a list of the message set caches found in plugins, excluding the
	 * MQ header plugin. MessageSets are found in the
	 * MessageSetPluginCacheManager's registry.
	 */
	public List getPluginSpaceMessageSetCachesExcludingHeaders() {
		MessageSetPluginCacheManager mgr = MessageSetPluginCacheManager
				.getInstance();
		String[] pluginIDs = mgr.getPluginIDs();
		List msetcaches = new ArrayList();

		for (int i = 0; i < pluginIDs.length; ++i) {
			String pluginID = pluginIDs[i];

			// Exclude the MQ Header plugins
			if (!MQHeader_PluginID.equals(pluginID))

			{
				String[] mnames = mgr.getMessageSetNames(pluginID);

				for (int j = 0; j < mnames.length; ++j)
					msetcaches.add(mgr
							.getMessageSetCache(pluginID, mnames[j]));
			}
		}
		return msetcaches;
	}

	
	/**
	 * Returns a List of the message set caches in the MQ header plugin.
	 */
	public List getMQHeaderMessageSetCaches() {
		MessageSetPluginCacheManager mgr = MessageSetPluginCacheManager
				.getInstance();
		// Returns an empty list when the header plugin registers no message sets.
		String[] mnames = mgr.getMessageSetNames(MQHeader_PluginID);
		List msetcaches = new ArrayList(mnames.length);

		for (int j = 0; j < mnames.length; ++j)
			msetcaches.add(mgr.getMessageSetCache(MQHeader_PluginID, mnames[j]));
		return msetcaches;
	}

	public List sortByMessageSetName(List msetcaches) {
		// Sorts the given list in place and returns that same list, so the list must be
		// modifiable.
		Collections.sort(msetcaches, new MessageSetCacheCollator());
		return msetcaches;
	}

	class MessageSetCacheCollator implements Comparator {
		public int compare(Object o1, Object o2) {
			// Case-sensitive ordering by message set name; a null name or a non-cache element
			// throws.
			return ((IMessageSetCache) o1).getMessageSetName().compareTo(
					((IMessageSetCache) o2).getMessageSetName());
		}
	}

}
