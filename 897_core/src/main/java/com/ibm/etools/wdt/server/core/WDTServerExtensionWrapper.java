/*
 * Wraps each contribution to this plug-in's serverExtensions extension point, keeping the module
 * type ids it declares and creating its WDTServerExtension class only when first needed. WDTServer
 * builds the array once with createServerExtensions and calls init to attach itself. It then
 * checks supports for a module's type before calling getDelegate.
 */
package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.internal.WDTServerBehaviour;
import com.ibm.etools.wdt.server.core.utils.Trace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IModuleType;

public class WDTServerExtensionWrapper {
	private static final String EXTENSION_POINT = "serverExtensions"; //$NON-NLS-1$

	private final IConfigurationElement configElement;
	//moduleType id, like "jst.web"
	private final String[] moduleTypes;

	private WDTServerExtension delegate;
	private WDTServer server;
	private WDTServerBehaviour servBehaviour;

	/**
	 * Creates a wrapper for the given server extension configuration element.
	 */
	public WDTServerExtensionWrapper(IConfigurationElement element) {
		configElement = element;
		IConfigurationElement[] moduleTypeElements = element.getChildren("moduleType");
		int size = moduleTypeElements.length;
		moduleTypes = new String[size];
		for (int i = 0; i < size; i++) {
			moduleTypes[i] = moduleTypeElements[i].getAttribute("type");
		}
	}

	/**
	 * A failing element is logged and skipped, so the returned array can be shorter than the
	 * registry's element list. The array is empty when nothing is contributed.
	 */
	public static WDTServerExtensionWrapper[] createServerExtensions() {
		if (Trace.ENABLED)
			Trace.trace((byte) 3, "->- Loading ." + EXTENSION_POINT + " extension point ->-");

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.wdt.server.core", EXTENSION_POINT);
		List<WDTServerExtensionWrapper> list = new ArrayList<WDTServerExtensionWrapper>(elements.length);

		for (IConfigurationElement element : elements) {
			try {
				list.add(new WDTServerExtensionWrapper(element));
				if (Trace.ENABLED)
					Trace.trace((byte) 3, "  Loaded serverExtension: " + element.getAttribute("id")); //$NON-NLS-1$
			} catch (Throwable t) {
				Trace.logError("Could not load serverExtension: " + element.getAttribute("id"), t); //$NON-NLS-1$
			}
		}

		if (Trace.ENABLED)
			Trace.trace((byte) 3, "-<- Done loading ." + EXTENSION_POINT + " extension point -<-");

		return list.toArray(new WDTServerExtensionWrapper[list.size()]);
	}

	/**
	 * Returns <code>true</code> if the provided moduleType is supported by this extension.
	 */
	public final boolean supports(IModuleType type) {
		// Matches the type id exactly and case-sensitively. A wrapper that declares no moduleType
		// children supports nothing.
		for (String s : moduleTypes) {
			if(s.equals(type.getId())) return true;
		}
		return false;
	}

	/**
	 * Must run before the delegate uses getWDTServer. WDTServer passes null for the behaviour, so
	 * getWDTServerBehaviour returns null for those wrappers.
	 */
	public void init(WDTServer server, WDTServerBehaviour servBehaviour) {
		this.server = server;
		this.servBehaviour = servBehaviour;
	}

	// Get the delegate object from the extension
	public WDTServerExtension getDelegate() {
		// The delegate is created on first use. If creating the class fails, the error is logged,
		// null is returned, and the next call tries again.
		if (delegate == null) {
			try {
				delegate = (WDTServerExtension) configElement.createExecutableExtension("class");
				delegate.init(this);
			} catch (CoreException ce) {
				Trace.logError("Could not create delegate", ce);
			}
		}
		return delegate;
	}

	protected WDTServer getWDTServer() {
		return server;
	}

	protected WDTServerBehaviour getWDTServerBehaviour() {
		return servBehaviour;
	}
}
