/*
 * Wizard page on which the user either takes an existing relationship of the current table from
 * one tree or starts a new one toward a table picked from a database tree. Two radio buttons
 * choose the source. Every radio selection event and every selection change in either tree runs
 * update, which enables only the chosen tree, fetches or builds the relationship, and stores it as
 * the selected relationship of the wizard's RelationData. The page is complete only while that
 * value is non-null. The page must belong to an AddRelationWizard, because getRelationData casts
 * the wizard.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DataToolsDBTableViewer;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;

import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * First page of the add relationship wizard: a relationship the database defines for the table
 * (read in the background), or a new one to another table of the database. The choice becomes
 * the wizard's selected relationship, which the edit page shows.
 */
public class ChooseRelationshipPage extends WizardPage implements Listener, ISelectionChangedListener {
	private Button fExistingButton;
	private Button fNewButton;
	private RelationshipSelectionGroup fExistingGroup;
	private DataToolsDBTableViewer fTablesViewer;

	public ChooseRelationshipPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(ResourceHandler.ChooseRelationshipPage_set_desc);
	}

	private RelationData getRelationData() {
		return ((AddRelationWizard) getWizard()).getRelationData();
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);
		ITableNode tableNode = getRelationData().getTableNode();
		// Without a table node there is no table, so the label shows an empty name and the tables
		// tree below gets no input.
		Table rdbTable = tableNode != null ? tableNode.getRDBCommonTable() : null;
		DialogUtil.createLabel(composite, NLS.bind(ResourceHandler.ChooseRelationshipPage_from_table,
				rdbTable != null ? rdbTable.getName() : "")); //$NON-NLS-1$

		fExistingButton = DialogUtil.createRadioButton(composite, ResourceHandler.ChooseRelationshipPage_create_existing);
		fExistingGroup = new RelationshipSelectionGroup(composite, ResourceHandler.ChooseRelationshipPage_select_exist_rel, 0);
		fExistingGroup.getTreeViewer().setInput(getRelationData());
		fExistingGroup.getTreeViewer().addSelectionChangedListener(this);

		fNewButton = DialogUtil.createRadioButton(composite, ResourceHandler.ChooseRelationshipPage_create_new);
		DialogUtil.createLabel(composite, ResourceHandler.ChooseRelationshipPage_select_rel_tocreate);
		fTablesViewer = new DataToolsDBTableViewer(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 120;
		fTablesViewer.getTree().setLayoutData(data);
		// The tables tree lists the database reached through the table's schema; with no schema it
		// gets no input, and there is nothing to pick for a new relationship.
		if (rdbTable != null && rdbTable.getSchema() != null) {
			fTablesViewer.setInput(rdbTable.getSchema().getDatabase());
		}
		fTablesViewer.addSelectionChangedListener(this);

		// Existing is the starting choice; update then disables the tables tree, stores the
		// initial choice and sets the first message before the control is handed to the wizard.
		fExistingButton.setSelection(true);
		fExistingButton.addListener(SWT.Selection, this);
		fNewButton.addListener(SWT.Selection, this);
		update();
		setControl(composite);
	}

	public void handleEvent(Event event) {
		update();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		update();
	}

	/** Makes the choice the selected relationship and checks that there is one. */
	private void update() {
		boolean existing = fExistingButton.getSelection();
		fExistingGroup.getTreeViewer().getTree().setEnabled(existing);
		fTablesViewer.getTree().setEnabled(!existing);
		// In the new case each call builds a fresh RelationshipData, replacing the one stored
		// before.
		RelationshipData selected = existing ? getChosenExistingRelationship() : createNewRelationship();
		getRelationData().setSelectedRelationshipData(selected);
		// With nothing chosen, any error is cleared and a prompt matching the active radio button
		// is shown instead.
		if (selected == null) {
			setErrorMessage(null);
			setMessage(existing ? ResourceHandler.ChooseRelationshipPage_select_exist_rel : ResourceHandler.ChooseRelationshipPage_choose_rel);
		} else {
			setMessage(null);
		}
		setPageComplete(selected != null);
	}

	private RelationshipData getChosenExistingRelationship() {
		Object element = ((IStructuredSelection) fExistingGroup.getTreeViewer().getSelection()).getFirstElement();
		// Tree elements can be arrays whose third slot holds the relationship: {a, b, rel} yields
		// rel, while shorter arrays fall through to null.
		if (element instanceof Object[] && ((Object[]) element).length > 2) {
			element = ((Object[]) element)[2];
		}
		// The page stores a clone rather than the tree's own element; anything that is not a
		// RelationshipData gives null.
		return element instanceof RelationshipData ? (RelationshipData) ((RelationshipData) element).clone() : null;
	}

	/**
	 * A new relationship from the table's primary key to the chosen table, whose key columns are
	 * mapped on the next page.
	 */
	private RelationshipData createNewRelationship() {
		Table other = fTablesViewer.getRDBCommonTable();
		ITableNode tableNode = getRelationData().getTableNode();
		// With no chosen table or no current table node there is no relationship, and update
		// leaves the page incomplete.
		if (other == null || tableNode == null) {
			return null;
		}
		Table table = tableNode.getRDBCommonTable();
		RelationshipData data = new RelationshipData(getRelationData());
		data.setParentRDBCommonTable(table);
		data.setChildRDBCommonTable(other);
		data.setRelationType(RelationshipData.PRIMARY_FOREIGN);
		Column[] keyColumns = new Column[0];
		if (table instanceof BaseTable) {
			PrimaryKey key = ((BaseTable) table).getPrimaryKey();
			if (key != null) {
				// The parent columns are the primary key members. A two-column key gives two
				// parent columns and a child array of two nulls, one slot per key column for the
				// next page to fill. A table that is not a BaseTable, or has no key, gives empty
				// arrays on both sides.
				keyColumns = (Column[]) key.getMembers().toArray(new Column[key.getMembers().size()]);
			}
		}
		data.setParentColumns(keyColumns);
		data.setChildColumns(new Column[keyColumns.length]);
		data.setIsExclusive(true);
		return data;
	}

	/** Cancels the background reading of the database's relationships. */
	public void stopLoadRelationshipJob() {
		// The group is null until createControl has run, so the wizard may call this for a page
		// that was never shown.
		if (fExistingGroup != null) {
			fExistingGroup.stopLoadRelationshipJob();
		}
	}
}
