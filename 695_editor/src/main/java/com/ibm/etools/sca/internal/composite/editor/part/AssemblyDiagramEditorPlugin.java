package com.ibm.etools.sca.internal.composite.editor.part;

import java.util.Hashtable;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader.SCAAnyAttributeUIExtensibilityElementFactoryRegistryReader;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementFactoryRegistryReader;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementFactoryRegistryReader;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader.SCAInterfaceUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader.SCAInterfaceUIExtensibilityElementFactoryRegistryReader;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.providers.ElementInitializers;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the SCA composite (assembly) diagram editor
 * (com.ibm.etools.sca.composite.editor): its log, images, preferences, debug trace and the
 * registries of the UI providers that other plug-ins contribute for bindings, implementations,
 * interfaces and extension attributes.
 */
public class AssemblyDiagramEditorPlugin extends AbstractUIPlugin {

	/** The plug-in ID. */
	public static final String ID = "com.ibm.etools.sca.composite.editor"; //$NON-NLS-1$

	/** The preference store of the diagram defaults. */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	private static AssemblyDiagramEditorPlugin instance;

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

	private ElementInitializers initializers;

	private SCABindingUIExtensibilityElementFactoryRegistry bindingRegistry;

	private SCAImplementationUIExtensibilityElementFactoryRegistry implementationRegistry;

	private SCAAnyAttributeUIExtensibilityElementFactoryRegistry anyAttributeRegistry;

	private SCAInterfaceUIExtensibilityElementFactoryRegistry interfaceRegistry;

	public AssemblyDiagramEditorPlugin() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT, getPreferenceStore());
		Trace newTrace = new Trace();
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, ID);
		context.registerService(DebugOptionsListener.class.getName(), newTrace, properties);
		trace = newTrace;
	}

	public void stop(BundleContext context) throws Exception {
		initializers = null;
		instance = null;
		super.stop(context);
	}

	/** The shared instance; null before start and after stop. */
	public static AssemblyDiagramEditorPlugin getInstance() {
		return instance;
	}

	/** The debug trace of the plug-in; traces nothing until the debug options are known. */
	public static DebugTrace getTrace() {
		DebugTrace debugTrace = trace == null ? null : trace.getDebugTrace();
		return debugTrace == null ? SILENT : debugTrace;
	}

	/** The image descriptor of a file of this plug-in, by its path in the plug-in. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(ID, path);
	}

	/** The scalable (SVG) image of a file of this plug-in, by its path in the plug-in; cached. */
	public static org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage getScalableImage(String path) {
		return com.ibm.etools.sca.internal.composite.editor.custom.util.CustomCompositeElementTypes.getScalableImage(path);
	}

	/** The image descriptor of a file of this plug-in; the missing image when there is none. */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		ImageDescriptor descriptor = getImageDescriptor(path);
		return descriptor == null ? ImageDescriptor.getMissingImageDescriptor() : descriptor;
	}

	/**
	 * The image descriptor of a path: "/plugin.id/path" names a file of that plug-in, another path
	 * one of this plug-in; null when there is none.
	 */
	public static ImageDescriptor findImageDescriptor(String path) {
		org.eclipse.core.runtime.IPath p = new org.eclipse.core.runtime.Path(path);
		if (p.isAbsolute() && p.segmentCount() > 1) {
			return imageDescriptorFromPlugin(p.segment(0), p.removeFirstSegments(1).makeAbsolute().toString());
		}
		return getImageDescriptor(p.makeAbsolute().toString());
	}

	/** The image of a file of this plug-in, kept in the plug-in's image registry. */
	public Image getBundledImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			getImageRegistry().put(path, getBundledImageDescriptor(path));
			image = getImageRegistry().get(path);
		}
		return image;
	}

	/** The image of a key of the image registry. */
	public Image getImage(String key) {
		return getImageRegistry().get(key);
	}

	public ElementInitializers getElementInitializers() {
		return initializers;
	}

	public void setElementInitializers(ElementInitializers i) {
		initializers = i;
	}

	/** The binding UI providers (extension point scaBindingUIProviders), read on first use. */
	public synchronized SCABindingUIExtensibilityElementFactoryRegistry getSCABindingUIExtensibilityElementProviderRegistry() {
		if (bindingRegistry == null) {
			bindingRegistry = new SCABindingUIExtensibilityElementFactoryRegistry();
			new SCABindingUIExtensibilityElementFactoryRegistryReader(bindingRegistry).readRegistry();
		}
		return bindingRegistry;
	}

	/** The implementation UI providers (extension point scaImplementationUIProviders), read on first use. */
	public synchronized SCAImplementationUIExtensibilityElementFactoryRegistry getSCAImplementationUIExtensibilityElementProviderRegistry() {
		if (implementationRegistry == null) {
			implementationRegistry = new SCAImplementationUIExtensibilityElementFactoryRegistry();
			new SCAImplementationUIExtensibilityElementFactoryRegistryReader(implementationRegistry).readRegistry();
		}
		return implementationRegistry;
	}

	/** The extension attribute UI providers (extension point scaAnyAttributeUIProviders), read on first use. */
	public synchronized SCAAnyAttributeUIExtensibilityElementFactoryRegistry getSCAAnyAttributeUIExtensibilityElementProviderRegistry() {
		if (anyAttributeRegistry == null) {
			anyAttributeRegistry = new SCAAnyAttributeUIExtensibilityElementFactoryRegistry();
			new SCAAnyAttributeUIExtensibilityElementFactoryRegistryReader(anyAttributeRegistry).readRegistry();
		}
		return anyAttributeRegistry;
	}

	/** The interface UI providers (extension point scaInterfaceUIProviders), read on first use. */
	public synchronized SCAInterfaceUIExtensibilityElementFactoryRegistry getSCAInterfaceUIExtensibilityElementProviderRegistry() {
		if (interfaceRegistry == null) {
			interfaceRegistry = new SCAInterfaceUIExtensibilityElementFactoryRegistry();
			new SCAInterfaceUIExtensibilityElementFactoryRegistryReader(interfaceRegistry).readRegistry();
		}
		return interfaceRegistry;
	}

	public void logError(String error) {
		logError(error, null);
	}

	public void logError(String error, Throwable throwable) {
		if (error == null && throwable != null) {
			error = throwable.getMessage();
		}
		getLog().log(new Status(IStatus.ERROR, ID, IStatus.OK, error, throwable));
	}

	public void logInfo(String message) {
		getLog().log(new Status(IStatus.INFO, ID, IStatus.OK, message, null));
	}
}
