/*
 * Builds the database editor's General page: a read-only folder field with a disabled browse
 * button and an editable name field. Each change to the name runs handleEvent, which either puts
 * the model's values back with refreshPage when the editor's validate-edit check reports an error,
 * or sets the database's name through the editor's command and updates the dirty state.
 * refreshPage copies the model into the widgets and detaches the modify listener while it does so.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The database editor's General page: the document's folder and the database's name, which edits the model
 * through the editor's command stack (written: the part's database editor names it, no part holds it; laid
 * out as the schema editor's General page).
 */
public class RDBDatabaseGeneralTab extends RDBEditorPage implements Listener {
	RDBDatabase database;
	RDBDatabaseEditor databaseEditor;
	private Text containerNameField;
	private Text databaseNameField;

	public RDBDatabaseGeneralTab(RDBEditWidgetFactory factory, RDBDatabaseEditor databaseEditor) {
		super(factory);
		this.databaseEditor = databaseEditor;
		// The database is taken from the editor once, here; setDatabase replaces it later.
		database = databaseEditor.getDatabase();
	}

	protected void createPageContent(Composite parent) {
		super.createPageContent(parent);
		Composite group = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// There are three columns: label, text and button on the folder row, while on the name row
		// the text spans two columns to reach the same width.
		layout.numColumns = 3;
		layout.verticalSpacing = 16;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		factory.createLabel(group, RDBEditPlugin.getString("RDBEDIT_FOLDER_STR_UI_"), SWT.NONE); //$NON-NLS-1$
		// The field is flat, with no native border; paintBordersFor at the end draws its border.
		containerNameField = factory.createText(group, database.getDocumentPath(), SWT.FLAT | SWT.READ_ONLY);
		containerNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		factory.createButton(group, RSCCoreUIPlugin.getString("CUI_BROWSEBTN_UI_"), SWT.PUSH).setEnabled(false); //$NON-NLS-1$
		factory.createLabel(group, RDBEditPlugin.getString("RDBEDIT_DBNAME_LBL_UI_"), SWT.NONE); //$NON-NLS-1$
		databaseNameField = factory.createText(group, database.getName(), SWT.FLAT);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		databaseNameField.setLayoutData(data);
		// The listener is added only after the initial text is set, so building the page runs no
		// command.
		databaseNameField.addListener(SWT.Modify, this);
		factory.paintBordersFor(group);
	}

	public String getDatabaseName() {
		return databaseNameField.getText();
	}

	public void setEditor(RDBDatabaseEditor databaseEditor) {
		this.databaseEditor = databaseEditor;
	}

	public void setDatabase(RDBDatabase database) {
		this.database = database;
	}

	public void refreshPage() {
		// refreshPage does nothing before createPageContent has made the fields, or when no
		// database is set.
		if (database == null || databaseNameField == null)
			return;
		setTitle(database.getName());
		containerNameField.setText(database.getDocumentPath());
		// The listener is detached so that setText does not reach handleEvent and run a command
		// writing the same name back.
		databaseNameField.removeListener(SWT.Modify, this);
		databaseNameField.setText(database.getName());
		databaseNameField.addListener(SWT.Modify, this);
	}

	/** A typed name goes to the model (as an identifier of the database's vendor) unless the file may not be edited. */
	public void handleEvent(Event e) {
		if (e.widget != databaseNameField)
			return;
		// When the validate-edit check reports an error, the typed text is dropped and the model's
		// name is shown again.
		if (databaseEditor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR) {
			refreshPage();
			return;
		}
		// Rename notifications are turned off just for the command and turned back on right after
		// it.
		SQLModelRenameHelper.instance().enableNotifyListeners(false);
		// The typed text passes through the database domain's generateIdentifier before it is
		// stored, with an empty label and mode 0.
		databaseEditor.executeCommand("", database, RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBDatabase_Name(), //$NON-NLS-1$
				database.getDomain().generateIdentifier(databaseNameField.getText()), 0);
		SQLModelRenameHelper.instance().enableNotifyListeners(true);
		databaseEditor.updateDirtyStatus();
	}

	/**
	 * The name can be edited only while the editor is not in read-only mode.
	 */
	void updateReadOnly() {
		databaseNameField.setEnabled(!databaseEditor.isReadOnlyMode());
	}

	/**
	 * The layout of the parent is redone with redraw off, so it is repainted once, after the
	 * layout ends.
	 */
	void refreshReadOnly() {
		Composite parent = databaseNameField.getParent();
		parent.setRedraw(false);
		parent.layout(true);
		parent.setRedraw(true);
	}
}
