package com.ibm.etools.pd.sd.viewer.utils;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.SWTGraphics;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.viewer.SDPlugin;
import com.ibm.etools.pd.sd.viewer.views.ColumnFigure;
import com.ibm.etools.pd.sd.viewer.views.ColumnNode;
import com.ibm.etools.pd.sd.viewer.views.NodeLink;
import com.ibm.etools.pd.sd.viewer.views.SDDrawUtils;
import com.ibm.etools.pd.sd.viewer.views.SDEditorUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Overview pane for the sequence diagram: a toggle button opens a scaled-down canvas with a
 * translucent selector showing the visible region, and dragging the selector scrolls the editor.
 */
public class DrawAreaOverview extends MouseAdapter implements SelectionListener, PaintListener, org.eclipse.swt.events.MouseMoveListener{
	Composite parentComposite;		// The composite to draw the button
	Button overviewButton;		// The overview button
	Canvas overviewCanvas = null;	// The canvas where the overview will be drawn on
	SelectorFigure selectorFigure = null;
	SDEditorUI sdEditorUI;
	GC gc;
	boolean expanded = false;		// Flag of button, true - button is down, false - button is up
	Point parentSize;				// Size of the parent canvas
	int resizeRatio = 1;			// Ratio to decide the resize rate of the overview canvas
	int canvasSizeX;				// Size of Overview Canvas on x Coord
	int canvasSizeY;				// Size of Overview Canvas on y Coord
	boolean mouseDown = false;		// is mouseDown
	boolean firstTime = true;		// first time to paint the Overview Canvas, assign value of mouseDownX and mouseDownY
	int mouseDownX = 0;				// x position, where the mouse down 
	int mouseDownY = 0;				// y position, where the mouse down
	int mouseMoveX = 0;				// x position, where the mouse down on shadow figure
	int mouseMoveY = 0;				// y position, where the mouse down on shadow figure
	Point buttonPreferredSize;		// Size of the button
	int headerSize;					// Height of the header from the top of drawing area
	boolean drawLifeLines = true;
	int[] columnPositions = null;

	int boxSpace;					// Draw Area space between the beginning of the diagram to the first timebox
	int boxHeight;					// Box height used when drawing the columns in the overview

	public DrawAreaOverview(Composite parent, Point size){
		parentComposite = parent;
		parentSize = size;
		// The parent's parent must be an SDEditorUI or this cast throws ClassCastException.
		sdEditorUI = ((SDEditorUI)parent.getParent());
		overviewButton = new Button(parentComposite, SWT.PUSH);
		overviewButton.setText(SDPlugin.getString("STR_OVERVIEW"));
		overviewButton.setCapture(false);
		buttonPreferredSize = overviewButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		overviewButton.setSize(buttonPreferredSize.x, buttonPreferredSize.y);
		// The header height is taken from the button height, so setCanvasSize reserves it from the
		// usable height.
		headerSize = buttonPreferredSize.y;
		setButtonLocation();
		
		overviewButton.addSelectionListener(this);
		overviewButton.moveAbove(null);
		
		boxSpace = SDDrawUtils.getInitBoxSpace();
		boxHeight = SDDrawUtils.getInitBoxSpace();
		
		WorkbenchHelp.
		setHelp(overviewButton,
		        SDPlugin.getPluginId() +".ovbn0000");
		WorkbenchHelp.
		setHelp(parentComposite,
		        SDPlugin.getPluginId() +".ovar0000");
	        }
	
	private void setButtonLocation(){
		// The offsets differ by platform, probably to clear scrollbars and borders of different
		// sizes.
		if (System.getProperty("os.name").startsWith("Windows")) {
			overviewButton.setLocation(parentSize.x - buttonPreferredSize.x - 13, parentSize.y - buttonPreferredSize.y);
		} else {
			overviewButton.setLocation(parentSize.x - buttonPreferredSize.x - 24, parentSize.y - buttonPreferredSize.y - 9);
		}
	}
	
	public void paintControl(PaintEvent e) {
		if(expanded == true){
			drawOverview(e);
		}
	} // End of paintControl()

	/**
	 * widgetSelected - button is selected, it is pressed in or popped out,
	 * depends on its state.  If the overview is already open, close it.
	 * Else set the canvas size and call openUI() to open it.
	 */
	public void widgetSelected(SelectionEvent e) {
		//animation will not work right if the parent size is 0, needed to check if this happens.  
		if(parentSize.x == 0 || parentSize.y == 0){
			return;		
		}
		if(expanded == true){
			closeUI();
		} else {
			try{
				// Diagram height in pixels is end-of-time multiplied by the time unit, plus the
				// initial box space. An ArithmeticException leaves expanded unchanged, so the
				// button stays in the closed state.
				setCanvasSize(sdEditorUI.getEndOfTime() * SDDrawUtils.getTimeUnit() + SDDrawUtils.getInitBoxSpace());
			}
			catch(ArithmeticException ex){
				return;
			}
			openUI();
		}
		// Reached only after a successful open or close; the early returns above skip the toggle.
		expanded = !expanded;
		return;
	} // End of widgetSelected()
	
    public void widgetDefaultSelected(SelectionEvent e){};
    public void close(){
    	if(expanded == true){
    		closeUI();
    		expanded = !expanded;
    	}	
    }
    
	/**
	 * openUI() - When button is pressed, check if overview Canvas is already constructed
	 * If not, create the UI, initialize the canvas, register this class as 
	 * a listener of overviewCanvas.
	 */
	private void openUI() {
		if(overviewCanvas == null) {
			overviewCanvas = new Canvas(parentComposite, SWT.BORDER);
		 	overviewCanvas.setBackground(SDDrawUtils.getBackgroundColor());
		 	overviewCanvas.addPaintListener(this);
		 	overviewCanvas.addMouseMoveListener(this);	
			overviewCanvas.addMouseListener(this);
			selectorFigure = new SelectorFigure();
			// The GC is created once, together with the canvas, and all overview painting goes
			// through it.
			gc = new GC(overviewCanvas);
		}		
		overviewCanvas.setSize(canvasSizeX, canvasSizeY); 
		// Anchors the canvas to the parent's bottom-right corner.
		overviewCanvas.setLocation(parentSize.x - overviewCanvas.getSize().x, parentSize.y - overviewCanvas.getSize().y);

		int overviewRatio = SDDrawUtils.getOverviewRatio();

		// position of selectorFigure equal to scrollbar values divided by ratio.
		Point location = overviewCanvas.getLocation();
		// The vertical scrollbar counts time units, so it is scaled to pixels before dividing by
		// the ratio. The horizontal bar is already in pixels.
		selectorFigure.moveFigure(parentComposite.getHorizontalBar().getSelection() / overviewRatio, 
		parentComposite.getVerticalBar().getSelection() * SDDrawUtils.getTimeUnit() / overviewRatio);
  		overviewButton.setLocation(overviewButton.getLocation().x, 
		location.y - overviewButton.getSize().y);
		overviewCanvas.moveAbove(null);
	} // End of openUI()
	
	/**
	 * closeUI() - When button is popped out, do the opposite of openUI();
	 */
	private void closeUI() {
		overviewCanvas.setVisible(false); 

		// The canvas is only hidden, not disposed. The next open builds a new canvas, selector and
		// GC.
		overviewCanvas = null;
		sdEditorUI.redraw();
		setButtonLocation();
	}	// End of closeUI()

	/**
	 *	adjustParentSize(x, y) - when is parent is resized, this method is invoked 
	 */
	public void adjustParentSize(int x, int y) {
		parentSize.x = x;		// Adjust the size of parent canvas
		parentSize.y = y;
		setButtonLocation();
	}// End of adjustParentSize()
	
	/**
	 * setCanvasSize - set the canvas's size.
	 */
	public void setCanvasSize(int y){
		// z is the diagram height and w the summed column widths. The ratio is the larger overflow
		// factor, truncated and plus one. Example: w=1200, parent width 400 gives 3.0; z=900,
		// usable height 450 gives 2.0; the ratio is 4, so the canvas is 300x225.
		float z, w;
			z = y;
			w = 0;
		GraphNode[] columnFigures = sdEditorUI.getColumnFigures();
		// Indexes column figures up to the graph's top-node count, so the array must hold at least
		// that many entries.
		for(int i = 0; i < sdEditorUI.getGraph().getTopNodeCount(); i++){ 
			w = w + ((ColumnFigure)columnFigures[i]).getWidth();
		}
		float parentx = parentSize.x;
		float parenty = parentSize.y - headerSize - buttonPreferredSize.y;
		float diffx, diffy;
		diffx = w / parentx;
		diffy = z / parenty;
		float resizeY = Math.max(diffx, diffy);
		Float f = new Float(resizeY);
		resizeRatio = f.intValue();	
		resizeRatio += 1;
		// After adding one to a non-negative truncation the ratio is already at least 1; this
		// check only matters for negative inputs.
		if(resizeRatio < 1){
			resizeRatio = 1;
		}
		// Stored globally because openUI, positionShadow and SelectorFigure read the ratio back
		// from SDDrawUtils.
		SDDrawUtils.setOverviewRatio(resizeRatio);
		boolean resizeX = diffx < diffy;
		// Both branches compute the same sizes.
		if(resizeX){
			f = new Float(z / resizeRatio);
			canvasSizeY = f.intValue();
			f = new Float(w / resizeRatio);
			canvasSizeX = f.intValue();
		}else{
			f = new Float(w / resizeRatio);
			canvasSizeX = f.intValue(); 
			f = new Float(z / resizeRatio);
			canvasSizeY = f.intValue();
		}

		// Decide whether expect to see every life line of the frament in the overview canvas
		int columnNumbers = sdEditorUI.getGraph().getTopNodeCount();
		// Lifelines are dropped when columns would be under 3 pixels wide. With zero top nodes
		// this divides by zero, which widgetSelected catches.
		if(canvasSizeX / columnNumbers < 3){
			drawLifeLines = false;
		} 
		else{
			drawLifeLines = true;
		}
	}
	
	/**
	 * drawOverview(PaintEvent e) - re - draw the overview diagram
	 */
	private void drawOverview(PaintEvent e) {
		gc.fillRectangle(0, 0, overviewCanvas.getSize().x, overviewCanvas.getSize().y);
		
		int topNodeCount = sdEditorUI.getGraph().getTopNodeCount();
		columnPositions = new int[topNodeCount];
		GraphNode[] columnFigures = sdEditorUI.getColumnFigures();
		for(int i = 0; i < topNodeCount; i++){
			ColumnFigure fig = (ColumnFigure)columnFigures[i];
			// drawSelf returns each column's x position, which later places the message lines.
			columnPositions[i] += fig.drawSelf(gc, new Point(canvasSizeX / topNodeCount, canvasSizeY), 
			                                   drawLifeLines, boxHeight, resizeRatio);
		}
		
		int timeUnit = SDDrawUtils.getTimeUnit();
		
		Color foreground = gc.getForeground();
		gc.setForeground(SDDrawUtils.getConnectionColor());
		for(int i = 0; i < topNodeCount; i++){
			ColumnFigure columnFigure = (ColumnFigure)columnFigures[i];
			int internalNodeCount = columnFigure.getInternalNodeCount();
			for(int j = 0; j < internalNodeCount; j++){
				ColumnNode node = (ColumnNode)columnFigure.getInternalNodes()[j];
				for(int k = 0; k < node.getSourceConnections().length; k++){
					if(node.getSourceConnections()[k] != null){
						NodeLink link = (NodeLink)node.getSourceConnections()[k];
						// The message y position is the box space plus time steps, scaled by the
						// ratio. Example: (20 + 10*5)/4 = 17.
						int startY = (boxSpace + timeUnit * link.getStartIncrementValue()) / resizeRatio;
						gc.drawLine(columnPositions[link.getSource().getContainer().getIndexInContainer()], startY, 
									columnPositions[link.getTarget().getContainer().getIndexInContainer()], startY);			
					}
				}
			}
		}
		gc.setForeground(foreground);
		// Disposes the color returned by getForeground after restoring it.
		foreground.dispose();
		
		selectorFigure.paintFigure(new SWTGraphics(gc));
			// On the first paint, the grab point is seeded at the selector's center.
			if(firstTime == true) {
				mouseDownX = selectorFigure.getTargetBounds().width / 2;
				mouseDownY = selectorFigure.getTargetBounds().height / 2;
				firstTime = false;
			}
	}	// End of drawOverview()

	public void redraw(){
	}
	
/******** Mouse listener sectoin *********************************************************************/
	
	public void mouseDown(MouseEvent e){
		if(selectorFigure.positionContained(e.x, e.y)){
			mouseDown = true;
			mouseDownX = e.x;
			mouseDownY = e.y;
			// The offset of the click within the selector is kept so dragging does not snap the
			// selector's corner to the pointer.
			mouseMoveX = e.x - selectorFigure.getTargetBounds().x; 		// Get the actural click point
			mouseMoveY = e.y - selectorFigure.getTargetBounds().y;		// of the shadow Figure by calculating 
		}																// its relative position from its border.
	}
	
	public void mouseUp(MouseEvent e){
		if(mouseDown == true) {
			mouseDown = false;
		}
	}
	
	public void mouseDoubleClick(MouseEvent e){
		// A double-click outside the selector centers it there; moveShadowDC only acts while
		// mouseDown is set.
		if(!selectorFigure.positionContained(e.x, e.y)){
			mouseDown = true;
			moveShadowDC(e.x, e.y);
			mouseDown = false;
		}
	}
	
	public void mouseMove(MouseEvent e){
		moveShadow(e.x, e.y);
	}	

/******** End Mouse listener section *********************************************************************/
/******** Move Figure section ***************************************************************************/
	private void moveShadowDC(int x, int y) {
		if(mouseDown == true) {
			Rectangle bounds = selectorFigure.getTargetBounds();
			// The selector is centered on the point, then clamped inside the canvas, with
			// mouseDownX/Y set to the clamped center.
			bounds.x = x - bounds.width / 2;
			if(bounds.x < 0){
				bounds.x = 0;
				mouseDownX = bounds.width / 2;
			}else if(bounds.getRight().x > canvasSizeX){
				bounds.x = canvasSizeX - bounds.width;
				mouseDownX = bounds.x + bounds.width / 2;
			}else{
				mouseDownX = x; 
			}
			bounds.y = y - bounds.height / 2;
			if(bounds.y < 0){
				bounds.y = 0;
				mouseDownY = bounds.height / 2;
			}else if(bounds.getBottom().y > canvasSizeY){
				bounds.y = canvasSizeY - bounds.height;
				mouseDownY = bounds.y + bounds.height / 2;
			}else{
				mouseDownY = y; 
			}
			overviewCanvas.redraw();
			selectorFigure.paintFigure(new SWTGraphics(gc));
			// Converts overview pixels back to editor units: x scales by the ratio, and y becomes
			// a time-unit index.
			sdEditorUI.setScrollbars(bounds.getLeft().x * resizeRatio, 
									 (bounds.getTop().y * resizeRatio + SDDrawUtils.getInitBoxSpace()) / SDDrawUtils.getTimeUnit());
			mouseDown = false;
		}
	}

	 /********************************************************************************
	 * moveShadow(int x, int y) - Called by the mouseMove 
	 * method, when mouse is pressed down  
	 * on the shadow and move, drag handler moves the shadow as well. 
	 **********************************************************************************/
	private void moveShadow(int x, int y) {
		if(mouseDown == true) {
			int deltaX = x - mouseDownX;
			int deltaY = y - mouseDownY;
			int rightX = 0;
			int leftX = 0;
			int upperY = 0;
			int lowerY = 0;
			Rectangle bounds = selectorFigure.getTargetBounds();
			// With a zero delta this returns early, so the deltaX == 0 and deltaY == 0 branches
			// below only run when the other axis moved.
			if(deltaX == 0 && deltaY == 0){
				return;
			}
			// The redraw strip covers both the old and new selector extent along the move
			// direction, so no trail is left behind.
			if(deltaX > 0){
				leftX = bounds.getLeft().x;
				rightX = leftX + bounds.width + deltaX;
			}else if(deltaX < 0){
				rightX = bounds.getRight().x;
				leftX = rightX - bounds.width + deltaX;
			} else if(deltaX == 0) {
				leftX = bounds.getLeft().x - 1;
				rightX = bounds.getRight().x + 1;
			}
			if(deltaY > 0){
				upperY = bounds.getTop().y;
				lowerY = upperY + bounds.height + deltaY; // Part of the shadow lost, after shadow.height change
			}else if(deltaY < 0){							// The bottom or top of the shadow not equals to the 
				lowerY = bounds.getBottom().y;				// position to re-draw, because the real bottom is under than 
				upperY = lowerY - bounds.height + deltaY;  // the event(by user) got down, as a result part of the 
			} else if(deltaY == 0) {					 // shadow is still there
				upperY = bounds.getTop().y - 1;
				lowerY = bounds.getBottom().y + 1; 		// Correct the touble left shadow on the top(negative direction) 
			}
			// Targets pointer minus grab offset, translated relative to the current bounds;
			// moveFigure then clamps to the canvas.
			selectorFigure.moveFigure(deltaX + mouseDownX - bounds.x - mouseMoveX, deltaY + mouseDownY - bounds.y - mouseMoveY);
			selectorFigure.paintFigure(new SWTGraphics(gc));
			// To avoid negative coordinates in the redraw area
			rightX = Math.max(rightX, 0);
			lowerY = Math.max(lowerY, 0);
			leftX = Math.max(leftX, 0);
			upperY = Math.max(upperY, 0);
			overviewCanvas.redraw(leftX, upperY, rightX - leftX, lowerY - upperY, false);
			sdEditorUI.setScrollbars(bounds.x * resizeRatio, bounds.y * resizeRatio / SDDrawUtils.getTimeUnit());
			// The next delta is measured from this pointer position.
			mouseDownX = x;
			mouseDownY = y;
		}
	} // End of moveShadow()
/********* End move Figure section **********************************************************/
	public void positionShadow(){
		if(expanded == true){
			int overviewRatio = SDDrawUtils.getOverviewRatio();
			selectorFigure.positionFigure(parentComposite.getHorizontalBar().getSelection() / overviewRatio,
										  parentComposite.getVerticalBar().getSelection() * SDDrawUtils.getTimeUnit() / overviewRatio);
			overviewCanvas.redraw();
		}
	}
	
	private class SelectorFigure{
		private Image image;
		private Rectangle iBounds = new Rectangle(0, 0, 1, 1);
		Rectangle targetBounds;
		int overviewRatio;
		
		public SelectorFigure(){
			Display display = Display.getDefault();
			// A 1x1 reddish pixel at alpha 0x28 out of 255 gives a faint tint; drawImage stretches
			// it over targetBounds.
			PaletteData palette = new PaletteData(0xff, 0xff00, 0xff0000);
			int transColor = palette.getPixel(new RGB(0xff, 0x14, 0x14));
			ImageData data = new ImageData(1, 1, 24, palette);
			data.setPixel(0, 0, transColor);
			int alpha = 0x28;
			data.setAlpha(0, 0, alpha);
			image = new Image(display, data);
			overviewRatio = SDDrawUtils.getOverviewRatio();
			// The selector's size is the parent size divided by the ratio captured at
			// construction, and does not change after that.
			targetBounds = new Rectangle(0, 0, parentSize.x/overviewRatio, parentSize.y/overviewRatio);
		}
		
		/**
		 * The image is released only when the figure is garbage-collected.
		 */
		protected void finalize(){
			image.dispose();
		}
		
		public void moveFigure(int x, int y) {
			targetBounds.performTranslate(x, y);
			if(targetBounds.x < 0) targetBounds.x = 0;
			if(targetBounds.y < 0) targetBounds.y = 0;
			// If the selector is wider than the canvas, this leaves x negative.
			if(targetBounds.getRight().x > canvasSizeX) targetBounds.x = canvasSizeX - targetBounds.width;
			if(targetBounds.getBottom().y > canvasSizeY) targetBounds.y = canvasSizeY - targetBounds.height;
		} // End of moveFigure(x, y)

		public void positionFigure(int x, int y) {
			targetBounds.x = x;
			if(targetBounds.x < 0) targetBounds.x = 0;
			if(targetBounds.getRight().x > canvasSizeX) targetBounds.x = canvasSizeX - targetBounds.width;
			targetBounds.y = y;
			if(targetBounds.y < 0) targetBounds.y = 0;
			if(targetBounds.getBottom().y > canvasSizeY) targetBounds.y = canvasSizeY - targetBounds.height;
		}
		
		public void paintFigure(Graphics g) {
			// Skips painting when the bounds are zero-sized, which happens when the parent is
			// smaller than the ratio.
			if(targetBounds.width < 1 || targetBounds.height < 1){
				return;
			}
			g.drawImage(image, iBounds, targetBounds);
			g.setForegroundColor(ColorConstants.gray);
			g.drawLine(targetBounds.x + 2, targetBounds.bottom() - 1,
					   targetBounds.right() - 1, targetBounds.bottom() - 1);
			g.drawLine(targetBounds.right() - 1, targetBounds.y + 2,
					   targetBounds.right() - 1, targetBounds.bottom() - 1);
		} // End of paintFigure(g)
		
		public boolean positionContained(int x, int y){
			// Inclusive on all edges, so a click on the right or bottom border counts as inside.
			if(x >= targetBounds.x && x <= targetBounds.x + targetBounds.width &&
			   y >= targetBounds.y && y <= targetBounds.y + targetBounds.height){
			   	return true;
			}
			return false;
		}
		
		public Rectangle getTargetBounds(){
			return targetBounds;
		}
	} // End of class SelectorFigure
}  // End of class DrawAreaOverview
