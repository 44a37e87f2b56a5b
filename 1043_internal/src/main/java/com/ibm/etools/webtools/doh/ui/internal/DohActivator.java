/*
 * Acts as the bundle's UI plug-in: it keeps a static handle to the running instance, serves image
 * descriptors from this bundle, and lazily builds the editor template machinery. getTemplateStore
 * pulls in getTemplateContextTypeRegistry, so the store is always backed by a registry that
 * already holds the two context types declared here. The static logging and exception helpers tag
 * each status they build with PLUGIN_ID.
 */
package com.ibm.etools.webtools.doh.ui.internal;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class DohActivator extends AbstractUIPlugin {
	
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.doh.ui";
	
	/**
	 * Preference key under which the template store keeps user-edited templates in this plug-in's
	 * preference store.
	 */
	private final static String DOH_TEMPLATES_KEY = "com.ibm.etools.webtools.doh.ui.custom_templates";//$NON-NLS-1$

	public static final String DOH_ALL_TEMPLATE_CONTEXT_TYPE_ID = "doh_all"; //$NON-NLS-1$
	public static final String DOJO_JS_CONTEXT_TYPE = "dojo_js"; //$NON-NLS-1$
	
	/**
	 * Each template name below is this prefix plus a suffix, e.g. DOH_NEW_MODULE_TEMPLATE_NAME
	 * becomes com.ibm.etools.webtools.versioned.templates.doh.new_module_file.
	 */
	private static final String DOH_TEMPLATES_PREFIX = "com.ibm.etools.webtools.versioned.templates.doh.";
	public static final String DOH_NEW_HTML_TEST_FILE_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"new_html_file"; // $NON-NLS-1$
	public static final String NEW_RUN_DOH_TESTS_FILE_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"new_run_doh_tests_file"; // $NON-NLS-1$
	public static final String DOH_NEW_JS_TEST_FILE_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"new_js_test_file"; // $NON-NLS-1$
	public static final String DOH_NEW_MODULE_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"new_module_file"; // $NON-NLS-1$
	public static final String DOH_NEW_TEST_SIMPLE_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"new_test_simple"; // $NON-NLS-1$
	public static final String DOH_NEW_TEST_ASYNCHRONOUS_NAME = DOH_TEMPLATES_PREFIX+"new_test_asynchronous"; // $NON-NLS-1$
	public static final String DOH_REGISTER_HTML_TEST_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"register_html_test"; // $NON-NLS-1$
	public static final String DOH_REGISTER_JS_TEST_TEMPLATE_NAME = DOH_TEMPLATES_PREFIX+"register_js_test"; // $NON-NLS-1$
	public static final String DOH_REGISTER_MODULE_PATH = DOH_TEMPLATES_PREFIX+"register_module_path"; // $NON-NLS-1$
	
	/**
	 * Set in start and cleared in stop, so getDefault returns null outside the bundle's active
	 * lifetime.
	 */
	private static DohActivator plugin = null;
	private TemplateStore templateStore;
	private ContextTypeRegistry contextTypeRegistry;
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}
	
	public static DohActivator getDefault() {
		return plugin;
	}
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Created on the first call and cached afterwards; it holds only the doh_all and dojo_js
	 * context types, so templates of any other context type have nothing to resolve against.
	 */
	public ContextTypeRegistry getTemplateContextTypeRegistry() {
		if (contextTypeRegistry == null) {
			ContributionContextTypeRegistry registry= new ContributionContextTypeRegistry();
			registry.addContextType(DOH_ALL_TEMPLATE_CONTEXT_TYPE_ID);
			registry.addContextType(DOJO_JS_CONTEXT_TYPE);
			contextTypeRegistry= registry;
		}
		return contextTypeRegistry;
	}
	public TemplateStore getTemplateStore() {
		if (templateStore == null) {
			// The registry is obtained first, so the store is bound to the two context types
			// before load reads contributed and saved templates.
			templateStore= new ContributionTemplateStore(getTemplateContextTypeRegistry(), getPreferenceStore(), DOH_TEMPLATES_KEY);
			try {
				templateStore.load();
			} catch (IOException e) {
				// A failed load is only printed; the store is still cached and returned, and later
				// calls do not retry the load.
				e.printStackTrace();
			}
		}
		return templateStore;
	}

	public static void logException(Exception e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, -1, e.getLocalizedMessage(), e));
	}
	
	/**
	 * Always throws: it wraps the message in an ERROR status with no cause, so a caller can abort
	 * with a CoreException in one call.
	 */
	public static void throwCoreException(String message) throws CoreException {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, null);
		throw new CoreException(status);
	}
}
