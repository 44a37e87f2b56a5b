// Stand-in: the mapping engine's ExtensibleMappingMenuDescriptor (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.msl.mapping.ui.registry.IMappingMenuDescriptor;

/**
 * Stand-in for the mapping engine's ExtensibleMappingMenuDescriptor (com.ibm.msl.mapping.ui, not available): a menu layout
 * (action bar, context menu or submenu) of ordered sections holding actions and submenus, which domains extend; only the
 * members callers use. The flag callers pass with the descriptor and with each action is kept as given (no file says what
 * the engine does with it).
 */
public class ExtensibleMappingMenuDescriptor implements IMappingMenuDescriptor {

	/** One item of a section: an action, or a submenu under its id. */
	public static class Item {
		private final String id;
		private final boolean flag;
		private final ExtensibleMappingMenuDescriptor submenu;

		Item(String id, boolean flag, ExtensibleMappingMenuDescriptor submenu) {
			this.id = id;
			this.flag = flag;
			this.submenu = submenu;
		}

		public String getId() {
			return id;
		}

		public boolean getFlag() {
			return flag;
		}

		/** The submenu, null for an action. */
		public ExtensibleMappingMenuDescriptor getSubmenu() {
			return submenu;
		}
	}

	private final String label;
	private final boolean flag;
	private final List<String> sectionIds = new ArrayList<String>();
	private final List<List<Item>> sections = new ArrayList<List<Item>>();

	/** A top-level menu (no label). */
	public ExtensibleMappingMenuDescriptor() {
		this(null, false);
	}

	public ExtensibleMappingMenuDescriptor(String label, boolean flag) {
		this.label = label;
		this.flag = flag;
		// items added before any separator go in the unnamed first section
		sectionIds.add(""); //$NON-NLS-1$
		sections.add(new ArrayList<Item>());
	}

	public String getLabel() {
		return label;
	}

	public boolean getFlag() {
		return flag;
	}

	/** Appends an action to the last section. */
	public void addAction(String actionId, boolean actionFlag) {
		sections.get(sections.size() - 1).add(new Item(actionId, actionFlag, null));
	}

	/** Starts a new section, after the existing ones (nothing when it is already there). */
	public void addSeparator(String sectionId) {
		if (!sectionIds.contains(sectionId)) {
			sectionIds.add(sectionId);
			sections.add(new ArrayList<Item>());
		}
	}

	/** Appends an action at the end of a section (the section is created at the end when unknown). */
	public void addActionToSection(String actionId, boolean actionFlag, String sectionId) {
		section(sectionId).add(new Item(actionId, actionFlag, null));
	}

	/** Appends a submenu, under its id, at the end of a section (the section is created at the end when unknown). */
	public void addSubmenuToSection(String submenuId, ExtensibleMappingMenuDescriptor submenu, String sectionId) {
		section(sectionId).add(new Item(submenuId, false, submenu));
	}

	private List<Item> section(String sectionId) {
		addSeparator(sectionId);
		return sections.get(sectionIds.indexOf(sectionId));
	}

	/** The items of a section, in order; empty for an unknown section. */
	public List<Item> getItems(String sectionId) {
		int index = sectionIds.indexOf(sectionId);
		return index < 0 ? Collections.<Item>emptyList() : Collections.unmodifiableList(sections.get(index));
	}

	public List<String> getSectionIds() {
		return Collections.unmodifiableList(sectionIds);
	}

	public List<String> getItemIds(String sectionId) {
		List<String> ids = new ArrayList<String>();
		for (Item item : getItems(sectionId)) {
			ids.add(item.getId());
		}
		return ids;
	}
}
