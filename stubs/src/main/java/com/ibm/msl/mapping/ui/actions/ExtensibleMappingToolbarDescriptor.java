// Stand-in: the mapping engine's ExtensibleMappingToolbarDescriptor (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.msl.mapping.ui.registry.IMappingToolbarDescriptor;

/**
 * Stand-in for the mapping engine's ExtensibleMappingToolbarDescriptor (com.ibm.msl.mapping.ui, not available): a toolbar
 * layout that domains extend by adding sections and actions; only the members callers use.
 */
public class ExtensibleMappingToolbarDescriptor implements IMappingToolbarDescriptor {
	private final List<String> sectionIds = new ArrayList<String>();
	private final List<List<String>> sections = new ArrayList<List<String>>();

	/** Appends an empty section at the end (nothing when it is already there). */
	public void createSection(String sectionId) {
		if (!sectionIds.contains(sectionId)) {
			sectionIds.add(sectionId);
			sections.add(new ArrayList<String>());
		}
	}

	/** Creates an empty section just after another one (at the end when that one is unknown). */
	public void createSectionAfter(String sectionId, String afterSectionId) {
		if (sectionIds.contains(sectionId)) {
			return;
		}
		int index = sectionIds.indexOf(afterSectionId);
		int at = index < 0 ? sectionIds.size() : index + 1;
		sectionIds.add(at, sectionId);
		sections.add(at, new ArrayList<String>());
	}

	/** Appends an action at the end of a section (the section is created at the end when unknown). */
	public void addActionToSection(String actionId, String sectionId) {
		createSection(sectionId);
		sections.get(sectionIds.indexOf(sectionId)).add(actionId);
	}

	public List<String> getSectionIds() {
		return Collections.unmodifiableList(sectionIds);
	}

	public List<String> getActionIds(String sectionId) {
		int index = sectionIds.indexOf(sectionId);
		return index < 0 ? Collections.<String>emptyList() : Collections.unmodifiableList(sections.get(index));
	}
}
