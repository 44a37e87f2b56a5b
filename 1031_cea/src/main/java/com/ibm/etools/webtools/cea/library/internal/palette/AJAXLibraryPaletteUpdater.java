package com.ibm.etools.webtools.cea.library.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteUpdater;
import com.ibm.etools.webtools.cea.library.internal.palette.dojo.DOJOLibraryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Common Palette Updator Implementation.
 * 
 */
public class AJAXLibraryPaletteUpdater implements PaletteUpdater {

	/**
	 * Static, so every updater instance hands the same manager to the helper on construction.
	 */
	private static DOJOLibraryManager dojoLibraryManager = new DOJOLibraryManager();

	public AJAXLibraryPaletteUpdater() {
		AJAXLibraryManagerHelper.getInstance().registerLibraryManager(dojoLibraryManager);
	}

	public PaletteData[] updatePaletteItems(HTMLEditDomain domain) {

		List<PaletteData> listOfPaletteItems = new ArrayList<PaletteData>();
		Set<AJAXLibraryManager> libraryManagers = AJAXLibraryManagerHelper.getInstance().getLibraryManagers();
		for (AJAXLibraryManager libraryMgr : libraryManagers) {
			// Categories from each manager stay together in the result; managers come in the
			// helper's set iteration order.
			List<PaletteData> list = AJAXLibraryManagerHelper.getInstance().updateUserDefinedPaletteItems(
					libraryMgr, domain);

			sortPaletteList(list);

			// Obtain the iterator only after sorting, so it is not invalidated.
			ListIterator<PaletteData> paletteDataIterator = list.listIterator();

			while (paletteDataIterator.hasNext()) {
				PaletteData categoryElement = paletteDataIterator.next();
				if (categoryElement instanceof PaletteCategoryDataImpl) {
					// We send back the sorted list.
					List<PaletteItemData> elementList = ((PaletteCategoryDataImpl) categoryElement).getChildren();
					// Sorting happens in place on the category's own child list, so the category
					// itself ends up reordered.
					sortPaletteItemList(elementList);
				}
			}
			listOfPaletteItems.addAll(list);
		}


		// An empty array, not null, is returned when no manager supplies entries.
		return listOfPaletteItems.toArray(new PaletteData[0]);
	}
	
	/**
	 * This API sorts the list of PaletteItemData based on
	 * PaletteItemDataComparator
	 * 
	 * @param list
	 */
	private static void sortPaletteItemList(List<PaletteItemData> list) {
		Collections.sort(list, new PaletteItemDataComparator());
	}


	/**
	 * This method sorts the list of PaletteData based on
	 * PaletteItemDataComparator
	 * 
	 * @param list
	 */
	private static void sortPaletteList(List<PaletteData> list) {
		Collections.sort(list, new PaletteItemDataComparator());
	}
}
