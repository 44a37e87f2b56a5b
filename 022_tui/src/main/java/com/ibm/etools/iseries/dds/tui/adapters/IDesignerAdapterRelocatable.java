/*
 * Lets an adapter be placed at a given row and column.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

public interface IDesignerAdapterRelocatable
{
    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	public void setLocation(int row, int column);
}
