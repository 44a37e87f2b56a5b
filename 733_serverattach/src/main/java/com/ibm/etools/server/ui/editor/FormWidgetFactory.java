package com.ibm.etools.server.ui.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Makes the flat, white widgets of the server editor's form pages.
 */
public class FormWidgetFactory {
	private static FormWidgetFactory instance;

	protected FormWidgetFactory() {
	}

	public static FormWidgetFactory getInstance() {
		if (instance == null)
			instance = new FormWidgetFactory();
		return instance;
	}

	private Color background(Composite parent) {
		return parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
	}

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}

	public Composite createComposite(Composite parent, int style) {
		Composite composite = new Composite(parent, style);
		composite.setBackground(background(parent));
		return composite;
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		if (text != null)
			label.setText(text);
		label.setBackground(background(parent));
		return label;
	}

	/** A label in the bold, larger font of page titles. */
	public Label createTitleLabel(Composite parent, String text) {
		Label label = createLabel(parent, text, SWT.WRAP);
		FontData[] data = label.getFont().getFontData();
		for (int i = 0; i < data.length; i++) {
			data[i].setStyle(SWT.BOLD);
			data[i].setHeight(data[i].getHeight() + 2);
		}
		final Font font = new Font(Display.getCurrent() != null ? Display.getCurrent() : parent.getDisplay(), data);
		label.setFont(font);
		label.addDisposeListener(e -> font.dispose());
		return label;
	}

	public Text createText(Composite parent, String value) {
		return createText(parent, value, SWT.SINGLE | SWT.BORDER);
	}

	public Text createText(Composite parent, String value, int style) {
		Text text = new Text(parent, style == SWT.NONE ? SWT.SINGLE | SWT.BORDER : style);
		if (value != null)
			text.setText(value);
		return text;
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		if (text != null)
			button.setText(text);
		button.setBackground(background(parent));
		return button;
	}

	/** The page's content area (one grid column) under its title, inside the scrolled composite. */
	public Composite createTitleComposite(ScrolledComposite parent, String title) {
		Composite composite = createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		composite.setLayout(layout);
		createTitleLabel(composite, title).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	public Table createTable(Composite parent, int style) {
		Table table = new Table(parent, style);
		table.setBackground(background(parent));
		return table;
	}

	/** A section (bold title, description) in a grid-laid parent; its content goes into it. */
	public Composite createSectionComposite(Composite parent, String title, String description) {
		return createSectionComposite(parent, title, description, false);
	}

	/** As above; a single section (the only one of its page) fills the page in both directions. */
	public Composite createSectionComposite(Composite parent, String title, String description, boolean single) {
		Composite composite = createComposite(parent);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(single ? GridData.FILL_BOTH
				: GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		Label label = createLabel(composite, title);
		FontData[] data = label.getFont().getFontData();
		for (int i = 0; i < data.length; i++)
			data[i].setStyle(SWT.BOLD);
		final Font font = new Font(parent.getDisplay(), data);
		label.setFont(font);
		label.addDisposeListener(e -> font.dispose());
		if (description != null)
			createLabel(composite, description, SWT.WRAP).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/** Borders are drawn by the text widgets themselves (SWT.BORDER). */
	public void paintBordersFor(Composite composite) {
	}
}
