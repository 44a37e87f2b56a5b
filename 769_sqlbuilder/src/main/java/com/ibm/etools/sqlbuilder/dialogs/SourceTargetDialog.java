package com.ibm.etools.sqlbuilder.dialogs;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLJoinTable;
import com.ibm.etools.sqlquery.SQLSelectStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Prompt to define the source/target tables and columns of a join between two tables of a select
 * statement, and its join type. Written for actions.CreateJoinAction (no part holds it; the
 * personalization wizard's SourceTargetDialog of 601 is the same prompt over its own resource
 * model, and its texts are the ones shown here). The tables offered are the correlations of the
 * statement's FROM clause (SQLFromClause.getFromTable), the columns those of each correlation's
 * referenced table. Only the members CreateJoinAction calls.
 */
public class SourceTargetDialog extends Dialog {

	/** The join types offered, with the keys of their texts. */
	private static final int[] JOIN_TYPES = { SQLJoinTable.INNER_JOIN, SQLJoinTable.LEFT_OUTER_JOIN };
	private static final String[] JOIN_TYPE_KEYS = { "DefineJoinTypeDialog_InnerJoin_label", //$NON-NLS-1$
			"DefineJoinTypeDialog_OuterJoin_label" }; //$NON-NLS-1$

	List tables = new ArrayList();
	SQLCorrelation sourceTable;
	SQLCorrelation targetTable;
	RDBColumn sourceColumn;
	RDBColumn targetColumn;
	int joinType = SQLJoinTable.INNER_JOIN;

	Combo srcTableField;
	Combo srcColumnField;
	Combo tgtTableField;
	Combo tgtColumnField;
	Combo joinTypeField;
	List srcColumns = new ArrayList();
	List tgtColumns = new ArrayList();

	/**
	 * @param shell the parent shell
	 * @param source the table preselected as the source (or null: the statement's first table)
	 * @param statement the select statement whose FROM clause tables are joined
	 * @param domainModel the domain model of the statement (the choices come from the statement)
	 */
	public SourceTargetDialog(Shell shell, SQLCorrelation source, SQLSelectStatement statement, SQLDomainModel domainModel) {
		super(shell);
		if (statement != null && statement.getFromClause() != null)
			tables.addAll(statement.getFromClause().getFromTable());
		sourceTable = source;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(SQLBuilderPlugin.getGUIString("SourceTargetDialog_title")); //$NON-NLS-1$
	}

	public Control createDialogArea(Composite parent) {
		Composite client = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		client.setLayout(layout);
		ViewUtility.createLabel(client, SQLBuilderPlugin.getGUIString("SourceTargetDialog_desc")); //$NON-NLS-1$

		Group grp1 = createGroup(client, SQLBuilderPlugin.getGUIString("SourceTargetDialog_Source")); //$NON-NLS-1$
		ViewUtility.createLabel(grp1, SQLBuilderPlugin.getGUIString("SourceTargetDialog_SourceTable")); //$NON-NLS-1$
		srcTableField = createCombo(grp1);
		ViewUtility.createLabel(grp1, SQLBuilderPlugin.getGUIString("SourceTargetDialog_SourceColumn")); //$NON-NLS-1$
		srcColumnField = createCombo(grp1);

		Group grp2 = createGroup(client, SQLBuilderPlugin.getGUIString("SourceTargetDialog_Target")); //$NON-NLS-1$
		ViewUtility.createLabel(grp2, SQLBuilderPlugin.getGUIString("SourceTargetDialog_TargetTable")); //$NON-NLS-1$
		tgtTableField = createCombo(grp2);
		ViewUtility.createLabel(grp2, SQLBuilderPlugin.getGUIString("SourceTargetDialog_TargetColumn")); //$NON-NLS-1$
		tgtColumnField = createCombo(grp2);

		Composite typeRow = ViewUtility.createComposite(client, 2);
		ViewUtility.createLabel(typeRow, SQLBuilderPlugin.getGUIString("DefineJoinTypeDialog_JoinType_label")); //$NON-NLS-1$
		joinTypeField = createCombo(typeRow);
		for (int i = 0; i < JOIN_TYPE_KEYS.length; i++)
			joinTypeField.add(SQLBuilderPlugin.getGUIString(JOIN_TYPE_KEYS[i]));
		joinTypeField.select(0);

		// The source is the preselected table, else the first; the target the first other table.
		int src = Math.max(0, tables.indexOf(sourceTable));
		int tgt = -1;
		for (int i = 0; i < tables.size(); i++) {
			SQLCorrelation table = (SQLCorrelation) tables.get(i);
			srcTableField.add(tableText(table));
			tgtTableField.add(tableText(table));
			if (tgt < 0 && i != src)
				tgt = i;
		}
		srcTableField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fillColumns(srcTableField, srcColumnField, srcColumns);
			}
		});
		tgtTableField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fillColumns(tgtTableField, tgtColumnField, tgtColumns);
			}
		});
		if (!tables.isEmpty()) {
			srcTableField.select(src);
			fillColumns(srcTableField, srcColumnField, srcColumns);
		}
		if (tgt >= 0) {
			tgtTableField.select(tgt);
			fillColumns(tgtTableField, tgtColumnField, tgtColumns);
		}
		return client;
	}

	/** The table's name, followed by its correlation name in parentheses when it has one. */
	static String tableText(SQLCorrelation table) {
		RDBAbstractTable referenced = table.getReferencedTable();
		String name = referenced == null ? "" : referenced.getName(); //$NON-NLS-1$
		String alias = table.getName();
		if (alias != null && alias.length() > 0 && !alias.equals(name))
			return name + " (" + alias + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		return name;
	}

	/** Fills the column combo with the columns of the table selected in the table combo. */
	void fillColumns(Combo tableField, Combo columnField, List columns) {
		columnField.removeAll();
		columns.clear();
		int idx = tableField.getSelectionIndex();
		if (idx < 0)
			return;
		RDBAbstractTable referenced = ((SQLCorrelation) tables.get(idx)).getReferencedTable();
		if (referenced != null)
			columns.addAll(referenced.getColumns());
		for (int i = 0; i < columns.size(); i++)
			columnField.add(((RDBColumn) columns.get(i)).getName());
		if (!columns.isEmpty())
			columnField.select(0);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId != IDialogConstants.OK_ID) {
			super.buttonPressed(buttonId);
			return;
		}
		int idx = srcTableField.getSelectionIndex();
		sourceTable = idx < 0 ? null : (SQLCorrelation) tables.get(idx);
		idx = tgtTableField.getSelectionIndex();
		targetTable = idx < 0 ? null : (SQLCorrelation) tables.get(idx);
		idx = srcColumnField.getSelectionIndex();
		sourceColumn = idx < 0 ? null : (RDBColumn) srcColumns.get(idx);
		idx = tgtColumnField.getSelectionIndex();
		targetColumn = idx < 0 ? null : (RDBColumn) tgtColumns.get(idx);
		idx = joinTypeField.getSelectionIndex();
		joinType = JOIN_TYPES[Math.max(0, idx)];

		String msgStr = null;
		if (sourceTable == null || targetTable == null || sourceColumn == null || targetColumn == null)
			msgStr = SQLBuilderPlugin.getGUIString("SourceTargetDialog_InvalidJoin"); //$NON-NLS-1$
		else if (sourceTable == targetTable)
			msgStr = SQLBuilderPlugin.getGUIString("SourceTargetDialog_SourceTargetEqual"); //$NON-NLS-1$
		if (msgStr != null) {
			// The dialog stays open so that the user can correct the choice.
			MessageBox message = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
			message.setText(SQLBuilderPlugin.getGUIString("SourceTargetDialog_IncompatibleTypes")); //$NON-NLS-1$
			message.setMessage(msgStr);
			message.open();
			return;
		}
		super.buttonPressed(buttonId);
	}

	public SQLCorrelation getSourceTable() {
		return sourceTable;
	}

	public SQLCorrelation getTargetTable() {
		return targetTable;
	}

	public RDBColumn getSourceColumn() {
		return sourceColumn;
	}

	public RDBColumn getTargetColumn() {
		return targetColumn;
	}

	/** The chosen join type: SQLJoinTable.INNER_JOIN or LEFT_OUTER_JOIN. */
	public int getJoinType() {
		return joinType;
	}

	Group createGroup(Composite parent, String label) {
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(label);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		return group;
	}

	static Combo createCombo(Composite parent) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return combo;
	}
}
