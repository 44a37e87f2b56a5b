/*
 * Stand-in for JEM's proxy plug-in (org.eclipse.jem.internal.proxy.core of Web Tools' Java EMF
 * Model), which no registry serves: finds a file of a bundle or of its fragments on the local
 * file system.
 */
package org.eclipse.jem.internal.proxy.core;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class ProxyPlugin {
	private static final ProxyPlugin PLUGIN = new ProxyPlugin();

	public static ProxyPlugin getPlugin() {
		return PLUGIN;
	}

	/**
	 * The local path of the file at the bundle-relative path, looked up in the bundle and its
	 * fragments (extracted when the bundle is a jar); null when it is not there.
	 */
	public String localizeFromBundleAndFragments(Bundle bundle, String filenameWithinBundle) {
		URL url = FileLocator.find(bundle, new Path(filenameWithinBundle), null);
		if (url == null)
			return null;
		try {
			return new File(FileLocator.toFileURL(url).getPath()).getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}
}
