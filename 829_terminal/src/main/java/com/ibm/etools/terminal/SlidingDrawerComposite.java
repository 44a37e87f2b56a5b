/*
 * Builds a collapsible drawer that sits against one edge of its parent and shows either a single
 * open arrow (closed) or a close arrow beside a contents area (open). The constructor creates the
 * two buttons and the contents composite, gives itself FormData attachments for the chosen edge,
 * and starts closed. Button selections pass through widgetSelected to openMe or closeMe, which set
 * iAmOpen, call the overridable load or unload hooks, reorder the children and call ensureRedraw.
 * computeSize reports the drawer's thickness from whichever parts are showing, and the parent's
 * full extent along the edge.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.sfm.Ras;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SlidingDrawerComposite extends Composite
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
			"5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. " + //$NON-NLS-1$ 
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// presumes only one orientation can be set
	public static final int EDGE_STYLE_MASK = 16384 | 131072 | 1024
			| 128;
	/**
	 * Style constant to unload (dispose) the contents of the drawer when the
	 * drawer is closed.
	 */
	public static final int UNLOAD_WHEN_CLOSED = 65536;

	protected Composite parentComposite;
	protected Composite mainComposite;
	/**
	 * Read by ensureRedraw and computeSize to decide which children are shown and measured.
	 */
	protected boolean iAmOpen = false;
	protected int myEdge;
	private Composite contentsComposite;
	protected Color drawerColor;
	protected Button openButton;
	protected Button closeButton;
	/**
	 * Set when the constructor's edge argument includes UNLOAD_WHEN_CLOSED.
	 */
	protected boolean disposeWhenClosed = false;
	/**
	 * Lets openMe load the contents only once and lets closeMe unload only what was loaded.
	 */
	protected boolean contentsLoaded = false;

	/**
	 * Subclasses fill this composite from their loadDrawerContents override.
	 */
	protected Composite getContentsComposite()
	{
		return contentsComposite;
	}

	/**
	 * The edge argument carries both the edge bits and the optional UNLOAD_WHEN_CLOSED flag, and
	 * the two are split apart below. closeMe is the final step, so the drawer starts with only the
	 * open button visible; contentsLoaded is still false, so no unload happens there.
	 */
	public SlidingDrawerComposite(Composite parentComposite,
			Composite mainComposite, int edge)
	{
		super(parentComposite, SWT.NONE);
		if (Ras.debug)
			Ras.entry(769, "SlidingDrawerComposite", "<init>"); //$NON-NLS-1$ //$NON-NLS-2$  
		this.parentComposite = parentComposite;
		this.mainComposite = mainComposite;
		// The mask does not include 65536, so UNLOAD_WHEN_CLOSED is stripped out and never
		// disturbs the edge comparisons.
		this.myEdge = edge & (EDGE_STYLE_MASK);
		this.disposeWhenClosed = (edge & (UNLOAD_WHEN_CLOSED)) == UNLOAD_WHEN_CLOSED;
		this.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				SlidingDrawerComposite.this.widgetDisposed(e);
			}
		});

		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 1;
		gridLayout.verticalSpacing = 1;
		gridLayout.marginHeight = 1;
		gridLayout.marginWidth = 1;
		// Three columns place the open button, close button and contents side by side; one column
		// stacks them for an UP or DOWN drawer.
		gridLayout.numColumns = (getOrientation() == SWT.HORIZONTAL ? 3 : 1);
		setLayout(gridLayout);

		// The open arrow points away from the edge, in the direction the drawer opens, and the
		// close arrow points at the edge; for a RIGHT drawer the open arrow points LEFT.
		int openStyle = SWT.ARROW | getReverseEdge(myEdge);
		// a horizontal drawer fills vertically, a vertical drawer horizontally
		int gridStyle = (getOrientation() == SWT.HORIZONTAL ? GridData.FILL_VERTICAL
				: GridData.FILL_HORIZONTAL);
		openButton = new Button(SlidingDrawerComposite.this, openStyle);
		openButton.setLayoutData(new GridData(gridStyle));
		openButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				SlidingDrawerComposite.this.widgetSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
				SlidingDrawerComposite.this.widgetDefaultSelected(e);
			}
		});

		int closeStyle = SWT.ARROW | myEdge;
		closeButton = new Button(SlidingDrawerComposite.this, closeStyle);
		closeButton.setLayoutData(new GridData(gridStyle));
		closeButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				SlidingDrawerComposite.this.widgetSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
				SlidingDrawerComposite.this.widgetDefaultSelected(e);
			}
		});

		// Created last, so the child order is open, close, contents until openMe or closeMe
		// reorders it.
		contentsComposite = new Composite(this, SWT.NONE);
		contentsComposite.setLayoutData(new GridData(gridStyle));
		layoutSelfToParent();
		closeMe();
	}

	/**
	 * Notification that the drawer is being disposed.
	 * 
	 * @param e
	 *            the event
	 */
	protected void widgetDisposed(DisposeEvent e)
	{
		if (Ras.debug)
			Ras.trace(769, "SlidingDrawerComposite", "widgetDisposed", e.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// The color is the only resource this class allocates itself, so it is released here.
		if (drawerColor != null)
		{
			if (Ras.debug)
				Ras.trace(769, "SlidingDrawerComposite", "widgetDisposed",
						"disposing drawer color");
			drawerColor.dispose();
		}
	}

	protected void setOpenToolTipText(String text)
	{
		openButton.setToolTipText(text);
	}

	protected void setCloseToolTipText(String text)
	{
		closeButton.setToolTipText(text);
	}

	protected void setDrawerBackground(int red, int green, int blue)
	{
		// The previous color is disposed before it is replaced, so repeated calls do not keep old
		// colors alive.
		if (drawerColor != null)
			drawerColor.dispose();
		drawerColor = new Color(parentComposite.getDisplay(), red, green, blue);
		contentsComposite.setBackground(drawerColor);
		this.setBackground(drawerColor);
	}

	protected void closeMe()
	{
		if (Ras.debug)
			Ras.entry(769, "SlidingDrawerComposite", "closeMe"); //$NON-NLS-1$ //$NON-NLS-2$
		iAmOpen = false;
		// Contents stay loaded across a close unless UNLOAD_WHEN_CLOSED was given.
		if (contentsLoaded && disposeWhenClosed)
			unloadDrawerContents();
		// Moving the open button to the top of the child order makes GridLayout place it first.
		openButton.moveAbove(null);
		ensureRedraw();
	}

	protected void openMe()
	{
		if (Ras.debug)
			Ras.entry(769, "SlidingDrawerComposite", "openMe"); //$NON-NLS-1$ //$NON-NLS-2$
		try
		{
			// The flag is set before loading, so if loadDrawerContents throws, iAmOpen stays true
			// while the reorder and redraw are skipped; the exception is printed and not rethrown.
			iAmOpen = true;
			if (!contentsLoaded)
				loadDrawerContents();
			openButton.moveBelow(null);
			// The resulting order always puts the close button on the side away from the edge: for
			// RIGHT or DOWN it is close, contents, open; otherwise it is contents, close, open.
			if (myEdge == SWT.RIGHT || myEdge == SWT.DOWN)
				closeButton.moveAbove(null);
			else
				contentsComposite.moveAbove(null);
			ensureRedraw();
		}
		catch (Exception e)
		{
			System.out.println("openMe() exception = " + e); //$NON-NLS-1$
			e.printStackTrace();
		}
	}

	protected void ensureRedraw()
	{
		if (Ras.debug)
			Ras.entry(769, "SlidingDrawerComposite", "ensureRedraw");
		// Exactly one of the two arrows is visible, and the contents are shown only while open.
		openButton.setVisible(!iAmOpen);
		closeButton.setVisible(iAmOpen);
		contentsComposite.setVisible(iAmOpen);
		// The parent must be laid out again because computeSize returns a different size when the
		// drawer is open than when it is closed.
		mainComposite.layout(true);
		parentComposite.layout(true);
		parentComposite.update();
		contentsComposite.layout(true);
		contentsComposite.redraw();

		this.layout(true);
		this.redraw();
	}

	/**
	 * The base hook only records the load. An override must leave contentsLoaded true, or openMe
	 * will call it again on every open; openMe ignores the return value.
	 */
	protected boolean loadDrawerContents()
	{
		contentsLoaded = true;
		return false;
	}

	protected boolean unloadDrawerContents()
	{
		contentsLoaded = false;
		return false;
	}

	/**
	 * The drawer is attached on every side except the one opposite its edge. For example, LEFT
	 * attaches left, top and bottom, so it spans the full height and takes its width from
	 * computeSize.
	 */
	protected void layoutSelfToParent()
	{
		FormData f = new FormData();
		// set right
		if (myEdge != SWT.LEFT)
			f.right = new FormAttachment(100, 0);
		// set left
		if (myEdge != SWT.RIGHT)
			f.left = new FormAttachment(0, 0);
		// set bottom
		if (myEdge != SWT.UP)
			f.bottom = new FormAttachment(100, 0);
		// set top
		if (myEdge != SWT.DOWN)
			f.top = new FormAttachment(0, 0);
		this.setLayoutData(f);
		// tell whoever that we have had a change
		update();
	}

	/**
	 * For a horizontal drawer, the width is the open button's width when closed, or the close
	 * button plus contents when open, and the height is the parent's current height. A vertical
	 * drawer swaps the two axes.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed)
	{
		if (Ras.debug)
			Ras.trace(769, "SlidingDrawerComposite", "computeSize", "(" + wHint
					+ "," + hHint + "," + changed + ")");
		int w = 0;
		int h = 0;
		// the width of a horizontal drawer
		if (getOrientation() == SWT.HORIZONTAL)
		{
			// A hidden drawer reports a thickness of 1.
			if (!this.isVisible())
			{
				if (Ras.debug)
					Ras.trace(769, "SlidingDrawerComposite", "computeSize",
							"not visible");
				w = 1;
			}
			else
			{
				if (!iAmOpen)
				{
					w = openButton.computeSize(wHint, hHint, changed).x;
				}
				else
				{
					w = closeButton.computeSize(wHint, hHint, changed).x
							+ contentsComposite
									.computeSize(wHint, hHint, changed).x;
				}
			}
			h = parentComposite.getSize().y;
		}
		// the height of a vertical drawer
		else
		{
			if (!this.isVisible())
			{
				h = 1;
			}
			else
			{
				if (!iAmOpen)
				{
					h = openButton.computeSize(wHint, hHint, changed).y;
				}
				else
				{
					h = closeButton.computeSize(wHint, hHint, changed).y
							+ contentsComposite
									.computeSize(wHint, hHint, changed).y;
				}
			}
			w = parentComposite.getSize().x;
		}

		// An explicit width or height hint overrides the computed value.
		if(wHint!=SWT.DEFAULT) w=wHint;
		if(hHint!=SWT.DEFAULT) h=hHint;

		if (Ras.debug)
			Ras.trace(769, "SlidingDrawerComposite", "computeSize", "w" + w
					+ ",h" + h);

		// Adds 2 to each dimension, the same total as the one-pixel margins on both sides set in
		// the constructor.
		return new Point(w + 2, h + 2);
	}

	public int getOrientation()
	{
		int returnValue = SWT.HORIZONTAL;
		// Only UP and DOWN give VERTICAL; every other value, combined bits included, gives
		// HORIZONTAL.
		switch (myEdge)
		{
		case SWT.UP:
		case SWT.DOWN:
			returnValue = SWT.VERTICAL;
			break;
		}
		return returnValue;
	}

	protected int getReverseEdge(int edge)
	{
		// An unrecognised edge returns SWT.LEFT.
		int ret = SWT.LEFT;
		switch (edge)
		{
		case SWT.LEFT:
			ret = SWT.RIGHT;
			break;
		case SWT.RIGHT:
			ret = SWT.LEFT;
			break;
		case SWT.UP:
			ret = SWT.DOWN;
			break;
		case SWT.DOWN:
			ret = SWT.UP;
			break;
		}
		return ret;
	}

	private void widgetDefaultSelected(SelectionEvent e)
	{
		if (Ras.debug)
			Ras.trace(769, "SlidingDrawerComposite", "widgetDefaultSelected",
					"(" + e.getSource() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void widgetSelected(SelectionEvent e)
	{
		if (Ras.debug)
			Ras.trace(769, "SlidingDrawerComposite", "widgetSelected", "("
					+ e.getSource() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		// Both the source and the current state are checked, so a selection on a button that does
		// not match the state does nothing.
		if (e.getSource() == openButton && !iAmOpen)
			openMe();
		else if (e.getSource() == closeButton && iAmOpen)
			closeMe();
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Re-lays out the parent, since computeSize reports 1 while the drawer is hidden.
		ensureRedraw();
	}
}
