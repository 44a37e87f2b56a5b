/*
 * Groups buttons that are meant to hold a single selection. It finds the selected button by
 * scanning its children, and it reads and sets the selection by label text with the "&" mnemonic
 * removed. Every child is cast to Button, so the group may hold only buttons.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

class ClButtonGroup
	extends Composite
{
	public static final String Copyright =
		"(C) Copyright Sample Vendor 2003  All Rights Reserved.";

	// m_multipleExclusion, default is true.
	private boolean m_multipleExclusion = true;
	private Button m_hiddenButton = null;
	private Button m_selectedButton = null;

	/**
	 * ClButtonGroup constructor
	 */
	ClButtonGroup(Composite parent)
	{
		super(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		this.setLayout(gl);
		// This label goes to the parent, not into this group, so it takes a cell beside the group
		// in the parent's layout.
		new Label(parent, SWT.NONE);
	}

	/**
	 * Setter for multipleExclusion attribute
	 */
	void setExclusive(boolean exclusive)
	{
		m_multipleExclusion = exclusive;
	}

	/**
	 * Unselect the buttons in this button group
	 */
	void deselectButtons()
	{
		m_hiddenButton.setSelection(true);
		m_selectedButton = m_hiddenButton;
	}

	/**
	 * return which button is currently selected.  This method
	 * returns null if none is selected.
	 */
	public Button getSelection()
	{
		// The first selected child in child order wins. A child that is not a Button throws
		// ClassCastException.
		Control[] buttons = this.getChildren();
		for (int i = 0; buttons != null && i < buttons.length; i++)
		{
			Button b = (Button) buttons[i];
			if (b.getSelection())
				return b;
		}
		return null;
	}

	/**
	 * Return the text of the currently selected button.  Any accelerators are
	 * removed.
	 */
	public String getSelectedText()
	{
		Button b = getSelection();
		if (b != null)
		{
			String text = b.getText();
			int accPos = text.indexOf("&");
			if (accPos >= 0)
			{
				// Three mnemonic forms are handled. "Yes(&Y)" has accPos 4, with "(" at 3 and ")"
				// at 6, and becomes "Yes". "&Save" becomes "Save", and "Sa&ve" becomes "Save". A
				// selected label without "&" falls through and returns "".
				if ((accPos > 1) && (text.charAt(accPos - 1) == '(') && (text.length() > accPos + 2) && text.charAt(accPos + 2) == ')')
					text = text.substring(0, accPos - 1).trim();
				else if (accPos == 0)
					text = text.substring(1);
				else if (accPos > 0)
					text = text.substring(0, accPos) + text.substring(accPos + 1);
				return text;
			}
		}
		return "";
	}

	public void setSelection(String buttonText)
	{
		Control[] buttons = this.getChildren();
		for (int i = 0; buttons != null && i < buttons.length; i++)
		{
			Button b = (Button) buttons[i];
			String text = b.getText();
			int accPos = text.indexOf("&");
			if (accPos >= 0)
			{
				if ((accPos > 1) && (text.charAt(accPos - 1) == '(') && (text.length() > accPos + 2) && text.charAt(accPos + 2) == ')')
					text = text.substring(0, accPos - 1).trim();
				else if (accPos == 0)
					text = text.substring(1);
				else if (accPos > 0)
					text = text.substring(0, accPos) + text.substring(accPos + 1);
				// Only labels that contain "&" are compared. The first match is selected and the
				// other buttons are not changed here.
				if (text.equals(buttonText))
				{
					b.setSelection(true);
					return;
				}
			}
		}
	}
	
	public void addSelectionListener(SelectionListener listener)
	{
		// Only the children that exist at call time get the listener. Buttons added later do not.
		Control[] buttons = this.getChildren();
		for (int i = 0; buttons != null && i < buttons.length; i++)
		{
			Button b = (Button) buttons[i];
			b.addSelectionListener(listener);
		}
	}
}
