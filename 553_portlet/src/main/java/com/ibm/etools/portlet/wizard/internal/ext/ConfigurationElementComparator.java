package com.ibm.etools.portlet.wizard.internal.ext;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Orders extension elements by the id of the plug-in that contributes them (case-insensitive),
 * elements of one plug-in in the order of the array given.
 */
abstract class ConfigurationElementComparator implements Comparator {

	private final List order;

	ConfigurationElementComparator(Object[] elements) {
		order = Arrays.asList(elements.clone());
	}

	abstract IConfigurationElement getConfigurationElement(Object obj);

	public int compare(Object o1, Object o2) {
		String n1 = getConfigurationElement(o1).getContributor().getName();
		String n2 = getConfigurationElement(o2).getContributor().getName();
		int c = n1.compareToIgnoreCase(n2);
		return c != 0 ? c : order.indexOf(o1) - order.indexOf(o2);
	}
}
