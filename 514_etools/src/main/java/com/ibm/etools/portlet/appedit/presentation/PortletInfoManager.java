/*
 * Tracks the resource bundle name and locale currently selected for a portlet and hands out the
 * matching PortletInfoData, which reads and writes the portlet's title, short title and keywords.
 * An inner factory caches one data object per bundle and locale key and picks its implementation
 * by which of the two are set. The factory also moves the resource bundle listener to whichever
 * data object it handed out last. Changes of bundle name or locale are sent to registered
 * NLChangeListener sections. Save, the dirty check and dispose apply to every cached data object.
 * Command invokers are stored by the data class they serve.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.presentation.common.NLChangeListener;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_LocaleSection;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Manages the values that show up on the Information page. 
 * The manager keeps one PortletInfoData for each bundle name and locale
 * and notifies the registered listeners when the bundle name or locale changes.
 */
public class PortletInfoManager {

	/**
	 * Trimmed when set. A null or empty name means no bundle, which leads the factory to inline or
	 * null data.
	 */
	private String fCurrentBundleName;
	/**
	 * May hold Por_LocaleSection.LOCALE_UNSPECIFID, so read it through getLocaleString, which maps
	 * that marker to null.
	 */
	private String fCurrentLocale;
	private PortletInfoDataFactory factory;
    
    /**
     * Maps a data implementation class to its invoker. It is null until setCommandInVokers runs
     * and again after dispose.
     */
    private Map commandInvokers;
    
	private List bundleChangeListeners;

	/**
	 * Tells updateViewers which listener method to call.
	 */
	private final int BUNDLE_CHANGED = 0;
	private final int LOCALE_CHANGED = 1;

    private EObject portlet;
    
    protected ResourceBundleListener resourceBundleListener;
    
	public PortletInfoManager() {
		factory = new PortletInfoDataFactory();
	}

	//returns the locale that is actually applied to this class.
	public String getLocaleString() {
		// Example: the unspecified-locale marker gives null, so the factory treats it like no
		// locale and picks inline or hybrid data.
		if (fCurrentLocale != null
			&& fCurrentLocale.equals(Por_LocaleSection.LOCALE_UNSPECIFID)) {
			return null;
		}
		return fCurrentLocale;
	}
	public PortletInfoData getPortletInfoData() {
		return factory.getPortletInfoData(fCurrentBundleName, getLocaleString());
	}
    
	/**
	 * The locale is used as given, without mapping the unspecified marker. The returned data also
	 * becomes the one that receives the resource bundle listener.
	 */
	public PortletInfoData getPortletInfoData(String locale) {
		return factory.getPortletInfoData(fCurrentBundleName, locale);
	}    
    
	public void setCurrentBundleName(String name) {
		if(name == null && fCurrentBundleName == null) {
			return;
		}
		
		if(name != null) {
			name = name.trim();
		}
		
		// Example: " msgs " is trimmed and then equals a current "msgs", so nothing happens.
		// Clearing a set name to null still goes on to store it.
		if (name != null && name.equals(fCurrentBundleName)) {
			return;
		}
		
		fCurrentBundleName = name;
		// The name is stored either way. Listeners hear of it only when PortletapplicationUtil
		// reports a bundle file for the portlet given to setPortlet and the effective locale.
		boolean shouldUpdateViewer = PortletapplicationUtil.existBundleFile(getPortlet(), getLocaleString());
		
		if (shouldUpdateViewer) {
			updateViewers(fCurrentBundleName, BUNDLE_CHANGED);
		}
	}
	
	public void setCurrentLocale(String locale) {
		if(locale != null) {
			locale = locale.trim();
		}
		fCurrentLocale = locale;
		// Listeners are notified on every call, even when the locale is unchanged.
		updateViewers(locale, LOCALE_CHANGED);
	}

	public void setCurrentLanguage(String lang){
		// Notifies listeners of a locale change without storing anything, so getLocaleString and
		// data lookups keep the previous locale.
		updateViewers(lang, LOCALE_CHANGED);
	}
	
	public void createBundleFile(){
	}
	
	/**
	 * Returns true if any of the held data is dirty.
	 */
	public boolean isDirty() {
		
		if(factory == null) return false;
		
		// Covers every cached data object, not just the current selection, so unsaved edits to an
		// earlier bundle or locale still count as dirty.
		Iterator data = factory.getAllData();
		PortletInfoData info;
		while(data.hasNext()) {
			info = (PortletInfoData)data.next();
			if(info.isDirty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Disposes the held data, removes the listeners and releases the command invokers.
	 */
	void dispose() {
		// Forward the message to the bundle factory
		disposeBundleFile();
		
		removeAllListeners();
        
        // After this, getCommandInvokers cannot be used until setCommandInVokers is called again.
        commandInvokers = null;
	}

	/**
	 * Saves all held data.
	 */
	public void saveInfoData() {
		if(factory == null) return;
		
		// Saves each cached bundle and locale combination, including ones no longer selected.
		Iterator data = factory.getAllData();
		PortletInfoData info;
		while(data.hasNext()) {
			info = (PortletInfoData)data.next();
			info.save();
		}
	}

	private void disposeBundleFile() {
		if(factory == null) return; 
		
		Iterator data = factory.getAllData();
		PortletInfoData info;
		while(data.hasNext()) {
			info = (PortletInfoData)data.next();
			info.dispose();
		}
	}
	
    public Object getCommandInvokers(Class clazz) {
        // Requires setCommandInVokers to have run first, because the map is created there.
        return commandInvokers.get(clazz); 
    }
    
	public void setCommandInVokers(Object[] list) {
        // Each recognized kind takes one slot: a later editing domain or bundle invoker replaces
        // the earlier one, and objects of other types are ignored.
        if (commandInvokers == null) commandInvokers = new HashMap(1);  
        
        for(int i = 0; i < list.length; i++) {
            Object target = list[i];
            if (target instanceof AdapterFactoryEditingDomain) {
                commandInvokers.put(InlinePortletInfoDataImpl.class, target);
            } else if (target instanceof BundleCommandInvoker) {
                commandInvokers.put(BundlePortletInfoDataImpl.class, target);
            }
        }
	}
	
	public void addListener(NLChangeListener section) {
		
		if (bundleChangeListeners == null) {
			bundleChangeListeners = new ArrayList(5);
		}
		bundleChangeListeners.add(section);
	}	

	public void setResourceBundleListener(ResourceBundleListener resourceBundleListener) {
		this.resourceBundleListener = resourceBundleListener;
	}	
	
	protected void removeAllListeners() {
		// Calling removeAll with the list itself empties it but keeps the list for later
		// addListener calls.
		if(bundleChangeListeners != null)
			bundleChangeListeners.removeAll(bundleChangeListeners);
	}
	
	protected void updateViewers(String newValue, int type) {
			
		if(bundleChangeListeners != null) {
			Iterator ite = bundleChangeListeners.iterator();
			NLChangeListener section;		
			while(ite.hasNext()) {
				section = (NLChangeListener)ite.next();
				// Any type other than LOCALE_CHANGED is delivered as a bundle name change.
				if(type == LOCALE_CHANGED) {
					section.updateWithLocale(newValue);
				} else {
					section.updateWithBundleName(newValue);
				}
			}
		}
	}	

	
	/* =============================================================
	 * Sub classes
	 * ============================================================= */

	/**
	 * A Data factory to return the correct PortletInfoData implementor
	 */
	class PortletInfoDataFactory {

		/**
		 * Cache from the key built by createKey to its data object, created on the first lookup.
		 */
		private Map bundles;

		private final String NULL_KEY = "";
		
		/**
		 * The data object that currently holds the resource bundle listener.
		 */
		private PortletInfoData previousData;

		public PortletInfoData getPortletInfoData(String bundle, String locale) {

			String key = createKey(bundle, locale);

			PortletInfoData data = null;
			if (bundles == null) {
				bundles = new HashMap(5);
			} else {
				data = (PortletInfoData) bundles.get(key);
			}
			if (data == null) {
				// No bundle and no locale gives inline data. A locale without a bundle gives null
				// data. A bundle without a locale gives a hybrid of bundle and inline data. Both
				// together give bundle data for that locale.
				if ((bundle == null || bundle.length() == 0)) {
					if (locale == null || locale.length() == 0) {
						data = new InlinePortletInfoDataImpl();
					} else {
						data = new NullPortletInfoDataImpl();
					}

				} else {
					if (locale == null || locale.length() == 0) {
						data =
							new HybridPortletInfoDataImpl(
								new BundlePortletInfoDataImpl(bundle, locale),
								new InlinePortletInfoDataImpl());
					} else {
						data =
							new BundlePortletInfoDataImpl(bundle, locale);
					}

				}
				// Set once on creation, so cached objects keep pointing at this manager.
				data.setManager(PortletInfoManager.this);
				bundles.put(key, data);
			}
			// When the data changes, the listener is detached from the previous object first, so
			// only one data object reports to resourceBundleListener at a time.
			if(previousData != data) {
				if(previousData != null) {
					previousData.setListener(null);
				}
				if(data != null) {
					data.setListener(resourceBundleListener);
				}
				previousData = data;
			}
			return data;
		}
		private String createKey(String bundle, String locale) {
			// Example: bundle "msgs" with locale "de" gives "msgs_de". No bundle with locale "de"
			// gives "de". "msgs" with no locale gives "msgs". Neither gives NULL_KEY.
			if ((bundle == null || bundle.length() == 0)) {
				if (locale == null || locale.length() == 0) {
					bundle = NULL_KEY;
				} else {
					bundle = locale;
				}
			} else {
				if (locale != null && locale.length() != 0) {
					StringBuffer buf = new StringBuffer();
					buf.append(bundle);
					buf.append('_');
					buf.append(locale);
					bundle = buf.toString();
				}
			}
			return bundle;
		}
		public Iterator getAllData() {
			if(bundles == null) {
				// An empty iterator lets callers loop even before any data was requested.
				return new ArrayList(0).iterator();
			}
			return bundles.values().iterator();
		}
	}
	
    /**
     * @return Returns the portlet.
     */
    public EObject getPortlet() {
        return portlet;
    }
    /**
     * @param object The portlet to set.
     */
    public void setPortlet(EObject object) {
        this.portlet = object;
    }
}
