/*
 * Adapts a DO statement (MFSDo) for the editor as a positionable container of device-field or
 * message-field adapters. Position and size live only in this adapter. The spacing setters also
 * write the model's line and column increments. Each DO adapter can be linked to a separate end
 * adapter. Emptying the DO removes that end adapter and then the DO itself from the owning page or
 * segment. canMove checks a proposed rectangle against the parent's bounds and its children.
 */
package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.ITuiSerializable;
import com.ibm.etools.tui.models.events.ITuiChangeSupport;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsDoAdapter extends MfsAdapter	implements ITuiChangeSupport, ITuiContainer, ITuiElement, ITuiPositionable, ITuiSerializable
{
	
/**
 * Holds only device-field or message-field adapters, because addChild ignores every other type.
 * The list itself is handed out by getChildren.
 */
private List children = new ArrayList();

/**
 * These fields are not read from or written to MFSDo, so they start at 0 for every new adapter.
 */
private int row;
private int column;
private int width;
private int height;

/**
 * The getters return these cached values, which stay 0 until a setter runs, even if the model
 * already holds increments.
 */
private int verticalSpacing;
private int horizontalSpacing;
protected transient PropertyChangeSupport listeners = new PropertyChangeSupport(this);
/**
 * The DO adapter points to its end adapter through endDo, and the end adapter points back through
 * doForEndDo. Neither setter fills in the reverse link.
 */
private MfsDoAdapter endDo;
private MfsDoAdapter doForEndDo;	

public MfsDoAdapter (MFSDo _model) 
{
  super(_model);
}


public String getName() {
	return ((MFSDo)model).getLabel() != null ? ((MFSDo)model).getLabel() : ""; //$NON-NLS-1$
}


/**
 * An event fires only when the label really changes. Passing null stores null, and because
 * equals(null) is false, an event is dispatched.
 */
public void setName(String name) {
	String oldName = getName();
	((MFSDo)model).setLabel(name);
	if (!oldName.equals(name))
		dispatchModelEvent(new TuiModelEvent(0, this));	
}


public boolean canRename() {
	return true;
}


public boolean isNameValid(String _NewName) {
	return true;
}


public List getChildren() {
	return children;
}


/**
 * Each accepted child gets this adapter's factory, parent and encoding. Other types are returned
 * unchanged without being stored, and no model event is dispatched here.
 */
public ITuiElement addChild(ITuiElement child)
{
	if (child instanceof MfsDeviceFieldAdapter)
	{
		children.add((MfsDeviceFieldAdapter)child);
	((MfsDeviceFieldAdapter)child).setAdapterFactory(adapterFactory);
	((MfsDeviceFieldAdapter)child).setParent(this);
	((MfsDeviceFieldAdapter)child).setEncoding(getEncoding());
	}
	else if (child instanceof MfsMessageFieldAdapter)
	{
		children.add((MfsMessageFieldAdapter)child);
		((MfsMessageFieldAdapter)child).setAdapterFactory(adapterFactory);
		((MfsMessageFieldAdapter)child).setParent(this);
		((MfsMessageFieldAdapter)child).setEncoding(getEncoding());
	}
	return child;
}


/**
 * The size check runs after every call, so removing anything from an already empty DO repeats the
 * removal of the end adapter and this DO from the parent. Both parent branches remove the same
 * endDo value.
 */
public void removeChild(ITuiElement child) {
	if (child instanceof MfsDeviceFieldAdapter)
	{
		children.remove((MfsDeviceFieldAdapter)child);
	}
	else if (child instanceof MfsMessageFieldAdapter)
	{
		children.remove((MfsMessageFieldAdapter)child);
	}
	if (children.size() == 0){
		if (getParent() instanceof MfsPhysicalPageAdapter)
		{
			((MfsPhysicalPageAdapter)getParent()).removeChild(this.getEndDo());
			((MfsPhysicalPageAdapter)getParent()).removeChild(this);
		}
		else if (getParent() instanceof MfsSegmentAdapter)
		{
			((MfsSegmentAdapter)getParent()).removeChild(endDo);
			((MfsSegmentAdapter)getParent()).removeChild(this);
		}
	}
}

public void setDoForEndDo(MfsDoAdapter doAdap)
{
	this.doForEndDo = doAdap;
}
public MfsDoAdapter getDoForEndDo()
{
	return this.doForEndDo;
}

public void setEndDo(MfsDoAdapter endDo)
{
	this.endDo = endDo;
}
public MfsDoAdapter getEndDo()
{
	return this.endDo;
}

public boolean canAddChild(ITuiElement child) {
	if (child instanceof MfsDeviceFieldAdapter || child instanceof MfsMessageFieldAdapter)
		return true;
	else
		return false;
}
////////////////////////////////////////////////////////////////////////////////////
//	IProperty etc
////////////////////////////////////////////////////////////////////////////////////
public IPropertyDescriptor[] getPropertyDescriptors() {
	// Returning null means the standard property sheet has nothing to show for a DO.
	return null;
}

public Object getPropertyValue(Object id) {
	return null;
}


public int getColumn() {
	return column;
}

public int getRow() {
	return row;
}

public Dimension getSize() {
	return new Dimension(width, height);
}

public void setColumn(int col) {
	this.column = col;
}

public void setRow(int row) {
	this.row = row;
}

/**
 * A null size is ignored and the old width and height are kept.
 */
public void setSize(Dimension size) {
	if (size!=null){
		width=size.width;
		height=size.height;
	}
}



/**
 * Returns the verticalSpacing.
 * @return int
 */
public int getVerticalSpacing()
{
	return verticalSpacing;
}
/**
 * Returns the horizontalSpacing.
 * @return int
 */
public int getHorizontalSpacing()
{
	return horizontalSpacing;
}

public void setVerticalSpacing(int vSpacing)
{
	verticalSpacing = vSpacing;
	((MFSDo)model).setLineIncrement(vSpacing);
}

public void setHorizontalSpacing(int hSpacing)
{
	horizontalSpacing = hSpacing;
	((MFSDo)model).setColumnIncrement(hSpacing);
}

/**
 * The parent must be an ITuiPositionable and so must each of its children, or the casts throw.
 * With an 80x24 container, a 12-wide constraint at x=70 fails because 70+12-1=81 exceeds 80. x and
 * y must also be at least 1.
 */
public boolean canMove(Rectangle constraint, ITuiContainer parent)
{
	ITuiPositionable container = (ITuiPositionable)parent;
	if (container.getSize().height < constraint.y + constraint.height-1)
		return false;
	else if (container.getSize().width < constraint.x + constraint.width-1)
		return false;
	else if (constraint.x < 1 || constraint.y < 1 || constraint.x > container.getSize().width ||
		constraint.y > container.getSize().height)
		return false;
	else
	{
		// now we check if we overlap any of the children
		List children = parent.getChildren();
		
		for (int i=0; i<children.size(); i++)
		{
			ITuiPositionable child = (ITuiPositionable)children.get(i);
			
			// A child at column 10 with width 5 becomes x=9 and width 6, covering columns 9 to 14.
			// A constraint starting at column 14 would therefore intersect and be refused.
			Rectangle childRectangle = new Rectangle(new Point(child.getColumn(), child.getRow()), child.getSize());
			
			// for the cursor placement purposes we must consider column-1 too
			childRectangle.width++;
			childRectangle.x--;
			
			if (childRectangle.intersects(constraint))
				return false;
				
		}
	}
	return true;
}

/**
 * The list of moving parts is not used, so moving several parts is checked exactly like moving
 * one.
 */
public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingParts)
{
	return canMove(constraint, parent); 
}


}
