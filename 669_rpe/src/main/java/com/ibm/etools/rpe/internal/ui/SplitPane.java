package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.actions.LaunchWizardSelectionListener;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.browser.BrowserUtil;
import com.ibm.etools.rpe.extension.AbstractToolbarContributor;
import com.ibm.etools.rpe.internal.handlers.DesignModeHandler;
import com.ibm.etools.rpe.internal.handlers.HorizontalVerticalHandler;
import com.ibm.etools.rpe.internal.handlers.PortraitLandscapeHandler;
import com.ibm.etools.rpe.internal.handlers.RefreshHandler;
import com.ibm.etools.rpe.internal.handlers.ScaleToFitHandler;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.toolbars.CustomToolbarContributorManager;
import com.ibm.etools.rpe.internal.toolbars.ToolbarContributorRegistryReader;
import com.ibm.etools.rpe.internal.toolbars.ViewShortcutToolbarManager;
import com.ibm.etools.rpe.toolbar.ICustomToolbarItemHandler;
import com.ibm.etools.rpe.internal.util.DeviceProfileUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * A Composite whose single child is a ViewForm. The ViewForm's content is the sash form, its
 * top-left holds the loading indicator and its top-center holds the two toolbars.
 */
public class SplitPane extends Composite {
	/**
	 * Fallback shown and returned when no target device is known or a device name is empty.
	 */
	private static final String WYSIWYG_DEVICE_DEFAULT = "Standard"; //$NON-NLS-1$

	// Screen Orientation type (footprint orientation)
	public static final int ORIENTATION_PORTRAIT = 0x01;
	/**
	 * Screen orientation codes passed to PortraitLandscapeHandler and accepted by
	 * changeScreenOrientation.
	 */
	public static final int ORIENTATION_LANDSCAPE = 0x02;

	/** The editor. */
	private RichPageEditor editor;

	/** The designpane */
	private DesignPane designPane;

	/** The sourcepane */
	private SourcePane sourcePane;

	private SashForm sashForm;

	/** The toolbar */
	private ToolBar browserToolbar;
	private ToolBar viewsToolbar;

	private ToolItem firefoxButton;
	private ToolItem ieButton;
	private ToolItem safariButton;
	private ToolItem reloadButton;

	private ToolItem splitHButton;
	private ToolItem splitVButton;
	private ToolItem screenOrientationButton;
	private ToolItem scaleToFitButton;

	private ToolItem designModeButton;
	// Device selection dropdown
	private ToolItem deviceDropDown;

	private Menu deviceMenu;

	private Image ffIcon;
	private Image ieIcon;
	private Image safariIcon;
	private Image reloadIcon;
	private Image hIcon;
	private Image vIcon;
	private Image screenOrientationIcon;
	private Image scaleToFitIcon;
	private Image designModeIcon;
	private Image loadingStatusIcon;
	private Image showViewShorcutsIcon;

	/**
	 * Set while a browser switch is running, and set by changeBrowserUISelection while it changes
	 * radio states in code. A browser radio handler does not start a switch while it is true.
	 */
	private boolean isBrowserChangeInProgress = false;

	/**
	 * Lazily filled from the active HTML edit domain by getCurrentDeviceID, and replaced by
	 * setDeviceID when a device is picked.
	 */
	private String currentDeviceID;

	/**
	 * Parallel to deviceNames: index i of both arrays describes the same registry entry, sorted by
	 * name. Both arrays stay null until the first lookup.
	 */
	private String[] deviceIDs;
	private String[] deviceNames;

	/**
	 * Kept so that later calls can relayout or swap the toolbar regions after construction.
	 */
	private ViewForm viewFormCached;
	
	private Composite loadingStatusComposite;
	private Composite barArea;

	/**
	 * Holds the caller's sense of the split (SWT.HORIZONTAL or SWT.VERTICAL), not the style that
	 * was passed to the SashForm.
	 */
	private int splitOrientation;
	
	/**
	 * Only read and written through getScreenOrientation and setScreenOrientation. The orientation
	 * button keeps its own checked state.
	 */
	private int screenOrientation = ORIENTATION_PORTRAIT;
	/**
	 * Every contributor that added items to the browser toolbar, so that each one can be disposed
	 * along with this pane.
	 */
	private List<AbstractToolbarContributor> savedToolbarContributors = new ArrayList<AbstractToolbarContributor>();
	/**
	 * 
	 * @param editor
	 * @param parent
	 * @param designPane
	 * @param sourcePane
	 * @param orientation
	 */
	public SplitPane(RichPageEditor editor, Composite parent, DesignPane designPane, SourcePane sourcePane, int orientation) {
		super(parent, SWT.NONE);

		this.editor = editor;
		this.designPane = designPane;
		this.sourcePane = sourcePane;
		
		createPane(this, orientation);
		
		// Runs after the whole UI is built. The dialog it may show is deferred, so it does not
		// block construction.
		showEnvironmentLimitationWarningIfApplicable();
	}

	/**
	 * Fills the given composite and records the ViewForm in viewFormCached last, once everything
	 * else is in place.
	 */
	private void createPane(Composite parent, int orientation) {
		parent.setLayout(new FillLayout());

		ViewForm viewForm = new ViewForm(parent, SWT.NONE);
		
		// Style attributes on SashForm for Horizontal vs Vertical refer to a "true vertical splitter"
		// ex: SWT.HORIZONTAL actually gives us a vertical splitter
		if (orientation == SWT.HORIZONTAL) {
			orientation = SWT.VERTICAL;
		}
		else {
			orientation = SWT.HORIZONTAL;
		}
		// The sash form gets the direction opposite to the workbench default. Both containers
		// below set SWT.LEFT_TO_RIGHT themselves, so their own content keeps left-to-right order.
		boolean isRTL = (Window.getDefaultOrientation() & SWT.RIGHT_TO_LEFT) > 0;
		int orientationStyleFlag = (!isRTL ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
		sashForm = new SashForm(viewForm, orientation | orientationStyleFlag);
		viewForm.setContent(sashForm);

		// The design container is created first, so it is the first sash child and takes
		// weights[0]. The source container is the second child.
		Composite designContainer = new Composite(sashForm, SWT.LEFT_TO_RIGHT);
		FillLayout layout = new FillLayout();
		designContainer.setLayout(layout);
		// Activating the design side tells the editor that pane type 0 is active and puts focus on
		// the design pane's overlay.
		designContainer.addListener(SWT.Activate, new Listener() {
			public void handleEvent(Event event) {
				// design pane
				editor.setActivePaneType(0);
				designPane.getOverlay().setFocus();
			}
		});

		designPane.createPartControl(designContainer);

		Composite sourceContainer = new Composite(sashForm, SWT.LEFT_TO_RIGHT | SWT.BORDER);
		sourceContainer.setLayout(layout);
		// The source editor must be initialised with the editor's site and input before
		// createPartControl. A PartInitException is swallowed, and control creation still goes
		// ahead.
		try {
			sourcePane.getSourceEditor().init(editor.getEditorSite(), editor.getEditorInput());
		} catch (PartInitException e) {
			// ignored
		}
		
		sourcePane.getSourceEditor().createPartControl(sourceContainer);
		
		
		// The listener sits on the source text widget, not on the container, so activation is
		// reported only when the text itself gains focus.
		sourcePane.getSourceEditor().getTextViewer().getTextWidget().addListener(SWT.Activate, new Listener() {
			public void handleEvent(Event event) {
				// source pane
				editor.setActivePaneType(1);
			}
		});

		// Must run after both children exist, because SashForm requires one weight per child.
		sashForm.setWeights(editor.getSashWeights());
		
		// A resize of the design pane is used as the signal that the sash moved. Only the first
		// weight is saved, as a decimal string, and only while the remember_settings preference is
		// on.
		designPane.getDesignPaneComposite().addControlListener(new ControlListener() {
			public void controlResized(ControlEvent controlEvent) {
				int[] weights = sashForm.getWeights();
				// Guard against a sash with no children, where weights[0] does not exist.
				if (weights == null || weights.length <= 0)
					return;

				IPreferenceStore store = RPEPlugin.getDefault().getPreferenceStore();
				if (store.getBoolean("remember_settings")) { //$NON-NLS-1$
					editor.setPersistentProperty(RPEPreferenceConstants.SASH_WEIGHTS, Integer.toString(weights[0]));
				}
			}

			public void controlMoved(ControlEvent controlEvent) {
			}
		});

		// Toolbar at top of SplitPane
		createBrowserToolbar(viewForm);
		initializeViewShortcuts();
		initializeCustomToolbar();
		// The order here fixes the order of items left to right. Custom items go into
		// browserToolbar before the built-in buttons, and contributor items are appended after
		// them.
		createBrowserToolbarItems();  // create items for Toolbar
		
		// Populate toolbar with items added by Toolbar contributions 
		List<AbstractToolbarContributor> toolbarContributors = ToolbarContributorRegistryReader.getInstance().getToolbarContributors(editor.getProject());
		// Contributors are per project. Each one adds its items and is also kept for disposal.
		for (int i=0; i<toolbarContributors.size(); i++) {
			AbstractToolbarContributor contributor = toolbarContributors.get(i);
			contributor.contributeToolbarItems(browserToolbar, editor);
			savedToolbarContributors.add(contributor);
		}
		
		// Forces the ViewForm to measure the now-filled toolbars, so the top area gets its correct
		// height.
		viewForm.layout();
		viewFormCached = viewForm;
	}

	public SashForm getSashForm() {
		return sashForm;
	}
	
	/**
	 * Create the browser toolbar
	 * 
	 * @param viewForm
	 */
	private void createBrowserToolbar(final ViewForm viewForm) {
		// The loading indicator is a wait icon next to a text label, placed top-left.
		// setLoadingStatus shows and hides it.
		loadingStatusComposite = new Composite(viewForm, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginLeft = 2;
		loadingStatusComposite.setLayout(gridLayout);
		
		Label loadingStatusLabel = new Label(loadingStatusComposite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		loadingStatusLabel.setLayoutData(gridData);
		URL loadingStatusUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/wait.gif"); //$NON-NLS-1$
		loadingStatusIcon = ImageDescriptor.createFromURL(loadingStatusUrl).createImage();
		loadingStatusLabel.setImage(loadingStatusIcon);
		
		Label label = new Label(loadingStatusComposite, SWT.NONE);
		label.setText(Messages.SplitPane_Loading);
		
		viewForm.setTopLeft(loadingStatusComposite);

        // Holds the views toolbar and the browser toolbar side by side in two grid columns.
        barArea = new Composite(viewForm, SWT.NONE);
		gridLayout = new GridLayout(2, false);
		barArea.setLayout(gridLayout);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		barArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// One pop-up menu is shared by the ViewForm, both toolbars and the bar area, so a
		// right-click anywhere in the strip opens it.
		Menu toolbarContextMenu = new Menu(getShell(), SWT.POP_UP);
		MenuItem showViewShorcutsMenuItem = new MenuItem(toolbarContextMenu,SWT.CHECK);
		showViewShorcutsMenuItem.setText(Messages.ShowViewShortcuts);
		URL showViewShorcutsOnToolbarUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/view_shortcuts.gif"); //$NON-NLS-1$
		showViewShorcutsIcon = ImageDescriptor.createFromURL(showViewShorcutsOnToolbarUrl).createImage();
		showViewShorcutsMenuItem.setImage(showViewShorcutsIcon);
		showViewShorcutsMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				// The new state is derived from the toolbar's current visibility, not from the
				// check item's selection, and is persisted per editor only when remember_settings
				// is on.
				boolean newVisibility = !viewsToolbar.isVisible();
				viewsToolbar.setVisible(newVisibility);
				IPreferenceStore store = RPEPlugin.getDefault().getPreferenceStore();
				if (store.getBoolean("remember_settings")) { //$NON-NLS-1$
					editor.setPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY, Boolean.toString(newVisibility));
				}
			}
			
		});
		new MenuItem(toolbarContextMenu,SWT.SEPARATOR);
		MenuItem preferencesMenuItem = new MenuItem(toolbarContextMenu,SWT.PUSH);
		preferencesMenuItem.setText(Messages.Preferences);
		preferencesMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
			   PreferenceDialog preferenceDialog = PreferencesUtil.createPreferenceDialogOn(getShell(),"com.ibm.etools.rpe.preferences",null, null); //$NON-NLS-1$
			   preferenceDialog.open();
			}
		});
		
		// Created before browserToolbar, so the view shortcuts occupy the left grid column.
		viewsToolbar = new ToolBar(barArea, SWT.FLAT | SWT.RIGHT);
		browserToolbar = new ToolBar(barArea, SWT.FLAT | SWT.RIGHT);
		
		viewForm.setTopCenter(barArea);
		viewForm.setMenu(toolbarContextMenu);
		viewsToolbar.setMenu(toolbarContextMenu);
		browserToolbar.setMenu(toolbarContextMenu);	
		barArea.setMenu(toolbarContextMenu);
		
		// With remember_settings on, the per-editor property wins. If that property is absent, it
		// is seeded from the global show_view_shorcuts preference and stored. With
		// remember_settings off, only the global preference is read.
		boolean showViewShortcuts = false;
		IPreferenceStore store = RPEPlugin.getDefault().getPreferenceStore();
		if (store.getBoolean("remember_settings")) { //$NON-NLS-1$
			String showViewShorcutsStr = editor.getPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY);
			if (showViewShorcutsStr == null) {
				boolean showViewShorcutsPreference = store.getBoolean("show_view_shorcuts"); //$NON-NLS-1$
				editor.setPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY, Boolean.toString(showViewShorcutsPreference));
				showViewShortcuts = showViewShorcutsPreference;
			} else {
				showViewShortcuts = Boolean.parseBoolean(showViewShorcutsStr);
			}
		} else {
			showViewShortcuts = store.getBoolean("show_view_shorcuts"); //$NON-NLS-1$
		}
		viewsToolbar.setVisible(showViewShortcuts);
		showViewShorcutsMenuItem.setSelection(showViewShortcuts);
	}
	
	/**
	 * @param loading True: show the loading status; false: hide the loading status
	 */
	public void setLoadingStatus(boolean loading) {
		// The composite can already be disposed when a late load notification arrives.
		if (!loadingStatusComposite.isDisposed()) {
			loadingStatusComposite.setVisible(loading);
			if (loading) {
				// update() paints the indicator at once, so it can appear before a long load
				// blocks the UI thread.
				loadingStatusComposite.update();
			} else {
				// The end of a load re-enables the reload button, which its handler disabled, and
				// clears the checked look that it used as a pressed indicator.
				reloadButton.setEnabled(true);
				reloadButton.setSelection(false);
			}
		}
	}
	
	/**
	 * One push item per shortcut from ViewShortcutToolbarManager, followed by a trailing
	 * separator. That separator is added even when the list is empty.
	 */
	private void initializeViewShortcuts(){
		List<ViewShortcutToolbarManager.ViewShortcut> viewShorcuts = ViewShortcutToolbarManager.getInstance().getViewShortcuts();
		for (Iterator<ViewShortcutToolbarManager.ViewShortcut> iterator = viewShorcuts.iterator(); iterator.hasNext();) {
			final ViewShortcutToolbarManager.ViewShortcut viewShortcut = iterator.next();
			final ToolItem toolItem = new ToolItem(viewsToolbar, SWT.PUSH);
			toolItem.setToolTipText(viewShortcut.getViewShortcutLabel());
			toolItem.setImage(viewShortcut.getIcon());
			toolItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent selectionEvent) {
					// Each item captures its own shortcut, so a click toggles that view only.
					handleViewerVisibility(viewShortcut.getViewId());
				}
			});
		}
		new ToolItem(viewsToolbar, SWT.SEPARATOR);
	}
	
	/**
	 * Adds a separator before each item that starts a group, and one after the last item only when
	 * there are any items.
	 */
	private void initializeCustomToolbar() {
		List<CustomToolbarContributorManager.CustomToolbarItem> customToolbarItems = CustomToolbarContributorManager.getInstance().getCustomToolbarItems();
		for (Iterator<CustomToolbarContributorManager.CustomToolbarItem> iterator = customToolbarItems.iterator(); iterator.hasNext();) {
			final CustomToolbarContributorManager.CustomToolbarItem customToolbarItem = iterator.next();
			if (customToolbarItem.isStartGroup()) {
			    new ToolItem(browserToolbar, SWT.SEPARATOR);
			}
			final ToolItem toolItem = new ToolItem(browserToolbar, SWT.PUSH);
			toolItem.setToolTipText(customToolbarItem.getToolTip());
			toolItem.setImage(customToolbarItem.getIcon());
			toolItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent selectionEvent) {
					// The handler is looked up on each click and run with the editor.
					ICustomToolbarItemHandler customToolbarItemHandler = customToolbarItem.getCustomToolbarItemHandler();
					customToolbarItemHandler.run(editor);
				}
			});
		}
		if (customToolbarItems.size() > 0)
			new ToolItem(browserToolbar, SWT.SEPARATOR);
	}
	/**
	 * Creates the built-in buttons in this order: design mode, orientation and scale-to-fit, split
	 * direction, reload, browser radios, then the device label and drop-down. The separators keep
	 * these groups apart.
	 */
	private void createBrowserToolbarItems() {
		// Item: design mode
		designModeButton = new ToolItem(browserToolbar, SWT.CHECK);
		designModeButton.setToolTipText(Messages.SplitPane_DesignMode);
		
		URL eElemUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/padding.gif"); //$NON-NLS-1$
		designModeIcon = ImageDescriptor.createFromURL(eElemUrl).createImage();
		designModeButton.setImage(designModeIcon);
		designModeButton.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				DesignModeHandler dhHandler = new DesignModeHandler();
				dhHandler.doWork(editor, designModeButton.getSelection());
				dhHandler.toggleMenuStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}});

		new ToolItem(browserToolbar, SWT.SEPARATOR);
		
		// 	Item: "Change Screen Orientation" 
		screenOrientationButton = new ToolItem(browserToolbar, SWT.CHECK);
		screenOrientationButton.setToolTipText(Messages.SplitPane_ScreenOrientationButtonLabel);
		
		URL screenOrientationUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/change_orientation.gif"); //$NON-NLS-1$
		screenOrientationIcon = ImageDescriptor.createFromURL(screenOrientationUrl).createImage();
		screenOrientationButton.setImage(screenOrientationIcon);
		screenOrientationButton.addSelectionListener(new SelectionListener(){
			
			public void widgetSelected(SelectionEvent e) {
				// An unchecked button means portrait and a checked one means landscape. The value
				// is passed to both doWork and toggleMenuStatus.
				int newOrientation = ORIENTATION_PORTRAIT;
				if (screenOrientationButton.getSelection()) {
					newOrientation = ORIENTATION_LANDSCAPE;
				}
				PortraitLandscapeHandler plHandler = new PortraitLandscapeHandler(); 
				plHandler.doWork(editor, newOrientation); 
				plHandler.toggleMenuStatus(newOrientation);
			}

			public void widgetDefaultSelected(SelectionEvent e){
				widgetSelected(e);
			}});
		
		// Item: "Scale-to-fit"
		scaleToFitButton = new ToolItem(browserToolbar, SWT.CHECK);
		scaleToFitButton.setToolTipText(Messages.SplitPane_ScaleToFitButtonLabel);
			
		URL scaleToFitIconUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/fit.gif"); //$NON-NLS-1$
		scaleToFitIcon = ImageDescriptor.createFromURL(scaleToFitIconUrl).createImage();
		scaleToFitButton.setImage(scaleToFitIcon);
		scaleToFitButton.addSelectionListener(new SelectionListener() {
				
				public void widgetSelected(SelectionEvent e) {
					ScaleToFitHandler plHandler = new ScaleToFitHandler();
					plHandler.doWork(editor, scaleToFitButton.getSelection());
					plHandler.toggleMenuStatus();		
				}
	
				public void widgetDefaultSelected(SelectionEvent e){
					widgetSelected(e);	
				}
		});
		
		// Sets the matching menu state to portrait at startup, which is the same default as the
		// screenOrientation field.
		PortraitLandscapeHandler plHandler = new PortraitLandscapeHandler();
		plHandler.toggleMenuStatus(ORIENTATION_PORTRAIT);
		
		new ToolItem(browserToolbar, SWT.SEPARATOR);

		// Item: horizontal split
		splitHButton = new ToolItem(browserToolbar, SWT.RADIO);
		splitHButton.setToolTipText(Messages.SplitPane_Horizontal); 
		URL hUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/hframe_edit.gif"); //$NON-NLS-1$
		hIcon = ImageDescriptor.createFromURL(hUrl).createImage();
		splitHButton.setImage(hIcon);
		splitHButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){
				HorizontalVerticalHandler hvHandler = new HorizontalVerticalHandler();
				hvHandler.doWork(editor, SWT.HORIZONTAL);
				hvHandler.toggleMenuStatus(SWT.HORIZONTAL);
				// Updates the button states and records the orientation in splitOrientation, after
				// the handler has done the actual re-split.
				changeSplitOrientation(SWT.HORIZONTAL);
			}

			public void widgetDefaultSelected(SelectionEvent e){
				widgetSelected(e);
			}});
		
		// Item: vertical split
		splitVButton = new ToolItem(browserToolbar, SWT.RADIO);
		splitVButton.setToolTipText(Messages.SplitPane_Vertical);
		URL vUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/vframe_edit.gif"); //$NON-NLS-1$
		vIcon = ImageDescriptor.createFromURL(vUrl).createImage();
		splitVButton.setImage(vIcon);
		splitVButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){
				HorizontalVerticalHandler hvHandler = new HorizontalVerticalHandler();
				hvHandler.doWork(editor, SWT.VERTICAL);
				hvHandler.toggleMenuStatus(SWT.VERTICAL);
				changeSplitOrientation(SWT.VERTICAL);
			}

			public void widgetDefaultSelected(SelectionEvent e){
				widgetSelected(e);
			}});

		new ToolItem(browserToolbar, SWT.SEPARATOR);
		
		// Reload button
		reloadButton = new ToolItem(browserToolbar, SWT.CHECK);
		reloadButton.setToolTipText(Messages.SplitPane_Refresh_Page);
		URL reloadUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/refresh.gif"); //$NON-NLS-1$
		reloadIcon = ImageDescriptor.createFromURL(reloadUrl).createImage();
		reloadButton.setImage(reloadIcon);

		reloadButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// When the design pane cannot operate, the click is undone and nothing
					// reloads, so the button is never left disabled.
					if (editor.getDesignPaneController().isDesignPaneInoperable()) {
						reloadButton.setSelection(false);
						return;
					}
					reloadButton.setEnabled(false);
				RefreshHandler rHandler = new RefreshHandler();
				rHandler.doWork(editor);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		new ToolItem(browserToolbar, SWT.SEPARATOR);

		// browser types: 1 = Firefox, 2 = IE, 4 = Safari
		if (BrowserUtil.isSupportedBrowserType(1)) { 
			// Each browser button exists only when that browser type is supported, so any of the
			// three fields may stay null. Code that reads them checks for null first.
			firefoxButton = new ToolItem(browserToolbar, SWT.RADIO);
			firefoxButton.setToolTipText(Messages.SplitPane_Firefox);
			URL ffUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/firefox_obj.gif"); //$NON-NLS-1$
			ffIcon = ImageDescriptor.createFromURL(ffUrl).createImage();
			firefoxButton.setImage(ffIcon);
	
			firefoxButton.addSelectionListener(new SelectionListener() {
				
				public void widgetSelected(SelectionEvent e) {
					// The loading indicator is shown and any in-place text edit is committed
					// before the check for a switch, so both also happen when the click deselects
					// this radio.
					setLoadingStatus(true);
					editor.getDesignPaneController().getTextEditor().finishEditing(true);
					// In an SWT radio group, selection events reach both the newly selected and
					// the deselected item. getSelection() limits the switch to the newly selected
					// item.
					if (!isBrowserChangeInProgress && firefoxButton.getSelection()) {
						isBrowserChangeInProgress = true;
						editor.getDesignPaneController().switchBrowser(1);
						editor.getDesignPaneController().reloadBrowser();
					}
					// The flag is cleared even when no switch happened. This also resets a true
					// value left over from an outer caller.
					isBrowserChangeInProgress = false;
				}
	
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
	
			});
		}
		
		if (BrowserUtil.isSupportedBrowserType(2)) { 
			ieButton = new ToolItem(browserToolbar, SWT.RADIO);
			ieButton.setToolTipText(Messages.SplitPane_IE);
			URL ieUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/ie_obj.gif"); //$NON-NLS-1$
			// Only the IE button checks the icon URL. Without the entry, the button stays in the
			// toolbar with no image and no listener.
			if(ieUrl != null){
			ieIcon = ImageDescriptor.createFromURL(ieUrl).createImage();
			ieButton.setImage(ieIcon);
	
			ieButton.addSelectionListener(new SelectionListener() {
	
				
				public void widgetSelected(SelectionEvent e) {
					setLoadingStatus(true);
					editor.getDesignPaneController().getTextEditor().finishEditing(true);
					if (!isBrowserChangeInProgress && ieButton.getSelection()) {
						isBrowserChangeInProgress = true;
						editor.getDesignPaneController().switchBrowser(2);
						editor.getDesignPaneController().reloadBrowser();
					}
					isBrowserChangeInProgress = false;
				}
	
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
	
			});
			}
		}
		
		if (BrowserUtil.isSupportedBrowserType(4)) {
			safariButton = new ToolItem(browserToolbar, SWT.RADIO);
			safariButton.setToolTipText(Messages.SplitPane_Safari);
			URL safariUrl = RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/safari_obj.gif"); //$NON-NLS-1$
			safariIcon = ImageDescriptor.createFromURL(safariUrl).createImage();
			safariButton.setImage(safariIcon);

			safariButton.addSelectionListener(new SelectionListener() {

				
				// Unlike the other two browser buttons, this handler does not turn on the loading
				// indicator.
				public void widgetSelected(SelectionEvent e) {
					editor.getDesignPaneController().getTextEditor().finishEditing(true);
					if (!isBrowserChangeInProgress && safariButton.getSelection()) {
						isBrowserChangeInProgress = true;
						editor.getDesignPaneController().switchBrowser(4);
						editor.getDesignPaneController().reloadBrowser();
					}
					isBrowserChangeInProgress = false;
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

			});
		}

		// The second separator is used as a holder: setControl places the "device" label composite
		// inside the toolbar.
		new ToolItem(browserToolbar, SWT.SEPARATOR);
		ToolItem labelSep = new ToolItem(browserToolbar, SWT.SEPARATOR);
		final Composite labelContainer = new Composite(browserToolbar, SWT.NONE);
		GridLayout layout = new GridLayout();
		labelContainer.setLayout(layout);
		final Label label = new Label(labelContainer, SWT.NONE);
		label.setText(Messages.SplitPane_DeviceLabel);
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = true;
		label.setLayoutData(data);
		labelContainer.pack();
		// The separator width is taken from the packed label size, so the label is not clipped.
		labelSep.setWidth(labelContainer.getSize().x);
		labelSep.setControl(labelContainer);
		addDeviceDropDown(browserToolbar);
	}

	/**
	 * On Linux, when the browser behind the Firefox button reports type "webkit", the button is
	 * relabelled and given a WebKit icon. The previous icon is disposed before it is replaced.
	 */
	void browserLoaded(Browser browser) {

		if (Platform.OS_LINUX.equals(Platform.getOS()) && (firefoxButton != null) && "webkit".equals(browser.getBrowserType().toLowerCase(Locale.US))) { //$NON-NLS-1$
			firefoxButton.setToolTipText(Messages.SplitPane_WebKit);
			if (ffIcon != null) {
				ffIcon.dispose();
			}
			ffIcon = ImageDescriptor.createFromURL(RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/webkit_obj.gif")).createImage(); //$NON-NLS-1$
			firefoxButton.setImage(ffIcon);
		}
	}
	/**
	 * Toggles a workbench view. If it is not open, it is shown and focus returns to the editor. If
	 * it is visible, it is focused and then hidden. If it is open but hidden behind other parts,
	 * it is brought to the top.
	 */
	private void handleViewerVisibility(String viewerId) {
		IWorkbenchPage activePage = editor.getSite().getPage();
		IViewPart view = activePage.findView(viewerId);
		if (view == null) {
			try {
				activePage.showView(viewerId);	
				editor.setFocus();
			} catch (PartInitException ex) {
			}
		} else {
			if (activePage.isPartVisible(view)) {
				view.setFocus();
				activePage.hideView(view);
			} else {
				activePage.bringToTop(view);
			}
		}
	}
	
	
	/**
	 * The drop-down item builds its menu on each click, so the device list reflects the registry
	 * at that moment.
	 */
	private void addDeviceDropDown(final ToolBar toolbar) {
		deviceDropDown = new ToolItem(toolbar, SWT.DROP_DOWN);
		deviceDropDown.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// The menu from the previous click is disposed, so only one exists at a time.
				if (deviceMenu != null) {
					deviceMenu.dispose();
					deviceMenu = null;
				}
				deviceMenu = new Menu(toolbar);
				// Tags this as the root menu. showDeviceMenu reads the tag to pick a category and
				// to decide whether to add the filter and new-profile items.
				deviceMenu.setData("device", "com.ibm.etools.deviceprofileROOT_CATEGORY"); //$NON-NLS-1$ //$NON-NLS-2$
				if (deviceMenu != null) {
					showDeviceMenu(deviceMenu);
					// The menu is placed at the item's bottom-left corner, converted from toolbar
					// coordinates to display coordinates.
					Rectangle b = deviceDropDown.getBounds();
					Point p = deviceDropDown.getParent().toDisplay(new Point(b.x, b.y + b.height));
					deviceMenu.setLocation(p.x, p.y);
					deviceMenu.setVisible(true);	
				}
			}
		});
	}
	

	/**
	 * Fills a menu with the enabled entries of the category named in the menu's "device" data,
	 * sorted by name. Groups become cascades filled by recursion, and devices become radio items.
	 * The root menu also gets filter and new-profile entries.
	 */
	public void showDeviceMenu(Menu menu) {
		String currentDeviceID = getCurrentDeviceID();
		String currentDeviceName = getDeviceName(currentDeviceID);
		// The category key comes from the menu itself: the root tag for the top menu, or a group
		// ID for a submenu.
		Set<DeviceProfileEntry> devicesInCategory = DeviceProfileUtil.getDevicesInCategory(((String) menu.getData("device"))); //$NON-NLS-1$

		DeviceProfileEntry[] devices = devicesInCategory.toArray(new DeviceProfileEntry[0]);
		// The comparison is a case-sensitive String compareTo on the names, so "Zeta" sorts before
		// "alpha".
		Arrays.sort((devices), new Comparator<DeviceProfileEntry>() {
			@Override
			public int compare(DeviceProfileEntry object1, DeviceProfileEntry object2) {
				return object1.getName().compareTo(object2.getName());
			}
		});
		List<DeviceProfileEntry> sortedDevices = Arrays.asList(devices);

		// The decrement and the increment cancel out, so each pass disposes the item at index 0
		// until the menu is empty. For a menu with 3 items it runs 3 times.
		for (int i = 0; i < menu.getItemCount(); i--) {
			MenuItem item = menu.getItem(i);
			item.dispose();
			i++;
		}

		for (Iterator<DeviceProfileEntry> deviceIterator = sortedDevices.iterator(); deviceIterator.hasNext();) {
			final DeviceProfileEntry entry = deviceIterator.next();
			// Disabled entries are skipped at every level, including disabled groups.
			if (!entry.isEnabled()) {
				continue;
			}
			if (!entry.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
				final MenuItem mi = new MenuItem(menu, SWT.RADIO);
				final String deviceName = entry.getName();
				mi.setText(deviceName);
				mi.setData("device", entry); //$NON-NLS-1$
				// The item is marked as selected when its name equals the current device's name.
				// The names are compared, not the IDs.
				mi.setSelection((currentDeviceName != null) && (currentDeviceName.equals(deviceName)));

				mi.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						MenuItem sourceItem = (MenuItem) e.getSource();
						// A radio change also fires for the item that loses its selection, and
						// that item is ignored here.
						if (!sourceItem.getSelection()) {
							return;
						}
						editor.getDesignPaneController().getTextEditor().finishEditing(true);
						
						final DeviceProfileEntry device = (DeviceProfileEntry) sourceItem.getData("device"); //$NON-NLS-1$
						// The order is: store the ID and label here, set the editor's target
						// device, reload, then resize. The resize uses the device's screen size.
						setDeviceID(entry.getId());
						editor.setTargetDevice(device.getId());
						editor.getDesignPaneController().reloadBrowser();
						DeviceScreenSize size = device.getDeviceScreenSize();
						// Both dimensions are multiplied by the viewport scale factor and
						// truncated. For example, 320x480 with a factor of 1.5 gives a 480x720
						// design pane.
						double scaleFactor =DeviceProfileUtil.getViewportScaleFactor(device);
						editor.getDesignPaneController().
							setDesignPaneSize(new Point((int)(size.getWidth() * scaleFactor),
														(int)(size.getHeight() * scaleFactor)));
					}
				});

			} else {
				// A group becomes a cascade item. Its submenu is tagged with the group's ID and
				// filled by a recursive call before it is attached.
				final MenuItem mi = new MenuItem(menu, SWT.CASCADE);
				mi.setText(entry.getName());
				Menu subMenu = new Menu(menu);
				subMenu.setData("device", entry.getId()); //$NON-NLS-1$

				showDeviceMenu(subMenu);
				mi.setMenu(subMenu);
			}
		}
		// Only the top-level menu gets the separator, the filter wizard item and the new-profile
		// wizard item.
		if ("com.ibm.etools.deviceprofileROOT_CATEGORY".equals(menu.getData("device"))) { //$NON-NLS-1$ //$NON-NLS-2$
			new MenuItem(menu, SWT.SEPARATOR);
			final MenuItem deviceFilter = new MenuItem(menu, SWT.RADIO);
			deviceFilter.setText(Messages.SplitPane_filter);
			deviceFilter.setData("device", "ID_deviceprofilefilter"); //$NON-NLS-1$ //$NON-NLS-2$
			deviceFilter.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent selectionEvent) {
					LaunchWizardSelectionListener launchWizardSelectionListener = new LaunchWizardSelectionListener();
					// The wizard ID stored under "device" is copied to the item's default data
					// before the event is forwarded to LaunchWizardSelectionListener. Afterwards
					// the device profile data is reloaded.
					Object object = selectionEvent.getSource();
					if (object instanceof MenuItem) {
						MenuItem menuItem = (MenuItem) object;
						// use the wizard id as the item's default data
						menuItem.setData(menuItem.getData("device")); //$NON-NLS-1$
					}
					launchWizardSelectionListener.widgetSelected(selectionEvent);
					DeviceProfileUtil.reload();
				}
			});
			final MenuItem deviceProfile = new MenuItem(menu, SWT.RADIO);
			deviceProfile.setText(Messages.SplitPane_new);
			deviceProfile.setData("device", "ID_deviceprofilecreation"); //$NON-NLS-1$ //$NON-NLS-2$
			deviceProfile.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent selectionEvent) {
					LaunchWizardSelectionListener launchWizardSelectionListener = new LaunchWizardSelectionListener();
					Object object = selectionEvent.getSource();
					if (object instanceof MenuItem) {
						MenuItem menuItem = (MenuItem) object;
						// use the wizard id as the item's default data
						menuItem.setData(menuItem.getData("device")); //$NON-NLS-1$
					}
					launchWizardSelectionListener.widgetSelected(selectionEvent);
					DeviceProfileUtil.reload();
				}
			});

		}

	}

	/**
	 * Disposes the images this class created and then every saved toolbar contributor.
	 */
	@Override
	public void dispose() {
		if (ffIcon != null)
			ffIcon.dispose();
		if (ieIcon != null)
			ieIcon.dispose();
		if (safariIcon != null)
			safariIcon.dispose();
		if (designModeIcon != null)
			designModeIcon.dispose();
		if (hIcon != null)
			hIcon.dispose();
		if (vIcon != null)
			vIcon.dispose();
		if (reloadIcon != null)
			reloadIcon.dispose();
		if (loadingStatusIcon != null)
			loadingStatusIcon.dispose();
		if (showViewShorcutsIcon != null)
			showViewShorcutsIcon.dispose();
		if (scaleToFitIcon != null)
			scaleToFitIcon.dispose();
		for (int i=0; i<savedToolbarContributors.size(); i++) {
			savedToolbarContributors.get(i).dispose();
		}
	}

	/**
	 * Hiding detaches both top regions from the ViewForm. Showing reattaches them only when the
	 * top center is empty, so repeated calls to show have no further effect.
	 */
	public void changeBrowserToolbarVisibility(boolean visible) {
		if (!visible) {
			viewFormCached.setTopLeft(null);
			viewFormCached.setTopCenter(null);
		} else if (viewFormCached.getTopCenter() == null) {
			viewFormCached.setTopLeft(loadingStatusComposite);
			viewFormCached.setTopCenter(barArea);
		}
	}

	/**
	 * Sets the radio matching the browser type code and clears the other two. The flag is raised
	 * so that browser handlers reached during these updates do not start a switch. Codes other
	 * than 1, 2 or 4 leave the buttons unchanged.
	 */
	public void changeBrowserUISelection(int browserType) {
		isBrowserChangeInProgress = true;

		switch (browserType) {
		case 1:
			if (firefoxButton != null)
				firefoxButton.setSelection(true);
			if (ieButton != null)
				ieButton.setSelection(false);
			if (safariButton != null)
				safariButton.setSelection(false);
			break;

		case 2:
			if (ieButton != null)
				ieButton.setSelection(true);
			if (firefoxButton != null)
				firefoxButton.setSelection(false);
			if (safariButton != null)
				safariButton.setSelection(false);
			break;

		case 4:
			if (safariButton != null)
				safariButton.setSelection(true);
			if (firefoxButton != null)
				firefoxButton.setSelection(false);
			if (ieButton != null)
				ieButton.setSelection(false);
			break;

		}

		isBrowserChangeInProgress = false;
	}

	/**
	 * Selects the radio for SWT.HORIZONTAL or SWT.VERTICAL and records the value. Any other value
	 * leaves both buttons as they are but is still stored.
	 */
	public void changeSplitOrientation(int newOrientation) {
	
			switch (newOrientation) {
				case SWT.HORIZONTAL:
					splitHButton.setSelection(true);
					splitVButton.setSelection(false);
					break;
				case SWT.VERTICAL:
					splitHButton.setSelection(false);
					splitVButton.setSelection(true);
					break;
			} 
			splitOrientation = newOrientation;
	}
		
	/**
	 * Only updates the checked state of the orientation button. The screenOrientation field is not
	 * touched.
	 */
	public void changeScreenOrientation(int newOrientation) {
		
		switch (newOrientation) {
			case ORIENTATION_PORTRAIT:
				screenOrientationButton.setSelection(false);
				break;
			case ORIENTATION_LANDSCAPE:
				screenOrientationButton.setSelection(true);
				break;
		} 
	}
	
	public boolean setFocus() {
		super.setFocus();
		return true;
	}

	
	public void setDesignMode(boolean isDesignMode){
		designModeButton.setSelection(isDesignMode);
	}

	public void setScaleToFit(boolean scaleToFit){
		scaleToFitButton.setSelection(scaleToFit);
	}

	public boolean isScaleToFit(){
		return scaleToFitButton.getSelection();
	}
	
	/**
	 * Reads the edit domain's target device on first use. If no domain is active, the field stays
	 * null and the lookup is tried again on the next call. A null or empty ID returns "Standard".
	 */
	public String getCurrentDeviceID() {
		if (currentDeviceID == null) {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain != null)
				currentDeviceID = domain.getTargetDevice();
		}
		return (currentDeviceID != null && currentDeviceID.length() > 0)
				? currentDeviceID
				: WYSIWYG_DEVICE_DEFAULT;
	}


	/**
	 * Stores the ID and then updates the drop-down label from the name lookup, which may rebuild
	 * the device cache.
	 */
	public void setDeviceID(String deviceID) {
		setCurrentDeviceID(deviceID);
		setDeviceName(getDeviceName(deviceID));
	}
	
	
	private void setCurrentDeviceID(String currentDeviceID) {
		this.currentDeviceID = currentDeviceID;
	}

	/**
	 * A null or empty name, for example one for an unknown ID, shows "Standard".
	 */
	private void setDeviceName(String deviceName) {
		if (deviceName == null || deviceName.length() ==0) {
			deviceName = WYSIWYG_DEVICE_DEFAULT;
		}
		
		// Single ampersands are doubled because SWT item text treats "&" as a mnemonic marker.
		deviceDropDown.setText(replaceAmpSingleToDouble(deviceName));
		// The layout is redone because the drop-down width changes with the label's length.
		if (viewFormCached != null) {
			viewFormCached.layout(true);
		}
	}
	

	/**
	 * Looks up a name by ID in the cached arrays. On a miss, it rebuilds the cache once and
	 * searches again, and returns null if the ID is still not found.
	 */
	public String getDeviceName(String deviceID) {
		if (deviceID == null)
			return null;
		if (deviceIDs == null) {
			initDevices();
			if (deviceIDs == null)
				return null;
		}
		
		int i;
		// Searches from the last index down. The loop stops at the first match, or with i at -1
		// when there is none.
		for (i = deviceIDs.length - 1; i >= 0 && !deviceID.equals(deviceIDs[i]); i--);
		
		if (i >= 0) {
			return deviceNames[i];
		} else {
			// A miss may only mean that the cache is stale. For example, a profile added after the
			// first lookup is found after the rebuild.
			initDevices();
			for (i = deviceIDs.length - 1; i >= 0 && !deviceID.equals(deviceIDs[i]); i--);
			if (i >= 0) {
				return deviceNames[i];
			}

		}
			
		return null;
	}
	
	/**
	 * Rebuilds deviceIDs and deviceNames from the registry, covering profiles and categories, in
	 * order of name.
	 */
	private void initDevices() {
		deviceIDs = null;
		deviceNames = null;
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		Iterator profiles = devReg.getProfiles();
		Iterator categories = devReg.getCategories();
	
		// A null profile iterator leaves both arrays null, and getDeviceName then returns null.
		if (profiles == null) return;
		
		Object[] idArray = new Object[devReg.size() + devReg.getCategoryCount()];
		// separates name and id so that sorting is by name
		char c=25;
		int i=0;
		DeviceProfileEntry entry;
		// Each slot holds name + separator + ID. Sorting these strings therefore orders by name
		// first. Character 25 is below the space character (32), so "Foo" sorts before "Foo Bar".
		while (profiles.hasNext()) {
			entry = (DeviceProfileEntry)profiles.next();
			idArray[i]=entry.getName() +c +entry.getId();
			i++;
					}
		// Categories are written starting right after the profile slots, at index devReg.size().
		i = devReg.size();
		while (categories.hasNext()) {
			entry = (DeviceProfileEntry) categories.next();
			idArray[i] = entry.getName() + c + entry.getId();
			i++;
		}
		Arrays.sort(idArray);
		deviceIDs = new String[devReg.size() + devReg.getCategoryCount()];
		deviceNames = new String[devReg.size() + devReg.getCategoryCount()];
		String nameId, id;
		for(i=0; i<idArray.length; i++) {
			nameId = (String) idArray[i]; 
			// The ID is everything after the first separator.
			id = nameId.substring(nameId.indexOf(c)+1, nameId.length());
         	entry = devReg.getProfileWithNoRefresh(id);
			if (entry == null) {
				entry = devReg.getProfileWithNoRefresh(id);
			}
			// Slots whose ID has no registry entry stay null in both arrays, and the search in
			// getDeviceName skips them.
			if (entry != null) {
				deviceIDs[i] = id;
				deviceNames[i] = replaceAmpSingleToDouble(entry.getName());
			}
		}
	}
	
	/**
	 * Doubles each "&", so "Q&A" becomes "Q&&A". A name without "&" is returned unchanged.
	 */
	private String replaceAmpSingleToDouble(String name) {
		if (name.indexOf("&")<0) { //$NON-NLS-1$
			return name;
		}
		String s = new String(); 
		for(int i=0; i< name.length(); i++) {
			if (name.charAt(i) == '&') {
				s += "&&"; //$NON-NLS-1$
			} else {
				s+= name.charAt(i); 	
			}
		}
		return s;
	}
	
	public int getSplitOrientation() {
		return splitOrientation;
	}
	

	public int getScreenOrientation() {
		return screenOrientation;
	}
	
	public void setScreenOrientation(int orientation) {
		screenOrientation = orientation;
	}
	
	public void setScreenOrientationEnablement(boolean isEnabled) {
		screenOrientationButton.setEnabled(isEnabled);
	}

	public void setScaleToFitEnablement(boolean isEnabled) {
		scaleToFitButton.setEnabled(isEnabled);
	}
	
	/**
	 * May show a warning dialog that includes a "don't show again" checkbox. It is skipped in
	 * automated mode, when SafeRunnable ignores errors, or when the preference is off.
	 */
	private void showEnvironmentLimitationWarningIfApplicable() {
		if (ErrorDialog.AUTOMATED_MODE||SafeRunnable.getIgnoreErrors()) {
			return;
		}
		IPreferenceStore store = RPEPlugin.getDefault().getPreferenceStore();
		boolean warningMessageEnabled = store.getBoolean("display_environment_limitations_warning"); //$NON-NLS-1$
		// The dialog is shown only when BrowserUtil.getSupportedBrowsers() returns 2.
		if (warningMessageEnabled && BrowserUtil.getSupportedBrowsers() == 2) {
			Job warningDialogJob = new Job("") { //$NON-NLS-1$
				protected IStatus run(IProgressMonitor progressMonitor) {
					// The job runs off the UI thread, so the dialog is posted to the display
					// thread with asyncExec.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							MessageDialog messageDialog = new MessageDialog(getShell(), 
									 Messages.EnvironmentLimitationDialogTitle, 
									 null,
									 Messages.EnvironmentLimitationDialogMessage,
									 MessageDialog.WARNING,
									 new String[] {IDialogConstants.OK_LABEL}, 
									 0) {
								private Button dontShowMessageAgainCheckBoxControl;
								protected Control createCustomArea(Composite parent) {
									DesignPaneController.addBrowserInfoDocLink(parent);
									new Label(parent, SWT.NONE);
									dontShowMessageAgainCheckBoxControl = new Button(parent, SWT.CHECK);
									dontShowMessageAgainCheckBoxControl.setText(Messages.EnvironmentLimitationDialogCheckboxLabel);
									// The checkbox starts checked, so pressing OK without changing
									// it turns the warning off for later sessions.
									dontShowMessageAgainCheckBoxControl.setSelection(true);
									return dontShowMessageAgainCheckBoxControl;
								}
								protected void buttonPressed(int buttonId) {
									// Button 0 is the dialog's only button, OK. Other ways of
									// closing the dialog leave the preference as it is.
									if (buttonId == 0 && dontShowMessageAgainCheckBoxControl.getSelection()) {
										IPreferenceStore store = RPEPlugin.getDefault().getPreferenceStore();
										store.setValue("display_environment_limitations_warning", false); //$NON-NLS-1$
									}
									super.buttonPressed(buttonId);
								}
							};
							messageDialog.open();
						}
					});
					return Status.OK_STATUS;
				}				
			};
			// The job waits 500 ms before it runs, so the dialog comes after the editor has been
			// built.
			warningDialogJob.schedule(500);
		}
	}
}
