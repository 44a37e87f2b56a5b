/*
 * Lazily creates one shared instance that looks up the "contenttld" extension point of this
 * plug-in when it is constructed. getIClass then returns an IContentModelTld built from the
 * contributed "class" attribute, or null if none could be created.
 */
package com.ibm.etools.webedit.common.tld;

import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ContentModelTldUtil {
	protected static final String PLUGIN_ID = WebEditCommonPlugin.PLUGIN_ID;
	protected static final String EXTENSION_POINT_ID = "contenttld";
	private IContentModelTld iClass = null;
	private static ContentModelTldUtil registry;

	public static ContentModelTldUtil getInstance() {
		if (registry == null) {
			registry = new ContentModelTldUtil();
		}
		return registry;
	}


	public IContentModelTld getIClass() {
		return iClass;
	}

	private ContentModelTldUtil() {
		iClass = null;
		readRegistry();
	}

	private void readRegistry() {
		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				try {
					// Every contribution is tried in turn, so the last one that instantiates wins.
					// A contribution that throws is skipped and leaves the earlier result in
					// place.
					IContentModelTld provider = (IContentModelTld) elements[i].createExecutableExtension("class");
					iClass = provider;					
				} catch (Exception e) {
				}
			}
		}
	}
}
