package com.ibm.etools.palette;

import com.ibm.etools.palette.model.IDefinitions;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.palette.model.PaletteItemDataImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * The palette framework's reader of palette contributions (plug-in com.ibm.etools.palette, held by no part; written
 * for the build, for the portal palette's PortalPluginRegistryLoader in 525). It reads the "category", "item" and
 * "separator" elements of one extension point (plug-in id and extension point id set by the subclass) into palette
 * definitions, once, on the first request (none outside a running platform). Categories and items need an "id",
 * items also a "category"; an element that lacks one is logged and skipped. Items whose category is not read yet are
 * placed when it is. Subclasses make the category and item data and handle the other elements. Only the members the
 * callers use.
 */
public class PaletteReader {

	/** the id of the plug-in that declares the extension point */
	protected String fPluginID;

	/** the simple id of the extension point */
	protected String fExtensionPointID;

	private PaletteDefinitions definitions;

	/** items read whose category has not been read (yet) */
	private final List<PaletteItemData> orphans = new ArrayList<PaletteItemData>();

	protected PaletteReader() {
	}

	/** @return the definitions the extension point contributes, read on the first call */
	public IDefinitions getDefinitions() {
		if (definitions == null) {
			definitions = new PaletteDefinitions();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint point = registry != null ? registry.getExtensionPoint(fPluginID, fExtensionPointID) : null;
			if (point != null) {
				IConfigurationElement[] elements = point.getConfigurationElements();
				for (int i = 0; i < elements.length; i++)
					addDefinitionFromExtension(elements[i]);
			}
		}
		return definitions;
	}

	/** Adds the definition of a "category", "item" or "separator" element; other elements are left to subclasses. */
	protected void addDefinitionFromExtension(IConfigurationElement element) {
		String name = element.getName();
		if ("category".equals(name)) { //$NON-NLS-1$
			addCategory(element);
		} else if ("item".equals(name) || "separator".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			addItem(element);
		}
	}

	private void addCategory(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id == null || id.length() < 1) {
			logCreationError("category", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		if (definitions.getCategory(id) != null)
			return; // the first category of an id is kept
		PaletteCategoryData category = createCategory(element);
		definitions.addCategory(category);
		for (Iterator<PaletteItemData> i = orphans.iterator(); i.hasNext();) {
			PaletteItemData item = i.next();
			if (item instanceof PaletteItemDataImpl && id.equals(((PaletteItemDataImpl) item).getCategoryName())) {
				category.add(item);
				i.remove();
			}
		}
	}

	private void addItem(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id == null || id.length() < 1) {
			logCreationError("item", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		String categoryId = element.getAttribute("category"); //$NON-NLS-1$
		if (categoryId == null || categoryId.length() < 1) {
			logCreationError("item", "no category specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		PaletteItemData item = definitions.getItem(id);
		if (item != null) {
			// a further element for an item already read extends that item
			addExtension(item, element);
			return;
		}
		item = createItem(element);
		definitions.addItem(item);
		PaletteCategoryData category = definitions.getCategory(categoryId);
		if (category != null)
			category.add(item);
		else
			orphans.add(item);
	}

	/** @return the category data made by {@link #doCreateCategory()}, configured from the element */
	private PaletteCategoryData createCategory(IConfigurationElement element) {
		PaletteCategoryData category = doCreateCategory();
		if (category instanceof PaletteCategoryDataImpl)
			((PaletteCategoryDataImpl) category).configure(element);
		return category;
	}

	/** @return the item data made by {@link #doCreateItem()}, configured from the element; a separator for "separator" */
	protected PaletteItemData createItem(IConfigurationElement element) {
		PaletteItemData item = doCreateItem();
		if (item instanceof PaletteItemDataImpl) {
			((PaletteItemDataImpl) item).configure(element);
			if ("separator".equals(element.getName())) //$NON-NLS-1$
				((PaletteItemDataImpl) item).setIsSeparator(true);
		}
		return item;
	}

	/**
	 * Called for a further element of an item already read. The framework's item data take nothing more from it;
	 * subclasses add what their item data keep.
	 */
	protected void addExtension(PaletteItemData item, IConfigurationElement element) {
	}

	/** @return a new, empty category data */
	protected PaletteCategoryData doCreateCategory() {
		return new PaletteCategoryDataImpl();
	}

	/** @return a new, empty item data */
	protected PaletteItemData doCreateItem() {
		return new PaletteItemDataImpl();
	}

	/** Logs, as a warning, that the element (of the given kind) was skipped and why. */
	protected void logCreationError(String kind, String reason, IConfigurationElement element) {
		String message = element.getNamespaceIdentifier() + ": " + kind + ": " + reason; //$NON-NLS-1$ //$NON-NLS-2$
		try {
			Platform.getLog(PaletteReader.class).log(new Status(IStatus.WARNING, Logger.PLUGIN_ID, message));
		} catch (RuntimeException | LinkageError notRunning) {
			System.err.println(message);
		}
	}
}
