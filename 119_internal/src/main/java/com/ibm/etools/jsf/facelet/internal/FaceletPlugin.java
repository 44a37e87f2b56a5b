/*
 * Bundle activator for the facelet plug-in. start publishes this instance as the static one that
 * getDefault returns, and stop clears it. The static log helper writes error statuses through that
 * instance's log. Images are loaded lazily from the bundle's icons folder into the plug-in image
 * registry. A template context type registry holding the jsf_js context type is built on first
 * request.
 */
package com.ibm.etools.jsf.facelet.internal;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FaceletPlugin extends AbstractUIPlugin {
	// The shared instance
	private static FaceletPlugin plugin;

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.jsf.facelet";

	private ContextTypeRegistry contextTypeRegistry;

	/**
	 * The constructor.
	 */
	public FaceletPlugin() {
		super();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// log reaches the platform log through this instance, so it depends on start having run
		// first.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static FaceletPlugin getDefault() {
		return plugin;
	}

	public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, PLUGIN_ID,
				Messages.bind(Messages.ErrorThrown, PLUGIN_ID), e));
	}

	private static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public Image getImage1(String key) {
		ImageRegistry reg = getImageRegistry();
		Image image = reg.get(key);
		// A disposed image can still sit in the registry, so it is dropped here and a new one is
		// made from the descriptor below.
		if (image != null && image.isDisposed()) {
			reg.remove(key);
			image = null;
		}
		if (image == null) {
			reg.put(key, getImageDescriptor(key));
			image = reg.get(key);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String key) {
		// The key becomes a path under icons with a .gif suffix; for example, key "tag" resolves
		// to icons/tag.gif in the bundle.
		ImageDescriptor id = ImageDescriptor.createFromURL(getBundle().getEntry("icons/" + key + ".gif"));
		return id;
	}

	public static final String JSF_JS_TEMPLATE_CONTEXT_TYPE_ID =  "jsf_js";
	public ContextTypeRegistry getTemplateContextRegistry() {	
		// The registry is built on the first call and cached in the field, so later calls return
		// the same registry.
		if (contextTypeRegistry == null) {
			ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();
			registry.addContextType(JSF_JS_TEMPLATE_CONTEXT_TYPE_ID);
			contextTypeRegistry = registry;
		}
		return contextTypeRegistry;
	}
}
