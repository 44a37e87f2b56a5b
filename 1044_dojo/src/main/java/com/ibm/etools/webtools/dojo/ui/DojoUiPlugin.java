/*
 * Acts as the activator and shared hub of the Dojo UI bundle: start and stop publish and clear the
 * static instance that the static helpers here read. On first use it builds a registry of template
 * context type ids, and a template store that is loaded from contributed templates and the
 * preference store. getTemplateStore calls getTemplateContextRegistry, so both are created lazily
 * in that order. It also registers the bundle's icons in the image registry under their paths.
 */
package com.ibm.etools.webtools.dojo.ui;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class DojoUiPlugin extends AbstractUIPlugin{

	public static final String PLUGIN_ID= "com.ibm.etools.webtools.dojo.ui"; //$NON-NLS-1$
	/**
	 * Set in start and cleared in stop, so getResource, logException and getMessage throw
	 * NullPointerException outside that window.
	 */
	private static DojoUiPlugin plugin;
	/**
	 * Created and loaded once by getTemplateStore; later calls return the same store even if
	 * loading failed.
	 */
	private TemplateStore templateStore;
	/**
	 * Built once by getTemplateContextRegistry and shared with the template store.
	 */
	private ContextTypeRegistry contextTypeRegistry;
	/**
	 * Holds the same value as DOJO_JS_CONTEXT_TYPE_ID; the registry registers the latter constant.
	 */
	public static final String DOJO_JS_CONTEXT_TYPE = "dojo_js";
	public static final String DOJO_DATAGRID_TEMPLATE_CONTEXT_TYPE_ID = "dojo_datagrid"; //$NON-NLS-1$
	public static final String DOJO_ACCORDIANCONTAINER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_accordiancontainer"; //$NON-NLS-1$
	public static final String DOJO_VALIDATIONTEXTBOX_TEMPLATE_CONTEXT_TYPE_ID = "dojo_validationtextbox"; //$NON-NLS-1$
	public static final String DOJO_SIMPLETEXTAREA_TEMPLATE_CONTEXT_TYPE_ID = "dojo_simpletextarea"; //$NON-NLS-1$
	public static final String DOJO_HORIZONTALSLIDER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_horizontalslider"; //$NON-NLS-1$
	public static final String DOJO_VERTICALSLIDER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_verticalslider"; //$NON-NLS-1$
	public static final String DOJO_FILTERINGSELECT_TEMPLATE_CONTEXT_TYPE_ID = "dojo_filteringselect"; //$NON-NLS-1$
	public static final String DOJO_COMBOBOX_TEMPLATE_CONTEXT_TYPE_ID = "dojo_combobox"; //$NON-NLS-1$
	public static final String DOJO_STACKCONTAINER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_stackcontainer"; //$NON-NLS-1$
	public static final String DOJO_TABCONTAINER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_tabcontainer"; //$NON-NLS-1$
	public static final String DOJO_BORDERCONTROL_TEMPLATE_CONTEXT_TYPE_ID = "dojo_bordercontainer"; //$NON-NLS-1$
	public static final String DOJO_JS_CONTEXT_TYPE_ID = "dojo_js";
    /**
     * Preference key for the template store, e.g.
     * "com.ibm.etools.webtools.dojo.ui.custom_templates".
     */
    public static final String DOJO_TEMPLATES_KEY = PLUGIN_ID + ".custom_templates"; //$NON-NLS-1$

    /*DOJO MOBILE SPECIFIC TEMPLATE IDS*/
    public static final String DOJO_MOBILE_TAB_CONTAINER_TEMPLATE_CONTEXT_TYPE_ID = "dojo_mobiletabcontainer"; //$NON-NLS-1$
    public static final String DOJO_MOBILE_COMBOBOX_TEMPLATE_CONTEXT_TYPE_ID = "dojo_mobilecombobox"; //$NON-NLS-1$
    /**
	 * The constructor
	 */
	public DojoUiPlugin() {
		super();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned after super.start, so getDefault() returns null until the superclass has
		// finished starting.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault() already returns null while the bundle shuts
		// down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static DojoUiPlugin getDefault() {
		return plugin;
	}

	public ContextTypeRegistry getTemplateContextRegistry() {
		// Built on the first call only; all fourteen ids, the mobile and JavaScript ones included,
		// go through ContributionContextTypeRegistry.addContextType, which looks up the context
		// type contributed under each id.
		if (contextTypeRegistry == null) {
			ContributionContextTypeRegistry registry= new ContributionContextTypeRegistry();
			registry.addContextType(DOJO_DATAGRID_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_ACCORDIANCONTAINER_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_VALIDATIONTEXTBOX_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_SIMPLETEXTAREA_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_HORIZONTALSLIDER_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_VERTICALSLIDER_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_FILTERINGSELECT_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_COMBOBOX_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_STACKCONTAINER_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_TABCONTAINER_TEMPLATE_CONTEXT_TYPE_ID);

			registry.addContextType(DOJO_BORDERCONTROL_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_MOBILE_COMBOBOX_TEMPLATE_CONTEXT_TYPE_ID);
            registry.addContextType(DOJO_JS_CONTEXT_TYPE_ID);
            registry.addContextType(DOJO_MOBILE_TAB_CONTAINER_TEMPLATE_CONTEXT_TYPE_ID);
			// Assigned only after every id is added, so the field never holds a partly filled
			// registry.
			contextTypeRegistry= registry;
		}

		return contextTypeRegistry;
	}
	
	public TemplateStore getTemplateStore() {
		if (templateStore == null) {
			// The context registry must exist before the store, so it is fetched, and built if
			// needed, here; user templates are kept in the preference store under
			// DOJO_TEMPLATES_KEY.
			templateStore= new ContributionTemplateStore(getTemplateContextRegistry(), getPreferenceStore(), DOJO_TEMPLATES_KEY);
			try {
				// An IOException is printed and the store is still kept and returned; because the
				// field is already set, loading is not tried again.
				templateStore.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return templateStore;
	}
	
	public static URL getResource(String resource) {
		// Resolves a bundle-relative path such as InternalImages.OBJ16_DOJOFACET within this
		// bundle.
		Bundle bundle = DojoUiPlugin.getDefault().getBundle();
		return bundle.getResource(resource);
	}
	
	public static void logException(Exception e)
    {
        // Logs at ERROR severity with code -1 and attaches the exception, so its stack trace is
        // kept.
        getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, -1, e.getLocalizedMessage(), e));
    }
	
	public static String getMessage(String key) {
		// Resolves the key against this bundle through Platform.getResourceString, reading the
		// static field directly.
		return Platform.getResourceString(plugin.getBundle(), key);
	}
	
	protected void initializeImageRegistry(ImageRegistry reg)
    {
        // Each icon is stored under its own path, so one InternalImages constant serves as both
        // the registry key and the location in this bundle.
        super.initializeImageRegistry(reg);
        
        reg.put(InternalImages.ETOOLS16_DOJO_ATTRIBUTE, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.ETOOLS16_DOJO_ATTRIBUTE));//$NON-NLS-1$
        reg.put(InternalImages.OBJ16_DOJOFACET, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.OBJ16_DOJOFACET));//$NON-NLS-1$
        reg.put(InternalImages.ELCL16_APPLYFILTER, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.ELCL16_APPLYFILTER));//$NON-NLS-1$
        reg.put(InternalImages.OBJ16_DISABLEDFOLDER, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.OBJ16_DISABLEDFOLDER));//$NON-NLS-1$
        
        reg.put(InternalImages.ELCL16_SELECTALL, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.ELCL16_SELECTALL));//$NON-NLS-1$
        reg.put(InternalImages.ELCL16_UNSELECTALL, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.ELCL16_UNSELECTALL));//$NON-NLS-1$

        reg.put(InternalImages.OBJ16_COMONCONFIGURATIONS, imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui",  InternalImages.OBJ16_COMONCONFIGURATIONS));//$NON-NLS-1$


    }
	
	/**
	 * Icon paths relative to this bundle's root, which initializeImageRegistry also uses as image
	 * registry keys.
	 */
	public static interface InternalImages
    {
        public static final String ETOOLS16_DOJO_ATTRIBUTE = "icons/etools16/dojo_attribute.gif";//$NON-NLS-1$
        public static final String OBJ16_DOJOFACET = "icons/obj16/dojofacet_obj.gif";//$NON-NLS-1$
        public static final String ELCL16_APPLYFILTER = "icons/elcl16/applyfilter.gif";//$NON-NLS-1$
        public static final String OBJ16_DISABLEDFOLDER = "icons/obj16/DisabledFolder.gif";//$NON-NLS-1$
        public static final String ELCL16_SELECTALL = "icons/elcl16/select_all.gif";//$NON-NLS-1$
        public static final String ELCL16_UNSELECTALL = "icons/elcl16/unselect_all.gif";//$NON-NLS-1$
        public static final String OBJ16_COMONCONFIGURATIONS = "icons/obj16/options_command.gif";//$NON-NLS-1$

    }
}
