/*
 * Check boxes are built once in createField and listed in the buttons field, each holding its
 * keyword as data. Clicks go through a listener that unchecks conflicting boxes and fires a
 * change. getValue reads the boxes back into the inherited value field, and update pushes that
 * field onto the boxes.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Field group of a property whose value is a set of keywords (e.g. text-decoration): one check
 * box per keyword of the property; "none" excludes the others. The value is the checked keywords
 * separated by spaces.
 */
public class CheckFieldGroup extends CSSFieldGroup {

	private static final String NONE = "none"; //$NON-NLS-1$
	private Composite field;
	/**
	 * Creation order, which sets the keyword order in getValue and which box setFocus picks.
	 */
	private final List buttons = new ArrayList();

	public CheckFieldGroup(PropCMProperty cm) {
		super(cm);
	}

	public Control createField(Composite parent) {
		field = new Composite(parent, SWT.NULL);
		field.setLayout(new RowLayout(SWT.VERTICAL));
		for (Iterator it = fPropCM.getValues().iterator(); it.hasNext();) {
			Object v = it.next();
			// Non-string values and "inherit" get no box.
			if (!(v instanceof String) || "inherit".equals(v)) //$NON-NLS-1$
				continue;
			final Button button = new Button(field, SWT.CHECK);
			button.setText(ResourceHandler.getString("PropertyValue_" + v)); //$NON-NLS-1$
			button.setData(v);
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					boolean none = NONE.equals(button.getData());
					if (button.getSelection())
						for (Iterator b = buttons.iterator(); b.hasNext();) {
							Button other = (Button) b.next();
							// Only checking a box clears others: checking "none" clears every
							// other box, while checking any other box clears just the "none" box,
							// so checking "underline" while "none" is set leaves only "underline".
							if (other != button && (none || NONE.equals(other.getData())))
								other.setSelection(false);
						}
					fireValueChanged();
				}
			});
			buttons.add(button);
		}
		return field;
	}

	public Shell getShell() {
		return field.getShell();
	}

	public String getValue() {
		// Before createField or after disposal, the cached value is returned, with "" for null.
		if (field == null || field.isDisposed())
			return value == null ? "" : value; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		for (Iterator it = buttons.iterator(); it.hasNext();) {
			Button b = (Button) it.next();
			if (b.getSelection())
				buf.append(buf.length() > 0 ? " " : "").append(b.getData()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Caches the joined result, e.g. "underline overline" when both are checked.
		return value = buf.toString();
	}

	public boolean isValidValue() {
		// Any combination is accepted, and the problem message is cleared.
		fProblemMessage = ""; //$NON-NLS-1$
		return true;
	}

	void setFocus() {
		if (!buttons.isEmpty())
			((Button) buttons.get(0)).setFocus();
	}

	void update() {
		// Padding with spaces makes each keyword match whole, so "Underline  BLINK" becomes "
		// underline blink " and checks both.
		String words = " " + (value == null ? "" : value.toLowerCase(Locale.US).trim().replaceAll("\\s+", " ")) + " "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		for (Iterator it = buttons.iterator(); it.hasNext();) {
			Button b = (Button) it.next();
			if (b.isDisposed())
				continue;
			b.setSelection(words.indexOf(" " + b.getData() + " ") >= 0); //$NON-NLS-1$ //$NON-NLS-2$
			// Boxes are enabled only when neither read-only nor disabled.
			b.setEnabled(!fReadOnly && !isDisabled());
		}
	}
}
