package com.ibm.etools.wdz.devtools.preferences;

import com.ibm.etools.wdz.devtools.DevToolsPlugin;
import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.composites.FeatureCodeGenComposite;
import com.ibm.etools.wdz.devtools.composites.FeaturesPreferencesComposite;
import com.ibm.etools.wdz.devtools.features.Feature;
import com.ibm.etools.wdz.devtools.features.FeatureList;
import com.ibm.etools.wdz.devtools.template.Template;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IEclipsePreferences.IPreferenceChangeListener;
import org.eclipse.core.runtime.preferences.IEclipsePreferences.PreferenceChangeEvent;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Preference page for enabling and disabling features. It is both a workbench preference page and
 * a property page, and it implements several viewer and SWT listener interfaces whose methods are
 * left empty here.
 */
public class CobolFeaturesPreferences extends PropertyPage implements
		IWorkbenchPreferencePage,
		SelectionListener, ISelectionChangedListener, IContentProvider,
		IBaseLabelProvider {

	protected FeaturesPreferencesComposite pageComposite = null;

	protected FeatureList featureList = null;

	private CheckboxTableViewer flv = null;

	/**
	 * Never written here, so it stays -1.
	 */
	private int selectedFeature = -1;

	private FeatureCodeGenComposite codegen = null;

	protected IPreferenceChangeListener themeChangeListener = null;

	private static final String DARK_THEME_ECLIPSE_ID_WIN = "org.eclipse.e4.ui.css.theme.e4_dark"; //$NON-NLS-1$
	private static final String DARK_THEME_ECLIPSE_ID_LINUX = "org.eclipse.e4.ui.css.theme.e4_dark_linux"; //$NON-NLS-1$
	private static final String DARK_THEME_ECLIPSE_ID_MAC = "org.eclipse.e4.ui.css.theme.e4_dark_macosx"; //$NON-NLS-1$
	private static final String THEME_ID = "themeid"; //$NON-NLS-1$
	private static final String DEFAULT_THEME_ID = "DEFAULT"; //$NON-NLS-1$
	private static final String ECLIPSE_THEME_PLUGIN_ID = "org.eclipse.e4.ui.css.swt.theme"; //$NON-NLS-1$

	private Color bgColor = null;
	private Color bgColorDark = null;
	/**
	 * These RGB values are used only to allocate the Color fields the first time they are needed.
	 * The Colors are disposed in dispose().
	 */
	private RGB bgColorRGB = new RGB(255, 255, 255); // Eclipse default normal
														// theme - white
	private RGB bgColorDarkRGB = new RGB(79, 83, 85); // Eclipse default dark
														// theme - dark gray

	/**
	 * Constructs an object to handle cobol feature preferences
	 */
	public CobolFeaturesPreferences() {
		super();
		setDescription(Messages.CobolFeaturesPreferences_DESCRIPTION);
	}

	/**
	 * Create the page contents
	 * 
	 * @param parent
	 *            the composite holding the page
	 * @return the control
	 */
	protected Control createContents(Composite parent) {
		pageComposite = new FeaturesPreferencesComposite(parent, SWT.NONE);
		initialize();

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(parent,
						"com.ibm.etools.wdz.devtools.cshelp.feature_pref_editor"); //$NON-NLS-1$

		return pageComposite;
	}

	protected Label createDescriptionLabel(Composite parent) {
		return super.createDescriptionLabel(parent);
	}

	private void initialize() {
		setPreferenceStore(DevToolsPlugin.getDefault().getPreferenceStore());
		loadPreferenceObjects();

		// Configure the Features list
		flv = pageComposite.getFeaturesViewer();
		// Only the dark case is handled when the page opens. With a light theme the composite
		// keeps its default background until a theme change event arrives.
		if (isCurrentlyDarkTheme(getCurrentThemeID())) {
			// The dark Color is allocated at most once and reused by the theme listener. This
			// keeps dispose() to a single release per Color.
			if (bgColorDark == null)
				bgColorDark = new Color(pageComposite.getDisplay(),
						bgColorDarkRGB);
			pageComposite.setBackground(bgColorDark);
		} // endif currently using a Dark theme

		pageComposite.setFeaturesInput(featureList);
		pageComposite.setSelectedFeature(null);
		codegen = pageComposite.getFeatureTextComposite();

		// The composite's selection is set only when exactly one row is selected. An empty
		// selection or a multiple selection clears it.
		flv.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent evt) {
				if (((IStructuredSelection) evt.getSelection()).size() == 1) {
					pageComposite
							.setSelectedFeature((Feature) ((IStructuredSelection) evt
									.getSelection()).getFirstElement());
				} else
					pageComposite.setSelectedFeature(null);
			}

		});

		// Add a select state handler for the checkboxes
		flv.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {

				boolean checked = event.getChecked();
				Feature feature = (Feature) event.getElement();
				// A feature is marked dirty only when the checkbox really differs from the stored
				// state. Re-checking a feature that is already enabled leaves it clean.
				if (feature.isEnabled() != checked) {
					feature.setEnabled(checked);
					feature.setDirty(true);
				} // endIf change

			}

		});

		// Track theme change events
		addThemeChangeListener();
	}

	/**
	 * This must run after setPreferenceStore(), because it reads from getPreferenceStore().
	 */
	private void loadPreferenceObjects() {

		featureList = FeatureList.createFromPreferences(getPreferenceStore());

		Ras.trace("PreferenceObjects = " + featureList); //$NON-NLS-1$

	}

	/**
	 * Saves the feature list to the preference store
	 */
	public boolean performOk() {
		Ras.trace("FeaturePreferences.performOk()"); //$NON-NLS-1$

		// Only the current featureList is written here, so unchecked changes made before a restore
		// are not saved.
		featureList.saveToPreferences(getPreferenceStore());

		return super.performOk();
	}

	/**
	 * Handles removing all user changes and returning to classes defaults.
	 * 
	 * This is called when the user selects the restore defaults button in the
	 * preferences dialog.
	 */
	protected void performDefaults() {
		Ras.trace("FeaturePreferences.performDefaults()"); //$NON-NLS-1$
		// Nothing is reset unless the user confirms the dialog.
		if (MessageDialog
				.openConfirm(
						getShell(),
						Messages.CobolFeaturesPreferences_CONFIRM_RESTORE_TITLE,
						Messages.CobolFeaturesPreferences_CONFIRM_RESTORE_MESSAGE)) {

			FeatureList fl = FeatureList.getDefaultFeatureList();
			pageComposite.setFeaturesInput(fl);
			// The defaults are saved to the plugin store at once, before OK is pressed. Cancel
			// therefore does not undo a restore.
			fl.saveToPreferences(DevToolsPlugin.getDefault()
					.getPreferenceStore(), true);
			// featureList is replaced so that a later performOk saves the restored list instead of
			// the old one.
			featureList = fl; // Set new features list after restore default
			super.performDefaults();
		} // endIf approved
	}

	/**
	 * Updates the export button for the selected items
	 * 
	 */
	protected void updateDisplay(Object[] selectedItems) {

		// The empty-selection check must come first. The single-Template branch below does nothing
		// beyond the cast.
		pageComposite.getExportButton().setEnabled(selectedItems.length > 0);

		if (selectedItems.length == 1 && selectedItems[0] instanceof Template) {
			Template template = (Template) selectedItems[0];
		}
	}

	// when we extend PropertyPage, getElement() automatically stores the
	// IProject.
	private HashMap editedTemplates = new HashMap();

	/**
	 * Get the template text. If we have an edited version, return that.
	 * Otherwise if we are the project properties page, return the
	 * project-specific version. Otherwise if we are the preferences page, grab
	 * from configured source.
	 * 
	 * @param temp
	 *            the template
	 * @return the template text
	 */
	protected String getTemplateText(Template temp) {
		String tempText = null;
		// An edited copy takes precedence over project-specific and global text. Nothing on this
		// page adds entries to editedTemplates, so the other branches are the ones used.
		if (editedTemplates.containsKey(temp)) {
			tempText = (String) editedTemplates.get(temp);
		} else {
			if (getElement() instanceof IProject) {
				tempText = temp.getTemplate((IProject) getElement());
			} else {
				tempText = temp.getTemplate();
			}
		}
		return tempText;
	}

	public void createFieldEditors() {
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Handles SWT object selection event for an SWT object
	 * 
	 * @param e
	 *            the SWT selection event for the widget
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
	}

	public void selectionChanged(SelectionChangedEvent event) {
	}

	/**
	 * Handles the event where the input model object changes. This is currently
	 * not used.
	 * 
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Handles the event where a label provider listener is added
	 * 
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Handles the event where a label provider asks if a property indicates
	 * that the label needs to be refreshed
	 * 
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Handles the event where a label provider listener is removed
	 * 
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Overrides the default cancel method
	 */
	public boolean performCancel() {
		Ras.trace("FeaturePreferences.performCancel()"); //$NON-NLS-1$

		return super.performCancel();
	}

	/**
	 * Handles a help request
	 */
	public void performHelp() {
		Ras.trace("FeaturePreferences.performHelp()"); //$NON-NLS-1$
		super.performHelp();
	}

	/**
	 * Check and get the themeID as set by Eclipse, if present
	 * 
	 * @return themeID from Eclipse
	 */
	private String getCurrentThemeID() {
		// Accessing theme settings - Caution: Use Limited API.
		IEclipsePreferences theme_prefs = InstanceScope.INSTANCE
				.getNode(ECLIPSE_THEME_PLUGIN_ID);
		// If no theme has been set, this returns DEFAULT_THEME_ID. That value matches none of the
		// dark IDs, so it counts as light.
		return theme_prefs.get(THEME_ID, DEFAULT_THEME_ID);

	}

	/**
	 * Check if the current theme is Dark based on ID passed in
	 * 
	 * @param curThemeID
	 *            is the current Theme ID
	 * @return true if Dark Theme selected
	 */
	private boolean isCurrentlyDarkTheme(String curThemeID) {

		boolean isDarkTheme = false;

		// A null ID is treated as not dark. Event new values can be null when the key is removed.
		if (curThemeID != null) {
			if (curThemeID.equals(DARK_THEME_ECLIPSE_ID_WIN)
					|| curThemeID.equals(DARK_THEME_ECLIPSE_ID_MAC)
					|| curThemeID.equals(DARK_THEME_ECLIPSE_ID_LINUX)) {
				isDarkTheme = true;
			} // endif Dark Theme selected
		} // endif curThemeID

		return isDarkTheme;

	}

	/**
	 * Adds the Theme Preference listener for a change to the theme id
	 */
	private void addThemeChangeListener() {

		// This guard stops a second listener from being registered if initialize() runs again.
		if (themeChangeListener == null) {
			themeChangeListener = new IPreferenceChangeListener() {
				public void preferenceChange(PreferenceChangeEvent event) {
					if (event != null) {
						// This compares references, not string contents. Any event whose values
						// are different objects goes on to recheck the theme.
						if (event.getOldValue() != event.getNewValue()) {
							if (isCurrentlyDarkTheme((String) event
									.getNewValue())) {
								if (bgColorDark == null) {
									bgColorDark = new Color(pageComposite
											.getDisplay(), bgColorDarkRGB);
								} // endIf colors need to be allocated
								pageComposite.setBackground(bgColorDark);
							} // endIf have Dark Theme
							else {
								// The light Color is created lazily, only after a switch away from
								// the dark theme.
								if (bgColor == null)
									bgColor = new Color(pageComposite
											.getDisplay(), bgColorRGB);
								pageComposite.setBackground(bgColor);
							} // endElse have Bright white Theme
						} // endIf themeID changed
					} // endif have theme change event
				}
			}; // endListener

			// Accessing theme settings - Caution: Use Limited API.
			IEclipsePreferences theme_prefs = InstanceScope.INSTANCE
					.getNode(ECLIPSE_THEME_PLUGIN_ID);

			theme_prefs.addPreferenceChangeListener(themeChangeListener);
		} // endIf need to add Theme Listener

	} // End addThemeChangeListener()

	/**
	 * Removes the Theme Preference listener for a change to the theme id
	 */
	private void removeThemeChangeListener() {
		if (themeChangeListener != null) {
			// Accessing theme settings - Caution: Use Limited API.
			IEclipsePreferences theme_prefs = InstanceScope.INSTANCE
					.getNode(ECLIPSE_THEME_PLUGIN_ID);

			theme_prefs.removePreferenceChangeListener(themeChangeListener);

		} // endIf had change listener
		// The field is cleared even when no listener was registered, so a later add will register
		// a new one.
		themeChangeListener = null;
	} // End removeThemeChangeListener()

	/**
	 * The dispose method for when we are closing the object
	 */
	public void dispose() {

		// The colors are disposed before super.dispose(), while the display that created them is
		// still alive.
		if (bgColor != null)
			bgColor.dispose();
		if (bgColorDark != null)
			bgColorDark.dispose();

		if (themeChangeListener != null)
			removeThemeChangeListener();

		super.dispose();

	}

}
