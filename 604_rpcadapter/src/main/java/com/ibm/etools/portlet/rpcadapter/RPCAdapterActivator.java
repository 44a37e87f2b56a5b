/*
 * Bundle activator for the plug-in. It records the running instance in a static field between
 * start and stop so that the static helpers can reach the bundle. It serves .gif icons from the
 * bundle's icons folder through an image registry that is filled on demand, and it logs errors to
 * the plug-in log. On first use it builds a context-type registry holding one Dojo context type,
 * and that registry backs a template store whose custom templates are loaded from the preference
 * store.
 */
package com.ibm.etools.portlet.rpcadapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class RPCAdapterActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.rpcadapter"; //$NON-NLS-1$
	
	// shared OK status instance
	public static final IStatus OK_STATUS = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, "OK", null); //$NON-NLS-1$
	
	
	public static final String RPCADAPTER_SERVICE_JS_PATH = "templates/RPCAdapterService.js"; //$NON-NLS-1$
	
	/**
	 * Set in start and cleared in stop. While the bundle is not started, getDefault returns null
	 * and both getResource and logException throw NullPointerException.
	 */
	private static RPCAdapterActivator plugin;

	private ContextTypeRegistry contextTypeRegistry;

	private TemplateStore templateStore;

	/** Dojo context id for context type registry */
	public static final String DOJO_TEMPLATE_CONTEXT_TYPE_ID = "portlet_dojo_rpcAdapter"; //$NON-NLS-1$

	/** Key used to store custom templates */
	private static final String DOJO_TEMPLATES_KEY = "com.ibm.etools.portlet.rpcadapter.custom_templates"; //$NON-NLS-1$	

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RPCAdapterActivator getDefault() {
		return plugin;
	}

	public Image getImage(String key) {
		final ImageRegistry reg = getImageRegistry();
		// On a miss, the descriptor from getImageDescriptor is registered and read back, so the
		// registry creates the Image and owns it; callers must not dispose it.
		Image img = reg.get(key);
		if (img == null) {
			reg.put(key, getImageDescriptor(key));
			img = reg.get(key);
		}
		return img;
	}

	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor id = null;
		try {
			// A key such as "save" resolves to icons/save.gif relative to the bundle root. A
			// MalformedURLException is logged through write, and null is returned.
			final URL url = new URL(getBundle().getEntry("/"), "icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			id = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			write(e);
		}
		return id;
	}

	public void write(Object msg) {
		// Logs msg.toString() as an ERROR status, so msg must not be null.
		getLog().log(new Status(Status.ERROR, PLUGIN_ID, 0, msg.toString(), null));
	}
	/**
	 * Returns contribution context type registry which provides common templates
	 * 
	 * @return ContextTypeRegistry
	 */
	public ContextTypeRegistry getTemplateContextRegistry() {
		// Built once, on the first call, and holds only the Dojo context type.
		if (contextTypeRegistry == null) {
			ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();
			registry.addContextType(DOJO_TEMPLATE_CONTEXT_TYPE_ID);
			this.contextTypeRegistry = registry; 
		}
		return contextTypeRegistry;
	}

	/**
	   * Returns the URL of a resource in this plug-in's bundle.
	   * @param template_path String: resource path.
	   * @return URL
	*/
	public static URL getResource(String template_path) {
		final Bundle bundle = RPCAdapterActivator.getDefault().getBundle();
		// Resolves through the bundle's class path and returns null when the path is not found.
		URL url = bundle.getResource(template_path);
		return url;
	}
	
	public TemplateStore getTemplateStore() {
		if(templateStore==null) {
			// The first call also builds the context registry, and custom templates are read from
			// the preference store under DOJO_TEMPLATES_KEY. If loading fails, the trace is
			// printed and the store is still cached and returned.
			templateStore = new ContributionTemplateStore(getTemplateContextRegistry(), getPreferenceStore(), DOJO_TEMPLATES_KEY);		
			try {
				templateStore.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return templateStore;
	}
	
	/**
	 * Log an unexpected exception.
	 * @param e The Exception that occurred
	 */
	public static void logException(Exception e) {
		// Logs an ERROR status with the exception attached, using its localized message as the
		// text.
		getDefault().getLog().log(new Status(Status.ERROR, PLUGIN_ID, e.getLocalizedMessage(), e));
	}
}
