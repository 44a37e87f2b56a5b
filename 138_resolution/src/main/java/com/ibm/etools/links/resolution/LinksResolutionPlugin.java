/*
 * Plugin singleton that lazily builds one link resolver and one link wrapper factory, and resolves
 * links either directly or after wrapping a links-model link.
 */
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.base.BaseLinkWrapperFactory;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;
import com.ibm.etools.links.resolution.model.NoResolverKnown;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class LinksResolutionPlugin extends Plugin {

	private static LinksResolutionPlugin plugin;

	private BaseLinkResolver baseLinkResolver;
	private BaseLinkWrapperFactory baseLinkWrapperFactory;

	/**
	 * The constructor.
	 */
	public LinksResolutionPlugin() {
		// The static instance is set when the platform creates the plugin and cleared in stop;
		// getDefault returns null outside that span.
		plugin = this;
	}
	
	public static LinksResolutionPlugin getDefault() {
		return plugin;
	}

	/**
	 * Dereferences the static instance, so it works only while the plugin is active.
	 */
	public static String getPluginId() {
		String ret = plugin.getBundle().getSymbolicName();
		return ret;
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	/**
	 * The first call builds a BaseLinkResolver, whose registry reads the extension point; later
	 * calls reuse the same instance.
	 */
	public LinkResolver getLinkResolver() {
		if (baseLinkResolver == null) {
			baseLinkResolver = new BaseLinkResolver();
		}
		
		return baseLinkResolver;
	}

	public LinkWrapperFactory getLinkWrapperFactory() {
		if (baseLinkWrapperFactory == null) {
			baseLinkWrapperFactory = new BaseLinkWrapperFactory();
		}
		
		return baseLinkWrapperFactory;
	}
	
	public ResolutionResult resolve(Link link) {
		return getLinkResolver().resolve(link);
	}
	
	public ResolutionResult resolve(com.ibm.etools.linkscollection.linksmodel.Link link) {
		Link wrapper = getLinkWrapperFactory().createWrapper(link);
		// The wrapper is made before the null check, so createWrapper is called even for a null
		// link. A null link, or an undefined one whose project preference says to ignore
		// unresolved dynamic links, yields NoResolverKnown without running any resolver.
		if ((link == null) || (link.isUndefined()  &&
			LinksBuilderPlugin
			.getLinksBuilderPlugin()
			.getPreferenceIgnoreUnresolvedDynamic(link.getContainerProject())))
			return new NoResolverKnown(wrapper);
		else
		return resolve(wrapper);
	}

}
