package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.IInsertElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The Layout group of the insert dialogs of embedded objects (plug-in, Flash, object): alignment, text
 * flow (the object floats left or right), size and spacing; getLayout() gives them as the attributes
 * align, width, height, hspace and vspace (empty fields are left out). The dialog sets the labels first.
 */
public class EmbeddedLayoutPart {
	private static final String[] ALIGNMENTS = { "", "top", "middle", "bottom", "baseline", "texttop", "absmiddle", "absbottom" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	public String labelLayout, labelAlignment, labelTextflow, labelLeft, labelRight, labelSize, labelWidth, labelHeight,
			labelSpacing, labelHorizontal, labelVertical;
	/** Width and height take lengths (a number, or a percentage); otherwise only whole numbers are kept. */
	public boolean sizeLength;

	private Combo alignment;
	private Button left, right;
	private Text width, height, hspace, vspace;

	public Composite createArea(Composite parent, IPartContainer container) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(labelLayout);
		group.setLayout(new GridLayout(5, false));
		label(group, labelAlignment);
		alignment = new Combo(group, SWT.READ_ONLY);
		alignment.setItems(ALIGNMENTS);
		alignment.select(0);
		alignment.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 4, 1));
		label(group, labelTextflow);
		left = new Button(group, SWT.CHECK);
		left.setText(labelLeft);
		right = new Button(group, SWT.CHECK);
		right.setText(labelRight);
		new Label(group, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		width = field(group, labelSize, labelWidth, container);
		height = field(group, null, labelHeight, container);
		hspace = field(group, labelSpacing, labelHorizontal, container);
		vspace = field(group, null, labelVertical, container);
		return group;
	}

	private static void label(Composite parent, String text) {
		new Label(parent, SWT.NONE).setText(text == null ? "" : text); //$NON-NLS-1$
	}

	private static Text field(Composite parent, String group, String text, IPartContainer container) {
		if (group != null)
			label(parent, group);
		label(parent, text);
		Text field = new Text(parent, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = container.horizontalDLUsToPixels(40);
		field.setLayoutData(data);
		return field;
	}

	/** The chosen layout; a text flow (float left or right) is the align value, else the alignment. */
	public IInsertElement getLayout() {
		InsertElementImpl layout = new InsertElementImpl("layout"); //$NON-NLS-1$
		String align = left.getSelection() ? "left" : right.getSelection() ? "right" : alignment.getText(); //$NON-NLS-1$ //$NON-NLS-2$
		put(layout, "align", align); //$NON-NLS-1$
		put(layout, "width", size(width.getText())); //$NON-NLS-1$
		put(layout, "height", size(height.getText())); //$NON-NLS-1$
		put(layout, "hspace", hspace.getText().trim()); //$NON-NLS-1$
		put(layout, "vspace", vspace.getText().trim()); //$NON-NLS-1$
		return layout;
	}

	private String size(String value) {
		value = value.trim();
		return sizeLength || value.matches("\\d*") ? value : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void put(InsertElementImpl layout, String name, String value) {
		if (value.length() > 0)
			layout.pushAttribute(name, value);
	}
}
