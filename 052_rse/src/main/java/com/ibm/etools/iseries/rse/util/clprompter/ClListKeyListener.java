package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Keys on the list of a list parameter: Delete removes the selected entry; in an element list,
 * Insert adds the value typed in the entry field and Ctrl+Up and Ctrl+Down move the selected
 * entry.
 */
class ClListKeyListener extends KeyAdapter
{
	private final ClPanel m_panel;

	ClListKeyListener(ClPanel panel)
	{
		m_panel = panel;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.keyCode == SWT.DEL)
		{
			if (m_panel instanceof ClElemListPanel)
				((ClElemListPanel) m_panel).doRemove();
			else if (m_panel instanceof ClQualListPanel)
				((ClQualListPanel) m_panel).doRemove();
			else if (m_panel instanceof ClParmListPanel)
				((ClParmListPanel) m_panel).doRemove();
		}
		else if (m_panel instanceof ClElemListPanel)
		{
			ClElemListPanel p = (ClElemListPanel) m_panel;
			if (e.keyCode == SWT.INSERT)
				p.doAdd();
			else if (e.keyCode == SWT.ARROW_UP && (e.stateMask & SWT.CTRL) != 0)
				p.doMoveUp();
			else if (e.keyCode == SWT.ARROW_DOWN && (e.stateMask & SWT.CTRL) != 0)
				p.doMoveDown();
		}
	}
}
