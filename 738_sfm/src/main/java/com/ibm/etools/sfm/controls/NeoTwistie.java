/*
 * Stacks a toggle button above a content area inside a composite whose height is grown or shrunk
 * by the content area's preferred height whenever the button's state changes. Each expand or
 * collapse sends an SWT.Expand or SWT.Collapse event whose height field carries that amount, so a
 * parent listening for them can shift the sibling twisties placed below. The button starts
 * selected, meaning open; if it is unselected before the first paint, paintControl collapses the
 * area once at that time.
 */
package com.ibm.etools.sfm.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Custom TwistieButton and contents contained inside a Composite, then a Table.  Multiple 
 * twisties exist as siblings of this class
 */
public class NeoTwistie extends Composite implements SelectionListener, PaintListener {
	public static final String	copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
											+ "AIMCSFM00"
											+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."  //$NON-NLS-1$
											+ " US Government Users Restricted Rights - Use, duplication or disclosure"  //$NON-NLS-1$
											+ " restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	private Composite			parent;
	private Composite			contentArea;
	/**
	 * Last preferred height measured for the content area, recomputed on every expand and
	 * collapse.
	 */
	private int					contentPreferredHeight;

	/**
	 * Set on the first paint so the initial collapse check runs only once.
	 */
	private boolean				isInited				= false;

	private TwistieButton		twistie;

	/**
	 * NeoTwistie Constructor.
	 * 
	 * @param parent
	 */
	public NeoTwistie(Composite parent) {
		super(parent, SWT.NONE);
		this.parent = parent;
		createControls();
		addPaintListener(this);
	}

	/**
	 * createControls Method creates the twistie button and the content area below it.
	 */
	private void createControls() {
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		this.setLayout(gl);
		this.setBackground(parent.getBackground());
		twistie = new TwistieButton(this);
		// Starts open; callers that want it closed call setSelection(false) before the first
		// paint.
		twistie.setSelection(true);
		twistie.addSelectionListener(this);
		twistie.setBackground(this.getBackground());

		contentArea = new Composite(this, SWT.NONE);

		gl = new GridLayout();
		gl.numColumns = 1;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		contentArea.setLayout(gl);

		contentArea.setBackground(this.getBackground());
	}

	public void setText(String s) {
		twistie.setText(s);
	}

	public Composite getContentArea() {
		return contentArea;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		contentPreferredHeight = contentArea.computeSize(-1, -1).y;

		// The button's state after the click decides the direction: selected grows the composite,
		// unselected shrinks it.
		if (twistie.getSelection()) {
			expand();
		} else {
			collapse();
		}
	}

	public void expand() {
		// Measured at call time, so content added after creation is counted: a height of 30 with
		// 100 pixels of content becomes 130, and the event reports 100.
		contentPreferredHeight = contentArea.computeSize(-1, -1).y;
		Rectangle bounds = getBounds();
		bounds.height += contentPreferredHeight;
		setBounds(bounds);
		// Inform that susbsequent twisties below this one, to relayout
		Event event = new Event();
		event.type = SWT.Expand;
		event.widget = this;
		event.height = contentPreferredHeight;
		notifyListeners(event.type, event);
	}

	public void collapse() {
		// Expects the area to be shown; it does not check, and each call subtracts the content
		// height again.
		contentPreferredHeight = contentArea.computeSize(-1, -1).y;
		Rectangle bounds = getBounds();
		bounds.height -= contentPreferredHeight;
		setBounds(bounds);
		// Inform that susbsequent twisties below this one, to relayout
		Event event = new Event();
		event.type = SWT.Collapse;
		event.widget = this;
		event.height = contentPreferredHeight;
		notifyListeners(event.type, event);
	}

	/**
	 * @param isOpen
	 */
	public void setSelection(boolean isOpen) {
		twistie.setSelection(isOpen);
	}

	public void paintControl(PaintEvent pe) {
		// Collapsing at first paint means the layout has already given this composite its bounds,
		// so the subtraction starts from a real height; every later paint returns at once.
		if (!isInited) {
			if (!twistie.getSelection()) {
				collapse();
			}
			this.isInited = true;
		} else {
			return;
		}
	}
}
