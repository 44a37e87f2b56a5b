/*
 * Builds and drives the editing panel for one foreign key: a name field, on-delete and on-update
 * combos, a target-table combo with a browse button, and two column lists, one for the table's
 * non-member columns and one for the key's member columns, with move buttons between them.
 * displayItem or setFK loads a key into the shared foreignKey field and the widgets. handleEvent,
 * ButtonListener and ListSelListener then turn user edits into commands run on the editor's
 * editing domain and mark the tab dirty. Each write path first runs the editor's validate-edit
 * check and, if it fails, puts the widget back to the key's current value. The handlers read
 * foreignKey without a null check, so a key must be loaded before the panel is shown.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Table Editor UI for the content of a single foreign key, shown inside RDBTableFKTab.
 * This class contains a reference to the foreign key and works on it through command-based
 * actions.
 *
 */
public class FKContentUI
	implements Listener, FocusListener {

	/**
	 * Scratch layout data reused while building the constructor's widgets; each widget gets a
	 * fresh GridData, so the field only ends up holding the last one.
	 */
	GridData spec;

	/**
	 * Group holding the source list, the move-button column and the target list as the three
	 * columns of one grid row.
	 */
	Group groupWidget;

	Text getNameText() {
		return fkName_val;
	}

	/**
	 * A single-space entry placed first in the on-delete and on-update combos; choosing it trims
	 * to empty text, which the handlers turn into null so the attribute is unset.
	 */
	private String emptyString = " ";

	private Label fkName;
	public Text fkName_val;
	private Label onDelete;
	private CCombo onDelete_val;
	private Label onUpdate;
	private CCombo onUpdate_val;
	private Label targetTableLabel;
	/**
	 * Lists the qualified names of tables that have a primary key; a choice here retargets the key
	 * to that table's primary key.
	 */
	public CCombo targetTable_val;
	private Button targetBrowseButton;

	/**
	 * Source list holds columns of the key's table that are not members; the target list holds the
	 * members in key order.
	 */
	public CTable sourceList;
	public CTable targetList;
	public Label targetListLabel;
	public Label sourceListLabel;
	public Button add;
	public Button remove;
	public Button addAll;
	public Button removeAll;

	private RDBTableFKTab fkTab;
	/**
	 * Key currently being edited, set by displayItem or setFK and read by every handler below.
	 */
	RDBReferenceByKey foreignKey;
	private RDBTable targetTable;
	private Composite container;

	/**
	 * Creates all widgets under the tab's composite, fills the option combos from the database
	 * domain, registers listeners, and leaves the container hidden until displayItem shows it.
	 */
	public FKContentUI(RDBTableFKTab tab) {

		fkTab = tab;
		RDBEditWidgetFactory factory = RDBEditPlugin.getWidgetFactory();

		container = (Composite) factory.createComposite(tab.getComposite(), SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		container.setLayoutData(GridUtil.createFill());

		// Three-column grid: each row is a label plus a value spanning two cells, except the
		// target row, which has label, combo and browse button.
		Composite basicFieldComp = (Composite) factory.createComposite(container, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		basicFieldComp.setLayout(layout);
		basicFieldComp.setLayoutData(GridUtil.createFill());

		fkName = factory.createLabel(basicFieldComp, RSCCoreUIPlugin.getString("CUI_WIZUTILS_FKNAME_LBL_UI_"), 8);

		fkName_val = (Text) factory.createText(basicFieldComp, "", SWT.NONE);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		spec.horizontalSpan = 2;
		fkName_val.setLayoutData(spec);
		WorkbenchHelp.setHelp(fkName_val, "com.ibm.etools.rsc.tabl0041");

		onDelete = factory.createLabel(basicFieldComp, RSCCoreUIPlugin.getString("CUI_WIZUTILS_ONDELETE_LBL_UI_"), 8);

		onDelete_val = (CCombo) factory.createCombo(basicFieldComp, SWT.DROP_DOWN | SWT.READ_ONLY);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		spec.horizontalSpan = 2;
		onDelete_val.setLayoutData(spec);
		// If the domain offers no options, fillCombo disables the combo and leaves it empty, and
		// displayItem then skips selecting a value in it.
		EList optionsList = tab.getDatabase().getDomain().getFKOnDeleteOptions();
		fillCombo(onDelete_val, optionsList);
		WorkbenchHelp.setHelp(onDelete_val, "com.ibm.etools.rsc.tabl0042");

		onUpdate = factory.createLabel(basicFieldComp, RSCCoreUIPlugin.getString("CUI_WIZUTILS_ONUPDATE_LBL_UI_"), 8);

		onUpdate_val = (CCombo) factory.createCombo(basicFieldComp, SWT.DROP_DOWN | SWT.READ_ONLY);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		spec.horizontalSpan = 2;
		onUpdate_val.setLayoutData(spec);
		optionsList = tab.getDatabase().getDomain().getFKOnUpdateOptions();
		fillCombo(onUpdate_val, optionsList);
		WorkbenchHelp.setHelp(onUpdate_val, "com.ibm.etools.rsc.tabl0043");

		targetTableLabel = factory.createLabel(basicFieldComp, RSCCoreUIPlugin.getString("CUI_WIZUTILS_TARGETTBL_LBL_UI_"), 8);
		targetTable_val = (CCombo) factory.createCombo(basicFieldComp, SWT.DROP_DOWN | SWT.READ_ONLY);
		spec = new GridData(GridData.FILL_HORIZONTAL);
		targetTable_val.setLayoutData(spec);
		// Filled once here; focusGained and refresh clear and refill it so later table changes
		// show up.
		fillTargetTableCombo(targetTable_val, tab.getDatabase());
		WorkbenchHelp.setHelp(targetTable_val, "com.ibm.etools.rsc.tabl0044");

		targetBrowseButton = (Button) factory.createButton(basicFieldComp, (RSCCoreUIPlugin.getString("CUI_BROWSEBTN_UI_")), SWT.PUSH);
		WorkbenchHelp.setHelp(targetBrowseButton, "com.ibm.etools.rsc.tabl0044");

		groupWidget = (Group) factory.createGroup(container, RSCCoreUIPlugin.getString("CUI_WIZUTILS_SOURCECOLSGRP_LBL_UI_"), SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		groupWidget.setLayout(layout);
		groupWidget.setLayoutData(GridUtil.createFill());

		sourceList = new CTable(groupWidget, factory, RDBEditPlugin.getString("RDBEDIT_SORTBTN_STR1_UI_"));
		spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.horizontalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.verticalSpan = 4;
		sourceList.getTable().setLayoutData(spec);
		WorkbenchHelp.setHelp(sourceList.getTable(), "com.ibm.etools.rsc.tabl0046");
		WorkbenchHelp.setHelp(sourceList.getOrder(), "com.ibm.etools.rsc.tabl0047");

		// Creates middle section with the source/subset add, add all, remove & remove all user controls
		Composite buttonComp = (Composite) factory.createComposite(groupWidget, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		buttonComp.setLayout(layout);

		// Blank labels above and below the buttons grab spare vertical space, which centres the
		// four move buttons between the lists.
		Label blankLabel = factory.createLabel(buttonComp, "", 8);
		spec = new GridData();
		spec.grabExcessVerticalSpace = true;
		spec.verticalAlignment = GridData.FILL;
		blankLabel.setLayoutData(spec);

		add = (Button) factory.createButton(buttonComp, ">", SWT.PUSH);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		add.setLayoutData(spec);

		remove = (Button) factory.createButton(buttonComp, "<", SWT.PUSH);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		remove.setLayoutData(spec);

		addAll = (Button) factory.createButton(buttonComp, ">>", SWT.PUSH);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		addAll.setLayoutData(spec);

		removeAll = (Button) factory.createButton(buttonComp, "<<", SWT.PUSH);
		spec = new GridData();
		spec.horizontalAlignment = GridData.FILL;
		removeAll.setLayoutData(spec);

		blankLabel = factory.createLabel(buttonComp, "", 8);
		spec = new GridData();
		spec.grabExcessVerticalSpace = true;
		spec.verticalAlignment = GridData.FILL;
		blankLabel.setLayoutData(spec);

		targetList = new CTable(groupWidget, factory, RDBEditPlugin.getString("RDBEDIT_SORTBTN_STR2_UI_"));
		spec = new GridData();
		spec.widthHint = 100;
		spec.verticalAlignment = GridData.FILL;
		spec.horizontalAlignment = GridData.FILL;
		spec.grabExcessVerticalSpace = true;
		spec.grabExcessHorizontalSpace = true;
		spec.verticalSpan = 4;
		targetList.getTable().setLayoutData(spec);
		WorkbenchHelp.setHelp(targetList.getTable(), "com.ibm.etools.rsc.tabl0046");
		WorkbenchHelp.setHelp(targetList.getOrder(), "com.ibm.etools.rsc.tabl0047");

		// Register with event listeners
		add.addListener(SWT.Selection, new ButtonListener());
		remove.addListener(SWT.Selection, new ButtonListener());
		addAll.addListener(SWT.Selection, new ButtonListener());
		removeAll.addListener(SWT.Selection, new ButtonListener());

		// help
		WorkbenchHelp.setHelp(add, "com.ibm.etools.rsc.tabl0046");
		WorkbenchHelp.setHelp(addAll, "com.ibm.etools.rsc.tabl0046");
		WorkbenchHelp.setHelp(remove, "com.ibm.etools.rsc.tabl0046");
		WorkbenchHelp.setHelp(removeAll, "com.ibm.etools.rsc.tabl0046");

		// Event Listeners for key fields
		fkName_val.addListener(SWT.Modify, this);
		fkName_val.addFocusListener(this);
		onDelete_val.addListener(SWT.Selection, this);
		onUpdate_val.addListener(SWT.Selection, this);
		targetTable_val.addListener(SWT.Selection, this);
		targetBrowseButton.addListener(SWT.Selection, this);
		// Focus on the target combo refills its items from the database before the user opens it.
		targetTable_val.addFocusListener(this);

		sourceList.getTable().addSelectionListener(new ListSelListener());
		targetList.getTable().addSelectionListener(new ListSelListener());

		// hide at this point...will show later
		container.setVisible(false);

		// Paint the borders for the basic field composite
		factory.paintBordersFor(basicFieldComp);

	}

	/**
	 *  Refills the source list with the given columns that are not already in the target list.
	 */
	public void updateColumns(EList columns) {
		// Fill in all source columns...not in target such that we keep the order
		sourceList.removeAll();
		Iterator it = columns.iterator();
		while (it.hasNext()) {
			RDBColumn col = (RDBColumn) it.next();
			if (!targetList.contains(col))
				sourceList.add(col);
		}
	}

	/**
	 *  This is used to display or hide RDBTableFKContent.  Visibility is delegated to the
	 *  Composite widget
	 */
	public void setVisible(boolean visible) {
		container.setVisible(visible);
	}

	/**
	 * This method populates variables based on the contents of the specified foreign key
	 */
	public void displayItem(RDBReferenceByKey fk) {
		// The model-writing listeners are detached while the widgets are filled, so the setText
		// and select calls below do not fire handleEvent and write values back into the key; they
		// are reattached once loading is done.
		foreignKey = fk;
		fkName_val.removeListener(SWT.Modify, this);
		onDelete_val.removeListener(SWT.Selection, this);
		onUpdate_val.removeListener(SWT.Selection, this);
		targetTable_val.removeListener(SWT.Selection, this);
		
		// A disabled combo has no entries, so selection is only attempted on enabled ones; a
		// stored value that is not among the options falls back to the blank entry.
		if (onDelete_val.isEnabled()){
			if (fk.hasOnDelete() && onDelete_val.indexOf(fk.getOnDelete()) > -1)
				onDelete_val.select(onDelete_val.indexOf(fk.getOnDelete()));
			else {
				onDelete_val.select(onDelete_val.indexOf(emptyString));
			}
		}
		if (onUpdate_val.isEnabled()){
			if (fk.hasOnUpdate() && onUpdate_val.indexOf(fk.getOnUpdate()) > -1)
				onUpdate_val.select(onUpdate_val.indexOf(fk.getOnUpdate()));
			else {
				onUpdate_val.select(onUpdate_val.indexOf(emptyString));
			}
		}
		
		sourceList.removeAll();
		targetList.removeAll();

		// The text shows the target table's qualified name, or stays empty when there is no target
		// reference or it has no table.
		if (fk.getTarget() != null){
			RDBTable table = fk.getTarget().getTable();
			if (table != null){
				targetTable_val.setText(table.getQualifiedName());		
			}
			else{
				targetTable_val.setText("");
			}
		}
		else{
			targetTable_val.setText("");
		}
		
		// Members go to the target list first so the source-list fill below can exclude them.
		Iterator it = fk.getMembers().iterator();
		while (it.hasNext()) {
			RDBColumn col = (RDBColumn) it.next();
			targetList.add(col);
		}
		
		// Without a constraint the source list stays empty, because the owning table is reached
		// only through the constraint.
		if(fk.getConstraint() != null){
			EList columns = fk.getConstraint().getTable().getColumns();
			it = columns.iterator();
			while (it.hasNext()) {
				RDBColumn col = (RDBColumn) it.next();
				if(!targetList.contains(col))
					sourceList.add(col);
			}
		}

		fkName_val.setText(fk.getName());

		container.setVisible(true);

		fkName_val.addListener(SWT.Modify, this);
		onDelete_val.addListener(SWT.Selection, this);
		onUpdate_val.addListener(SWT.Selection, this);
		targetTable_val.addListener(SWT.Selection, this);
		
		// Runs after the container is shown so that read-only mode disables the whole panel.
		updateReadOnly();
	}

	/**
	 * Fills up the specified combo box with the specified list of elements
	 */
	private void fillCombo(CCombo combo, EList elements) {

		// An empty option list leaves the combo disabled with no entries, not even the blank one.
		if (elements.size() < 1) {
			combo.setEnabled(false);
		} else {
			Iterator elementItr = elements.iterator();
			//For edge cases- we want to be able to unset On delete/update values
			combo.add(emptyString);
			while (elementItr.hasNext()) {
				String name = (String) elementItr.next();
				combo.add(name);
			}
		}
	}

	/**
	 * Adds only real tables, not other abstract tables, that have a primary key and a non-empty
	 * name. It appends without clearing, so callers that refill must call removeAll first.
	 */
	private void fillTargetTableCombo(CCombo combo, RDBDatabase db) {
		EList tables = db.getTableGroup();
		for (int i = 0; i < tables.size(); i++) {
			RDBAbstractTable abstractTable = (RDBAbstractTable) tables.get(i);
			if (abstractTable instanceof RDBTable) { // only real tables
				RDBTable t = (RDBTable) abstractTable;
				if (t.getPrimaryKey() != null)
					if (t.getName() != null && t.getName().length() >= 1) {
						combo.add(t.getQualifiedName());
					}
			}
		}
	}

	/**
	 * Processes the events occured in the UI
	 */
	public void handleEvent(Event evt) {

		// Dispatches on the source widget; every branch validates first and, on failure, restores
		// the widget from the model with its listener detached so the restore does not re-enter
		// this method.
		Widget src = evt.widget;

		if (src == fkName_val) {
			if (validate()) {

				// The typed text is normalized by the domain, then written to both the key's name
				// and its constraint's name in one compound command, so a single undo reverts
				// both.
				String name = fkTab.getDatabase().getDomain().generateIdentifier(fkName_val.getText());
				RDBCompoundCommand cmd = new RDBCompoundCommand(fkTab.getEditor().getEditingDomain(), "");
				EAttribute eattr;
				eattr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Name();
				cmd.append(RDBSetCommand.RDBcreate(fkTab.getEditor().getEditingDomain(), foreignKey, eattr, name));
				eattr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getSQLConstraint_Name();
				cmd.append(RDBSetCommand.RDBcreate(fkTab.getEditor().getEditingDomain(), foreignKey.getConstraint(), eattr, name));
				((RDBEditorEditingDomain) fkTab.getEditor().getEditingDomain()).execute(cmd);
					
				// we know changes on pages occurred- force a dirty status
				fkTab.updateDirtyStatus();

				fkTab.getEditor().setUpdateFlag(4);
			} else {
				// The listener is detached so that resetting the text does not fire Modify and
				// loop back here.
				fkName_val.removeListener(SWT.Modify, this);
				fkName_val.setText(foreignKey.getName());
				fkName_val.addListener(SWT.Modify, this);
			}
		} else if (src == onDelete_val) {
			if (validate()) {

				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBReferenceByKey_OnDelete();
				// The blank entry trims to length 0 and clears the attribute by setting null; any
				// other entry is stored as its text.
				if (onDelete_val.getText().trim().length() > 0)
				{
					fkTab.getEditor().executeCommand("", foreignKey, attr, onDelete_val.getText(), 0);
				}
				else{
					fkTab.getEditor().executeCommand("", foreignKey, attr, null, 0);
				}
			
				fkTab.updateDirtyStatus();
			} else {
				onDelete_val.removeListener(SWT.Selection, this);
				//Set the On Delete Combo box value back to its old setting
				if (foreignKey.hasOnDelete() && onDelete_val.indexOf(foreignKey.getOnDelete()) > -1)
					onDelete_val.select(onDelete_val.indexOf(foreignKey.getOnDelete()));
				else {
					onDelete_val.select(onDelete_val.indexOf(emptyString));
				}
				onDelete_val.addListener(SWT.Selection, this);
			}
		} else if (src == onUpdate_val) {
			if (validate()) {

				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBReferenceByKey_OnUpdate();
				if (onUpdate_val.getText().trim().length() > 0)
				{
					fkTab.getEditor().executeCommand("", foreignKey, attr, onUpdate_val.getText(), 0);
				}
				else{
					fkTab.getEditor().executeCommand("", foreignKey, attr, null, 0);
				}
			
				fkTab.updateDirtyStatus();
			} else {
				onUpdate_val.removeListener(SWT.Selection, this);
				//	Set the On Update Combo box value back to its old setting
				if (foreignKey.hasOnUpdate() && onUpdate_val.indexOf(foreignKey.getOnUpdate()) > -1)
					onUpdate_val.select(onUpdate_val.indexOf(foreignKey.getOnUpdate()));
				else {
					onUpdate_val.select(onUpdate_val.indexOf(emptyString));
				}
				onUpdate_val.addListener(SWT.Selection, this);
			}
		} else if (evt.widget == targetBrowseButton) {
			if (validate())
				handleTargetBrowseButtonPressed();
		} else if (evt.widget == targetTable_val) {
			if (validate()) {
				if (targetTable_val.getText().trim().length() > 0) {
					// The lookup uses the trimmed qualified name; if no table matches, nothing is
					// changed and the combo keeps the new text.
					RDBTable targetTable = fkTab.getDatabase().findTable(targetTable_val.getText().trim());
					if (targetTable != null) {
						// When a previous target exists, its table's resource is recorded as a
						// modified document before retargeting, and the new table's resource is
						// recorded after, so both are tracked.
						SQLReference oldRef = foreignKey.getTarget();
						if (oldRef != null) {
							EList l = oldRef.getReferenceByKey();
							RDBReferenceByKey rk = (RDBReferenceByKey) l.get(l.indexOf(foreignKey));
							fkTab.getEditor().addModifiedDocument(((RDBTable) (oldRef.getTable())).eResource());
						}
						EReference attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBReferenceByKey_Target();
						// The target is set to the table's primary key; the combo lists only
						// tables that have one.
						fkTab.getEditor().executeCommand("", foreignKey, attr, targetTable.getPrimaryKey(), 0);
						fkTab.getEditor().addModifiedDocument(((RDBTable) (targetTable)).eResource());
						fkTab.updateDirtyStatus();
					}
				}
			} else {
				// Restores the previous target's qualified name, or empty text when the key has no
				// target.
				targetTable_val.removeListener(SWT.Selection, this);
				// Set the target table combo box value back to its old setting
				if (foreignKey.getTarget() != null) {
					RDBTable oldTargetTable = foreignKey.getTarget().getTable();
					targetTable_val.setText(oldTargetTable.getQualifiedName());
				} else {
					targetTable_val.setText("");
				}
				targetTable_val.addListener(SWT.Selection, this);
			}
		}
	}

	/**
	 *  Ensure that all values are valid
	 */
	private boolean validate() {
		// The reload flag is reset before validation so that a stale true cannot block the edit;
		// the check fails on ERROR severity or when validation set the flag again.
		fkTab.getEditor().setReloadFlag(false); //Reset reloadFlag
		int errorLevel = fkTab.getEditor().getValidateEditListener().validateState().getSeverity();
		if (errorLevel == IStatus.ERROR || fkTab.getEditor().getReloadFlag() == true)
			return false;
		else
			return true;
	}

	/**
	 * Lets the user pick the target table and sets its primary key as the foreign key's target
	 */
	void handleTargetBrowseButtonPressed() {
		// Only the first selected table is used; a cancelled dialog returns no result and nothing
		// changes.
		DBASelectionDialog dialog = new DBASelectionDialog(fkTab.getShell(), RSCCoreUIPlugin.getString("CUI_WIZUTILS_SELTARGET_UI_"), 0, 4);
		dialog.open();
		Object result[] = dialog.getResult();
		if (result != null) {
			RDBTable targetTable = (RDBTable) result[0];

			// The dialog can return a table without a primary key, which cannot be a target, so an
			// error naming the table (substituted for %1) is shown and the key is left unchanged.
			if (targetTable.getPrimaryKey() == null) { // a target table needs a primary key
				String invalidSelMsg = TString.change(RDBEditPlugin.getString("RDBEDIT_INVALIDTBLSEL_MSG_UI_"), "%1", targetTable.getQualifiedName());
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin
						.getString("RDBEDIT_INVALIDTBLSEL_UI_"), invalidSelMsg);
				return;
			} else {
				// The combo text is updated along with the model, so the panel shows the browsed
				// choice even if that table was not yet in the combo's items.
				targetTable_val.setText(targetTable.getQualifiedName());

				EReference attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBReferenceByKey_Target();
				fkTab.getEditor().executeCommand("", foreignKey, attr, targetTable.getPrimaryKey(), 0);

				fkTab.getEditor().addModifiedDocument(((RDBTable) (targetTable)).eResource());

				fkTab.updateDirtyStatus();
			}
		}
	}

	/**
	 * Listener to track when selections are performed in the source OR target lists
	 * It ensures that selected items on one list remove selection from the other list
	 */
	class ListSelListener implements SelectionListener {
		/**
		 * Errors from the activation check are ignored so that selection still works; afterwards a
		 * selection in one list clears the other, keeping at most one list selected.
		 */
		public void widgetSelected(SelectionEvent arg0) {
			try {
				fkTab.getEditor().getValidateEditListener().getValidator().checkActivation(fkTab.getEditor().getValidateEditListener());
			} catch (Exception e) { /* internal error. ignore exception */
			}

			if (arg0.widget == sourceList.getTable() && sourceList.getSelectedItem() != null)
				targetList.clearSelection();
			else if (arg0.widget == targetList.getTable() && targetList.getSelectedItem() != null)
				sourceList.clearSelection();
		}

		/**
		 * Adds/Removes from list FOR FKs
		 */
		public void widgetDefaultSelected(SelectionEvent arg0) {

			// A default selection (such as a double-click) moves the selected columns to the other
			// list; it uses the same validation as validate(), inlined.
			fkTab.getEditor().setReloadFlag(false); //Reset reloadFlag
			int errorLevel = fkTab.getEditor().getValidateEditListener().validateState().getSeverity();
			if (errorLevel == IStatus.ERROR || fkTab.getEditor().getReloadFlag() == true)
				return;

			if (arg0.widget == sourceList.getTable()) {

				EList items = sourceList.getSelectedItems();
				if (!items.isEmpty()) {

					// update items in the list (add SQLReference) for each key
					updateTableFK(items, /* adding */
					true);

					// update UI list
					targetList.add(items);
					sourceList.clearSelection();
					sourceList.remove(items);
				}
			} else if (arg0.widget == targetList.getTable()) {

				EList items = targetList.getSelectedItems();
				if (!items.isEmpty()) {

					// update items in the list (remove SQLReference) for each key
					updateTableFK(items, /* adding */
					false);

					// update UI list
					sourceList.add(items);
					targetList.clearSelection();
					targetList.remove(items);
				}
			}
		}
	}

	/**
	 * Listener activated when the ">",">>","<", "<<" buttons are pressed
	 */
	class ButtonListener implements Listener {
		/**
		 * Adds/Removes from list FOR FKs
		 */
		public void handleEvent(Event evt) {
			fkTab.getEditor().setReloadFlag(false); //Reset reloadFlag
			int errorLevel = fkTab.getEditor().getValidateEditListener().validateState().getSeverity();
			if (errorLevel == IStatus.ERROR || fkTab.getEditor().getReloadFlag() == true)
				return;

			EList items = null;

			if (evt.widget == add) {

				// The UI lists are updated even when nothing is selected; with an empty list those
				// calls move nothing.
				items = sourceList.getSelectedItems();
				if (!items.isEmpty()) {

					// update items in the list (add SQLReference) for each key
					updateTableFK(items, /* adding */
					true);
				}
				targetList.add(items);
				sourceList.remove(items);
				sourceList.clearSelection();
			} else if (evt.widget == addAll) {

				// All source columns are added in list order, then the source list is emptied.
				items = sourceList.getItems();
				if (items.size() > 0) {

					// update items in the list (add SQLReference) for each key
					updateTableFK(items, /* adding */
					true);
				}
				targetList.add(items);
				sourceList.removeAll();
			} else if (evt.widget == remove) {

				items = targetList.getSelectedItems();
				if (items.size() > 0) {

					// update items in the list (remove SQLReference) for each key
					updateTableFK(items, /* adding */
					false);
				}
				sourceList.add(items);
				targetList.remove(items);
				targetList.clearSelection();
			} else if (evt.widget == removeAll) {

				items = targetList.getItems();
				if (items.size() > 0) {

					// update items in the list (remove SQLReference) for each key
					updateTableFK(items, /* adding */
					false);
				}
				sourceList.add(items);
				targetList.removeAll();
			}
		}
	}

	/**
	 * Adds the given columns to, or removes them from, the members of the foreign key
	 */
	void updateTableFK(EList columns, boolean adding) {
		// Builds one Add or Remove command per column on the key's members reference and runs them
		// as a single compound command, so one undo reverts the whole move; moving A and B appends
		// two AddCommands.
		EList memberColumns = foreignKey.getMembers();
		RDBCompoundCommand cmd = new RDBCompoundCommand(fkTab.getEditor().getEditingDomain(), "");
		EReference ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Members();
		for (int i = 0; i < columns.size(); i++) {
			if (adding) {
				cmd.append((OverrideableCommand) AddCommand.create(fkTab.getEditor().getEditingDomain(), foreignKey, ref, columns.get(i)));
			} else {
				cmd.append((OverrideableCommand) RemoveCommand.create(fkTab.getEditor().getEditingDomain(), (Object) foreignKey, (Object) ref, (Object) columns.get(i)));
			}
		}
		((RDBEditorEditingDomain) fkTab.getEditor().getEditingDomain()).execute(cmd);

		// we know changes on pages occurred- force a dirty status
		fkTab.updateDirtyStatus();

		// refresh outline view if item is removed
		if (!adding && fkTab.getEditor().isOutlinePageValid()) {
			fkTab.getEditor().getOutlinePage().getOutlinePageViewer().refresh();
		}
	}

	/**
	 * setTabPage: Store off reference back to the foreign key tab for later.
	 * @param tab
	 */
	public void setTabPage(RDBTableFKTab tab) {
		fkTab = tab;
	}

	/**
	 * Swaps in a new key, then replaces each list entry with the column of the same name in the
	 * new key's constraint table. Removing at ctr and inserting at ctr keeps every position, so
	 * the selections saved by index can be restored afterwards.
	 */
	public void setFK(RDBReferenceByKey key) {
		foreignKey = key;

		RDBTable t = foreignKey.getConstraint().getTable();
		int[] indSource = sourceList.getSelectedIndices();
		int[] indTarget = targetList.getSelectedIndices();
		int ctr;

		// remove and add again all items in the lists
		// in order to synchronize the data with the related table
		for (ctr = 0; ctr < sourceList.getItemCount(); ctr++) {

			RDBColumn col1 = (RDBColumn) sourceList.getItem(ctr);
			RDBColumn col2 = t.findColumn(col1.getName());
			sourceList.remove(col1);
			sourceList.add(col2, ctr);
		}

		for (ctr = 0; ctr < targetList.getItemCount(); ctr++) {

			RDBColumn col1 = (RDBColumn) targetList.getItem(ctr);
			RDBColumn col2 = t.findColumn(col1.getName());
			targetList.remove(col1);
			targetList.add(col2, ctr);
		}
		// Restores the selections saved before the swap; they still match because the positions
		// are unchanged.
		sourceList.selectAll(indSource);
		targetList.selectAll(indTarget);
	}

	public RDBReferenceByKey getFK() {
		return foreignKey;
	}

	/**
	 *  getContainer - return composite that this page's UI is contained in.
	 */
	public Composite getContainer() {
		return container;
	}
	/**
	 *  refresh - update the current foreign key page.
	 */
	public void refresh() {

		// Clears and refills the table names, then shows the current target's qualified name when
		// the key has one.
		targetTable_val.removeAll();
		fillTargetTableCombo(targetTable_val, fkTab.getDatabase());

		if (foreignKey != null && foreignKey.getTarget() != null) {
			RDBTable oldTargetTable = foreignKey.getTarget().getTable();
			targetTable_val.setText(oldTargetTable.getQualifiedName());

		}
	}

	void updateReadOnly() {
		// The whole panel is enabled or disabled together, following the editor's read-only mode.
		container.setEnabled(!fkTab.getEditor().isReadOnlyMode());
	}

	void refreshReadOnly() {
		// Re-lays out the panel with redraw off to avoid flicker, then restores the earlier
		// visibility if it changed during layout.
		boolean isVisible = container.isVisible();
		container.setRedraw(false);
		container.layout(true);
		container.setRedraw(true);
		if (isVisible != container.isVisible()) {
			container.setVisible(isVisible);
		}
	}

	/* 
	 * Implements FocusListener.
	 * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
	 */
	public void focusGained(FocusEvent e) {	
		// Refilling on focus keeps the choices in step with the database's current tables.
		if (e.widget == targetTable_val) {
			targetTable_val.removeAll();
			fillTargetTableCombo(targetTable_val, fkTab.getDatabase());
		}
	}

	/* 
	 * Implements FocusListener.
	 * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent e) {

		// Shows the model's name, which can differ from what was typed once generateIdentifier has
		// normalized it; Modify is detached so this does not write back to the model.
		if (e.widget == fkName_val) {
			fkName_val.removeListener(SWT.Modify, this);
			if (foreignKey != null)
				fkName_val.setText(foreignKey.getName());
			fkName_val.addListener(SWT.Modify, this);
		}
	}
}
