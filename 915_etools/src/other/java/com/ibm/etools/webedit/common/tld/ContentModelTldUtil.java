/*
 * Lazily created singleton that reads this plugin's contenttld extension point and holds one
 * IContentModelTld provider created from it, which getIClass() returns. The provider stays null
 * when the point is missing or no provider loads.
 */
package com.ibm.etools.webedit.common.tld;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ContentModelTldUtil {

	protected final static String PLUGIN_ID					= "com.ibm.etools.webedit.common";
	protected final static String EXTENSION_POINT_ID 		= "contenttld";

	private IContentModelTld iClass = null;
	private static ContentModelTldUtil instance = null;
	
	/**
	 * Not synchronized, and the registry is read only on the first call.
	 */
	public static ContentModelTldUtil getInstance() {
		if(instance == null)
			instance = new ContentModelTldUtil();
		return instance;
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

		IExtensionPoint point =
			extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (point == null)
			return;

		IConfigurationElement[] elements = point.getConfigurationElements();

		// Each element's class is created in turn and overwrites iClass, so the last one to load
		// wins. One that throws is skipped and keeps the earlier provider.
		for (int i = 0; i < elements.length; i++) {
			try {
				IContentModelTld provider =
					(IContentModelTld) elements[i].createExecutableExtension(
						"class");
				iClass = provider;
			} catch (Exception e) {
			
			}
		}
	}
}
