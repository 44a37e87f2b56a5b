package com.ibm.etools.mft.node.editor.palette.action;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;

import org.eclipse.emf.common.util.EList;

/**
 * Moves a tool entry one place up (step -1) or down (step 1) through the palette: inside its group,
 * or across the boundary into the neighbouring group.
 */
public final class PaletteEntryMover {

	private PaletteEntryMover() {
	}

	public static boolean canMove(CategoryCmp category, Object element, int step) {
		if (!(element instanceof ToolEntry) || !(((ToolEntry) element).eContainer() instanceof GroupCmp)) {
			return false;
		}
		GroupCmp group = (GroupCmp) ((ToolEntry) element).eContainer();
		int index = group.getCmpEntries().indexOf(element) + step;
		if (index >= 0 && index < group.getCmpEntries().size()) {
			return true;
		}
		return neighbour(category, group, step) != null;
	}

	public static void move(CategoryCmp category, ToolEntry entry, int step) {
		GroupCmp group = (GroupCmp) entry.eContainer();
		EList entries = group.getCmpEntries();
		int index = entries.indexOf(entry);
		int target = index + step;
		if (target >= 0 && target < entries.size()) {
			entries.move(target, index);
			return;
		}
		GroupCmp next = neighbour(category, group, step);
		if (next != null) {
			entries.remove(entry);
			if (step < 0) {
				next.getCmpEntries().add(entry);
			} else {
				next.getCmpEntries().add(0, entry);
			}
		}
	}

	/** The group before (step -1) or after (step 1) the given one, or null. */
	private static GroupCmp neighbour(CategoryCmp category, GroupCmp group, int step) {
		EList groups = category.getCmpGroups();
		for (int i = groups.indexOf(group) + step; i >= 0 && i < groups.size(); i += step) {
			if (groups.get(i) instanceof GroupCmp) {
				return (GroupCmp) groups.get(i);
			}
		}
		return null;
	}
}
