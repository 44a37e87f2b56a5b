/*
 * Builds the editor's preference page and moves values between its widgets and the plug-in
 * preference store. createContents lays out the widgets, then initializeValues fills them from the
 * store. OK and Apply go through applyChanges, which writes each widget back and has every
 * contributor working copy save itself. Smart highlight edits land on
 * SmartHighlightContributorPreferences working copies first, so the live contributors and the
 * store change only when the page is applied. Restore Defaults resets the widgets and working
 * copies, and dispose frees the icon images the working copies own.
 */
package com.ibm.etools.rpe.internal.preferences;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.browser.BrowserUtil;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightContributor;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightManager;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class RPEPreferencesPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Loaded once, when the class is initialised, from the plug-in bundle's icon entry, and shared
	 * by every instance of the page; it needs the plug-in to be active at that time.
	 */
	private static final Image HIGHLIGHT_COLOR_IMAGE = ImageDescriptor
			.createFromURL(RPEPlugin.getDefault().getBundle()
					.getEntry("icons/obj16/highlight_color.gif")) //$NON-NLS-1$
			.createImage();

	/**
	 * Item 0 ("show in toolbar") stands for true in the boolean show_view_shorcuts preference, and
	 * item 1 stands for false.
	 */
	private Combo showViewShorcutsComboControl;

	/**
	 * The selection index is stored as the visible_pane integer as is, so the item order must
	 * match the stored integers.
	 */
	private Combo visiblePaneComboControl;

	/**
	 * Item 0 stands for true in the boolean pane_layout preference.
	 */
	private Combo paneLayoutComboControl;

	/**
	 * Item 0 stands for true in design_mode_enabled.
	 */
	private Combo designModeComboControl;

	/**
	 * Its items are filled at run time in initializeValues, one for each supported browser.
	 */
	private Combo webBrowserComboControl;

	private Button rememberPaneSettings;

	private Button displayEnvironmentLimitationsWarningCheckboxControl;

	/**
	 * Runs in parallel with the browser combo items: element i holds the bit flag for combo item
	 * i, and that flag is what goes into web_browser.
	 */
	private List<Integer> webBrowsers;

	/**
	 * One working copy per contributor, in the order the manager returns them; the table, Apply,
	 * Restore Defaults and dispose all work on this list.
	 */
	private List<SmartHighlightContributorPreferences> smartHighlightContributorPreferencesList;

	private CheckboxTableViewer smartHighlightContributorsCheckboxTableViewer;

	/**
	 * Enabled only while a table row is selected.
	 */
	private Button changeSmartHighlightContributorColorButtonControl;

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// page's parent control
		Composite composite = new Composite(parent, SWT.NONE);
		// With zero margins, the groups line up with the edges of the page area.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite.setLayout(gridLayout);

		// default values group
		Group defaultValueGroupControl = new Group(composite, SWT.NONE);
		defaultValueGroupControl
				.setText(Messages.RPEPreferencesPage_defaultValuesGroupText);
		// Two columns, so each label sits to the left of its combo.
		gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = 2;
		defaultValueGroupControl.setLayout(gridLayout);
		defaultValueGroupControl.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		GridData gridData = null;

		// show view shortcuts
		Label label = new Label(defaultValueGroupControl, SWT.NONE);
		label.setText(Messages.RPEPreferencesPage_ViewShortcuts);
		showViewShorcutsComboControl = new Combo(defaultValueGroupControl,
				SWT.READ_ONLY);
		// The item order is part of the boolean mapping used in initializeValues and applyChanges,
		// so reordering these would invert the saved value.
		showViewShorcutsComboControl
				.setItems(new String[] {
						Messages.RPEPreferencesPage_ViewShortcutsShowInToolbarValue,
						Messages.RPEPreferencesPage_ViewShortcutsHideValue });
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		showViewShorcutsComboControl.setLayoutData(gridData);

		// visible pane
		label = new Label(defaultValueGroupControl, SWT.NONE);
		label.setText(Messages.RPEPreferencesPage_VisiblePaneLabelText);
		visiblePaneComboControl = new Combo(defaultValueGroupControl,
				SWT.READ_ONLY);
		// The order must match the stored integer values; performDefaults picks index 2 for split
		// mode.
		visiblePaneComboControl.setItems(new String[] {
				Messages.RPEPreferencesPage_DesignComboValue,
				Messages.RPEPreferencesPage_SourceComboValue,
				Messages.RPEPreferencesPage_SplitComboValue });
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		visiblePaneComboControl.setLayoutData(gridData);

		// pane layout
		label = new Label(defaultValueGroupControl, SWT.NONE);
		label.setText(Messages.RPEPreferencesPage_PaneLayoutLabelText);
		paneLayoutComboControl = new Combo(defaultValueGroupControl,
				SWT.READ_ONLY);
		paneLayoutComboControl.setItems(new String[] {
				Messages.RPEPreferencesPage_HorizontalComboValue,
				Messages.RPEPreferencesPage_VerticalComboValue });
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		paneLayoutComboControl.setLayoutData(gridData);

		// design mode
		label = new Label(defaultValueGroupControl, SWT.NONE);
		label.setText(Messages.RPEPreferencesPage_DesignModeLabelText);
		designModeComboControl = new Combo(defaultValueGroupControl,
				SWT.READ_ONLY);
		designModeComboControl.setItems(new String[] {
				Messages.RPEPreferencesPage_enabledComboValue,
				Messages.RPEPreferencesPage_disabledComboValue });
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		designModeComboControl.setLayoutData(gridData);

		// web browser
		label = new Label(defaultValueGroupControl, SWT.NONE);
		label.setText(Messages.RPEPreferencesPage_WebBrowserLabelText);
		// No items yet; initializeValues adds only the browsers this platform supports.
		webBrowserComboControl = new Combo(defaultValueGroupControl,
				SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		webBrowserComboControl.setLayoutData(gridData);

		// remember pane settings
		rememberPaneSettings = new Button(defaultValueGroupControl, SWT.CHECK);
		rememberPaneSettings
				.setText(Messages.RPEPreferencesPage_RememberSettingsCheckboxText);
		gridData = new GridData();
		gridData.verticalIndent = 8;
		// Spans both grid columns so the checkbox sits under the label/combo rows rather than in
		// one cell.
		gridData.horizontalSpan = 2;
		rememberPaneSettings.setLayoutData(gridData);

		// smart highlight group
		Group smartHighlightGroup = new Group(composite, SWT.NONE);
		smartHighlightGroup.setText(Messages.SmartHighlightGroupLabel);
		smartHighlightGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gridLayout = new GridLayout();
		smartHighlightGroup.setLayout(gridLayout);

		// smart highlight contributor table
		Table smartHighlightContributorsTable = new Table(smartHighlightGroup,
				SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Fixes the table's preferred height at 55 pixels, whatever the number of contributors.
		gridData.heightHint = 55;
		smartHighlightContributorsTable.setLayoutData(gridData);
		smartHighlightContributorsCheckboxTableViewer = new CheckboxTableViewer(
				smartHighlightContributorsTable);
		smartHighlightContributorsTable.setHeaderVisible(true);
		TableColumn tableColumn = new TableColumn(
				smartHighlightContributorsTable, SWT.NONE);
		tableColumn.setText(Messages.SmartHighlightContributorName);
		tableColumn = new TableColumn(smartHighlightContributorsTable,
				SWT.NONE);
		tableColumn.setText(Messages.SmartHighlightContributorDescription);

		TableLayout tableLayout = new TableLayout();
		// Weights 20 and 80 give the name column a fifth of the width and the description column
		// the rest.
		tableLayout.addColumnData(new ColumnWeightData(20, false));
		tableLayout.addColumnData(new ColumnWeightData(80, false));
		smartHighlightContributorsTable.setLayout(tableLayout);
		smartHighlightContributorsCheckboxTableViewer
				.setContentProvider(new ArrayContentProvider());
		smartHighlightContributorsCheckboxTableViewer
				.setLabelProvider(new SmartHighlightContributorTableLabelProvider());
		// Check marks are read from the working copies, so a refresh after those change (as in
		// performDefaults) brings the boxes back in line.
		smartHighlightContributorsCheckboxTableViewer
				.setCheckStateProvider(new ICheckStateProvider() {
					@Override
					public boolean isGrayed(Object item) {
						return false;
					}

					@Override
					public boolean isChecked(Object item) {
						if (item instanceof SmartHighlightContributorPreferences) {
							SmartHighlightContributorPreferences smartHighlightContributorPreferences = (SmartHighlightContributorPreferences) item;
							return smartHighlightContributorPreferences
									.isEnabled();
						}
						return false;
					}
				});
		// A click changes only the working copy; the contributor and the store change later, when
		// applyChanges runs.
		smartHighlightContributorsCheckboxTableViewer
				.addCheckStateListener(new ICheckStateListener() {
					@Override
					public void checkStateChanged(
							CheckStateChangedEvent checkStateChangedEvent) {
						Object object = checkStateChangedEvent.getElement();
						if (object instanceof SmartHighlightContributorPreferences) {
							SmartHighlightContributorPreferences smartHighlightContributorPreferences = (SmartHighlightContributorPreferences) object;
							smartHighlightContributorPreferences
									.setEnabled(checkStateChangedEvent
											.getChecked());
						}
					}
				});
		// Keeps the color button usable only while a row is selected, so its handler normally
		// finds an element.
		smartHighlightContributorsCheckboxTableViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(
							SelectionChangedEvent selectionChangedEvent) {
						ISelection selection = selectionChangedEvent
								.getSelection();
						changeSmartHighlightContributorColorButtonControl
								.setEnabled(!selection.isEmpty());
					}
				});

		// Rebuilt every time the page contents are created, so edits never outlive a page that was
		// cancelled.
		smartHighlightContributorPreferencesList = new ArrayList<SmartHighlightContributorPreferences>();
		SmartHighlightManager smartHighlightManager = SmartHighlightManager
				.getInstance();
		List<SmartHighlightContributor> smartHighlightContributors = smartHighlightManager
				.getSmartHighlightContributors();
		Iterator<SmartHighlightContributor> iterator = smartHighlightContributors
				.iterator();

		while (iterator.hasNext()) {
			SmartHighlightContributor smartHighlightContributor = iterator
					.next();
			smartHighlightContributorPreferencesList
					.add(new SmartHighlightContributorPreferences(
							smartHighlightContributor));
		}

		// With ArrayContentProvider, each element of the list becomes one table row.
		smartHighlightContributorsCheckboxTableViewer
				.setInput(smartHighlightContributorPreferencesList);

		changeSmartHighlightContributorColorButtonControl = new Button(
				smartHighlightGroup, SWT.PUSH);
		changeSmartHighlightContributorColorButtonControl
				.setText(Messages.SmartHighlightContributorChangeColor);
		changeSmartHighlightContributorColorButtonControl
				.setImage(HIGHLIGHT_COLOR_IMAGE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		changeSmartHighlightContributorColorButtonControl
				.setLayoutData(gridData);
		// Opens a color dialog for the first selected contributor only, even if several rows are
		// selected.
		changeSmartHighlightContributorColorButtonControl
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent selectionEvent) {
						ISelection selection = smartHighlightContributorsCheckboxTableViewer
								.getSelection();
						if (selection instanceof IStructuredSelection) {
							IStructuredSelection structuredSelection = (IStructuredSelection) selection;
							Object object = structuredSelection
									.getFirstElement();
							if (object instanceof SmartHighlightContributorPreferences) {
								SmartHighlightContributorPreferences smartHighlightContributorPreferences = (SmartHighlightContributorPreferences) object;
								RGB rgb = smartHighlightContributorPreferences
										.getColor();
								ColorDialog colorDialog = new ColorDialog(
										getShell());
								// A fresh RGB is passed so the dialog never holds the working
								// copy's own instance.
								colorDialog.setRGB(new RGB(rgb.red, rgb.green,
										rgb.blue));
								// ColorDialog.open returns null when the user cancels; in that
								// case the working copy is left as it was.
								rgb = colorDialog.open();
								if (rgb != null) {
									smartHighlightContributorPreferences
											.setColor(rgb);
									// Refresh so the label provider hands back the new swatch icon
									// that setColor just built.
									smartHighlightContributorsCheckboxTableViewer
											.refresh();
								}
							}
						}
					}
				});
		// Starts disabled because no row is selected when the page opens.
		changeSmartHighlightContributorColorButtonControl.setEnabled(false);

		// display environment checkbox
		displayEnvironmentLimitationsWarningCheckboxControl = new Button(
				composite, SWT.CHECK);
		displayEnvironmentLimitationsWarningCheckboxControl
				.setText(Messages.RPEPreferencesPage_DisplayEnvironmentLimitationsWarning);
		gridData = new GridData();
		gridData.verticalIndent = 8;
		gridData.horizontalIndent = 8;
		displayEnvironmentLimitationsWarningCheckboxControl
				.setLayoutData(gridData);

		// Must run last, once every combo and checkbox it fills has been created.
		initializeValues();

		// composite contains the page
		return composite;
	}

	/**
	 * Reads each preference and turns it into a widget state: true becomes index 0 and false index
	 * 1 for the boolean combos, and stored integers are used directly as indices.
	 */
	private void initializeValues() {
		IPreferenceStore preferenceStore = RPEPlugin.getDefault()
				.getPreferenceStore();
		showViewShorcutsComboControl.select(preferenceStore
				.getBoolean("show_view_shorcuts") ? 0 : 1); //$NON-NLS-1$
		// An out-of-range stored index is ignored by SWT's Combo.select, which leaves the combo
		// empty.
		visiblePaneComboControl.select(preferenceStore
				.getInt("visible_pane")); //$NON-NLS-1$
		paneLayoutComboControl.select(preferenceStore
				.getBoolean("pane_layout") ? 0 //$NON-NLS-1$
				: 1);
		designModeComboControl.select(preferenceStore
				.getBoolean("design_mode_enabled") ? 0 : 1); //$NON-NLS-1$
		rememberPaneSettings
				.setSelection(preferenceStore
						.getBoolean("remember_settings")); //$NON-NLS-1$
		displayEnvironmentLimitationsWarningCheckboxControl
				.setSelection(preferenceStore
						.getBoolean("display_environment_limitations_warning")); //$NON-NLS-1$

		// web browser (bit flags: 2 = Internet Explorer, 1 = Firefox, 4 = WebKit)
		webBrowsers = new ArrayList<Integer>();
		// For example, if the supported value is 3, bits 2 and 1 are set, so webBrowsers becomes
		// [2, 1] and the combo gets two items in that order; a stored web_browser of 1 then
		// selects index 1.
		int supportedBrowsers = BrowserUtil.getSupportedBrowsers();

		if ((supportedBrowsers & 2) != 0) {
			webBrowsers.add(new Integer(2));
			webBrowserComboControl
					.add(Messages.RPEPreferencesPage_InternetExplorerComboValue);
		}
		if ((supportedBrowsers & 1) != 0) {
			webBrowsers.add(new Integer(1));
			webBrowserComboControl
					.add(Messages.RPEPreferencesPage_FireFoxComboValue);
		}
		if ((supportedBrowsers & 4) != 0) {
			webBrowsers.add(new Integer(4));
			webBrowserComboControl
					.add(Messages.RPEPreferencesPage_WebKitComboValue);
		}
		// indexOf gives -1 when the stored flag is not supported here; SWT ignores select(-1), so
		// no browser is shown as selected.
		int index = webBrowsers.indexOf(new Integer(preferenceStore
				.getInt("web_browser"))); //$NON-NLS-1$
		webBrowserComboControl.select(index);
		webBrowserComboControl.setData(webBrowsers);
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * @see PreferencePage#performOk()
	 */
	public boolean performOk() {
		// Editors are refreshed only on OK, so a change made through Apply alone reaches open
		// editors only when something else refreshes them.
		applyChanges();
		SmartHighlightUtil.refreshSmartHighlightInAllEditors();
		return super.performOk();
	}

	/*
	 * @see PreferencePage#performApply()
	 */
	protected void performApply() {
		applyChanges();
		super.performApply();
	}

	/**
	 * Writes every widget back into the store, reversing the mappings in initializeValues, then
	 * has each contributor working copy update its live contributor and its own keys.
	 */
	private void applyChanges() {
		IPreferenceStore preferenceStore = RPEPlugin.getDefault()
				.getPreferenceStore();

		preferenceStore.setValue("show_view_shorcuts", //$NON-NLS-1$
				showViewShorcutsComboControl.getSelectionIndex() == 0);
		preferenceStore.setValue("visible_pane", //$NON-NLS-1$
				visiblePaneComboControl.getSelectionIndex());
		preferenceStore.setValue("pane_layout", //$NON-NLS-1$
				paneLayoutComboControl.getSelectionIndex() == 0);
		preferenceStore.setValue("design_mode_enabled", //$NON-NLS-1$
				designModeComboControl.getSelectionIndex() == 0);
		preferenceStore.setValue("remember_settings", //$NON-NLS-1$
				rememberPaneSettings.getSelection());

		int browserIndex = webBrowserComboControl.getSelectionIndex();
		// With no browser selected (index -1), web_browser is left alone instead of indexing
		// webBrowsers out of range.
		if (browserIndex >= 0) {
			Integer integer = webBrowsers.get(browserIndex);
			preferenceStore
					.setValue("web_browser", integer.intValue()); //$NON-NLS-1$
		}
		preferenceStore
				.setValue(
						"display_environment_limitations_warning", //$NON-NLS-1$
						displayEnvironmentLimitationsWarningCheckboxControl
								.getSelection());

		Iterator<RPEPreferencesPage.SmartHighlightContributorPreferences> iterator = this.smartHighlightContributorPreferencesList
				.iterator();
		while (iterator.hasNext()) {
			RPEPreferencesPage.SmartHighlightContributorPreferences smartHighlightContributorPreferences = iterator
					.next();
			smartHighlightContributorPreferences.applyChanges(preferenceStore);
		}
	}

	/*
	 * @see PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		// Only the widgets and working copies are reset here; the store is written later, by OK or
		// Apply.
		showViewShorcutsComboControl.select(0);
		// design and source (split)
		visiblePaneComboControl
				.select(2);
		paneLayoutComboControl.select(0);
		designModeComboControl.select(0);
		// May select -1 (nothing) when the default browser type is missing from webBrowsers.
		webBrowserComboControl.select(webBrowsers.indexOf(new Integer(
				BrowserUtil.getDefaultBrowserType())));
		rememberPaneSettings.setSelection(true);
		displayEnvironmentLimitationsWarningCheckboxControl.setSelection(true);

		Iterator<RPEPreferencesPage.SmartHighlightContributorPreferences> iterator = smartHighlightContributorPreferencesList
				.iterator();
		while (iterator.hasNext()) {
			RPEPreferencesPage.SmartHighlightContributorPreferences smartHighlightContributorPreferences = iterator
					.next();
			smartHighlightContributorPreferences.resetToDefaults();
		}
		// The reset changed the enabled flags and icons, so the viewer must read them again.
		smartHighlightContributorsCheckboxTableViewer.refresh();

		super.performDefaults();
	}

	/*
	 * @see PreferencePage#dispose()
	 */
	public void dispose() {
		// Each working copy owns one icon Image that has to be released when the page goes away.
		Iterator<RPEPreferencesPage.SmartHighlightContributorPreferences> iterator = smartHighlightContributorPreferencesList
				.iterator();
		while (iterator.hasNext()) {
			RPEPreferencesPage.SmartHighlightContributorPreferences smartHighlightContributorPreferences = iterator
					.next();
			smartHighlightContributorPreferences.dispose();
		}
		super.dispose();
	}

	/**
	 * Supplies the two table columns: column 0 shows the contributor's color icon and label, and
	 * column 1 its description.
	 */
	private class SmartHighlightContributorTableLabelProvider extends
			LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object object, int column) {
			// Only the name column gets an image; the description column returns null.
			if (column == 0 && object instanceof SmartHighlightContributorPreferences) {
				SmartHighlightContributorPreferences smartHighlightContributorPreferences = (SmartHighlightContributorPreferences) object;
				return smartHighlightContributorPreferences.getIcon();
			}
			return null;
		}

		@Override
		public String getColumnText(Object object, int column) {
			if (object instanceof SmartHighlightContributorPreferences) {
				SmartHighlightContributorPreferences smartHighlightContributorPreferences = (SmartHighlightContributorPreferences) object;
				switch (column) {
				case 0:
					return smartHighlightContributorPreferences.getLabel();
				case 1:
					return smartHighlightContributorPreferences
							.getDescription();
				}
			}
			// Reached for a column other than 0 or 1, or for an element that is not a working
			// copy.
			return null;
		}
	}

	/**
	 * Holds the editable state of one contributor (enabled flag, color, and an icon drawn from
	 * that color) until applyChanges copies it to the contributor and the store.
	 */
	public class SmartHighlightContributorPreferences {

		private boolean enabled;

		private RGB color;

		private Image icon;

		private SmartHighlightContributor smartHighlightContributor;

		public SmartHighlightContributorPreferences(
				SmartHighlightContributor smartHighlightContributor) {
			this.smartHighlightContributor = smartHighlightContributor;
			this.enabled = smartHighlightContributor.isEnabled();
			// Keeps only the color's RGB values, so the page never holds on to the contributor's
			// Color, and draws the swatch icon from them.
			this.color = smartHighlightContributor.getColor().getRGB();
			this.icon = SmartHighlightUtil.computeIcon(color);
		}

		public boolean isEnabled() {
			return enabled;
		}

		public RGB getColor() {
			return color;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		/**
		 * The old icon is disposed before it is replaced, so each working copy owns exactly one
		 * live icon at a time.
		 */
		public void setColor(RGB rgb) {
			color = rgb;
			icon.dispose();
			icon = SmartHighlightUtil.computeIcon(color);
		}

		/**
		 * Takes the contributor's defaults as the working state and rebuilds the icon the same way
		 * setColor does.
		 */
		public void resetToDefaults() {
			enabled = smartHighlightContributor.isEnabledByDefault();
			color = smartHighlightContributor.getDefaultColor().getRGB();
			icon.dispose();
			icon = SmartHighlightUtil.computeIcon(color);
		}

		/**
		 * First changes the live contributor, giving it a new Color built on the workbench
		 * display, then saves two keys named after the contributor id.
		 */
		public void applyChanges(IPreferenceStore preferenceStore) {
			smartHighlightContributor.setEnabled(enabled);
			Display display = PlatformUI.getWorkbench().getDisplay();
			Color newColor = new Color(display, color.red, color.green,
					color.blue);
			smartHighlightContributor.setColor(newColor);
			String id = smartHighlightContributor.getId();
			String disablePreferenceKey = "smart_highlight_contributor_disable_" //$NON-NLS-1$
					+ id;
			String colorPreferenceKey = "smart_highlight_contributor_color_" //$NON-NLS-1$
					+ id;
			// The flag is stored inverted: an unchecked contributor with id x saves
			// smart_highlight_contributor_disable_x as true.
			preferenceStore.setValue(disablePreferenceKey ,!enabled);
			// StringConverter writes the RGB as comma-separated components, so red 255, 0, 0 is
			// saved as "255,0,0".
			preferenceStore.setValue(colorPreferenceKey, StringConverter.asString(color));
		}

		public String getLabel() {
			return smartHighlightContributor.getLabel();
		}

		public String getDescription() {
			return smartHighlightContributor.getDescription();
		}

		public Image getIcon() {
			return icon;
		}

		/**
		 * Called from the page's dispose to free the working copy's current icon.
		 */
		public void dispose() {
			icon.dispose();
		}
	}
}
