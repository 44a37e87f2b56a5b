/*
 * Lets the user choose, for each table in the relational tag data's metadata, the collision column
 * used for optimistic concurrency. Selecting a table in the single-selection table viewer refills
 * a read-only combo. The combo's first entry means no collision column, and its later entries are
 * that table's columns in order. Choosing an entry writes the matching Column, or null, back into
 * the selected Table and notifies the tag data.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Optimistic concurrency control: for each table of the metadata, the column whose value tells
 * whether a row changed since it was read (or none: the table is then read-only for updates
 * that check collisions).
 */
public class OCCPage extends WizardPage implements ISelectionChangedListener, Listener {
	private TableViewer fTablesViewer;
	private Combo fColumnCombo;

	public OCCPage() {
		super(ResourceHandler.OCCPage_OCC_1);
		setTitle(ResourceHandler.OCCPage_OCC_1);
		setDescription(ResourceHandler.OCCPage_Choose_a_occ_col_6);
	}

	/** The data whose metadata is edited; given by the dialog or wizard that shows the page. */
	public IRelationalTagData getRelationalTagData() {
		return null;
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);
		DialogUtil.createLabel(composite, ResourceHandler.OCCPage_Tables_7);
		// Single selection, so the combo describes at most one table, the first element of the
		// viewer's selection.
		fTablesViewer = new TableViewer(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 120;
		fTablesViewer.getTable().setLayoutData(data);
		fTablesViewer.setContentProvider(ArrayContentProvider.getInstance());
		fTablesViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((Table) element).getName();
			}
		});
		fTablesViewer.addSelectionChangedListener(this);
		DialogUtil.createLabel(composite, ResourceHandler.OCCPage_Select_Collision_Column_1);
		fColumnCombo = DialogUtil.createCombo(composite, SWT.READ_ONLY);
		fColumnCombo.addListener(SWT.Selection, this);
		// Tables are listed only when tag data with metadata is present; otherwise the viewer
		// stays empty and the combo disabled.
		if (getRelationalTagData() != null && getRelationalTagData().getMetadata() != null) {
			fTablesViewer.setInput(getRelationalTagData().getMetadata().getTables().toArray());
			// Selecting the first row from code fires no selection event, which is why
			// updateColumnCombo is called directly below.
			if (fTablesViewer.getTable().getItemCount() > 0) {
				fTablesViewer.getTable().select(0);
			}
		}
		updateColumnCombo();
		setControl(composite);
	}

	private Table getSelectedTable() {
		return (Table) ((IStructuredSelection) fTablesViewer.getSelection()).getFirstElement();
	}

	/** Lists the selected table's columns after the "no collision column" entry. */
	private void updateColumnCombo() {
		fColumnCombo.removeAll();
		Table table = getSelectedTable();
		fColumnCombo.setEnabled(table != null);
		if (table == null) {
			return;
		}
		fColumnCombo.add(ResourceHandler.OCCPage_No_Collision_Column___read_only_2);
		List columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			fColumnCombo.add(((Column) columns.get(i)).getName());
		}
		Column collision = table.getCollisionColumn();
		// The combo index is the column index plus one, because entry 0 is the no-collision entry.
		// With columns ID, VERSION and collision VERSION, indexOf gives 1 and the combo selects 2.
		// A collision column missing from the list gives -1 + 1 = 0 and shows as none.
		fColumnCombo.select(collision == null ? 0 : columns.indexOf(collision) + 1);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateColumnCombo();
	}

	public void handleEvent(Event event) {
		Table table = getSelectedTable();
		if (table == null) {
			return;
		}
		int index = fColumnCombo.getSelectionIndex();
		// Reverses that mapping: index 0 (none) or -1 (nothing chosen) clears the column, and
		// index 2 takes columns.get(1).
		table.setCollisionColumn(index <= 0 ? null : (Column) table.getColumns().get(index - 1));
		try {
			// A MediatorException here is only printed; the table keeps the new collision column.
			getRelationalTagData().notifyWDOPageDataNodeChanged();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
	}
}
