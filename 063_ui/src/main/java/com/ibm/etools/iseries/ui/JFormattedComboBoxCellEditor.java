package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * A formatted combo box that is its own table cell editor: the cell's value is selected in the
 * list when editing starts, choosing an item ends the edit, and the chosen item is the cell's new
 * value. As for JFormattedTextFieldCellEditor, the column's field model formats the items.
 */
public class JFormattedComboBoxCellEditor extends JFormattedComboBox implements TableCellEditor, Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	private EventListenerList listenerList = new EventListenerList();

	/** A single click starts editing, as for the combo box editor of a JTable. */
	private int clickCountToStart = 1;

	protected transient ChangeEvent changeEvent = null;

	/**
	 * @param items the items to choose from
	 */
	public JFormattedComboBoxCellEditor(Object[] items)
	{
		super(items);
		// Choosing an item in the list ends the edit.
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stopCellEditing();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		setSelectedItem(value);
		return this;
	}

	public Object getCellEditorValue()
	{
		return getSelectedItem();
	}

	/** A mouse event needs at least clickCountToStart clicks; any other event allows editing. */
	public boolean isCellEditable(EventObject anEvent)
	{
		if (anEvent instanceof MouseEvent)
			return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public boolean stopCellEditing()
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener) listeners[i + 1]).editingStopped(getChangeEvent());
		}
		return true;
	}

	public void cancelCellEditing()
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener) listeners[i + 1]).editingCanceled(getChangeEvent());
		}
	}

	public void addCellEditorListener(CellEditorListener l)
	{
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		listenerList.remove(CellEditorListener.class, l);
	}

	private ChangeEvent getChangeEvent()
	{
		if (changeEvent == null)
			changeEvent = new ChangeEvent(this);
		return changeEvent;
	}
}
