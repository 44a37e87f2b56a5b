// Stand-in: the mapping engine's IMappingMenuDescriptor (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.registry;

import java.util.List;

/** Stand-in for the mapping engine's IMappingMenuDescriptor (com.ibm.msl.mapping.ui, not available): the layout of a map editor menu, as ordered sections of items. */
public interface IMappingMenuDescriptor {
	/** The menu's label (null for a top-level menu). */
	String getLabel();

	/** The menu's section ids, in order. */
	List<String> getSectionIds();

	/** The ids of the items (actions and submenus) of a section, in order; empty for an unknown section. */
	List<String> getItemIds(String sectionId);
}
