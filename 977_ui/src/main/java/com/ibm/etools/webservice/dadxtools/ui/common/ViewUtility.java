package com.ibm.etools.webservice.dadxtools.ui.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Makes the grid-laid controls of the DADX pages and dialogs: each control fills its row
 * horizontally.
 */
public class ViewUtility
{
	/** A composite with a grid of numColumns columns. */
	public static Composite createComposite(Composite parent, int numColumns)
	{
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/** A titled group with a grid of numColumns columns; grabVertical lets it take the spare height. */
	public static Group createGroup(Composite parent, int numColumns, String text, boolean grabVertical)
	{
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(text);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		GridData data = new GridData(grabVertical ? GridData.FILL_BOTH : GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		return group;
	}

	public static Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return label;
	}

	/** A one-line text field about widthInChars characters wide. */
	public static Text createTextField(Composite parent, int widthInChars)
	{
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		GC gc = new GC(text);
		try
		{
			data.widthHint = widthInChars * gc.getFontMetrics().getAverageCharWidth();
		}
		finally
		{
			gc.dispose();
		}
		text.setLayoutData(data);
		return text;
	}

	public static Button createRadioButton(Composite parent, String text)
	{
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return button;
	}

	/** A combo box, read-only if asked; a positive width or height hint sizes it. */
	public static Combo createComboBox(Composite parent, boolean readOnly, int widthHint, int heightHint)
	{
		Combo combo = new Combo(parent, readOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.DROP_DOWN);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		if (widthHint > 0)
			data.widthHint = widthHint;
		if (heightHint > 0)
			data.heightHint = heightHint;
		combo.setLayoutData(data);
		return combo;
	}
}
