/*
 * Runs a connection wizard page that collects a Java home directory, a current SQL schema and
 * package and build owner IDs. The Java home and schema fields are enabled only for DB2 vendors,
 * and the owner fields only for DB2 on OS/390. createControl builds the widgets, attaches help and
 * listeners, then loads the combo history, a default Java home and any existing connection's
 * values. Each edit reruns validation, which demands a Java home only when the SUBuilder bundle
 * was found and the field is enabled. Results leave through the summary, the connection setters
 * and the saved dialog-setting histories; the static bundle lookup is shared by every instance.
 */
package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.connection.DB2Version;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;
import org.osgi.framework.Bundle;

public class NewCWPropertiesPage extends RDBWizardPage implements Listener {
	/**
	 * Option flags given to the two-argument constructor; the one-argument constructor passes 0.
	 */
	protected int contentOptions;

	protected Label javaHomeLabel;
	protected Combo javaHomeCombo;
	protected Button javaHomeBrowse;
	protected Label schemaLabel;
	protected Combo schemaCombo;

	protected Group defaultIDGroup;
	protected Label packageOwnerLabel;
	protected Combo packageOwnerCombo;
	protected Label buildOwnerLabel;
	protected Combo buildOwnerCombo;

	/**
	 * Shared by all pages and starts true; the constructor sets it false for good when the
	 * SUBuilder bundle lookup returns null or throws. Java home validation and the SUBuilder-based
	 * default both depend on it.
	 */
	protected static boolean requireJavaHome = true;
	/**
	 * SUBuilder bundle handle found by the first constructor; getDefaultJavadir uses it to load
	 * that bundle's preference class by name.
	 */
	protected static Bundle subundle = null;

	public NewCWPropertiesPage(String pageName) {
		this(pageName, 0);
	}

	/**
	 * The initialize and dialogSettingInit hooks run before the bundle check, so overrides cannot
	 * yet rely on requireJavaHome having been resolved.
	 */
	public NewCWPropertiesPage(String pageName, int contentOptions) {
		super(pageName);
		setTitle(getString("CUI_NEWCW_PROPS_TITLE_UI_")); //$NON-NLS-1$
		setDescription(getString("CUI_NEWCW_PROPS_DESC_UI_")); //$NON-NLS-1$
		this.contentOptions = contentOptions;
		initialize();
		dialogSettingInit();
		// The lookup runs only while requireJavaHome is true and subundle is null, so whether it
		// succeeds or fails, later instances skip it.
		if (requireJavaHome && subundle==null) {
			try {
				subundle = Platform.getBundle("com.ibm.etools.subuilder.core"); //$NON-NLS-1$
				requireJavaHome = (subundle!=null);
			}
			catch (Exception e) {
				requireJavaHome = false;
			}
		}
	}

	/**
	 * Subclass hook called from the constructor, before any widget exists.
	 */
	protected void initialize()
	{
		// Override in subclasses.
	}

	public void dialogSettingInit() {
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		RSCCoreUIWidgetFactory uiFactory = NewConnectionWizard.getUIFactory();
		Composite pageComposite = uiFactory.createComposite(parent, SWT.NULL);

		// GridLayout
		GridLayout layout = new GridLayout();
		// Three columns fit the Java home row of label, combo and browse button; the schema row
		// fills only two of them.
		layout.numColumns = 3;
		layout.verticalSpacing = 5;
		pageComposite.setLayout(layout);

		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL |
			GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		pageComposite.setLayoutData(gd);

		// Computes font metrics from this composite so dialog-unit conversions are available while
		// the widgets are built.
		initializeDialogUnits(pageComposite);

		createGUI(pageComposite, uiFactory);

		addWorkbenchHelp(parent);

		// Listeners are attached before the defaults are loaded, so each setText during loading
		// already fires a Modify event and revalidates.
		addListeners();

		setPageDefaults();

		// Sets completion once more so the page state is right even when loading changed no text.
		setPageComplete(determinePageCompletion());

		setControl(pageComposite);

	}

	/**
	 * Constructs the all widgets on the page using the passed in parent composite.
	 */
	protected void createGUI(Composite parent, RSCCoreUIWidgetFactory uiFactory) {

		javaHomeLabel = uiFactory.createLabel(parent, SWT.NONE);
		javaHomeLabel.setText(getString("CUI_NEWCW_PROPS_JAVAHOME_UI_")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		javaHomeLabel.setLayoutData(gd);

		// The combos have no READ_ONLY style, so users can type values that are not in the saved
		// history.
		javaHomeCombo = uiFactory.createCombo(parent, SWT.SINGLE | SWT.DROP_DOWN | SWT.BORDER);

		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		javaHomeCombo.setLayoutData(gd);

		javaHomeBrowse = uiFactory.createButton(parent, SWT.PUSH);
		javaHomeBrowse.setText(getString("CUI_NEWCW_PROPS_JAVAHOME_BTN_UI_")); //$NON-NLS-1$
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		gd.horizontalSpan = 1;
		javaHomeBrowse.setLayoutData(gd);

		schemaLabel = uiFactory.createLabel(parent, SWT.NONE);
		schemaLabel.setText(getString("CUI_NEWCW_PROPS_SQLSCHEMA_UI_")); //$NON-NLS-1$
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		schemaLabel.setLayoutData(gd);

		schemaCombo = uiFactory.createCombo(parent, SWT.SINGLE | SWT.DROP_DOWN | SWT.BORDER);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		schemaCombo.setLayoutData(gd);

		// Two-column group holding the package and build owner rows; enableAll controls it with
		// the owner fields, not the Java home and schema fields.
		defaultIDGroup = createGroup(parent, "CUI_NEWCW_PROPS_DEFAULTIDS_UI_", uiFactory); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		defaultIDGroup.setLayoutData(gd);

		packageOwnerLabel = uiFactory.createLabel(defaultIDGroup, SWT.NONE);
		packageOwnerLabel.setText(getString("CUI_NEWCW_PROPS_PACKAGEOWNER_UI_")); //$NON-NLS-1$
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		packageOwnerLabel.setLayoutData(gd);

		packageOwnerCombo = uiFactory.createCombo(defaultIDGroup, SWT.SINGLE | SWT.DROP_DOWN | SWT.BORDER);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		packageOwnerCombo.setLayoutData(gd);

		buildOwnerLabel = uiFactory.createLabel(defaultIDGroup, SWT.NONE);
		buildOwnerLabel.setText(getString("CUI_NEWCW_PROPS_BUILDOWNER_UI_")); //$NON-NLS-1$
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buildOwnerLabel.setLayoutData(gd);

		buildOwnerCombo = uiFactory.createCombo(defaultIDGroup, SWT.SINGLE | SWT.DROP_DOWN | SWT.BORDER);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		buildOwnerCombo.setLayoutData(gd);
	}

	protected Group createGroup(Composite parent, String key, RSCCoreUIWidgetFactory uiFactory)
	{
		// The key is a resource key that getString turns into the group title.
		Group group = uiFactory.createGroup(parent, getString(key), SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);

		return group;
	}

	protected void addWorkbenchHelp(Composite parent) {
		// Links each input control to its context help ID; the labels get none.
		WorkbenchHelp.setHelp(javaHomeCombo, "com.ibm.etools.rsc.newcwJavaHomeCombo"); //$NON-NLS-1$
		WorkbenchHelp.setHelp(javaHomeBrowse, "com.ibm.etools.rsc.newcwJavaHomeButton"); //$NON-NLS-1$ 
		WorkbenchHelp.setHelp(schemaCombo, "com.ibm.etools.rsc.newcwSchemaSQLIDCombo"); //$NON-NLS-1$
		WorkbenchHelp.setHelp(packageOwnerCombo, "com.ibm.etools.rsc.newcwPackageOwnerCombo"); //$NON-NLS-1$
		WorkbenchHelp.setHelp(buildOwnerCombo, "com.ibm.etools.rsc.newcwBuildOwnerCombo"); //$NON-NLS-1$
	}

	/**
	 * Adds listeners to the page widgets.
	 */
	protected void addListeners() {
		// Modify on any combo only revalidates, while Selection on the browse button opens the
		// directory chooser; both go to handleEvent.
		javaHomeCombo.addListener(SWT.Modify, this);
		javaHomeBrowse.addListener(SWT.Selection, this);
		schemaCombo.addListener(SWT.Modify, this);
		packageOwnerCombo.addListener(SWT.Modify, this);
		buildOwnerCombo.addListener(SWT.Modify, this);
	}

	public void setSummaryDetails() {
		// A disabled field is passed as null rather than as its text, so the summary does not
		// record values that do not apply to the vendor.
		NewConnectionWizard wizard = (NewConnectionWizard) getWizard();
		wizard.setSetting(getString("CUI_NEWCW_SUMMARY_SET_JAVAHOME_UI_"), javaHomeCombo.getEnabled() ? javaHomeCombo.getText() : null); //$NON-NLS-1$
		wizard.setSetting(getString("CUI_NEWCW_SUMMARY_SET_SQLSCHEMA_UI_"), schemaCombo.getEnabled() ? schemaCombo.getText() : null); //$NON-NLS-1$
		wizard.setSetting(getString("CUI_NEWCW_SUMMARY_SET_PACKAGEOWNER_UI_"), packageOwnerCombo.getEnabled() ? packageOwnerCombo.getText() : null); //$NON-NLS-1$
		wizard.setSetting(getString("CUI_NEWCW_SUMMARY_SET_BUILDOWNER_UI_"), buildOwnerCombo.getEnabled() ? buildOwnerCombo.getText() : null); //$NON-NLS-1$
	}

	public void fillFromConnection(RDBConnection connection) {
		// Does nothing before createControl has built the widgets, and does nothing for a null
		// connection.
		if (javaHomeCombo == null)
			return;
		if (connection == null)
			return;

		// Use JDK home location specified for connection otherwise the default.
		String jdkHome = connection.getJdkHome();
		// A missing JDK home falls back to the computed default, while the other missing values
		// become empty text.
		javaHomeCombo.setText(jdkHome!=null ? jdkHome : getDefaultJavadir());

		String sqlSchema = connection.getCurrentSchema();
		schemaCombo.setText(sqlSchema!=null ? sqlSchema : ""); //$NON-NLS-1$

		String packageOwner = connection.getPackageOwner();
		packageOwnerCombo.setText(packageOwner!=null ? packageOwner : ""); //$NON-NLS-1$

		String buildOwner = connection.getBuildOwner();
		buildOwnerCombo.setText(buildOwner!=null ? buildOwner : ""); //$NON-NLS-1$

		// Recomputes completion because the new Java home text may make the page valid or invalid.
		setPageComplete(determinePageCompletion());
	}

	public void updateFromVendor(SQLVendor newVendor) {
		if (javaHomeCombo == null)
			return;
		// DB2 enables the Java home and schema fields, and the owner fields only when the vendor
		// is DB2 on OS/390; a null or non-DB2 vendor disables everything.
		if (newVendor != null  &&  DB2Version.isDB2(newVendor)) {
			// Enable fields pertinent to DB2 only.
			boolean onZos = DB2Version.isDB2OS390(newVendor);
			enableAll(true, onZos);		
		}
		else {
			enableAll(false, false);
		}
	}

	protected void setPageDefaults() {
		// History and default values are loaded first, so the vendor-based enabling that follows
		// also revalidates the loaded text.
		internalLoadWidgetValues();
		
		NewConnectionWizard wizard = (NewConnectionWizard) getWizard();
		SQLVendor vendor = wizard.getVendor();
		if (vendor != null && DB2Version.isDB2(vendor)) {
			enableAll(true, DB2Version.isDB2OS390(vendor));
			
			// For DB2, copies the existing connection's values over the loaded defaults when the
			// wizard is editing one.
			RDBConnection connection = wizard.getExistingConnection();
			if (connection != null)
				fillFromConnection(connection);
		}
		else
			enableAll(false, false);
	}

	protected boolean determinePageCompletion() {
		// On failure, validatePage has already set the error message, so only the success path
		// needs to clear it.
		boolean complete = validatePage();

		// Clear the error message
		if (complete)
			setErrorMessage(null);

		return complete;
	}

	protected boolean validatePage() {
		return validateJavaHome();
	}
	
	protected boolean validateJavaHome() {
		// Example: with the bundle missing, or with the field disabled for a non-DB2 vendor, this
		// returns true. With the field enabled and empty, it sets the error and returns false. The
		// text is not trimmed, so a value of only spaces passes.
		if (requireJavaHome && javaHomeCombo.isEnabled()) {
			if (javaHomeCombo.getText().length() < 1) {
				setErrorMessage(getString("CUI_NEWCW_VALIDATE_JAVAHOME_REQ_UI_")); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/**
	 * Handles events for widgets with listeners.
	 * 
	 * @param in_event
	 *        The event to handle.
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event in_event) {
		if (in_event.widget == javaHomeBrowse) {
			String homeTitle = getString("CUI_NEWCW_PROPS_JAVAHOME_MSG_"); //$NON-NLS-1$
			// The chooser starts at the current text; a cancelled or empty result leaves the combo
			// unchanged. setText fires Modify, which revalidates.
			String javaHome = NewConnectionWizard.getDirectory((Wizard)getWizard(), javaHomeCombo.getText(), homeTitle);
			if (javaHome != null && javaHome.length() > 0) {
				javaHomeCombo.setText(javaHome);
			}
		}
		else {
			// We don't have to do anything for SWT.Modify, except for determinePageCompletion().
			setPageComplete(determinePageCompletion());
		}
	}

	/**
	 * Allow or disable all fields on this page.
	 */
	protected void enableAll(boolean enabled, boolean enableOwner) {
		// The first flag covers the Java home and schema controls and the second covers the owner
		// group. Revalidation comes last because enabling an empty Java home field makes the page
		// incomplete.
		javaHomeLabel.setEnabled(enabled);
		javaHomeCombo.setEnabled(enabled);
		javaHomeBrowse.setEnabled(enabled);
		schemaLabel.setEnabled(enabled);
		schemaCombo.setEnabled(enabled);
		buildOwnerLabel.setEnabled(enableOwner);
		buildOwnerCombo.setEnabled(enableOwner);
		defaultIDGroup.setEnabled(enableOwner);
		packageOwnerLabel.setEnabled(enableOwner);
		packageOwnerCombo.setEnabled(enableOwner);
		setPageComplete(determinePageCompletion());
	}

	/**
	 * Copies the page values into the given connection.
	 */
	public void setConnectionDetails(RDBConnection connection) {
		// Copies trimmed text even from disabled fields, unlike setSummaryDetails; the connection
		// must not be null.
		connection.setJdkHome(javaHomeCombo.getText().trim());
		connection.setCurrentSchema(schemaCombo.getText().trim());
		connection.setPackageOwner(packageOwnerCombo.getText().trim());
		connection.setBuildOwner(buildOwnerCombo.getText().trim());
	}

	protected String getDefaultJavadir()
	{
		// Tries the sources in order and stops at the first one that yields text: the SUBuilder
		// preference, then the DB2 install path, then the running JRE.
		StringBuffer defaultJavadir = new StringBuffer();
		// IF SUBuilder available, get default java location from the SUBuilder preferences.
		if (requireJavaHome && subundle!=null) {
			Object subuilderPreferences = null;
			try {
				// Loaded by name through the bundle so that this class needs no compile-time link
				// to SUBuilder; a missing class leaves the preferences null and falls through.
				Class SUBuilderPreferences_clazz = subundle.loadClass("com.ibm.etools.subuilder.core.preferences.SUBuilderPreferences"); //$NON-NLS-1$
				if (SUBuilderPreferences_clazz != null) {
					subuilderPreferences = RSCCoreUIUtil.staticInvoke(SUBuilderPreferences_clazz, "getPreferenceStore", null, null); //$NON-NLS-1$
				}
			} catch (ClassNotFoundException e) {
			}
			
			// instanceof also rejects null, so any result from the static call that is not a
			// preference store is ignored.
			if (subuilderPreferences != null  &&  subuilderPreferences instanceof IPreferenceStore) {
				String home = ((IPreferenceStore)subuilderPreferences).getString("BUILD_GEN_JAVA_HOME").trim(); //$NON-NLS-1$
				if (home != null  &&  home.length() > 0) {
					defaultJavadir.append(home);
				}
			}
		}
		// Otherwise get the default java location from DB2, falling back to the running JRE.
		if (defaultJavadir.length() == 0) {
			// Example: a DB2 path of /opt/db2 gives /opt/db2/java/jdk on a system whose separator
			// is '/'.
			String db2_path = RSCCoreUIUtil.getDB2Path();
			if (db2_path != null  &&  db2_path.length() > 0) {
				defaultJavadir.append(db2_path).append(File.separatorChar).append("java").append(File.separatorChar).append("jdk"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
				defaultJavadir.append(System.getProperty("java.home")); //$NON-NLS-1$
		}
		
		// Returns the JRE's java.home when neither SUBuilder nor DB2 supplies a path.
		return defaultJavadir.toString();
	}

	/**
	 * Loads widgets from values that were stored in the dialog settings.
	 */
	protected void internalLoadWidgetValues() {
		// Load values from dialog settings
		NewConnectionWizard wizard = (NewConnectionWizard) getWizard();
		// Each stored array becomes the drop-down list of its combo; a missing settings object or
		// key leaves that list as built.
		IDialogSettings settings = wizard.getDialogSettings();
		if (settings != null) {
			String[] options = settings.getArray("NewConnectionWizard.STORE_JAVA_HOME_DIRS"); //$NON-NLS-1$
			if (options != null)
				loadComboSettings(javaHomeCombo, options, false);

			options = settings.getArray("NewConnectionWizard.STORE_SQLSCHEMA_IDS"); //$NON-NLS-1$
			if (options != null)
				loadComboSettings(schemaCombo, options, false);

			options = settings.getArray("NewConnectionWizard.STORE_PACKAGE_OWNERS"); //$NON-NLS-1$
			if (options != null)
				loadComboSettings(packageOwnerCombo, options, false);

			options = settings.getArray("NewConnectionWizard.STORE_BUILD_OWNERS"); //$NON-NLS-1$
			if (options != null)
				loadComboSettings(buildOwnerCombo, options, false);
		}
		
		// Set after the history is loaded so the visible Java home is the computed default rather
		// than a history entry; an existing connection's values then replace it.
		javaHomeCombo.setText(getDefaultJavadir());

		RDBConnection connection = wizard.getExistingConnection();
		if (connection != null)
			fillFromConnection(connection);
	}

	/**
	 * Get the current values of the widgets and save them in the dialog settings.
	 */
	public void internalSaveWidgetValues() {
		// Uses the same setting keys that internalLoadWidgetValues reads, so saved values appear
		// in the drop-downs next time.
		IDialogSettings settings = getWizard().getDialogSettings();
		if (settings != null) {

			String value = javaHomeCombo.getText().trim();
			// Empty or blank values are skipped, so they never enter a history; each non-empty
			// value is merged into its history by addToHistory.
			if (value.length() > 0) {
				String[] vals = settings.getArray("NewConnectionWizard.STORE_JAVA_HOME_DIRS"); //$NON-NLS-1$
				settings.put("NewConnectionWizard.STORE_JAVA_HOME_DIRS", addToHistory(vals, value)); //$NON-NLS-1$
			}

			value = schemaCombo.getText().trim();
			if (value.length() > 0) {
				String[] vals = settings.getArray("NewConnectionWizard.STORE_SQLSCHEMA_IDS"); //$NON-NLS-1$
				settings.put("NewConnectionWizard.STORE_SQLSCHEMA_IDS", addToHistory(vals, value)); //$NON-NLS-1$
			}

			value = packageOwnerCombo.getText().trim();
			if (value.length() > 0) {
				String[] vals = settings.getArray("NewConnectionWizard.STORE_PACKAGE_OWNERS"); //$NON-NLS-1$
				settings.put("NewConnectionWizard.STORE_PACKAGE_OWNERS", addToHistory(vals, value)); //$NON-NLS-1$
			}

			value = buildOwnerCombo.getText().trim();
			if (value.length() > 0) {
				String[] vals = settings.getArray("NewConnectionWizard.STORE_BUILD_OWNERS"); //$NON-NLS-1$
				settings.put("NewConnectionWizard.STORE_BUILD_OWNERS", addToHistory(vals, value)); //$NON-NLS-1$
			}
		}
	}
}
