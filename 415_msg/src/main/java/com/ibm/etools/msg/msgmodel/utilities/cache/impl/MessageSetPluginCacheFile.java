package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MessageSetPluginCacheFile {
	public static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
					  "(c)Copyright Northwind Ltd. " + //$NON-NLS-1$
					  "2002, 2003" + //$NON-NLS-1$
					  " - All Rights Reserved. " + //$NON-NLS-1$
					  "US Government Users Restricted Rights - " + //$NON-NLS-1$
					  "Use," + //$NON-NLS-1$
					  "duplication or disclosure restricted " + //$NON-NLS-1$
					  "by GSA ADP Schedule Contract " + //$NON-NLS-1$
					  "with Northwind Ltd.";//$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			MessageSetPluginCacheFile.class,
			"WBIMessageModel"); //$NON-NLS-1$

	private org.osgi.framework.Bundle fPluginBundle;
	private String fBundleLocation;
	private String fMessageSetFolder;
	private IMarker fIMarker;
	private File fCacheFile;

	// The name of the message set cache file
	public static final String _MESSAGE_SET_CACHE_FILE_NAME_ = "messageSet.cache"; //$NON-NLS-1$

	/** the in-memory cache that backs this file */
	private MessageSetCache fMessageSetCache;

	/**
	 * MessageSetPluginCacheFile
	 *
	 * @param pluginID
	 * @param messageSetFile
	 */
	public MessageSetPluginCacheFile(String pluginID, String messageSetFile) {
		super();

		// Throws NullPointerException here if no plugin with this ID is installed.
		fPluginBundle = Platform.getBundle(pluginID);
		fMessageSetFolder = messageSetFile;
	} // ctor(String, String)

	/**
	 * Returns the MessageSetPluginCache.
	 * If the cache hasn't been loaded yet, it's loaded from the cache file.
	 * @return The MessageSetCache
	 */
	public MessageSetCache getMessageSetCache() {
		// The cache is built lazily on first access and reused afterwards.
		if (fMessageSetCache == null) {
			Document mrcoremodelCache = loadMessageSetCacheDocument();
			// Save the persisted listeners
			MessageSetCache oldMessageSetCache = fMessageSetCache;
			//create new instance of cache
			fMessageSetCache = new MessageSetCache(fCacheFile, mrcoremodelCache);
			//copy over the listeners
			if (oldMessageSetCache != null) {
				List listeners = oldMessageSetCache.getMessageSetCacheListener();
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					fMessageSetCache.addMessageSetCacheListener((IMessageSetCacheListener) iter.next());
				}
			}
		}
		return fMessageSetCache;
	}

	/**
	 * Creates an empty cache document and points the cache file at the
	 * messageSet.cache location; this is used by the cache generator.
	 */
	protected Document createEmptyMessageSetCache() {
		Document mrCoreModelCache = new DocumentImpl();
		try {
			IPath relativePath = new Path(fMessageSetFolder);
			java.net.URL absoluteLoc = find(fPluginBundle, relativePath);

			// The cache file always sits directly inside the resolved message set folder under the
			// fixed name messageSet.cache.
			String fileName = absoluteLoc.getPath() + "/" + _MESSAGE_SET_CACHE_FILE_NAME_; //$NON-NLS-1$
			//create needed file instance
			fCacheFile = new File(fileName);
			Element rootRef = mrCoreModelCache.createElement("MRMessageSet"); //$NON-NLS-1$
			mrCoreModelCache.appendChild(rootRef);
		} catch (Exception e) {
			// Any failure while resolving the location is wrapped, so callers see only the
			// unchecked MessageSetCacheNotFoundException.
			throw new MessageSetCacheNotFoundException(e);
		}
		return mrCoreModelCache;

	}

	/**
	 * Loads the cache document from the cache file specified by the plugin's 
	 * internal cache file path.  If the specified cache file doesn't exist 
	 * or can't be loaded, an empty DOM document is returned. 
	 * If the cache file location can't be resolved, a
	 * MessageSetCacheNotFoundException is thrown.
	 */
	protected final Document loadMessageSetCacheDocument() {
		Document mrCoreModelCache = new DocumentImpl();
		try {
			IPath relativePath = new Path(fMessageSetFolder);
			java.net.URL absoluteLoc = find(fPluginBundle, relativePath);

			String fileName = absoluteLoc.getPath() + "/" + _MESSAGE_SET_CACHE_FILE_NAME_; //$NON-NLS-1$
			//create needed file instance
			fCacheFile = new File(fileName);
			// An existing but unreadable file is logged and an empty DocumentImpl with no root
			// element is returned instead of an exception.
			if (fCacheFile.exists()) {
				try {
					//load into a Document
					mrCoreModelCache = DOMWalker.loadXMLFile(fCacheFile);
				} catch (Exception e) {
					tc.error("getMSGModelCache(), Error loading " //$NON-NLS-1$
							+ fCacheFile.toString(), new Object[] { e });
				}
			} else {
				//load an empty document
				mrCoreModelCache = createEmptyMessageSetCache();
			}
		} catch (Exception e) {
			// Failure to resolve the folder, such as find returning null, surfaces as the
			// unchecked MessageSetCacheNotFoundException.
			throw new MessageSetCacheNotFoundException(e);
		}

		return mrCoreModelCache;

	}


	/**
	 * The local file URL of a path inside a plug-in (Eclipse 3 form of the plug-in
	 * descriptor's find), or null when the plug-in has no such entry.
	 */
	static java.net.URL find(org.osgi.framework.Bundle bundle, IPath relativePath) throws java.io.IOException {
		java.net.URL url = bundle == null ? null : org.eclipse.core.runtime.FileLocator.find(bundle, relativePath, null);
		return url == null ? null : org.eclipse.core.runtime.FileLocator.toFileURL(url);
	}
}
