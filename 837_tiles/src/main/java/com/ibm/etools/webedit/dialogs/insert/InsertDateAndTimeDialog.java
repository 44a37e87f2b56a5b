package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The Insert Date and Time dialog (written: in no part; the members InsertDateAction calls). It lists
 * the current date and time in the locale's date, time and date-and-time styles; OK answers the
 * chosen text with getString().
 */
public class InsertDateAndTimeDialog extends InsertDialog {
	private final List<String> choices;
	private org.eclipse.swt.widgets.List list;
	private String string;

	public InsertDateAndTimeDialog(Shell parentShell) {
		this(parentShell, new Date());
	}

	InsertDateAndTimeDialog(Shell parentShell, Date date) {
		super(parentShell);
		title = ResourceHandler._Date_and_Time____UI_;
		choices = getChoices(date);
	}

	/** The date in each date style, the time in each time style, then date and time together. */
	static List<String> getChoices(Date date) {
		int[] styles = { DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.FULL };
		Set<String> out = new LinkedHashSet<String>();
		for (int s : styles)
			out.add(DateFormat.getDateInstance(s).format(date));
		for (int s : styles)
			out.add(DateFormat.getTimeInstance(s).format(date));
		for (int s : styles)
			out.add(DateFormat.getDateTimeInstance(s, s).format(date));
		return new ArrayList<String>(out);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);
		list = new org.eclipse.swt.widgets.List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		list.setItems(choices.toArray(new String[choices.size()]));
		list.select(0);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = convertHeightInCharsToPixels(Math.min(choices.size(), 12));
		list.setLayoutData(data);
		return composite;
	}

	protected void okPressed() {
		int index = list.getSelectionIndex();
		string = index >= 0 ? choices.get(index) : null;
		super.okPressed();
	}

	/** The chosen date and time text, or null when none was chosen. */
	public String getString() {
		return string;
	}
}
