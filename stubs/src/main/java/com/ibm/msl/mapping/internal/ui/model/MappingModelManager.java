// Stand-in: the mapping engine's editor model manager com.ibm.msl.mapping.internal.ui.model.MappingModelManager (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.internal.ui.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.msl.mapping.node.EObjectNode;

/** Stand-in for the map editor's model manager: the input/output box models made for each tree node. */
public class MappingModelManager {
	private final Map<EObjectNode, List<MappingIOType>> ioTypes = new HashMap<EObjectNode, List<MappingIOType>>();

	/** Records a box model made for the node. */
	public void addMappingIOType(EObjectNode node, MappingIOType ioType) {
		List<MappingIOType> list = ioTypes.get(node);
		if (list == null) {
			list = new ArrayList<MappingIOType>();
			ioTypes.put(node, list);
		}
		list.add(ioType);
	}

	/** The box models recorded for the node, or null when none was made for it. */
	public List<MappingIOType> getMappingIOTypes(EObjectNode node) {
		return ioTypes.get(node);
	}
}
