package com.ibm.etools.webedit.commands.table;

import org.w3c.dom.Element;

/**
 * One slot of a table matrix: the TD/TH element that covers it. A cell spanning several slots is
 * referred to by one TableCell per slot.
 */
public class TableCell {
	public Element cell;

	public TableCell(Element cell) {
		this.cell = cell;
	}
}
