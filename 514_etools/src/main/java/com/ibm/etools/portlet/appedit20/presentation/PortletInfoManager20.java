package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Listener;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.presentation.common.NLChangeListener;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_LocaleSection;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * All localizable strings will be managed and provide only one access interface.
 * This class collaborate and control model layers with UI layers.
 */
public class PortletInfoManager20 {

	private String fCurrentBundleName, fCurrentLocale;
	private PortletInfoDataFactory factory;
	private Map commandInvokers;
	private List bundleChangeListeners;
	private final int BUNDLE_CHANGED = 0;
	private final int LOCALE_CHANGED = 1;
	private EObject portlet;
	protected ResourceBundle20Listener resourceBundleListener;

	public PortletInfoManager20() {
		super();
		factory = new PortletInfoDataFactory();

	}

	/**
	 * Returns the current locale string.
	 * @return the current locale string, and null if it is unspecified.
	 */
	public String getLocaleString() {
		// The unspecified-locale marker from the locale section is reported as null, so callers
		// and the cache key treat it the same as no locale.
		if (fCurrentLocale != null
				&& fCurrentLocale.equals(Por_LocaleSection.LOCALE_UNSPECIFID))
			return null;

		return fCurrentLocale;
	}

	public PortletInfoData20 getPortletInfoData() {
		return factory.getPortletInfoData(fCurrentBundleName, getLocaleString());
	}
	
	public PortletInfoData20 getPortletInfoData(String locale) {
		return factory.getPortletInfoData(fCurrentBundleName, locale);
	}
	
	

	public void createBundleFile() {
	}

	/**
	 * Returns true when there are dirty data.
	 * This method must be used with saveInfoData(), saveInfoData()
	 * controls saving only to editing datum and
	 * this method controls editing only datum.
	 *
	 * @return true when there are dirty datum.
	 */
	public boolean isDirty() {
		if (factory == null)
			return false;

		PortletInfoData20 info;
		Iterator data = factory.getAllData();
		while (data.hasNext()) {
			info = (PortletInfoData20) data.next();
			if (info.isDirty())
				return true;
		}

		return false;
	}

	/**
	 * Data is disposed before listeners are dropped; the cached data stays in the factory
	 * afterwards.
	 */
	public void dispose() {
		disposeBundleFile();
		removeAllListeners();
		commandInvokers = null;
	}

	public void saveInfoData() {
		if (factory == null)
			return;

		Iterator data = factory.getAllData();
		while (data.hasNext()) {
			PortletInfoData20 info = (PortletInfoData20) data.next();
			info.save();
		}
	}

	private void disposeBundleFile() {
		if (factory == null)
			return;

		Iterator data = factory.getAllData();
		while (data.hasNext()) {
			PortletInfoData20 info = (PortletInfoData20) data.next();
			info.dispose();
		}
	}

	public Object getCommandInvokers(Class clazz) {
		return commandInvokers.get(clazz);
	}

	public void setCommandInVokers(Object[] list) {

		// The map is created on first use, so getCommandInvokers() throws NullPointerException if
		// called before this or after dispose().
		if (commandInvokers == null)
			commandInvokers = new HashMap(1);
		Object Invoker;
		for (int i = 0; i < list.length; i++) {

			Invoker = list[i];
			// The editing domain serves inline data and the bundle invoker serves bundle data;
			// other objects are ignored, and a later match replaces an earlier one of the same
			// kind.
			if (Invoker instanceof AdapterFactoryEditingDomain) {
				commandInvokers.put(InlinePortletInfoDataImpl20.class, Invoker);
			}
			else if ( Invoker instanceof BundleCommandInvoker ) {
				commandInvokers.put(BundlePortletInfoDataImpl20.class, Invoker);
			}
		}
	}

	/**
	 * Add listener for update when locale selection or bundle is changed.
	 * List is not initialized in constructor.
	 *
	 * @param section EditorPageSection which uses Locale compo.
	 */
	public void addListener(NLChangeListener section) {

		if (bundleChangeListeners == null)
			bundleChangeListeners = new ArrayList(5);
		bundleChangeListeners.add(section);
	}
	
	public void setResourceBundleListener(ResourceBundle20Listener resourceBundleListener) {
		this.resourceBundleListener = resourceBundleListener;
	}
	

	protected void removeAllListeners() {
		if (bundleChangeListeners != null)
			bundleChangeListeners.removeAll(bundleChangeListeners);
	}

	/**
	 *
	 * @param newValue
	 * @param type int type=0 is bundle name changed.
	 *			   int type=1 is locale changed.
	 */
	protected void updateViewers(String newValue, int type) {
		if (bundleChangeListeners == null)
			return;

		NLChangeListener section;
		Iterator ite = bundleChangeListeners.iterator();
		while (ite.hasNext()) {
			section = (NLChangeListener) ite.next();
			if (type == LOCALE_CHANGED)
				section.updateWithLocale(newValue);
			else
				section.updateWithBundleName(newValue);
		}
	}

	/**
	 * EditorPageSection call this method when their target is changed.
	 * @param value The target value which is changed.
	 */
	public void setCurrentBundleName(String value) {
		// A null name is only applied when a name was set before, and a trimmed name equal to the
		// current one is ignored, so repeated calls do not refresh the viewers.
		if (value == null) {
			if (fCurrentBundleName == null)
				return;
		} else {
			value = value.trim();
			if (value.equals(fCurrentBundleName))
				return;
		}
			
		fCurrentBundleName = value;
		// Listeners are told about the new bundle name only when a bundle file exists for the
		// portlet and current locale; the name itself is stored either way.
		boolean shouldUpdateViewer = PortletapplicationUtil20.existBundleFile(getPortlet(), getLocaleString());
		if ( shouldUpdateViewer )
			updateViewers(fCurrentBundleName, BUNDLE_CHANGED);
	}

	/**
	 * Unlike the bundle name, the locale is stored and broadcast on every call, even when it has
	 * not changed.
	 */
	public void setCurrentLocale(String value) {
		if(value != null) {
			value = value.trim();
		}
		fCurrentLocale = value;
		updateViewers(value, LOCALE_CHANGED);
	}

	/**
	 * Only notifies listeners; fCurrentLocale is left as it was, so getPortletInfoData() keeps
	 * using the previous locale.
	 */
	public void setCurrentLanguage(String value) {
		updateViewers(value, LOCALE_CHANGED);
	}

	/**
	 * Creates and caches the info data for each bundle and locale pair.
	 */
	class PortletInfoDataFactory {
		private Map bundles;
		private final String NULL_KEY = "";
		private PortletInfoData20 previousData;

		/**
		 * Data is cached per bundle and locale key, so the same pair always returns the same
		 * instance and its unsaved edits survive switching back and forth.
		 */
		public PortletInfoData20 getPortletInfoData(String path, String lang) {
			String key = createKey(path, lang);
			PortletInfoData20 data = null;
			if (bundles == null)
				bundles = new HashMap(5);

			else
				data = (PortletInfoData20) bundles.get(key);

			// Bundle without a language gets hybrid data combining the bundle and inline values;
			// bundle with a language gets bundle data only; no bundle but a language gets null
			// data; neither gets inline data.
			if (data == null) {
				if (path !=null && path.length() != 0) {
					if (lang == null || lang.length() == 0) 
					{
						data = new HybridPortletInfoDataImpl20( new BundlePortletInfoDataImpl20(path, lang) , new InlinePortletInfoDataImpl20());								
					}
					else {					
						data = new BundlePortletInfoDataImpl20(path, lang);
					}
				}
				else {
					if (lang != null && lang.length() != 0) {
						data = new NullPortletInfoDataImpl20();
					}
					else {
						data = new InlinePortletInfoDataImpl20();
					}
				}
				
				data.setManager(PortletInfoManager20.this);
				bundles.put(key, data);
			}
			// Only the most recently returned data carries the resource bundle listener; the
			// previous one is detached so edits to data no longer shown raise no events.
			if (previousData != data) {
				if (previousData != null)
					previousData.setListener(null);
				if (data != null)
					data.setListener(resourceBundleListener);
				previousData = data;
			}

			return data;
		}

		/**
		 * Examples: ("a", "de") gives "a_de", ("a", null) gives "a", (null, "de") gives "de". A
		 * bundle path that already ends in "_de" with no language shares the key with ("a", "de").
		 */
		private String createKey(String str, String lang) {
			if (str != null && str.length() != 0) {
				if (lang == null || lang.length() == 0) {
					return str;
				} else {
					StringBuffer buf = new StringBuffer();
					buf.append(str);
					buf.append('_');
					buf.append(lang);
					return buf.toString();
				}
			}
			if (lang == null || lang.length() == 0) {
				return NULL_KEY;
			} else {
				return lang;
			}

		}

		public Iterator getAllData() {
			if (bundles == null)
				return new ArrayList(0).iterator();
			return bundles.values().iterator();
		}

	}

	public EObject getPortlet() {
		return portlet;
	}

	public void setPortlet(EObject object) {
		portlet = object;
	}

}
