/*
 * Lazily loads two things from the Eclipse extension registry, the provider that supplies message
 * set caches and a table of cache extensions keyed by tag name, and keeps both in one shared
 * instance. Each getter reads the registry only while its field is still null.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class MessageSetCacheManagerExtension {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";
	
	/**
	 * Trace component
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageSetCacheManagerExtension.class, "WBIMessageModel");

	public static MessageSetCacheManagerExtension fInstance;
	private IMessageSetCacheManagerProvider fMessageSetCacheManagerProvider;
	private Hashtable fMessageSetCacheExtensions;

	private MessageSetCacheManagerExtension() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static MessageSetCacheManagerExtension getInstance() {
		if (fInstance == null) {
			fInstance = new MessageSetCacheManagerExtension();
		}
		return fInstance;
	}

	public IMessageSetCacheManagerProvider getMessageSetCacheManager() {
		// A CoreException while creating the provider is swallowed and the field stays null, so
		// the next call searches the registry again; once set, the registry is not read again.
		if (fMessageSetCacheManagerProvider == null) {
			try {
				IExtensionRegistry xr = Platform.getExtensionRegistry();
				IExtensionPoint xp = xr.getExtensionPoint("com.ibm.etools.msg.msgmodel.utilities", "msetCacheManager");
				IExtension[] ext = xp.getExtensions();
				for (int i = 0; i < ext.length; i++) {
					IConfigurationElement[] cel = ext[i].getConfigurationElements();
					for (int j = 0; j < cel.length; j++) {
						if ("msetCacheManager".equals(cel[j].getName())) {
							// If several contributions declare msetCacheManager, each one is
							// created and the last one found replaces the earlier ones.
							fMessageSetCacheManagerProvider = (IMessageSetCacheManagerProvider)cel[j].createExecutableExtension("run");
						}
					}
				}
			} catch (CoreException e) {
			}
		}
		return fMessageSetCacheManagerProvider;
	}
	
	public Hashtable getMessageSetCacheExtensions() {
		// The table is built once, so extensions that appear after the first call are not picked
		// up.
		if (fMessageSetCacheExtensions == null) {
			fMessageSetCacheExtensions = new Hashtable();
			IExtensionRegistry xr = Platform.getExtensionRegistry();
			IExtensionPoint xp = xr.getExtensionPoint("com.ibm.etools.msg.msgmodel.utilities", "msetCacheExtension");
			IExtension[] ext = xp.getExtensions();
			for (int i = 0; i < ext.length; i++) {
				IConfigurationElement[] cea = ext[i].getConfigurationElements();
				for (int j = 0; j < cea.length; j++) {
					// Failures are caught and traced for each configuration element on its own, so
					// one bad contribution does not stop the others from loading.
					try {
						if ("msetCacheExtension".equals(cea[j].getName())) {
							IMessageSetCacheExtension e = (IMessageSetCacheExtension) cea[j].createExecutableExtension("class");
							// Keyed by the extension's own tag name, so
							// MessageSetCacheTDSExtensibilityElement would sit under tds; two
							// extensions with the same tag leave only the later one.
							fMessageSetCacheExtensions.put(e.getTagName(), e);
						}
					} catch (Exception ex) {
						// Can't instanciate extension point
						tc.error("getMessageSetCacheExtensions(), Can't instanciate extension point.", new Object[] { cea[j], ex });
					}
				}
			}
		}
		return fMessageSetCacheExtensions;
	}

}
