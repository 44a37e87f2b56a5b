/*
 * Base for the records that save and restore topology diagram elements in an Eclipse IMemento
 * tree. write creates a child element named by getTagName, puts the edit part's uuid and name on
 * it when an edit part is attached, then passes that child to writeEditPartData. read takes an
 * element the caller has already found, pulls its uuid and lets readEditPartData fill the fields.
 * Subclasses override both hooks and mostly call super first, so the location child comes before
 * their own children.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.IMemento;

public abstract class AbstractGraphicalComponent implements ITopologyConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String TAG_ROOT = "root";
	public static final String TAG_TOPOLOGY = "topology";
	
	public static final String TAG_BROKER = "broker";
	public static final String TAG_COLLECTIVE = "collective";
	public static final String TAG_LOCATION = "location";
	public static final String TAG_SIZE = "size";
	public static final String TAG_COLOR = "color";
	public static final String TAG_CONNECTION = "connection";
	public static final String TAG_BENDPOINT = "bendpoint";
	public static final String TAG_RELATIVE = "dimension";

	public static final String ATTR_UUID = "uuid";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_X = "x";
	public static final String ATTR_Y = "y";
	public static final String ATTR_WIDTH = "width";
	public static final String ATTR_HEIGHT = "height";
	public static final String ATTR_INDEX = "index";
	public static final String ATTR_TARGETID = "targetID";
	public static final String ATTR_ANCHOR = "anchor";
	public static final String ATTR_CONNECTION_STYLE = "connectionStyle";
	public static final String ATTR_BACKGROUND_IMAGE = "backgroundImage";
	public static final String ATTR_SHOW_BACKGROUND = "showBackground";
	public static final String ATTR_SCALE_FACTOR = "scaleFactor";
	
	/**
	 * Null for components built with the no-argument constructor, which is why write checks it
	 * before writing uuid and name.
	 */
	protected AbstractTopologyEditPart ivEditPart;
	protected Point ivLocation;
	protected Dimension ivSize;
	
	public AbstractGraphicalComponent(){
		super();
	}
	
	/**
	 * Gives the name of the element that write creates; each subclass returns its own tag.
	 */
	protected abstract String getTagName();

	/**
	 * Copies location and size from the edit part once, so later moves of the edit part do not
	 * change these fields.
	 */
	public AbstractGraphicalComponent(AbstractTopologyEditPart editPart){
		super();
		this.ivLocation = editPart.getLocation();
		this.ivSize = editPart.getSize();
		this.ivEditPart = editPart;
	}
	
	/**
	 * Writes the edit part's current location, not ivLocation.
	 */
	protected void writeEditPartData(IMemento memento){
		IMemento location = memento.createChild(TAG_LOCATION);
		location.putInteger(ATTR_X, ivEditPart.getLocation().x);
		location.putInteger(ATTR_Y, ivEditPart.getLocation().y);
	}
	
	/**
	 * Expects the location child with the integer x and y that writeEditPartData produced, and
	 * replaces ivLocation with a new Point.
	 */
	protected void readEditPartData(IMemento memento){
		IMemento location = memento.getChild(TAG_LOCATION);
		ivLocation = new Point();
		ivLocation.x = location.getInteger(ATTR_X).intValue();
		ivLocation.y = location.getInteger(ATTR_Y).intValue();
	}
	public void write(IMemento memento) {
		String tagName = getTagName();
		IMemento child = memento.createChild(tagName);
		if (ivEditPart != null){
			child.putString(ATTR_UUID, ivEditPart.getUuid());
			child.putString(ATTR_NAME, ivEditPart.getName());
		}
		writeEditPartData(child);
	}

	/**
	 * Final so every subclass reads the same way; the returned uuid is the caller's key and is
	 * null when the element has none.
	 */
	public final String read(IMemento memento){
		String uuid = memento.getString(ATTR_UUID);
		readEditPartData(memento);
		return uuid;
	}

	public Point getLocation(){
		return ivLocation;
	}
	public Dimension getSize(){
		return ivSize;
	}


	public void setLocation(Point point) {
		this.ivLocation = point;
	}
	public void setSize(Dimension dimension) {
		this.ivSize = dimension;
	}
}
