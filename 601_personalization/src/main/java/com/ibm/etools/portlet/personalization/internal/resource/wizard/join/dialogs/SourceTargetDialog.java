/*
 * A dialog for defining one join condition by picking a source table and column and a target table
 * and column. The constructor makes the primary table the source, and the table passed in becomes
 * the preferred target when it differs from the primary. createDialogArea builds four combos and
 * calls initializeTableCombos. That method fixes and disables the source table, lists the other
 * selected tables in tableCache in the same order as the target-table combo, and fills the column
 * combos from sorted column arrays whose order matches the combo items. On OK, the combo indexes
 * are mapped back to model objects and checked with BuildJoinHelper.checkJoin. Any nonzero result
 * shows an error and keeps the dialog open; the getters expose the accepted choice.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.BuildJoinHelper;
import com.ibm.etools.portlet.personalization.internal.util.ResourceColumnArrayComparator;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xsd.ui.internal.util.ViewUtility;

/**
 *  Prompt to define the source/target of the join constraint 
 */

public class SourceTargetDialog extends Dialog
{

	/**
	 * Constructor; the primary table, if set, always becomes the source.
	 * 
	 * @param shell
	 * @param dataModel
	 * @param sTable
	 */
	public SourceTargetDialog(Shell shell,  IDataModel dataModel, IResourceTable sTable)
	{
		super(shell);

		dialogInstr = PersonalizationUI.SourceTargetDialog_desc;

		comboBoxListener = new ComboBoxSelectListener();
		sourceTable = sTable;
		this.dataModel = dataModel;

		//test, do not permit source/target editing w/o the primary
		IResourceTable primaryTable = (IResourceTable) dataModel.getProperty("IResourceDataModelProperties.PrimaryTable"); //$NON-NLS-1$
		// If the primary table equals sTable, the source stays and targetTable stays null, so the
		// first other table is preselected.
		if (primaryTable != null){
			if (!primaryTable.equals(sourceTable)){
				//swap, the primary table is always the source
				targetTable = sTable;
				sourceTable = primaryTable;
			}
		}
		else{
			//not here without a valid source table
			this.close();
		}

	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(PersonalizationUI.SourceTargetDialog_title);
	}

	/**
	 * Fills the source and target combos from the data model.
	 */
	public void initializeTableCombos()
	{
		IResourceTable src = sourceTable;
		int comboIndex =0;
		// The source columns are sorted once, and the combo items are added in the same order, so
		// a combo index maps straight into allSrcColumn on OK.
		allSrcColumn = src.getResourceColumns();
		Arrays.sort(allSrcColumn,resourceColumnComparator);
		String srcAlias = sourceTable.getDisplayName();
		// A non-empty display name is appended in parentheses. For example, ORDERS with display
		// name Orders shows as "ORDERS (Orders)".
		if(srcAlias != null && !srcAlias.equals(""))
		{
			srcAlias = " (" + srcAlias + ")";
		}
		srcTableField.add(sourceTable.getName() + srcAlias);
		srcTableField.select(0);
		srcTableField.setEnabled(false);
		int length = allSrcColumn.length;
		for (int i = 0; i < length; i++)
		{
			srcColumnField.add(allSrcColumn[i].getName());
		}
		IResourceTable[] tables = (IResourceTable[])dataModel.getProperty("IResourceDataModelProperties.SelectedTables"); //$NON-NLS-1$
			
			// becomes 1 once the source table has been skipped, so later combo indexes shift down
			int shift = 0;
			for (int is = 0; is < tables.length; is++)
			{
				// The source table is matched by identity and left out. Every other table is
				// appended to tableCache and to the combo together, which keeps the two aligned.
				if (tables[is] != sourceTable)
				{
					tableCache.addElement(tables[is]);
					if ((targetTable!=null) && targetTable.equals(tables[is]))
					{
						// The shift corrects for the skipped source table. For example, with
						// tables [A, S, B, T], source S and target T at is=3, shift is 1, so the
						// index is 2, which is T's place in the combo list A, B, T. If the target
						// is absent, the index stays 0.
						comboIndex = is -shift;

					}
					String alias = tables[is].getDisplayName();
					if(alias != null && !alias.equals(""))
					{
						alias = " (" + alias + ")";
					}
					tgtTableField.add(tables[is].getName() + alias );
				}
				else{
					shift = 1;
				}
			}
			if(allSrcColumn.length > 0)
			{
				srcColumnField.select(0);
			}
			// Selecting an item programmatically does not fire SWT selection events, so
			// populateTargetColumn is called directly to fill the target columns.
			tgtTableField.select(comboIndex);
			populateTargetColumn(comboIndex);
		
	}

	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId)
	{

		if (buttonId == IDialogConstants.OK_ID)
		{
			// The index maps into tableCache; a negative index means nothing is selected.
			int idx = tgtTableField.getSelectionIndex();
			if (idx < 0)
			{
				targetTable = null;
			}
			else
			{
				targetTable = (IResourceTable) tableCache.elementAt(idx);
			}
			idx = srcColumnField.getSelectionIndex();
			if (idx < 0)
			{
				sourceColumn = null;
			}
			else
			{
				sourceColumn = allSrcColumn[idx];
			}

			idx = tgtColumnField.getSelectionIndex();
			if (idx < 0)
			{
				targetColumn = null;
			}
			else
			{
				targetColumn = allTgtColumn[idx];
			}
			//User has entered the source and target fields
			//Now validate them.
			BuildJoinHelper bj = new BuildJoinHelper(dataModel);
			// The false flag is passed here, while MoveJoinCommand passes true. Only 0 counts as
			// valid.
			int afterValidation =
				bj.checkJoin(
					sourceTable,
					targetTable,
					sourceColumn,
					targetColumn,
					false);
			if (afterValidation != 0){
				//Give an appropriate error message depending on the returned integer
				MessageBox message = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
				message.setText(PersonalizationMsg.SourceTargetDialog_IncompatibleTypes);
				String msgStr = PersonalizationMsg.SourceTargetDialog_InvalidJoin;
				// Codes -1, -2, -3, -5 and -6 get their own messages. Any other nonzero code, for
				// example -4, keeps the generic invalid-join message.
				if(afterValidation == -1){
					msgStr = PersonalizationMsg.SourceTargetDialog_ColumnTypeMismatch;
				}
				else if(afterValidation == -2){
					msgStr = PersonalizationMsg.SourceTargetDialog_ColumnAlreadyUsed;
				}
				else if(afterValidation == -3){
					msgStr = PersonalizationMsg.SourceTargetDialog_SourceTargetEqual;
				}
				else if(afterValidation == -6){
					msgStr = PersonalizationMsg.SourceTargetDialog_NoPrimaryTable;
				} 
				else if(afterValidation == -5){
					msgStr = PersonalizationMsg.SourceTargetDialog_JoinExists;
				} 
				message.setMessage(msgStr);
				message.open();
				//the dialog stays open so that user can correct the error
			} 

			else{
				// Only a valid join reaches the default OK handling, which closes the dialog.
				super.buttonPressed(buttonId);
			}

		}
		else{
			// Cancel and any other buttons skip validation, so the fields keep the values from the
			// constructor and the last target-table selection.
			super.buttonPressed(buttonId);
		}

	}

	public IResourceTable getSourceTable()
	{

		return sourceTable;

	}

	public IResourceTable getTargetTable()
	{
		return targetTable;
	}

	public IResourceColumn getSourceColumn()
	{
		return sourceColumn;
	}

	public IResourceColumn getTargetColumn()
	{
		return targetColumn;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent)
	{
		Composite client = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		client.setLayout(layout);

		
		//group object
		Group grp1 = createGroup(client, 2, PersonalizationUI.SourceTargetDialog_Source, false);
		ViewUtility.createLabel(grp1, PersonalizationUI.SourceTargetDialog_SourceTable); 
		srcTableField = ViewUtility.createComboBox(grp1);
		
		ViewUtility.createLabel(grp1, PersonalizationUI.SourceTargetDialog_SourceColumn);
		srcColumnField = ViewUtility.createComboBox(grp1);
		
		//group object
		Group grp2 = createGroup(client, 2, PersonalizationUI.SourceTargetDialog_Target, false);

		ViewUtility.createLabel(grp2, PersonalizationUI.SourceTargetDialog_TargetTable); 
		tgtTableField = ViewUtility.createComboBox(grp2);
		
		ViewUtility.createLabel(grp2, PersonalizationUI.SourceTargetDialog_TargetColumn);
		tgtColumnField = ViewUtility.createComboBox(grp2);
		// Only the target-table combo gets a listener, because the source table combo is disabled.
		tgtTableField.addSelectionListener(comboBoxListener);
		initializeTableCombos();

		return client;
	}


	class ComboBoxSelectListener implements SelectionListener
	{
		public void widgetDoubleSelected(SelectionEvent e)
		{
		}

		public void widgetDefaultSelected(SelectionEvent e)
		{
		}

		public void widgetSelected(SelectionEvent e)
		{
			// A negative index (no selection) is ignored, so the current target columns stay as
			// they are.
			int idx = tgtTableField.getSelectionIndex();
			if (idx < 0) {
				return;
			}
			populateTargetColumn(idx);
		}
	}
	
	void populateTargetColumn(int idx)
	{
		// Also updates targetTable, so it follows the combo. The target columns come from
		// getDomainColumns and are re-sorted into allTgtColumn. A table with no such columns
		// leaves nothing selected, which makes targetColumn null on OK.
		targetTable = (IResourceTable) tableCache.elementAt(idx);
		tgtColumnField.removeAll();
		allTgtColumn = targetTable.getDomainColumns();
		Arrays.sort(allTgtColumn, resourceColumnComparator);
		int length = allTgtColumn.length;
		for (int i = 0; i < length; i++)
		{
			IResourceColumn aResourceColumn = allTgtColumn[i];
			tgtColumnField.add(aResourceColumn.getName());
		}
		if(allTgtColumn.length > 0)
		{
			tgtColumnField.select(0);
		}
	}
	/**
	 * With fillAll the group also stretches vertically; both callers here pass false.
	 */
	public Group createGroup(Composite parent, int cols, String label, boolean fillAll)
	{
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(label);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		if (fillAll)
		{
			data.verticalAlignment = GridData.FILL;
			data.grabExcessVerticalSpace = true;
		}
		group.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = cols;
		group.setLayout(layout);
		return group;
	}
	Combo srcColumnField;
	IResourceColumn[] allSrcColumn;
	Combo tgtTableField;
	Combo srcTableField;
	/**
	 * Holds one entry per target-table combo item, in the same order.
	 */
	Vector tableCache = new Vector();
	Combo tgtColumnField;
	IResourceColumn[] allTgtColumn;
	IResourceColumn sourceColumn; 
	IResourceColumn targetColumn; 
	IResourceTable targetTable;
	IResourceTable sourceTable;
	IDataModel dataModel;
	/**
	 * One comparator sorts both the source and the target column arrays.
	 */
	Comparator resourceColumnComparator = new ResourceColumnArrayComparator();
	String dialogInstr = ""; //$NON-NLS-1$
	ComboBoxSelectListener comboBoxListener ;	

}
