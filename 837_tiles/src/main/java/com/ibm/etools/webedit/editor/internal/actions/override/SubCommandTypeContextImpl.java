package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.transfers.TableTransfer;

/**
 * Base of the contexts of the typed sub commands (copy, paste): a sub command context for the
 * overridden action's id, with the type of the table data the command handles (the TableTransfer
 * types TABLE, TBODY, ROW, COLUMN, CELL; UNKNOWN when none is set).
 */
public class SubCommandTypeContextImpl extends SubCommandContextImpl {
	private int type = TableTransfer.UNKNOWN;

	public SubCommandTypeContextImpl(String id) {
		super(id);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The context type for a table type read from TableTransfer data: the type itself when it is
	 * one of TableTransfer's, UNKNOWN otherwise.
	 */
	public int getTableType(int tableTransferType) {
		switch (tableTransferType) {
			case TableTransfer.TABLE :
			case TableTransfer.TBODY :
			case TableTransfer.ROW :
			case TableTransfer.COLUMN :
			case TableTransfer.CELL :
				return tableTransferType;
			default :
				return TableTransfer.UNKNOWN;
		}
	}
}
