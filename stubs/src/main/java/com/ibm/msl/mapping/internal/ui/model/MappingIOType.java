package com.ibm.msl.mapping.internal.ui.model;

import java.util.ArrayList;
import java.util.List;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's editor model MappingIOType (com.ibm.msl.mapping.ui, not available): the model of one
 * input or output box of the map editor, showing the object of a mapping designator.
 */
public class MappingIOType {
	private final MappingDesignator designator;
	private final List<MappingIOType> modelChildren = new ArrayList<MappingIOType>();

	public MappingIOType(MappingDesignator designator) {
		this.designator = designator;
	}

	/** The input/output designator this box shows. */
	public MappingDesignator getDesignator() {
		return designator;
	}

	/** The box models of the node's children shown inside this box (live list). */
	public List<MappingIOType> getModelChildren() {
		return modelChildren;
	}

	/** The tree node the box shows: the object of its designator. */
	public Object getModel() {
		return designator == null ? null : designator.getObject();
	}
}
