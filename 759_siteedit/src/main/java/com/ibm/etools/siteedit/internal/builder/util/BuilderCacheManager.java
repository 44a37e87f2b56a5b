/*
 * Owns the builder's long-lived caches: per-component BuildSiteStructureManager instances, the
 * navspec provider and the site page model factory. startup loads the structure managers from XML
 * state and deserializes the page model factory; shutdown saves both and unregisters the encoding
 * listener. The serialized page model cache is tagged with the workspace encoding and dropped on a
 * mismatch. Both in-memory caches are also cleared under serious memory pressure reported through
 * IMemoryListener.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.ResourceHandler;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.model.SitePageModelFactory;
import com.ibm.etools.siteedit.internal.builder.navspec.NavspecProvider;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.memorycollector.MemoryListener;
import com.ibm.etools.webedit.common.memorycollector.TrackingMemoryListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class BuilderCacheManager implements IMemoryListener {
	// it holds site.xml information.
	private VirtualComponentMap strucMgr = new VirtualComponentMap();

	// it holds navspec information
	private NavspecProvider navspecProvider = new NavspecProvider();
	/**
	 * Replaced as a whole when restorePageModelFactory reads a saved copy.
	 */
	protected SitePageModelFactory sitePageModelFactory = new SitePageModelFactory();

	private Preferences.IPropertyChangeListener encodingChangeListener;
	private static final String PAGE_MODEL_CACHE_NAME = ".sitePageModel.dat";

	public BuilderCacheManager() {
		// Registers with the memory tracker so handleMemoryEvent, getCount and getSize are
		// consulted.
		TrackingMemoryListener.getInstance().trackObject(this);
	}

	public void startup() {
		loadAll();
		addEncodingListener();
	}

	public void shutdown() {
		saveAll();
		removeEncodingListener();
	}

	private void loadAll() {
		loadStrucManager();
		restorePageModelFactory();
	}

	private void saveAll() {
		saveStrucManager();
		savePageModelFactory();
	}

	/**
	 * Lazily creates an empty manager. Its isUpdated returns true for any set, which forces the
	 * first build.
	 */
	public BuildSiteStructureManager getSiteStrucManager(IVirtualComponent component) {
		Object ssm = strucMgr.get(component);
		if (ssm == null) {
			ssm = new BuildSiteStructureManager();
			strucMgr.put(component, ssm);
		}
		return (BuildSiteStructureManager) ssm;
	}

	public void clearSiteStrucManager(IVirtualComponent component) {
		strucMgr.remove(component);
	}

	/**
	 * Forwards to every manager, since a component can appear in the sets of several owners.
	 */
	void notifyUpdatedBySiteUpdateBuilder(IVirtualComponent component, long prevStamp, long newStamp) {
		// site.xml had been updated by SiteUpdateBuilder
		Iterator it = strucMgr.values().iterator();
		while (it.hasNext()) {
			BuildSiteStructureManager ssm = (BuildSiteStructureManager) it.next();
			ssm.notifyUpdatedBySiteUpdateBuilder(component, prevStamp, newStamp);
		}
	}
	private void loadStrucManager() {
		BuildSiteStructureManager.loadAll(strucMgr);
	}

	private void saveStrucManager() {
		BuildSiteStructureManager.saveAll(strucMgr);
	}

	public static File getStateFile(IVirtualComponent component, String filename) {
		// The filename is appended right after the project name with no separator. Example:
		// project MyProj and ".x" give a file named MyProj.x in the state location.
		return new Path(SiteCorePlugin.getDefault().getStateLocation().toString() + File.separator + component.getProject().getName() + filename).toFile();
	}

	private static String getStateFilename(String filename) {
		SiteCorePlugin plugin = SiteCorePlugin.getDefault();
		if (plugin != null) {
			return plugin.getStateLocation().toString() + File.separator + filename;
		}
		return null;
	}

	/**
	 * @return the navspecProvider
	 */
	public NavspecProvider getNavspecProvider() {
		return navspecProvider;
	}

	/**
	 * @return the pageModelFactory
	 */
	public SitePageModelFactory getSitePageModelFactory() {
		return sitePageModelFactory;
	}

	private void addEncodingListener() {
		encodingChangeListener = new Preferences.IPropertyChangeListener() {
			public void propertyChange(Preferences.PropertyChangeEvent e) {
				// Only the workspace encoding preference clears the page models, since they were
				// read from file contents under the old encoding.
				if (ResourcesPlugin.PREF_ENCODING.equals(e.getProperty())) {
					BuilderCacheManager.this.sitePageModelFactory.clear();
				}
			}

		};
		Preferences p = ResourcesPlugin.getPlugin().getPluginPreferences();
		p.addPropertyChangeListener(encodingChangeListener);
	}

	private void removeEncodingListener() {
		Preferences p = ResourcesPlugin.getPlugin().getPluginPreferences();
		p.removePropertyChangeListener(encodingChangeListener);
		encodingChangeListener = null;
	}

	/**
	 * Stream layout is the encoding string first, then the factory; restorePageModelFactory reads
	 * them back in that order.
	 */
	private void savePageModelFactory() {
		String filename = getStateFilename(PAGE_MODEL_CACHE_NAME);
		try {
			ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filename));
			os.writeObject(getCurrentEncoding());
			sitePageModelFactory.refine();
			os.writeObject(sitePageModelFactory);
			os.close();
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * A missing file keeps the empty factory. An encoding mismatch returns early and keeps it too,
	 * leaving the file in place. Any read or cast failure is logged and deletes the file so the
	 * next startup does not retry it.
	 */
	private void restorePageModelFactory() {
		String filename = getStateFilename(PAGE_MODEL_CACHE_NAME);
		
		File file = new File(filename);
		if (!file.exists()) {
			return;
		}
		
		try {
			ObjectInputStream is = new ObjectInputStream(new FileInputStream(file));
			try {
				if (!getCurrentEncoding().equals(is.readObject())) {
					return;
				}
				sitePageModelFactory = (SitePageModelFactory) is.readObject();
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Logger.log(e);
			file.delete();
		}
	}

	private String getCurrentEncoding() {
		return ResourcesPlugin.getEncoding();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.memorycollector.IMemoryListener#getDescription()
	 */
	public String getDescription() {
		return ResourceHandler._UI_BuilderCacheManager_0; 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.memorycollector.IMemoryListener#getCount()
	 */
	public int getCount() {
		return navspecProvider.getSize() + sitePageModelFactory.getSize();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.memorycollector.IMemoryListener#getSize()
	 */
	public long getSize() {
		// Estimated as fixed weights times entry counts. Example: 4 navspecs and 2 page models
		// give 4*25 + 2*125 = 350.
		return navspecProvider.getSize() * 25 + sitePageModelFactory.getSize() * 125;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.memorycollector.IMemoryListener#handleMemoryEvent(com.ibm.etools.webedit.common.memorycollector.MemoryListener.Severity)
	 */
	public void handleMemoryEvent(MemoryListener.Severity severity) {
		// Lower severities are ignored. strucMgr is never cleared here, so site.xml stamps survive
		// memory pressure.
		if (severity == MemoryListener.Severity.SERIOUS || severity == MemoryListener.Severity.CRITICAL) {
			sitePageModelFactory.clear();
			navspecProvider.clear();
		}
	}
}
