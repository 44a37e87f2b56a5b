/*
 * Builds the Dojo widget palette for one page and hands it to DojoPaletteProvider.updatePalette. A
 * loader is bound to a project and an edit domain: either the project is given and the domain
 * comes from the active editor at construction time, or the domain is given and the project is
 * derived from it. run() skips facelet pages. Otherwise it fills the shared MOBILE set once,
 * fetches the project's widgets, and turns them into categories whose items are sorted, with the
 * categories themselves sorted as well. On pages that DojoContextInspector reports as mobile, most
 * widgets outside MOBILE and outside the "dojo.other.widget" category are hidden. Each item also
 * gets drop-action attributes read from an extension point, and that lookup is cached per loader.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.provider;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteCategoryDataImpl;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.palette.customize.PaletteLibraryProvider;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetCategory;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.palette.IDojoPaletteConstants;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DojoPaletteLoader implements Runnable, IDojoPaletteConstants {
	
	private static final String FACELET_CONTENTTYPE_ID = "jsf.facelet"; //$NON-NLS-1$;
	
	 
	// Cached stuff
	private HashMap<String, IConfigurationElement> dropActionExtensionPoints; 
	/**
	 * The extension point is looked up under this plugin's bundle symbolic name combined with this
	 * simple id.
	 */
	private static String DROP_ACTION_EXT_PT_ID = "dropAction"; //$NON-NLS-1$
	private static String WIDGET_ID = "widgetID"; //$NON-NLS-1$
	private static String DROP_ACTION_CLASS_NAME = "dropActionClassName"; //$NON-NLS-1$
	
	private final IProject project;
	private final HTMLEditDomain domain;
	
	/**
	 * The domain is taken from whichever editor is active when the loader is created, not when
	 * run() later executes, so it may be null.
	 */
	public DojoPaletteLoader(IProject project) {
		this.project = project;
		this.domain = getEditDomainFromActiveEditor();
	}

	public DojoPaletteLoader(HTMLEditDomain domain) {
		this.domain = domain;
		this.project = ProjectUtil.getProjectForEditDomain(domain);
	}

	/**
	 * Walks workbench, window, page, editor and input in turn. A null at any step, or an input
	 * that is not a FileEditorInput, leaves the result null. Any exception is printed and
	 * swallowed, so callers only ever see null.
	 */
	private HTMLEditDomain getEditDomainFromActiveEditor() {
		
		HTMLEditDomain foundEditDomain = null;
		try {
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					 IWorkbenchPage page =  window.getActivePage();
				     if (page != null) {
				    	 IEditorPart editor = page.getActiveEditor();
				    	 if (editor != null) {					    		
				    		 IEditorInput input = editor.getEditorInput();
				    		 if (input instanceof FileEditorInput) {
				    			 IFile file = ((FileEditorInput) input).getFile(); 
				    			 
				    			 try {
				    				 foundEditDomain = ModelUtil.getEditDomain(file);
				    			 } catch (WebModelCreationException e) {
				    				 e.printStackTrace();
				    			 }
				    		 }
					     }
				     }
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return foundEditDomain;
	}
	
	/**
	 * True when the active model's content type is the facelet content type or a kind of it; with
	 * a null domain the answer is false.
	 */
	private boolean isFacelet () {
		if (domain != null){
	    	IDOMModel model = domain.getActiveModel();
	    	
	    	IContentType faceletContentType = Platform.getContentTypeManager().getContentType(FACELET_CONTENTTYPE_ID);
	    	IContentType domContentType = Platform.getContentTypeManager().getContentType(model.getContentTypeIdentifier());   	
	    	
	    	return domContentType.isKindOf(faceletContentType);  	
		}
				
		return false;
	}    

	/**
	 * Groups the widgets into categories keyed by category id, creating each category on first use
	 * through getPaletteCategory. The mobile check is made once per call and applied to every
	 * widget.
	 */
	PaletteCategoryData[] getPalatteCategories(Collection<IWidgetDescription> widgets) {
		HashMap<String, PaletteCategoryData> paletteCategoryMap = new HashMap<String, PaletteCategoryData>();

		boolean isMobile = DojoContextInspector.isMobilePage(domain);
				
		// create palette data using widgets
		for (IWidgetDescription widgetDescription : widgets) {
			PaletteVisibilityType paletteVisibility = widgetDescription.getVisibility();
			// A widget whose visibility value is 2 gets no palette item at all. Other values
			// produce an item that is visible only when the value is 0.
			if (paletteVisibility.getValue() != 2) {
				// create palette entry.
				PaletteItemData paletteItem = PaletteLibraryProvider.getInstance().createItemData(); 
				// Example: on a mobile page, a widget that is in neither MOBILE nor the
				// "dojo.other.widget" category gets false regardless of its value. A widget in
				// MOBILE with value 0 gets true. On non-mobile pages the result is simply value ==
				// 0.
				boolean visibility = (isMobile && !"dojo.other.widget".equals(widgetDescription.getCategory().getId()) && !MOBILE.contains(widgetDescription.getName())) ? false : paletteVisibility.getValue() == 0;
				
				paletteItem.setVisible( visibility );
				paletteItem.setLabel(widgetDescription.getLabel());
				paletteItem.setId(widgetDescription.getName());
				String paletteDescription = widgetDescription.getName();
				String widgetDescText = widgetDescription.getDescription();
				// The description starts with the widget name and adds a newline plus the widget's
				// own text only when that text is non-empty.
				if (widgetDescText != null && widgetDescText.length() > 0){
					paletteDescription += "\n" + widgetDescription.getDescription(); //$NON-NLS-1$
				}
				paletteItem.setDescription(paletteDescription);
				paletteItem.setSmallIcon(widgetDescription.getSmallIcon());
				paletteItem.setLargeIcon(widgetDescription.getLargeIcon());
				
				// Must run before the item is added, so the item carries its actionclass and
				// bundle attributes.
				addDropActionDetailsToPaletteItem (paletteItem, widgetDescription);

				// A newly created category starts hidden.
				PaletteCategoryData paletteCat = getPaletteCategory(paletteCategoryMap, widgetDescription);
				
				// A category is made visible only through one of its visible items, and then it
				// takes its own isVisible flag. Hidden items never change it, so a category
				// holding only hidden items stays hidden.
				if (visibility)
					paletteCat.setVisible(widgetDescription.getCategory().isVisible());
				
				paletteCat.add(paletteItem);
			}
		}
		PaletteCategoryData[] categories = paletteCategoryMap.values().toArray(new PaletteCategoryData[0]);	
		
		// sort each palette category and entries within categories
		for (PaletteCategoryData paletteCategoryData : categories)
		{
			// The cast requires createCategoryData to return a PaletteCategoryDataImpl; any other
			// implementation would throw ClassCastException here.
			List<PaletteItemData> elementList = ((PaletteCategoryDataImpl)paletteCategoryData).getChildren();
			Collections.sort(elementList, new PaletteDataComparator());
			
			// On mobile pages the "dojo.mobile.widget" category is forced open, whatever was set
			// when it was created.
			if (isMobile && paletteCategoryData.getId().equals("dojo.mobile.widget"))
			{
				paletteCategoryData.setInitiallyOpen(true);
			}
		}
		Arrays.sort(categories, new PaletteDataComparator ());
		return categories;
	}
	
	/**
	 * Returns the category for the widget's category id, building it from the IWidgetCategory and
	 * caching it in the map the first time that id is seen.
	 */
	private PaletteCategoryData getPaletteCategory(HashMap<String, PaletteCategoryData> paletteCategoryMap,
			IWidgetDescription widgetDescription) {
		PaletteCategoryData paletteCat = paletteCategoryMap.get(widgetDescription.getCategory().getId());
		if (paletteCat == null) {
			IWidgetCategory widgetCategory = widgetDescription.getCategory();
			paletteCat = PaletteLibraryProvider.getInstance().createCategoryData(); 
			paletteCat.setLabel(widgetCategory.getLabel());
			paletteCat.setId(widgetCategory.getId());
			paletteCat.setSmallIcon(widgetCategory.getSmallIcon());
			paletteCat.setDescription(widgetCategory.getDescription());
			paletteCat.setLargeIcon(widgetCategory.getLargeIcon());
			paletteCat.setVisible(false);
			paletteCat.setInitiallyOpen(widgetCategory.isOpenAtStartup());
			paletteCat.setInitiallyOpen(widgetCategory.isPinned());
			paletteCategoryMap.put(widgetCategory.getId(), paletteCat);
		}
		return paletteCat;
	}

	/**
	 * On the first call, builds a map from each contribution's widgetID attribute to its
	 * configuration element. If two contributions share a widgetID, the later one wins. If the
	 * extension point is missing, the map stays empty and every item receives the default action.
	 */
	private void addDropActionDetailsToPaletteItem(PaletteItemData paletteItem, IWidgetDescription widgetDescription) {
		boolean dropActionFound = false;
		
		if (dropActionExtensionPoints == null)
		{
			dropActionExtensionPoints = new HashMap<String, IConfigurationElement>();
			
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry.getExtensionPoint(  DojoUiPlugin.getDefault().getBundle().getSymbolicName(), DROP_ACTION_EXT_PT_ID );
	
			if (point != null)
			{
				IConfigurationElement[] configElements = point.getConfigurationElements();
				for (IConfigurationElement configurationElement : configElements)
				{
					dropActionExtensionPoints.put(configurationElement.getAttribute(WIDGET_ID), configurationElement);
				}
			}
		}
		
		if (dropActionExtensionPoints != null)
		{
			// The lookup is by widget name, so a contribution's widgetID must equal the widget's
			// full name for it to apply.
			IConfigurationElement element = dropActionExtensionPoints.get(widgetDescription.getName());
			
			if (element != null) {
				dropActionFound = true;
				paletteItem.addAttribute("actionclass", element.getAttribute(DROP_ACTION_CLASS_NAME)); //$NON-NLS-1$
				// The bundle is the contributor's namespace, so the named action class belongs to
				// the contributing bundle rather than to this plugin.
				paletteItem.addAttribute("bundle", element.getNamespaceIdentifier()); //$NON-NLS-1$
			}
		}
		
		// Widgets without a matching contribution fall back to this plugin's generic drop action.
		if (!dropActionFound)
		{
			paletteItem.addAttribute("bundle", "com.ibm.etools.webtools.dojo.ui"); //$NON-NLS-1$
			paletteItem.addAttribute("actionclass", "com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction"); //$NON-NLS-1$
		}
	}

	/**
	 * Widgets kept visible in the palette on mobile pages.
	 */
	private static final Set<String> MOBILE = new HashSet<String>();
	/**
	 * Fills the shared set only once. Locking on the set keeps concurrent loaders from filling it
	 * twice, and later calls return early once it is non-empty. run() calls this before
	 * getPalatteCategories, which reads MOBILE without taking the lock.
	 */
	private void initMobile() {
		synchronized(MOBILE) {
			if (!MOBILE.isEmpty()) return;
			
			MOBILE.add("dojox.mobile.app.TextBox");
			MOBILE.add("dojox.mobile.SpinWheelTimePicker");
			MOBILE.add("dojox.mobile.ExpandingTextArea");
			MOBILE.add("dojox.mobile.SwapView");
			MOBILE.add("dojox.mobile.Heading");//item grouping
			MOBILE.add("dojox.mobile.RoundRectCategory");//item grouping (based on Heading)
			MOBILE.add("dojox.mobile.EdgeToEdgeDataList");
			MOBILE.add("dojox.mobile.IconItem");
			MOBILE.add("dojox.mobile.SpinWheelSlot");//SpinWheel need this to function well
			MOBILE.add("dojox.mobile._ItemBase");
			MOBILE.add("dojox.mobile.ToggleButton");
			MOBILE.add("dojox.mobile.app.AlertDialog");//app version
			MOBILE.add("dojox.mobile.SpinWheel");
			MOBILE.add("dojox.mobile.SpinWheelDatePicker");
			MOBILE.add("dojox.mobile.ComboBox");
			MOBILE.add("dojox.mobile.app._Widget");
			MOBILE.add("dojox.mobile.IconContainer");
			MOBILE.add("dojox.mobile.app._FormValueWidget");
			MOBILE.add("dojox.mobile.TextBox");
			MOBILE.add("dojox.mobile.FixedSplitter");
			MOBILE.add("dojox.mobile.RoundRect");
			MOBILE.add("dojox.mobile.Slider");
			MOBILE.add("dojox.mobile.ScrollableView");
			MOBILE.add("dojox.mobile.Button");
			MOBILE.add("dojox.mobile.FlippableView");
			MOBILE.add("dojox.mobile.Overlay");
			MOBILE.add("dojox.mobile.RoundRectList");
			MOBILE.add("dojox.mobile.RoundRectDataList");
			MOBILE.add("dojox.mobile.ToolBarButton");
			MOBILE.add("dojox.mobile.EdgeToEdgeCategory");
			MOBILE.add("dojox.mobile.RadioButton");
			MOBILE.add("dojox.mobile.CheckBox");
			MOBILE.add("dojox.mobile.EdgeToEdgeList");
			MOBILE.add("dojox.mobile.FixedSplitterPane");
			MOBILE.add("dojox.mobile.app.SceneController");
			MOBILE.add("dojox.mobile.Switch");
			MOBILE.add("dojox.mobile.ContentPane");
			MOBILE.add("dojox.mobile.app.ListSelector");
			MOBILE.add("dojox.mobile.TabBar");
			MOBILE.add("dojox.mobile._ComboBoxMenu");
			MOBILE.add("dojox.mobile.Tooltip");
			MOBILE.add("dojox.mobile.app._FormWidget");
			MOBILE.add("dojox.mobile.Carousel");
			MOBILE.add("dojox.mobile.app.ImageView");
			MOBILE.add("dojox.mobile.PageIndicator");
			MOBILE.add("dojox.mobile.TabBarButton");//This normally appears in the TabBar
			MOBILE.add("dojox.mobile.app.List");
			MOBILE.add("dojox.mobile.app.ImageThumbView");
			MOBILE.add("dojox.mobile.View");
			MOBILE.add("dojox.mobile.ListItem");
			MOBILE.add("dojox.mobile.TextArea");
			MOBILE.add("dojox.mobile.CarouselItem");//must be used with Carousel
			MOBILE.add("dojox.mobile.Container");
			MOBILE.add("dojox.mobile.DataCarousel");//Based on Carousel, using data info 
			MOBILE.add("dojox.mobile.EdgeToEdgeStoreList");
			MOBILE.add("dojox.mobile.Pane");
			MOBILE.add("dojox.mobile.ProgressIndicator");
			MOBILE.add("dojox.mobile.RoundRectStoreList");
			MOBILE.add("dojox.mobile.StoreCarousel");
			MOBILE.add("dojox.mobile.Accordion");
			MOBILE.add("dojox.mobile.Audio");//HTML5 component
			MOBILE.add("dojox.mobile.GridLayout");
			MOBILE.add("dojox.mobile.IconMenu");//Executes specified transitions applied to IconMenuItem widgets
			MOBILE.add("dojox.mobile.IconMenuItem");
			MOBILE.add("dojox.mobile.ProgressBar");
			MOBILE.add("dojox.mobile.Rating");
			MOBILE.add("dojox.mobile.ScrollablePane");
			MOBILE.add("dojox.mobile.SimpleDialog");
			MOBILE.add("dojox.mobile.ValuePicker");
			MOBILE.add("dojox.mobile.ValuePickerDatePicker");
			MOBILE.add("dojox.mobile.ValuePickerSlot");
			MOBILE.add("dojox.mobile.ValuePickerTimePicker");
			MOBILE.add("dojox.mobile.Video");//HTML5 component
			MOBILE.add("dojox.mobile.SearchBox");
			MOBILE.add("dojox.mobile.TreeView");
			MOBILE.add("dojox.mobile.TabContainer");// different from dijit.layout.TabContainer
			MOBILE.add("dojox.mobile.TabPane");//TabPane is for TabContainer.	
			
			// not core mobile, but can be used on devices
			MOBILE.add("dojox.calendar.Calendar");
			MOBILE.add("dojox.charting.widget.Chart");
			MOBILE.add("dojox.dgauges.components.default.CircularLinearGauge");
			MOBILE.add("dojox.dgauges.components.default.HorizontalLinearGauge");
			MOBILE.add("dojox.data.ItemExplorer");
			MOBILE.add("dojox.charting.widget.Legend");
			MOBILE.add("dojox.geo.charting.widget.Map");
			MOBILE.add("dojox.dgauges.components.default.SemiCircularLinearGauge");
			MOBILE.add("dojox.charting.widget.Sparkline");
			MOBILE.add("dojox.treemap.TreeMap");
			MOBILE.add("dojox.dgauges.components.default.VerticalLinearGauge");
			MOBILE.add("dojo.data.ItemFileReadStore");
			MOBILE.add("dojo.data.ItemFileWriteStore");
			MOBILE.add("dojox.data.JsonRestStore");
			MOBILE.add("gridx.mobile.Grid");
			
		}
	}
	
	@Override
	public void run() {
		// Starts as an empty array, so facelet pages still reach updatePalette, just with no
		// categories.
		PaletteCategoryData[] palatteCategoryData = new PaletteCategoryData[0];
		if (!isFacelet())
		{
			// Must come before getPalatteCategories, whose visibility rule depends on the MOBILE
			// contents.
			initMobile();
			
			IWidgetModel widgetModel = DojoCorePlugin.getWidgetModel();
			// The null third argument passes no extra filter data; which widgets PRIVATE_TYPES
			// keeps is decided by the widget model.
			Collection<IWidgetDescription> widgets = widgetModel.getWidgets(project, IWidgetModel.FilterType.PRIVATE_TYPES, null);
			palatteCategoryData = getPalatteCategories( widgets );
		}
		// Runs for every page, facelet or not, using the domain and project fixed at construction.
		DojoPaletteProvider.updatePalette(domain, project, palatteCategoryData);
	}

}
