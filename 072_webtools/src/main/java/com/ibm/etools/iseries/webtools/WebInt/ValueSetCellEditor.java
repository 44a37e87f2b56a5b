/*
 * Table cell editor that shows "..." and opens a ValueSetDialog for editing a list of entries. The
 * cell value is a Vector holding WTTriple elements for MESSAGECTRLSPEC and WTPair elements
 * otherwise. openDialogBox converts these into the item classes the dialog expects, lets the
 * dialog edit that copy, and on OK refills the original Vector from the result.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ValueSetCellEditor extends DialogCellEditor
{
	public final static String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	private Composite composite;
	private Label dotLabel;
	protected WTWebIntRegionData wtWebIntRegionData = null;

	//editorType
	public static final int VALUESET = 1;
	public static final int FLOWCTRLSPEC = 2;
	public static final int MESSAGECTRLSPEC = 3;
	/**
	 * Selects both how elements are converted and the dialog mode; any value other than VALUESET
	 * or MESSAGECTRLSPEC is treated as flow control.
	 */
	protected int editorType = VALUESET;

	//parent WTParm
	protected WTParm parm = null;

	public ValueSetCellEditor(Composite parent, int type,
			WTWebIntRegionData wdata, WTParm parm)
	{
		super(parent);
		editorType = type;
		wtWebIntRegionData = wdata;
		this.parm = parm;
		// Starts with an empty Vector, so openDialogBox can cast and iterate the value before any
		// caller has set one.
		doSetValue(new Vector());
	}

	protected Object openDialogBox(Control cellEditorWindow)
	{
		// The Vector is edited in place, so whoever supplied it sees the dialog's changes.
		Vector value = (Vector) getValue();
		/*
		 * To open the new dialog properly, need to flip the content type. Vector
		 * of WTPair -> Vector of ValueItem or FlowControlItem,
		 * or Vector of WTTriple -> Vector of MessageControlItem if MessageControlItem is being used
		 */
		Vector newValue = new Vector();
		for (int i = 0; i < value.size(); i++)
		{
			if (editorType == MESSAGECTRLSPEC)
			{
				WTTriple t = (WTTriple) value.elementAt(i);
				newValue.add(new MessageControlItem(t.getT1(), t.getT2(), t
						.getT3()));
			}
			else
			{
				WTPair p = (WTPair) value.elementAt(i);
				if (editorType == VALUESET)
					newValue.add(new ValueItem(p.getP1(), p.getP2()));
				else
					newValue.add(new FlowControlItem(p.getP1(), p.getP2()));
			}
		}

		ValueSetDialog dialog = new ValueSetDialog(cellEditorWindow.getShell(),
				newValue, editorType, wtWebIntRegionData, parm);
		if (dialog.open()
				== Window.OK)
		{
			// Runs only on OK; after a cancel the Vector keeps its earlier contents.
			value.removeAllElements();
			for (int i = 0; i < newValue.size(); i++)
			{
				if (editorType == MESSAGECTRLSPEC)
				{
					WTTriple t = (WTTriple) newValue.elementAt(i);
					value.add(new MessageControlItem(t.getT1(), t.getT2(), t
							.getT3()));
				}
				else
				{
					WTPair p = (WTPair) newValue.elementAt(i);
					if (editorType == VALUESET)
						value.add(new ValueItem(p.getP1(), p.getP2()));
					else
						value.add(new FlowControlItem(p.getP1(), p.getP2()));
				}
			}
		}

		setValue(value);
		return value;
	}

	protected Control createContents(Composite cell)
	{
		composite = new Composite(cell, SWT.NONE);
		composite.setBackground(cell.getBackground());
		composite.setLayout(new GridLayout());
		dotLabel = new Label(composite, SWT.LEFT);
		dotLabel.setBackground(cell.getBackground());
		dotLabel.setText("..."); //$NON-NLS-1$

		return composite;
	}

	/**
	 * Ignores the value: the cell always shows "..." whatever the list holds.
	 */
	protected void updateContents(Object value)
	{
		dotLabel.setText("..."); //$NON-NLS-1$
	}

	protected void setText(String text)
	{
		dotLabel.setText(text);
	}

}
