package com.ibm.etools.gef.emf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

import com.ibm.etools.gef.emf.palette.Category;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.Group;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.utility.AbstractString;

/**
 * The palette of a graphical EMF editor built from a palette model: the control group of a reference
 * palette becomes the first group, then the favorites drawer, then a drawer per category holding the
 * tool entries of its groups. Entry ids are "EMFPaletteRoot.Entry." + the model entry's XMI id; the
 * help context map passed in maps those model ids to help context ids. Entry visibility is kept in
 * the editor layer's preferences (persistCurrentState / revertToPersistedState).
 */
public class EMFPaletteRoot extends PaletteRoot {

	public static final String ENTRY_ID_PREFIX = "EMFPaletteRoot.Entry."; //$NON-NLS-1$

	private final Map helpContextIDs;
	private final PaletteGroup controlGroup = new PaletteGroup("Controls"); //$NON-NLS-1$
	private final List dependentActions = new ArrayList();

	public EMFPaletteRoot(Palette model, Map helpContextIDs) {
		this.helpContextIDs = helpContextIDs;
		add(controlGroup);
		if (model instanceof PaletteRef && ((PaletteRef) model).getRefControlGroup() != null)
			addEntries(controlGroup, ((PaletteRef) model).getRefControlGroup());
		add(EMFFavoritesContainer.getInstance());
		List categories = new ArrayList(model.getCategories());
		if (model instanceof PaletteRef)
			categories.addAll(((PaletteRef) model).getRefCategories());
		for (Iterator i = categories.iterator(); i.hasNext();) {
			Category category = (Category) i.next();
			if (category == null)
				continue;
			PaletteDrawer drawer = new PaletteDrawer(text(category.getCategoryLabel()));
			List groups = category instanceof CategoryCmp ? ((CategoryCmp) category).getCmpGroups() : category.getGroups();
			for (Iterator g = groups.iterator(); g.hasNext();)
				addEntries(drawer, (Group) g.next());
			add(drawer);
		}
		revertToPersistedState();
	}

	private void addEntries(PaletteContainer container, Group group) {
		List entries = group instanceof GroupCmp ? ((GroupCmp) group).getCmpEntries() : group.getEntries();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Object e = i.next();
			if (e instanceof com.ibm.etools.gef.emf.palette.ToolEntry) {
				EMFToolEntry tool = new EMFToolEntry((com.ibm.etools.gef.emf.palette.ToolEntry) e);
				container.add(tool);
				if (((com.ibm.etools.gef.emf.palette.ToolEntry) e).isIsDefaultEntry())
					setDefaultEntry(tool);
			}
		}
	}

	static String text(AbstractString s) {
		return s == null || s.getStringValue() == null ? "" : s.getStringValue(); //$NON-NLS-1$
	}

	static String modelID(EObject o) {
		Resource r = o.eResource();
		String id = r instanceof XMLResource ? ((XMLResource) r).getID(o) : null;
		return id != null ? id : r != null ? r.getURIFragment(o) : String.valueOf(System.identityHashCode(o));
	}

	public PaletteGroup getControlGroup() {
		return controlGroup;
	}

	/** The entry with the given id anywhere in the palette, or null. */
	public PaletteEntry getEntry(String id) {
		return find(this, id);
	}

	private static PaletteEntry find(PaletteContainer container, String id) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry e = (PaletteEntry) i.next();
			if (id.equals(e.getId()))
				return e;
			if (e instanceof PaletteContainer) {
				PaletteEntry found = find((PaletteContainer) e, id);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The help context id of a tool entry of this palette (or of a favorite made from one), or null. */
	public String getEntryHelpContextID(PaletteEntry entry) {
		if (entry instanceof EMFFavoriteToolEntry)
			entry = ((EMFFavoriteToolEntry) entry).getBackingModel();
		if (entry instanceof EMFToolEntry && helpContextIDs != null)
			return (String) helpContextIDs.get(((EMFToolEntry) entry).getID());
		return null;
	}

	/** Stores which entries are shown. */
	public void persistCurrentState() {
		store(this, EMFPlugin.getInstance().getPluginPreferences());
		updateDependentActions();
	}

	/** An action whose enablement follows the palette's state; it is updated when the state changes. */
	public void addDependentAction(org.eclipse.gef.ui.actions.UpdateAction action) {
		dependentActions.add(action);
	}

	private void updateDependentActions() {
		for (Iterator i = dependentActions.iterator(); i.hasNext();)
			((org.eclipse.gef.ui.actions.UpdateAction) i.next()).update();
	}

	/** Whether every entry is shown, as the palette model defines it. */
	public boolean isOriginalState() {
		return allVisible(this);
	}

	private static boolean allVisible(PaletteContainer container) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry e = (PaletteEntry) i.next();
			if (!e.isVisible() || e instanceof PaletteContainer && !allVisible((PaletteContainer) e))
				return false;
		}
		return true;
	}

	/** Shows every entry again and stores that state. */
	public void resetToDefaults() {
		showAll(this);
		persistCurrentState();
	}

	private static void showAll(PaletteContainer container) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry e = (PaletteEntry) i.next();
			e.setVisible(true);
			if (e instanceof PaletteContainer)
				showAll((PaletteContainer) e);
		}
	}

	private static void store(PaletteContainer container, Preferences prefs) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry e = (PaletteEntry) i.next();
			if (e.getId() != null)
				prefs.setValue(e.getId() + ".hidden", !e.isVisible()); //$NON-NLS-1$
			if (e instanceof PaletteContainer)
				store((PaletteContainer) e, prefs);
		}
	}

	/** Shows and hides the entries as last stored. */
	public void revertToPersistedState() {
		restore(this, EMFPlugin.getInstance().getPluginPreferences());
	}

	private static void restore(PaletteContainer container, Preferences prefs) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry e = (PaletteEntry) i.next();
			if (e.getId() != null)
				e.setVisible(!prefs.getBoolean(e.getId() + ".hidden")); //$NON-NLS-1$
			if (e instanceof PaletteContainer)
				restore((PaletteContainer) e, prefs);
		}
	}

	/**
	 * A palette tool entry made from a tool entry of the palette model: its tool is an instance of the
	 * model's tool class (loaded from the named plug-in); a creation tool gets the active editor's
	 * creation factory for the entry's node URI.
	 */
	public static class EMFToolEntry extends ToolEntry {

		private final com.ibm.etools.gef.emf.palette.ToolEntry model;
		private final String modelID;

		public EMFToolEntry(com.ibm.etools.gef.emf.palette.ToolEntry model) {
			super(text(model.getEntryLabel()), text(model.getEntryShortDescription()),
				icon(model, model.getIcon16Name()), icon(model, model.getIcon32Name()));
			this.model = model;
			this.modelID = modelID(model);
			setId(ENTRY_ID_PREFIX + modelID);
		}

		private static ImageDescriptor icon(com.ibm.etools.gef.emf.palette.ToolEntry model, String name) {
			if (name == null)
				return null;
			if (name.indexOf(':') > 0) {
				try {
					return ImageDescriptor.createFromURL(new java.net.URL(name));
				} catch (java.net.MalformedURLException e) {
					return null;
				}
			}
			Bundle b = model.getToolClassPluginId() == null ? null : Platform.getBundle(model.getToolClassPluginId());
			if (b == null)
				return null;
			java.net.URL url = b.getEntry(name);
			return url == null ? null : ImageDescriptor.createFromURL(url);
		}

		/** The model entry's id (without the palette prefix). */
		public String getID() {
			return modelID;
		}

		public com.ibm.etools.gef.emf.palette.ToolEntry getModel() {
			return model;
		}

		public Tool createTool() {
			Tool tool;
			try {
				Bundle b = model.getToolClassPluginId() == null ? null : Platform.getBundle(model.getToolClassPluginId());
				Class c = b != null ? b.loadClass(model.getToolClassName()) : Class.forName(model.getToolClassName());
				tool = (Tool) c.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				return super.createTool();
			}
			if (tool instanceof CreationTool) {
				EMFGraphicalEditorPart editor = activeEditor();
				if (editor != null)
					((CreationTool) tool).setFactory(editor.createCreationFactory(model.getNodeURI()));
			}
			return tool;
		}

		private static EMFGraphicalEditorPart activeEditor() {
			if (!PlatformUI.isWorkbenchRunning())
				return null;
			IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage p = w == null ? null : w.getActivePage();
			IEditorPart e = p == null ? null : p.getActiveEditor();
			return e instanceof EMFGraphicalEditorPart ? (EMFGraphicalEditorPart) e : null;
		}
	}
}
