/*
 * Builds a J2EE level picker inside the caller's composite: a label and read-only drop-down of
 * levels on one row, then a description label and a read-only, wrapping multi-line text showing
 * fixed notes. The constructor replaces the parent's layout and layout data, so the parent should
 * hold only this control. A user selection in the drop-down, or a call to setJ2EESelection, runs
 * widgetSelected, which rewrites the note text; the notes are the same whichever level is chosen.
 * The callback passed in is only stored by the code here.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.wizard.util.NLText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Use this combined box for selecting J2EE Level
 */
public class J2EESelectionCombo implements SelectionListener {

	private static final String copyRight = new String("(C) Copyright Example Software Ltd. 2002-2003 all rights reserved");

	private Composite parent = null;

	public static final String J2EE_VERSION_1_3 = "J2EE_1_3";
	public static final String J2EE_VERSION_1_2 = "J2EE_1_2";
	public static final String J2EE_V13 = "1.3";
	public static final String J2EE_V12 = "1.2";
	public static final String J2EE_V14 = "1.4";
	public static final String J2EE_VERSION_1_4 = "J2EE_1_4";

	private Combo cbLevel = null;
	private Text textInfo = null;
	private IJ2EESelectionChanged iSelectionChanged = null;
	/**
	 * Holds the "J2EE_1_x" form, not the "1.x" text shown in the combo, and starts at 1.3;
	 * getJ2EELevelForWebInfo returns it.
	 */
	private String j2EELevel = J2EE_VERSION_1_3;

	/**
	 * When true, every widget created here is shown disabled.
	 */
	private boolean disableControl;

	public J2EESelectionCombo(Composite parent, IJ2EESelectionChanged iSelectionChanged,
			boolean disableControl, String level) {
		this.disableControl = disableControl;
		this.parent = parent;
		this.iSelectionChanged = iSelectionChanged;

		Label lblLevel = null;

		GridData gridData;

		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout gL = new GridLayout();
		gL.numColumns = 2;
		gL.verticalSpacing = 10;
		gL.marginWidth = 0;

		parent.setLayout(gL);

		lblLevel = new Label(parent, SWT.NONE);
		lblLevel.setText(NLText.getString("J2EE_LEVEL"));
		lblLevel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		lblLevel.setEnabled(!disableControl);

		// The label's font is measured so that the text box can be sized in characters and lines;
		// average width plus leading gives the width of one character. The GC is disposed at once
		// because it holds a native resource.
		GC gc = new GC(lblLevel);
		gc.setFont(lblLevel.getFont());
		FontMetrics fontMetrics = gc.getFontMetrics();
		int averageCharWidth = fontMetrics.getAverageCharWidth()
				+ fontMetrics.getLeading();
		int lineHeight = fontMetrics.getHeight();
		gc.dispose();

		cbLevel = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gtData = new GridData(GridData.FILL_HORIZONTAL);
		// A tiny width hint keeps the combo from asking for the width of its widest item, so
		// FILL_HORIZONTAL stretches it to the column instead.
		gtData.widthHint = 10;
		cbLevel.setLayoutData(gtData);
		// Only the given older level (1.2 or 1.3) is offered, 1.4 always
		if (level.equals(J2EE_VERSION_1_2))
			cbLevel.add(J2EE_V12);
		else if (level.equals(J2EE_VERSION_1_3))
			cbLevel.add(J2EE_V13);
		// For any other level, "1.4" is the only entry; a null level throws NullPointerException
		// at the first equals check.
		cbLevel.add(J2EE_V14);
		cbLevel.setEnabled(!disableControl);

		cbLevel.addSelectionListener(this);

		Label lblDesc = new Label(parent, SWT.NONE);
		lblDesc.setText(NLText.getString("DESCRIPTION"));
		GridData gridData1 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData1.horizontalSpan = 3;
		lblDesc.setLayoutData(gridData1);
		lblDesc.setEnabled(!disableControl);

		textInfo = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.WRAP
				| SWT.V_SCROLL | SWT.H_SCROLL);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		GridData gridData3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData3.horizontalSpan = 3;
		// The note box asks for about 50 characters by 12 lines; for example, a width of 6 plus
		// leading 1 gives 7 * 50 = 350 pixels.
		gridData3.widthHint = averageCharWidth * 50;
		gridData3.heightHint = lineHeight * 12;
		Point textSize = textInfo.computeSize(
				averageCharWidth * 30, lineHeight * 16, true);
		textInfo.setLayoutData(gridData3);

		setNoJ2EESelectionText();
	}

	/**
	 * Replaces the text with note 9, then appends notes 10, 11, 12 and 14 in that order. It
	 * scrolls back to the first line and reapplies the enabled state; the null check guards calls
	 * made before textInfo exists.
	 */
	private void setNoJ2EESelectionText() {
		if (textInfo != null) {
			NLText.getString("TECHNICAL_NOTES_9");
			textInfo.setText(NLText.getString("TECHNICAL_NOTES_9"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_10"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_11"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_12"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_14"));
			textInfo.setTopIndex(0);
			textInfo.setEnabled(!disableControl);

		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * The event source is not used: every selection only resets the notes.
	 */
	public void widgetSelected(SelectionEvent e) {
		Widget source = e.widget;
		setNoJ2EESelectionText();
	}

	private void setJ2EELevelForWebInfo(String j2eeLevel) {
		j2EELevel = j2eeLevel;
	}

	public String getJ2EELevelForWebInfo() {
		return j2EELevel;
	}

	/**
	 * Returns the shown item, such as "1.4", not the "J2EE_1_4" form.
	 */
	public String getJ2EESelection() {
		return cbLevel.getText();
	}

	/**
	 * setText on a read-only combo only selects an item whose text matches. Changing it from code
	 * fires no selection event, so a synthetic event is built to run the same handler.
	 */
	public void setJ2EESelection(String j2eeVersion) {
		cbLevel.setText(j2eeVersion);
		Event event = new Event();
		event.widget = cbLevel;
		SelectionEvent se = new SelectionEvent(event);
		widgetSelected(se);
	}

	public void setFocus() {
		cbLevel.setFocus();

	}

	/**
	 * Unlike setJ2EESelection, this does not refresh the notes.
	 */
	public void setSelection(String comboValue) {
		if (cbLevel != null)
			cbLevel.setText(comboValue);
	}

}
