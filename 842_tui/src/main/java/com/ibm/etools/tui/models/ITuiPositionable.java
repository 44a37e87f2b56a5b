/*
 * Describes a model element placed on a grid by row and column with a size, which can be asked
 * whether it may move to a rectangle inside a container. It also supplies a comparator that sorts
 * such elements by row and then by column.
 */
package com.ibm.etools.tui.models;

import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public interface ITuiPositionable {
	public int getColumn();

	public void setColumn(int column);

	public int getRow();

	public void setRow(int row);
	
	public Dimension getSize();
	
	public void setSize(Dimension size);
	
	public boolean canMove(Rectangle rect, ITuiContainer parent);

	public boolean canMove(Rectangle rect, ITuiContainer parent, List prohibitedPeers );

	static class TuiPositionableComparator implements Comparator {
		    public TuiPositionableComparator() {
		    }
	
		    public int compare(Object o1, Object o2) {
		    	
		    	// Example: one at row 2 column 3, two at row 1 column 5; the scale is 5, so value1
		    	// = 1*5+3 = 8 and value2 = 0*5+5 = 5, and one sorts after two. With columns of at
		    	// least 1, a lower row always sorts first.
		    	int value1, value2;
		    	if (o1 instanceof ITuiPositionable &&
		    		o2 instanceof ITuiPositionable) {
		    		
		    		ITuiPositionable one = (ITuiPositionable) o1;
		    		ITuiPositionable two = (ITuiPositionable) o2;
		    		
		    		// linear position measure used to sort the objects by row, then column
		    		
		    		value1 = ((one.getRow() - 1) * Math.max(one.getColumn(), two.getColumn()))+ one.getColumn();
		    		value2 = ((two.getRow() - 1) * Math.max(one.getColumn(), two.getColumn()))+ two.getColumn();
		    		
		    		// compare explicitly rather than returning value1-value2, which could overflow
		    		if( value1 < value2 )return -1;
		    		else if( value1 == value2 )return 0;
		    		else return 1;
		    	}
		    	// Any pair that is not both ITuiPositionable compares as equal.
		    	return 0;
		   }
	}

}
