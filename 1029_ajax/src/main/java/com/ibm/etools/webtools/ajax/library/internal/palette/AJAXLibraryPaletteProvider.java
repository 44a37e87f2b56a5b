/*
 * Builds the editor palette from the shared AJAXLibraryManagerHelper singleton: the constructor
 * resets its cache and registers the one static Dojo manager, then providePaletteItems asks the
 * helper to build each registered manager's items, sorts the items inside each category, and joins
 * every manager's list into one array.
 */
package com.ibm.etools.webtools.ajax.library.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.PaletteProvider;
import com.ibm.etools.webtools.ajax.library.internal.palette.dojo.DOJOLibraryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class AJAXLibraryPaletteProvider implements PaletteProvider
{
	private static DOJOLibraryManager dojoLibraryManager = new DOJOLibraryManager(); 

	public AJAXLibraryPaletteProvider()
	{
		super();
		// Reset must come before registering, because clearing the map also drops its keys and
		// would remove the manager again.
		AJAXLibraryManagerHelper.getInstance().resetPaletteItemsMap();
		AJAXLibraryManagerHelper.getInstance().registerLibraryManager(dojoLibraryManager);
	}

	public PaletteData[] providePaletteItems()
	{
		List<PaletteData> listOfPaletteItems = new ArrayList<PaletteData>();
		Set<AJAXLibraryManager> libraryManagers = 
			AJAXLibraryManagerHelper.getInstance().getLibraryManagers();
		for (AJAXLibraryManager libraryMgr : libraryManagers) {
			List<PaletteData> list = 
				AJAXLibraryManagerHelper.getInstance().buildLibraryPalette(libraryMgr);
			
			// Sort the palette items within each category:
			ListIterator<PaletteData> paletteDataIterator = list.listIterator();
			while( paletteDataIterator.hasNext() )
			{
				PaletteData categoryElement = paletteDataIterator.next();
				// Only categories get sorted; items sitting directly in the top-level list keep
				// the order the helper built them in.
				if( categoryElement instanceof PaletteCategoryDataImpl )
				{
					List<PaletteItemData> elementList = 
						((PaletteCategoryDataImpl)categoryElement)
							.getChildren();
					sortPaletteDataList(elementList);
				}
			}

			listOfPaletteItems.addAll(list);
		}

		// A zero-length array lets toArray allocate one of the right size.
		return listOfPaletteItems.toArray(new PaletteData[0]);
	}
    
    public static void sortPaletteDataList(List<PaletteItemData> paletteDataList)
    {
        Collections.sort( paletteDataList, new PaletteItemDataComparator() );
    }
}
