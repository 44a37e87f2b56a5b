package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Keeps a prompter field within the length of its parameter. A value that is a CL variable
 * (&NAME, when variables are allowed) or an expression (when expressions are allowed) may be
 * longer, and a quoted value may hold its quotes besides the parameter's length; anything longer
 * is cut back to what the parameter holds.
 */
class ClTextLimitListener implements ModifyListener
{
	private final int m_len;
	private final Object m_field;
	private final boolean m_alwVar;
	private final boolean m_expr;
	private boolean m_inModify;

	ClTextLimitListener(int len, Object field, boolean alwVar, boolean expr)
	{
		m_len = len;
		m_field = field;
		m_alwVar = alwVar;
		m_expr = expr;
	}

	public void modifyText(ModifyEvent e)
	{
		if (m_inModify || m_len <= 0)
			return;
		String text = getText();
		if (text == null || text.length() <= allowedLength(text))
			return;
		m_inModify = true;
		try
		{
			setText(text.substring(0, allowedLength(text)));
		}
		finally
		{
			m_inModify = false;
		}
	}

	/** The longest text the field takes for this value. */
	int allowedLength(String text)
	{
		String t = text.trim();
		if (m_alwVar && t.startsWith("&")) //$NON-NLS-1$
			return Integer.MAX_VALUE;
		if (m_expr && (t.startsWith("(") || t.indexOf('%') >= 0 || t.indexOf("*CAT") >= 0 || t.indexOf("*BCAT") >= 0 //$NON-NLS-1$ //$NON-NLS-2$
				|| t.indexOf("*TCAT") >= 0 || t.indexOf("||") >= 0)) //$NON-NLS-1$ //$NON-NLS-2$
			return Integer.MAX_VALUE;
		int quotes = 0;
		if (t.startsWith("'")) //$NON-NLS-1$
		{
			for (int i = 0; i < t.length(); i++)
				if (t.charAt(i) == '\'')
					quotes++;
		}
		return m_len + quotes + (text.length() - t.length());
	}

	private String getText()
	{
		if (m_field instanceof ClText)
			return ((ClText) m_field).getText();
		if (m_field instanceof ClComboBox)
			return ((ClComboBox) m_field).getText();
		return null;
	}

	private void setText(String text)
	{
		if (m_field instanceof ClText)
			((ClText) m_field).setText(text);
		else if (m_field instanceof ClComboBox)
			((ClComboBox) m_field).setText(text);
	}
}
