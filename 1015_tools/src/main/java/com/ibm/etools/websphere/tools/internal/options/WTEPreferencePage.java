package com.ibm.etools.websphere.tools.internal.options;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Tracer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

public class WTEPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, Listener {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * DB2 driver text field
	 */
	private Text db2LocationText;
public WTEPreferencePage() {
	super();
}
/**
 * Creates a left aligned check box whose selection events are sent to this page.
 *
 * @param parent the parent composite for the check box
 * @param text the text of the check box
 */
private Button createCheckBox(Composite parent, String text) {
	Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
	button.setText(text);
	// Selection events are routed to this page's handleEvent.
	button.addListener(SWT.Selection, this);
	button.setLayoutData(new GridData());
	return button;
}
/**
 * Creates inner composite that is used to group different options
 * @param parent the parent composite of the grouop
 */
private Composite createComposite(Composite parent, int numColumns) {
	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	composite.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(data);
	return composite;
}
/**
 * Creates and initializes the page contents: a group holding the
 * DB2 driver location text field.
 *
 * @return the control used as contents of the page
 */
public Control createContents(Composite parent) {
	Tracer.trace(this, "createContents(Composite)", "Preference Page created");//$NON-NLS-1$ //$NON-NLS-2$
	Composite mainParent = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	mainParent.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	mainParent.setLayoutData(data);
	String[] helpContexts = { "com.ibm.etools.websphere.tools.wspr0000" };//$NON-NLS-1$
	WorkbenchHelp.setHelp(mainParent, helpContexts);

	// Two columns hold the label on the left and the text field on the right, as laid out by
	// createTextField.
	Composite db2Composite = createComposite(mainParent, 2);
	db2LocationText =
		createTextField(
			db2Composite,
			"L-DefaultDb2Location", //$NON-NLS-1$
			true);
	// The field lists its own context first and falls back to the page-level context.
	String[] helpContexts2 =
		{ "com.ibm.etools.websphere.tools.wspr0001", "com.ibm.etools.websphere.tools.wspr0000" };//$NON-NLS-1$ //$NON-NLS-2$
	WorkbenchHelp.setHelp(db2LocationText, helpContexts2);

	// Must run after db2LocationText is created, since initializeValues writes into it.
	initializeValues();

	return mainParent;
}
/**
 * Helper method to insert a description label to the widget tree.
 * Creates the label and then set the appropriate layout data for
 * the label.
 *
 * @param parent the parent composite for the added label
 * @param description the text for the label
 */
private Label createLabel(Composite parent, String description) {
	Label label = new Label(parent, SWT.LEFT);
	label.setText(description);
	GridData data = new GridData();
	// Spans both columns of the two-column grid used by createComposite, so the label sits on its
	// own row.
	data.horizontalSpan = 2;
	data.horizontalAlignment = GridData.FILL;
	label.setLayoutData(data);
	return label;
}
/**
 * Creates a text field into parent composite.
 * Creates the label for the text field as well as set appropriate layout data
 * for the label and text field.
 *
 * @param parent the parent composite for the added text field.
 * @param resourceId id of the string resource bundle, used as text for the label.
 * @param fillWidth indicates whether the text field should expand horizontally or not.
 */
private Text createTextField(Composite parent, String resourceId, boolean fillWidth) {
	Label label = new Label(parent, SWT.NULL);
	// The label text comes from the plugin resource bundle, so resourceId must exist there; the
	// colon is appended here rather than stored in the bundle.
	label.setText(WebSpherePlugin.getResourceStr(resourceId) + ":"); //$NON-NLS-1$
	Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
	// Every keystroke fires a Modify event into handleEvent, which currently ignores it, so
	// validation can be added there without touching widget creation.
	text.addListener(SWT.Modify, this);
	GridData data = null;
	if (fillWidth) {
		data = new GridData(GridData.FILL_HORIZONTAL);
	} else {
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// A fixed width hint keeps a non-filling field from collapsing to its text width in a
		// two-column grid.
		data.widthHint = 170;
	}
	text.setLayoutData(data);
	return text;
}
/**
 * Returns the preference store for this page, which is
 * WebSpherePlugin preference store.
 */
protected IPreferenceStore doGetPreferenceStore() {
	WebSpherePlugin plugin = WebSpherePlugin.getInstance();
	return plugin.getPreferenceStore();
}
/**
 * Notifies that an event occurred.
 * Notifies the page that an event has ocurred in one of the page components.
 *
 * @param event the event that ocurred on the components
 */
public void handleEvent(Event event) {
	Widget widget = event.widget;
}
/**
 * Method required by IWorkbenchPreferencePage interface; does nothing.
 */
public void init(IWorkbench workBench) {
}
/**
 * Initialize values of the page components from the values from the last session.
 */
private void initializeValues() {
	IPreferenceStore store = getPreferenceStore();
	// The key must match the one written in storeValues, or saved values will not be read back.
	String db2Location = store.getString("DB2_DRIVER_PATH"); //$NON-NLS-1$
	if (db2Location != null) {
		db2LocationText.setText(db2Location);
	}
}
/**
 * Initialize values to default values.
 */
protected void performDefaults() {
	Tracer.trace(this, "doDefaults()", "Initialize values to default.");//$NON-NLS-1$ //$NON-NLS-2$
	// After the superclass reset this reloads the stored value, not a store default, so the field
	// shows the last saved path.
	super.performDefaults();
	initializeValues();
}
/**
 * Saves the preference settings in the WebSpherePlugin's preference store.
 */
public boolean performOk() {
	Tracer.trace(this, "performOk()", "Apply and save the changes.");//$NON-NLS-1$ //$NON-NLS-2$
	// Always returns true, so the dialog closes without any validation of the path.
	storeValues();
	return true;
}
/**
 * Stores values from the current session to the WebSpherePlugin
 * preference store.
 */
private void storeValues() {
	IPreferenceStore store = getPreferenceStore();
	// The text is stored as typed, including an empty string when the field is cleared.
	store.setValue("DB2_DRIVER_PATH", db2LocationText.getText()); //$NON-NLS-1$
}
}
