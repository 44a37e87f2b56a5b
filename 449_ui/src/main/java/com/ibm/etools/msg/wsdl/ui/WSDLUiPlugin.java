package com.ibm.etools.msg.wsdl.ui;

import com.ibm.wbit.visual.editor.common.VisualEditorUtils;
import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;
import com.ibm.wbit.visual.editor.graphics.ImageDescriptorHolder;
import com.ibm.wbit.visual.editor.graphics.RGBColorHolder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator; holds the single instance and the graphics provider built on demand.
 */
public class WSDLUiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.msg.wsdl.ui"; //$NON-NLS-1$

	// The shared instance.
	private static WSDLUiPlugin plugin;

	private GraphicsProvider graphicsProvider;

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start( context );
		// Set after super.start so getDefault returns null until start has finished.
		plugin = this;	
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so callers stop using the instance during shutdown.
		plugin = null;
		super.stop( context );
	}

	/**
	 * Returns the shared instance.
	 */
	public static WSDLUiPlugin getDefault() {
		return plugin;
	}

	
	/*
	 * Convenience method to return the graphics provider that already has the added items and colors.
	 * Gets the parent visual editor plugin provider, and appends it to a new instance of the
	 * special provider for the ie plugin.
	 */
	public GraphicsProvider getIEGraphicsProvider() {
		// Built lazily on first call; this check is not synchronized, so calls are expected from
		// one thread such as the UI thread.
		if (graphicsProvider == null) {
			// Uses the shared visual editor provider as its parent, so keys not set here are
			// looked up there.
			graphicsProvider = new GraphicsProvider(new GraphicsProvider[]{ VisualEditorUtils.getGraphicsProvider() });
			initializeGraphicsProvider();
		}
		
		return graphicsProvider;
	}
	
	/*
	 * Adds the special graphics to the graphics provider.
	 */
	private void initializeGraphicsProvider() {
		// Uses the static plugin instance, so this must run after start has set it.
		graphicsProvider.setImage(IEGraphicsConstants.OPERATION_ONE_WAY_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/req_operation.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.OPERATION_REQUEST_RESPONSE_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/add_oper_req_res.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.OPERATION_ADD_KEY, new ImageDescriptorHolder(plugin, "icons/elcl16/req_operation.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.INPUT_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/input_obj.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.INPUT_ADD_KEY, new ImageDescriptorHolder(plugin, "icons/elcl16/add_input.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.OUTPUT_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/output_obj.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.OUTPUT_ADD_KEY, new ImageDescriptorHolder(plugin, "icons/elcl16/add_output.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.FAULT_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/fault_obj.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.FAULT_ADD_KEY, new ImageDescriptorHolder(plugin, "icons/elcl16/add_fault.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.INTERFACE_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/interface_obj.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.ELEMENT_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/element_obj.gif"));//$NON-NLS-1$
		graphicsProvider.setImage(IEGraphicsConstants.XSDTYPE_KEY, new ImageDescriptorHolder(plugin, "icons/obj16/simplebasetype_obj.gif"));//$NON-NLS-1$
		// Light blue background for operations; the meaning of the argument 1 is defined by
		// GraphicsProvider.setColor.
		graphicsProvider.setColor(IEGraphicsConstants.OPERATION_BACKGROUND_COLOR_KEY, 1, new RGBColorHolder(new RGB(224,233,246)));
	}
	
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public static void logError(Throwable e,String msg) {
	        // Throws if called before start or after stop, since getDefault then returns null.
	        getDefault().getLog().log(new Status(IStatus.ERROR,PLUGIN_ID,0,msg,e));
	}
}
