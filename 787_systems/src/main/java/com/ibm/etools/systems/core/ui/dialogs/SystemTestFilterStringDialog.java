/*
 * Shows the filter string in a labeled field, a Test button, and a results list that spans the
 * three columns. A test empties the list and the error line, then resolves the trimmed text on the
 * subsystem, parented to the dialog's shell. It adds each found object's string form to the list
 * and puts the count on the message line; an exception becomes an error message instead. When both
 * a subsystem and a string are given, one test runs while the controls are being built.
 */
package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * Resolves a filter string on a subsystem's system and lists what it found; the string can be
 * changed and tested again.
 */
public class SystemTestFilterStringDialog extends SystemPromptDialog {

	private final SubSystem subsystem;
	private final String filterString;
	private Text prompt;
	private List results;

	public SystemTestFilterStringDialog(Shell shell, SubSystem subsystem, String filterString) {
		super(shell, SystemPlugin.getString("com.ibm.etools.systems.ui.TestFilterString.title")); //$NON-NLS-1$
		this.subsystem = subsystem;
		this.filterString = filterString;
	}

	protected Control createInner(Composite parent) {
		Composite c = SystemWidgetHelpers.createComposite(parent, 3);
		prompt = SystemWidgetHelpers.createLabeledTextField(c, null, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.TestFilterString.prompt."); //$NON-NLS-1$
		if (filterString != null)
			prompt.setText(filterString);
		Button test = SystemWidgetHelpers.createPushButton(c, e -> test(), SystemPlugin.getString("com.ibm.etools.systems.ui.TestFilterString.test.label"), null); //$NON-NLS-1$
		// With no subsystem the button stays disabled, since test() calls the subsystem directly.
		test.setEnabled(subsystem != null);
		results = new List(c, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData d = new GridData(GridData.FILL_BOTH);
		d.horizontalSpan = 3;
		d.heightHint = 200;
		d.widthHint = 400;
		results.setLayoutData(d);
		// This must come after the list is made, because test() fills it; an empty or absent
		// string is not tested at open.
		if (subsystem != null && filterString != null)
			test();
		return c;
	}

	/** Resolves the string and lists each object found; a failure shows on the message line. */
	private void test() {
		results.removeAll();
		clearErrorMessage();
		try {
			Object[] found = subsystem.resolveFilterString(prompt.getText().trim(), getShell());
			// A null result lists nothing and is reported as a count of 0.
			for (int i = 0; found != null && i < found.length; i++)
				results.add(String.valueOf(found[i]));
			// The count is taken from the list itself. For example, 3 objects found turns "%1" in
			// the message into "3".
			setMessage(SystemPlugin.getString("com.ibm.etools.systems.ui.TestFilterString.count").replace("%1", String.valueOf(results.getItemCount()))); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			// Some exceptions carry no message, so their toString() is shown instead.
			setErrorMessage(e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}

	protected Control getInitialFocusControl() {
		return prompt;
	}
}
