package com.ibm.msl.mapping.ui.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's MappingIOSelection (com.ibm.msl.mapping.ui.utils, not available): the input or
 * output designators selected in a map editor, in selection order.
 */
public class MappingIOSelection {

	private final List<MappingDesignator> designators = new ArrayList<MappingDesignator>();

	public MappingIOSelection(List<? extends MappingDesignator> designators) {
		if (designators != null) {
			for (MappingDesignator d : designators) {
				if (d != null && !this.designators.contains(d)) {
					this.designators.add(d);
				}
			}
		}
	}

	/** The selected designators (read-only). */
	public List<MappingDesignator> getDesignators() {
		return Collections.unmodifiableList(designators);
	}
}
