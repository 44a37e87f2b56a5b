package com.ibm.etools.mft.flow.properties;

/**
 * A viewer of the rows of a complex (table) property: the complex property model tells its
 * viewers of every row added, removed or changed, so they follow the model one row at a time.
 */
public interface IRowsViewer {

	public void addRow(Object row);

	public void addRows(Object[] rows);

	public void removeRow(Object row);

	public void removeRows(Object[] rows);

	public void clear();

	public void updateRow(Object row);

	public void refreshViewer();
}
