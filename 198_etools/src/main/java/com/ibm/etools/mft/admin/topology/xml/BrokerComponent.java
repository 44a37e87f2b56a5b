/*
 * Broker record written under the broker tag, with location and outgoing connections from its
 * parent class.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;

import org.eclipse.draw2d.geometry.Dimension;

public class BrokerComponent extends AbstractWiredComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public BrokerComponent() {
		super();
	}

	public BrokerComponent(BrokerEditPart editPart) {
		super(editPart);
	}
	protected String getTagName() {
		return TAG_BROKER;
	}

	/**
	 * With no size taken from an edit part, the field is set to the shared
	 * BROKER_DEFAULT_DIMENSION object itself, so every later call returns that same instance.
	 */
	public Dimension getSize() {
		if (ivSize == null){
			ivSize = BROKER_DEFAULT_DIMENSION;
		}
		return ivSize;
	}

}
