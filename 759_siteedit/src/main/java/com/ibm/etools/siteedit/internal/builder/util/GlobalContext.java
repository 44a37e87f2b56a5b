package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.model.SitePageModelFactory;
import com.ibm.etools.siteedit.internal.builder.navspec.NavspecProvider;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Context used in navspec build.
 */
public class GlobalContext {
	private BuilderCacheManager cacheManager;

	/**
	 * Constructor
	 */
	public GlobalContext() {
		super();
		// Needs the plugin to be started; the cache manager is taken once here.
		cacheManager = SiteCorePlugin.getDefault().getBuilderCacheManager();
	}

	/**
	 * @param component
	 * @return a new build context for the component
	 */
	public BuildContext getBuildContext(IVirtualComponent component) {
		return new BuildContext(component, this);
	}

	public NavspecProvider getNavspecProvider() {
		return getCacheMgr().getNavspecProvider();
	}

	/**
	 * @return Returns the pageModelFactory.
	 */
	public SitePageModelFactory getPageModelFactory() {
		return getCacheMgr().getSitePageModelFactory();
	}

	/**
	 * Notify that site config file is updated by SiteUpdateBuilder, not by the user.
	 */
	public void notifySiteConfigUpdatedBySiteUpdateBuilder(IVirtualComponent component, long prevStamp, long newStamp) {
		cacheManager.notifyUpdatedBySiteUpdateBuilder(component, prevStamp, newStamp);
	}

	/**
	 * @return the builder cache manager
	 */
	BuilderCacheManager getCacheMgr() {
		return cacheManager;
	}

	/**
	 * @param project
	 */
	public void clearCache(IProject project) {
		getNavspecProvider().clear(project);
		getPageModelFactory().clear(project);
	}
	
	//--- All Files Cache
	private static final class AllFilesEntry {
		public final long timeStamp;
		public final Set data;
		
		public AllFilesEntry(long timeStamp, Set data) {
			this.timeStamp = timeStamp;
			this.data = data;
		}
	}
	
	private VirtualComponentMap allFilesInSiteCache = new VirtualComponentMap();
	
	/**
	 * An entry is valid only for the exact timestamp it was stored with; a mismatch evicts it and
	 * returns null.
	 */
	Set getAllFilesInSiteCache(IVirtualComponent component, long ts) {
		AllFilesEntry entry = (AllFilesEntry) allFilesInSiteCache.get(component);
		if (entry != null) {
			if (entry.timeStamp == ts) {
				return entry.data;
			} else {
				allFilesInSiteCache.remove(component);
			}
		}
		return null;
	}
	
	void putAllFilesInSiteCache(IVirtualComponent component, long ts, Set data) {
		allFilesInSiteCache.put(component, new AllFilesEntry(ts, data));
	}	

	/**
	 * This object is only one per application.
	 */
	private static GlobalContext _instance;
	
	/**
	 * Lazy initialisation without synchronization, so concurrent first calls can create more than
	 * one instance.
	 */
	public static GlobalContext getInstance() {
		if (_instance == null) {
			_instance = new GlobalContext();
		}
		
		return _instance;
	}
}
