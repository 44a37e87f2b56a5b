package com.ibm.etools.webtools.cea.library.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.customize.PaletteLibraryProvider;
import com.ibm.etools.webtools.cea.library.AJAXLibraryPlugin;
import com.ibm.etools.webtools.cea.library.Logger;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetCategory;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetDescription;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

/**
 * AJAXLibraryManagerHelper helps use to build a list of paletteItemData.
 */
public class AJAXLibraryManagerHelper {
	
	/**
	 * Single shared instance, so the palette lists in paletteItemsMap persist across providers and
	 * calls until resetPaletteItemsMap() clears them. Only getInstance() is synchronized; the map
	 * itself is not.
	 */
	private static AJAXLibraryManagerHelper _instance = null;
	
	//TODO:These strings needs to be in a sharable place
	public static String HTML_CONTENT = "htmlContent";//$NON-NLS-1$
	public static String HTML_REQUIRE_PRELOAD = "htmlRequiredPreload";//$NON-NLS-1$
	public static String HTML_REQUIRE_CSS = "htmlRequiredCSS";//$NON-NLS-1$
	private static final String HTML_REQUIRE_TYPE_CSS = "css";		//$NON-NLS-1$
	public static String IS_USER_DEFINED_PALETTE_ITEM = "isUserDefinedPaletteItem";	//$NON-NLS-1$
	
	/**
	 * A value may be null right after registerLibraryManager(). getPaletteItemsListFromMap() swaps
	 * the null for an empty list on first use, so callers should go through that method rather
	 * than reading the map directly.
	 */
	private final Map<AJAXLibraryManager, List<PaletteData>> paletteItemsMap = new HashMap<AJAXLibraryManager, List<PaletteData>>(); //A list of paletteData needs to be accumulated as we build the palette.

	
	/**
	 * AJAXLibraryManagerHelper constructor
	 */
	private AJAXLibraryManagerHelper() {
	}
	
	/**
	 * Get instance of AJAXLibraryManagerHelper
	 */
	public static synchronized AJAXLibraryManagerHelper getInstance() {
		if (_instance == null) {
			_instance = new AJAXLibraryManagerHelper();
		}
		return _instance;
	}
	
	/**
	 * BuildLibraryPalette now knows that it has to create PaletteItemData of type CEA widgets. Hence it builds the palette based on the IWidgetDescription
	 * 
	 * @return a list of paletteData containing the uknown/new widgetDescription
	 */
	public List<PaletteData> buildLibraryPalette(AJAXLibraryManager libraryMgr, IProject project) {
		// Get a master list of palette items
		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		
		// The list returned above is the same persistent list each time. Widgets already present
		// are skipped, so calling this repeatedly for the same manager does not add duplicates.
		IWidgetDescription[] widgets = libraryMgr.getLibraryWidgets(project
				.getFullPath());
		for (int i = 0; i < widgets.length; i++) {
			IWidgetDescription widget = widgets[i];
			PaletteItemData paletteItem = null;
			//Search to see if the widgetDescription already exists in the palette list. If no, build a palette item for it
			paletteItem = findExistingPaletteItem(widget, libraryMgr, project);
			// A widget is built only when no item matches on id, label and category name; a change
			// to any of these produces a new item.
			if (paletteItem == null) {
				buildPaletteItem(widget, listOfPaletteItems, libraryMgr);
			}
		}
		return listOfPaletteItems;
	}

	/**
	 * buildPaletteItem builds a single palette item 
	 * @return a PaletteItemData	
	 */
	protected PaletteItemData buildPaletteItem(IWidgetDescription widget, List<PaletteData> listOfPaletteItems, AJAXLibraryManager libraryMgr) {
		PaletteItemData paletteItem = PaletteLibraryProvider.getInstance().createItemData();
		paletteItem.setLabel(getPaletteItemName(widget));
		paletteItem.setId(widget.getAttribute("name"));//$NON-NLS-1$
		paletteItem.setDescription(widget.getAttribute("description"));//$NON-NLS-1$
		String iconPath = widget.getAttribute("value");//$NON-NLS-1$
		URL iconURL = getIconURL(iconPath, libraryMgr);	
		if(iconURL !=null) {
			paletteItem.setSmallIcon(iconURL);
			paletteItem.setLargeIcon(iconURL);
		}
		
		paletteItem.addProperty(HTML_CONTENT, widget.getContent());
		//Note: Preloads are only taken from the first IWidgetRequirements
		IWidgetRequirements[] reqs = widget.getRequirements();
		//see if we have a requirement element
		if(reqs !=null && reqs.length >0 && reqs[0] !=null) {
			//Handle Preloads section
			String preloadSection = "";
			// Preloads come only from the first requirement. Each is trimmed and joined with
			// newlines, so [" a ", "b"] gives "a\nb".
			String[] preloads = reqs[0].getPreloads();
			if(preloads !=null) {
				for(int i=0; i<preloads.length; i++) {
					String preload = preloads[i];
					preloadSection = preloadSection.concat(preload.trim());
					if(i+1 < preloads.length)
						preloadSection = preloadSection.concat("\n");//$NON-NLS-1$
				}
			}
			// This property, and the CSS one below, are added only when a first requirement
			// exists; otherwise neither key is set.
			paletteItem.addProperty(HTML_REQUIRE_PRELOAD, preloadSection);
			
			//Handle Required CSS section
			String requiredCSSSection = "";
			// Unlike preloads, CSS sources are gathered from every requirement whose type is
			// "css", compared case-insensitively. Whether a newline follows depends on the
			// position in reqs, not on whether more CSS entries come later.
			for(int i=0; i<reqs.length; i++) {
				IWidgetRequirements req = reqs[i];
				String type = req.getType();
				if(type !=null && type.equalsIgnoreCase(HTML_REQUIRE_TYPE_CSS)) {
					String src = req.getSource();
					if(src !=null) {
						requiredCSSSection = requiredCSSSection.concat(src.trim());
						if(i+1 < reqs.length)
							requiredCSSSection = requiredCSSSection.concat("\n");//$NON-NLS-1$
					}
				}
			}
			paletteItem.addProperty(HTML_REQUIRE_CSS, requiredCSSSection);
		}
		// Build an action based on the library manager info
		paletteItem.addAttribute("bundle", libraryMgr.getActionClassBundleName());//$NON-NLS-1$
		paletteItem.addAttribute("actionclass", libraryMgr.getActionClassName());//$NON-NLS-1$
		PaletteCategoryData paletteCat = getPaletteCategory(widget, libraryMgr);// Get the palette category based on the widget
		if (paletteCat != null) {
			paletteCat.add(paletteItem);// Add the palette item to the palette category
			// The category may already be in the list because getPaletteCategory() reuses existing
			// categories by label, so it is added only once.
			if (!listOfPaletteItems.contains(paletteCat)) {// If the palette category is new then we add it to the palette list
				listOfPaletteItems.add(paletteCat);
			}
		}
		// If info was provided on whether the widget is mobile, pass that on
		String isMobile = widget.getAttribute("isMobile");					//$NON-NLS-1$
		// The "isMobile" property is set only for a non-empty value; items without it carry no key
		// at all.
		if( isMobile != null && !isMobile.equals("") )						//$NON-NLS-1$
			paletteItem.addProperty("isMobile", isMobile);					//$NON-NLS-1$
		return paletteItem;
	}
	
	/**
	 * Creates the palette category 
	 * @return A PaletteCategoryData	 
	 */
	protected PaletteCategoryData createPaletteCategory(String name, String id, AJAXLibraryManager libraryMgr) {
		PaletteCategoryData paletteCat = PaletteLibraryProvider.getInstance().createCategoryData();
		paletteCat.setLabel(name);
		paletteCat.setId(id);
		//TODO : Do we need to have groups in the palette?
		paletteCat.setSmallIcon(FileLocator.find(AJAXLibraryPlugin.getDefault().getBundle(), new Path(libraryMgr.getCategoryIconPath()), null));//Icon for category
		paletteCat.setVisibilityData(libraryMgr.getPaletteVisibilityData());
		return paletteCat;
	}	
	
	/**
	 * This will find the existing library category and iterate through the children list to determine if there are any duplications.
	 * If no category exists, the whole palette list is searched instead.
	 * @return A PaletteItemData, null if none was found.
	 */
	protected PaletteItemData findExistingPaletteItem(IWidgetDescription widget, AJAXLibraryManager libraryMgr, IProject project) {
		//See if we find it in the category.. if not, we iterate through the whole palette list to find it.
		PaletteCategoryData paletteCat = getExistingPaletteCategory(widget, libraryMgr);
		// When a category with the widget's label exists, only its children are searched and
		// top-level items are never checked.
		if(paletteCat != null) {
			return findExistingPaletteItemInCategory(widget, paletteCat, libraryMgr, project);
		}
		
		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		
		for(PaletteData item : listOfPaletteItems ) {
			if(item instanceof PaletteItemData) {
				if(matchesPaletteItem(widget, (PaletteItemData)item, libraryMgr, project))
					return (PaletteItemData)item;
			}
		}
		return null;
	}
	
	private PaletteItemData findExistingPaletteItemInCategory(IWidgetDescription widget, PaletteCategoryData category, AJAXLibraryManager libraryMgr, IProject project) {
		if(category == null)
			return null;
		for(Iterator iterator = category.getChildren().iterator(); iterator.hasNext(); ) {
			// This cast assumes every child of a category is a PaletteItemData.
			PaletteItemData item = (PaletteItemData)iterator.next();
			if(matchesPaletteItem(widget, item, libraryMgr, project))
				return item;
		}
		return null;
	}

	/**
	 * This will find the existing library category by name in the palette list of the library manager.
	 * @return A paletteCategoryData, null if none was found.
	 */
	protected PaletteCategoryData getExistingPaletteCategory(IWidgetDescription widget,AJAXLibraryManager libraryMgr) {
		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		String categoryName = getPaletteCategoryName(widget, libraryMgr);

		for(PaletteData item : listOfPaletteItems  ) {
			// Categories are matched by exact label, so two widgets whose category labels differ
			// only in case get separate categories.
			if((categoryName.compareTo(item.getLabel())==0) && (item instanceof PaletteCategoryData)) {
					return ((PaletteCategoryData)item);
			}
		}
		return null;
	}	
	
	/**
	 * This will find the icon for the palette entry and will do the conversion required. It validates the widget definition icon path and does the appropriate conversion based on the defines
	 * @return A URL for the icon (or null if not done properly)
	 */
	private URL getIconURL(String iconPath,AJAXLibraryManager libraryMgr) {
		URL iconURL = null;
		if (iconPath != null && !iconPath.isEmpty()) {
			try {
				iconURL = new URL(iconPath);
			}
			catch(MalformedURLException e) {
				Logger.logException(e);
				iconURL = null;
			}
		
			//if this is workspace icon, we need to get its workspace location to be added to the palette
			if(iconURL != null) {
			URL simpleURL = iconURL;
				try {			
					if(ResourcesPlugin.getWorkspace().getRoot().exists(new Path(iconURL.getFile()))) {
						iconURL = new URL("file:///" + ResourcesPlugin.getWorkspace().getRoot().findMember(iconURL.getFile()).getLocation().toString());//$NON-NLS-1$
					}
				} 	
				catch (MalformedURLException e) {
					Logger.logException(e);
					iconURL = simpleURL;
				}
			}
		}
		else{
			// A null or empty path falls back to the manager's default icon, located inside this
			// plug-in's bundle.
			iconPath = libraryMgr.getDefaultIconPath();
			iconURL = FileLocator.find(AJAXLibraryPlugin.getDefault().getBundle(), new Path(iconPath), null);
		}
		return iconURL;
	}
	
	public Set<AJAXLibraryManager> getLibraryManagers() {
		// This is the map's live key view, so reset or register calls made while it is being
		// iterated affect it.
		return paletteItemsMap.keySet();
	}
	
	/**
	 * get the palette category based on the widget
	 * @return the palette category data object
	 */
	protected PaletteCategoryData getPaletteCategory(IWidgetDescription widget,AJAXLibraryManager libraryMgr) {
		// Find any existing library category
		PaletteCategoryData paletteCat = getExistingPaletteCategory(widget, libraryMgr);
		if(paletteCat!= null) {
			//check version
			String paletteCategoryVersion = getVersionFromCategoryID(paletteCat.getId());			
			String widgetVersion = null;
			IWidgetRequirements[] reqs = widget.getRequirements();
			if(reqs != null && reqs.length > 0 && reqs[0] != null) {
				widgetVersion = reqs[0].getMinVersion();
			}
			if(paletteCategoryVersion != null && widgetVersion != null) {
				if(libraryMgr.compareVersion(widgetVersion, paletteCategoryVersion)< 0)
					paletteCat.setId(getPaletteCategoryId(widget, libraryMgr));
			}
			return paletteCat;
		}
		
		// Search didn't return any existing palette category, so we need to create one
		String categoryName = getPaletteCategoryName(widget, libraryMgr);
		String categoryId = getPaletteCategoryId(widget, libraryMgr);
		return createPaletteCategory(categoryName, categoryId, libraryMgr);
	}
	

	//-------HELPER ROUTINES -> TODO: MOVE OUT TO UTILITY ROUTINES
	/**
	 * Get the palette category id for a given widget
	 */
	//We use the last palette category if there are multiple. If there are none then we use the properties to get the library name 	
	protected String getPaletteCategoryId(IWidgetDescription widget, AJAXLibraryManager libraryMgr) {
		IWidgetCategory[] categories = widget.getCategories();
		String categoryName=null;
		for (IWidgetCategory category : categories) {
			String id = category.getId();
			// Only ids starting with "palette." count, and the last one found wins.
			// getPaletteCategoryName() uses the same rule, so the id and the label come from the
			// same category.
			if (id != null && id.startsWith("palette.")){ //$NON-NLS-1$
				categoryName = id;
			}
		}
		// If we did not find a category, just fill in with the name of the
		// library
		if (categoryName == null || categoryName.length() == 0) {
			// This is the fallback used when no "palette." category is present. It is never empty,
			// so callers always get a non-null result.
			categoryName = "Dojo Widgets (" + libraryMgr.getDefaultCategoryName() + ")";	//$NON-NLS-1$
		}
		if (categoryName.length() == 0)
			return null;
		return categoryName;
	}
	
	
	/**
	 * Get the palette category name for a given widget
	 */
	//We use the last palette category if there are multiple. If there are none then we use the properties to get the library name
	protected String getPaletteCategoryName(IWidgetDescription widget, AJAXLibraryManager libraryMgr) {
		IWidgetCategory[] categories = widget.getCategories();
		String categoryName=null;
		for (IWidgetCategory category : categories) {
			String tempId = category.getId();
			if (tempId != null && tempId.startsWith("palette.")){ //$NON-NLS-1$
				// The label is taken from the category whose id matched, which keeps it paired
				// with getPaletteCategoryId().
				categoryName = category.getLabel();
			}
		}
		// If we did not find a category, just fill in with the name of the
		// library
		if (categoryName == null || categoryName.length() == 0) {
			categoryName = "Dojo Widgets (" + libraryMgr.getDefaultCategoryName() + ")";	//$NON-NLS-1$
		}
		if (categoryName.length() == 0)
			return null;
		return categoryName;
	}	
		
	/**
	 * Get the palette item name for a given widget
	 * 
	 * @return the palette item name
	 */
	protected String getPaletteItemName(IWidgetDescription widget) {		
		String label = widget.getAttribute("title"); //If title is missing then we use the name attribute. //$NON-NLS-1$
		return label != null ? label : widget.getAttribute("name");//$NON-NLS-1$
	}
	/**
	 * Get the palette list from the library manager. The list is created when it does not exist yet.
	 */
	
	protected List<PaletteData> getPaletteItemsListFromMap(AJAXLibraryManager libraryMgr){
		List<PaletteData> listOfPaletteItems = paletteItemsMap.get(libraryMgr);
		if(listOfPaletteItems ==null) {
			listOfPaletteItems = new ArrayList<PaletteData>();
			paletteItemsMap.put(libraryMgr, listOfPaletteItems);
		}
		return listOfPaletteItems;
	}	

	public String getVersionFromCategoryID(String id){
		if(id==null || id.isEmpty())
			return null;
		// The version is the last non-blank word before a standalone "-". For example, "Dojo 1.6 -
		// Widgets" gives "1.6". The inner loop stops before index 0, so "1.6 - Widgets" gives
		// null, as does an id with no "-".
		String[] words = id.split(" ");	//$NON-NLS-1$
		if(words ==null || words.length ==0)
			return null;
		String verString = null;
		for(int i=0; i< words.length; i++) {
			String word = words[i];
			if(word.trim().compareTo("-")==0) {	//$NON-NLS-1$
				// The version is the last non-blank word before the "-" separator
				for(int j=i-1; j>0; j--) {
					if(!words[j].trim().isEmpty()){
						verString = words[j];
						break;
					}
				}
				return verString;
			}
		}
		return verString;
	}
	/**
	* This will do an aggressive search for the item. It does an exact match for Id/Label/Category. 
	*/
	private boolean matchesPaletteItem(IWidgetDescription widget, PaletteItemData item, AJAXLibraryManager libraryMgr, IProject project) {
		String widgetId1 = widget.getAttribute("name");//$NON-NLS-1$
		// Items may be stored under either the bare widget name or the project's full path plus
		// "." plus that name; both forms are accepted.
		String widgetId2 = project.getFullPath() + "." + widgetId1;	//$NON-NLS-1$
		String paletteItemId = item.getId();
		//If we match either, it is a match
		if(paletteItemId.compareTo(widgetId1) ==0 || paletteItemId.compareTo(widgetId2)==0) { 
			String widgetLabel = getPaletteItemName(widget);
			String paletteItemLabel = item.getLabel();
			// If labels match then we make sure category matches.
			if((paletteItemLabel !=null && widgetLabel !=null) && (paletteItemLabel.compareTo(widgetLabel)==0)) { 
				String widgetCategoryName = getPaletteCategoryName(widget, libraryMgr);
				// This assumes every matched item belongs to a category.
				String paletteCategoryName = item.getCategory().getLabel();
				if((widgetCategoryName !=null && paletteCategoryName !=null) && (paletteCategoryName.compareTo(widgetCategoryName)==0)) { 
					return true;
				}
			}
		}
		return false;
	}
	
	public void registerLibraryManager(AJAXLibraryManager mgr) {
		if(!paletteItemsMap.containsKey(mgr))
			paletteItemsMap.put(mgr, null);
	}
	
	public void resetPaletteItemsMap() {
		paletteItemsMap.clear();
	}
}
