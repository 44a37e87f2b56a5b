/*
 * Callbacks DataGridRowModel fires after each change; rowMoved alone carries no row.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model;

public interface DataGridRowModelListener {

	public void rowAdded(DataGridRowInfo rowInfo);

	public void rowRemoved(DataGridRowInfo rowInfo);

	public void rowUpdated(DataGridRowInfo rowInfo);

	public void rowMoved();
}
