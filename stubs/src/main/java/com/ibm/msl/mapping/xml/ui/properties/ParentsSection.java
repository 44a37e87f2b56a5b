package com.ibm.msl.mapping.xml.ui.properties;

import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's "Parents" property section (com.ibm.msl.mapping, not available):
 * shows the designator a selected input/output sits under.
 */
public class ParentsSection extends AbstractPropertySection {

	/** The designator shown as parent of md: its enclosing designator (null for none). */
	protected MappingDesignator getParentDesignator(MappingDesignator md) {
		return md == null ? null : md.getParent();
	}
}
