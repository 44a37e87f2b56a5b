package com.ibm.etools.jsf.registry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * One jsEventBuilder of the com.ibm.etools.jsf.facesJSEventBuilder extension point: its class and
 * priority. Definitions sort by ascending priority (ExtensionRegistry reverses the order).
 */
public class JSEventBuilderDefinition implements Comparable<JSEventBuilderDefinition> {
	private final int priority;

	public JSEventBuilderDefinition(IConfigurationElement element) {
		if (!ExtensionRegistry.JS_EVENT_BUILDER.equals(element.getName()) || element.getAttribute(ExtensionRegistry.CLASS) == null)
			throw new IllegalArgumentException("[reg] ignored facesJSEventBuilder element '" + element.getName() + "' without a class"); //$NON-NLS-1$ //$NON-NLS-2$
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
}
