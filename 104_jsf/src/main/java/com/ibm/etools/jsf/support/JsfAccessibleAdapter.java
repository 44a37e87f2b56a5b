package com.ibm.etools.jsf.support;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * The accessible name of a control that has no label of its own (image buttons, browse buttons):
 * screen readers are given the text passed in.
 */
public class JsfAccessibleAdapter extends AccessibleAdapter {

	private final String name;

	public JsfAccessibleAdapter(String name) {
		this.name = name;
	}

	@Override
	public void getName(AccessibleEvent e) {
		e.result = name;
	}
}
