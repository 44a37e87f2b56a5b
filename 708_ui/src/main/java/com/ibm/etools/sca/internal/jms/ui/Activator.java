package com.ibm.etools.sca.internal.jms.ui;

import java.util.Hashtable;

import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the SCA JMS binding UI (com.ibm.etools.sca.jms.ui): the JMS binding provider
 * of the composite editor: its images and its
 * debug trace.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in ID. */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.jms.ui"; //$NON-NLS-1$

	private static Activator plugin;

	private static Trace trace;

	/** Answers when no debug options service has handed the trace in: traces nothing. */
	private static final DebugTrace SILENT = new DebugTrace() {
		public void trace(String option, String message) {}
		public void trace(String option, String message, Throwable error) {}
		public void traceDumpStack(String option) {}
		public void traceEntry(String option) {}
		public void traceEntry(String option, Object methodArgument) {}
		public void traceEntry(String option, Object[] methodArguments) {}
		public void traceExit(String option) {}
		public void traceExit(String option, Object result) {}
	};

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		Trace newTrace = new Trace();
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), newTrace, properties);
		trace = newTrace;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null before start and after stop. */
	public static Activator getDefault() {
		return plugin;
	}

	/** The debug trace; traces nothing until the debug options are known. */
	public static DebugTrace getTrace() {
		DebugTrace debugTrace = trace == null ? null : trace.getDebugTrace();
		return debugTrace == null ? SILENT : debugTrace;
	}

	/** The image descriptor of a file of this plug-in; the missing image when there is none. */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
		return descriptor == null ? ImageDescriptor.getMissingImageDescriptor() : descriptor;
	}

	/** The image descriptor of a file of this plug-in, by its path in the plug-in. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** The image of a file of this plug-in, kept in the image registry. */
	public Image getBundledImage(String path) {
		return getImage(path);
	}

	/** The image of a file of this plug-in, kept in the image registry. */
	public Image getImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			getImageRegistry().put(path, getBundledImageDescriptor(path));
			image = getImageRegistry().get(path);
		}
		return image;
	}

	/**
	 * The scalable (SVG) image of a file of this plug-in, rendered as the plug-in's image of that
	 * path; null when the plug-in is not running.
	 */
	public static RenderedImage getScalableImage(final String path) {
		if (plugin == null) {
			return null;
		}
		return new RenderedImage() {
			public Image getSWTImage() {
				return plugin.getImage(path);
			}

			public boolean isRendered() {
				return getSWTImage() != null;
			}
		};
	}
}
