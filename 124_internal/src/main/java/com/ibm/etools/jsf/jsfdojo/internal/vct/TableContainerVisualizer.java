/*
 * Lays the tag's element children out as cells of an HTML table for the design view, starting a
 * new row every cols cells. Attributes on the tag set the column count, whether a title label cell
 * goes with each value cell, and whether labels sit beside or above their values. customClass
 * yields the CSS class names, so "grid" with orientation "vert" gives the table class "grid-table
 * grid-table-vert".
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of an table container (see corresponding JSF component file
 * for details and output HTML).
 */

public class TableContainerVisualizer
	extends ContainerBaseVisualizer {
	/**
	 * Only the vertical value changes the row layout; any other orientation text is laid out like
	 * horizontal but still goes into the table class name.
	 */
	private static String ATTR_ORIENTATION_HORIZONTAL = "horiz";
	private static String ATTR_ORIENTATION_VERTICAL = "vert";

	public VisualizerReturnCode doStart(Context context) {

		if (context == null)
			throw new NullPointerException();


		Node self = context.getSelf();
		
		Document doc = self.getOwnerDocument();
		
		String customClass = VisualizerUtil.getAttribute( self, "customClass" );
	
		String showLabelsAttrib = VisualizerUtil.getAttribute( self, "showLabels" );
		boolean showLabels = true;
		if(showLabelsAttrib != null){
			showLabels = Boolean.parseBoolean( showLabelsAttrib );
		}
			
		String labelWidth = VisualizerUtil.getAttribute( self, "labelWidth");
		
		String orientation = ATTR_ORIENTATION_HORIZONTAL;
		String orientationAttrib = VisualizerUtil.getAttribute( self, "orientation");
		if(orientationAttrib != null){
			orientation = orientationAttrib.trim();
		}
		
		// A blank or missing cols means one column; other text must be a positive integer, since
		// non-numeric text makes parseInt throw NumberFormatException and 0 makes the modulo below
		// divide by zero.
		String cols = VisualizerUtil.getAttribute( self, "cols");
		int colCount = 1;
		if( cols != null && cols.trim().length() > 0){
			colCount = Integer.parseInt(cols.trim()); 
		}
			
		Element table = doc.createElement("TABLE");
		table.setAttribute( "width", "100%" );
		if(customClass != null){
			table.setAttribute("class", 
							   customClass+"-table " +
							   customClass+"-table-"+orientation);
		}

		Element tBody = doc.createElement("TBODY");
		table.appendChild( tBody );

		Element valueRow = null;
		Element labelRow = null;
		int createdCellCount = 0;
		
		// When showLabels is false the children are not scanned and no label cells are made.
		boolean toCreateLabelCell = 
			showLabels ? toCreateLabelCell(self) : showLabels;
		
		for(int i=0;i<self.getChildNodes().getLength();i++){
			Node child = self.getChildNodes().item(i);	
			if( child.getNodeType() != Node.ELEMENT_NODE ){
				continue;
			}	
			Element childElement = (Element)child;
			
			// A row begins whenever the count of cells made so far is a multiple of colCount, so
			// with cols 2 rows begin at counts 0, 2 and 4. In vertical mode the label row is
			// appended before its value row, which puts titles above values; otherwise label and
			// value share one row, label first.
			if( createdCellCount%colCount == 0){
				valueRow = doc.createElement("TR");	
				if( toCreateLabelCell && ATTR_ORIENTATION_VERTICAL.equals( orientation )){
					labelRow = doc.createElement("TR");
					tBody.appendChild(labelRow);
				}else{
					labelRow = valueRow;
				}
				tBody.appendChild( valueRow );		
			}
		
			String childTitle = childElement.getAttribute("title");
			if( toCreateLabelCell){								
				Element labelCell = doc.createElement("TD");
                if(childTitle != null){
                	labelCell.appendChild(doc.createTextNode(childTitle));
                }
				
				if(customClass != null){
					labelCell.setAttribute("class", 
							customClass+"-labelCell");
				}

				if( labelWidth != null ){
					labelCell.setAttribute("width",labelWidth);
				}
			
				labelRow.appendChild( labelCell );
			}
				
			Element valueCell = doc.createElement("TD");
			valueCell.appendChild( child );
			
			if(customClass != null){	
				String valueCellStyle = customClass+"-valueCell "
					 + customClass+"-valueCell-" + 
					   String.valueOf(createdCellCount);
					
				valueCell.setAttribute("class", valueCellStyle );
			}
			
			valueRow.appendChild( valueCell );
		
			createdCellCount++;	
		}
	
		
		context.putVisual(table);

		return VisualizerReturnCode.OK;
	}

	/**
	 * Returns true at the first element child whose title lookup is non-null, and false when there
	 * is no element child; other node types are skipped.
	 */
	private boolean toCreateLabelCell( Node self){
		
		for(int i=0;i<self.getChildNodes().getLength();i++){
			Node child = self.getChildNodes().item(i);	
			if( child.getNodeType() != Node.ELEMENT_NODE ){
				continue;
			}	
			Element childElement = (Element)child;
			
			if(childElement.getAttribute("title") != null){
				return true;
			}		
		}
		
		return false;

	}
}
