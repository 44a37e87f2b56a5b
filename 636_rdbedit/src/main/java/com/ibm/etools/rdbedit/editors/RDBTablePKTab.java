package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.ArrayList;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class RDBTablePKTab extends RDBEditorPage implements Listener, SelectionListener , FocusListener  {
	
	
	public Button add;
	public Button addAll;
	public Button remove;
	public Button removeAll;
	public CTable sourceList;
	public CTable targetList;
	private Text pkName;
	private RDBTable table;
	boolean pkExisted;
	private RDBTableEditor editor;
	private SQLReference primaryKey;
	
	private RDBEditWidgetFactory factory;

	public RDBTablePKTab(RDBEditWidgetFactory factory, RDBTableEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		table = this.editor.getTable();
		primaryKey = table.getPrimaryKey();
	}

	protected void createPageContent(Composite parent) {

		super.createPageContent(parent);
	
		// Composite for the primary key name
		Composite pKName = factory.createComposite(parent, SWT.NULL);
		GridLayout pKNameLayout = new GridLayout();
		pKNameLayout.marginWidth = 11;
		pKNameLayout.marginHeight = 2;
		pKName.setLayout(pKNameLayout);

		GridData pknamegd = new GridData(GridData.FILL_HORIZONTAL);
		pknamegd.widthHint = 450;
		pKName.setLayoutData(pknamegd);

		// primary key name label
		Label pKNameLabel = factory.createLabel(pKName, RDBEditPlugin.getString("RDBEDIT_PKNAME_LBL_UI_"), 256);
		pKNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// primary key name edit field
		pkName = factory.createText(pKName, "", SWT.SINGLE);
		pkName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(pkName, "com.ibm.etools.rsc.tabl0031");

		factory.paintBordersFor(pKName);

		// Composite for the lists and the buttons
		Composite listsAndButtons= factory.createComposite(parent, SWT.NULL);
		GridLayout listsAndButtonsLayout= new GridLayout();
		listsAndButtonsLayout.numColumns = 3;
		listsAndButtons.setLayout(listsAndButtonsLayout);
		GridData listsAndButtonsData= new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		listsAndButtons.setLayoutData(listsAndButtonsData);

		
		sourceList= new CTable(listsAndButtons, factory, RDBEditPlugin.getString("RDBEDIT_SORTBTN_STR1_UI_"),RSCCoreUIPlugin.getString("CUI_WIZUTILS_PK_SLIST_LABEL_UI_"), true);
		GridData gd = new GridData();
		gd.widthHint = 100;
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalSpan = 4;
		sourceList.getTable().setLayoutData(gd);
		WorkbenchHelp.setHelp(sourceList.getTable(), "com.ibm.etools.rsc.tabl0032");
		WorkbenchHelp.setHelp(sourceList.getOrder(), "com.ibm.etools.rsc.tabl0033");

		Composite buttons= factory.createComposite(listsAndButtons, SWT.NULL);
		GridLayout buttonLayout= new GridLayout();
		buttonLayout.numColumns= 1;
		buttons.setLayout(buttonLayout);
			
		 Label empty= factory.createLabel(buttons, "", 8);
		 GridData gd2= new GridData();
		 gd2.grabExcessVerticalSpace= true;
		 gd2.verticalAlignment= GridData.FILL;
		 empty.setLayoutData(gd2);
		
		 add= factory.createButton(buttons, ">", SWT.PUSH);
		 GridData gd3= new GridData();
		 gd3.horizontalAlignment= GridData.FILL;
		 add.setLayoutData(gd3);

		 remove = factory.createButton(buttons, "<", SWT.PUSH);
		 GridData gd4= new GridData();
		 gd4.horizontalAlignment= GridData.FILL;
		 remove.setLayoutData(gd4);
			
		 addAll = factory.createButton(buttons, ">>", SWT.PUSH);
		 GridData gd5 = new GridData();
		 gd5.horizontalAlignment = GridData.FILL;
		 addAll.setLayoutData(gd5);
		 
		 removeAll = factory.createButton(buttons, "<<", SWT.PUSH);
		 GridData gd6 = new GridData();
		 gd6.horizontalAlignment = GridData.FILL;
		 removeAll.setLayoutData(gd6);

		 WorkbenchHelp.setHelp(add, "com.ibm.etools.rsc.tabl0032");
		 WorkbenchHelp.setHelp(addAll, "com.ibm.etools.rsc.tabl0032");
		 WorkbenchHelp.setHelp(remove, "com.ibm.etools.rsc.tabl0032");
		 WorkbenchHelp.setHelp(removeAll, "com.ibm.etools.rsc.tabl0032");
			
		 empty= factory.createLabel(buttons, "", 8);
		 GridData gd7= new GridData();
		 gd7.grabExcessVerticalSpace= true;
		 gd7.verticalAlignment= GridData.FILL;
		 empty.setLayoutData(gd7);
		 
		 targetList= new CTable(listsAndButtons, factory, RDBEditPlugin.getString("RDBEDIT_SORTBTN_STR2_UI_"), RSCCoreUIPlugin.getString("CUI_WIZUTILS_PK_TLIST_LABEL_UI_"),false);
		 GridData gd8= new GridData();
		 gd8.widthHint = 100;
		 gd8.verticalAlignment = GridData.FILL;
		 gd8.horizontalAlignment= GridData.FILL;
		 gd8.grabExcessVerticalSpace= true;
		 gd8.grabExcessHorizontalSpace= true;
		 gd8.verticalSpan = 4;
		 targetList.getTable().setLayoutData(gd8);	 
		 WorkbenchHelp.setHelp(targetList.getTable(), "com.ibm.etools.rsc.tabl0032");
		 WorkbenchHelp.setHelp(targetList.getOrder(), "com.ibm.etools.rsc.tabl0033");
		 
		initializeDefaults();

		pkName.addFocusListener(this);
		pkName.addListener(SWT.Modify, this);
		add.addListener(SWT.Selection, new ButtonListener());
		remove.addListener(SWT.Selection, new ButtonListener());
		addAll.addListener(SWT.Selection, new ButtonListener());
		removeAll.addListener(SWT.Selection, new ButtonListener());
		sourceList.getTable().addSelectionListener(new ListSelListener());
		targetList.getTable().addSelectionListener(new ListSelListener());

		factory.paintBordersFor(listsAndButtons);
		addSelectionListenerToHeader(this);
		updateTabReadOnly();
		
	}

	public void updateColumns() {
		
		// set the columns for the targetList from table's primarykey
		targetList.removeAll();
		if (table.hasPrimaryKey()) {
			Iterator i =table.getPrimaryKey().getMembers().iterator();
			while (i.hasNext())  {
				targetList.add((RDBColumn) i.next());
			}
		}
	
		// update the columns for the sourceList
		EList columns = table.getColumns();
		RDBColumn column;
		sourceList.removeAll();
		Iterator i = columns.iterator();
		while (i.hasNext()) {
			column = (RDBColumn) i.next();
			// Only columns that do not allow null and are not already key members are offered,
			// since a nullable column fails validate.
			if (!column.isAllowNull() && !targetList.contains(column)){
				sourceList.add(column);
			}
		}

	}

	void initializeDefaults() {
		

		// initialize the sourceList from table's columns
		RDBColumn column;
		EList columns = table.getColumns();
		Iterator i = columns.iterator();
		while (i.hasNext()) {
			column = (RDBColumn) i.next();
			 // Nullable columns are never offered as key candidates.
			 if (!column.isAllowNull())
				sourceList.add(column);
		}

		if (primaryKey != null) {
			pkName.setText(primaryKey.hasName() ? primaryKey.getName() : "");
			EList primaryKeyColumns = primaryKey.getMembers();
			Iterator j = primaryKeyColumns.iterator();
			while (j.hasNext()) {
				column = (RDBColumn) j.next();
				// Existing key members move from the candidate list to the target list, so a
				// column never appears in both.
				sourceList.remove(column);
				targetList.add(column);
			}
		} else {
			// no primary key yet, so no name is shown
			pkName.setText("");
		}
	}
	
	public void handleEvent(Event event) {
	
		// reset reloadFlag before modifying document
		editor.setReloadFlag(false);
		
		// Test for activate to avoid merge errors
		org.eclipse.core.runtime.IStatus status = editor.getValidateEditListener().validateState();
		
	
		if (event.widget == pkName) {
            // read in new reload status if activation was performed
			// if reloaded, don't update since the editor will refresh
			if (editor.getReloadFlag())
				return;
				
		
			// the document can't be edited, so restore the previous name
			if (status.getSeverity() == IStatus.ERROR) {
				// The listener is detached while the stored name is written back, so the reset
				// does not re-enter this handler.
				pkName.removeListener(SWT.Modify, this);
				if (primaryKey != null)
					pkName.setText(primaryKey.hasName() ? primaryKey.getName() : "");
				else
					pkName.setText("");
				pkName.addListener(SWT.Modify, this);
				return;
			}	
										
			if (primaryKey != null) {
                // if the name is equivalent to the current name, only the dirty state is updated
				if (pkName.getText().equals(primaryKey.getName())) {
					editor.generalTab.pkSection.updateSection(true);
					editor.updateDirtyStatus();
					return;
				}
					
				// create a new compound command
				RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(), "");
					 								
				// The same generated identifier is written to both the group name and the
				// constraint name, keeping the two in step.
				String value = table.getDatabase().getDomain().generateIdentifier(pkName.getText());
					
				// set the primary key name
				EAttribute groupName = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Name();
				cmd.append(RDBSetCommand.RDBcreate(editor.getEditingDomain(), primaryKey, groupName, value));
					
				// set the constraint name as well
				EAttribute constraintName = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getSQLConstraint_Name();
				cmd.append(RDBSetCommand.RDBcreate(editor.getEditingDomain(), primaryKey.getConstraint(), constraintName, value));
				
				// execute the command, which also makes the resource dirty
				((RDBEditorEditingDomain)editor.getEditingDomain()).execute(cmd);
				
				editor.updateDirtyStatus();
				}
			editor.generalTab.pkSection.updateSection(true);
		}

	}
	
	
	/**
	 * Adds (action true) or removes (action false) the given columns as key members through one
	 * compound command, creating or dropping the key as needed. Returns false when the user
	 * cancels the foreign key removal or a nullable column is rejected; the caller then leaves its
	 * lists alone.
	 */
	boolean updateTablePK(EList list,boolean action) {
	
		RDBColumn column;
		OverrideableCommand command;

		ArrayList documentList = new ArrayList(); 
		
		// create a composite command
		RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(), "");
		
		// remove the foreign keys referencing the primary key
		if (primaryKey != null) {
			
	        // get the list of foreign keys for this primary key
			EList referenceByKey = primaryKey.getReferenceByKey();

			// if the foreign key list has elements, rdb commands have to be created
			// for removing the foreign keys, after the user confirmed it
			if (!referenceByKey.isEmpty()) {

				// generate question popup and rdb commands for removing affected foreign keys
				// method will return false if cancel was hit
				if (!removeForeignKeyRefsCommands(referenceByKey, cmd, documentList))
					return false;

				// remove the foreign key from the primary key
				EReference refByKey = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getSQLReference_ReferenceByKey();
				
				// The whole referencing list is removed in one command, after the per-reference
				// commands that removeForeignKeyRefsCommands appended, so undo restores them
				// together.
				command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), primaryKey, refByKey,referenceByKey);
				
				cmd.append((OverrideableCommand)command);
				// Tells the editor that foreign keys are being removed, using update flag value 4.
				editor.setUpdateFlag(4);
			}
			
		}
		
		String pkNameStr=null;
		// the command for both updating and removing the primary key.
		if (action) { // moving columns to targetlist, performing updating
			// 1. update the primary key or create if it doesn't exist
			if (primaryKey == null) {
				OverrideableCommand newCommand = createPrimaryKeyCommands();
				cmd.append(newCommand);
				// A new key is built only here, so pkNameStr stays null when a key already existed
				// and the field is left untouched.
				pkNameStr = primaryKey.getName();
			}
			
			
			// 2. add primary key column members
			EList pkMembers = primaryKey.getMembers();
			for (int i=0; i<list.size(); i++) {
				column = (RDBColumn) list.get(i);
			if (validate(column)){
					EReference members = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Members();
					command = (OverrideableCommand) AddCommand.create(editor.getEditingDomain(), primaryKey, members, column);
					cmd.append(command);
				}
			else {
				// On the first nullable column, that column and every later one are moved back to
				// the source list; earlier columns stay in the target list but their add commands
				// are discarded, because the method returns before executing cmd.
				for (int j= i; j<list.size(); j++) {
						sourceList.add((RDBColumn)list.get(j));
						targetList.remove((RDBColumn)list.get(j));
				}
				
				// A key created for this move has no members yet, so it is taken out of the model
				// directly, without a command, rather than left empty.
				if (pkMembers.isEmpty()) { 
					dropPrimaryKey();
					pkName.setText("");
				}
				// Returning false tells the caller not to move the items between the lists, since
				// the rollback above has already done so.
				return false;
			}
			 
			}
			
			
		} else { // moving columns to sourcelist, performing removal
			// Removal is only reached from the target list, which holds key members, so primaryKey
			// is expected to be set here.
			EList pkMembers = primaryKey.getMembers();
			// remove primary key column members
			if (list.size() > 0) {
				
				EReference members = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Members();
				command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), primaryKey, members,list);
				cmd.append(command);

			}
			
			// remove primary key if all members has been removed
			if (pkMembers.size() <= list.size())  {
				OverrideableCommand dropPK = dropPrimaryKeyCommands();
				cmd.append(dropPK);
				
				pkNameStr = "";
			}
								
		}

		// execute the command
		((RDBEditorEditingDomain)editor.getEditingDomain()).execute(cmd);
		
		// This runs after the command has executed, because the removal branch checks the key's
		// remaining members; dropPrimaryKeyCommands has already set primaryKey to null when the
		// key was dropped.
		updateFKTargetTableList(action);
		
		// refresh the Outline and FK pages if needed
		if (documentList.size() > 0) {
			editor.fkTab.refreshPage();
			if (editor.isOutlinePageValid())
				editor.getOutlinePage().refreshPage();
		} else if (!action && editor.isOutlinePageValid())
			// update tree if a table without FKs has lost parent to remove
			editor.getOutlinePage().getOutlinePageViewer().refresh();

	
		// notify the column tab that an update was performed
		RDBColumn selectedPKColumn = (RDBColumn) editor.columnsTab.getContentUI().getColumn();
		// The columns tab is only re-selected when its current column was among the moved columns.
		if (selectedPKColumn!= null && list.indexOf(selectedPKColumn) != -1) { 
			editor.columnsTab.setSelected(selectedPKColumn);
		}

		if (pkNameStr != null)
			pkName.setText(pkNameStr);
		
		// update dirty status
		editor.updateDirtyStatus();
		
		
		return true;		
	}
	
	
	/**
	 * Shows an error dialog and returns false for a column that allows null; such a column cannot
	 * be a key member.
	 */
	boolean validate(RDBColumn column) {
		String mName;	
		if (column.isAllowNull()) 
		{
			mName = column.getName();
			String format = RDBEditPlugin.getString("RDBEDIT_INVALIDPKCOL_MSG_UI_");		
			String message = TString.change(format, "%1", mName);
		
			// generate error dialog
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDCOLSPEC_UI_"), message);
				
			return false;
		}
		else return true;
	}
	
	/**
	 * Builds commands that add a new PRIMARYKEY constraint, a named group bound to it, and the
	 * table's key reference, in that order.
	 */
	OverrideableCommand createPrimaryKeyCommands() {
		// create a composite command
		RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(), "");
		
		SQLConstraint sqlConstraint = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createSQLConstraint();
		sqlConstraint.setType("PRIMARYKEY");
		String pkName1 = pkName.getText();
		sqlConstraint.setName(pkName1.length() > 0 ? pkName1 : SQLConstraintImpl.generateSystemConstraintName());
			
		// add constraint to the table
		EReference ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();
		cmd.append((OverrideableCommand) AddCommand.create(editor.getEditingDomain(), table, ref,sqlConstraint));
		
		// The reference is created and assigned to primaryKey before execution, so the add branch
		// of updateTablePK can read its name and append members to it in the same compound
		// command.
		primaryKey = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createSQLReference();
		primaryKey.setConstraint(sqlConstraint);
		// The group takes the constraint's name, which is the typed text or a generated name when
		// the field is empty.
		primaryKey.setName(sqlConstraint.getName());
			
		// add primary key to the table
		EReference ref4 = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_NamedGroup();
		cmd.append((OverrideableCommand) AddCommand.create(editor.getEditingDomain(), table, ref4, primaryKey));
			
		// set the table's primary key reference
		EReference ref5 = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_PrimaryKey();
		cmd.append(RDBSetCommand.RDBcreate(editor.getEditingDomain(), table, ref5, primaryKey));

		// The outline folder is updated at once, not through the command, so undo does not reach
		// it.
		if (editor.isOutlinePageValid())
			 {
			editor.getOutlinePage().fPKFolder.getElements().add(primaryKey);
			editor.getOutlinePage().getOutlinePageViewer().expandAll();
			}
		
		return cmd;
	}
	
	/**
	 * Undoes a freshly created key straight in the model, without commands, and clears primaryKey.
	 */
	void dropPrimaryKey() {
				
		// remove the primary key from the constraints list in the table
		table.getConstraints().remove(primaryKey.getConstraint());
			
		// remove the primary key from the namedGroup list in the table
		table.getNamedGroup().remove(primaryKey);
		
		// remove the primary key members
		primaryKey.getMembers().clear();
		
		// reset set the table's primary key reference
		table.setPrimaryKey(null);

		if (editor.isOutlinePageValid())
			editor.getOutlinePage().fPKFolder.getElements().remove(primaryKey);
				
		primaryKey = null;		
	}
	
	/**
	 * Builds commands that remove the key's constraint and group from the table and clear the key
	 * reference.
	 */
	OverrideableCommand dropPrimaryKeyCommands() {
		OverrideableCommand command;

		// create a composite command
		RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(), "");
		
		// remove primary key constraint
		 if (table.getConstraints().indexOf(primaryKey.getConstraint()) != -1) {
				
			EReference constraints = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();
			command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), table, constraints, primaryKey.getConstraint());
			cmd.append(command);
		 }
				
		// remove the primary key from the namedGroup
		 if (table.getNamedGroup().indexOf(primaryKey) != -1) {
			
			EReference namedGroup = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_NamedGroup();
			command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), table, namedGroup, primaryKey);
			cmd.append(command);
		}
				

		// reset set the table's primary key reference
		EReference primaryKey1 = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_PrimaryKey();
		cmd.append(RDBSetCommand.RDBcreate(editor.getEditingDomain(), table, primaryKey1, null));

		if (editor.isOutlinePageValid())
			editor.getOutlinePage().fPKFolder.getElements().remove(primaryKey);
		
		// primaryKey is cleared while the commands are only built; they still hold the old
		// reference and act on it when executed.
		primaryKey = null;
		
		return cmd;
	}
	
	// Returns false if cancel was hit in the question dialog
	boolean removeForeignKeyRefsCommands(EList referenceByKey, RDBCompoundCommand cmd, ArrayList documentList) {
		String fkNameSet = "";
		SQLConstraint sqlConstraint;
		RDBTable sqlTable;
		
		// generate a name set from foreign keys
		for (int i=0; i<referenceByKey.size(); i++) {
			RDBReferenceByKey refByKey = (RDBReferenceByKey) referenceByKey.get(i);
			if (i != 0)
				fkNameSet = fkNameSet + ", "; 
			sqlConstraint = refByKey.getConstraint();
			if (sqlConstraint != null) {
				fkNameSet = fkNameSet + refByKey.getName() + "[" + sqlConstraint.getTable().getQualifiedName() + "]";
			}
		}	

		if (!referenceByKey.isEmpty()) {
			// ask the user to confirm the removal of the foreign keys
			String message = TString.change(RDBEditPlugin.getString("RDBEDIT_CONFIRMPKTEXT_UI_"), "%1", fkNameSet);
			boolean test = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_CONFIRMPKTIT_UI_"),message);
			if (!test)
			   return false;
		}
		

		// generate commands for removing each foreign key from the foreign key reference
		OverrideableCommand command;
		SQLConstraint constraint;
		// The list is copied to an array first, so the loop does not iterate a model list that the
		// remove commands will change.
		Object[] referenceByKeyArray = referenceByKey.toArray();
		for (int i=0; i<referenceByKeyArray.length; i++) {
			RDBReferenceByKey refByKey = (RDBReferenceByKey) referenceByKeyArray[i];
			// Each referencing document is marked modified, because the foreign key may live in
			// another table's resource.
			editor.addModifiedDocument(refByKey.eResource());
			
			// remove the members from the reference's local member list
			if (refByKey.getMembers().size() > 0) {
				EReference members2 = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Members();
				command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), refByKey, members2, refByKey.getMembers());
				cmd.append(command);
			}
			
			// remove each constraint that holds the reference
			constraint = refByKey.getConstraint();
			if (constraint != null) {
				sqlTable = constraint.getTable();

				if (sqlTable.getNamedGroup().indexOf(refByKey) != -1) {
					EReference namedGroup = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_NamedGroup();
					command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), refByKey.getConstraint().getTable(), namedGroup, refByKey);
					cmd.append(command);
				}
				
				if (sqlTable.getConstraints().indexOf(refByKey.getConstraint()) != -1) {
					EReference constraints2 = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();
					command = (OverrideableCommand) RemoveCommand.create(editor.getEditingDomain(), refByKey.getConstraint().getTable(), constraints2, refByKey.getConstraint());
					cmd.append(command);
				}
				
				// remember foreign keys of this table, the pages need a refresh then
				if (sqlTable.equals(table))
					documentList.add(refByKey);

			}
			
		}
		
		return true;
	}
		
	class ListSelListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			// Activation is checked only for its side effects; any failure is ignored, since
			// changing a selection does not edit the document.
			try {
				editor.getValidateEditListener().getValidator().checkActivation(editor.getValidateEditListener());
			} catch (Exception exc) {
				// nothing to do  
			}
			if (e.widget == sourceList.getTable()) {
				if (sourceList.getSelectedItem() != null)
					targetList.clearSelection();	
			} else if (e.widget == targetList.getTable()) {
				if (targetList.getSelectedItem() != null)
					sourceList.clearSelection();
			} 
		}

		public void widgetDefaultSelected(SelectionEvent e) {	
		
			// reset reloadFlag before modifying document
			editor.setReloadFlag(false);
			
			// Test for activate to avoid merge errors
			org.eclipse.core.runtime.IStatus status = editor.getValidateEditListener().validateState();

			if (status.getSeverity() == IStatus.ERROR) {
				return;
			}	
			
			// read in new reload status if activation was performed
			// if reloaded, don't update since the editor will refresh
			if (editor.getReloadFlag())
				return;
			
			if (e.widget == sourceList.getTable()) {
				EList items = sourceList.getSelectedItems();
				if (!items.isEmpty())  {	

					// Update the primary key in model
					if (!updateTablePK(items, true))
						return;
					// The lists are updated only after the model update succeeded, so both stay in
					// step with the key.
					targetList.add(items);
					sourceList.clearSelection();
					sourceList.remove(items);
					
				}

			} else if (e.widget == targetList.getTable()) {
				EList items = targetList.getSelectedItems();
				if (!items.isEmpty()) {
									
					// Update the primary key in model
					if (!updateTablePK(items, false))
						return;
					sourceList.add(items);
					targetList.clearSelection();
					targetList.remove(items);
				}
			}
		}
	}
	
	class ButtonListener implements Listener {
		public void handleEvent(Event event) {
				
			// reset reload flag before calling document update
			editor.setReloadFlag(false);
			
			// Test for activate to avoid merge errors
			org.eclipse.core.runtime.IStatus status = editor.getValidateEditListener().validateState();

			if (status.getSeverity() == IStatus.ERROR) {
				return;
			}
			// read in new reload status if activation was performed
			// if reloaded, don't update since the editor will refresh
			if (editor.getReloadFlag())
				return;
				
			if (event.widget == add) {
			 	EList items = sourceList.getSelectedItems();
				if (!items.isEmpty()) {
					
					// Update the primary key in model
					if (!updateTablePK(items, true))
						return;
					targetList.add(items);
					sourceList.clearSelection();
					sourceList.remove(items);
				}
			} else if (event.widget == addAll) {
				EList items = sourceList.getItems();
				// An empty source list skips the model update but still runs the list calls, which
				// then have nothing to move.
				if (items.size() > 0 && !updateTablePK(items, true))
					return;
				targetList.add(items);
				sourceList.removeAll();
			} else if (event.widget == remove) {
				EList items = targetList.getSelectedItems();
				if (items.size() > 0 && !updateTablePK(items, false))
					return;
				sourceList.add(items);
				targetList.clearSelection();
				targetList.remove(items);
			} else if (event.widget == removeAll) {
				EList items = targetList.getItems();
				if (items.size() > 0 && !updateTablePK(items, false))
					return;
				sourceList.add(items);
				targetList.removeAll();
			}
			
			
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		// A null event comes from a header click and switches the editor to its first page.
		if (event == null) { // click on the header, no selection events
			editor.setActivePage(0);
			editor.pageChange(0);
			return;
		}

	}

	public void setEditor(RDBTableEditor editor) {
		this.editor = editor;
		this.table = this.editor.getTable();
		this.primaryKey = table.getPrimaryKey();
	}
	
	/**
	 * Rebinds the lists to the columns of the editor's current table.
	 * @param newTable not used, the table is taken from the editor
	 */
	public void setTable(RDBTable newTable) {
		// primaryKey is re-read as well, so later commands act on the current table's key object.
		this.table = this.editor.getTable();
		this.primaryKey = this.table.getPrimaryKey();

		// store selections to restore them afterwards
		int[] sourceSelection = sourceList.getSelectedIndices();
		int[] targetSelection = targetList.getSelectedIndices();
		
		// update the lists
		for (int i=0; i< sourceList.getItemCount(); i++) {
			RDBColumn oldColumn = (RDBColumn)sourceList.getItem(i);
			// Columns are matched by name in the editor's current table; the newTable argument is
			// not used.
			RDBColumn newColumn = table.findColumn(oldColumn.getName());
			sourceList.remove(oldColumn);
			sourceList.add(newColumn, i);
		}
		for (int i=0; i< targetList.getItemCount(); i++) {
			RDBColumn oldColumn = (RDBColumn)targetList.getItem(i);
			RDBColumn newColumn = table.findColumn(oldColumn.getName());
			targetList.remove(oldColumn);
			targetList.add(newColumn, i);
		}

		sourceList.selectAll(sourceSelection);
		targetList.selectAll(targetSelection);
	}
	
	/**
	 * Refresh/update the page and the columns/primary key.
	 */
	public void refreshPage() {
		sourceList.removeAll();
		targetList.removeAll();
		primaryKey = table.getPrimaryKey();
		
		// initializeDefaults sets the text field and triggers isDirty, 
		// make sure this doesn't happen
		pkName.removeListener(SWT.Modify, this);		
		initializeDefaults();
		pkName.addListener(SWT.Modify, this);		
	}
	
	/**
	 * Add the target table to the foreign key target combo box if needed.
	 * If it is removed, it should also be removed from the list of targets.
	 * @param added <code>true</code> if the target table should be added,
	 *                             false otherwise.
	 */
	public void updateFKTargetTableList(boolean added) {
		if (editor.fkTab.fContentUI == null) 
			return;
		CCombo targetCombo = editor.fkTab.fContentUI.targetTable_val;
		if (targetCombo == null)
			return;
		String qualifiedName = table.getQualifiedName();
		int currentIndex = targetCombo.indexOf(qualifiedName);
		if (added) {
			// if "new" target table, add to list
			if (currentIndex == -1)
				targetCombo.add(qualifiedName);
		} else {
			// only remove if no pk members
			if ((primaryKey == null || primaryKey.getMembers().size() < 1) && currentIndex != -1)
				targetCombo.remove(currentIndex);
		}		
	}
	
	void updateReadOnly() {
		updateTabReadOnly();   	
	}

	private void updateTabReadOnly() {
		boolean enableWidgets = !editor.isReadOnlyMode();
		pkName.setEnabled(enableWidgets);
		add.setEnabled(enableWidgets);
		addAll.setEnabled(enableWidgets);
		remove.setEnabled(enableWidgets);
		removeAll.setEnabled(enableWidgets);
		sourceList.getWidget().setEnabled(enableWidgets);
		targetList.getWidget().setEnabled(enableWidgets);
	}

	void refreshReadOnly() {
		// Relayout runs two parents up from the name field, with redraw off to avoid flicker.
		Composite top = pkName.getParent().getParent();
		if (top != null) {
			top.setRedraw(false);
			top.layout(true);
			top.setRedraw(true);
		}
	}

	public void dispose() {
		super.dispose();
		table = null;
		editor = null;
		primaryKey = null;
		factory = null;
	}

	/** 
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		// do nothing since we don't care about the name here
	}
	/** 
	 * If a primary key exists, the field shows its name again;
	 * otherwise the typed name is turned into a valid identifier.
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		if (event.widget == pkName) {
			// The Modify listener is detached while the text is reset, so resyncing the field does
			// not issue a rename command.
			pkName.removeListener(SWT.Modify, this);

			// sync the field without triggering the modify listener
			if(primaryKey != null)
				pkName.setText(primaryKey.hasName() ? primaryKey.getName() : "");
			else
				pkName.setText(table.getDatabase().getDomain().generateIdentifier(pkName.getText()));
			pkName.addListener(SWT.Modify, this);
		}
	}
}
