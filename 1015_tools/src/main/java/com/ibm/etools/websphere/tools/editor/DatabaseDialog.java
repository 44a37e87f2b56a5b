/*
 * Shows a two-column form for the five fields of a JDBC driver entry (name, description, driver
 * class, URL prefix and classpath) and writes each keystroke straight into a DatabaseInfo.
 * createDialogArea builds a label and a text field per row and hooks a ModifyListener that copies
 * the field into the matching setter. It then calls initialize to fill the fields from the current
 * info. Because the object is edited in place, getDatabaseInfo hands back the instance the dialog
 * was built with, now holding whatever was typed. isEdit only picks the window title.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This dialog is to add the JDBC driver which vendors provide.  The driver is
 * in the form of a Java class including JDBC drivers.
 */

public class DatabaseDialog extends Dialog {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";

	/**
	 * Edited in place by the field listeners; in add mode it is a fresh DatabaseInfo, in edit mode
	 * the object the caller passed.
	 */
	protected DatabaseInfo databaseInfo;
	protected Text nameText;
	protected Text descriptionText;
	protected Text classNameText;
	protected Text urlPrefixText;
	protected Text classpathText;
	/**
	 * Read only by configureShell to choose between the Edit and Add titles.
	 */
	protected boolean isEdit;

/**
 * DatabaseDialog constructor comment.
 * @param shell org.eclipse.swt.widgets.Shell
 */
protected DatabaseDialog(org.eclipse.swt.widgets.Shell shell) {
	// add a new database (no info yet)
	this(shell, new DatabaseInfo());
	// Must come after this(...): the chained constructor sets isEdit to true, so without this
	// reset the add dialog would show the Edit title.
	isEdit = false;
}

/**
 * DatabaseDialog constructor comment.
 * @param shell org.eclipse.swt.widgets.Shell
 */
protected DatabaseDialog(org.eclipse.swt.widgets.Shell shell, DatabaseInfo databaseInfo) {
	super(shell);
	this.databaseInfo = databaseInfo;
	isEdit = true;
}

/**
 * This method overrides Dialog.configureShell(Shell) so that it can set
 * the text of the dialog.
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	
	((org.eclipse.swt.widgets.Decorations)shell).setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		
	// configureShell runs when the shell is created, after construction, so both constructors have
	// already settled isEdit here.
	if (isEdit)
		((org.eclipse.swt.widgets.Decorations)shell).setText(WebSpherePlugin.getResourceStr("L-EditDatabaseDialogTitle"));
	else
		((org.eclipse.swt.widgets.Decorations)shell).setText(WebSpherePlugin.getResourceStr("L-AddDatabaseDialogTitle"));
}

protected org.eclipse.swt.widgets.Control createDialogArea(org.eclipse.swt.widgets.Composite parent) {
	// Outer Composite.
	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();

	// Two columns pair each label with its text field; widgets are added in label, field order so
	// each field lands on its label's row.
	layout.numColumns = 2;
	layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(
			GridData.HORIZONTAL_ALIGN_FILL |
			GridData.GRAB_HORIZONTAL |
			GridData.VERTICAL_ALIGN_FILL |
			GridData.GRAB_VERTICAL));
	composite.setFont(parent.getFont());
	// Each field below registers its own help id followed by this dialog-wide one.
	org.eclipse.ui.help.WorkbenchHelp.setHelp(composite, new String[]{"com.ibm.etools.websphere.tools.dbdg0000"});

	/* ---------- Database name ---------- */
	Label label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-DatabaseName"));
			
	nameText = createTextField(composite);
	nameText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			// Copies on every keystroke, so the info object changes even if the dialog is later
			// cancelled.
			databaseInfo.setName(nameText.getText());
		}
	});
	WorkbenchHelp.setHelp(nameText, new String[]{"com.ibm.etools.websphere.tools.dbdg0001", "com.ibm.etools.websphere.tools.dbdg0000"});

	/* ---------- Database description ---------- */
	label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-DatabaseDescription"));
			
	descriptionText = createTextField(composite);
	descriptionText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			databaseInfo.setDescription(descriptionText.getText());
		}
	});
	WorkbenchHelp.setHelp(descriptionText, new String[]{"com.ibm.etools.websphere.tools.dbdg0002", "com.ibm.etools.websphere.tools.dbdg0000"});

	/* ---------- Database class name ---------- */
	label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-DatabaseClassName"));
			
	classNameText = createTextField(composite);
	classNameText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			databaseInfo.setClassName(classNameText.getText());
		}
	});
	WorkbenchHelp.setHelp(classNameText, new String[]{"com.ibm.etools.websphere.tools.dbdg0003", "com.ibm.etools.websphere.tools.dbdg0000"});

	/* ---------- Database connection URL prefix ---------- */
	label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-DatabaseUrlPrefix"));
			
	urlPrefixText = createTextField(composite);
	urlPrefixText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			databaseInfo.setUrlPrefix(urlPrefixText.getText());
		}
	});
	WorkbenchHelp.setHelp(urlPrefixText, new String[]{"com.ibm.etools.websphere.tools.dbdg0004", "com.ibm.etools.websphere.tools.dbdg0000"});

	/* ---------- Classpath ---------- */
	label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-Classpath"));
			
	classpathText = createTextField(composite);
	classpathText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			databaseInfo.setClasspath(classpathText.getText());
		}
	});
	WorkbenchHelp.setHelp(classpathText, new String[]{"com.ibm.etools.websphere.tools.dbdg0005", "com.ibm.etools.websphere.tools.dbdg0000"});

	// Runs after all listeners are attached, and SWT fires Modify on setText, so initialize also
	// writes each value back into databaseInfo; a null description, for example, is shown as ""
	// and stored back as "".
	initialize();
	
	return composite;
}
/**
 * This method creates the Text object.  This eliminates redundant
 * code.
 */
private Text createTextField(Composite parent) {
	// Single-line, bordered field that fills its column and grows with the dialog; widthHint 180
	// only sets the preferred width in pixels.
	Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	data.verticalAlignment = GridData.CENTER;
	data.grabExcessVerticalSpace = false;
	data.widthHint = 180;
	text.setLayoutData(data);
	return text;
}
/**
 * Returns the same object the listeners edited, not a copy.
 */
public DatabaseInfo getDatabaseInfo() {
	return databaseInfo;
}

private void initialize() {
	// The null case arises only if the two-argument constructor was given null; the else branch
	// clears every field and gives the dialog a new DatabaseInfo.
	if (databaseInfo != null) {
		setTextFieldValue(nameText, databaseInfo.getName());
		setTextFieldValue(descriptionText, databaseInfo.getDescription());
		setTextFieldValue(classNameText, databaseInfo.getClassName());
		setTextFieldValue(urlPrefixText, databaseInfo.getUrlPrefix());
		setTextFieldValue(classpathText, databaseInfo.getClasspath());
	} else {
		nameText.setText("");
		descriptionText.setText("");
		classNameText.setText("");
		urlPrefixText.setText("");
		classpathText.setText("");
		databaseInfo = new DatabaseInfo();
	}
}
/**
 * Set the given value, or an empty string if the value is null.
 */
private void setTextFieldValue(Text textfield, String value) {
	// Skips a field widget that was never created, so callers need not check each one.
	if (textfield == null)
		return;
	if (value != null)
		textfield.setText(value);
	else
		textfield.setText("");
}
}
