package com.ibm.etools.webedit.dialogs.insert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the Insert dialogs of an INPUT element (check box, button): besides the subclass's own
 * fields it offers the element's initial state ("checked", "disabled", "readonly") as check boxes.
 * The subclass names the states it offers and sets their labels before building the group; after
 * OK each offered state that was ticked holds its attribute name (the HTML boolean attribute's
 * value), the others hold null.
 */
public abstract class InsertInputDialog extends InsertDialog {

	protected String labelChecked;
	protected String labelDisabled;
	protected String labelReadonly;

	/** the chosen initial state, valid after OK */
	protected String checked;
	protected String disabled;
	protected String readonly;

	private final List<Button> statusButtons = new ArrayList<Button>();

	protected InsertInputDialog(Shell parentShell) {
		super(parentShell);
	}

	/** The value of an attribute of the element to insert, read after OK; null when not set. */
	public abstract String getAttribute(String attr);

	/**
	 * Builds one check box per attribute name in attrs ("checked", "disabled" or "readonly"), in
	 * that order, labelled with the matching label field. Other names are ignored.
	 */
	protected Composite createInputInitialStatusGroup(Composite parent, List attrs) {
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		group.setLayout(layout);
		statusButtons.clear();
		if (attrs != null) {
			for (Iterator it = attrs.iterator(); it.hasNext();) {
				String attr = (String) it.next();
				String label = labelFor(attr);
				if (label == null)
					continue;
				Button button = new Button(group, SWT.CHECK);
				button.setText(label);
				button.setData(attr);
				statusButtons.add(button);
			}
		}
		return group;
	}

	private String labelFor(String attr) {
		if ("checked".equalsIgnoreCase(attr)) //$NON-NLS-1$
			return labelChecked;
		if ("disabled".equalsIgnoreCase(attr)) //$NON-NLS-1$
			return labelDisabled;
		if ("readonly".equalsIgnoreCase(attr)) //$NON-NLS-1$
			return labelReadonly;
		return null;
	}

	/** Reads the state check boxes before the dialog closes and disposes them. */
	protected void okPressed() {
		checked = null;
		disabled = null;
		readonly = null;
		for (Button button : statusButtons) {
			if (button.isDisposed() || !button.getSelection())
				continue;
			String attr = ((String) button.getData()).toLowerCase();
			if ("checked".equals(attr)) //$NON-NLS-1$
				checked = attr;
			else if ("disabled".equals(attr)) //$NON-NLS-1$
				disabled = attr;
			else if ("readonly".equals(attr)) //$NON-NLS-1$
				readonly = attr;
		}
		super.okPressed();
	}
}
