/*
 * Records the edits made in a GEF palette customization dialog, then either writes them into the
 * palette definitions held by PaletteReader or rolls them back. Before a move or delete changes a
 * container, that container's children list is copied into parentHashtable. revertToSaved restores
 * those copies, and save removes the copied entries' data and re-adds the current children in
 * order. Property pages are cached per entry and are asked to apply or undo their own edits.
 * Entries added since the last save are kept in createdList so that a revert can remove them.
 */
package com.ibm.etools.webedit.palette.customize;

import com.ibm.etools.palette.PaletteReader;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.palette.ResourceHandler;
import com.ibm.etools.webedit.palette.model.PaletteCategory;
import com.ibm.etools.webedit.palette.model.PaletteCategoryItem;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.EntryPage;
import org.eclipse.jface.dialogs.MessageDialog;

public class PaletteCustomizerImpl extends PaletteCustomizer {
	/**
	 * Cached pages for drawer entries, keyed by the entry; pages for all other entries go in
	 * pepHashtable.
	 */
	protected Hashtable depHashtable = new Hashtable();
	protected Hashtable pepHashtable = new Hashtable();
	/**
	 * Maps each modified container to a copy of its children taken before its first change. Only
	 * the first copy is kept, so it reflects the state at the last save or revert.
	 */
	protected Hashtable parentHashtable = new Hashtable();
	/**
	 * Entries added since the last save or revert, in the order they were added.
	 */
	protected List createdList = new ArrayList();
	protected HTMLPaletteViewerPreferences prefs = null;

	/**
	 * Revert all modified pages to their saved state.
	 */
	public void revertToSaved() {

		// Restore modified containers to their initial state
		Enumeration e = parentHashtable.keys();
		PaletteContainer parent = null;
		List l = null;
		while (e.hasMoreElements()) {
			parent = (PaletteContainer) e.nextElement();
			l = (List) parentHashtable.get(parent);
			// Clearing and then adding all the copied children puts the container back to its
			// recorded contents and order.
			parent.getChildren().clear();
			parent.addAll(l);
		}
		parentHashtable.clear();

		// Undo changes in palette entry pages
		e = pepHashtable.elements();
		PaletteEntryPage pep = null;
		while (e.hasMoreElements()) {
			pep = (PaletteEntryPage) e.nextElement();
			pep.undoChanges();
		}
		pepHashtable.clear();

		// Undo changes in palette drawer entry pages
		e = depHashtable.elements();
		PaletteDrawerEntryPage dep = null;
		while (e.hasMoreElements()) {
			dep = (PaletteDrawerEntryPage) e.nextElement();
			dep.undoChanges();
		}
		depHashtable.clear();

		// Undo any created entries
		cancelCreatedEntries();
	}

	/**
	 * Applies the changes of all modified pages and containers to the
	 * palette definitions.
	 */

	public void save() {

		// Pages apply their own edits first, and then the containers are written back in two
		// passes.
		Enumeration e = pepHashtable.elements();
		PaletteEntryPage pep = null;
		while (e.hasMoreElements()) {
			pep = (PaletteEntryPage) e.nextElement();
			pep.doChanges();
		}
		e = depHashtable.elements();
		PaletteDrawerEntryPage dep = null;
		while (e.hasMoreElements()) {
			dep = (PaletteDrawerEntryPage) e.nextElement();
			dep.doChanges();
		}

		// First pass: every category or item in a container's recorded copy is removed from the
		// definitions, so deleted or moved-away entries are dropped.
		e = parentHashtable.keys();
		PaletteContainer parent = null;
		List l = null;
		Iterator i = null;
		PaletteCategoryItem childItem = null;
		PaletteItemDataImpl childData = null;
		PaletteCategory childCategory = null;
		while (e.hasMoreElements()) {
			parent = (PaletteContainer) e.nextElement();
			l = (List) parentHashtable.get(parent);
			i = l.iterator();
			// Children of the root are categories, and each category's data is held directly;
			// children of any other container are items whose template is their data.
			if (parent instanceof PaletteRoot) {
				while (i.hasNext()) {
					childCategory = (PaletteCategory) i.next();
					PaletteCategoryData category = childCategory.getCategoryData();
					PaletteReader.getInstance().getDefinitions().removeCategory(category);
				}
			} else {
				while (i.hasNext()) {
					childItem = (PaletteCategoryItem) i.next();
					childData = (PaletteItemDataImpl) childItem.getTemplate();
					childData.getCategory().remove(childData);
				}

			}
		}
		// Second pass: only after all removals are done, each container's current children are
		// added back in their displayed order.
		e = parentHashtable.keys();
		PaletteCategoryData pcd = null;
		while (e.hasMoreElements()) {
			parent = (PaletteContainer) e.nextElement();
			if (parent instanceof PaletteCategory)
				pcd = ((PaletteCategory) parent).getCategoryData();
			l = parent.getChildren();
			i = l.iterator();
			// cnt gives each child its position as the preferred offset. For example, the third
			// child of a category gets "2".
			int cnt = 0;
			if (parent instanceof PaletteRoot) {
				while (i.hasNext()) {
					childCategory = (PaletteCategory) i.next();
					PaletteCategoryData category = childCategory.getCategoryData();
					int index = cnt++;
					category.setPreferredOffset(Integer.toString(index));
					PaletteReader.getInstance().getDefinitions().addCategory(index, category);
				}
			} else {
				while (i.hasNext()) {
					childItem = (PaletteCategoryItem) i.next();
					pcd.add((PaletteItemData) childItem.getTemplate());
					((PaletteData) childItem.getTemplate()).setPreferredOffset(Integer.toString(cnt++));
				}
			}
		}
		// Once written, the copies and the created-entry list are dropped, so the next revert
		// starts from this saved state.
		parentHashtable.clear();
		createdList.clear();
	}

	/**
	 * Returns the <code>EntryPage</code> to be used for the given palette
	 * entry. Pages are cached per entry.
	 */
	public EntryPage getPropertiesPage(PaletteEntry entry) {

		// Drawers are looked up in depHashtable and all other entries in pepHashtable. A cached
		// page is returned unchanged.
		EntryPage retVal = null;

		if (entry instanceof PaletteDrawer) {
			PaletteDrawerEntryPage dep = (PaletteDrawerEntryPage) depHashtable.get(entry);
			if (dep == null) {
				dep.setPreferences(prefs);
				depHashtable.put(entry, dep);
			}
			retVal = dep;
		} else {
			PaletteEntryPage pep = (PaletteEntryPage) pepHashtable.get(entry);
			if (pep == null) {
				pep.setPreferences(prefs);
				pepHashtable.put(entry, pep);
			}
			retVal = pep;
		}

		return retVal;

	}
	
	/**
	 * @see org.eclipse.gef.ui.palette.PaletteCustomizer#performDelete(PaletteEntry)
	 */
	@Override
	public void performDelete(PaletteEntry entry) {
		// The container is copied only after the user confirms, so a cancelled delete leaves
		// nothing recorded.
		if( MessageDialog.openQuestion(null, ResourceHandler._UI_CONFIRM_DELETE, ResourceHandler._UI_CNT_B_UNDONE)){
			PaletteContainer parent = entry.getParent();
			addToParentList(parent);
				super.performDelete(entry); 
			}
	}

	/**
	 * @see org.eclipse.gef.ui.palette.PaletteCustomizer#performMoveDown(PaletteEntry)
	 */
	@Override
	public void performMoveDown(PaletteEntry entry) {
		PaletteContainer parent = entry.getParent();
		addToParentList(parent);
		// If the entry cannot move down inside its container, it becomes the first child of the
		// next sibling container. Both containers are recorded, so save and revert cover both of
		// them.
		if (!parent.moveDown(entry)) {
			parent.remove(entry);
			PaletteContainer grandparent = parent.getParent();
			List parents = grandparent.getChildren();
			int index = parents.indexOf(parent);
			PaletteContainer sibling = (PaletteContainer)parents.get(index+1);
			addToParentList(sibling);
			sibling.add(0, entry);
		}
	}

	/**
	 * @see org.eclipse.gef.ui.palette.PaletteCustomizer#performMoveUp(PaletteEntry)
	 */
	@Override
	public void performMoveUp(PaletteEntry entry) {
		PaletteContainer parent = entry.getParent();
		addToParentList(parent);
		// If the entry cannot move up inside its container, it is appended to the end of the
		// previous sibling container. Both containers are recorded.
		if (!parent.moveUp(entry)) {
			parent.remove(entry);
			PaletteContainer grandparent = parent.getParent();
			List parents = grandparent.getChildren();
			int index = parents.indexOf(parent);
			PaletteContainer sibling = (PaletteContainer)parents.get(index-1);
			addToParentList(sibling);
			sibling.add(entry);
		}
	}

	protected void addToParentList(PaletteContainer parent) {
		// The copy is a shallow clone of the children list, made only on the first change to that
		// container. The cast requires the list to be an ArrayList.
		Object o = parentHashtable.get(parent);
		if (o == null) {
		parentHashtable.put(parent, (((ArrayList)parent.getChildren()).clone()));
	}
}

	/**
	 * Removes all entries that have been created since the last save.
	 */

void cancelCreatedEntries() {
	// Walks from the newest entry back to the oldest. Entries that are null or already detached
	// from a parent are skipped.
	int n = createdList.size();
	while (--n >= 0) {
		PaletteEntry entry = (PaletteEntry) createdList.get(n);
		if (entry != null) {
			PaletteContainer parent = entry.getParent();
			if (parent != null)
				parent.remove(entry);
		}
	}
	createdList.clear();
}

void addToCreatedList(PaletteEntry entry) {
	// Null entries are ignored, so cancelCreatedEntries rarely sees one.
	if (entry != null)
		createdList.add(entry);
}

	public void setPreferences(HTMLPaletteViewerPreferences newPrefs) {
		// Nothing happens when the same preferences instance is passed again. Otherwise the new
		// preferences are pushed to every cached page.
		if (prefs != newPrefs) {
			prefs = newPrefs;
			Enumeration e = pepHashtable.elements();
			PaletteEntryPage pep = null;
			while (e.hasMoreElements()) {
				pep = (PaletteEntryPage) e.nextElement();
				pep.setPreferences(prefs);
			}
			pepHashtable.clear();
			e = depHashtable.elements();
			PaletteDrawerEntryPage dep = null;
			while (e.hasMoreElements()) {
				dep = (PaletteDrawerEntryPage) e.nextElement();
				dep.setPreferences(prefs);
			}
		}
	}

}
