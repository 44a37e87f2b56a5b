package com.ibm.etools.rpe.internal.util;

import java.util.Comparator;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Written (in no part): orders extension elements by an integer priority attribute, highest first;
 * a missing or non-numeric priority counts as 0. The sort is stable, so equal priorities keep
 * registry order.
 */
public class ReversePriorityComparator implements Comparator<IConfigurationElement> {
	private final String attributeName;

	public ReversePriorityComparator(String attributeName) {
		this.attributeName = attributeName;
	}

	public int compare(IConfigurationElement first, IConfigurationElement second) {
		return Integer.compare(priority(second), priority(first));
	}

	private int priority(IConfigurationElement element) {
		String value = element.getAttribute(attributeName);
		if (value != null) {
			try {
				return Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				// not a number: default priority
			}
		}
		return 0;
	}
}
