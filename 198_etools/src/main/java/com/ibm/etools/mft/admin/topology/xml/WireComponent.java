/*
 * Record for one connection, written as a connection child inside its source's element. The base
 * constructor receives the connection's target edit part, so the uuid and name on the element
 * identify the target, and AbstractWiredComponent uses that uuid as its lookup key. The body holds
 * the source terminal as the anchor attribute, followed by one bendpoint child per bend point in
 * list order. Reading restores the anchor name and appends a WireBendPointComponent for each
 * bendpoint child.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;
import com.ibm.etools.mft.admin.topology.figures.WireBendPoint;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.IMemento;

public class WireComponent extends AbstractGraphicalComponent implements
		IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public String ivAnchorName;
	private List ivBendPointComponentList = new Vector();
	private WireEditPart ivWireEditPart;
	public WireComponent() {
	}

	public WireComponent(WireEditPart wireEditPart) {
		super((AbstractTopologyEditPart) wireEditPart.getTarget());
		ivWireEditPart = wireEditPart;
	}
	public List getBendPointComponentList(){
		return ivBendPointComponentList;
	}
	protected String getTagName() {
		return TAG_CONNECTION;
	}

	/**
	 * Does not call super, so no location child is written for a connection.
	 */
	protected void writeEditPartData(IMemento memento) {
		memento.putString(ATTR_ANCHOR,
			ivWireEditPart.getSourceTerminal());
		List bendPoints = ivWireEditPart.getBendpoints();
		for (Iterator iter = bendPoints.iterator(); iter.hasNext();) {
			WireBendPoint element = (WireBendPoint) iter.next();
			WireBendPointComponent bendPoint = new WireBendPointComponent(
				element);
			bendPoint.write(memento);
		}
	}
	
	/**
	 * The anchor is null when the attribute is missing; bend points stay in document order in the
	 * list.
	 */
	protected void readEditPartData(IMemento memento) {
		ivAnchorName = memento.getString(ATTR_ANCHOR);
			IMemento[] bendPoints = memento.getChildren(TAG_BENDPOINT);
			for (int i = 0; i < bendPoints.length; i++) {
			WireBendPointComponent comp = new WireBendPointComponent();
			comp.read(bendPoints[i]);
			ivBendPointComponentList.add(comp);
		}
	}

	public Dimension getSize() {
		return null;
	}
	public String getAnchorName(){
		return ivAnchorName;
	}
}
