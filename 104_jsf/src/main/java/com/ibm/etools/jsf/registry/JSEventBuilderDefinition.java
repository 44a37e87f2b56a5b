package com.ibm.etools.jsf.registry;

import com.ibm.etools.jsf.events.api.IFacesJavaScriptModelBuilder;
import com.ibm.etools.jsf.support.Debug;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * One jsEventBuilder of the com.ibm.etools.jsf.facesJSEventBuilder extension point: its class and
 * priority. Definitions sort by ascending priority (ExtensionRegistry reverses the order).
 */
public class JSEventBuilderDefinition implements Comparable<JSEventBuilderDefinition> {
	private final int priority;
	private final IConfigurationElement element;

	public JSEventBuilderDefinition(IConfigurationElement element) {
		if (!ExtensionRegistry.JS_EVENT_BUILDER.equals(element.getName()) || element.getAttribute(ExtensionRegistry.CLASS) == null)
			throw new IllegalArgumentException("[reg] ignored facesJSEventBuilder element '" + element.getName() + "' without a class"); //$NON-NLS-1$ //$NON-NLS-2$
		this.element = element;
		String p = element.getAttribute(ExtensionRegistry.PRIORITY);
		try {
			this.priority = p == null ? 0 : Integer.parseInt(p.trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("[reg] bad priority '" + p + "' of " + element.getAttribute(ExtensionRegistry.CLASS)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public int compareTo(JSEventBuilderDefinition o) {
		return Integer.compare(priority, o.priority);
	}

	/** A new instance of the contributed builder class, or null when it can't be made or is of another type. */
	public IFacesJavaScriptModelBuilder createInstance() {
		try {
			Object builder = element.createExecutableExtension(ExtensionRegistry.CLASS);
			if (builder instanceof IFacesJavaScriptModelBuilder)
				return (IFacesJavaScriptModelBuilder) builder;
			Debug.log(6, "[reg] JS event builder " + element.getAttribute(ExtensionRegistry.CLASS) + " is not an IFacesJavaScriptModelBuilder"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			Debug.log(6, "[reg] JS event builder not created: " + e.getMessage()); //$NON-NLS-1$
		}
		return null;
	}
}
