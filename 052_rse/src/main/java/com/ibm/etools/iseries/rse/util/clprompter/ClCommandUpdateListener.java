package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * This class listens on events on the parent composite and makes the preview of
 * the command line up to date in the command prompter dialog
 *
 */
public class ClCommandUpdateListener implements ModifyListener, SelectionListener
{
	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Dialog the listener listens events from
	 */
	ClCommandLineDialog m_dialog;
	
	/**
	 * Creates a listener
	 * @param panel panel the listener listens events on
	 */
	public ClCommandUpdateListener(ClLayoutPanel panel)
	{
		// The dialog may be of another type; then m_dialog stays null and no preview updates
		// happen.
		if (panel.getDialog() instanceof ClCommandLineDialog)
		{
			m_dialog = (ClCommandLineDialog)panel.getDialog();
		}
	}

	/**
	 * modifyText event, called when the text in a field is changed;
	 * events from combos or text fields that are not visible are ignored
	 */
	public void modifyText(ModifyEvent e)
	{
		// Hidden fields are skipped; while ClPanel.m_refreshing is set, visible changes also leave
		// the preview alone.
		if (e.widget instanceof Combo)
		{
			if (!((Combo)e.widget).isVisible())
				return;
		}
		else if (e.widget instanceof Text)
		{
			if (!((Text)e.widget).isVisible())
				return;
		}

		// updates the preview
		if (m_dialog!=null && !ClPanel.m_refreshing)
		{
			m_dialog.updateCommandPreview();
		}
	}

	/**
	 * called when a radio-button is toggled
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// updates the preview
		if (m_dialog!=null)
		{
			m_dialog.updateCommandPreview();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		// updates the preview
		if (m_dialog!=null)
		{
			m_dialog.updateCommandPreview();
		}
	}

}
