package com.ibm.etools.fcb.dialogs;

import com.ibm.etools.fcb.plugin.FCBUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * SimpleDialogWithBoldHeader is a generic dialog, opened at a point of the flow editor, that shows
 * its description in bold above a body the subclass creates (createDialogBody) and the OK and
 * Cancel buttons. Like SimpleValueDialog it runs its own shell and event loop; the contents are
 * created when the dialog opens, so subclasses may set descriptionLabel and their own fields after
 * the constructor.
 */
public abstract class SimpleDialogWithBoldHeader {

	protected Color backgroundColour = null;

	protected Shell parentShell, shell;
	protected Button okButton = null;
	protected Button cancelButton = null;
	protected FontMetrics fontMetrics;
	/** Window.OK or Window.CANCEL; a dialog closed without OK counts as cancelled. */
	protected int returnCode = Window.CANCEL;
	/** The text shown in bold above the dialog body. */
	protected String descriptionLabel = ""; //$NON-NLS-1$
	protected String helpContextId;

	private FormToolkit widgetFactory;

	/**
	 * @param helpContextId the help context of the dialog's shell (callers pass their dialog's
	 *            help id, or an empty string)
	 */
	public SimpleDialogWithBoldHeader(String helpContextId) {
		super();
		this.helpContextId = helpContextId;
		Display display = Display.getCurrent();
		// Off the UI thread there is no current display, so no shell is built and open would then
		// fail (as in SimpleValueDialog).
		if (display == null)
			return;
		this.backgroundColour = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		this.parentShell = display.getActiveShell();
		shell = new Shell(parentShell, SWT.NONE);
		shell.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent event) {
				if (event.detail == SWT.TRAVERSE_ESCAPE) {
					event.doit = false;
					cancelPressed();
				}
			}
		});
	}

	/** The value the dialog produced; read after it closes. */
	public abstract Object getValue();

	/** Creates the controls between the bold header and the button bar. */
	protected abstract Control createDialogBody(Composite parent);

	/** The widget factory that makes the body's composites in the dialog's colours. */
	protected FormToolkit getWidgetFactory() {
		if (widgetFactory == null) {
			widgetFactory = new FormToolkit(shell != null ? shell.getDisplay() : Display.getCurrent());
		}
		return widgetFactory;
	}

	/** Gives the control the dialog's description as its accessible name. */
	protected void initAccessible(Control control) {
		control.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = descriptionLabel;
			}
		});
	}

	/**
	 * Sets grid layout data on the control (labels keep their size, other controls fill the row)
	 * and the given background.
	 */
	protected void setLayoutOnControl(Control control, boolean isLabel, Color background) {
		GridData data = isLabel ? new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING) : new GridData(GridData.FILL_HORIZONTAL);
		control.setLayoutData(data);
		if (background != null)
			control.setBackground(background);
	}

	/** The bold header, the body and the button bar. */
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		parent.setBackground(backgroundColour);
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);

		Label header = new Label(parent, SWT.WRAP);
		header.setText(descriptionLabel != null ? descriptionLabel : ""); //$NON-NLS-1$
		header.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT));
		header.setBackground(backgroundColour);
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createDialogBody(parent);
		createButtonBar(parent);
		return parent;
	}

	/**
	 * Displays the dialog at the given point of the active flow editor's canvas (a drop location).
	 */
	public synchronized int open(org.eclipse.draw2d.geometry.Point editorLocation) {
		org.eclipse.draw2d.geometry.Point p = FCBUtils.getRelativePoint(editorLocation);
		return open(p.x, p.y);
	}

	/**
	 * Displays the dialog at the given screen position, pulled back so that it fits on the display.
	 */
	public synchronized int open(int x, int y) {
		if (shell == null)
			return returnCode;
		if (helpContextId != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, helpContextId);
		createContents(shell);
		shell.pack();
		int width = shell.getBounds().width;
		int height = shell.getBounds().height;
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		Rectangle displayBounds = shell.getDisplay().getClientArea();
		if (x + width > displayBounds.width)
			x = displayBounds.width - width;
		if (y + height > displayBounds.height)
			y = displayBounds.height - height;
		shell.setLocation(x, y);
		shell.open();
		runEventLoop(shell);
		return returnCode;
	}

	/**
	 * Close the dialog window.
	 */
	public synchronized void close() {
		if (shell != null) {
			shell.close();
			if (!shell.isDisposed())
				shell.dispose();
			shell = null;
		}
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
	}

	public boolean isShowing() {
		return (shell != null && !shell.isDisposed() && shell.isVisible());
	}

	/**
	 * Creates the composite of the buttons, right aligned below the body.
	 */
	protected Control createButtonBar(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setBackground(backgroundColour);
		GridLayout layout = new GridLayout();
		layout.numColumns = 0; // this is incremented by createButton
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 7);
		layout.marginHeight = Dialog.convertVerticalDLUsToPixels(fontMetrics, 7);
		layout.horizontalSpacing = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 4);
		layout.verticalSpacing = Dialog.convertVerticalDLUsToPixels(fontMetrics, 4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER));
		composite.setFont(parent.getFont());
		createButtonsForButtonBar(composite);
		return composite;
	}

	/**
	 * Creates the OK and Cancel buttons.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Creates a push button with the given id as its data and adds a column to the parent's
	 * GridLayout.
	 */
	protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		((GridLayout) parent.getLayout()).numColumns++;
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.setFont(JFaceResources.getDialogFont());
		button.setData(Integer.valueOf(id));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				buttonPressed(((Integer) event.widget.getData()).intValue());
			}
		});
		if (defaultButton) {
			Shell buttonShell = parent.getShell();
			if (buttonShell != null)
				buttonShell.setDefaultButton(button);
		}
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		int widthHint = Dialog.convertHorizontalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_WIDTH);
		data.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(data);
		return button;
	}

	protected void buttonPressed(int buttonId) {
		if (IDialogConstants.OK_ID == buttonId) {
			okPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		}
	}

	protected void okPressed() {
		setReturnCode(Window.OK);
		close();
	}

	protected void cancelPressed() {
		setReturnCode(Window.CANCEL);
		close();
	}

	public int getReturnCode() {
		return returnCode;
	}

	protected void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	protected void initializeDialogUnits(Control control) {
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getDialogFont());
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
	}

	/**
	 * Processes SWT events until the dialog's shell is disposed.
	 */
	private void runEventLoop(Shell loopShell) {
		Display display = loopShell.getDisplay();
		while (!loopShell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.update();
	}
}
