/*
 * Builds the mobile pattern gallery: a read-only combo of pattern sets, a tree of the chosen set's
 * categories, and an embedded browser that shows the patterns of the selected category as HTML
 * pages. The pages are served by MobilePatternsServer on localhost. The constructor builds the
 * widgets, restores saved settings, points the browser at the gallery page and then wires
 * listeners. Once the page calls back through initialLoadingCompleted, Java pushes styling, zoom,
 * device size and category content into it by executing JavaScript functions. Pattern selection
 * lives inside the page and is read back by evaluating script, and every change is reported to the
 * registered selection listeners.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.viewers;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.rpe.browser.BrowserUtil;
import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.MobilePatternsManager;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternCategory;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternSet;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.rpe.mobile.patterns.internal.server.MobilePatternsServer;
import com.ibm.etools.rpe.mobile.patterns.ui.IMobilePatternGalleryViewer;
import com.ibm.etools.rpe.internal.util.DeviceProfileUtil;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

public class MobilePatternGalleryViewer implements IMobilePatternGalleryViewer {

	/**
	 * Keys in the "mobile.pattern.gallery" dialog-settings section, which keeps the chosen set,
	 * category, zoom and sash position from one opening of the gallery to the next.
	 */
	private static final String DIALOG_SETTING_SELECTED_MOBILE_PATTERN_SET = "selectedMobilePatternSet"; //$NON-NLS-1$
	private static final String DIALOG_SETTING_SELECTED_MOBILE_PATTERN_CATEGORY = "selectedMobilePatternCategory"; //$NON-NLS-1$
	private static final String DIALOG_SETTING_ZOOM_LEVEL = "zoomLevel"; //$NON-NLS-1$
	private static final String DIALOG_SETTING_SASH = "sash"; //$NON-NLS-1$

	/**
	 * Zoom percentages offered in the zoom drop-down, in declaration order; the value divided by
	 * 100 is the scale sent to the page's modifyStyleSheet.
	 */
	private enum ZoomLevel {
		ZOOM_10(10),
		ZOOM_25(25),
		ZOOM_50(50),
		ZOOM_75(75),
		ZOOM_100(100);
		
		private int zoomValue;
		
		public int getZoomValue() {
			return zoomValue;
		}
		
		private ZoomLevel(int zoomValue) {
			this.zoomValue = zoomValue;
		}
	}
	
	/**
	 * Plugin dialog-settings section shared by every listener that saves a choice;
	 * initializeDialogSettings must set it before anything reads it.
	 */
	private IDialogSettings dialogSettings;

	private MobilePatternSetTreeContentProvider mobilePatternSetTreeContentProvider;

	/**
	 * Current zoom, restored from settings and replaced when a zoom menu item is picked.
	 */
	private ZoomLevel zoomLevel;

	/**
	 * Id of the device profile whose screen size and name drive the preview; changed from the
	 * device drop-down.
	 */
	private String deviceId;

	/**
	 * True when the preview is shown wider than tall; read and written by the orientation menu.
	 */
	boolean landscape;

	private IFramework framework;

	private IResource resource;

	private Composite browserComposite;

	private Label patterSetsLabel;

	private Combo mobilePatternSetComboControl;
	private TreeViewer mobilePatternSetTreeViewer;

	private Browser browserControl;

	private ToolItem zoomToolItem;

	private ToolItem deviceToolItem;

	ToolItem landscapeToolItem;

	private SashForm sashForm;

	private Composite loadingStatusComposite;

	private Link link;

	/**
	 * Last category pushed to the browser, used by the tree listener to skip reloads when the same
	 * category is selected again; null until the user first selects one.
	 */
	private MobilePatternCategory currentlySelectedMobilePatternCategory;

	/**
	 * Selection listeners, created on first use by getListeners.
	 */
	private List<ISelectionChangedListener> listeners;
	
	/**
	 * Builds three stacked rows in parent (set combo, sash with tree and browser, help link), then
	 * initialises in a fixed order: settings first because control values read them, browser
	 * contents next so the server is set up before the page loads, listeners last so restoring the
	 * initial set and category does not fire them.
	 */
	public MobilePatternGalleryViewer(Composite parent, IResource resource, IFramework framework, boolean landscape, String deviceId) {
		this.deviceId = deviceId;
		this.landscape = landscape;
		this.framework = framework;
		this.resource = resource;
		
		Composite comboComposite = new Composite(parent, SWT.NONE);
		Composite sashComposite = new Composite(parent, SWT.NONE);
		sashForm = new SashForm(sashComposite, SWT.HORIZONTAL);
		Composite treeComposite = new Composite(sashForm, SWT.NONE);
		Composite contentComposite = new Composite(sashForm, SWT.NONE);
		Composite splitComposite = new Composite(parent, SWT.NONE);
		
		sashComposite.setLayout(new FillLayout());
		GridData gData = new GridData(GridData.FILL_BOTH);
		// Preferred height of the sash row.
		gData.heightHint = 395;
		sashComposite.setLayoutData(gData);
		
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 1;
		comboComposite.setLayout(gridLayout);
		
		gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 1;
		treeComposite.setLayout(gridLayout);
		
		gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginTop = 0;
		gridLayout.marginBottom = 0;
		contentComposite.setLayout(gridLayout);
		
		splitComposite.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		splitComposite.setLayoutData(data);
		
		patterSetsLabel = new Label(comboComposite, SWT.NONE);
		patterSetsLabel.setText(Messages.SET_LABEL);
		mobilePatternSetComboControl = new Combo(comboComposite, SWT.READ_ONLY);
		mobilePatternSetComboControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label categoriesLabel = new Label(treeComposite, SWT.NONE);
		categoriesLabel.setText(Messages.CATEGORIES_LABEL);
		mobilePatternSetTreeViewer = new TreeViewer(treeComposite);
		mobilePatternSetTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		mobilePatternSetTreeContentProvider = new MobilePatternSetTreeContentProvider();
		mobilePatternSetTreeContentProvider.setFramework(framework);
		mobilePatternSetTreeViewer.setContentProvider(mobilePatternSetTreeContentProvider);
		mobilePatternSetTreeViewer.setLabelProvider(new MobilePatternSetLabelProvider());
		
		Label patternsLabel = new Label(contentComposite, SWT.NONE);
		patternsLabel.setText(Messages.PATTERNS_LABEL);
		Composite toolbarBrowserComposite = new Composite(contentComposite, SWT.BORDER);
		gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginTop = 2;
		gridLayout.verticalSpacing = 2;
		toolbarBrowserComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		toolbarBrowserComposite.setLayoutData(gridData);
		// "Loading" indicator with a wait icon, shown while the page builds a category's previews
		// and hidden by setLoadingMessageVisible.
		loadingStatusComposite = new Composite(toolbarBrowserComposite, SWT.NONE);
		gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginLeft = 2;
		loadingStatusComposite.setLayout(gridLayout);
		Label loadingStatusLabel = new Label(loadingStatusComposite, SWT.NONE);
		gridData = new GridData(GridData.FILL_VERTICAL);
		loadingStatusLabel.setLayoutData(gridData);
		loadingStatusLabel.setImage(MobilePatternsPlugin.getDefault().getImage("icons/wait.gif")); //$NON-NLS-1$
		Label label = new Label(loadingStatusComposite, SWT.NONE);
		label.setText(Messages.LOADING);
		// Drop-down toolbar for orientation, device and zoom; each item opens its menu from the
		// listeners in addListeners.
		ToolBar toolBar = new ToolBar(toolbarBrowserComposite, SWT.FLAT | SWT.RIGHT);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = SWT.RIGHT;
		toolBar.setLayoutData(gridData);
		landscapeToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		landscapeToolItem.setImage(MobilePatternsPlugin.getDefault().getImage("/icons/landscape.gif")); //$NON-NLS-1$
		deviceToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		deviceToolItem.setImage(MobilePatternsPlugin.getDefault().getImage("/icons/device.gif")); //$NON-NLS-1$
		zoomToolItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		zoomToolItem.setImage(MobilePatternsPlugin.getDefault().getImage("/icons/zoom.gif")); //$NON-NLS-1$
		browserComposite = new Composite(toolbarBrowserComposite, SWT.NONE);
		browserComposite.setLayout(new FillLayout());
		gridData = new GridData(GridData.FILL_BOTH);
		// Spans both columns so the browser sits below the loading indicator and the toolbar.
		gridData.horizontalSpan = 2;
		browserComposite.setLayoutData(gridData);
		browserControl = new Browser(browserComposite, getBrowserControlType());
		// Help link, opened by the selection listener in addListeners.
		link = new Link(splitComposite,SWT.RIGHT);
		link.setText("<a href=\"\">" + Messages.LINK_CONTENT + " </a>"); //$NON-NLS-1$ //$NON-NLS-2$
		
		link.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		link.setVisible(true);
		
		initializeDialogSettings();
		initializeControlValues();
		initializeBrowserContents();
		addListeners();
		mobilePatternSetTreeViewer.getTree().setFocus();
	}
	
	/**
	 * Picks the SWT browser style: the platform default on Linux, otherwise the last browser
	 * chosen through BrowserUtil, with -1 meaning none was chosen and the default browser type
	 * used instead.
	 */
	private int getBrowserControlType() {
		if ("linux".equals(Platform.getOS())) //$NON-NLS-1$
			return SWT.NONE;
		int lastSelectedBrowser = BrowserUtil.getLastSelectedBrowser();
		if (lastSelectedBrowser != -1) {
			return BrowserUtil.getBrowserSWTConstant(lastSelectedBrowser);
		}
		return BrowserUtil.getBrowserSWTConstant(BrowserUtil.getDefaultBrowserType());
	}
	
	/**
	 * Fetches the gallery's settings section and, on first use, creates it seeded with 75% zoom
	 * and a sash weight of 20, so later getInt calls find values.
	 */
	private void initializeDialogSettings() {
		IDialogSettings pluginDialogSettings = MobilePatternsPlugin.getDefault().getDialogSettings();
		dialogSettings = pluginDialogSettings.getSection("mobile.pattern.gallery"); //$NON-NLS-1$
		if (dialogSettings == null) {
			dialogSettings = pluginDialogSettings.addNewSection("mobile.pattern.gallery"); //$NON-NLS-1$
			dialogSettings.put(DIALOG_SETTING_ZOOM_LEVEL, ZoomLevel.ZOOM_75.getZoomValue());
			dialogSettings.put(DIALOG_SETTING_SASH, 20);
		} 
	}
	
	/**
	 * Pushes the saved settings into the controls: sash weights, combo entries and selection, tree
	 * input and selected category, zoom text, device name and orientation text.
	 */
	private void initializeControlValues() {
		int sash = dialogSettings.getInt(DIALOG_SETTING_SASH);
		// The saved value is the tree's share out of 100; e.g. 20 gives weights 20 and 80.
		sashForm.setWeights(new int[] { sash, 100 - sash });
		
		MobilePatternsManager mobilePatternsManager = MobilePatternsPlugin.getDefault().getMobilePatternsManager();
		String selectedMobilePatternSetId = dialogSettings.get(DIALOG_SETTING_SELECTED_MOBILE_PATTERN_SET);
		
		MobilePatternSet[] mobilePatternSets = mobilePatternsManager.getMobilePatternSets();
		String projectIds[] = new String[mobilePatternSets.length];
		for (int i=0;i<mobilePatternSets.length;i++) {
			projectIds[i] = mobilePatternSets[i].getId();
		}
		
		// A saved set id that no longer matches any loaded set is dropped, so the default set is
		// picked below.
		if (!Arrays.asList(projectIds).contains(selectedMobilePatternSetId)) 
			selectedMobilePatternSetId = null;
		
		// The array is kept on the combo so a combo index maps back to its set; this holds because
		// names are added in the array's order.
		mobilePatternSetComboControl.setData(mobilePatternSets);
		for (MobilePatternSet mobilePatternSet : mobilePatternSets) {
			mobilePatternSetComboControl.add(mobilePatternSet.getName());

			MobilePatternSet initialMobilePatternSet = null;
			// The saved set wins; with no valid saved set, the set flagged as default is chosen.
			if (mobilePatternSet.getId().equals(selectedMobilePatternSetId)) {
				initialMobilePatternSet = mobilePatternSet;
				mobilePatternSetComboControl.select(mobilePatternSetComboControl.getItemCount() - 1);
			}
			else if (selectedMobilePatternSetId == null && mobilePatternSet.isDefault()) {
				initialMobilePatternSet = mobilePatternSet;
				mobilePatternSetComboControl.select(mobilePatternSetComboControl.getItemCount() - 1);
			}
			
			if (initialMobilePatternSet != null) {
				// Only the chosen set becomes the tree input. Its saved category is selected, or
				// else the first root category. The tree listener is not attached yet, so the
				// browser gets this content later from initialLoadingCompleted.
				mobilePatternSetTreeViewer.setInput(mobilePatternSet);
				String selectedMobilePatternCategoryId = dialogSettings.get(DIALOG_SETTING_SELECTED_MOBILE_PATTERN_CATEGORY);
				MobilePatternCategory mobilePatternCategory = null;
				if (selectedMobilePatternCategoryId != null) 
					mobilePatternCategory = mobilePatternSet.getMobilePatternCategory(selectedMobilePatternCategoryId);
				if (mobilePatternCategory == null && mobilePatternSet.getRootCategories() != null)
					mobilePatternCategory = mobilePatternSet.getMobilePatternCategory(mobilePatternSet.getRootCategories()[0].getId());
				if (mobilePatternCategory != null) {
					mobilePatternSetTreeViewer.setSelection(new StructuredSelection(mobilePatternCategory), true);	
				}
			}
		}

		// Maps the stored percentage back to its enum constant; the stored value comes from the
		// seed in initializeDialogSettings or from a zoom menu pick.
		switch (dialogSettings.getInt(DIALOG_SETTING_ZOOM_LEVEL)) {
		case 10:
			zoomLevel = ZoomLevel.ZOOM_10;
			break;
		case 25:
			zoomLevel = ZoomLevel.ZOOM_25;
			break;
		case 50:
			zoomLevel = ZoomLevel.ZOOM_50;
			break;
		case 75:
			zoomLevel = ZoomLevel.ZOOM_75;
			break;
		case 100:
			zoomLevel = ZoomLevel.ZOOM_100;
			break;
		}
		zoomToolItem.setText(zoomLevel.getZoomValue() + "%");

		// Shows the device profile's name on the device button when the registry, the profile and
		// its name are all available; otherwise the button keeps no text.
		DeviceProfileEntryProvider deviceProfileEntryProvider = DeviceProfileRegistry.getInstance();
		if (deviceProfileEntryProvider != null) {
			DeviceProfileItem profile = deviceProfileEntryProvider.getProfile(deviceId);
			if (profile != null) {
				String name = profile.getName();
				if (name != null) {
					deviceToolItem.setText(name);	
				}
			}
		}
		
		if (landscape)
			landscapeToolItem.setText(Messages.LANDSCAPE);
		else
			landscapeToolItem.setText(Messages.PORTRAIT);
	}
	
	/**
	 * Attaches every listener. Each one keeps the dialog settings, the toolbar texts and the
	 * browser page in step, and ends by notifying selection listeners where the selected pattern
	 * may have changed.
	 */
	private void addListeners() {
		link.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// Opens the workbench help for this context id when the link is clicked.
				String contextHelpID = "com.ibm.etools.rpe.mobile.patterns.ui_patterns"; //$NON-NLS-1$
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextHelpID);
			}
		});
		
		browserComposite.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent controlEvent) {
				// Saves the tree's sash weight on each resize. SashForm reports weights in
				// thousandths, so dividing by 10 brings it to the 0–100 scale
				// initializeControlValues expects; e.g. 200 is stored as 20.
				dialogSettings.put(DIALOG_SETTING_SASH,  sashForm.getWeights()[0]/10); //to restore
			}
			
			@Override
			public void controlMoved(ControlEvent controlEvent) {}
		
		});
		
		// Suppress the browser's context menu
		browserControl.addListener(SWT.MenuDetect, new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				event.doit = false;
			}
		});
		
		// A click inside the page may select a different pattern, so mouse-up notifies listeners,
		// which re-read the selection from the page.
		browserControl.addMouseListener(new MouseListener(){

			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				// Do nothing
			}

			@Override
			public void mouseDown(MouseEvent arg0) {
				// Do nothing
			}

			@Override
			public void mouseUp(MouseEvent arg0) {
				fireSelectionChangeEvent();
			}			
		});
		
		browserControl.addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent keyEvent) { // Do nothing
			}
			
			@Override
			public void keyPressed(KeyEvent keyEvent) {
				
				int traversal = -1;
				
				switch (keyEvent.keyCode) {
				case SWT.CR:
					// fall through 
				case SWT.LF:
					traversal = SWT.TRAVERSE_RETURN;
					break;
				case SWT.ESC:
					traversal = SWT.TRAVERSE_ESCAPE;
					break;
				}
				
				if (traversal != -1) {
					// Pass Return/Escape on to the shell
					browserComposite.getShell().traverse(traversal);
				}
				
				fireSelectionChangeEvent();
			}
		});
		
		mobilePatternSetComboControl.addSelectionListener(new SelectionAdapter() {
			// Switching sets clears the page and saves the new set id only when the set differs
			// from the tree's current input. It then shows the set in the tree, selects its first
			// root category and reloads the page content.
			public void widgetSelected(SelectionEvent selectionEvent) {
				MobilePatternCategory mobilePatternCategory = null;
				MobilePatternSet[] mobilePatternSets = (MobilePatternSet[]) mobilePatternSetComboControl.getData();
				// The combo index maps into the array stored by initializeControlValues.
				MobilePatternSet newSelectedMobilePatternSet = mobilePatternSets[mobilePatternSetComboControl.getSelectionIndex()];
				Object currentInput = mobilePatternSetTreeViewer.getInput();
				if (!newSelectedMobilePatternSet.equals(currentInput)) {
					clearBrowserContents();
					dialogSettings.put(DIALOG_SETTING_SELECTED_MOBILE_PATTERN_SET, newSelectedMobilePatternSet.getId());
				}
				mobilePatternSetTreeViewer.setInput(newSelectedMobilePatternSet);
				if (mobilePatternCategory == null && newSelectedMobilePatternSet.getRootCategories() != null) {
					mobilePatternCategory = newSelectedMobilePatternSet.getMobilePatternCategory(newSelectedMobilePatternSet.getRootCategories()[0].getId());
				}
				if (mobilePatternCategory != null) {
					mobilePatternSetTreeViewer.setSelection(new StructuredSelection(mobilePatternCategory), true);
				}
				
				updateCategoryContentsInBrowser();
				
				fireSelectionChangeEvent();
			}
		});
				
		mobilePatternSetTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
				ISelection selection = mobilePatternSetTreeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Object object = structuredSelection.getFirstElement();
					// Only categories trigger a reload, and only when they differ from the last
					// one shown; the new category id is saved before the page is refreshed.
					if (object instanceof MobilePatternCategory) {
						MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) object;
						if (!mobilePatternCategory.equals(currentlySelectedMobilePatternCategory)) {
							dialogSettings.put(DIALOG_SETTING_SELECTED_MOBILE_PATTERN_CATEGORY, mobilePatternCategory.getId());
							currentlySelectedMobilePatternCategory = mobilePatternCategory;
							updateCategoryContentsInBrowser();
							fireSelectionChangeEvent();
						}
					}
				}
			}
		});
		
		// Orientation drop-down: the menu is built on the first click and reused. Picking an entry
		// updates landscape, the button text and layout, and sends the swapped dimensions to the
		// page.
		landscapeToolItem.addSelectionListener(new SelectionAdapter() {
			
			private Menu landscapeMenu;

			public void widgetSelected(SelectionEvent selectionEvent) {
				if (landscapeMenu == null) {
					landscapeMenu = new Menu(landscapeToolItem.getParent());
					MenuItem portraitMenuItem = new MenuItem(landscapeMenu, SWT.RADIO);
					portraitMenuItem.setText(Messages.PORTRAIT);
					portraitMenuItem.setSelection(!landscape);
					portraitMenuItem.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent selectionEvent) {
							landscape = false;
							applyOrientation();
						}
					});
					MenuItem landscapeMenuItem = new MenuItem(landscapeMenu, SWT.RADIO);
					landscapeMenuItem.setText(Messages.LANDSCAPE);
					landscapeMenuItem.setSelection(landscape);
					landscapeMenuItem.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent selectionEvent) {
							landscape = true;
							applyOrientation();
						}
					});
				}
				// Drops the menu open just below the tool item, converting its bottom-left corner
				// to display coordinates.
				Rectangle rectangle = landscapeToolItem.getBounds();
				Point point = landscapeToolItem.getParent().toDisplay(new Point(rectangle.x, rectangle.y + rectangle.height));
				landscapeMenu.setLocation(point.x, point.y);
				landscapeMenu.setVisible(true);				
			}
			
			final void applyOrientation() {
				landscapeToolItem.setText(landscape ? Messages.LANDSCAPE : Messages.PORTRAIT);
				landscapeToolItem.getParent().getParent().layout();
				updateScreenSizeAndOrientationInBrowser();
			}
			
		});
					
		// Zoom drop-down: one radio item per ZoomLevel, built lazily on the first click. Picking a
		// different value updates the button text, the field and the saved setting, then rescales
		// the page.
		zoomToolItem.addSelectionListener(new SelectionAdapter() {
			
			private Menu zoomDropMenu;

			public void widgetSelected(SelectionEvent selectionEvent) {
				if (zoomDropMenu == null) {
					zoomDropMenu = new Menu(zoomToolItem.getParent());
					for (final ZoomLevel currentZoomLevel : ZoomLevel.values()) {
						MenuItem menuItem = new MenuItem(zoomDropMenu, SWT.RADIO);
						final int zoomValue = currentZoomLevel.getZoomValue();
						menuItem.setText(zoomValue + "%"); //$NON-NLS-1$
						if (zoomLevel == currentZoomLevel) {
							menuItem.setSelection(true);
						}
						menuItem.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent selectionEvent) {
								// Compares with the current zoom so picking the already active
								// value does nothing.
								if (zoomValue != zoomLevel.getZoomValue()) {
									zoomToolItem.setText(zoomValue + "%"); //$NON-NLS-1$
									zoomToolItem.getParent().getParent().layout(true);
									zoomLevel = currentZoomLevel;
									dialogSettings.put(DIALOG_SETTING_ZOOM_LEVEL, zoomValue);
									updateZoomLevelInBrowser();
								}
							}
						});
					}
				}
				
				Rectangle rectangle = zoomToolItem.getBounds();
				Point point = zoomToolItem.getParent().toDisplay(new Point(rectangle.x, rectangle.y + rectangle.height));
				zoomDropMenu.setLocation(point.x, point.y);
				zoomDropMenu.setVisible(true);
			}
		});

		// Device drop-down built from the device profile categories, starting at the root category
		// id stored as the menu's "category" data.
		deviceToolItem.addSelectionListener(new SelectionAdapter() {

			private Menu deviceMenu;
			
			// Device id to its radio item across all submenus. SWT radio grouping works only
			// within one menu, so the previous device's item is cleared by hand.
			private HashMap<String, MenuItem> menuItemMap = new HashMap<String, MenuItem>();

			public void widgetSelected(SelectionEvent selectionEvent) {
				if (deviceMenu == null) {
					deviceMenu = new Menu (deviceToolItem.getParent());
					deviceMenu.setData("category", "com.ibm.etools.deviceprofileROOT_CATEGORY"); //$NON-NLS-1$ //$NON-NLS-2$
					fillDeviceMenu(deviceMenu);
				}
				Rectangle rectangle = deviceToolItem.getBounds();
				Point point = deviceToolItem.getParent().toDisplay(new Point(rectangle.x, rectangle.y + rectangle.height));
				deviceMenu.setLocation(point.x, point.y);
				deviceMenu.setVisible(true);
			}
			
			// Fills menu with the enabled entries of its category, sorted by name. Groups become
			// cascade items whose submenus are filled recursively with the group id as their
			// category; other entries become radio items, checked when they match deviceId.
			private void fillDeviceMenu(Menu menu) {
				Set<DeviceProfileEntry> devicesInCategory = DeviceProfileUtil.getDevicesInCategory((String) menu.getData("category")); //$NON-NLS-1$
				DeviceProfileEntry[] devices = devicesInCategory.toArray(new DeviceProfileEntry[0]);
				
				Arrays.sort(devices, new Comparator<DeviceProfileEntry>() {
					public int compare(DeviceProfileEntry deviceProfileEntry1, DeviceProfileEntry deviceProfileEntry2) {
						return deviceProfileEntry1.getName().compareTo(deviceProfileEntry2.getName());
					};
				});
				
				for (final DeviceProfileEntry deviceProfileEntry : devices) {
					if (deviceProfileEntry.isEnabled()) {
						if (deviceProfileEntry.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
							MenuItem menuItem = new MenuItem (menu, SWT.CASCADE);
							menuItem.setText(deviceProfileEntry.getName());
							Menu subMenu = new Menu (menu);
							subMenu.setData("category", deviceProfileEntry.getId()); //$NON-NLS-1$
							fillDeviceMenu(subMenu);
							menuItem.setMenu(subMenu);
						} else {
							MenuItem menuItem = new MenuItem (menu, SWT.RADIO);
							menuItem.setText(deviceProfileEntry.getName());
							final String currentDeviceId = deviceProfileEntry.getId();
							menuItemMap.put(currentDeviceId, menuItem);
							menuItem.setSelection(currentDeviceId.equals(deviceId));
							menuItem.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent selectionEvent) {
									// Reacts only to a different device: it unchecks the previous
									// item, shows the new name and stores the id. The server is
									// set up again before the content and size are pushed, so the
									// reloaded pages are served for the new device.
									if (!currentDeviceId.equals(deviceId)) {
										MenuItem previewsMenuItem = menuItemMap.get(deviceId);
										if (previewsMenuItem != null) {
											previewsMenuItem.setSelection(false);
										}
										deviceToolItem.setText(deviceProfileEntry.getName());
										deviceToolItem.getParent().getParent().layout(true);
										MobilePatternGalleryViewer.this.deviceId = currentDeviceId;
										setupServer();	
										updateCategoryContentsInBrowser();
										updateScreenSizeAndOrientationInBrowser();
									}
								}
							});
						}
					}
				}

			}
		});
	}
	
	/**
	 * Asks the page for its current selection, guarding for a page without getCurrentSelection.
	 * Only a one-element array holding a String id is resolved to a pattern; anything else yields
	 * null.
	 */
	@Override
	public MobilePattern getSelectedPattern() {
		Object object = browserControl.evaluate("return (typeof(getCurrentSelection) != 'undefined') ? getCurrentSelection() : null;"); //$NON-NLS-1$
		if (object instanceof Object[]) {
			Object[] objects = (Object[]) object;
			if (objects.length == 1 && objects[0] instanceof String) {
				return MobilePatternsPlugin.getDefault().getMobilePatternsManager().getMobilePattern((String) objects[0]);
			}
		}
		return null;
	}
	
	/**
	 * True when the tree's first selected element is a category whose pattern array is not null.
	 * An empty array still counts as true.
	 */
	@Override
	public boolean patternsExist() {
		ISelection selection = mobilePatternSetTreeViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object object = structuredSelection.getFirstElement();
			if (object instanceof MobilePatternCategory) {
				MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) object;
				MobilePattern[] mobilePatterns = mobilePatternCategory.getMobilePatterns();
				if (mobilePatterns != null)
					return true;
				else
					return false;
			}
		}
		return false;
	}

	private void updateCategoryContentsInBrowser() {
		setLoadingMessageVisible(true);
		ISelection selection = mobilePatternSetTreeViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object object = structuredSelection.getFirstElement();
			if (object instanceof MobilePatternCategory) {
				JSONObject topLevelJsonObject = new JSONObject();
				JSONArray patterns = new JSONArray();
				topLevelJsonObject.put("patterns", patterns); //$NON-NLS-1$
				
				MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) object;
				MobilePattern[] mobilePatterns = mobilePatternCategory.getMobilePatterns();
				String script = null;
				if (mobilePatterns != null) {
					for (MobilePattern mobilePattern : mobilePatterns) {
						File htmlFile = mobilePattern.getHTMLFile(framework);
						if (htmlFile.exists()) {
							JSONObject pattern = new JSONObject();
							pattern.put("id", mobilePattern.getId()); //$NON-NLS-1$
							pattern.put("src", getMobilePatternURL(mobilePattern)); //$NON-NLS-1$
							pattern.put("label", mobilePattern.getName()); //$NON-NLS-1$
							patterns.add(pattern);
						}
					}
					if (patterns.size() > 0) {
						((JSONObject) patterns.get(0)).put("selected", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					script = "setContent(" + topLevelJsonObject.toString() + ")"; //$NON-NLS-1$ //$NON-NLS-2$	
				} else {
					script = "setContent(null)";	 //$NON-NLS-1$
					setLoadingMessageVisible(false);
				}
				if (script != null) {
					browserControl.execute(script);
				}
			} else {
				setLoadingMessageVisible(false);
			}
		}
	}
	
	private String getMobilePatternURL(MobilePattern mobilePattern) {
		return "http://localhost:" + MobilePatternsServer.getInstance().getPort() + '/' + ResourcesPlugin.getWorkspace().getRoot().getLocationURI().relativize(mobilePattern.getHTMLFile(framework).toURI()).toString() + '?' + "pattern" + '=' + mobilePattern.getId(); //$NON-NLS-1$
	}
	
	/**
	 * Empties the page, used when the set changes so previews of the old set do not linger.
	 */
	private void clearBrowserContents() {
		browserControl.execute("setContent(null);"); //$NON-NLS-1$
	}
		
	/**
	 * Points the shared server at this viewer's framework, resource and the current device
	 * profile; called again whenever the device changes.
	 */
	private void setupServer() {
		MobilePatternsServer server = MobilePatternsServer.getInstance();
		DeviceProfileEntry device = DeviceProfileUtil.getDevice(deviceId);
		server.setup(framework, resource, device);
	}
	
	/**
	 * Loads the gallery page from the plugin's state location through the server. The drive part
	 * and leading slash are removed to form the URL path; e.g. C:/ws/state gives
	 * ws/state/gallery/gallery.html. The three browser functions are JavaScript callbacks the page
	 * invokes by name.
	 */
	private void initializeBrowserContents() {
		MobilePatternsServer server = MobilePatternsServer.getInstance();
		setupServer();
		
		IPath location = MobilePatternsPlugin.getDefault().getStateLocation();
		IPath basePath = new Path("/"); //$NON-NLS-1$
		if (location.getDevice() != null) {
			basePath = new Path(location.getDevice());
		}
		location = location.makeRelativeTo(basePath);
		
		String url = "http://localhost:" + server.getPort() + '/' + location.toString() + '/' + "gallery" + '/' + "gallery.html"; //$NON-NLS-1$ //$NON-NLS-2$
		browserControl.setUrl(url);
		new InitialLoadingCompleteFunction(browserControl, "initialLoadingCompleted"); //$NON-NLS-1$
		new FocusBrowserFunction(browserControl, "setFocusOnSWTBrowser"); //$NON-NLS-1$
		new PatternsLoadingCompleteFunction(browserControl, "patternsLoadingCompleted"); //$NON-NLS-1$

	}
	
	/**
	 * Called by the page once it has loaded. It sends the selection border width, the workbench
	 * font and the selection colours, then the zoom, device size and category content, and finally
	 * notifies listeners of the initial selection.
	 */
	class InitialLoadingCompleteFunction extends BrowserFunction {
		
		public InitialLoadingCompleteFunction(Browser browser, String name) {
			super(browser, name);
		}
		public Object function(Object[] arguments) {
			Integer selectionBorderWidth = 7;
			browserControl.execute("setSelectionBorderWidth(" + selectionBorderWidth + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			browserControl.execute("setFontSize(" + JFaceResources.getDefaultFont().getFontData()[0].getHeight() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			browserControl.execute("setFontFamily('" + JFaceResources.getDefaultFont().getFontData()[0].getName() + "')"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			Color selectionBackgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
			Color selectionFontColor = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
			
			String osString = Platform.getOS();
			// On macOS the selection colours are taken from the title and list backgrounds instead
			// of the list selection colours.
			if (osString.equals("macosx")) { //$NON-NLS-1$
		        selectionBackgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND);
		        selectionFontColor = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		    }
			
			browserControl.execute("setSelectionBackgroundColor(" + selectionBackgroundColor.getRed() + "," + selectionBackgroundColor.getGreen() + "," + selectionBackgroundColor.getBlue() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			browserControl.execute("setSelectionFontColor(" + selectionFontColor.getRed() + "," + selectionFontColor.getGreen() + "," + selectionFontColor.getBlue() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			
			Color unfocusedSelectionBackgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			browserControl.execute("setUnfocusedSelectionBackgroundColor(" + unfocusedSelectionBackgroundColor.getRed() + "," + unfocusedSelectionBackgroundColor.getGreen() + "," + unfocusedSelectionBackgroundColor.getBlue() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			
			Color unfocusedSelectionFontColor = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			browserControl.execute("setUnfocusedSelectionFontColor(" + unfocusedSelectionFontColor.getRed() + "," + unfocusedSelectionFontColor.getGreen() + "," + unfocusedSelectionFontColor.getBlue() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			
			updateZoomLevelInBrowser();
			updateScreenSizeAndOrientationInBrowser();
			updateCategoryContentsInBrowser();
			fireSelectionChangeEvent();
			
			return null;
		}
	}
		
	/**
	 * Lets the page give keyboard focus back to the SWT browser widget.
	 */
	class FocusBrowserFunction extends BrowserFunction {
		Browser currentBrowser;
		public FocusBrowserFunction(Browser browser, String name) {
			super(browser, name);
			currentBrowser = browser;
		}
		public Object function(Object[] arguments) {
			currentBrowser.setFocus();
			return null;
		}
	}

	/**
	 * Called by the page after it has built a category's previews: hides the loading indicator and
	 * tells the page to draw its selection in the unfocused style.
	 */
	class PatternsLoadingCompleteFunction extends BrowserFunction {
		public PatternsLoadingCompleteFunction(Browser browser, String name) {
			super(browser, name);
		}
		public Object function(Object[] arguments) {
			setLoadingMessageVisible(false);
			browserControl.execute("focusLost()"); //$NON-NLS-1$
			return null;
		}
	}
	
	private void setLoadingMessageVisible(boolean visible) {
		loadingStatusComposite.setVisible(visible);
		// Repaints at once so the indicator changes even while the UI thread stays busy.
		loadingStatusComposite.update();
	}
	
	private void updateZoomLevelInBrowser() {
		browserControl.execute("modifyStyleSheet(" + String.valueOf(zoomLevel.getZoomValue()/100.0) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sends the device's screen size, scaled by its viewport factor, to the page. Landscape swaps
	 * the two values: e.g. 320 wide and 480 tall at scale 1 gives switchDeviceSize(320,480) in
	 * portrait and (480,320) in landscape. When both scaled values are -1, 200 by 300 is used.
	 */
	final void updateScreenSizeAndOrientationInBrowser() {
		DeviceProfileEntry device = DeviceProfileUtil.getDevice(deviceId);
		if (device != null) {
			DeviceScreenSize deviceScreenSize = device.getDeviceScreenSize();
			if (deviceScreenSize != null) {
				double scaleFactor = DeviceProfileUtil.getViewportScaleFactor(device);
				int height = (int) (deviceScreenSize.getHeight() * scaleFactor); 
				int width = (int) (deviceScreenSize.getWidth() * scaleFactor);
				
				if (height == -1 && width == -1) {
					height = 300;
					width = 200;
				}
				String script = "switchDeviceSize(" + (landscape ? height : width) + ',' + (landscape ? width : height) + ')'; //$NON-NLS-1$
				browserControl.execute(script);
			}
		}
	}

	@Override
	public IFramework getSelectedFramework() {
		return framework;
	}

	/**
	 * Enables or disables the tree side, the browser side and the combo row, and tells the page
	 * through setEnabled because its own elements do not follow the SWT widget state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		setEnabled(sashForm, enabled);
		mobilePatternSetComboControl.setEnabled(enabled);
		patterSetsLabel.setEnabled(enabled);
		browserControl.execute("setEnabled(" + enabled + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		
	}
	/**
	 * Recursively sets the enabled state of every descendant of parentControl and then of
	 * parentControl itself.
	 */
	private void setEnabled(Control parentControl, boolean enabled) {
		if (parentControl instanceof Composite) {
			Composite composite = (Composite) parentControl;
			Control[] childrenControls = composite.getChildren();
			for (int i = 0; i < childrenControls.length; i++) {
				childrenControls[i].setEnabled(enabled);
				setEnabled(childrenControls[i], enabled);
			}
		}
		parentControl.setEnabled(enabled);
	}
	/**
	 * Reports the sash form's state, which setEnabled keeps in step with the rest.
	 */
	@Override
	public boolean isEnabled() {
		return sashForm.isEnabled();
	}

	/**
	 * Adds listener once; a listener already registered is not added again.
	 */
	public void addSelectionChangedListener(
			ISelectionChangedListener listener) {
		List<ISelectionChangedListener> listeners=getListeners();
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	private List<ISelectionChangedListener> getListeners() {
		if (listeners==null)
			listeners=new ArrayList<ISelectionChangedListener>();
		return listeners;
	}

	/**
	 * Wraps the pattern currently selected in the page, or returns an empty selection when the
	 * page reports none.
	 */
	public ISelection getSelection() {
		MobilePattern pattern=getSelectedPattern();
		if (pattern!=null)
			return new StructuredSelection(getSelectedPattern());
		else
			return new StructuredSelection();
	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		getListeners().remove(listener);
	}

	public void setSelection(ISelection selection) {
	}

	/**
	 * Builds one event holding the selection read from the page and delivers it to each registered
	 * listener in registration order.
	 */
	private void fireSelectionChangeEvent() {
		SelectionChangedEvent event=new SelectionChangedEvent(
				this, getSelection());
	
		for (Iterator<ISelectionChangedListener> iterator = getListeners().iterator(); iterator
				.hasNext();) {
				ISelectionChangedListener current =  iterator.next();
				current.selectionChanged(event);
		}
	}
}
