/*
 * Shows a table's folder path, name, owning schema or database, and comments as a form section,
 * and writes edits to the name and comments back to the table model through editor commands.
 * createClient lays out a three-column grid and calls the four group builders, which read the
 * table taken from the tab page. handleEvent reacts to Modify events on the name and comments
 * fields: if the editor's validate-edit check reports an error, the field is reset from the model,
 * otherwise the new value is run as a command and the dirty state is updated. refreshSection and
 * focusLost rewrite field text with the Modify listener detached, so their updates do not turn
 * into commands.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.FormSection;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public class RDBTableGeneralSection extends FormSection implements Listener, FocusListener
{

	private RDBEditWidgetFactory factory;
	RDBTableGeneralTab fPage;
	/**
	 * Stays null until set from the tab page; refreshSection returns early while it is null, and
	 * dispose sets it back to null.
	 */
	private RDBTable table = null;
	private Text containerNameField;
	private Button containerBrowseButton;
	private Text tableNameField;
	private Text ownerNameField;
	private Text commentsField;

	public RDBTableGeneralSection(RDBTableGeneralTab parent)
	{
		fPage = parent;
		setHeaderText(RDBEditPlugin.getString("RDBEDIT_GENERALTITLE_STR_UI_"));
		// The group builders use this factory, not the one passed to createClient, so the tab page
		// must already hold both the table and the factory when the section is constructed.
		table = fPage.getTable();
		factory = fPage.getFactory();
	}

	public Composite createClient(Composite parent, RDBEditWidgetFactory widgetFactory)
	{
		Composite section = widgetFactory.createComposite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Three columns fit the folder row of label, field and browse button; the name and owner
		// fields span two columns so the rows line up, and the comments container spans all three.
		layout.numColumns = 3;
		layout.verticalSpacing = 8;
		section.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		section.setLayoutData(gd);

		createContainerNameGroup(section);
		createTableNameGroup(section);
		createOwnerGroup(section);
		createCommentsGroup(section);
		widgetFactory.paintBordersFor(section);
		return section;
	}

	protected final void createContainerNameGroup(Composite parent)
	{
		factory.createLabel(parent, RDBEditPlugin.getString("RDBEDIT_FOLDER_STR_UI_"), SWT.NULL);
		containerNameField = factory.createText(parent, table.getDocumentPath(), SWT.NULL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		containerNameField.setLayoutData(data);
		// The path cannot be typed in and the browse button is disabled below, so this field is
		// display only and changes only through refreshSection.
		containerNameField.setEditable(false);
		WorkbenchHelp.setHelp(containerNameField, "com.ibm.etools.rsc.tabl0004");
		containerBrowseButton = factory.createButton(parent, RDBEditPlugin.getString("RSC_JARBROWSEBTN_STR_UI_"), SWT.PUSH);
		containerBrowseButton.setEnabled(false);

	}

	protected final void createTableNameGroup(Composite parent)
	{
		factory.createLabel(parent, RDBEditPlugin.getString("RDBEDIT_TBLNAME_LBL_UI_"), SWT.NULL);
		tableNameField = factory.createText(parent, table.getName(), SWT.NULL);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		tableNameField.setLayoutData(data);
		// Read-only mode is checked once here; updateReadOnly applies it again when the mode
		// changes.
		tableNameField.setEnabled(!fPage.getEditor().isReadOnlyMode());
		WorkbenchHelp.setHelp(tableNameField, "com.ibm.etools.rsc.tabl0005");
		// Each Modify event commits the text through handleEvent, and losing focus rewrites it as
		// a generated identifier.
		tableNameField.addFocusListener(this);
		tableNameField.addListener(SWT.Modify, this);
	}

	protected final void createOwnerGroup(Composite parent)
	{
		Label ownerLabel = factory.createLabel(parent, "", SWT.NULL);
		ownerNameField = factory.createText(parent, "", SWT.READ_ONLY);
		// A table with no schema shows its database name instead, and the label text is switched
		// to match.
		if (table.getSchema() != null)
		{
			ownerNameField.setText(table.getSchema().getQualifiedName());
			ownerLabel.setText(RDBEditPlugin.getString("RDBEDIT_SCHNAME_LBL_UI_"));
		}
		else
		{
			ownerNameField.setText(table.getDatabase().getName());
			ownerLabel.setText(RDBEditPlugin.getString("RDBEDIT_DBNAME_LBL_UI_"));
		}
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		ownerNameField.setLayoutData(gd);
		WorkbenchHelp.setHelp(ownerNameField, "com.ibm.etools.rsc.tabl0007");
	}

	protected final void createCommentsGroup(Composite parent)
	{
		Composite container2 = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		container2.setLayout(layout);
		GridData dat = new GridData(GridData.HORIZONTAL_ALIGN_FILL);

		dat.horizontalSpan = 3;
		container2.setLayoutData(dat);
		Label label = factory.createLabel(container2, RDBEditPlugin.getString("RDBEDIT_COMMENTS_LBL_UI_"), SWT.NULL);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// A null comment is shown as an empty field.
		commentsField = factory.createText(container2, table.getComments() != null ? table.getComments() : "", SWT.MULTI | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		gd.heightHint = 50;
		commentsField.setLayoutData(gd);
		commentsField.setEnabled(!fPage.getEditor().isReadOnlyMode());
		WorkbenchHelp.setHelp(commentsField, "com.ibm.etools.rsc.tabl0011");
		commentsField.addListener(SWT.Modify, this);
		factory.paintBordersFor(container2);

	}

	public void handleEvent(Event evt)
	{
		// The validation state is read once per event, before deciding which field raised it.
		IStatus validationState = fPage.getEditor().getValidateEditListener().validateState();
		Widget source = evt.widget;
		if (source == commentsField)
		{
			if (validationState.getSeverity() == IStatus.ERROR)
			{
				// The listener is removed around setText so restoring the model value does not
				// fire handleEvent again.
				commentsField.removeListener(SWT.Modify, this);
				commentsField.setText(table.getComments() != null ? table.getComments() : "");
				commentsField.addListener(SWT.Modify, this);
				return;
			}
			String commentsCurStr;
			// An unset or null comment counts as empty, so a blank field over a table without
			// comments issues no command; a command runs only when the text differs.
			if (!table.hasComments() || table.getComments() == null)
			{
				commentsCurStr = "";
			}
			else
			{
				commentsCurStr = table.getComments();
			}

			if (!commentsCurStr.equals(commentsField.getText()))
			{
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBAbstractTable_Comments();
				fPage.editor.executeCommand("", table, attr, commentsField.getText(), 0);
				fPage.editor.updateDirtyStatus();
			}
		}
		else if (source == tableNameField)
		{
			if (validationState.getSeverity() == IStatus.ERROR)
			{
				tableNameField.removeListener(SWT.Modify, this);
				tableNameField.setText(table.getName() != null ? table.getName() : "");
				tableNameField.addListener(SWT.Modify, this);
			}
			else
			{
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBAbstractTable_Name();
				// Rename helper notifications are switched off only while the command runs, and
				// the value stored is the domain's generated identifier for the typed text, not
				// the raw text.
				SQLModelRenameHelper.instance().enableNotifyListeners(false);
				fPage.editor.executeCommand("", table, attr, table.getDatabase().getDomain().generateIdentifier(tableNameField.getText()), 0);
				SQLModelRenameHelper.instance().enableNotifyListeners(true);
				fPage.updateDirtyStatus();
			}
		}
	}

	public void setTabPage(RDBTableGeneralTab parent)
	{
		this.fPage = parent;
		// Only the page and table are rebound here; the factory from construction is kept.
		table = fPage.table;
	}

	public void refreshSection()
	{
		if (table == null)
			return;
		containerNameField.setText(table.getDocumentPath());
		tableNameField.removeListener(SWT.Modify, this);
		tableNameField.setText(table.getName());
		tableNameField.addListener(SWT.Modify, this);
		// The owner text changes only when a schema or database exists, and its label is not
		// updated here.
		if (table.getSchema() != null)
			ownerNameField.setText(table.getSchema().getQualifiedName());
		else if (table.getDatabase() != null)
			ownerNameField.setText(table.getDatabase().getName());
		commentsField.removeListener(SWT.Modify, this);
		commentsField.setText(table.getComments() != null ? table.getComments() : "");
		commentsField.addListener(SWT.Modify, this);
	}

	/**
	 * Returns the raw field text, which may differ from the stored name until focus loss rewrites
	 * it.
	 */
	public String getTableName()
	{
		return tableNameField.getText();
	}

	public void focusGained(FocusEvent e)
	{

	}

	public void focusLost(FocusEvent e)
	{
		if (e.widget == tableNameField && table != null)
		{
			tableNameField.removeListener(SWT.Modify, this);
			// The listener is detached so replacing the text with the generated identifier does
			// not run another command.
			tableNameField.setText(table.getDatabase().getDomain().generateIdentifier(tableNameField.getText()));
			tableNameField.addListener(SWT.Modify, this);
			// update the page and editor titles
			fPage.setTitle(table.getQualifiedName());
			// Both titles come from the table's qualified name, which already holds the name
			// committed by handleEvent.
			fPage.editor.setTitle(table.getQualifiedName());
		}
	}

	void updateReadOnly()
	{
		boolean readOnly = fPage.getEditor().isReadOnlyMode();
		tableNameField.setEnabled(!readOnly);
		commentsField.setEnabled(!readOnly);
	}

	void refreshReadOnly()
	{

		// control is inherited from FormSection; its parent is laid out again with redraw off, and
		// nothing happens when there is no parent.
		Composite comp = control.getParent();

		if (comp == null)
		{
			return;
		}

		comp.setRedraw(false);
		comp.layout(true);
		comp.setRedraw(true);
	}

	public void dispose()
	{
		super.dispose();
		// Clearing these references makes a later refreshSection return early because table is
		// null.
		factory = null;
		fPage = null;
		table = null;
	}
}
