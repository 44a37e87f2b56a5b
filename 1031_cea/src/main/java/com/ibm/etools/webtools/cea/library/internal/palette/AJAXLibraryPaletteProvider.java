package com.ibm.etools.webtools.cea.library.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.PaletteProvider2;
import com.ibm.etools.webtools.cea.library.internal.palette.dojo.DOJOLibraryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Building a palette provider so that the user can customize the CEA for Dojo Palette {@link PaletteProvider2}
 */
public class AJAXLibraryPaletteProvider implements PaletteProvider2 {

	/**
	 * The manager instance is static and shared by every provider instance, so it stays the same
	 * key in the helper's map.
	 */
	private static DOJOLibraryManager dojoLibraryManager = new DOJOLibraryManager();

	/**
	 * Initialize the class with data required
	 */
	public AJAXLibraryPaletteProvider() {
		// Each new provider clears every list built so far, so the next providePaletteItems()
		// rebuilds all items from scratch.
		AJAXLibraryManagerHelper.getInstance().resetPaletteItemsMap();
		AJAXLibraryManagerHelper.getInstance().registerLibraryManager(dojoLibraryManager);
	}

	/**
	 * Sort the PaletteItemData list based on the getLabel.
	 */
	public static void sortPaletteItemList(List<PaletteItemData> list) {
		// The sort goes through labels, so a null label throws from the comparator.
		Collections.sort(list, new PaletteItemDataComparator());
	}
	
	/**
	 * Sort the PaletteData list based on the getLabel.
	 */
	public static void sortPaletteList(List<PaletteData> list) {
		Collections.sort(list, new PaletteItemDataComparator());
	}

	
	/**
	 * This routine will call the AJAXLibraryManager and get a list of palette
	 * items. For now, it builds the palette list only till it hits the next
	 * level of palette entry. i.e, It will return a list of category(s) and
	 * items.
	 * 
	 * @return An array of PaletteData entries
	 */
	public PaletteData[] providePaletteItems(IProject project) {
		// A fresh output list is made on each call, but the per-manager lists it is filled from
		// persist in the helper and are sorted in place below.
		List<PaletteData> listOfPaletteItems = new ArrayList<PaletteData>();
		
		Set<AJAXLibraryManager> libraryManagers = AJAXLibraryManagerHelper.getInstance().getLibraryManagers();
		
		for(AJAXLibraryManager libraryMgr : libraryManagers) {
			List<PaletteData> list = AJAXLibraryManagerHelper.getInstance().buildLibraryPalette(libraryMgr, project);
			
			sortPaletteList(list);//sort category
			ListIterator<PaletteData> paletteDataIterator = list.listIterator();
			while(paletteDataIterator.hasNext()) {
				PaletteData categoryElement = paletteDataIterator.next();

				// Only children of PaletteCategoryDataImpl are sorted; other entries keep their
				// order.
				if (categoryElement instanceof PaletteCategoryDataImpl) {
					List<PaletteItemData> elementList = ((PaletteCategoryDataImpl) categoryElement).getChildren();
					sortPaletteItemList(elementList);
				}
			}

			listOfPaletteItems.addAll(list);
		}
		return listOfPaletteItems.toArray(new PaletteData[0]);
	}
	
}
