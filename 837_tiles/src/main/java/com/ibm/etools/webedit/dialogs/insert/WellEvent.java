package com.ibm.etools.webedit.dialogs.insert;

import java.util.EventObject;

/**
 * The event a Well fires when one of its cells is selected: the well and the index of the cell.
 */
public class WellEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int cell;

	/**
	 * @param source the Well whose cell was selected
	 * @param cell the index of the selected cell
	 */
	public WellEvent(Object source, int cell) {
		super(source);
		this.cell = cell;
	}

	/**
	 * @return the index of the selected cell
	 */
	public int getCell() {
		return cell;
	}
}
