/*
 * Adds saving and restoring of outgoing connections to broker and collective records. On write,
 * each source connection of the edit part becomes a connection child after the location. On read,
 * each connection child is rebuilt as a WireComponent and stored under the uuid it was written
 * with, which is the uuid of the connection's target edit part, so lookups go by target.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IMemento;

public abstract class AbstractWiredComponent extends
	AbstractGraphicalComponent implements IWiredComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Maps target uuid to WireComponent; a second connection to the same target replaces the
	 * first.
	 */
	private Hashtable wireTable = new Hashtable(2);
	public AbstractWiredComponent(){
		super();
	}
	public AbstractWiredComponent(AbstractTopologyEditPart editPart){
		super(editPart);
	}
	public WireComponent getWireComponent(String uuid){
		return (WireComponent)wireTable.get(uuid);
	}
	/**
	 * Returns null when no connection to that target was read.
	 */
	public String getAnchorName(String uuid){
		WireComponent wireComp = getWireComponent(uuid);
		if (wireComp != null){
			return wireComp.getAnchorName();
		}
		return null;
	}
	protected void readEditPartData(IMemento memento){
		super.readEditPartData(memento);
		IMemento[] connections = memento.getChildren(TAG_CONNECTION);
		for (int i = 0; i < connections.length; i++) {
			WireComponent connection = new WireComponent();
			String id = connection.read(connections[i]);
			wireTable.put(id, connection);
		}
	}
	
	protected void writeEditPartData(IMemento memento){
		super.writeEditPartData(memento);
		List connections = ivEditPart.getSourceConnections();
		for (Iterator iter = connections.iterator(); iter.hasNext();) {
			WireEditPart element = (WireEditPart) iter.next();
			WireComponent conn = new WireComponent(element);
			conn.write(memento);
		}
	}

}
