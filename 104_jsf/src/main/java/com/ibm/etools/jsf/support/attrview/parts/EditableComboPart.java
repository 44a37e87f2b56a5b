/*
 * Edits a string attribute in an editable combo, where the user may type freely or pick an entry,
 * translating between shown titles and stored values through the SelectionTable. firePropertyEvent
 * notifies the validation listener and then the value listener with getString's result. Key
 * presses always trigger validation but commit only on Enter, except off win32, where every key
 * commits. Combo selection and default selection also commit.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EditableComboPart 
	extends ComboPart 
	implements IStringData
{	
	public EditableComboPart(Composite parent, String title, String[] items)
	{
		this(parent, title, new SelectionTable(items), false);
	}

	public EditableComboPart(
		Composite parent,
		String title,
		String[] items,
		boolean grabWidth)
	{
		this(parent, title, new SelectionTable(items), grabWidth);
	}

	public EditableComboPart(Composite parent, String title, SelectionTable table)
	{ 
		// The part registers itself for key events so keyPressed sees typing in the combo.
		super(parent, title, table, false, false);		
		
		((Control) combo).addKeyListener(this);
	}
	
	public EditableComboPart(Composite parent, String title, SelectionTable table, boolean grabWidth)
	{
		super(parent, title, table, false, grabWidth);
		
		((Control) combo).addKeyListener(this);
	}
	
	public boolean compare(IAttributeData data)
	{
		return PropertyDataUtil.compare(this, data);
	}
	
	public void firePropertyEvent(TypedEvent e)
	{		
		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		
		if (valueListener != null)
			valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));		
	}

	/**
	 * Typed text equal to a table title is replaced by that entry's value; other text passes
	 * through unchanged, and empty text becomes null. The table may be null, as EnctypePart passes
	 * null until its items load.
	 */
	public String getString()
	{
		String value = combo.getText();
		String result = value;

		if (table != null)
		{
			int index = table.getItemIndexByTitle(value);
			if (index != -1)
				result = table.getValue(index);
		}
		return (result == null || result.length() <= 0) ? null : result;
	}

	public String getValue()
	{
		return getString();
	}
	
	public boolean isSpecified()
	{
		return getString() != null;
	}	
	
	public void keyPressed(KeyEvent e)
	{		
		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
			
		// On platforms other than win32 each key press commits, not only Enter.
		if (e.character == '\r' || !SWT.getPlatform().equalsIgnoreCase("win32"))
			firePropertyEvent(e);
	}

	public void reset()
	{
		super.reset();
		combo.setText("");
	}

	/**
	 * Reverses getString: a known value is shown as its title (or empty if the title is null) and
	 * its entry is selected; an unknown value is shown as is, and null clears the text.
	 */
	public void setString(String value)
	{
		int index = table.getItemIndexByValue(value);
		if (index != -1)
		{
			String title = table.getTitle(index);
			value = (title != null) ? title : "";
			combo.setText(value);
			combo.select(index);
		}
		else
			combo.setText(value != null ? value : "");
	}
	
	public void setValue(String value)
	{
		setString(value);
	}
	
	public void update(IStringData data)
	{
		initItems();
		setValue(data);
		super.update();
	}
	
	/**
	 * Runs when SWT reports a default selection, such as Enter in the combo; unlike widgetSelected
	 * it leaves the ambiguous flag as it is.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		firePropertyEvent(e);
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		if (isAmbiguous())
			setAmbiguous(false);
		
		firePropertyEvent(e);
	}
}
