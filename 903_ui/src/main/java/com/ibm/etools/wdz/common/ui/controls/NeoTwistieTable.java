package com.ibm.etools.wdz.common.ui.controls;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class NeoTwistieTable extends Composite implements Listener {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2006 All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Composite parent;

	private ArrayList<NeoTwistie> twisties = new ArrayList<NeoTwistie>();

	/**
	 * Creates a twistie table<br>
	 * 
	 * @param parent
	 */
	public NeoTwistieTable(Composite parent) {
		super(parent, SWT.NULL);
		this.parent = parent;

		createControl();
	}

	/**
	 * Creates the twistie table ui<br>
	 * 
	 */
	private void createControl() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		setBackground(parent.getBackground());
	}

	/**
	 * Adds a Twistie item to the table<br>
	 * 
	 * @param title
	 * @return
	 */
	public Composite addTwistieItem(String title) {
		NeoTwistie twist = new NeoTwistie(this);
		twist.setText(title);
		twisties.add(twist);
		// Registering this table for both events lets it reposition the twisties below whenever
		// this one opens or closes.
		twist.addListener(SWT.Expand, this);
		twist.addListener(SWT.Collapse, this);
		return twist.getContentArea();
	}

	/**
	 * Listens for expands and collapses and takes appropriate action with items
	 * below<br>
	 * 
	 */
	public void handleEvent(Event e) {
		if (e.type == SWT.Expand) {
			moveDown(e);
		}
		if (e.type == SWT.Collapse) {
			moveUp(e);
		}

	}

	/**
	 * Shifts the twisties below a selected twisty down to take room for the
	 * expand<br>
	 * 
	 * @param e
	 */
	private void moveDown(Event e) {
		// Starting at size() means a widget not found in the list leaves the shift loop below with
		// nothing to move; if the same twistie appears twice, the last match wins.
		int expandElem = twisties.size();
		for (int i = 0; i < twisties.size(); i++) {
			if (twisties.get(i).equals(e.widget)) {
				expandElem = i;
			}
		}
		for (int j = expandElem + 1; j < twisties.size(); j++) {
			NeoTwistie item = twisties.get(j);
			// Every twistie below the expanded one moves down by the height carried in the event,
			// keeping their spacing unchanged.
			item.setLocation(item.getBounds().x, item.getBounds().y + e.height);
		}
	}

	/**
	 * Shifts the twisties below a selected twisty up to take up room from a
	 * collapse<br>
	 * 
	 * @param e
	 */
	private void moveUp(Event e) {
		int collapseElem = twisties.size();
		for (int i = 0; i < twisties.size(); i++) {
			if (twisties.get(i).equals(e.widget)) {
				collapseElem = i;
			}
		}

		for (int j = collapseElem + 1; j < twisties.size(); j++) {
			NeoTwistie item = twisties.get(j);
			// Mirrors moveDown: the same event height is subtracted, so an expand and a collapse
			// of equal height restore the original positions.
			item.setLocation(item.getBounds().x, item.getBounds().y - e.height);

		}
	}

	/**
	 * Prompts the twistie to expand<br>
	 * 
	 * @param comp
	 */
	public void expandComposite(Composite comp) {
		// This only acts when the grandparent of comp is a NeoTwistie; any other composite is
		// silently ignored.
		Control cont = comp.getParent().getParent();
		if (cont instanceof NeoTwistie) {
			NeoTwistie twist = (NeoTwistie) cont;
			twist.setSelection(true);
			twist.expand();
		}
	}

	/**
	 * Prompts the twistie to collapse<br>
	 * 
	 * @param comp
	 */
	public void collapseComposite(Composite comp) {
		Control cont = comp.getParent().getParent();
		if (cont instanceof NeoTwistie) {
			NeoTwistie twist = (NeoTwistie) cont;
			twist.setSelection(false);
			twist.collapse();
		}
	}
}
