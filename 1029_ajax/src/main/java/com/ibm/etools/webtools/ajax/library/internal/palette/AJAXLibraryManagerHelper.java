package com.ibm.etools.webtools.ajax.library.internal.palette;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.customize.PaletteLibraryProvider;
import com.ibm.etools.webtools.ajax.library.AJAXLibraryPlugin;
import com.ibm.etools.webtools.ajax.library.Logger;
import com.ibm.etools.webtools.scriptgrammar.core.widget.IWidgetCategory;
import com.ibm.etools.webtools.scriptgrammar.core.widget.IWidgetDescription;
import com.ibm.etools.webtools.scriptgrammar.core.widget.IWidgetRequirements;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Singleton that builds palette categories and items per registered library manager and caches
 * them, so repeated calls add only widgets not already present.
 */
public class AJAXLibraryManagerHelper {
	
	private static AJAXLibraryManagerHelper _instance = null;
	public static String HTML_CONTENT = "htmlContent";
	public static String HTML_REQUIRE_PRELOAD = "htmlRequiredPreload";
	public static String HTML_REQUIRE_CSS = "htmlRequiredCSS";
	private static final String HTML_REQUIRE_TYPE_CSS = "css";
	
	// Public Constant identify user defined palette items:
	public static String IS_USER_DEFINED_PALETTE_ITEM = "isUserDefinedPaletteItem";
	
	/**
	 * Each registered manager maps to its top-level palette entries; a null value stands for
	 * "registered, not built yet" and is replaced on first lookup.
	 */
	private final Map<AJAXLibraryManager, List<PaletteData>> paletteItemsMap = new HashMap<AJAXLibraryManager, List<PaletteData>>();
	
	private static String DROP_ACTION_EXT_PT_ID = "dropAction"; //$NON-NLS-1$
	private static String WIDGET_ID = "widgetID"; //$NON-NLS-1$
	private static String DROP_ACTION_CLASS_NAME = "dropActionClassName"; //$NON-NLS-1$
			
	private HashMap<String,IConfigurationElement> dropActionExtensionPoints;

	private AJAXLibraryManagerHelper() {
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance; the map itself has no
	 * locking.
	 */
	public synchronized static AJAXLibraryManagerHelper getInstance() {
		if( _instance == null ) {
			_instance = new AJAXLibraryManagerHelper();
		}
		return _instance;
	}
	
	/**
	 * Returns the cached list for this manager, grown in place, so callers get the same list
	 * object on each call.
	 */
	public List<PaletteData> buildLibraryPalette( AJAXLibraryManager libraryMgr ) {
		// Get list of pre-existing palette items from previous call, or create a new one
		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		
		// Get list of widgets from library (will be filtered as those having already been
		// added to the palette below):
    	IWidgetDescription[] widgets = libraryMgr.getLibraryWidgets( getPathToCurrentProject() );
    	
    	// For each widget, make sure it doesn't already exist in the palette model.
    	// Only add the widget to the palette if it is new
    	for (int i = 0; i < widgets.length; i++) {
			IWidgetDescription widget = widgets[i];
			// An existing match is skipped, so repeated builds never duplicate an item with the
			// same id, label and category.
			PaletteItemData paletteItem = findExistingPaletteItem(widget, libraryMgr);
			if( paletteItem == null ) {
				buildPaletteItem( widget, listOfPaletteItems, libraryMgr );
			}
		}
    	
    	// Return the list of palette items to palette provider
    	return listOfPaletteItems;
	}

	protected PaletteItemData buildPaletteItem(IWidgetDescription widget, List<PaletteData> listOfPaletteItems, AJAXLibraryManager libraryMgr ) {
		PaletteItemData paletteItem = PaletteLibraryProvider.getInstance().createItemData();
		paletteItem.setLabel( getPaletteItemName(widget) );
		// The widget "name" is the item id that matchesPaletteItem compares against later.
		paletteItem.setId( widget.getAttribute( "name" ) );
		paletteItem.setDescription( widget.getAttribute( "description" ) );
		String iconPath = widget.getAttribute( "value" );
		URL iconURL = getIconURL(iconPath, libraryMgr);
		if( iconURL != null )
		{
			paletteItem.setSmallIcon(iconURL);
			paletteItem.setLargeIcon(iconURL);
		}
		// Copy in palette item properties, which define html content to be inserted, js file to be loaded, etc
		paletteItem.addProperty( HTML_CONTENT, widget.getContent() );
		IWidgetRequirements[] reqs = widget.getRequirements();
		// Only the first requirement's preloads are used; the CSS loop below scans every
		// requirement.
		if( reqs != null && reqs.length > 0 && reqs[0] != null ) {
			String preloadSection = "";
			String [] preloads = reqs[0].getPreloads();
			if( preloads != null ) {
				for (int i = 0; i < preloads.length; i++) {
					String preload = preloads[i];
					preloadSection = preloadSection.concat( preload.trim() );
					// Joined with newlines and no trailing one, e.g. preloads "a " and " b" give
					// "a\nb".
					if( i+1 < preloads.length ) {
						preloadSection = preloadSection.concat( "\n" );
					}
				}
			}
			paletteItem.addProperty( HTML_REQUIRE_PRELOAD, preloadSection );
			String requiredCSSSection = "";
			for (int i = 0; i < reqs.length; i++) {
				IWidgetRequirements req = reqs[i];
				String type = req.getType();
				if( type != null && type.equalsIgnoreCase( HTML_REQUIRE_TYPE_CSS ) ) {
					String src = req.getSource();
					if( src != null ) {
						requiredCSSSection = requiredCSSSection.concat( src.trim() );
						// The newline test uses the position among all requirements, so a non-CSS
						// last entry leaves a trailing newline.
						if( i+1 < reqs.length ) {
							requiredCSSSection = requiredCSSSection.concat( "\n" );
						}
					}
				}
			}
			paletteItem.addProperty( HTML_REQUIRE_CSS, requiredCSSSection );
		}
		// Add action class as attribute
		paletteItem.addAttribute( "bundle", libraryMgr.getActionClassBundleName() );
		// These defaults may be overwritten by getDropActionDetails when a drop-action extension
		// names this widget.
		paletteItem.addAttribute( "actionclass", libraryMgr.getActionClassName() );
		
		// Add drop action details if drop action extension points refer to widget
		getDropActionDetails(paletteItem, widget, libraryMgr);
		
		// Add the palette category, if there is none add it to the list
		PaletteCategoryData paletteCat = getPaletteCategory( widget, listOfPaletteItems, libraryMgr );

		// If a category was found or one was created, then add the widget to that category
		if( paletteCat != null )
		{
			paletteCat.add( paletteItem );
			
			// If category was created anew, then it must be added to the list
			if( !listOfPaletteItems.contains( paletteCat ) ) {
				listOfPaletteItems.add( paletteCat );
			}
		}
		return paletteItem;
	}

	protected PaletteCategoryData createPaletteCategory( String name, String id, AJAXLibraryManager libraryMgr )
	{
		PaletteCategoryData paletteCat = PaletteLibraryProvider.getInstance().createCategoryData();
		paletteCat.setLabel( name );
		paletteCat.setId( id );
		// The category icon is resolved inside this plug-in's bundle, not the library's.
		paletteCat.setSmallIcon( FileLocator.find( AJAXLibraryPlugin.getDefault().getBundle(), new Path( libraryMgr.getCategoryIconPath() ), null ) );
		
		paletteCat.setVisibilityData( libraryMgr.getPaletteVisibilityData() );
		return paletteCat;
	}

	protected PaletteItemData findExistingPaletteItem( IWidgetDescription widget, AJAXLibraryManager libraryMgr )
	{
		// When the widget's category already exists, only that category's children are searched.
		PaletteCategoryData paletteCat = getExistingPaletteCategory( widget, libraryMgr );

		if( paletteCat != null ) {
			return findExistingPaletteItemInCategory( widget, paletteCat, libraryMgr );
		}

		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		Iterator it = listOfPaletteItems.iterator();
		while( it.hasNext() )
		{
			Object item = it.next();
			if( item instanceof PaletteItemData && matchesPaletteItem( widget, (PaletteItemData)item, libraryMgr ) ) {
				return (PaletteItemData)item;
			}
		}

		return null;
	}
	
	private PaletteItemData findExistingPaletteItemInCategory( IWidgetDescription widget, PaletteCategoryData category, AJAXLibraryManager libraryMgr )
	{		
		if( category == null )
			return null;
		
		Iterator it = category.getChildren().iterator();
		while( it.hasNext() )
		{
			Object item = it.next();
			// Assumes every child of a category is a PaletteItemData; the cast is unchecked.
			if( matchesPaletteItem( widget, (PaletteItemData)item, libraryMgr ) ) { 
				return (PaletteItemData)item;
			}
		}
		return null;
	}

	protected PaletteCategoryData getExistingPaletteCategory( IWidgetDescription widget, AJAXLibraryManager libraryMgr )
	{
		List<PaletteData> listOfPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		String categoryName = getPaletteCategoryName(widget, libraryMgr);
		Iterator it = listOfPaletteItems.iterator();
		while( it.hasNext() )
		{
			Object item = it.next();
			// Categories match on label alone; the cast to PaletteData assumes every list entry is
			// one.
			if( categoryName.compareTo( ((PaletteData)item).getLabel() ) == 0
					&& (item instanceof PaletteCategoryData) )
			{
				return (PaletteCategoryData)item;
			}
		}
		return null;
	}
	
	private URL getIconURL(String iconPath, AJAXLibraryManager libraryMgr) {
		URL iconURL = null;
		if( iconPath != null && !iconPath.isEmpty() )
		{
			try {				
				iconURL = new URL( iconPath );
			} catch (MalformedURLException e) {
				Logger.logException(e);
				// Unparseable paths give no icon rather than an exception.
				iconURL = null;
			}
			if( iconURL != null ) {
				URL simpleURL = iconURL;
				try {
					if( ResourcesPlugin.getWorkspace().getRoot().exists( new Path( iconURL.getFile() ) ) ) {
						iconURL = new URL( "file:///" + ResourcesPlugin.getWorkspace().getRoot().findMember( iconURL.getFile() ).getLocation().toString() );
					}
				} catch (MalformedURLException e) {
					Logger.logException(e);
					// On failure the parsed URL is kept unchanged.
					iconURL = simpleURL;
				}								
			}
		}
		else
		{
			iconPath = libraryMgr.getDefaultIconPath();
			iconURL = FileLocator.find( AJAXLibraryPlugin.getDefault().getBundle(), new Path( iconPath ), null );
		}
		return iconURL;
	}
	
	public Set<AJAXLibraryManager> getLibraryManagers() {
		// Returns the live key set, so managers registered later show up during iteration.
		return paletteItemsMap.keySet();
	}

	// returns palette category for the given widget
	// creates the category, if it had not been created before
	protected PaletteCategoryData getPaletteCategory( IWidgetDescription widget, List<PaletteData> listOfPaletteItems, AJAXLibraryManager libraryMgr )
	{	
		PaletteCategoryData paletteCat = getExistingPaletteCategory( widget, libraryMgr );		
		if( paletteCat != null ) {
			
			// Switch the category id to the widget's one when compareVersion ranks the
			// widget's minimum version below the version in the category id
			String paletteCategoryVersion = getVersionFromCategoryID( paletteCat.getId() );
			String widgetVersion = null;
			IWidgetRequirements[] reqs = widget.getRequirements();
			if( reqs != null && reqs.length > 0 && reqs[0] != null ) {
				widgetVersion = reqs[0].getMinVersion();
			}
			
			// Needs both versions; the category keeps its id unless the widget's minimum version
			// ranks lower.
			if( paletteCategoryVersion != null
					&& widgetVersion != null
					&& libraryMgr.compareVersion( widgetVersion, paletteCategoryVersion ) < 0) {
				paletteCat.setId( getPaletteCategoryId(widget, libraryMgr) );
			}
			
			return paletteCat;
		}
		
		String categoryName = getPaletteCategoryName(widget, libraryMgr);
		String categoryId = getPaletteCategoryId(widget, libraryMgr);
		
		paletteCat = createPaletteCategory( categoryName, categoryId, libraryMgr );
				
		return paletteCat;
	}
	
    /**
     * Uses the last category id starting with "palette."; without one, falls back to the same
     * shared label that getPaletteCategoryName produces, so id and name agree.
     */
    protected String getPaletteCategoryId(IWidgetDescription widget, AJAXLibraryManager libraryMgr) {
		String categoryName = null;
		IWidgetCategory[] categories = widget.getCategories();
		for( IWidgetCategory category : categories )
		{
			// get the category id, which is palette.xxxx and xxxx is the category name
			String tempId = category.getId();
			
			// use the id of the last element with palette.xxxx
			if( tempId != null && tempId.startsWith( "palette." ) )
			{
				categoryName = tempId;
			}
		}

		if( categoryName == null || categoryName.length() == 0 ) {
			// if none found, put shared category label
			categoryName = "Dojo Widgets (" + libraryMgr.getDefaultCategoryName() + ")";
		}
		// Always true here, since the fallback above is never empty; null is never returned.
		if( categoryName != null && categoryName.length() != 0 ) {
			return categoryName;
		}
		return null;
	}

	/**
	 * Same scan as getPaletteCategoryId but takes the label; an empty label also falls back to the
	 * shared name.
	 */
	protected String getPaletteCategoryName( IWidgetDescription widget, AJAXLibraryManager libraryMgr )
	{
		String categoryName = null;
		IWidgetCategory[] categories = widget.getCategories();
		for( IWidgetCategory category : categories )
		{
			// get the category id, which is palette.xxxx and xxxx is the category name
			String tempId = category.getId();
			
			// use the label of the last element with palette.xxxx
			if( tempId != null && tempId.startsWith( "palette." ) )
			{
				categoryName = category.getLabel();
			}
		}

		if( categoryName == null || categoryName.length() == 0 ) {
			// if none found, put shared category label
			categoryName = "Dojo Widgets (" + libraryMgr.getDefaultCategoryName() + ")";
		}
		if( categoryName != null && categoryName.length() != 0 ) {
			return categoryName;
		}
		return null;
	}

	protected String getPaletteItemName( IWidgetDescription widget )
	{
		// use the title if available, if not then use the name
		String label = widget.getAttribute( "title" );
		// An empty title is kept; only a null title falls back to the name.
		return (label != null) ? label : widget.getAttribute( "name" );
	}
	
	// This function creates a new list if one cannot be found in the Map hash.
	// It is expected that a list is never returned as nil.
	protected List<PaletteData> getPaletteItemsListFromMap(AJAXLibraryManager libraryMgr) {
		// Get list of pre-existing palette items from previous call, or create a new one
		List<PaletteData> listOfPaletteItems = paletteItemsMap.get( libraryMgr );
		// Also covers managers registered with a null placeholder by registerLibraryManager.
		if( listOfPaletteItems == null ) {
			listOfPaletteItems = new ArrayList<PaletteData>();
			paletteItemsMap.put(libraryMgr, listOfPaletteItems);
		}
		return listOfPaletteItems;
	}
	
	/**
	 * Returns null outside a running workbench or when the active editor isn't an HTMLEditDomain;
	 * callers concatenate the result, giving "null." prefixes in that case.
	 */
	private IPath getPathToCurrentProject() {
		if( !PlatformUI.isWorkbenchRunning() )
		{
			return null;
		}
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		if(workbench != null){
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if(window != null){
				// getActivePage() is not null-checked before use.
				IEditorPart editor = window.getActivePage().getActiveEditor();
				if( editor instanceof HTMLEditDomain )
				{
					return getPathToProject((HTMLEditDomain)editor);
				}
			}
		}
		
		return null;
	}
	
	private IPath getPathToProject( HTMLEditDomain domain )
	{
		String modelLocation = domain.getActiveModel().getBaseLocation();
		if (modelLocation != null) {
			IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(modelLocation);
			if( file != null && file.exists() )
			{
				IProject project = file.getProject();
				if( project != null )
				{
					return project.getFullPath();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the nonempty word just before the first standalone "-", e.g. "Dojo 1.4 - Widgets"
	 * gives "1.4"; index 0 is never considered, and null is returned if no such word exists.
	 */
	public String getVersionFromCategoryID( String id ) {
		if( id == null || id.isEmpty() ) {
			return null;
		}
		String[] words = id.split(" ");
		if( words == null || words.length == 0 ) {
			return null;
		}
		String verString = null;
		for( int i = 0; i < words.length; ++i ) {
			if( words[i].trim().compareTo("-") == 0 ) {
				for( int j = (i - 1); j > 0; --j) {
					if( !words[j].trim().isEmpty() ) {
						verString = words[j];
						break;
					}
				}
				break;
			}
		}
		
		return verString;
	}
	
	/**
	 * A match needs the id equal to the bare name or "projectPath.name", plus equal labels and
	 * equal category labels.
	 */
	private boolean matchesPaletteItem( IWidgetDescription widget, PaletteItemData item, AJAXLibraryManager libraryMgr ) {
		// Don't want duplicate widget descriptions.
		// However, we want itemIDs to be unique across library managers,
		// So I use both the widget catalogue ID, and the project name to represent
		// the item ID:
		String widgetId1 = widget.getAttribute( "name" );
		// Must build the id the same way updateUserDefinedPaletteItems does, or user-defined items
		// would never match and would be removed as stale.
		String widgetId2 = getPathToCurrentProject() + "." + widgetId1;
		
		String paletteItemId = item.getId();
		
		if( (paletteItemId.compareTo( widgetId1 ) == 0)
				|| (paletteItemId.compareTo( widgetId2 ) == 0) )
		{
			// Additionally, we compare the labels,
			// to enable this to work also with user-defined paletteItems,
			// where ID may be path + "." + widgetID.
			String widgetLabel = getPaletteItemName(widget);
			String paletteItemLabel = item.getLabel();
			if( paletteItemLabel != null
					&& widgetLabel != null
					&& (paletteItemLabel.compareTo( widgetLabel ) == 0) )
			{
				String widgetCategoryName = getPaletteCategoryName(widget, libraryMgr);
				// Assumes the item is already in a category; getCategory() is not null-checked.
				String paletteCategoryName = item.getCategory().getLabel();
				if( widgetCategoryName != null
						&& paletteCategoryName != null
						&& (paletteCategoryName.compareTo( widgetCategoryName ) == 0) )
				{
					// We have an element already in palette
					return true;
				}
			}
		}

		return false;
	}
	
	public void registerLibraryManager( AJAXLibraryManager mgr ) {
		if( !paletteItemsMap.containsKey( mgr ) ) {
			// Null marks the manager as registered; the list is created lazily by
			// getPaletteItemsListFromMap.
			paletteItemsMap.put( mgr, null );
		}
	}

	/**
	 * Recurses into categories and removes user-defined items with no matching widget; other items
	 * are never touched.
	 */
	private void removeStalePaletteItems(List<? extends PaletteData> existingPaletteItems, IWidgetDescription[] userDefinedWidgets, AJAXLibraryManager libraryMgr) {
	    for (PaletteData paletteItem : existingPaletteItems) {
	    	if( paletteItem instanceof PaletteCategoryData ) {
		    	List<PaletteItemData> children = ((PaletteCategoryData)paletteItem).getChildren();
	    		removeStalePaletteItems(children, userDefinedWidgets, libraryMgr);
	    	} else if( paletteItem instanceof PaletteItemData ) {
	    		PaletteItemData thePaletteItem = (PaletteItemData)paletteItem;
	    		Map<String,String> properties = thePaletteItem.getProperties();
	    		if( properties != null && properties.containsKey( IS_USER_DEFINED_PALETTE_ITEM ) ) {
	    			// Look through all the current items. If we find a match, set the flag,
	    			// so the item does not need to be removed.
	    			boolean isNeeded = false;
	    			for (IWidgetDescription widget : userDefinedWidgets) {
	    				if( this.matchesPaletteItem(widget, thePaletteItem, libraryMgr) ) {
	    					isNeeded = true;
	    				}
	    			}
	    			if( !isNeeded ) {
	    				// Removes from the category's children while the outer call iterates that
	    				// same list, which can fail with concurrent modification.
	    				thePaletteItem.getCategory().remove( thePaletteItem );
	    			}
	    		}
	    	}
	    }
	}
	
	public void resetPaletteItemsMap() {
		this.paletteItemsMap.clear();
	}

	/**
	 * Identifies if user has changed the user-defined palette items, and updates
	 * the palette category if necessary.
	 * Returns a list of new palette categories, which were created.
	 * @param libraryMgr 
	 * @param domain 
	 */
	public List<PaletteData> updateUserDefinedPaletteItems(AJAXLibraryManager libraryMgr, HTMLEditDomain domain) {
		// Get pre-existing palette items list from map
		List<PaletteData> existingPaletteItems = getPaletteItemsListFromMap(libraryMgr);
		List<PaletteData> newPaletteCategories = new ArrayList<PaletteData>();
		
		// Get list of widgets from library (will be filtered as those having already been
		// added to the palette below):
    	IWidgetDescription[] widgets = libraryMgr.getUserDefinedWidgets(domain);
    	
    	// For each widget, make sure it doesn't already exist in the palette model.
    	// Only add the widget to the palette if it is new
    	for (int i = 0; i < widgets.length; i++) {
			IWidgetDescription widget = widgets[i];
			PaletteItemData paletteItem = findExistingPaletteItem(widget, libraryMgr);
			if( paletteItem == null ) {
				// check if the palette category exists already, or was created.
				boolean isNewCategory = true;
				// Checked before building, because buildPaletteItem creates and lists the category
				// when it is missing.
				PaletteCategoryData paletteCat = getExistingPaletteCategory( widget, libraryMgr );
				if( paletteCat != null ) {
					isNewCategory = false;
				}
				
				// Create new palette item based on widget
				paletteItem = buildPaletteItem( widget, existingPaletteItems, libraryMgr );
				if( paletteItem != null ) {
					// Add some additional properties required for user-defined palette
					// palette item categories:
					
					// Set unique ID, so that the item can be removed later
					paletteItem.setId( getPathToProject(domain) + "." + widget.getAttribute( "name" ) );
					
					// Give it the visibility of user-defined palette items only
					paletteItem.setVisibilityData( libraryMgr.getUserDefinedItemVisibilityData(domain) );
					
					// Also, use attribute to mark as user-defined
					paletteItem.addProperty( IS_USER_DEFINED_PALETTE_ITEM, IS_USER_DEFINED_PALETTE_ITEM );

					// Keep list of new categories
					if( isNewCategory ) {
						newPaletteCategories.add( paletteItem.getCategory() );
					}
				}
			}
		}

    	// Now remove stale palette items from the original list:
		removeStalePaletteItems(existingPaletteItems, widgets, libraryMgr);
		
		return newPaletteCategories;
	}
	

	
	private void getDropActionDetails( PaletteItemData paletteItem, IWidgetDescription widget, AJAXLibraryManager libraryMgr ) {
		// Look through Drop Action extension points, and add additional parameters if any extension points refer to this widget.
		if (this.dropActionExtensionPoints == null) {
			this.dropActionExtensionPoints = new HashMap<String, IConfigurationElement>();
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.webtools.ajax.library", DROP_ACTION_EXT_PT_ID); //$NON-NLS-1$
			if (point != null) {
				IConfigurationElement[] configElements = point.getConfigurationElements();
				for (IConfigurationElement configurationElement : configElements) {
					this.dropActionExtensionPoints.put(configurationElement.getAttribute(WIDGET_ID), configurationElement);
				}
			}
		}
    	
		boolean dropActionFound = false;
		if (this.dropActionExtensionPoints != null) {
			// The lookup uses the widget's "id" attribute, not the "name" used for item ids.
			IConfigurationElement element = (IConfigurationElement) this.dropActionExtensionPoints.get(widget.getAttribute("id")); //$NON-NLS-1$
			if (element != null) {
				dropActionFound = true;
				// The declaring bundle becomes the bundle, keeping class and bundle consistent.
				paletteItem.addAttribute( "actionclass", element.getAttribute(DROP_ACTION_CLASS_NAME));
				paletteItem.addAttribute( "bundle", element.getNamespaceIdentifier() );
			}
		}
		if (!dropActionFound)
		{
			paletteItem.addAttribute( "bundle", libraryMgr.getActionClassBundleName() );
			paletteItem.addAttribute( "actionclass", libraryMgr.getActionClassName() );
		}
	}


}
