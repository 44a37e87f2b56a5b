package com.ibm.etools.sfm.controls;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * <code>NeoTwistieTable</code> class that contains multiple <code>NeoTwistie</code> table objects.
 */
public class NeoTwistieTable extends Composite implements Listener {
	public static final String	copyright	= "Licensed Materials - Property of IBM "//$NON-NLS-1$
													+ "AIMCSFM00" + " (C) Copyright IBM Corp. 2005 All Rights Reserved." //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Composite	parent;

	private Vector		twisties	= new Vector();

	/**
	 * Constructor for <code>NeoTwistieTable</code>
	 * 
	 * @param parent
	 */
	public NeoTwistieTable(Composite parent) {
		super(parent, SWT.NONE);
		this.parent = parent;
		createControl();
	}

	/**
	 * createControl Method Creates global parts of the table, and initial table layout information.
	 */
	private void createControl() {
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		this.setLayout(gl);

		this.setBackground(parent.getBackground());
	}

	/**
	 * Method addTwistieItem adds a twistie object to the <code>Table</code>
	 * 
	 * @param s
	 * @return Composite
	 */
	public Composite addTwistieItem(String s) {
		NeoTwistie twistie = new NeoTwistie(this);
		twistie.setText(s);
		// The vector order is the vertical order of twisties, which moveDown and moveUp use to
		// find the ones below.
		twisties.addElement(twistie);

		// The table listens to each twistie so that expanding or collapsing one shifts every later
		// sibling.
		twistie.addListener(SWT.Expand, this);
		twistie.addListener(SWT.Collapse, this);

		Composite contentArea = twistie.getContentArea();
		return contentArea;
	}

	/**
	 * handleEvent method for event when a certain twistie is expanded or collapsed.<BR>
	 * <B>SWT.Expand</B> event moves the lower twisties downward.<BR>
	 * <B>SWT.Collapse</B> event moves the lower twisities upward.<BR>
	 * 
	 * @param event
	 */
	public void handleEvent(Event event) {
		if (event.type == SWT.Expand) {
			moveDown(event);
		}
		if (event.type == SWT.Collapse) {
			moveUp(event);
		}
	}

	/**
	 * Method moveDown moves twisties below the one that expanded, downward.
	 * 
	 * @param event
	 */
	private void moveDown(Event event) {
		NeoTwistie twistie;
		int i = twisties.size();
		// Finds the index of the twistie that fired; if it is not found, i stays at size and
		// nothing moves.
		for (int j = 0; j < twisties.size(); j++) {
			if (twisties.get(j).equals(event.widget)) {
				i = j;
			}
		}
		int dH = event.height;
		for (int j = i + 1; j < twisties.size(); j++) {
			twistie = (NeoTwistie) twisties.get(j);
			// Each later twistie moves down by the height added to the expanded one.
			twistie.setLocation(twistie.getBounds().x, twistie.getBounds().y + event.height);
		}
	}

	/**
	 * Method moveUp moves twisties below the one collapsing, toward the top
	 * 
	 * @param event
	 */
	private void moveUp(Event event) {
		NeoTwistie twistie;
		int i = twisties.size();
		for (int j = 0; j < twisties.size(); j++) {
			if (twisties.get(j).equals(event.widget)) {
				i = j;
			}
		}
		int dH = event.height;
		for (int j = i + 1; j < twisties.size(); j++) {
			twistie = (NeoTwistie) twisties.get(j);
			// Each later twistie moves up by the height removed from the collapsed one.
			twistie.setLocation(twistie.getBounds().x, twistie.getBounds().y - event.height);
		}
	}

	/**
	 * expandComposite method expands the composite in the current table
	 * 
	 * @param contentArea
	 */
	public void expandComposite(Composite contentArea) {
		// A content area's parent is the twistie's content composite's owner chain: content area,
		// then NeoTwistie; other composites are ignored.
		Composite temp = contentArea.getParent().getParent();
		if (temp instanceof NeoTwistie) {
			NeoTwistie twistie = (NeoTwistie) temp;
			// The button state is set first so that it agrees with the expanded bounds.
			twistie.setSelection(true);
			twistie.expand();
		}
	}

	/**
	 * collapseComposite method collapses composite in the current table
	 * 
	 * @param contentArea
	 */
	public void collapseComposite(Composite contentArea) {
		Composite temp = contentArea.getParent().getParent();
		if (temp instanceof NeoTwistie) {
			NeoTwistie twistie = (NeoTwistie) temp;
			// The button state is cleared first so that it agrees with the collapsed bounds.
			twistie.setSelection(false);
			twistie.collapse();
		}
	}
}
