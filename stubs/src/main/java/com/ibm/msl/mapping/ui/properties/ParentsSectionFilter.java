package com.ibm.msl.mapping.ui.properties;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.IFilter;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's filter of the "Parents" property tab (com.ibm.msl.mapping, not available):
 * the tab is offered for a selected designator (or an object adapting to one) that has a parent.
 */
public class ParentsSectionFilter implements IFilter {

	public boolean select(Object toTest) {
		MappingDesignator designator = Adapters.adapt(toTest, MappingDesignator.class);
		return designator != null && select(designator);
	}

	protected boolean select(MappingDesignator designator) {
		return designator.getParent() != null;
	}
}
