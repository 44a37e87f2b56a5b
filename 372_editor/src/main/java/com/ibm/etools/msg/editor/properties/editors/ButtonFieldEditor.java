package com.ibm.etools.msg.editor.properties.editors;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

public class ButtonFieldEditor extends BaseWidgetEditor
{

	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	public ButtonFieldEditor(Button button)
	{
		super();
		// The button has to be assigned before the selection listener is added, because the cast
		// uses fEditor.
		fEditor = button;
		((Button) fEditor).addSelectionListener(this);
	}

	public boolean isSelected()
	{
		return ((Button) fEditor).getSelection();
	}

	public void setSelected(boolean selected)
	{
		// If somebody invokes this, we know it is modified and should be
		// applied...so we apply the changes here.
		((Button) fEditor).setSelection(selected);
		// Setting the selection in code does not raise a selection event, so the apply is
		// requested explicitly.
		fireApplyPropertyChanges();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0)
	{
		// A checkbox toggle is applied at once rather than waiting for focus loss.
		fireApplyPropertyChanges();
	}

	public GridData getLayoutData()
	{
		return (GridData) ((Button) fEditor).getLayoutData();
	}

	public void addSelectionListener(SelectionListener listener)
	{
		((Button) fEditor).addSelectionListener(listener);
	}

	/**
	 * @return Object, the selection state as a Boolean
	 */
	public Object getValue()
	{
		return new Boolean(isSelected());
	}

}
