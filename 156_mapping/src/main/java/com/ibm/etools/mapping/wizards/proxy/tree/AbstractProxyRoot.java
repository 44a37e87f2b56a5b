package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mft.rdb.RDBProxyStore;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Input of a proxy tree viewer: the subclasses choose the top-level nodes from the workspace message sets
 * and databases.
 */
public abstract class AbstractProxyRoot {

	protected abstract AbstractProxyTreeNode[] getVisibleRoots();

	/** The workspace message sets, one descriptor each, sorted by message set name. */
	protected List getMSetFolders() {
		List result = new ArrayList();
		Map caches = new MessageSetCacheHelper().getWorkspaceMessageSetCaches();
		for (Iterator it = caches.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IMessageSetCache cache = (IMessageSetCache) entry.getValue();
			if (cache != null)
				result.add(new MessageSetProject(cache.getMessageSetName(), (IProject) entry.getKey()));
		}
		Collections.sort(result, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((IMessageSetDescriptor) o1).getMessageSetName().compareTo(((IMessageSetDescriptor) o2).getMessageSetName());
			}
		});
		return result;
	}

	/** The database proxies (RDBDatabaseProxy) of the workspace. */
	protected List getDatabaseProxies() {
		return new ArrayList(new RDBProxyStore().getDatabases());
	}
}
