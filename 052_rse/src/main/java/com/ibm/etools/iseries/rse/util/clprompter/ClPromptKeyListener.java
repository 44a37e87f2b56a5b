package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Text;

/**
 * F4 in the entry field of a command-string parameter (CMD, type 9 or 17) prompts the command
 * typed there in a prompter of its own, and puts the prompted command back into the field.
 */
class ClPromptKeyListener extends KeyAdapter
{
	private final ClPanel m_panel;
	private final ClCommonLayout m_field;

	ClPromptKeyListener(ClPanel panel, ClCommonLayout field)
	{
		m_panel = panel;
		m_field = field;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.keyCode != SWT.F4 || !(e.widget instanceof Text))
			return;
		e.doit = false;
		Text text = (Text) e.widget;
		String command = text.getText().trim();
		if (command.length() == 0)
			return;
		try
		{
			CLPrompter prompter = new CLPrompter(text.getShell(), ClPanel.m_connection, command);
			if (prompter.showDialog() == CLPrompter.OK)
				text.setText(prompter.getCommandString());
		}
		catch (SystemMessageException ex)
		{
			IBMiRSEPlugin.logError("ClPromptKeyListener: prompting " + command + " for " + m_field, ex); //$NON-NLS-1$ //$NON-NLS-2$
			m_panel.displayMessage(ex.getSystemMessage());
		}
	}
}
