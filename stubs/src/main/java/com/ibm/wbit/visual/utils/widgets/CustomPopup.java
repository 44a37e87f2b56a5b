package com.ibm.wbit.visual.utils.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the visual editor utilities' CustomPopup (com.ibm.wbit.visual.utils.widgets): not
 * in the project. A small popup shell opened under a control: a title row (image and text), the main
 * contents and, with the EXPANDABLE style bit, a section shown by a "More" toggle. Only the members
 * callers use.
 */
public class CustomPopup {

	public static final int EXPANDABLE = 0x100000;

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

	/** Opens the popup under its control. */
	public void open() {
		shell = new Shell(control.getShell(), SWT.ON_TOP | SWT.TOOL | SWT.RESIZE);
		shell.setLayout(new GridLayout(1, false));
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
	}

	public void close() {
		if (shell != null && !shell.isDisposed()) {
			shell.dispose();
		}
	}
}
