/*
 * Collects the classes contributed to this plug-in's "webAppExtProvider" extension point and acts
 * as one combined WebAppExtProvider over them. The constructor reads the registry at once and
 * keeps only the raw "provider" configuration elements. The providers are created only on the
 * first isServeServletsByClassnameEnabled call and are reused after that. A query answers true
 * when any contributed provider answers true.
 */
package com.ibm.etools.webedit.common.internal.webapp;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;
import com.ibm.etools.webedit.common.internal.attrview.TagLabelProviderRegistryReader;
import com.ibm.etools.webedit.common.internal.utils.Logger;
import com.ibm.etools.webedit.common.webapp.WebAppExtProvider;
import com.ibm.etools.webedit.internal.extension.RegistryReader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the extension point extensions.
 */
public class WebAppExtProviderRegistryReader extends
		RegistryReader implements WebAppExtProvider {

	/** static identifier for the extension point */
	public static final String EXTENSION_POINT = "webAppExtProvider";
	private static final String TAG_PROVIDER = "provider";
	/**
	 * Attribute of a provider element that names the class to instantiate.
	 */
	private static final String ATT_CLASS = "class";

	/**
	 * Holds the provider configuration elements filled by readElement; the providers themselves
	 * are created later from it.
	 */
	private List cache;
	/**
	 * Stays null until the first query, which fills it once and marks the providers as created.
	 */
	private List providerList;

	/**
	 * Constructor for WebAppExtProviderRegistryReader.
	 */
	public WebAppExtProviderRegistryReader() {
		super();
		readContributions(EXTENSION_POINT);
	}

	/**
	 * Gives null when instantiation throws, after logging the exception, and also when the created
	 * object does not implement WebAppExtProvider.
	 */
	public static WebAppExtProvider createProviderInstance(IConfigurationElement element) {
		Object obj = null;
		try {
			obj = TagLabelProviderRegistryReader.createExtension(element, ATT_CLASS);
			if (!(obj instanceof WebAppExtProvider))
				return null;
			return (WebAppExtProvider) obj;
		}
		catch (Exception e) {
			Logger.log(e);
		}
		return null;
	}

	public boolean isServeServletsByClassnameEnabled(Object obj) {
		// Providers are built only once, so a contribution that failed to load here is left out
		// for the life of this reader.
		if (providerList == null) {
			providerList = new ArrayList();
			for (int i = 0, iLength = cache.size(); i < iLength; i++) {
				WebAppExtProvider provider = createProviderInstance((IConfigurationElement) cache.get(i));
				if (provider != null)
					providerList.add(provider);
			}
		}

		// Stops at the first provider that says true; with no usable providers the answer is
		// false.
		for (int i = 0, iLength = providerList.size(); i < iLength; i++) {
			WebAppExtProvider provider = (WebAppExtProvider) providerList.get(i);
			if (provider.isServeServletsByClassnameEnabled(obj)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Load contributions for the given extension point.
	 */
	private void readContributions(String extensionPoint) {
		// Must be created before readRegistry runs, because readRegistry calls back into
		// readElement, which adds to this list.
		cache = new ArrayList();
		readRegistry(Platform.getExtensionRegistry(), WebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), extensionPoint);
	}

	/**
	 * @see RegistryReader#readElement(IConfigurationElement)
	 */
	protected boolean readElement(IConfigurationElement element) {
		String tag = element.getName();

		if (tag.equals(TAG_PROVIDER)) {
			cache.add(element);
			return true;
		}
		else {
			// Any other element is walked into, so provider elements nested below it are still
			// collected.
			readElementChildren(element);
			return true;
		}
	}
}
