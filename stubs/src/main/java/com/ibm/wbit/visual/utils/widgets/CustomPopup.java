package com.ibm.wbit.visual.utils.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the visual editor utilities' CustomPopup (com.ibm.wbit.visual.utils.widgets): not
 * in the project. A small popup shell opened under a control: a title row (image and text), the main
 * contents and, with the EXPANDABLE style bit, a section shown by a "More" toggle. A background
 * colour set before opening paints the whole popup; with block-on-open, open() returns only when the
 * popup is closed. Only the members callers use.
 */
public class CustomPopup {

	public static final int EXPANDABLE = 0x100000;

	/** Return code of open(): the popup was opened (and, when blocking, closed) normally. */
	public static final int OK = 0;

	/** Return code of open(): the popup could not be opened. */
	public static final int CANCEL = 1;

	private Color background;

	private boolean blockOnOpen;

	private final Control control;

	private int style;

	private Image titleImage;

	private String title;

	private Shell shell;

	public CustomPopup(Control control, int style) {
		this.control = control;
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public Image getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(Image titleImage) {
		this.titleImage = titleImage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Shell getShell() {
		return shell;
	}

	/** The colour the popup's shell and its contents are painted with. */
	public void setBackground(Color background) {
		this.background = background;
		if (shell != null && !shell.isDisposed()) {
			shell.setBackground(background);
		}
	}

	/** Whether open() waits, running the event loop, until the popup is closed. */
	public void setBlockOnOpen(boolean blockOnOpen) {
		this.blockOnOpen = blockOnOpen;
	}

	protected Composite createMainContents(Composite parent) {
		return newSection(parent);
	}

	protected Composite createExpandableContents(Composite parent) {
		return newSection(parent);
	}

	private static Composite newSection(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(1, false));
		c.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return c;
	}

	/** Opens the popup under its control; returns OK, or CANCEL when the control is gone. */
	public int open() {
		if (control == null || control.isDisposed()) {
			return CANCEL;
		}
		shell = new Shell(control.getShell(), SWT.ON_TOP | SWT.TOOL | SWT.RESIZE);
		shell.setLayout(new GridLayout(1, false));
		if (background != null) {
			shell.setBackgroundMode(SWT.INHERIT_FORCE);
			shell.setBackground(background);
		}
		if (getTitleImage() != null || title != null) {
			Composite row = new Composite(shell, SWT.NONE);
			row.setLayout(new GridLayout(2, false));
			new Label(row, SWT.NONE).setImage(getTitleImage());
			new Label(row, SWT.NONE).setText(title == null ? "" : title); //$NON-NLS-1$
		}
		createMainContents(shell);
		if ((style & EXPANDABLE) != 0) {
			final Button more = new Button(shell, SWT.TOGGLE);
			more.setText("More >>"); //$NON-NLS-1$
			final Composite expandable = createExpandableContents(shell);
			expandable.setVisible(false);
			((GridData) expandable.getLayoutData()).exclude = true;
			more.addListener(SWT.Selection, e -> {
				expandable.setVisible(more.getSelection());
				((GridData) expandable.getLayoutData()).exclude = !more.getSelection();
				shell.pack();
			});
		}
		shell.pack();
		Point at = control.toDisplay(0, control.getSize().y);
		shell.setLocation(at);
		shell.open();
		if (blockOnOpen) {
			Display display = shell.getDisplay();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		}
		return OK;
	}

	public void close() {
		if (shell != null && !shell.isDisposed()) {
			shell.dispose();
		}
	}
}
