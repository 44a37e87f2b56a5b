/*
 * Builds a collapsible section: a TwistieButton header above a content composite that callers fill
 * through getContentArea. Toggling the button grows or shrinks this composite by the content's
 * preferred height. It then fires an SWT.Expand or SWT.Collapse event carrying that height, so
 * listeners can relayout around it. The section starts expanded; if the button is deselected
 * before the first paint, paintControl collapses it once and isInited stops that from repeating.
 */
package com.ibm.etools.wdz.common.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class NeoTwistie extends Composite implements SelectionListener, PaintListener {

	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
	                                       "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - " + //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private Composite parent;
	private TwistieButton twistie;
	private Composite contentArea;
	/**
	 * Recomputed from the content's size before every resize, so it reflects controls added since
	 * the last toggle.
	 */
	private int contentPreferredHeight;
	private boolean isInited = false;

	public NeoTwistie(Composite parent) {
		super(parent, SWT.NONE);
		this.parent = parent;
		createControls();
		addPaintListener(this);
	}

	private void createControls() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		// First set the background for title area
		setBackground(parent.getBackground());
		twistie = new TwistieButton(this);
		// Starts selected, matching the expanded state the content area is created in.
		twistie.setSelection(true);
		twistie.addSelectionListener(this);
		// Match with appropriate background color
		twistie.setBackground(getBackground());
		
		contentArea = new Composite(this, SWT.NONE);
		GridLayout contentLayout = new GridLayout();
		contentLayout.numColumns = 1;
		// Zero margins keep callers' controls flush with the section's edges.
		contentLayout.marginHeight = 0;
		contentLayout.marginWidth = 0;
		contentArea.setLayout(contentLayout);
		// Set content area with same background
		contentArea.setBackground(getBackground());
	}

	public void setText(String text) {
		twistie.setText(text);
	}

	public Composite getContentArea() {
		return contentArea;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		
	
		contentPreferredHeight = contentArea.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		// The button's new selection decides the direction: selected expands, deselected
		// collapses.
		if (twistie.getSelection()) {
			// Expand
			this.expand();
		} else {
			// Collapse
			this.collapse();
		}
	}

	public void expand() {
		contentPreferredHeight = contentArea.computeSize( SWT.DEFAULT, SWT.DEFAULT ).y;
		Rectangle rect = this.getBounds();
		// Grows only this composite's bounds; e.g. height 20 with content 100 pixels tall becomes
		// 120, and listeners get 100 in ev.height to adjust the surrounding layout.
		rect.height += contentPreferredHeight;
		this.setBounds(rect);
		Event ev = new Event();
		ev.type = SWT.Expand;
		ev.widget = this;
		ev.height = contentPreferredHeight;
		this.notifyListeners(ev.type, ev);
		
	}
	public void collapse() {
		contentPreferredHeight = contentArea.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		Rectangle rect = this.getBounds();
		// Subtracts the content height, so this expects the section to be expanded at the moment
		// it is called.
		rect.height -= contentPreferredHeight;
		this.setBounds(rect);
		Event ev = new Event();
		ev.type = SWT.Collapse;
		ev.widget = this;
		ev.height = contentPreferredHeight;
		this.notifyListeners(ev.type, ev);
		
	}
	/**
	 * Only changes the button state and calls neither expand nor collapse here; paintControl
	 * applies a deselected state on the first paint.
	 */
	public void setSelection(boolean selected) {
		twistie.setSelection(selected);
	}

	public void paintControl(PaintEvent e) {
		// Runs once: a selection set to false before the first paint collapses the content at that
		// point.
		if (!isInited) {
			if (!twistie.getSelection()) {
				// The twistie is false, meaning that content area would be hidden.
				// Therefore it can be safely hidden	at this point as it
				// hasn't been drawn yet.
				collapse();
			}
			isInited = true;
		}
	}

}
