// Stand-in: the mapping engine's IMappingToolbarDescriptor (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.registry;

import java.util.List;

/** Stand-in for the mapping engine's IMappingToolbarDescriptor (com.ibm.msl.mapping.ui, not available): the layout of the map editor toolbar, as ordered sections of action ids. */
public interface IMappingToolbarDescriptor {
	/** The toolbar's section ids, in order. */
	List<String> getSectionIds();

	/** The action ids of a section, in order; empty for an unknown section. */
	List<String> getActionIds(String sectionId);
}
