/*
 * Turns palette definitions read from extensions into GEF palette entries and drawers. createEntry
 * makes either a separator or an item from a PaletteItemData. createCategory makes a
 * PaletteCategory from a PaletteCategoryData. Both copy visibility and the source data, and items
 * and categories also resolve icon paths inside the bundle whose extension declared them. A single
 * shared instance is created lazily on the first getInstance call.
 */
package com.ibm.etools.portal.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portal.internal.palette.model.PaletteCategory;
import com.ibm.etools.portal.internal.palette.model.PaletteItem;
import com.ibm.etools.portal.internal.palette.model.PaletteSeparatorItem;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * A singleton factory which creates palette items, separators and categories.
 */
class PaletteFactory {
	/**
	 * Created lazily by getInstance without locking.
	 */
	private static PaletteFactory instance = null;
	
	private PaletteFactory() { }
	
	public static PaletteFactory getInstance() {
		if (instance == null) {
			instance = new PaletteFactory();
		}
		return instance;
	}
	
	/**
	 * Separators carry only an id, the template and visibility; other entries also get a label, a
	 * description and up to two icons.
	 */
	public PaletteEntry createEntry(PaletteItemData entryTemplate) {
		PaletteEntry retVal = null;
		if (entryTemplate.isSeparator()) {
			PaletteSeparatorItem item = new PaletteSeparatorItem(entryTemplate.getId());
			item.setTemplate(entryTemplate);
			item.setVisible(entryTemplate.isVisible());
			retVal = item;
		}
		else {
			String iconSmallName = entryTemplate.getSmallIconName();
			String iconLargeName = entryTemplate.getLargeIconName();
			
			Bundle bundle;
			ImageDescriptor iconSmall;
			ImageDescriptor iconLarge;

			try {
				// The bundle is looked up by the namespace of the extension that declared the
				// entry, so icon paths are resolved relative to that bundle.
				bundle = Platform.getBundle(
					entryTemplate.getIConfigurationElement().getDeclaringExtension().getNamespaceIdentifier());
				if (bundle == null) {
					iconSmall = null;
					iconLarge = null;
				}
				else {
					// A null icon name skips the lookup and leaves that icon null.
					iconSmall = iconSmallName == null ?	null :
					ImageDescriptor.createFromURL(FileLocator.find(bundle, new Path(iconSmallName), null));
					iconLarge = iconLargeName == null ? null :
					ImageDescriptor.createFromURL(FileLocator.find(bundle, new Path(iconLargeName), null));
				}
			} catch (NullPointerException e) {
				// A NullPointerException anywhere in the lookup chain, for example from an entry
				// with no configuration element, leaves both icons null instead of failing the
				// whole entry.
				iconSmall = null;
				iconLarge = null;
			}
			String label = entryTemplate.getLabel();
			String value = entryTemplate.getDescription();
			PaletteItem item = new PaletteItem(label, value, entryTemplate, null, iconSmall, iconLarge);
			item.setTemplate(entryTemplate);
			item.setVisible(entryTemplate.isVisible());
			retVal = item;
		}
		return retVal;
	}
	
	/**
	 * Resolves icons the same way as createEntry, but applies only the ones found. The drawer's
	 * initial state is derived from two flags.
	 */
	public PaletteCategory createCategory(PaletteCategoryData entryTemplate) {
		
		String label = entryTemplate.getLabel();
		String value = entryTemplate.getDescription();
		PaletteCategory item = new PaletteCategory(label);
		item.setDescription(value);
		item.setCategoryData(entryTemplate);
		item.setVisible(entryTemplate.isVisible());
		
		// Icons
		String iconSmallName = entryTemplate.getSmallIconName();
		String iconLargeName = entryTemplate.getLargeIconName();
		
		Bundle bundle;
		ImageDescriptor iconSmall;
		ImageDescriptor iconLarge;

		try {
			bundle = Platform.getBundle(
					entryTemplate.getIConfigurationElement().getDeclaringExtension().getNamespaceIdentifier());
			if (bundle == null) {
				iconSmall = null;
				iconLarge = null;
			}
			else {
				iconSmall = iconSmallName == null ?	null :
					ImageDescriptor.createFromURL(FileLocator.find(bundle, new Path(iconSmallName), null));
				iconLarge = iconLargeName == null ? null :
					ImageDescriptor.createFromURL(FileLocator.find(bundle, new Path(iconLargeName), null));
			}
		} catch (NullPointerException e) {
			iconSmall = null;
			iconLarge = null;
		}
		// Only non-null descriptors are applied to the category.
		if (iconSmall != null)
			item.setSmallIcon(iconSmall);	
		if (iconLarge != null)
			item.setLargeIcon(iconLarge);	
		// Not open gives CLOSED regardless of pinned; open and pinned gives PINNED_OPEN; open and
		// not pinned gives OPEN.
		int initialState = PaletteDrawer.INITIAL_STATE_CLOSED;
		if (entryTemplate.isInitiallyOpen()) {
			if (entryTemplate.isInitiallyPinned())
				initialState = PaletteDrawer.INITIAL_STATE_PINNED_OPEN;
			else
				initialState = PaletteDrawer.INITIAL_STATE_OPEN;
		}
		item.setInitialState(initialState);
		
		return (PaletteCategory)item;
	}
}
