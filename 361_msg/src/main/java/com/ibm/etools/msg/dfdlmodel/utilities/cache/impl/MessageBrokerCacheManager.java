package com.ibm.etools.msg.dfdlmodel.utilities.cache.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

/**
 * Holds the per-project message broker caches (as DOM documents) and writes them out to each
 * project's working location when the plug-in stops. Written for the members callers use.
 */
public class MessageBrokerCacheManager {

	private static MessageBrokerCacheManager instance;

	private final Map<IProject, Document> caches = new HashMap<IProject, Document>();

	public static synchronized MessageBrokerCacheManager getInstance() {
		if (instance == null) {
			instance = new MessageBrokerCacheManager();
		}
		return instance;
	}

	/** Writes every cache held to messageBrokerCache.xml in its project's working location. */
	public synchronized void serializeCache() throws Exception {
		for (Map.Entry<IProject, Document> e : caches.entrySet()) {
			IProject project = e.getKey();
			if (!project.isAccessible()) {
				continue;
			}
			File dir = project.getWorkingLocation("com.ibm.etools.msg.validation.dfdl").toFile(); //$NON-NLS-1$
			dir.mkdirs();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(e.getValue()),
					new StreamResult(new File(dir, "messageBrokerCache.xml"))); //$NON-NLS-1$
		}
	}
}
