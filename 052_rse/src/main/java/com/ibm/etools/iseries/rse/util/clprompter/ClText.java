package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The entry field of a prompter parameter: a text field in its own composite that remembers its
 * starting value and whether the user changed it (as ClComboBox does for combo boxes).
 */
class ClText implements ModifyListener
{
	private Composite m_composite;
	private final Text m_text;
	private boolean m_userModified = false;
	private boolean m_settingText = false;
	private String m_startingValue = ""; //$NON-NLS-1$

	ClText(Composite parent, int style)
	{
		m_composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		m_composite.setLayout(gl);
		m_text = new Text(m_composite, style);
		m_text.addFocusListener(new ClScrollBarListener(m_text));
		m_text.addKeyListener(new ClScrollBarListener(m_text));
		m_text.addModifyListener(this);
	}

	public Text getControl()
	{
		return m_text;
	}

	public void modifyText(ModifyEvent e)
	{
		if (!m_settingText)
			m_userModified = true;
	}

	public boolean isUserModified()
	{
		return m_userModified;
	}

	public String getText()
	{
		return m_text.getText();
	}

	public void setText(String text)
	{
		m_settingText = true;
		m_text.setText(text == null ? "" : text); //$NON-NLS-1$
		m_settingText = false;
	}

	public void refresh(String text)
	{
		m_userModified = false;
		setText(text);
	}

	public void setStartingValue(String text)
	{
		setStartingValue(text, false);
	}

	public void setStartingValue(String text, boolean ignoreEmptyString)
	{
		if (ignoreEmptyString || (text != null && text.length() > 0))
		{
			setText(text);
			m_userModified = true;
			m_startingValue = text;
		}
	}

	public String getStartingValue()
	{
		return m_startingValue;
	}

	public void setToolTipText(String text)
	{
		m_text.setToolTipText(text);
	}

	public boolean isEnabled()
	{
		return m_text.isEnabled();
	}

	public void setEnabled(boolean enabled)
	{
		m_composite.setEnabled(enabled);
		m_text.setEnabled(enabled);
	}

	public void setVisible(boolean visible)
	{
		ClPanel.hide(m_composite, visible);
	}

	public char getEchoChar()
	{
		return m_text.getEchoChar();
	}

	public void setEchoChar(char c)
	{
		m_text.setEchoChar(c);
	}

	public Composite getParent()
	{
		return m_composite.getParent();
	}

	public void setParent(Composite parent)
	{
		m_composite.setParent(parent);
	}

	public void addModifyListener(ModifyListener ml)
	{
		m_text.addModifyListener(ml);
	}

	public void removeModifyListener(ModifyListener ml)
	{
		m_text.removeModifyListener(ml);
	}

	public void addKeyListener(KeyListener kl)
	{
		m_text.addKeyListener(kl);
	}

	public void addFocusListener(FocusListener fl)
	{
		m_text.addFocusListener(fl);
	}

	public void addHelpListener(HelpListener hl)
	{
		m_text.addHelpListener(hl);
	}

	public void setTextLimit(int limit)
	{
		m_text.setTextLimit(limit);
	}

	public int getTextLimit()
	{
		return m_text.getTextLimit();
	}

	public void setLayoutData(Object layoutData)
	{
		m_text.setLayoutData(layoutData);
	}

	public Point computeSize(int wHint, int hHint, boolean changed)
	{
		return m_text.computeSize(wHint, hHint, changed);
	}
}
