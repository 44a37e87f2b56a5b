package com.ibm.etools.webedit.commands;

import com.ibm.etools.xve.renderer.style.Length;

import org.w3c.dom.Element;

/**
 * Command to show/hide table border.
 */
public class TableBorderCommand extends TableBaseCommand {

	/**
	 * Constructor
	 * @see TableBaseCommand#TableBaseCommand(String)
	 */
	public TableBorderCommand() {
		super(CommandLabel.LABEL_TABLE_SHOW_BORDER);
	}

	/**
	 * Toggles the border attribute of the table.
	 */
	@Override
	protected void executeTableAction() {
		Element table = getTableElement();
		// A hidden border (absent, zero or "0") becomes "1"; any nonzero width becomes "0", so
		// repeated runs alternate.
		table.setAttribute("border", isBorderHidden(table) ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
		updateSelection();
	}

	/**
	 * Returns whether the table border is currently hidden.
	 */
	private boolean isBorderHidden(Element table) {
		Length fBorderWidth = null;
		// verify border is visible
		String attrValue = table.getAttribute("border"); //$NON-NLS-1$
		if (attrValue != null) {
			if (attrValue.length() > 0) {
				fBorderWidth = new Length(attrValue, 1.0f, 0);
				// A negative parsed width counts as a visible border of width 1.
				if (fBorderWidth.value < 0.0f) {
					fBorderWidth.value = 1.0f;
				}
			} else {
				// An empty border attribute counts as a visible border of width 1.
				fBorderWidth = new Length(1.0f, 0);
			}
		} else {
			fBorderWidth = null;
		}

		// no border or a border width of zero means hidden
		if (fBorderWidth != null && fBorderWidth.value != 0.0f)
			return false;
		else
			return true;
	}
}
