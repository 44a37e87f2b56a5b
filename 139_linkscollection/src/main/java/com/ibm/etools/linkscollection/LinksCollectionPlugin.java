package com.ibm.etools.linkscollection;

import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfigManager;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The links collection plug-in (com.ibm.etools.links.collection): the link collectors of HTML,
 * JSP, XML and CSS files and the extension points that give their links rules.
 */
public class LinksCollectionPlugin extends Plugin {

	private static LinksCollectionPlugin plugin;

	public LinksCollectionPlugin() {
		plugin = this;
	}

	public static LinksCollectionPlugin getLinksCollectionPlugin() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public void stop(BundleContext context) throws Exception {
		// the rules read from the extension registry go with the bundle
		TagParserConfigManager.clearCache();
		super.stop(context);
	}
}
