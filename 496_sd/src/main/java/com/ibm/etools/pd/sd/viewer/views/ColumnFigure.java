package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeContainer;
import com.ibm.etools.pd.sd.viewer.SDPluginImages;

import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Widget;

public class ColumnFigure extends ColumnNode implements NodeContainer, PaintListener, MouseMoveListener, MouseListener, MouseTrackListener, Listener {
	private int width;

	private int tempWidth;

	private int height;

	private int number;

	private Rectangle parentBounds;

	private Point originalLocation;

	/**
	 * Field sdEditorUI
	 */
	private SDEditorUI sdEditorUI;

	private Image headerImage = null;

	/**
	 * Field firstTime
	 */
	private boolean firstTime = true;

	/**
	 * Field selected
	 */
	private boolean selected = false;

	/**
	 * Field myCanvas
	 */
	private Canvas myCanvas = null;

	/**
	 * Field parentComposite
	 */
	private Composite parentComposite;

	/**
	 * Field collapsed
	 */
	private boolean collapsed = false;

	/**
	 * Constructor
	 */
	public ColumnFigure() {
	}
	//end ColumnFigure()

	/**
	 * @param parentComposite
	 * @param name
	 * @param xOffset
	 * @param number
	 * @param myCanvas
	 * @return int
	 */
	public int init(Composite parentComposite, String name, int xOffset, int number, Canvas myCanvas) {
		// Records the column's start position on the canvas; paintControl and the hit tests read
		// it through getXOffset.
		setXOffset(xOffset);
		this.myCanvas = myCanvas;
		sdEditorUI = (SDEditorUI) parentComposite.getParent();
		this.number = number;
		originalLocation = new Point(xOffset, 0);
		parentBounds = ((Scrollable) ((Control) sdEditorUI).getParent()).getClientArea();
		// bottomMax counts whole time units that fit in the visible height, e.g. a height of 400
		// with a time unit of 20 gives 20 rows.
		SDDrawUtils.setBottomMax(parentBounds.height / SDDrawUtils.getTimeUnit());
		height = parentBounds.height;
		// Width grows with the name at about 5.3 pixels a character, so a 40-character name asks
		// for 212 pixels unless the expanded minimum is larger.
		width = Math.max(SDDrawUtils.getMinColumnWidthExpanded(), (int) (name.length() * 5.3));
		// Must run after the type is known, because the image is chosen from getType().
		setHeaderImage();
		// addListeners hands sdEditorUI to the menu setup, so sdEditorUI has to be set before this
		// call.
		addListeners();
		this.parentComposite = parentComposite;

		return width;
	}

	/**
	 * Registers the dispose, paint and mouse track listeners and the context menu.
	 */
	private void addListeners() {
		DisposeListener dl = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColumnFigure.this.widgetDisposed(e);
			}
		};
		((Widget) myCanvas).addDisposeListener(dl);
		((Control) myCanvas).addPaintListener(this);
		((Control) myCanvas).addMouseTrackListener(this);

		setMenuListener(sdEditorUI);
	}

	/**
	 * Method paintControl.
	 * 
	 * @param e
	 */
	public void paintControl(PaintEvent e) {
		Rectangle clientArea = ((Scrollable) myCanvas).getClientArea();

		// check if column needs to be drawn...
		if (originalLocation.x + width <= clientArea.x || originalLocation.x >= clientArea.x + clientArea.width)
			return;
		int nodeWidth = SDDrawUtils.getNodeWidth();
		int boxSpace = SDDrawUtils.getBoxSpace();
		int boxHeight = SDDrawUtils.getBoxHeight();
		int sideSpace = SDDrawUtils.getSideSpace();
		int upperSpace = SDDrawUtils.getUpperSpace();
		int startPosition = SDDrawUtils.getStartPosition();
		int timeUnit = SDDrawUtils.getTimeUnit();
		int bottomMax = SDDrawUtils.getBottomMax();

		// This local height is the editor's current size and is used to cull nodes and passages;
		// the field height, set in init, still bounds the dotted line.
		int height = sdEditorUI.getSize().y;
		ColumnPassage nlf;

		GC gc = e.gc;

		int i = 0;
		if (selected) {
			gc.setForeground(SDDrawUtils.getForegroundSelectedColor());
		} else {
			gc.setForeground(SDDrawUtils.getForegroundColor());
		}

		// If this value is positive, then part of the box is showing. So it should
		// be drawn.
		if ((upperSpace + boxHeight - startPosition) > 0) {
			gc.drawRectangle(getXOffset() + sideSpace, upperSpace, width - 2 * sideSpace, boxHeight);

			// for type 2 columns the string is centered
			int xPos;
			if (getType() == 2) {
				// Type 2 names are centred by taking the width of 'M' as the width of every
				// character, so the centring is approximate.
				xPos = sideSpace + (width - getShortName().length() * gc.getCharWidth('M')) / 2;
			} else {
				xPos = (2 * sideSpace);
			}

			if (headerImage != null) {
				// The 16x16 image sits at the left of the box, so the name drops to half the box
				// height to stay clear of it.
				gc.drawImage(headerImage, getXOffset() + 1 + sideSpace, upperSpace + 1); // image is 16x16
				gc.drawString(getShortName(), getXOffset() + xPos, upperSpace + boxHeight / 2);
			} else {
				// assume it's a box with no image. (a machine)
				gc.drawString(getShortName(), getXOffset() + xPos, upperSpace + boxHeight / 4);
			}

			if (secondaryName != null) {
				// The secondary name starts 16 pixels to the right so that it clears the header
				// image.
				gc.drawString(secondaryName, getXOffset() + (2 * sideSpace) + 16, upperSpace + 1); // image is 16x16
			}
		}
		// draw the dotted line down the center of the column
		gc.setLineStyle(SWT.LINE_DOT);
		gc.drawLine(getXOffset() + width / 2, upperSpace + boxHeight, getXOffset() + width / 2, this.height);
		gc.setLineStyle(SWT.LINE_SOLID);

		// Selection colour covers only the header and centre line; nodes and links go back to the
		// normal foreground.
		if (selected) {
			gc.setForeground(SDDrawUtils.getForegroundColor());
		}

		int lastUsefulYCoord = bottomMax * timeUnit;

		ColumnNode temp;
		int startY, endY; // these are the vertical extent of a Box.

		// draw the nodes that are at least partly visible
		for (int x = 0; x < this.getInternalNodeCount(); x++) {
			temp = (ColumnNode) internalNodes[x];
			// Logical positions turn into pixels measured below the header box, e.g. start 7,
			// startPosition 5 and timeUnit 10 give 20 + upperSpace + boxHeight.
			startY = ((temp.getStartPosition() - startPosition) * timeUnit) + upperSpace + boxHeight;
			endY = ((temp.getStopPosition() - startPosition) * timeUnit) + upperSpace + boxHeight;
			// A node is skipped only when both of its ends lie on the same side outside the view;
			// a node that spans the whole view is still drawn.
			if ((startY < 0) && (endY < 0)) {
				continue;
			}
			if ((startY > height) && (endY > height)) {
				continue;
			}

			temp.drawSelf(gc, width, timeUnit, boxSpace, startPosition, height, nodeWidth, getXOffset());
		}

		// draw all the node links that are on this column
		int x2 = 0;
		Iterator cnl = sdEditorUI.getColumnPassages();
		while (cnl.hasNext()) {
			nlf = (ColumnPassage) cnl.next();
			// Passages are links that cross this column without ending on it; each one that
			// crosses and lies in the visible band is drawn here.
			if (nlf.isOver(indexInContainer)) {
				int tempY = (((nlf.getPassagePosition() - startPosition) * timeUnit) + upperSpace + boxHeight);
				if (tempY < 0)
					continue;
				if (tempY > height)
					continue;
				nlf.drawSelf(gc, width, timeUnit, boxSpace, startPosition, getXOffset());
			}
		}

		int x;
		// see if there is a heavy weight bar that should be drawn for this
		// column
		x2 = SDDrawUtils.getSelectedWeightIndex();
		if (x2 != -1) {
			// The index of the heavy weight bar is turned into a pixel offset below boxSpace, and
			// the bar is drawn only when a node covers that position.
			x = boxSpace + (timeUnit * (x2 - startPosition));
			if (getColumnNodeAtPosition(x) != null) {
				drawSelectedWeight(gc, timeUnit, x);
			}
		}

		// register the mouse listeners on the first paint
		if (firstTime) {
			((Control) myCanvas).addMouseMoveListener(this);
			((Control) myCanvas).addMouseListener(this);
			firstTime = false;
		}

		// The name is redrawn at the column's original x position in the widget colours, and the
		// caller's background colour is restored afterwards.
		Color defaultColor = e.gc.getBackground();
		e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		e.gc.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		e.gc.drawString(getShortName(), originalLocation.x, 0, false);
		e.gc.setBackground(defaultColor);
	}

	/**
	 * Method drawSelectedWeight.
	 * 
	 * @param gc
	 * @param timeUnit
	 * @param x
	 */
	private void drawSelectedWeight(GC gc, int timeUnit, int x) {
		gc.setBackground(SDDrawUtils.getSelectedWeightColor());
		// The bar is 9 pixels wide, running from 4 pixels left of the centre line, and it leaves a
		// one-pixel gap above and below within the time unit.
		gc.fillRectangle((width / 2) - 4, x + 1, 9, timeUnit - 1);
	}

	/**
	 * Method drawSelf.
	 * 
	 * @param gc
	 * @param portX
	 * @param b
	 * @param scrollBarSpace
	 * @param timeUnit
	 * @return int
	 */
	public int drawSelf(GC gc, Point portX, boolean b, int scrollBarSpace, int timeUnit) {
		// This works in units of timeUnit instead of pixels, e.g. a width of 100 and a timeUnit of
		// 10 place the line at originalLocation.x/10 + 5.
		int weight = (width) / timeUnit;
		int xval = (originalLocation.x) / timeUnit + weight / 2;
		if (b) {
			gc.setLineStyle(SWT.LINE_DOT);
			gc.drawLine(xval, 0, xval, portX.y + scrollBarSpace);
			gc.setLineStyle(SWT.LINE_SOLID);
		}
		return xval;
	}

	/**
	 * Method getNode.
	 * 
	 * @param z
	 * @return ColumnNode
	 */
	public ColumnNode getNode(int z) {
		return (ColumnNode) internalNodes[z];
	}

	/**
	 * Method setWidth.
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Method getWidth.
	 * 
	 * @return int
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Method getHeight.
	 * 
	 * @return int
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Method getNumber.
	 * 
	 * @return int
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * Method setHeight.
	 * 
	 * @param height
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Method getNodesNumber.
	 * 
	 * @return int
	 */
	public int getNodesNumber() {
		return getInternalNodeCount();
	}

	/**
	 * Method widgetDisposed.
	 * 
	 * @param e
	 */
	void widgetDisposed(DisposeEvent e) {
		disposeMe();
	}

	/**
	 * Method disposeMe.
	 */
	public void disposeMe() {
		((Control) myCanvas).removeMouseListener(this);
		((Control) myCanvas).removePaintListener(this);
		((Control) myCanvas).removeMouseTrackListener(this);
		((Control) myCanvas).removeMouseMoveListener(this);
	}

	/**
	 * Method mouseMove.
	 * 
	 * @param e
	 */
	public void mouseMove(MouseEvent e) {
		// see if we really are above it or if it's just that the box blocks it
		if ((e.x >= getXOffset()) && (e.x <= getXOffset() + width)) {
			sdEditorUI.setToolTip(e.x, e.y, this);
		}
	}

	/**
	 * Method mouseEnter.
	 * 
	 * @param e
	 */
	public void mouseEnter(MouseEvent e) {
	}

	/**
	 * Method mouseExit.
	 * 
	 * @param e
	 */
	public void mouseExit(MouseEvent e) {
		// the tooltip is removed when the mouse leaves the canvas
		sdEditorUI.removeToolTip();
	}

	/**
	 * Method mouseHover.
	 * 
	 * @param e
	 */
	public void mouseHover(MouseEvent e) {
		((Control) myCanvas).forceFocus();
	}

	/**
	 * Method menuAboutToShow.
	 * 
	 * @param mgr
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		sdEditorUI.fillContextMenu(mgr);
	}

	/**
	 * Method mouseDoubleClick.
	 * 
	 * @param e
	 */
	public void mouseDoubleClick(MouseEvent e) {
		sdEditorUI.mouseDoubleClick(e);
	}

	/**
	 * Method mouseDown.
	 * 
	 * @param e
	 */
	public void mouseDown(MouseEvent e) {
		// check if column is visible...
		Rectangle clientArea = ((Scrollable) myCanvas).getClientArea();
		if (originalLocation.x + width <= clientArea.x || originalLocation.x >= clientArea.x + clientArea.width)
			return;

		sdEditorUI.setIdEvent(e);

		// if it clicked on that bar that's normally drawn from the top down, but that
		// is covered in this graph because of the box for the column, then
		// call the method to do that action.
		if ((SDDrawUtils.getBoxSpace() != 0) && (e.y <= SDDrawUtils.getBoxSpace()) && (e.x >= getXOffset()) && (e.x <= getXOffset() + width)) {
			sdEditorUI.setSelectedColumnFigure(this);
			return;
		}

		// here we will check for selections, starting with the overhanging node links
		// here I can find out which column it's over and if it's oh so close to the
		// node link on that column...
		ColumnPassage tempNL;

		// The order of the checks sets their priority: crossing passages first, then the node
		// body, then links on that node, then the centre line.
		tempNL = getColumnPassageAtPosition(e.y);
		if (tempNL != null) {
			sdEditorUI.setSelectedNodeLink(this, (NodeLink) tempNL.getNodeConnection());
			return;
		}

		// if it was on top of a node, instead of a connection to it
		// select the node. If they click somewhere on the connection line
		// then select that instead of the node because it means that's what they
		// meant to do.
		ColumnNode tempC;
		NodeLink tempL;
		tempC = getColumnNodeAtPosition(e.y);
		int nodeWidth = SDDrawUtils.getNodeWidth();
		if (tempC != null) // the mouse is over the node
		{
			// now see if it's directly over the node, or just over one of its attached
			// links
			if ((e.x >= getXOffset() + (width - nodeWidth) / 2) && (e.x <= getXOffset() + (width + nodeWidth) / 2)) {
				sdEditorUI.setSelectedNode(tempC, this);
				return; // it's directly on the node and not over a line attached to it.
			}
			// else we check for it being really close to a nodelink
			tempL = getNodeLinkAtPosition(tempC, e.x, e.y);
			if (tempL != null) {
				sdEditorUI.setSelectedNodeLink(this, tempL);
				return;
			}
		}

		// if those don't work, then it will be checked if the mouse was on the
		// dotted vertical line in the center of the column. They can be
		// off to the left or right of that line by up to 1 pixel. No matter
		// what, sdEditorUI.selectedColumn needs to be set to null here unless
		// it returns true here.
		boolean closeToVert = (e.x >= getXOffset() + ((width / 2) - 1)) && (e.x <= getXOffset() + ((width / 2) + 1));
		// if the mouse is over the vert. line, select it
		if (closeToVert) {
			sdEditorUI.setSelectedColumnFigure(this);
			return;
		} else {
			sdEditorUI.setSelectedColumnFigure(null);
			return;
		}
	}

	public void mouseUp(MouseEvent e) {
	}

	/**
	 * Method handleEvent.
	 * 
	 * @param e
	 */
	public void handleEvent(Event e) {
		// Each event toggles the column between its saved width and the minimum width, and
		// tempWidth keeps the other value so it can be restored.
		if (collapsed) {
			width = tempWidth;
			tempWidth = SDDrawUtils.getMinColumnWidth();
		} else if (!collapsed) {
			tempWidth = width;
			width = SDDrawUtils.getMinColumnWidth();
		}

		collapsed = !collapsed;
		// The width change is passed on so that the editor can shift the columns after this one by
		// that amount.
		sdEditorUI.adjustColumns(width - tempWidth, number);
	}

	/**
	 * Method getColumnNodeAtPosition. returns a ColumnNode that is at the given NON-logical position
	 * in THIS column. In other words, if this column starts at screen point x 100 and a node is at
	 * y 500 and you click on that node at (250, 510) and this column starts with the vertical line
	 * (i.e. x 100) that runs down the middle of columns, you can pass in 10 for y.
	 * 
	 * @param y
	 * @return ColumnNode
	 */
	public ColumnNode getColumnNodeAtPosition(int y) {
		// make y a LOGICAL position.
		y = (y - SDDrawUtils.getBoxSpace()) / SDDrawUtils.getTimeUnit() + SDDrawUtils.getStartPosition();

		ColumnNode tempC;

		// try the top nodes first so that if there are two nodes that are
		// basically on top of each other the top one will win out.
		for (int x = getInternalNodeCount() - 1; x >= 0; x--) {
			tempC = (ColumnNode) internalNodes[x];
			// The stop position is exclusive, so two nodes that touch end to start never both
			// match.
			if ((y >= tempC.getStartPosition()) && (y < tempC.getStopPosition())) {
				return tempC;
			}
		}
		return null;
	}

	/**
	 * Method getNodeLinkAtPosition. returns a NodeLink that is connected to the
	 * given ColumnNode and is at the given NON-logical position. In other words,
	 * if this column starts at screen point x 100 and a node is at y 500 and you
	 * click on the line coming out of that node as that line passes through point
	 * (250, 510) and this column starts with the vertical line (i.e. x 100) that
	 * runs down the middle of columns, you can pass in 10 for y.
	 * 
	 * @param y
	 *            return the NodeLink that are at this NON-logical position
	 * @return NodeLink
	 */
	public NodeLink getNodeLinkAtPosition(ColumnNode CN, int x, int y) {
		NodeLink tempNL;
		int timeUnit = SDDrawUtils.getTimeUnit();
		int startPositionY;
		for (int x0 = 0; x0 < CN.getSourceConnections().length; x0++) {
			// sourceConnections are the arrows at the start and have the
			// timestamps on them.
			if (CN.getSourceConnections()[x0] != null) {
				tempNL = (NodeLink) CN.getSourceConnections()[x0];
				// For a log record link whose target does not start strictly inside the source's
				// span, the link row is taken from the source's start and not from the link
				// itself.
				if (tempNL.isLogRecordConection() && !((tempNL.getTarget().getStartIncrement().getValue() > tempNL.getSource().getStartIncrement().getValue()) && (tempNL.getTarget().getStartIncrement().getValue() < tempNL.getSource().getEndIncrement().getValue()))) {
					startPositionY = SDDrawUtils.getBoxSpace() + timeUnit * (tempNL.getSource().getStartIncrementValue()-
							SDDrawUtils.getStartPosition());
				} else {
					startPositionY = SDDrawUtils.getBoxSpace() + timeUnit * (tempNL.getStartIncrementValue()- SDDrawUtils.getStartPosition());
				}
				// Links match within one pixel above or below their row.
				if ((y >= startPositionY - 1) && (y <= startPositionY + 1)) {
					// then see if it's the one coming out of the start of the column over
					// to this node, or if it's meant for the arrow on the receiving end of this node
					if (((x > (width / 2)) && (tempNL.getTarget().getContainer().getIndexInContainer() >= CN.getContainer().getIndexInContainer()) && (tempNL.getSource().getContainer().getIndexInContainer() >= CN.getContainer().getIndexInContainer())) ||
							((x < (width / 2)) && (tempNL.getTarget().getContainer().getIndexInContainer() <= CN.getContainer().getIndexInContainer()) && (tempNL.getSource().getContainer().getIndexInContainer() <= CN.getContainer().getIndexInContainer()))) {
						return tempNL;
					}

				}
			}
		}
		for (int x0 = 0; x0 < CN.getTargetConnections().length; x0++) {
			if (CN.getTargetConnections()[x0] != null) {
				tempNL = (NodeLink) CN.getTargetConnections()[x0];
				startPositionY = SDDrawUtils.getBoxSpace() + timeUnit *
						(tempNL.getStartIncrementValue() - SDDrawUtils.getStartPosition());

				if ((y >= startPositionY - 1) && (y <= startPositionY + 1)) {
					// then see if it's the one coming out of the start of the column over
					// to this node, or if it's meant for the arrow on the receiving end of this node
					if (((x > (width / 2)) && (tempNL.getTarget().getContainer().getIndexInContainer() >= CN.getContainer().getIndexInContainer()) && (tempNL.getSource().getContainer().getIndexInContainer() >= CN.getContainer().getIndexInContainer())) || ((x < (width / 2)) && (tempNL.getTarget().getContainer().getIndexInContainer() <= CN.getContainer().getIndexInContainer()) && (tempNL.getSource().getContainer().getIndexInContainer() <= CN.getContainer().getIndexInContainer()))) {
						return tempNL;
					}

				}
			}
		}
		return null;
	}
	public NodeLink getNodeLinkAtPosition(ColumnNode CN, int y) {
		// Passing x as 0 selects the left-half rule, so only links whose ends lie at or before
		// this column can match.
		return getNodeLinkAtPosition(CN, 0, y);
	}

	/**
	 * Method getColumnPassageAtPosition. returns a ColumnPassage that passes over the particular
	 * column but does not actually connect to it and that passes through the given y position.
	 * 
	 * @param y
	 *            return the ColumnPassage that are at this y position
	 * @return ColumnPassage
	 */
	public ColumnPassage getColumnPassageAtPosition(int y) {
		int passageY;
		ColumnPassage tempNL;
		int timeUnit = SDDrawUtils.getTimeUnit();

		Iterator cnl = sdEditorUI.getColumnPassages();

		while (cnl.hasNext()) {
			tempNL = (ColumnPassage) cnl.next();
			passageY = SDDrawUtils.getBoxSpace() + timeUnit * (tempNL.getNodeConnection().getStartIncrementValue() - SDDrawUtils.getStartPosition());

			// The position is computed for every passage, but only those crossing this column's
			// index are compared.
			if (tempNL.isOver(indexInContainer)) {
				if ((y >= passageY - 1) && (y <= passageY + 1)) {
					return tempNL;
				}
			}
		}
		return null;
	}

	/**
	 * Method setHeaderImage. Sets the image at the top of a column.
	 */
	private void setHeaderImage() {
		// Type codes that are not listed leave headerImage null, and paintControl then draws the
		// name lower with no image.
		switch (getType()) {
		case 1:
			headerImage = SDPluginImages.getImage("monitor_obj.gif");
			break;
		case 2:
			headerImage = SDPluginImages.getImage("node_obj.gif");
			break;
		case 3:
			headerImage = SDPluginImages.getImage("agent_run_obj.gif");
			break;
		case 4:
			headerImage = SDPluginImages.getImage("process_obj.gif");
			break;
		case 5:
			headerImage = SDPluginImages.getImage("thread_obj.gif");
			break;
		case 6:
			headerImage = SDPluginImages.getImage("classobject_obj.gif");
			break;
		case 7:
			headerImage = SDPluginImages.getImage("class.gif");
			break;
		case 8:
			headerImage = SDPluginImages.getImage("method.gif");
			break;
		case 9:
			headerImage = SDPluginImages.getImage("monitor_obj.gif");
			break;
		}
	}

	/**
	 * Method getFullName. Returns the full name of this figure.
	 * 
	 * @return String
	 */
	public String getFullName() {
		return getName();
	}

	/**
	 * Method adjustLocation. This shifts the starting position of a column by the given amount.
	 * 
	 * @param xOffset
	 */
	public void adjustLocation(int xOffset) {
		// Only originalLocation moves; the x offset used for drawing is left unchanged.
		originalLocation.x += xOffset;
	}

	/**
	 * Method setOriginalLocation.
	 * 
	 * @param x
	 * @param y
	 */
	public void setOriginalLocation(int x, int y) {
		originalLocation.x = x;
		originalLocation.y = y;
		// Unlike adjustLocation, this also moves the drawing offset.
		setXOffset(x);
	}

	/**
	 * Method getOriginalLocation.
	 * 
	 * @return Point
	 */
	public Point getOriginalLocation() {
		return originalLocation;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.pd.sd.model.NodeContainer#getNodeContainer()
	 */
	public NodeContainer getNodeContainer() {
		return this;
	}

	/**
	 * Method setSelected. Used primarily by SDEditorUI to indicate that a column should
	 * appear as it if were selected.
	 * 
	 * @param b
	 */
	public void setSelected(boolean b) {
		selected = b;
	}

	/**
	 * Method getMyCanvas.
	 * 
	 * @return Canvas
	 */
	public Canvas getMyCanvas() {
		return myCanvas;
	}

	public GraphNode lastReadNode = null;

	/**
	 * The array starts with 3 slots and doubles when full; slots from getInternalNodeCount()
	 * onward are unused.
	 */
	public GraphNode internalNodes[] = new GraphNode[3];

	public int nextNewInternalNode = 0;

	/**
	 * Method getInternalNodes.
	 * 
	 * @return GraphNode
	 */
	public GraphNode[] getInternalNodes() {
		return internalNodes;
	}

	/**
	 * Method setInternalNodes.
	 * 
	 * @param internalNodes
	 */
	public void setInternalNodes(GraphNode[] internalNodes) {
		this.internalNodes = internalNodes;
	}

	/**
	 * Method addInternalNode.
	 * 
	 * @param obj
	 */
	public void addInternalNode(GraphNode obj) {
		// Overflow is detected by catching the bounds exception, after which the array doubles in
		// size, e.g. from 3 to 6, and the store is retried.
		try {
			internalNodes[nextNewInternalNode] = obj;
		} catch (ArrayIndexOutOfBoundsException ie) {
			// need to double size of array
			GraphNode temp[] = new GraphNode[internalNodes.length * 2];
			System.arraycopy(internalNodes, 0, temp, 0, internalNodes.length);
			internalNodes = temp;
			internalNodes[nextNewInternalNode] = obj;
		}
		((GraphNode) obj).setIndexInContainer(nextNewInternalNode);
		nextNewInternalNode++;
	}

	/**
	 * Method getInternalNodeCount.
	 * 
	 * @return int
	 */
	public int getInternalNodeCount() {
		return nextNewInternalNode;
	}

	/**
	 * Method setMenuListener.
	 * 
	 * @param listener
	 *            sets the listener for the Context menu
	 */
	public void setMenuListener(IMenuListener listener) {
		// A menu is installed only when the canvas has none, so when several columns share one
		// canvas the first listener stays in charge.
		if (((Control) myCanvas).getMenu() == null) {
			MenuManager menuManager = new MenuManager();
			// The menu is emptied each time it opens, so the listener rebuilds its entries on
			// every show.
			menuManager.setRemoveAllWhenShown(true);
			menuManager.addMenuListener(listener);
			Menu menu = menuManager.createContextMenu(myCanvas);
			((Control) myCanvas).setMenu(menu);
		}
	}
	
	public void setName(String name){
		super.setName(name);
	}
}
