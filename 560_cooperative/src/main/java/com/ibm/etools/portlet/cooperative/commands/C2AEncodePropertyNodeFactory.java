/*
 * Builds design-time nodes for the encodeProperty tag, using the "c2a" prefix when none is given.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class C2AEncodePropertyNodeFactory extends DesignTimeNodeFactory {
	public C2AEncodePropertyNodeFactory(String prefix) {
		super(null == prefix ? "c2a" : prefix, "encodeProperty");//$NON-NLS-1$
	}

	/**
	 * Returns a fresh list of six attribute names in a fixed order; ArrayList grows past its
	 * initial capacity of 2 as needed.
	 */
	protected List getAttributes() {
		List attrs = new ArrayList(2);
		attrs.add("type"); //$NON-NLS-1$
		attrs.add("namespace"); //$NON-NLS-1$
		attrs.add("name"); //$NON-NLS-1$
		attrs.add("value"); //$NON-NLS-1$
		attrs.add("broadcast"); //$NON-NLS-1$
		attrs.add("generateMarkupWhenNested"); //$NON-NLS-1$
		return attrs;
	}
}
