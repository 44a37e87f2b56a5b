/*
 * Shows a dropdown whose positions map to values in the inherited SelectionTable and reports the
 * chosen index. Each selection clears the ambiguous flag, then notifies the validation listener
 * and after it the value listener. Reset returns to a default index, 0 unless setDefaultIndex
 * changes it. update reloads the items before applying data so indexes match the table.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueSelectionEvent;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class DropdownListPart
	extends ComboPart
	implements ISelectionData
{
	/**
	 * Used only by reset and not checked against the item count.
	 */
	private int defaultIndex = 0;

	public DropdownListPart(Composite parent, String title, String items[])
	{
		this(parent, title, new SelectionTable(items));
	}

	public DropdownListPart(
		Composite parent,
		String title,
		String[] items,
		boolean grabWidth)
	{
		this(parent, title, new SelectionTable(items), grabWidth);
	}

	public DropdownListPart(Composite parent, String title, SelectionTable table)
	{
		super(parent, title, table, true, false);
	}

	public DropdownListPart(
		Composite parent,
		String title,
		SelectionTable table,
		boolean grabWidth)
	{
		super(parent, title, table, true, grabWidth);
	}

	public boolean compare(IAttributeData data)
	{
		return PropertyDataUtil.compare(this, data);
	}

	public int getSelectionIndex()
	{
		return combo.getSelectionIndex();
	}

	public String getValue()
	{
		// A selection index of -1 (nothing selected) is passed to the table unchanged.
		return table.getValue(getSelectionIndex());
	}

	public boolean isSpecified()
	{
		int index = getSelectionIndex();
		// SWT reports -1 when nothing is selected, which fails the lower bound.
		return 0 <= index && index < combo.getItemCount();
	}

	public void reset()
	{
		super.reset();
		combo.select(defaultIndex);
	}

	private void select(int index)
	{
		combo.select(index);
		// Any programmatic selection marks the part valid again.
		setValid(true);
	}

	public void setDefaultIndex(int index)
	{
		defaultIndex = index;
	}

	public void setSelectionIndex(int index)
	{
		select(index);
	}

	public void setValue(String value)
	{
		// A value found in the table is selected directly; an unknown value is first added to the
		// combo as its own entry.
		int index = table.getItemIndexByValue(value);
		if (index != -1)	
			select(index);
		else
		{
			combo.add(value);
			select(table.getItemIndexByValue(value));
		}
	}

	public void update(ISelectionData data)
	{
		// The items are refreshed first so the table lookups in setValue match the combo's
		// entries.
		initItems();
		setValue(data);
		super.update();
	}

	public void widgetSelected(SelectionEvent e)
	{
		if (isAmbiguous())
			setAmbiguous(false);

		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));

		if (valueListener != null)
			valueListener.valueChanged(
				new PropertyValueSelectionEvent(e, this, getSelectionIndex()));
	}
}
