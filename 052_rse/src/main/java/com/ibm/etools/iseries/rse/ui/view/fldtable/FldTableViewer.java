/*
 * Wraps an SWT table in a JFace TableViewer that supports drag and drop. Both constructors end in
 * initDragAndDrop, so every instance accepts copy and move with plugin and field transfers. Drags
 * are handled by FldTableDragAdapter, and drops by the RSE system view drop adapter.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.rse.internal.ui.view.SystemViewDataDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.part.PluginTransfer;

/**
 * Table viewer for the fields of a file.
 *
 */
public class FldTableViewer extends TableViewer
{
	public static final String Copyright = "(C) Copyright Sample Works 2002, 2004.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Constructor for TableViewer
	 */
	public FldTableViewer(Composite parent)
	{
		// Creates a table with no style bits (SWT.NONE).
		this(new Table(parent, SWT.NONE));
	}

	/**
	 * Constructor for TableViewer
	 */
	public FldTableViewer(Table table)
	{
		super(table);
		initDragAndDrop();
	}

	/**
	 * Initialize drag and drop.
	 */
	protected void initDragAndDrop()
	{

        int ops = DND.DROP_COPY | DND.DROP_MOVE;
        Transfer[] transfers = new Transfer[] {PluginTransfer.getInstance(), FieldTransfer.getInstance()};
        this.addDragSupport(ops, transfers, new FldTableDragAdapter(this));
        this.addDropSupport(ops, transfers, new SystemViewDataDropAdapter(this));


	}

}
