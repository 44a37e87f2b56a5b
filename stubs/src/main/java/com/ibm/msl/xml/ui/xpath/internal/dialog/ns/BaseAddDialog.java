package com.ibm.msl.xml.ui.xpath.internal.dialog.ns;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for the XPath UI's "add namespace" dialog base (com.ibm.msl.xml.ui, not available): a titled
 * dialog whose subclass fills the main area; each edit of a field re-validates, shows the error and
 * enables OK only when there is none.
 */
public abstract class BaseAddDialog extends TitleAreaDialog implements ModifyListener {

	private final String fTitle;
	private WidgetFactory fFactory;

	protected BaseAddDialog(Shell shell, String title) {
		super(shell);
		fTitle = title;
	}

	protected abstract void createMainContents(Composite parent);

	/** @return the message of the first problem of the entered values, null when they are fine */
	protected abstract String validatePage();

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		getShell().setText(fTitle);
		setTitle(fTitle);
		createMainContents(area);
		return area;
	}

	public void modifyText(ModifyEvent e) {
		updateErrorMessage(validatePage());
	}

	/** Default selection (e.g. Enter in a field) does nothing; subclasses listening to buttons inherit this. */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	protected void updateErrorMessage(String message) {
		setErrorMessage(message);
		Button ok = getButton(OK);
		if (ok != null) {
			ok.setEnabled(message == null);
		}
	}

	protected WidgetFactory getWidgetFactory() {
		if (fFactory == null) {
			fFactory = new WidgetFactory();
		}
		return fFactory;
	}

	/** Plain SWT widgets laid out in grids. */
	public static class WidgetFactory {
		public Composite createComposite(Composite parent, int style, int columns) {
			Composite c = new Composite(parent, style);
			c.setLayout(new GridLayout(columns, false));
			c.setLayoutData(new GridData(GridData.FILL_BOTH));
			return c;
		}

		public Label createLabel(Composite parent, String text) {
			Label l = new Label(parent, SWT.NONE);
			l.setText(text);
			return l;
		}

		public Text createText(Composite parent) {
			Text t = new Text(parent, SWT.BORDER | SWT.SINGLE);
			t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			return t;
		}

		public Button createPushButton(Composite parent, String text, boolean enabled) {
			Button b = new Button(parent, SWT.PUSH);
			b.setText(text);
			b.setEnabled(enabled);
			return b;
		}

		public Color getBackgroundColor() {
			return org.eclipse.swt.widgets.Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		}
	}
}
