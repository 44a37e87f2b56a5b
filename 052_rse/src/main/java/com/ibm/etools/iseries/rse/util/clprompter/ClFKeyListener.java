/*
 * Maps function keys pressed in a command line dialog to its actions. F12 cancels, F5 refreshes
 * the layout panel, and F9, F10 and F11 go to the button composite's show-all, show-advanced and
 * show-keywords actions.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Listener for F-keys. 
 */
public class ClFKeyListener extends KeyAdapter
{

	ClCommandLineDialog m_dialog = null;

	public static final String		Copyright = "(C) Copyright Example Software 2003  All Rights Reserved."; //$NON-NLS-1$

	
	public ClFKeyListener( ClCommandLineDialog dialog)
	{
		m_dialog = dialog;
	}
	public void keyPressed( KeyEvent e)
	{
		if( e.keyCode == SWT.F12)
		{
			m_dialog.cancel();
		}		
		else if( e.keyCode == SWT.F5)
		{
			m_dialog.getLayoutPanel().refresh();
		}
		else if( e.keyCode == SWT.F9)
		{
			m_dialog.getButtonComposite().doShowAll();
		}
		else if( e.keyCode == SWT.F10)
		{
			m_dialog.getButtonComposite().doShowAdvanced();
			// Only F10 clears doit, so that key alone is not processed further by the widget.
			e.doit = false;
		}
		else if( e.keyCode == SWT.F11)
		{
			m_dialog.getButtonComposite().doShowKeywords();
		}
	}
}
