package com.ibm.etools.sfm.expressions.ui.widgets;

import org.eclipse.swt.widgets.Composite;

/**
 * The column ruler shown above the 80-column COBOL code text of ConditionCodeControl, drawn in
 * the same mono-spaced font: '+' marks every fifth column, the tens digit every tenth, '-' the rest.
 */
public class FormatLine extends StaticTextLine {

	private static final int COLUMNS = 80;

	public FormatLine(Composite parent) {
		super(parent);
		StringBuilder ruler = new StringBuilder(COLUMNS);
		for (int column = 1; column <= COLUMNS; column++) {
			ruler.append(column % 10 == 0 ? Character.forDigit(column / 10 % 10, 10) : column % 5 == 0 ? '+' : '-');
		}
		setText(ruler.toString());
	}
}
