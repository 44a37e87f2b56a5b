package com.ibm.msl.mapping.internal.ui.model;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's editor model MappingIOType (com.ibm.msl.mapping.ui, not available): the model of one
 * input or output box of the map editor, showing the object of a mapping designator.
 */
public class MappingIOType {
	private final MappingDesignator designator;

	public MappingIOType(MappingDesignator designator) {
		this.designator = designator;
	}

	/** The input/output designator this box shows. */
	public MappingDesignator getDesignator() {
		return designator;
	}

	/** The tree node the box shows: the object of its designator. */
	public Object getModel() {
		return designator == null ? null : designator.getObject();
	}
}
