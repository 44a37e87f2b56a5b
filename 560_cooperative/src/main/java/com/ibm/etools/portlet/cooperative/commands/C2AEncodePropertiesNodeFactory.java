/*
 * Builds design-time nodes for the encodeProperties tag under the given prefix, or "c2a" when the
 * prefix is null, and reports caption and description as its attributes.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class C2AEncodePropertiesNodeFactory extends DesignTimeNodeFactory {
	public C2AEncodePropertiesNodeFactory(String prefix) {
		super(null == prefix ? "c2a" : prefix, "encodeProperties");//$NON-NLS-1$
	}
 
	protected List getAttributes() {
		List attrs = new ArrayList(2);
		attrs.add("caption"); //$NON-NLS-1$
		attrs.add("description"); //$NON-NLS-1$
		return attrs;
	}
}
