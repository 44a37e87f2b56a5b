package com.ibm.etools.mft.flow.dnd.wsdl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the WSDL drag-and-drop onto message flow plug-in (held by no part; written from its callers:
 * the shared instance and look-up of its message strings).
 */
public class WsdlDragAndDropOntoMessageFlowPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.flow.dnd.wsdl"; //$NON-NLS-1$

	private static WsdlDragAndDropOntoMessageFlowPlugin plugin;

	public WsdlDragAndDropOntoMessageFlowPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WsdlDragAndDropOntoMessageFlowPlugin getPlugin() {
		return plugin;
	}

	/** The image descriptor of the image file at path in this plug-in (null when there is none). */
	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** The message of the plug-in's messages bundle under key; the key itself where the bundle or key is missing. */
	public static String getMSGString(String key) {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.mft.flow.dnd.wsdl.messages").getString(key); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
