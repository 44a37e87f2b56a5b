package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.NodeConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/*Stores a passage of a connection
from a column to another*/
public class ColumnPassage{
	/**
	 * Only 22 to 25 are drawn; 22 and 24 go right, 23 and 25 go left, and 24 and 25 are dotted.
	 */
	int type;// selects the direction and the line style of the passage
	NodeConnection nodeConnection = null;

	public ColumnPassage(int aType, NodeConnection aNodeConnection){
		super();
		nodeConnection = aNodeConnection;
		type = aType;
		}
	
	/*drawSelf
	Pre: totalWidth: the horizontal length of the passage
	scale: the number of pixels that correspond
	to a main increment
	position: the vertical offset in pixels
	beginNum: absolute position of the increment that is shown first
	xPosition: the horizontal start of the passage in pixels
	Post: draws itself on gc*/
	public void drawSelf(GC gc, int totalWidth, int scale, int position, int beginNum, int xPosition){
		// The colour taken here is set back at the end and then disposed.
		Color aColor = gc.getForeground();
		
		if (nodeConnection.isSelected()){
			gc.setForeground(SDDrawUtils.getForegroundSelectedColor());		
			}
				else{
		gc.setForeground(SDDrawUtils.getConnectionColor());		
		}

		// With position 20, start increment 12, beginNum 10 and scale 5, the passage is drawn at y
		// 30.
		int initY = position + (nodeConnection.getStartIncrementValue() - beginNum) * scale;
		
		switch (type){
			case 22: // goes right
			gc.drawLine(xPosition, initY, xPosition + totalWidth, initY);
			break;
			case 23: // goes left
			gc.drawLine(xPosition + totalWidth, initY, xPosition, initY);
			break;
			
			case 24: // goes right
			gc.setLineStyle(SWT.LINE_DOT);
			gc.drawLine(xPosition, initY, xPosition + totalWidth, initY);
			gc.setLineStyle(SWT.LINE_SOLID);
			break;
			case 25: // goes left
			gc.setLineStyle(SWT.LINE_DOT);
			gc.drawLine(xPosition + totalWidth, initY, xPosition, initY);
			gc.setLineStyle(SWT.LINE_SOLID);
			break;
			default:
			// Any other type draws nothing and only prints a message.
			System.out.println("WRONG INDEX FOR PASSAGE!!!!!");
			}
		
		gc.setForeground(aColor);
		aColor.dispose();
		}
		
	public int getPassagePosition(){
		return nodeConnection.getStartIncrementValue();
		}
	
	
	public NodeConnection getNodeConnection (){ return nodeConnection; }
	public void setSelected(boolean value){
		nodeConnection.setSelected(value);
		}
		
	/**
	 * True only for columns strictly between the source and target containers; with columns 1 and
	 * 4, it holds for 2 and 3.
	 */
	public boolean isOver(int column) {
		int upColumn = nodeConnection.getSource().getContainer().getIndexInContainer();
		int lowColumn = nodeConnection.getTarget().getContainer().getIndexInContainer();
		return (column > Math.min(upColumn, lowColumn)) && (column < Math.max(upColumn, lowColumn));
	}
		
	}
