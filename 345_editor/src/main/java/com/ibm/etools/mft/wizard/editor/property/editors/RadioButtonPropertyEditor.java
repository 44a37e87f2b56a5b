package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.mb.common.model.Enum.EnumValues.EnumValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows an enumeration property as one SWT radio button per possible value. Each button carries
 * its EnumValue as widget data and is labelled with the controller's translated display name. One
 * shared listener passes the newly selected button's value to handleSelectionChanged. setEnable
 * updates the existing buttons and keeps the flag for buttons created later.
 */
public class RadioButtonPropertyEditor extends AbstractEnumPropertyEditor
{
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	@Override
	public void createControls(Composite composite) 
	{
		// Add a radio button for each enumeration literal
		Object value = getValue();
		radioButtons = new ArrayList<Button>();
		int index = 0;
		for (EnumValue v : getPossibleValues())
		{
			Button radioButton = new Button(composite, SWT.RADIO);
			radioButtons.add(radioButton);
			if (enable == false)
			{
				radioButton.setEnabled(enable);
			}
			radioButton.setData(v);
			if (toolTipText != null)
			{
				radioButton.setToolTipText(toolTipText);
			}
			radioButton.setText(
				getPropertyEditorHelper().getController().getTranslatedValue(
					v.getDisplayName())
					);

			radioButton.addSelectionListener(getOrCreateSelectionListener());
			radioButton.setBackground(composite.getBackground());			
			// Matching uses identity, so a button starts selected only if getValue returns the
			// same EnumValue instance. With no value the first button is selected; of three
			// values, for example, the first one.
			if (value!=null)
			{
				if (value == v)
				{
					radioButton.setSelection(true);
				}
			}
			else
			{
				if (index == 0)
				{
					radioButton.setSelection(true);
				}
			}
			++index;
		}		
	}

	protected SelectionListener getOrCreateSelectionListener()
	{
		// The listener is created once and reused by every button.
		if (fSelectionListener == null)
		{
			fSelectionListener = new SelectionListener() 
			{
				public void widgetSelected(SelectionEvent e) 
				{		
					Button radioButton = (Button)e.getSource();
					// SWT fires a selection event on both the button being cleared and the one
					// being chosen, so only the chosen one reports.
					if (radioButton.getSelection())
					{
						handleSelectionChanged(radioButton.getData());					
					}						
				}
			
				public void widgetDefaultSelected(SelectionEvent e) {}
			};
		}
		return fSelectionListener;
	}
	
	@Override
	public void setEnable(boolean enable) 
	{
		this.enable = enable;
		if (radioButtons != null)
		{
			for (Button radioButton : radioButtons)
		    {
		    	radioButton.setEnabled(enable);
		    }
		}
	}
	
	/*
	 * Implementation
	 */
	
	private SelectionListener fSelectionListener = null;
	/**
	 * Null until createControls runs, so calling setEnable before then only stores the flag.
	 */
	private List<Button> radioButtons = null;
}
