package com.ibm.etools.tui.ui;

import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterItem;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiPresentationModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreationFactory;

/** Functions the TUI editors share. */
public class TuiUiFunctions {

	/**
	 * Multiplier of the RGB values of the TUI colours, set by the editor hosting the designer (the DDS
	 * screen designer sets it when it is created). Shared by every TUI editor.
	 */
	public static float RGB_VALUE_MULTIPLIER;

	/**
	 * The extension of the given extension point contributed for an editor or plug-in: the one
	 * whose contributing plug-in, unique id or "editorId" attribute is the given id.
	 */
	public static IExtension getExtension(String id, String extensionPointId) {
		if (id == null || Platform.getExtensionRegistry() == null)
			return null;
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		if (point == null)
			return null;
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IExtension ext = extensions[i];
			if (id.equals(ext.getNamespaceIdentifier()) || id.equals(ext.getUniqueIdentifier()))
				return ext;
			IConfigurationElement[] els = ext.getConfigurationElements();
			for (int j = 0; j < els.length; j++)
				if (id.equals(els[j].getAttribute("editorId"))) //$NON-NLS-1$
					return ext;
		}
		return null;
	}

	/**
	 * The creation factory a palette's "CreationFactory" element names (its "class" attribute), for
	 * the given model object; null when it can't be made.
	 */
	public static CreationFactory createPaletteCreationFactory(IConfigurationElement creationFactory, String modelObject) {
		try {
			Object factory = creationFactory.createExecutableExtension("class"); //$NON-NLS-1$
			if (factory instanceof AbstractTuiModelCreationFactory)
				((AbstractTuiModelCreationFactory) factory).setModelObject(modelObject);
			return factory instanceof CreationFactory ? (CreationFactory) factory : null;
		} catch (CoreException e) {
			TuiUiPlugin.getDefault().getLog().log(e.getStatus());
			return null;
		}
	}

	/**
	 * A filter set of one filter, "Default", that shows every filterable item of the model (the
	 * model's own, or those of its containers), the first one active.
	 */
	public static ITuiFilterSet createDefaultFilterSet(ITuiPresentationModel model) {
		List items = new ArrayList();
		collectFilterItems(model, items);
		String active = items.isEmpty() ? null : ((ITuiFilterItem) items.get(0)).getId();
		List filters = new ArrayList();
		filters.add(new TuiFilter(items, "Default", active)); //$NON-NLS-1$
		return new TuiFilterSet(filters, "Default"); //$NON-NLS-1$
	}

	private static void collectFilterItems(Object model, List items) {
		if (model instanceof ITuiFilterable) {
			for (Iterator it = ((ITuiFilterable) model).getFilterableItems().iterator(); it.hasNext();) {
				ITuiFilterableItem item = (ITuiFilterableItem) it.next();
				items.add(new TuiFilterItem(item.getFilterableItemId(), item, true));
			}
		} else if (model instanceof ITuiContainer) {
			for (Iterator it = ((ITuiContainer) model).getChildren().iterator(); it.hasNext();)
				collectFilterItems(it.next(), items);
		}
	}

	/**
	 * The filter set made to fit the model: items naming elements the model no longer has are dropped,
	 * and each filter gets the model's new elements (shown) at its end.
	 */
	public static ITuiFilterSet repairFilterSet(ITuiPresentationModel model, ITuiFilterSet filterSet) {
		if (filterSet == null || model == null)
			return filterSet;
		List current = new ArrayList();
		collectFilterItems(model, current);
		List ids = new ArrayList();
		for (Iterator it = current.iterator(); it.hasNext();)
			ids.add(((ITuiFilterItem) it.next()).getId());
		for (Iterator f = filterSet.getFilters().iterator(); f.hasNext();) {
			com.ibm.etools.tui.filters.ITuiFilter filter = (com.ibm.etools.tui.filters.ITuiFilter) f.next();
			List have = new ArrayList();
			for (Iterator it = filter.getItems().iterator(); it.hasNext();) {
				ITuiFilterItem item = (ITuiFilterItem) it.next();
				if (!ids.contains(item.getId()))
					it.remove();
				else
					have.add(item.getId());
			}
			for (Iterator it = current.iterator(); it.hasNext();) {
				ITuiFilterItem item = (ITuiFilterItem) it.next();
				if (!have.contains(item.getId()))
					filter.getItems().add(new TuiFilterItem(item.getId(), item.isEnabled()));
			}
			if (filter.getActiveItemId() != null && !ids.contains(filter.getActiveItemId()))
				filter.setActiveItemId(ids.isEmpty() ? null : (String) ids.get(0));
		}
		return filterSet;
	}

	/** Whether no element in the container (or in the containers within it) has the name. */
	public static boolean isUniqueName(String name, ITuiContainer container) {
		if (container == null || name == null)
			return true;
		for (Iterator it = container.getChildren().iterator(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof com.ibm.etools.tui.models.ITuiElement && name.equals(((com.ibm.etools.tui.models.ITuiElement) child).getName()))
				return false;
			if (child instanceof ITuiContainer && !isUniqueName(name, (ITuiContainer) child))
				return false;
		}
		return true;
	}

	/** The prefix with the smallest number from 1 that makes a name unique in the container. */
	public static String getUniqueName(String prefix, ITuiContainer container) {
		String p = prefix == null ? "" : prefix; //$NON-NLS-1$
		int n = 1;
		while (!isUniqueName(p + n, container))
			n++;
		return p + n;
	}

	/** Opens the editor of the given id on the input in the active page; false when it can't. */
	public static boolean openEditor(org.eclipse.ui.IEditorInput input, String editorId) {
		try {
			org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window == null || window.getActivePage() == null)
				return false;
			window.getActivePage().openEditor(input, editorId);
			return true;
		} catch (org.eclipse.ui.PartInitException e) {
			TuiUiPlugin.getDefault().getLog().log(e.getStatus());
			return false;
		}
	}

	/** After a drop: selects and shows the new element's edit part when it was added. */
	public static void performAfterCreate(EditPartViewer viewer, ITuiContainer parent, AbstractTuiModelCreationFactory factory,
			Object child, CreateCommand createCommand) {
		if (viewer == null || parent == null || !parent.getChildren().contains(child))
			return;
		Object part = viewer.getEditPartRegistry().get(child);
		if (part instanceof EditPart) {
			viewer.select((EditPart) part);
			viewer.reveal((EditPart) part);
		}
	}
}
