package org.eclipse.ve.internal.java.core;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Stand-in for the visual editor's enumerated int value label provider (not served): shows the
 * name matched to an int value, or the value itself when no name matches.
 */
public class EnumeratedIntValueLabelProvider extends LabelProvider {

	private final String[] names;
	private final Integer[] values;

	public EnumeratedIntValueLabelProvider(String[] names, Integer[] values) {
		this.names = names;
		this.values = values;
	}

	public String getText(Object element) {
		if (element instanceof Number) {
			int value = ((Number) element).intValue();
			for (int i = 0; i < values.length; i++)
				if (values[i].intValue() == value)
					return names[i];
		}
		return String.valueOf(element);
	}
}
