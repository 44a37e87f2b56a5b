/*
 * Shows a modal, resizable dialog that asks whether to generate a skeleton or a sample
 * swagger.json. Both radio buttons write one flag, genTemplate, where true means skeleton and
 * false means sample, and callers read it through genTemplateFile after the dialog closes. create
 * relies on _parent, which createDialogArea stores while super.create() builds the contents, so
 * the sizing and centering run only after the widgets exist.
 */
package com.ibm.etools.swagger.rest.api.ui.wizards;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class SwaggerFileSelectionDialog extends TitleAreaDialog {

	protected String _title;
	protected String _message;
	protected Button _skeletonButton;
	protected Button _sampleButton;
	private Composite _parent = null;

	/**
	 * Starts true, so skeleton is the answer even if the user clicks neither radio button, since
	 * neither is preselected.
	 */
	private boolean genTemplate = true;

	public SwaggerFileSelectionDialog(Shell parentShell, String title, String message) {
		super(parentShell);
		_title = title;
		_message = message;
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL | getDefaultOrientation());
	}

	@Override
	public void create() {
		super.create();
		setTitle(_title);
		setMessage(_message);
		// The shell gets a fixed 600 by 300 size before it is positioned, so the centering below
		// uses those bounds.
		_parent.getShell().setSize(600, 300);

		// centered screen
		Display display = Display.getCurrent();
		Monitor monitor = display.getActiveShell().getMonitor();
		Rectangle monitorRect = monitor.getBounds();
		Rectangle shellRect = _parent.getShell().getBounds();
		// Centers horizontally and places the shell a third of the way down the active shell's
		// monitor; on a 1920 by 1080 monitor at the origin, x = (1920 - 600) / 2 = 660 and y =
		// (1080 - 300) / 3 = 260.
		int x = monitorRect.x + (monitorRect.width - shellRect.width) / 2;
		int y = monitorRect.y + (monitorRect.height - shellRect.height) / 3;
		_parent.getShell().setLocation(x, y);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(_title);
	}

	@Override
	protected Control createDialogArea(Composite composite) {
		_parent = (Composite) super.createDialogArea(composite);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		_parent.setLayoutData(gd);

		GridLayout gl = new GridLayout();
		gl.marginHeight = 10;
		gl.marginWidth = 10;
		_parent.setLayout(gl);

		_skeletonButton = new Button(_parent, SWT.RADIO);
		// The file name is bound into the localized label and tooltip.
		_skeletonButton.setText(NLS.bind(SwaggerUIMessages.GenerateSkeletonFile_LABEL, "swagger.json"));
		_skeletonButton
				.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateSkeletonFile_TOOLTIP, "swagger.json"));
		_skeletonButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Radio buttons fire selection events on the button being deselected as well, so
				// both listeners stay consistent: choosing sample fires this one with false and
				// the sample listener with !true, and both give false.
				genTemplate = _skeletonButton.getSelection();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		_sampleButton = new Button(_parent, SWT.RADIO);
		_sampleButton.setText(NLS.bind(SwaggerUIMessages.GenerateSampleFile_LABEL, "swagger.json"));
		_sampleButton.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateSampleFile_TOOLTIP, "swagger.json"));
		_sampleButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				genTemplate = !_sampleButton.getSelection();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		return _parent;
	}

	/**
	 * Cancel resets the flag to true, so a caller that reads it after a cancel sees the default
	 * skeleton choice.
	 */
	@Override
	public void cancelPressed() {
		// just cancel the dialog
		genTemplate = true;
		super.cancelPressed();
	}

	/**
	 * Returns true for skeleton and false for sample.
	 */
	public boolean genTemplateFile() {
		return genTemplate;
	}

}
