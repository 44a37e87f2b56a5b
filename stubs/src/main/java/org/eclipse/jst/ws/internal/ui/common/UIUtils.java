// Stand-in for outside code: Eclipse Web Tools (org.eclipse.jst.ws.ui) UIUtils, the members the CDI dialogs use.
package org.eclipse.jst.ws.internal.ui.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/** Builds labelled controls in a grid; help context ids are the plug-in id, a dot and the infopop id. */
public class UIUtils {

	private final String infoPopid_;

	public UIUtils(String infoPopid) {
		infoPopid_ = infoPopid;
	}

	/** A composite filling the parent horizontally, laid out in the given number of columns. */
	public Composite createComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return composite;
	}

	/** A label (when labelName is not null) followed by a combo that fills the rest of the row. */
	public Combo createCombo(Composite parent, String labelName, String tooltip, String infopop, int style) {
		if (labelName != null) {
			Label label = new Label(parent, SWT.WRAP);
			label.setText(labelName);
			label.setToolTipText(tooltip);
		}
		Combo combo = new Combo(parent, style);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo.setToolTipText(tooltip);
		if (infopop != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(combo, infoPopid_ + "." + infopop); //$NON-NLS-1$
		return combo;
	}
}
