package com.ibm.etools.iseries.rse.util.clprompter;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * The list of values of a list parameter (ELEM/QUAL/PARM with MAX > 1): an SWT list that keeps its
 * starting values and whether the user changed the list.
 */
class ClList
{
	private final List m_list;
	private Vector<Object> m_startingValue = new Vector<Object>();
	private boolean m_userModified = false;
	private boolean m_onElemDialog = false;
	boolean m_enabled = true;

	ClList(Composite parent)
	{
		m_list = new List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = m_list.getItemHeight() * ClPanel.ELEM_LIST_ROWS;
		m_list.setLayoutData(gd);
		m_list.addFocusListener(new ClScrollBarListener(m_list));
	}

	List getWidget()
	{
		return m_list;
	}

	void setOnElemDialog(boolean onElemDialog)
	{
		m_onElemDialog = onElemDialog;
	}

	boolean isOnElemDialog()
	{
		return m_onElemDialog;
	}

	/** Shows the values; the user changed the list. */
	void setItems(Vector<Object> items)
	{
		fill(items);
		m_userModified = true;
	}

	/** Shows the values again without counting it as a change by the user (null empties the list). */
	void refresh(Vector<Object> items)
	{
		fill(items);
		m_userModified = false;
	}

	private void fill(Vector<Object> items)
	{
		m_list.removeAll();
		for (int i = 0; items != null && i < items.size(); i++)
			m_list.add(String.valueOf(items.elementAt(i)));
	}

	void setStartingValue(Vector<Object> values)
	{
		m_startingValue = values == null ? new Vector<Object>() : new Vector<Object>(values);
		fill(m_startingValue);
		if (m_startingValue.size() > 0)
			m_userModified = true;
	}

	Vector<Object> getStartingValue()
	{
		return m_startingValue;
	}

	boolean isUserModified()
	{
		return m_userModified;
	}

	String[] getItems()
	{
		return m_list.getItems();
	}

	int getItemCount()
	{
		return m_list.getItemCount();
	}

	int getSelectionIndex()
	{
		return m_list.getSelectionIndex();
	}

	void setSelection(int index)
	{
		m_list.setSelection(index);
	}

	void setSelection(String item)
	{
		m_list.setSelection(new String[] { item });
	}

	boolean isEnabled()
	{
		return m_enabled;
	}

	void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
		m_list.setEnabled(enabled);
	}

	void setVisible(boolean visible)
	{
		ClPanel.hide(m_list, visible);
	}

	boolean getVisible()
	{
		return m_list.getVisible();
	}

	void setHeightHint(int height)
	{
		Object d = m_list.getLayoutData();
		if (d instanceof GridData)
			((GridData) d).heightHint = height;
	}

	void moveAbove(Composite c)
	{
		m_list.moveAbove(c);
	}

	void moveBelow(Composite c)
	{
		m_list.moveBelow(c);
	}

	void addSelectionListener(SelectionListener sl)
	{
		m_list.addSelectionListener(sl);
	}

	void addKeyListener(KeyListener kl)
	{
		m_list.addKeyListener(kl);
	}

	void addHelpListener(HelpListener hl)
	{
		m_list.addHelpListener(hl);
	}
}
