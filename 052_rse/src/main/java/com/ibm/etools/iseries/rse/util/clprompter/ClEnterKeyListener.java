package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Event handler to ensure that when ENTER is pressed the dialog does the default action
 */
public class ClEnterKeyListener implements KeyListener
{

	private SystemPromptDialog m_dialog = null;
	
	public ClEnterKeyListener( ClPanel panel)
	{
		if( panel instanceof ClLayoutPanel)
		{
			m_dialog = ( ( ClLayoutPanel) panel).getDialog();
		}
	}
	public void keyReleased( KeyEvent e)
	{

	}
	public void keyPressed( KeyEvent e)
	{
		// Assumes the listener is attached only to Text widgets; any other widget fails this cast.
		Text text = (Text)e.widget;
			
		// Enter runs OK on the owning dialog; Tab moves focus, backwards with Shift.
		if( e.character == SWT.CR && m_dialog != null)
		{
			if( m_dialog instanceof ClCommandLineDialog)
			{
				( (ClCommandLineDialog) m_dialog).doOk();
			}
			else if( m_dialog instanceof ClElemDialog)
			{
				( (ClElemDialog) m_dialog).doOk();
			}
		}
		else if ( e.character == SWT.TAB && m_dialog != null )
		{
			if ((e.stateMask & SWT.SHIFT) == 0)
			{
				text.traverse(SWT.TRAVERSE_TAB_NEXT);
			}
			else
			{
				text.traverse(SWT.TRAVERSE_TAB_PREVIOUS);
			}
		}

		// don't allow whitespace other than spaces to be inserted in the text
		if ( Character.isWhitespace( e.character) && ( e.character != ' ' ) )
		{
			// Blocks tabs, newlines and other whitespace, since CL values here take only spaces.
			e.doit = false;
		}
	}
}
