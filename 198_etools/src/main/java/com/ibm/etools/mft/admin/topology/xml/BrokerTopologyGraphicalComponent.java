/*
 * Saves and restores diagram-wide settings as attributes on the topology element: connection
 * router style, scale factor, background image and whether the image is shown. Unlike the other
 * records it writes no location. It reads straight into the attached BrokerTopologyEditPart, so an
 * edit part must be supplied before read is called.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;

import org.eclipse.ui.IMemento;

public class BrokerTopologyGraphicalComponent extends AbstractGraphicalComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public BrokerTopologyGraphicalComponent() {
		super();
	}

	public BrokerTopologyGraphicalComponent(AbstractTopologyEditPart editPart) {
		super(editPart);
	}
	protected String getTagName() {
		return TAG_TOPOLOGY;
	}

	/**
	 * Connection style and scale factor are applied only when present, so the edit part keeps its
	 * current values otherwise; the background image is always set, and a missing attribute passes
	 * null.
	 */
	protected void readEditPartData(IMemento memento) {
		Integer connectionStyle = memento.getInteger(ATTR_CONNECTION_STYLE);
		if (connectionStyle != null) {
			getBrokerTopologyEditPart().setConnectionRouter(connectionStyle.intValue());
		}
	
		Integer scaleFactor = memento.getInteger(ATTR_SCALE_FACTOR);
		if( scaleFactor != null) {
			getBrokerTopologyEditPart().setScaleFactor(scaleFactor.intValue());
		}
	
		// Written as 1 or 0 below; on read, a missing value gives true, 1 gives true, and any
		// other number, such as 0 or 2, gives false.
		Integer showBackground = memento.getInteger(ATTR_SHOW_BACKGROUND);
		if( showBackground == null) {
			//Default to 'true'
			getBrokerTopologyEditPart().setShowBackgroundImage(true);
		} else {
			//Read the show background image value
			getBrokerTopologyEditPart().setShowBackgroundImage(showBackground.intValue() == 1);
		}
	
		String backgroundImage = memento.getString(ATTR_BACKGROUND_IMAGE);
		getBrokerTopologyEditPart().setBackgroundImage(backgroundImage);
	}

	/**
	 * Writes attributes on the topology element itself rather than on child elements.
	 */
	protected void writeEditPartData(IMemento memento){
		memento.putInteger(ATTR_CONNECTION_STYLE,
				getBrokerTopologyEditPart().getConnectionRouter());
		memento.putInteger(ATTR_SCALE_FACTOR,
			getBrokerTopologyEditPart().getScaleFactor());
		memento.putString(ATTR_BACKGROUND_IMAGE,
			getBrokerTopologyEditPart().getBackgroundImage());
		memento.putInteger(ATTR_SHOW_BACKGROUND,
			getBrokerTopologyEditPart().isShowBackgroundImage() ? 1 : 0);
	}

	private BrokerTopologyEditPart getBrokerTopologyEditPart() {
		return (BrokerTopologyEditPart) ivEditPart;
	}
}
