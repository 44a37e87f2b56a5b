/*
 * Builds the tool bar strip above the TUI design page's canvas. It holds a selection label, a bidi
 * drop-down, a terminal-size drop-down, and a main bar with grid, sample data, black-and-white,
 * zoom and filter items. createControl must run first, because it creates the composite every
 * other create method puts widgets into. One instance is the selection listener for every item and
 * menu item it creates, and widgetSelected dispatches by comparing the event source. Toggle, bidi
 * and zoom changes are sent as PropertyChangeEvents to registered listeners, while canvas-size and
 * filter choices are written straight to the presentation model and the filter set.
 */
package com.ibm.etools.tui.ui.editors;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiFiniteDimensions;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.dialogs.FilterSelectionDialog;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.util.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.PluginActionContributionItem;

/**
 * Widget fields are null until their create method runs, and the bidi and zoom menus stay null
 * until their first drop-down click, so the getters and setters below assume createControl has
 * already been called.
 */
public class TuiDesignPageToolbar implements SelectionListener
{
	/**
	 * Used to force all toolbar items to the right of label(s).
	 */
	protected Composite               toolbarComposite;

	/**
	 * Will contain grid, sample data, zoom, filter, etc. items.
	 */
	protected ToolBar                 toolbar;

	/**
	 * Will contain bidi items
	 */
	protected ToolBar                 bidiToolBar;

	/**
	 * The design page.
	 */
	protected TuiDesignPage           designPage;

	/**
	 * Information for selected items.
	 */
	protected Label                   selectionInformationLabel;

	/**
	 * The toggle grid button
	 */
	protected ToolItem                gridToggleButton;

	/**
	 * The toggle ruler button
	 */
	protected ToolItem                rulerToggleButton;

	/**
	 * The toggle sample data button
	 */
	protected ToolItem                sampleDataToggleButton;

	/**
	 * The toggle black and white button
	 */
	protected ToolItem                BWViewToggleButton;

	/**
	 * The BIDI layout button
	 */
	protected ToolItem                bidiLayoutButton;

	/**
	 * The zoom button
	 */
	protected ToolItem                zoomButton;

	/**
	 * The canvas size tool item.
	 */
	protected ToolItem                canvasSizeToolItem;

	/**
	 * The terminal size menu.
	 */
	protected Menu                    canvasSizeMenu;

	/**
	 * The zoom menu
	 */
	protected Menu                    zoomMenu;

	/**
	 * The zoom menu items
	 */
	protected MenuItem                zoomInMenuItem;

	/**
	 * Enabled or disabled on every zoom arrow click from ZoomManager.canZoomOut, as is the zoom-in
	 * item from canZoomIn.
	 */
	protected MenuItem                zoomOutMenuItem;

	protected MenuItem                fitToWidthMenuItem;

	protected MenuItem                fitToHeightMenuItem;

	/**
	 * Holds one radio item per offered zoom level, each carrying its level as a Double in getData.
	 * It stays null until the zoom menu is first built, so setZoomPercent and widgetSelected
	 * depend on that build having happened.
	 */
	protected ArrayList               zoomMenuItems;

	/**
	 * The zoom percentage
	 */
	protected double                  zoomPercent;

	/**
	 * The filter selection menu, for selecting which filter is active
	 */
	protected Menu                    filterSelectionMenu;

	/**
	 * The filter selection button
	 */
	protected ToolItem                filterSelectionButton;

	/**
	 * The menu item that opens the filter selection dialog
	 */
	protected MenuItem                showFilterDialogItem;

	/**
	 * Created on the first click of the bidi button. Its four check items are enabled, disabled or
	 * re-checked on every click, depending on the code page and the root edit part's current
	 * modes.
	 */
	protected Menu                    bidiMenu;

	/**
	 * Each bidi check item starts from the editor preference with the same key that widgetSelected
	 * later uses as the property name of the event it fires.
	 */
	protected MenuItem                visualDataItem;

	protected MenuItem                rtlMapsetItem;

	protected MenuItem                symSwapItem;

	protected MenuItem                numSwapItem;

	/**
	 * An array that contains all listeners of property changes.
	 */
	private ArrayList                 listeners;

	/**
	 * Constructor for TuiDesignPageToolbar
	 */
	public TuiDesignPageToolbar(TuiDesignPage designPage)
	{
		super();
		// Only the page is stored here; no widget exists until createControl is called.
		this.designPage = designPage;
	}

	/**
	 * Creates the toolbar control accoring to the given parent composite.
	 * 
	 * @param parent
	 *            Composite
	 * @return Control
	 */
	public Control createControl(Composite parent)
	{
		toolbarComposite = new Composite(parent, SWT.NONE);
		// Four columns are filled in creation order: the label, which grabs all spare width, then
		// the bidi, canvas-size and main tool bars, which are pushed to the right of it.
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		toolbarComposite.setLayout(gridLayout);
		// The order of these calls sets the left-to-right column order in the grid, and
		// createToolbarItems also needs bidiToolBar to exist already.
		createSelectionInformationLabel();
		createBidiToolBar();
		createCanvasSizeToolBar();
		createToolbar();
		createToolbarItems();
		return toolbarComposite;
	}

	/**
	 * Creates the bidi toolbar.
	 * 
	 * @return ToolBar
	 */
	protected ToolBar createBidiToolBar()
	{
		bidiToolBar = new ToolBar(toolbarComposite, SWT.FLAT | SWT.HORIZONTAL);
		bidiToolBar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		return bidiToolBar;
	}

	/**
	 * Creates the canvas size toolbar.
	 * 
	 */
	protected void createCanvasSizeToolBar()
	{
		// The canvas-size item sits on its own tool bar, created between the bidi bar and the main
		// bar, so it takes the third grid column.
		ToolBar canvasSizeToolBar = new ToolBar(toolbarComposite, SWT.FLAT);
		canvasSizeToolItem = new ToolItem(canvasSizeToolBar, SWT.DROP_DOWN);
		canvasSizeToolItem.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Terminal_Size_ToolTip"));
		canvasSizeToolItem.addSelectionListener(this);
		// The menu is built once here, so its list of sizes reflects the presentation model as it
		// is at creation time.
		canvasSizeMenu = createCanvasSizeMenu(canvasSizeToolBar);

		ITuiPresentationModel presentationModel = designPage.getTuiEditor().getPresentationModel();
		// Without a model or a size, the item shows no text until a size is chosen from its menu.
		if (presentationModel != null && presentationModel.getSize() != null)
		{
			canvasSizeToolItem.setText(toDimensionString(presentationModel.getSize()));
		}
	}

	/**
	 * Creates the base of the toolbar.
	 * 
	 * @return ToolBar
	 */
	protected ToolBar createToolbar()
	{
		toolbar = new ToolBar(toolbarComposite, SWT.FLAT | SWT.HORIZONTAL);
		toolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		return toolbar;
	}

	/**
	 * Creates the toolbar items.
	 */
	protected void createToolbarItems()
	{
		// This leading separator is the first item on the main bar, before the grid toggle.
		new ToolItem(toolbar, SWT.SEPARATOR);
		// Although it is called here, this button goes onto bidiToolBar, not the main toolbar.
		createBidiLayoutButton();
		createGridToggleButton();
		createSampleDataToggleButton();
		createBWViewToggleButton();
		createZoomButton();
		new ToolItem(toolbar, SWT.SEPARATOR);
		createFilterSelectionButton();
	}

	/**
	 * Creates the selection information label, located at the left of the
	 * toolbars.
	 * 
	 * @return Label
	 */
	protected Label createSelectionInformationLabel()
	{
		// It is the first child of the composite, so it takes the first grid column;
		// GRAB_HORIZONTAL lets it absorb extra width.
		selectionInformationLabel = new Label(toolbarComposite, SWT.HORIZONTAL);
		selectionInformationLabel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL));
		return selectionInformationLabel;
	}

	protected ToolItem createBidiLayoutButton()
	{
		bidiLayoutButton = new ToolItem(bidiToolBar, SWT.FLAT | SWT.DROP_DOWN);
		bidiLayoutButton.setImage(TuiUiPlugin.getImage("docwholebidi.gif"));
		bidiLayoutButton.addSelectionListener(this);
		bidiLayoutButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_BIDI_Toggle_ToolTip"));
		new ToolItem(bidiToolBar, SWT.SEPARATOR);
		// The preference is read once, at creation; the bar is later shown or hidden only through
		// setBidiToolBarVisible.
		this.setBidiToolBarVisible(designPage.getTuiEditor().getTuiEditorPreferences().getBoolean(
			"com.ibm.etools.biditools.buttonBidi"));
		return bidiLayoutButton;
	}

	protected void createBidiMenu()
	{
		bidiMenu = new Menu(bidiToolBar);
		visualDataItem = new MenuItem(bidiMenu, SWT.CHECK);
		visualDataItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Bidi_Visual_Data"));
		// Each item's initial check state comes from its preference. When the code page is bidi,
		// widgetSelected later overrides the visual and RTL items from the root edit part if it is
		// in visual mode; otherwise it overrides the swap items.
		visualDataItem.setSelection(designPage.getTuiEditor().getTuiEditorPreferences().getBoolean(
			"com.ibm.etools.biditools.visualBidi"));
		visualDataItem.addSelectionListener(this);
		rtlMapsetItem = new MenuItem(bidiMenu, SWT.CHECK);
		rtlMapsetItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Bidi_RTL_Mapset"));
		rtlMapsetItem.setSelection(designPage.getTuiEditor().getTuiEditorPreferences().getBoolean(
			"com.ibm.etools.biditools.rtlBidi"));
		rtlMapsetItem.addSelectionListener(this);
		symSwapItem = new MenuItem(bidiMenu, SWT.CHECK);
		symSwapItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Bidi_Sym_Swap"));
		symSwapItem.setSelection(designPage.getTuiEditor().getTuiEditorPreferences().getBoolean(
			"com.ibm.etools.biditools.symswapBidi"));
		symSwapItem.addSelectionListener(this);
		numSwapItem = new MenuItem(bidiMenu, SWT.CHECK);
		numSwapItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Bidi_Num_Swap"));
		numSwapItem.setSelection(designPage.getTuiEditor().getTuiEditorPreferences().getBoolean(
			"com.ibm.etools.biditools.numswapBidi"));
		numSwapItem.addSelectionListener(this);
	}

	/**
	 * Creates the toggle grid button
	 * 
	 * @return ToolItem
	 */
	protected ToolItem createGridToggleButton()
	{
		// A CHECK item flips its own selection before widgetSelected runs, so the handlers read
		// the new state.
		gridToggleButton = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		gridToggleButton.setImage(TuiUiPlugin.getImage("elcl16/tglgrd_obj.gif"));
		gridToggleButton.addSelectionListener(this);
		gridToggleButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Grid_Toggle_ToolTip"));
		return gridToggleButton;
	}

	/**
	 * Creates the toggle ruler button
	 * 
	 * @return ToolItem
	 */
	protected ToolItem createRulerToggleButton()
	{
		rulerToggleButton = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		rulerToggleButton.setImage(TuiUiPlugin.getImage("ruler.gif"));
		rulerToggleButton.addSelectionListener(this);
		return rulerToggleButton;
	}

	/**
	 * Creates the toggle sample data button.
	 * 
	 * @return ToolItem
	 */
	protected ToolItem createSampleDataToggleButton()
	{
		sampleDataToggleButton = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		sampleDataToggleButton.setImage(TuiUiPlugin.getImage("elcl16/tglsmp_obj.gif"));
		sampleDataToggleButton.addSelectionListener(this);
		sampleDataToggleButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_SampleData_Toggle_ToolTip"));
		return sampleDataToggleButton;
	}

	/**
	 * Creates the toggle Black and White view button.
	 * 
	 * @return bWViewToggleButton
	 */
	protected ToolItem createBWViewToggleButton()
	{
		BWViewToggleButton = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		BWViewToggleButton.setImage(TuiUiPlugin.getImage("elcl16/tglbnw_obj.gif"));
		BWViewToggleButton.addSelectionListener(this);
		BWViewToggleButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_BW_Toggle_ToolTip"));
		return BWViewToggleButton;
	}

	/**
	 * Creates the zoom button.
	 * 
	 * @return ToolItem
	 */
	protected ToolItem createZoomButton()
	{
		// A DROP_DOWN item reports arrow clicks with detail SWT.ARROW. widgetSelected uses that to
		// tell a menu request apart from a plain click, which resets the zoom.
		zoomButton = new ToolItem(toolbar, SWT.FLAT | SWT.DROP_DOWN);
		zoomButton.setImage(TuiUiPlugin.getImage("elcl16/zoom_obj.gif"));
		zoomButton.addSelectionListener(this);
		zoomButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Zoom_ToolTip"));
		return zoomButton;
	}

	protected void createZoomMenu()
	{
		// The levels come from the root edit part's ZoomManager, so the viewer's root edit part
		// must be a TuiRootEditPart by the first arrow click.
		ZoomManager zoomManager = ((TuiRootEditPart) designPage.getViewer().getRootEditPart()).getZoomManager();
		zoomMenu = new Menu(toolbar);

		zoomInMenuItem = new MenuItem(zoomMenu, SWT.PUSH);
		zoomInMenuItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_ZoomIn_Menu_Item"));
		zoomInMenuItem.addSelectionListener(this);

		zoomOutMenuItem = new MenuItem(zoomMenu, SWT.PUSH);
		zoomOutMenuItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_ZoomOut_Menu_Item"));
		zoomOutMenuItem.addSelectionListener(this);

		new MenuItem(zoomMenu, SWT.SEPARATOR);

		MenuItem menuItem;
		// The text array and getZoomLevels are parallel, so index i gives both the label and the
		// numeric level of the same entry.
		String[] zoomLevels = zoomManager.getZoomLevelsAsText();
		for (int i = 0; i < zoomLevels.length; i++)
		{
			// the 75% level is not offered in the menu
			if (new Double(zoomManager.getZoomLevels()[i]).doubleValue() == 0.75) continue;
			// RADIO style makes SWT keep at most one level checked within this menu.
			menuItem = new MenuItem(zoomMenu, SWT.RADIO);
			menuItem.setText(zoomLevels[i]);
			// The stored Double is what setZoomPercent and the reset-to-100% branch compare
			// against to pick the checked item.
			menuItem.setData(new Double(zoomManager.getZoomLevels()[i]));
			// This is an exact double comparison. With zoomPercent 1.0, only the item whose level
			// is exactly 1.0 starts checked; if zoomPercent is 0.75, none is, since that level is
			// skipped.
			if (zoomManager.getZoomLevels()[i] == zoomPercent)
			{
				menuItem.setSelection(true);
			}
			if (zoomMenuItems == null)
			{
				zoomMenuItems = new ArrayList();
			}
			zoomMenuItems.add(menuItem);
			menuItem.addSelectionListener(this);
		}
	}

	/**
	 * Creates a menu for the canvas size items.
	 * 
	 * @param parent
	 *            Composite
	 * @return Menu
	 */
	protected Menu createCanvasSizeMenu(Composite parent)
	{
		// An empty menu is still returned on the early exits, so createCanvasSizeToolBar always
		// receives a usable menu.
		Menu menu = new Menu(parent);

		ITuiPresentationModel presentationModel = designPage.getTuiEditor().getPresentationModel();
		if (presentationModel == null || !(presentationModel instanceof ITuiFiniteDimensions))
		{
			return menu;
		}

		Dimension[] dimensions = ((ITuiFiniteDimensions) presentationModel).getSupportedDimensions();
		if (dimensions == null)
		{
			return menu;
		}

		MenuItem item;
		String defaultfilter;
		for (int i = 0; i < dimensions.length; ++i)
		{
			// The Dimension stored as data is how widgetSelected recognizes a canvas-size item
			// among all menu items.
			item = new MenuItem(menu, SWT.RADIO);
			item.setData(dimensions[i]);

			defaultfilter = designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
				"TUI_DEFAULT_FILTER_NAME_MenuItem");

			// The entry equal to the model's default dimension gets a space and the localized
			// default label appended after its size text; all other entries show the size text
			// only.
			item.setText(toDimensionString(dimensions[i])
				+ (dimensions[i].equals(((ITuiFiniteDimensions) presentationModel).getDefaultDimension()) ? " "
					+ defaultfilter : ""));

			// The entry equal to the model's current size starts checked; if the size is null, no
			// entry is checked.
			if (presentationModel.getSize() != null && presentationModel.getSize().equals(dimensions[i]))
			{
				item.setSelection(true);
			}
			item.addSelectionListener(this);
		}
		return menu;
	}

	/**
	 * Creates the filter selection button.
	 * 
	 * @return ToolItem
	 */
	protected ToolItem createFilterSelectionButton()
	{
		// Like the zoom button, this is a DROP_DOWN item: an arrow click opens the filter menu,
		// and a plain click opens the filter dialog directly.
		filterSelectionButton = new ToolItem(toolbar, SWT.FLAT | SWT.DROP_DOWN);
		filterSelectionButton.setImage(TuiUiPlugin.getImage("filters.gif"));
		filterSelectionButton.setToolTipText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
			"TUI_Filter_ToolTip"));
		filterSelectionButton.addSelectionListener(this);
		return filterSelectionButton;
	}

	/**
	 * Returns the grid button state selection.
	 * 
	 * @return boolean
	 */
	public boolean getGridButtonState()
	{
		// Reflects the state after the click, since the CHECK item has already flipped when
		// widgetSelected calls this.
		return gridToggleButton.getSelection();
	}

	/**
	 * Specifies if the grid button is pushed.
	 * 
	 * @param isPushed
	 *            boolean
	 */
	public void setGridButtonState(boolean isPushed)
	{
		// SWT's setSelection fires no selection event, so no property event is sent and the
		// context menu is not updated by this call.
		gridToggleButton.setSelection(isPushed);
	}

	public void setBidiToolBarVisible(boolean visible)
	{
		try
		{
			// Hiding the bar does not exclude it from the grid layout, because no exclude flag is
			// set on its layout data.
			bidiToolBar.setVisible(visible);
		}
		catch (Exception e)
		{
			// Failures are logged, not rethrown. For example, a call made before createBidiToolBar
			// throws a NullPointerException, which ends here.
			DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught! ", e);
		}
	}

	/**
	 * Returns the ruler button state selection.
	 * 
	 * @return boolean
	 */
	public boolean getRulerButtonState()
	{
		return rulerToggleButton.getSelection();
	}

	/**
	 * Specifies if the ruler button is pushed.
	 * 
	 * @param isPushed
	 *            boolean
	 */
	public void setRulerButtonState(boolean isPushed)
	{
		rulerToggleButton.setSelection(isPushed);
	}

	/**
	 * Returns the sample data button state selection.
	 * 
	 * @return boolean
	 */
	public boolean getSampleDataButtonState()
	{
		return sampleDataToggleButton.getSelection();
	}

	/**
	 * Specifies if the sample data button is pushed.
	 * 
	 * @param isPushed
	 *            boolean
	 */
	public void setSampleDataButtonState(boolean isPushed)
	{
		sampleDataToggleButton.setSelection(isPushed);
	}

	/**
	 * Specifies if the Black and White view button is pushed.
	 * 
	 * @param isPushed
	 *            boolean
	 */
	public void setBWViewButtonState(boolean isPushed)
	{
		BWViewToggleButton.setSelection(isPushed);
	}

	/**
	 * Returns the Black and White View button state selection.
	 * 
	 * @return boolean
	 */
	public boolean getBWViewButtonState()
	{
		return BWViewToggleButton.getSelection();
	}

	public double getZoomPercent()
	{
		return zoomPercent;
	}

	public void setZoomPercent(double zoomPercent)
	{
		// The value is stored even before the zoom menu exists, so createZoomMenu can check the
		// matching item when it is built later.
		this.zoomPercent = zoomPercent;
		if (zoomMenu != null)
		{
			MenuItem menuItem;
			// Each item is checked only if its level exactly equals the new value. For example,
			// 2.0 checks the 2.0 item and unchecks the rest, and a value with no matching item
			// leaves all of them unchecked. No property event is fired here.
			for (Iterator i = zoomMenuItems.iterator(); i.hasNext();)
			{
				menuItem = (MenuItem) i.next();
				menuItem.setSelection(((Double) menuItem.getData()).doubleValue() == zoomPercent);
			}
		}
	}

	protected void setSelectedFilter(ITuiFilter filter)
	{
		// The filter is activated by name on the editor's filter set, and a null filter clears the
		// active name.
		ITuiFilterSet filterSet = designPage.getTuiEditor().getFilterSet();
		if (filter == null)
		{
			filterSet.setActiveFilterName(null);
		}
		else
		{
			filterSet.setActiveFilterName(filter.getName());
		}
		// Only a TuiFilterSet gets a change event from here; any other ITuiFilterSet just has its
		// active name changed.
		if (filterSet instanceof TuiFilterSet)
		{
			TuiFilterSet tuiFilterSet = (TuiFilterSet) filterSet;
			tuiFilterSet.fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet, 0));
		}
	}

	/**
	 * Adds a property change listener.
	 * 
	 * @param listener
	 *            IPropertyChangeListener
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener)
	{
		if (listeners == null)
		{
			listeners = new ArrayList();
		}
		// Adding at size() appends, so listeners are notified in the order they were registered.
		// The same listener added twice is called twice per event.
		listeners.add(listeners.size(), listener);
	}

	/**
	 * Removes a property change listener.
	 * 
	 * @param listener
	 *            IPropertyChangeListener
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener)
	{
		if (listeners == null)
		{
			return;
		}
		// ArrayList.remove(Object) drops only the first matching entry, so a listener added twice
		// stays registered once.
		listeners.remove(listener);
	}

	/**
	 * Fires the given <code>PropertyChangeEvent</code> to all listeners.
	 * 
	 * @param event
	 *            the event to fire
	 */
	public void firePropertyChangeEvent(PropertyChangeEvent event)
	{
		if (listeners == null)
		{
			return;
		}

		IPropertyChangeListener listener;
		// The list is iterated directly, so a listener must not add or remove listeners from
		// inside propertyChange, or the iterator throws ConcurrentModificationException.
		for (Iterator i = listeners.iterator(); i.hasNext();)
		{
			listener = (IPropertyChangeListener) i.next();
			listener.propertyChange(event);
		}
	}

	/**
	 * Sets the selection information label according to the given text string.
	 * 
	 * @param text
	 *            String
	 */
	public void setSelectionInformationLabel(String text)
	{
		// Once the label is disposed, calls do nothing instead of failing.
		if (! selectionInformationLabel.isDisposed()) selectionInformationLabel.setText(text);
	}

	/**
	 * Implements method from SelectionListener.
	 * 
	 * @param selectionEvent
	 *            SelectionEvent
	 */
	public void widgetDefaultSelected(SelectionEvent selectionEvent)
	{}

	private ITuiPresentationModel getPresentationModel()
	{
		// The model of the viewer's contents edit part is taken as the presentation model; if the
		// viewer has no contents, this returns null.
		TuiEditPart root = (TuiEditPart) designPage.getViewer().getContents();
		if (root == null)
		{
			return null;
		}
		return (ITuiPresentationModel) root.getModel();
	}

	/**
	 * Implements method from SelectionListener.
	 * 
	 * @param selectionEvent
	 *            SelectionEvent
	 */
	public void widgetSelected(SelectionEvent selectionEvent)
	{
		// Branch order matters: the checks for specific widgets come before the generic MenuItem
		// checks on Dimension data, zoom membership and ITuiFilter data, and each zoom or filter
		// arrow check comes before the plain-click check for the same button.
		if (selectionEvent.getSource() == gridToggleButton)
		{
			// The context menu is synchronized first, then the event is fired. The old value is
			// the negation of the new one because the button has already flipped; for example,
			// turning the grid on sends old false and new true.
			updateContextMenuItemState("ToggleGrid");
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.showGrid", new Boolean(
				! gridToggleButton.getSelection()), new Boolean(gridToggleButton.getSelection())));
		}
		else if (selectionEvent.getSource() == rulerToggleButton)
		{
			updateContextMenuItemState("ToggleRuler");
		}
		else if (selectionEvent.getSource() == sampleDataToggleButton)
		{
			updateContextMenuItemState("SampleData");
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.showSampleData", new Boolean(
				! sampleDataToggleButton.getSelection()), new Boolean(sampleDataToggleButton.getSelection())));
		}
		else if (selectionEvent.getSource() == BWViewToggleButton)
		{
			updateContextMenuItemState("ToggleBW");
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.bwView", new Boolean(
				! BWViewToggleButton.getSelection()), new Boolean(BWViewToggleButton.getSelection())));
		}
		else if (selectionEvent.getSource() == bidiLayoutButton)
		{
			// Only read in the bidi code-page branch below, for its visual, RTL and swap modes.
			TuiRootEditPart root = (TuiRootEditPart) designPage.getViewer().getRootEditPart();
			if (bidiMenu == null)
			{
				createBidiMenu();
			}
			// On a non-bidi code page, all four items are disabled but keep their checked state.
			if (!designPage.isBidiCodePage())
			{
				visualDataItem.setEnabled(false);
				rtlMapsetItem.setEnabled(false);
				symSwapItem.setEnabled(false);
				numSwapItem.setEnabled(false);
			}
			else
			{
				// In logical (non-visual) mode, both swap items are disabled and unchecked, while
				// the visual and RTL items keep whatever state they had.
				if (!root.isVisual())
				{
					symSwapItem.setEnabled(false);
					numSwapItem.setEnabled(false);
					symSwapItem.setSelection(false);
					numSwapItem.setSelection(false);
				}
				else
				{
					// Swap items are offered only for Arabic code pages in visual mode, and then
					// mirror the root's current swap flags.
					if (!designPage.isArabicCodePage())
					{
						symSwapItem.setEnabled(false);
						numSwapItem.setEnabled(false);
						symSwapItem.setSelection(false);
						numSwapItem.setSelection(false);
					}
					else
					{
						symSwapItem.setEnabled(true);
						numSwapItem.setEnabled(true);
						symSwapItem.setSelection(root.isSymSwap());
						numSwapItem.setSelection(root.isNumSwap());
					}
					visualDataItem.setSelection(root.isVisual());
					rtlMapsetItem.setSelection(root.isRTL());
				}
			}
			// The menu opens at the button's lower-left corner. The bounds are relative to the
			// tool bar, so toDisplay converts them to screen coordinates.
			Rectangle itemBounds = bidiLayoutButton.getBounds();
			Point eventPoint = bidiLayoutButton.getParent().toDisplay(
				new Point(itemBounds.x, itemBounds.y + itemBounds.height));
			bidiMenu.setLocation(eventPoint.x, eventPoint.y);
			bidiMenu.setVisible(true);
		}
		else if (selectionEvent.getSource() == visualDataItem)
		{
			// The old value is null, so listeners receive only the new checked state of the item.
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.biditools.visualBidi", null, new Boolean(
				visualDataItem.getSelection())));
		}
		else if (selectionEvent.getSource() == rtlMapsetItem)
		{
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.biditools.rtlBidi", null, new Boolean(
				rtlMapsetItem.getSelection())));
		}
		else if (selectionEvent.getSource() == symSwapItem)
		{
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.biditools.symswapBidi", null, new Boolean(
				symSwapItem.getSelection())));
		}
		else if (selectionEvent.getSource() == numSwapItem)
		{
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.biditools.numswapBidi", null,
				new Boolean(numSwapItem.getSelection())));
		}
		else if (selectionEvent.getSource() == canvasSizeToolItem)
		{
			// manually show the menu
			Rectangle itemBounds = canvasSizeToolItem.getBounds();
			// This item is not checked for SWT.ARROW, so any click on it, arrow or body, opens the
			// size menu.
			Point eventPoint = canvasSizeToolItem.getParent().toDisplay(
				new Point(itemBounds.x, itemBounds.y + itemBounds.height));
			canvasSizeMenu.setLocation(eventPoint.x, eventPoint.y);
			canvasSizeMenu.setVisible(true);
		}
		else if ((selectionEvent.getSource() instanceof MenuItem)
			&& (((MenuItem) selectionEvent.getSource()).getData() instanceof Dimension))
		{
			// SWT radio items fire a selection event both for the item being unchecked and for the
			// one being checked, so only the newly checked item goes on to change the size.
			if (((MenuItem) selectionEvent.getSource()).getSelection())
			{
				ITuiPresentationModel model = designPage.getTuiEditor().getPresentationModel();
				if (model != null)
				{
					Dimension newsize = (Dimension) ((MenuItem) selectionEvent.getSource()).getData();
					// The chosen Dimension is written straight to the editor's presentation model;
					// no property event is fired for it.
					model.setSize(newsize);

					TuiRootEditPart rootEditPart = (TuiRootEditPart) designPage.getViewer().getRootEditPart();

					// The grid layer is resized only while it is visible. The rectangle starts at
					// (1,1) with the new size in model units and is turned into pixels by the
					// layout mapper.
					if (rootEditPart.getGridLayer() != null && rootEditPart.getGridLayer().isVisible())
					{
						org.eclipse.draw2d.geometry.Rectangle rect = new org.eclipse.draw2d.geometry.Rectangle(
							new org.eclipse.draw2d.geometry.Point(1, 1), model.getSize());
						rootEditPart.getGridLayer().setBounds(
							rootEditPart.getTuiLayoutMapper().convertToPixelRectangle(rect));
						rootEditPart.getGridLayer().repaint();
					}

					canvasSizeToolItem.setText(toDimensionString(newsize));
					// The size text width may change, so the grandparent (the toolbar composite)
					// is laid out again to reflow the columns.
					canvasSizeToolItem.getParent().getParent().layout();
				}
			}
		}
		else if (selectionEvent.getSource() == zoomButton && selectionEvent.detail == SWT.ARROW)
		{
			ZoomManager zoomManager = ((TuiRootEditPart) designPage.getViewer().getRootEditPart()).getZoomManager();
			if (zoomMenu == null)
			{
				createZoomMenu();
			}

			// Both enable states are refreshed on every arrow click, because the zoom may have
			// changed since the menu was last shown.
			zoomInMenuItem.setEnabled(zoomManager.canZoomIn());
			zoomOutMenuItem.setEnabled(zoomManager.canZoomOut());

			// manually show the menu
			Rectangle itemBounds = zoomButton.getBounds();
			Point eventPoint = zoomButton.getParent().toDisplay(
				new Point(itemBounds.x, itemBounds.y + itemBounds.height));
			zoomMenu.setLocation(eventPoint.x, eventPoint.y);
			zoomMenu.setVisible(true);

		}
		else if (selectionEvent.getSource() == zoomButton)
		{
			// a plain click on the zoom button resets the zoom to 100%
			zoomPercent = new Double(1.0);
			// Every level item is unchecked, then the first one whose level equals 1.0 is checked.
			// Listeners always receive 1.0, even if the zoom menu was never built.
			boolean isSet = false;
			MenuItem currItem = null;
			if (zoomMenuItems != null)
			{
				for (Iterator i = zoomMenuItems.iterator(); i.hasNext();)
				{
					MenuItem item = (MenuItem) i.next();
					item.setSelection(false);
					if (! isSet && ((Double) item.getData()).doubleValue() == zoomPercent)
					{
						isSet =  true;
						currItem = item;
					}
				}
				if (isSet) currItem.setSelection(true);
			}
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.zoomLevel", null, new Double(
				zoomPercent)));
		}
		else if (selectionEvent.getSource() instanceof MenuItem && zoomMenuItems != null
			&& zoomMenuItems.contains(selectionEvent.getSource()))
		{
			// zoomPercent takes the item's level, and listeners get that same Double object as the
			// new value.
			zoomPercent = ((Double) ((MenuItem) selectionEvent.getSource()).getData()).doubleValue();
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.zoomLevel", null,
				((MenuItem) selectionEvent.getSource()).getData()));
		}
		else if (selectionEvent.getSource() == zoomInMenuItem)
		{
			ZoomManager zoomManager = ((TuiRootEditPart) designPage.getViewer().getRootEditPart()).getZoomManager();
			// The loop finds the index of the current zoom. From 0.5 it jumps two levels, for
			// example 0.5 to 1.0 when 0.75 sits between them; otherwise it moves up one. The item
			// is disabled when ZoomManager.canZoomIn is false.
			double currentZoom = zoomManager.getZoom();
			for (int i = 0; i < zoomManager.getZoomLevels().length; i++)
			{
				if (zoomManager.getZoomLevels()[i] == currentZoom)
				{
					// skip the 75% level, which is not offered in the menu
					if (currentZoom == 0.5)
					{
						setZoomPercent(zoomManager.getZoomLevels()[i + 2]);
						break;
					}
					setZoomPercent(zoomManager.getZoomLevels()[i + 1]);
					break;
				}
			}
			// If the current zoom equals no level exactly, zoomPercent is unchanged and listeners
			// receive the old value again.
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.zoomLevel", null, new Double(
				zoomPercent)));
		}
		else if (selectionEvent.getSource() == zoomOutMenuItem)
		{
			ZoomManager zoomManager = ((TuiRootEditPart) designPage.getViewer().getRootEditPart()).getZoomManager();
			// This mirrors zoom in: from 1.0 it drops two levels, for example 1.0 to 0.5 past
			// 0.75; otherwise it moves down one. The item is disabled when canZoomOut is false.
			double currentZoom = zoomManager.getZoom();
			for (int i = 0; i < zoomManager.getZoomLevels().length; i++)
			{
				if (zoomManager.getZoomLevels()[i] == currentZoom)
				{
					// skip the 75% level, which is not offered in the menu
					if (currentZoom == 1.0)
					{
						setZoomPercent(zoomManager.getZoomLevels()[i - 2]);
						break;
					}
					setZoomPercent(zoomManager.getZoomLevels()[i - 1]);
					break;
				}
			}
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, "com.ibm.etools.tui.ui.preferences.zoomLevel", null, new Double(
				zoomPercent)));
		}
		else if (selectionEvent.getSource() == filterSelectionButton && selectionEvent.detail == SWT.ARROW)
		{
			// A fresh menu is built on every arrow click, so it always lists the filter set's
			// current filters and active choice.
			filterSelectionMenu = new Menu(filterSelectionButton.getParent());

			ITuiFilterSet filterSet;
			MenuItem item;
			List filters;
			getPresentationModel();

			filterSet = designPage.getTuiEditor().getFilterSet();
			// A missing or empty filter set is replaced by a default set built from the
			// presentation model and stored on the editor before the menu is filled.
			if (filterSet == null || filterSet.getFilters() == null || filterSet.getFilters().size() == 0)
			{
				filterSet = TuiUiFunctions.createDefaultFilterSet(designPage.getTuiEditor().getPresentationModel());
				designPage.getTuiEditor().setFilterSet(filterSet);
			}

			filters = filterSet.getFilters();

			for (int i = 0; i < filters.size(); i++)
			{
				// Each filter becomes a radio item that carries the filter as data. The last
				// branch of this method recognizes these items by that data.
				item = new MenuItem(filterSelectionMenu, SWT.RADIO);
				item.setText(((ITuiFilter) filters.get(i)).getName());
				item.setData(filters.get(i));
				// The item is checked when its filter equals the set's active filter, so at most
				// one starts checked unless filters compare equal.
				item.setSelection(filters.get(i).equals(filterSet.getActiveFilter()));
				item.addSelectionListener(this);
			}

			new MenuItem(filterSelectionMenu, SWT.SEPARATOR);

			// This field is replaced on each rebuild, so only the newest menu's dialog item
			// matches in the branch below.
			showFilterDialogItem = new MenuItem(filterSelectionMenu, SWT.PUSH);
			showFilterDialogItem.setText(designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString(
				"TUI_Filters_Menu_Item"));
			showFilterDialogItem.addSelectionListener(this);

			// manually show the menu
			Rectangle itemBounds = filterSelectionButton.getBounds();
			Point eventPoint = filterSelectionButton.getParent().toDisplay(
				new Point(itemBounds.x, itemBounds.y + itemBounds.height));
			filterSelectionMenu.setLocation(eventPoint.x, eventPoint.y);
			filterSelectionMenu.setVisible(true);

		}
		else if (selectionEvent.getSource() == showFilterDialogItem)
		{
			// The dialog is opened modally on the active workbench window's shell. Only an OK
			// result whose filter set is a TuiFilterSet sends a change event.
			FilterSelectionDialog dialog =
				new FilterSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					getPresentationModel(), designPage.getTuiEditor(), designPage.getTuiEditor());
			if (dialog.open() == Dialog.OK)
			{
				ITuiFilterSet filterset = dialog.getFilterSet();
				if (filterset instanceof TuiFilterSet)
				{
					TuiFilterSet tuiFilterSet = (TuiFilterSet) filterset;
					tuiFilterSet.fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterset, 0));
				}
			}
		}
		else if (selectionEvent.getSource() == filterSelectionButton)
		{
			// A plain click opens the same dialog as the menu item, without showing the menu.
			FilterSelectionDialog dialog =
				new FilterSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					getPresentationModel(), designPage.getTuiEditor(), designPage.getTuiEditor());
			if (dialog.open() == Dialog.OK)
			{
				ITuiFilterSet filterset = dialog.getFilterSet();
				if (filterset instanceof TuiFilterSet)
				{
					TuiFilterSet tuiFilterSet = (TuiFilterSet) filterset;
					tuiFilterSet.fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterset, 0));
				}
			}
		}
		else if ((selectionEvent.getSource() instanceof MenuItem)
			&& (((MenuItem) selectionEvent.getSource()).getData() instanceof ITuiFilter))
		{
			MenuItem source = (MenuItem) selectionEvent.getSource();
			// The clicked radio item is checked and its filter becomes active by name through
			// setSelectedFilter.
			source.setSelection(true);
			ITuiFilter filter = (ITuiFilter) source.getData();
			setSelectedFilter(filter);
		}
	}

	/**
	 * Updates the state of the context menu item according to the state of the
	 * corresponding toolbar item.
	 * 
	 * @param actionId
	 *            java.lang.String The id of the action.
	 */
	private void updateContextMenuItemState(String actionId)
	{
		// The action with the given id is looked up in the viewer's context menu; if it is absent,
		// nothing happens.
		IContributionItem contributionItem = designPage.getViewer().getContextMenu().find(actionId);
		if (contributionItem != null)
		{
			// The cast assumes any item found under these ids is a PluginActionContributionItem.
			PluginActionContributionItem actionItem = (PluginActionContributionItem) contributionItem;

			IAction action = actionItem.getAction();
			if (action != null)
			{
				// The matching action's check mark is set from the toolbar button's current state,
				// which keeps the context menu and the toolbar in step.
				if (action.getId().equals("SampleData"))
				{
					action.setChecked(getSampleDataButtonState());
				}
				else if (action.getId().equals("ToggleGrid"))
				{
					action.setChecked(getGridButtonState());
				}
				else if (action.getId().equals("ToggleBW"))
				{
					action.setChecked(getBWViewButtonState());
				}
				else if (action.getId().equals("ToggleRuler"))
				{
					action.setChecked(getRulerButtonState());
				}
			}
		}
	}

	protected String toDimensionString(Dimension size)
	{
		// Height is passed as the first argument and width as the second. For example, a Dimension
		// of width 80 and height 24 passes "24" then "80".
		return designPage.getTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Terminal_Size", size.height + "", size.width + "");
	}
}
