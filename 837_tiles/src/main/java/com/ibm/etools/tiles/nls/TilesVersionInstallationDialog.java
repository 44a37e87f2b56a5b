package com.ibm.etools.tiles.nls;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks which Tiles 2 version to install in a project that has no Tiles 2 facet yet: 2.0 or 2.1.
 * After OK, getActionId tells the choice (VERSION20 or VERSION21).
 */
public class TilesVersionInstallationDialog extends Dialog {

	/** The choice to install the Tiles 2.0 facet. */
	public static final int VERSION20 = 0;
	/** The choice to install the Tiles 2.1 facet. */
	public static final int VERSION21 = 1;

	private int actionId = VERSION20;

	public TilesVersionInstallationDialog(Shell parent) {
		super(parent);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.TilesVersionInstallationDialog_title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(1, false));
		new Label(area, SWT.WRAP).setText(ResourceHandler.TilesVersionInstallationDialog_message);
		createChoice(area, ResourceHandler.TilesVersionInstallationDialog_version20, VERSION20);
		createChoice(area, ResourceHandler.TilesVersionInstallationDialog_version21, VERSION21);
		return area;
	}

	private void createChoice(Composite parent, String text, final int id) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text);
		button.setSelection(actionId == id);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.widget).getSelection())
					actionId = id;
			}
		});
	}

	/** @return VERSION20 or VERSION21, the version chosen */
	public int getActionId() {
		return actionId;
	}
}
