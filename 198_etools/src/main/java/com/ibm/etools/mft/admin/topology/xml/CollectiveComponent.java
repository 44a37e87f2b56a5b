/*
 * Collective record that stores size and colour index as size and color children after the
 * location and connections. Its colour is held in ivColor, which is copied from the edit part at
 * construction or from the color child on read. write, however, takes the colour from the edit
 * part directly.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.IMemento;

public class CollectiveComponent extends AbstractWiredComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private CollectiveEditPart getCollectiveEditPart(){
		return (CollectiveEditPart)ivEditPart;
	}
	public CollectiveComponent() {
		super();
	}

	public CollectiveComponent(CollectiveEditPart editPart) {
		super(editPart);
		// The field initialiser for ivColor runs before this body, so the copied colour replaces
		// the -1.
		ivColor = editPart.getColor();
	}
	protected String getTagName() {
		return TAG_COLLECTIVE;
	}
	protected void writeEditPartData(IMemento memento) {
		super.writeEditPartData(memento);
		IMemento size = memento.createChild(TAG_SIZE);
		// Uses the ivSize captured in the constructor, not getSize, so the default dimension is
		// not applied here.
		size.putInteger(ATTR_WIDTH, ivSize.width);
		size.putInteger(ATTR_HEIGHT, ivSize.height);
		IMemento color = memento.createChild(TAG_COLOR);
		color.putInteger(ATTR_INDEX, getCollectiveEditPart().getColor());
	}
	/**
	 * Expects size and color children, each with the integer attributes written above.
	 */
	protected void readEditPartData(IMemento memento) {
		super.readEditPartData(memento);
		IMemento size = memento.getChild(TAG_SIZE);
		ivSize = new Dimension();
		ivSize.width = size.getInteger(ATTR_WIDTH).intValue();
		ivSize.height = size.getInteger(ATTR_HEIGHT).intValue();
		IMemento color = memento.getChild(TAG_COLOR);
		ivColor = color.getInteger(ATTR_INDEX).intValue();
	}


	/**
	 * -1 until it is set by the edit-part constructor, by read or by setColor.
	 */
	public int ivColor = -1;
	
	public int getColor(){
		return ivColor;
	}
	public void setColor(int color){
		ivColor = color;
	}
	public Dimension getSize() {
		if (ivSize == null){
			ivSize = COLLECTIVE_DEFAULT_DIMENSION;
		}
		return ivSize;
	}

}
