package com.ibm.etools.trace.views;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;

/**
 * What a JCanvas draws and how it answers the pointer: a strategy draws in canvas units
 * (bgRedraw), says how big its drawing is (width, height) and is told where the pointer is
 * (moved) and what was clicked (selected). The canvas it draws on is set with jcanvas(JCanvas).
 */
public abstract class StdDrawStrategy
{
	private JCanvas _jcanvas;
	private boolean _dirty;
	/** Whether the control key is held (set by the key handling of the strategy). */
	protected boolean _controlDown = false;

	/**
	 * Returns the canvas the strategy draws on, null while it is detached.
	 */
	public JCanvas jcanvas()
	{
		return _jcanvas;
	}

	/**
	 * Attaches the strategy to a canvas, or detaches it (null).
	 */
	public void jcanvas(JCanvas jcanvas)
	{
		_jcanvas = jcanvas;
	}

	/**
	 * Draws the drawing (in canvas units, through the canvas' draw methods) into the GC.
	 */
	public abstract void bgRedraw(GC gc);

	/** Returns the drawing's width in canvas units. */
	public abstract float width();

	/** Returns the drawing's height in canvas units. */
	public abstract float height();

	/**
	 * Marks the drawing as out of date: a drawing under way stops (see isDirty), and the canvas
	 * paints it again.
	 */
	public void redraw()
	{
		setDirty();
	}

	protected void setDirty()
	{
		_dirty = true;
	}

	/**
	 * Returns whether the drawing went out of date since the canvas began to paint it.
	 */
	protected boolean isDirty()
	{
		return _dirty;
	}

	/**
	 * Paints the drawing: called by the canvas, which starts a clean paint.
	 */
	void paint(GC gc)
	{
		_dirty = false;
		bgRedraw(gc);
	}

	/**
	 * The pointer is over the point (canvas units).
	 */
	public void moved(float x, float y)
	{
	}

	/**
	 * The point (canvas units) was clicked, with the shift or control key held or not.
	 */
	public void selected(float x, float y, boolean fDivider, boolean shift, boolean ctrl)
	{
	}

	/**
	 * Adds the strategy's entries to the canvas' context menu.
	 */
	public void fillContextMenu(IMenuManager mgr)
	{
	}

	public void mouseDown(MouseEvent me)
	{
	}

	/**
	 * A button released over the canvas: in zoom mode the canvas zooms at the point, else the
	 * point is selected.
	 */
	public void mouseUp(MouseEvent me)
	{
		JCanvas jcanvas = jcanvas();
		if (jcanvas == null)
			return;
		if (jcanvas.zoomAt(me.x, me.y))
			return;
		selected(jcanvas.normX(me.x), jcanvas.normY(me.y), false,
				(me.stateMask & SWT.SHIFT) != 0, (me.stateMask & SWT.CONTROL) != 0);
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.keyCode == SWT.CONTROL)
			_controlDown = true;
	}

	public void keyReleased(KeyEvent e)
	{
		if (e.keyCode == SWT.CONTROL)
			_controlDown = false;
	}
}
