package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Scrolls the prompter's scrolled area so that the control that gets the focus (or is typed in)
 * is visible.
 */
class ClScrollBarListener implements FocusListener, KeyListener
{
	private final Control m_control;

	ClScrollBarListener(Control control)
	{
		m_control = control;
	}

	public void focusGained(FocusEvent e)
	{
		reveal();
	}

	public void focusLost(FocusEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		reveal();
	}

	public void keyReleased(KeyEvent e)
	{
	}

	void reveal()
	{
		if (m_control == null || m_control.isDisposed())
			return;
		Composite parent = m_control.getParent();
		while (parent != null && !(parent instanceof ScrolledComposite))
			parent = parent.getParent();
		if (parent == null)
			return;
		ScrolledComposite sc = (ScrolledComposite) parent;
		Control content = sc.getContent();
		if (content == null)
			return;
		Point loc = content.getDisplay().map(m_control.getParent(), content, m_control.getLocation());
		Rectangle area = sc.getClientArea();
		Point origin = sc.getOrigin();
		Point size = m_control.getSize();
		int x = origin.x, y = origin.y;
		if (loc.y < origin.y)
			y = loc.y;
		else if (loc.y + size.y > origin.y + area.height)
			y = loc.y + size.y - area.height;
		if (loc.x < origin.x)
			x = loc.x;
		else if (loc.x + size.x > origin.x + area.width)
			x = Math.max(0, loc.x + size.x - area.width);
		if (x != origin.x || y != origin.y)
			sc.setOrigin(x, y);
	}
}
