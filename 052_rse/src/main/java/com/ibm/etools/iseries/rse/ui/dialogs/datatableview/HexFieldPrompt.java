package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableColumnAdapter;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Entry of a hexadecimal (DDS type H) column: only hex digits can be typed, shown in upper case,
 * two for each byte of the field.
 */
public class HexFieldPrompt extends NullCapableFieldPrompt
{
	public HexFieldPrompt(Composite parent, ISeriesDataTableColumnAdapter col, ISeriesDataTableViewPromptDialog dialog)
	{
		super(parent, col, dialog);
	}

	protected void createInnerComposite(Composite composite)
	{
		super.createInnerComposite(composite);
		text.addVerifyListener(new VerifyListener()
		{
			public void verifyText(VerifyEvent e)
			{
				// The null marker is set by the null button, not typed.
				if (NULL_LABEL.equals(e.text))
					return;
				for (int i = 0; i < e.text.length(); i++)
				{
					if (Character.digit(e.text.charAt(i), 16) < 0)
					{
						e.doit = false;
						return;
					}
				}
				e.text = e.text.toUpperCase();
			}
		});
	}
}
