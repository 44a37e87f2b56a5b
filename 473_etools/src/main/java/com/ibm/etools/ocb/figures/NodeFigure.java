/*
 * Builds a node from a NodePanel body, a text label and lists of input and output TerminalShape
 * children, with the nested NodeFigureLayout placing them. labelAlignment picks the side of the
 * body the label sits on, and terminalOrientation picks whether terminals line the left and right
 * edges or the top and bottom edges. getPreferredSize combines the parts and is both what the
 * layout reports and what it centres against. A zoom value passed to setZoomValue sets the label
 * font height and style and the panel's outline gap.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.AbstractLayout;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

/**
 * Creates a visual representation for a node in OCM, made of a node panel,
 * a label and input and output terminals.
 */
public class NodeFigure extends Figure {
	public static final String copyright = "(c) Copyright Example Company 2001.";

	/**
	 * HORIZONTAL and VERTICAL are values for terminalOrientation; BOTTOM, TOP, LEFT and RIGHT are
	 * values for labelAlignment.
	 */
	public static final int HORIZONTAL    = 1;
	public static final int VERTICAL      = 2;
	public static final int BOTTOM        = 3;
	public static final int TOP           = 4;
	public static final int LEFT          = 5;
	public static final int RIGHT         = 6;

	protected  Label             label;
	int               labelAlignment     = BOTTOM;
	int               terminalOrientation= HORIZONTAL;
	protected  NodePanel         node;
	protected  ArrayList         outputTerminals    = new ArrayList(3);
	protected  ArrayList         inputTerminals     = new ArrayList(3);
	/**
	 * Space between body and label, used both by getPreferredSize and by the layout;
	 * calculateNodeLabelGap resets it when the label alignment changes.
	 */
	protected  int               nodeLabelGap       = 8;
	//
	// Zoom subfigure management.
	//
	protected   int               zoomValue          = 100;

/**
 * Construct a new NodeFigure.
 */
public NodeFigure() {
	super();
	label = new Label("");
	label.setTextPlacement(4);
	// At the starting zoom of 100 this gives a label font 10 high in normal style.
	label.setFont(new Font(
		null, "Helvetica",
		getFontHeight(zoomValue),
		getFontStyle(zoomValue)
		));
	node = new NodePanel();
	// The layout manager is set before the children are added so each add hands its string
	// constraint to it.
	setLayoutManager(new NodeFigureLayout(this));
	label.setLocation(new Point(0,0));
	add(label,NodeFigureLayout.LABEL);
	add(node,NodeFigureLayout.NODE);
}

/**
 * Get the label.
 */
public Label getLabel() {
	return label;
}

/**
 * Determine prefered size.
 */
public Dimension getPreferredSize() {
	// Stacks body and label along the label's axis with the gap between them, then reserves two
	// terminal sizes along the terminal axis, measured from the first output terminal, or the
	// first input when there are no outputs. For example a 40x30 body, a 60x12 label at BOTTOM and
	// horizontal terminals 6 wide give width max(60,40)+2*6 = 72 and height 30+12+8 = 50. An
	// alignment outside the four constants leaves the base size 0x0.
	Dimension prefSize = new Dimension();
	Dimension nodeSize = node.getPreferredSize();
	Dimension labelSize = label.getPreferredSize();
	switch (labelAlignment) {
		case BOTTOM: case TOP:
			prefSize.width = Math.max(labelSize.width, nodeSize.width);
			prefSize.height = nodeSize.height + labelSize.height+nodeLabelGap;
			break;
		case LEFT: case RIGHT:
			prefSize.width = nodeSize.width + labelSize.width + nodeLabelGap;
			prefSize.height = Math.max(labelSize.height, nodeSize.height);			
			break;
	}
	if (outputTerminals.size()>0){
		Dimension terminalSize = ((TerminalShape)outputTerminals.get(0)).
				getPreferredSize();
		if (terminalOrientation==VERTICAL)
			prefSize.height += 2*terminalSize.height;
		else
			prefSize.width += 2*terminalSize.width;
	}
	else if (inputTerminals.size()>0){
		Dimension terminalSize = ((TerminalShape)inputTerminals.get(0)).
				getPreferredSize();
		if (terminalOrientation==VERTICAL)
			prefSize.height += 2*terminalSize.height;
		else
			prefSize.width += 2*terminalSize.width;
	}
	// The result is also stored in the inherited prefSize field before being returned.
	super.prefSize = prefSize;
	return super.prefSize;
}

/**
 * Adds a parameter.
 */
public void addInput(TerminalShape input) {
	// Terminals keep their insertion order, which the layout uses to space them along the edge.
	inputTerminals.add(input);
	input.setBackground(6);
	switch (terminalOrientation) {
			case VERTICAL:
				input.setOrientation(4);
				break;
		default:
				break;
		}
	input.setOrientation(2);
	add(input,"input terminal");
}

/**
 * Adds a parameter.
 */
public void addOutput(TerminalShape output) {
	outputTerminals.add(output);
	output.setBackground(6);
	switch (terminalOrientation) {
			case VERTICAL:
				output.setOrientation(3);
				break;
		default:
				break;
		}
	output.setOrientation(1);
	add(output,"output terminal");	
}
/**
 * Set the text for the node label.
 */
public void setText(String txt) {
	label.setText(txt);
}

/**
 * Set the image for the node body.
 */
public void setImage(Image i) {
	node.setImage(i);
}

public void setFont(Font f) {
	// A null font is ignored; the label is resized so its bounds fit the new text size.
	if (f == null) return;
	super.setFont(f);
	label.setFont(f); 
	label.setSize(label.getPreferredSize());
}

/**
 * Sets the orientation of the node with respect to the label
 */
public void setLabelAlignment(int d){
	// The same alignment returns early, leaving the gap untouched.
	if(this.labelAlignment==d) return;
	this.labelAlignment = d;
	calculateNodeLabelGap();
}

protected void calculateNodeLabelGap() {
	// The gap is 8 when the label sits on an edge that also carries terminals (left or right with
	// horizontal terminals, top or bottom with vertical ones) and 3 otherwise; any unknown
	// alignment is treated like top or bottom.
	switch (labelAlignment) {
		case LEFT: case RIGHT:
			if (terminalOrientation == HORIZONTAL)
				nodeLabelGap = 8;
			else
				nodeLabelGap = 3;
			break;
		case TOP: case BOTTOM:
		default:
			if (terminalOrientation == HORIZONTAL)
				nodeLabelGap = 3;
			else
				nodeLabelGap = 8;				
			break;
	}
}

/**
 * Sets the orientation of the terminals.
 */
public void setParameterOrientation(int d){
	if(this.terminalOrientation==d) return;
	this.terminalOrientation = d;
	// Every existing terminal in both lists is re-oriented, with inputs and outputs given
	// different orientation codes for each direction.
	for (int i = 0; i< outputTerminals.size(); i++) {
		if (terminalOrientation == VERTICAL)
			((TerminalShape)outputTerminals.get(i)).setOrientation(4);
		else
			((TerminalShape)outputTerminals.get(i)).setOrientation(1);		
	}
	for (int i = 0; i< inputTerminals.size(); i++) {
		if (terminalOrientation == VERTICAL)
			((TerminalShape)inputTerminals.get(i)).setOrientation(3);
		else
			((TerminalShape)inputTerminals.get(i)).setOrientation(2);		
	}
	
}

/**
 * Set the current zoom value
 */
public void setZoomValue(int zval) {

	// An unchanged zoom returns at once, so neither the font nor the panel is touched.
	if(this.zoomValue==zval)
		return;
	else
		this.zoomValue = zval;

	Font f; FontData[] fd;
	int fontHeight;
	f = label.getFont();

	if (f != null) {
		fontHeight = getFontHeight(zval);
		fd = f.getFontData();
		// Only the first FontData entry is compared; a new font with the same face name is built
		// only when its height differs from the height for the new zoom.
		if (fd[0].getHeight() != fontHeight) {
			f = new Font(null, fd[0].getName(), fontHeight, getFontStyle(zval));

			//
			// Set the font
			//
			label.setFont(f);	
			label.setSize(label.getPreferredSize());
		}
	}
	
	// The panel gets the new zoom whether or not the font changed.
	node.setZoomValue(zval);
}


protected int getFontHeight(int zoomval) {
	// The listed steps from 20 to 200 map to heights 7 to 16; any other value, such as 150 or 250,
	// falls through to 18.
	switch (zoomval) {
		case 200:
		case 180:
			return 16;
		case 160:
		case 140:
			return 14;
		case 120:
			return 12;
		case 100:
			return 10;
		case 80:
			return 9;
		case 60:
		case 40:
			return 8;
		case 20:
			return 7;
		default:
			return 18;
	}
}

protected int getFontStyle(int zoomval) {
	int s;
	// Below 100 is italic, 100 to 199 normal, 200 and above bold; 80 gives italic and 200 bold.
	if (zoomval < 100)
			s = SWT.ITALIC;
	else if ((zoomval >= 100) && (zoomval < 200))
		s = SWT.NORMAL;
	else
		s = SWT.BOLD;

	return s;
}

/**
 * @see com.ibm.etools.draw2d.IFigure
 */
protected void paintClientArea(Graphics graphics) {
		super.paintClientArea(graphics);
}

/**
 * Layout. Places the node panel, the label and the input and output
 * terminals of a NodeFigure.
 */
public static class NodeFigureLayout extends AbstractLayout {
	public static final String LABEL = "label"; 
	public static final String INPUT_TERMINAL = "input terminal"; 
	public static final String OUTPUT_TERMINAL = "output terminal"; 
	public static final String NODE = "node";
	/**
	 * The figure whose body, label and terminal lists this layout reads and positions; the
	 * container argument to layout is not consulted.
	 */
	private final NodeFigure nodeFigure;
	public NodeFigureLayout(NodeFigure nodeFigure) {
		this.nodeFigure = nodeFigure;
	}
	
	/**
	 * @see com.ibm.etools.draw2d.AbstractLayout#calculatePreferredSize(IFigure)
	 */
	public Dimension calculatePreferredSize(IFigure container) {
		// Delegates to the figure, so the size follows its current alignment and terminals.
		return nodeFigure.getPreferredSize();
	}
	
	public void setConstraint(IFigure figure, Object c) {
		super.setConstraint(figure, c);
		// The constraint must be a String, otherwise this cast throws ClassCastException.
		String constraint = (String)c;
	}
	
	/**
	 * @see com.ibm.etools.draw2d.LayoutManager#layout(IFigure)
	 */
	public void layout(IFigure container) {
		// Body and label both start at the figure's location with their preferred sizes, then are
		// centred across and ordered along the label's axis. For LEFT or RIGHT each moves down
		// half the difference between the figure's preferred height and its own; a 30 high body in
		// a 50 high figure moves down 10.
		int prefWidth = nodeFigure.getPreferredSize().width;
		int prefHeight = nodeFigure.getPreferredSize().height;
		
		Rectangle nodeRect = new Rectangle(
			nodeFigure.getLocation(),nodeFigure.node.getPreferredSize());
		Rectangle labelRect = new Rectangle(
			nodeFigure.getLocation(),nodeFigure.label.getPreferredSize());
			
		switch (nodeFigure.labelAlignment) {
			case LEFT: case RIGHT:
				int dy = (nodeRect.y + prefHeight) -
						  (nodeRect.y + nodeRect.height);
				nodeRect.y += dy/2;
				
				dy = (labelRect.y + prefHeight) -
						  (labelRect.y + labelRect.height);
				labelRect.y += dy/2;
				
				// With the label on the right and horizontal terminals, the body shifts right by
				// the first input terminal's width so the inputs, placed left of the body, stay
				// inside the figure; the label then follows the body after the gap.
				if (nodeFigure.labelAlignment==RIGHT) {
					if (nodeFigure.terminalOrientation == HORIZONTAL) {
						if (nodeFigure.inputTerminals.size()>0) {
							Dimension inPSize = ((TerminalShape)nodeFigure.inputTerminals.get(0)).
								getPreferredSize();
							nodeRect.x += inPSize.width;
						}
					}

					labelRect.x = nodeRect.x + nodeRect.width + nodeFigure.nodeLabelGap;
				} else {
					// With the label on the left, the body follows the label after the gap.
					nodeRect.x = labelRect.x + labelRect.width + nodeFigure.nodeLabelGap;
				}
				
				break;
			case TOP: case BOTTOM: default:

				// Top, bottom and any other alignment centre each part horizontally the same way
				// within the preferred width.
				int dx = (nodeRect.x + prefWidth) -
						  (nodeRect.x + nodeRect.width);
				nodeRect.x += dx/2;
				
				dx = (labelRect.x + prefWidth) -
						  (labelRect.x + labelRect.width);
				labelRect.x += dx/2;
				
				if (nodeFigure.labelAlignment==TOP) {
					// Label on top: the body goes below the label plus the gap.
					nodeRect.y = labelRect.y + labelRect.height + nodeFigure.nodeLabelGap;
				} else {
					// Label at the bottom with vertical terminals: the body shifts down by the
					// first input's height so inputs above it stay inside; the label goes below
					// the body after the gap.
					if (nodeFigure.terminalOrientation == VERTICAL) {
						if (nodeFigure.inputTerminals.size()>0) {
							Dimension inPSize = ((TerminalShape)nodeFigure.inputTerminals.get(0)).
								getPreferredSize();
							nodeRect.y += inPSize.height;
						}
					}				
					labelRect.y = nodeRect.y + nodeRect.height + nodeFigure.nodeLabelGap;
				}
				
				break;
	 	}
		nodeFigure.node.setBounds(nodeRect);
		nodeFigure.label.setBounds(labelRect);
		// Terminals are placed last because their positions depend on the body's final rectangle.
		setParameterLocations(nodeRect);

	}
	
	public void setParameterLocations(Rectangle nodeRect) {
					
		// Each list spreads its terminals along one edge of the body: spacing is the edge length
		// divided by the count plus one, and terminal i sits at spacing times i+1, so a 40 high
		// body with three outputs puts them at 10, 20 and 30. Integer division can leave the final
		// gap larger than the others.
		switch (nodeFigure.terminalOrientation) {
			case VERTICAL:
				// Vertical: outputs hang from the bottom edge, overlapping its last pixel row, and
				// inputs sit above the top edge by their own height.
				for (int i = 0; i < nodeFigure.outputTerminals.size(); i++) {
					TerminalShape shape = 
							(TerminalShape) nodeFigure.outputTerminals.get(i);
					int spacing = nodeRect.width / (nodeFigure.outputTerminals.size() + 1);
					shape.setLocation(new Point(
							nodeRect.x + (spacing)*(i+1) , 
							nodeRect.y + nodeRect.height - 1));
				}
				for (int i = 0; i < nodeFigure.inputTerminals.size(); i++) {
					TerminalShape shape = 
							(TerminalShape) nodeFigure.inputTerminals.get(i);
					int spacing = nodeRect.width / (nodeFigure.inputTerminals.size() + 1);
					shape.setLocation(new Point(
							nodeRect.x + (spacing)*(i+1),
							nodeRect.y - shape.getPreferredSize().height));
				}
				break;
			case HORIZONTAL: default:	
				// Horizontal: outputs start on the body's rightmost pixel column, and inputs end
				// just left of the left edge.
				for (int i = 0; i < nodeFigure.outputTerminals.size(); i++) {
					TerminalShape shape = 
							(TerminalShape) nodeFigure.outputTerminals.get(i);
					int spacing = nodeRect.height / (nodeFigure.outputTerminals.size() + 1);
					shape.setLocation(new Point(
							nodeRect.x + nodeRect.width - 1, 
							nodeRect.y + (spacing)*(i+1)));
				}
				for (int i = 0; i < nodeFigure.inputTerminals.size(); i++) {
					TerminalShape shape = 
							(TerminalShape) nodeFigure.inputTerminals.get(i);
					int spacing = nodeRect.height / (nodeFigure.inputTerminals.size() + 1);
					shape.setLocation(new Point(
							nodeRect.x - shape.getPreferredSize().width,
							nodeRect.y + (spacing)*(i+1)));
				}
				break;
		}
	}
}

public void removeAllTerminals() {
	// Children are removed first, then both lists are replaced with fresh empty ones, so later
	// adds start from an empty list.
	for (int i = 0; i < outputTerminals.size(); i++) {
		remove((TerminalShape)outputTerminals.get(i));
	}
	for (int i = 0; i < inputTerminals.size(); i++) {
		remove((TerminalShape)inputTerminals.get(i));
	}
	outputTerminals = new ArrayList(3);
	inputTerminals = new ArrayList(3);
}

}
