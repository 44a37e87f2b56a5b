/*
 * Shows a sequence diagram: a weight scale strip on the left and a scrolling composite whose inner
 * canvas hosts one ColumnFigure per top node of the Graph. reloadGraph disposes the previous
 * columns, lays the new ones out left to right, and gives each connection its drawing codes and a
 * ColumnPassage. Horizontal scrolling moves the column controls themselves, while vertical
 * scrolling is counted in time units and handed to SDDrawUtils. The selected node, column and link
 * are kept in fields that the mouse, key, tooltip, find and context-menu code all read and clear.
 * A graph must be loaded before resizing, scrolling or key handling, because those paths walk the
 * graph's top nodes.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.util.OpenSourceUtil;
import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeContainer;
import com.ibm.etools.pd.sd.viewer.SDPlugin;
import com.ibm.etools.pd.sd.viewer.actions.OpenLAViewAction;
import com.ibm.etools.pd.sd.viewer.utils.DrawAreaFindDialog;
import com.ibm.etools.pd.sd.viewer.utils.DrawAreaOverview;
import com.ibm.etools.pd.sd.viewer.utils.DrawAreaToolTip;
import com.ibm.etools.pd.sd.viewer.utils.DrawAreaWeightScale;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The main editor canvas for the sequence diagrams
 */
public class SDEditorUI extends Canvas
        implements
        ControlListener,
        IMenuListener,
        SelectionListener,
        PaintListener,
        KeyListener,
        MouseListener {
    /**
     * Client area of the parent, read once in the constructor; setToolTip uses its origin to
     * detect the pointer sitting on a boundary.
     */
    private Rectangle parentBounds;

    /**
     * Disposed in widgetDisposed if it was ever assigned.
     */
    GC gc;
    private Graph graph = null;
    /**
     * Last time increment of the graph (graph.getMaxIncrement), in time units; the vertical scroll
     * range and the down and page-down keys are derived from it.
     */
    int endOfTime = 0;
    /**
     * Total horizontal extent in pixels, the vertical bar's width plus the width of every column;
     * 16 is only the value it is reset to before the columns are measured.
     */
    int endOfColumns = 16;

    /**
     * Last mouse event passed to setIdEvent; it is compared by x and y so that a repeated position
     * does not clear the selection again.
     */
    private MouseEvent idEvent = null;

    private DrawAreaToolTip toolTip = null;
    private DrawAreaOverview drawAreaOverview;
    private DrawAreaWeightScale drawAreaWeightScale;
    private DrawAreaFindDialog drawAreaFindDialog = null;
    private NodeLink selectedNodeLink = null;
    private ColumnNode selectedColumnNode = null;
    private ColumnFigure selectedColumnFigure = null;
    private Composite graphComposite;
    private OpenMethodSourceAction openMethodSourceAction;
    private OpenClassSourceAction openClassSourceAction;
    private OpenClassStatsAction openClassStatsAction;
    private OpenTableViewAction openTableViewAction;

    private OpenLAViewAction openLAViewAction;

    /**
     * Maps each NodeLink to the ColumnPassage made for it in initConnection, so a connection gets
     * at most one passage however often it is initialised.
     */
    private Map columnPassages;
    
    /**
     * Accumulated width of the columns
     */
    private int width = 0;
    
    /**
     * Child of graphComposite that is passed to every ColumnFigure in addColumn; updateUI repaints
     * it after each scroll.
     */
    private Canvas canvas = null;

    /**
     * Constructor
     * 
     * @param parent the parent composite
     * @param g the graph that this object will represent
     */
    public SDEditorUI(Composite parent, Graph g) {
        // This canvas is only a frame: the weight scale is its child, and the scrolling content
        // lives in graphComposite, which is shifted right by the weight scale width.
        super(parent, SWT.NULL);
        graphComposite = new Composite(this, SWT.V_SCROLL | SWT.H_SCROLL);
        
        canvas = new Canvas(graphComposite, SWT.NULL);

        // Composite is itself a Scrollable in SWT, so this cast holds for any Composite parent.
        parentBounds = ((Scrollable) parent).getClientArea();

        // Every width below subtracts this strip so that the weight scale and the diagram share
        // the parent's width.
        int weightWidth = SDDrawUtils.getWeightScaleWidth();

        graphComposite.setLocation(weightWidth, 0);
        graphComposite.setSize(parentBounds.width - weightWidth,
                parentBounds.height);
        
        canvas.setSize(parentBounds.width - weightWidth,
                parentBounds.height);
        
        canvas.setBackground(SDDrawUtils.getBackgroundColor());
        canvas.setLocation(weightWidth, 0);
        canvas.setVisible(true);
        canvas.setEnabled(true);
        
        // The vertical bar counts time units rather than pixels, so one arrow step covers one time
        // unit; adjustVScroll sets its range.
        ScrollBar vBar = graphComposite.getVerticalBar();
        vBar.addSelectionListener(this);
        vBar.setMinimum(0);
        vBar.setIncrement(SDDrawUtils.getTimeUnit());
        
        // The horizontal bar counts pixels; adjustHScroll sets its maximum to the total column
        // width.
        ScrollBar hBar = graphComposite.getHorizontalBar();
        hBar.addSelectionListener(this);
        hBar.setMinimum(0);
        hBar.setIncrement(20);
        
        graphComposite.setBackground(SDDrawUtils.getBackgroundColor());

        // The weight scale and the overview have to exist before reloadGraph runs, because it sets
        // the weights and redraws the overview.
        drawAreaWeightScale = new DrawAreaWeightScale(this, SWT.NULL);
        drawAreaWeightScale.setSize(weightWidth, parentBounds.height);

        // The overview is sized to the visible part of graphComposite, meaning its bounds minus
        // the vertical bar's width and the horizontal bar's height.
        drawAreaOverview = new DrawAreaOverview(graphComposite, new Point(
                graphComposite.getBounds().width - vBar.getSize().x,
                graphComposite.getBounds().height - hBar.getSize().y));

        // Created before reloadGraph because resetGraph clears it.
        columnPassages = new HashMap();

        // Build the columns
        reloadGraph(g);

        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent event) {
                SDEditorUI.this.widgetDisposed(event);
            }
        });

        // The tooltip is repainted along with this control; see paintControl.
        addPaintListener(this);
        addControlListener(this);

        // Mouse and key listeners sit on graphComposite and the inner canvas, which is where input
        // focus goes, as mouseDown and setFocus show.
        graphComposite.addMouseListener(this);
        graphComposite.addKeyListener(this);
        canvas.addKeyListener(this);

        // This object is its own menu listener, so fillContextMenu decides the context menu
        // entries each time the menu opens.
        setMenuListener(this);

        openMethodSourceAction = new OpenMethodSourceAction(this, SDPlugin
                .getString("STR_PMENU_OMS"));
        openClassSourceAction = new OpenClassSourceAction(this, SDPlugin
                .getString("STR_PMENU_OCS"));
        openClassStatsAction = new OpenClassStatsAction(this, SDPlugin
                .getString("STR_PMENU_OCST"));
        openTableViewAction = new OpenTableViewAction(this, SDPlugin
                .getString("STR_PMENU_OETV"));

        openLAViewAction = new OpenLAViewAction();
    }

    /**
     * Reloads (inits) the graph as well as any children (nodes).
     * 
     * @param g  the graph that should represent this object.
     */
    public void reloadGraph(Graph g) {
        // resetGraph must run while the old graph is still assigned, since it disposes that
        // graph's columns.
        resetGraph();
        // Column layout in addColumn accumulates into width starting from zero.
        width = 0;
        graph = g;
        if (graph != null) {
            buildGraph();
            drawAreaWeightScale.setWeights(graph.getIncrementWeights());
            SDDrawUtils.setWeightSelection(-1, null); // no selection for now
            // The tooltip is made once, on the first non-null graph, and reused by later reloads.
            if (toolTip == null)
                toolTip = new DrawAreaToolTip(this);
        }
        updateUI();
        // getSize is overridden to return graphComposite's size, so with a height of 400 and a
        // time unit of 20 the bottom limit becomes 20 time units.
        SDDrawUtils.setBottomMax(this.getSize().y / SDDrawUtils.getTimeUnit());
        drawAreaOverview.redraw();
        graphComposite.redraw();
    }

    /**
     * Takes the graph and cleans it up of any children (nodes).
     * Repositions to the default start point.
     */
    private void resetGraph() {
        // Only ColumnFigure top nodes are expected here; each one releases its own controls
        // through disposeMe.
        if (graph != null) {
            ColumnFigure column = null;
            for (int i = 0; i < graph.getTopNodeCount(); i++) {
                column = (ColumnFigure) graph.getTopNodes()[i];
                if (column != null)
                    column.disposeMe();
            }
        }
        endOfTime = 0;
        endOfColumns = 16;
        columnPassages.clear();
    }

    /**
     * Builds up the graph. The graph has a top layer of nodes (ColumnFigure) 
     * that are really container classes. And these typically contain additional
     * nodes (ColumnNode) for calls to other objects and then to the top 
     * container classes.
     * 
     * The graph passed in is already 'built' where pointers from calls to nodes
     * are already set. Callings also have an order of when they were called.
     * We just need to draw it.
     */
    private void buildGraph() {
        // Columns are laid out in index order, so each one starts where the previous one ended
        // (see addColumn).
        int timeUnit = SDDrawUtils.getTimeUnit();
        int startProbe = 0;
        int endProbe = 0;
        int i = 0, j;
        ColumnFigure classNode = null;

        Vector topNodes = new Vector(); 

        ColumnNode columnNode = null;
        // The loop moves to the next top node only after a non-null node has been laid out; a
        // column's internal nodes are initialised before their outgoing connections, and every
        // connection is given a passage.
        do {

            if (graph.getTopNodes()[i] != null) { 
                classNode = (ColumnFigure) graph.getTopNodes()[i]; 
                
                addColumn(i, classNode);

                for (j = 0; j < classNode.getInternalNodeCount(); j++) {
                    if (classNode.getInternalNodes()[j] != null) {
                        columnNode = (ColumnNode) classNode.getInternalNodes()[j];

                        columnNode.init();

                        for (int k = 0; k < columnNode.getSourceConnectionCount(); k++) { // connections
                            if (columnNode.getSourceConnections()[k] != null) {
                                NodeLink conn = (NodeLink)columnNode.getSourceConnections()[k];
                                initConnection(conn, true);
                            }
                        }
                    }

                }
                i++; // now ready to get next top node if exists
            }
        } while (i < graph.getTopNodeCount());
                
        // The scroll bars and the overview are resized only when the graph has at least one time
        // increment.
        endOfTime = graph.getMaxIncrement();
        if (endOfTime > 0) {
            adjustVScroll();
            adjustHScroll();
            drawAreaOverview.setCanvasSize(endOfTime);
        }
    }

    /**
     * Adjusts the vertical ruler scroll bar for accomodate any changes in 
     * scrolling. Will never be more than the size of the canvas.
     */
    private void adjustVScroll() {
        // Range and thumb are in time units: the pixel extent is divided by timeUnit. With a
        // timeUnit of 10, a boxSpace of 40, an endOfTime of 100 and a composite height of 300, the
        // maximum is 104 and thumb and page are min(300, 1040) / 10 = 30.
        int timeUnit = SDDrawUtils.getTimeUnit();
        int boxSpace = SDDrawUtils.getInitBoxSpace();
        ScrollBar vBar = graphComposite.getVerticalBar();

        vBar.setMaximum(endOfTime + (boxSpace / timeUnit));
        vBar.setThumb(Math.min(graphComposite.getSize().y, endOfTime
                * timeUnit + boxSpace)
                / timeUnit);
        vBar.setPageIncrement(Math.min(graphComposite.getSize().y, endOfTime
                * timeUnit + boxSpace)
                / timeUnit);
    }

    /**
     * Adjusts the horizontal ruler scroll bar for any changes in scrolling.
     */
    private void adjustHScroll() {
        // The pixel range starts at the vertical bar's width so the last column can scroll clear
        // of it. With a 17 px bar and columns of 120 and 150, endOfColumns is 287; a 250 px wide
        // composite gives thumb and page 250.
        ScrollBar hBar = graphComposite.getHorizontalBar();
        endOfColumns = graphComposite.getVerticalBar().getSize().x;

        ColumnFigure classNode = null;
        for (int i = 0; i < graph.getTopNodeCount(); i++) {
            classNode = (ColumnFigure) graph.getTopNodes()[i];
            endOfColumns += classNode.getWidth();
        }

        // When every column fits, thumb and page equal the maximum; keyPressed uses that equality
        // to ignore the right arrow.
        hBar.setMaximum(endOfColumns);
        hBar.setThumb(Math.min(endOfColumns, graphComposite.getSize().x));
        hBar.setPageIncrement(Math.min(endOfColumns, graphComposite.getSize().x));
    }

    /**
     * Establish all necessary connection info and position.
     * 
     * @param conn  the connection to be initialised.
     * @param addPassage  whether to add a column passage for the connection
     */
    public void initConnection(NodeLink conn, boolean addPassage) {
        // Direction, position and passage codes are chosen from the connection type and from the
        // order of the source column (c1) and target column (c2). Left to right uses direction 3
        // and extra 22, right to left uses 2 and 23, and a self call uses 19 with position 26;
        // type 7 uses 17/16/21 with extras 24/25. For example, type 1 from column 0 to column 2
        // yields direction 3, position 0 and extra 22.
        int direction = 26;
        int position = 26;
        int extra = 26;
        // Container indexes fix the left or right order; for a self call both indexes are the same
        // column.
        int c1 = conn.getSource().getContainer().getIndexInContainer();
        int c2 = conn.getTarget().getContainer().getIndexInContainer();
        int n2 = conn.getSource().getIndexInContainer();
        int n1 = conn.getTarget().getIndexInContainer();

        // See if we need to draw it from left to right or reverse
        switch (conn.getType()) {
        case 0:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 27;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 28;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 1:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 0;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 1;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 2:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 4;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 5;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 3:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 6;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 7;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 4:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 8;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 9;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 5:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                // Only type 5 depends on the graph type: a type 21 graph takes position 22 or 23
                // instead of 10 or 11.
                position = (graph.getType() == 21) ? 22 : 10;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = (graph.getType() == 21) ? 23 : 11;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 6:
            if (c1 < c2) { // have to go from left to right
                direction = 3;
                position = 12;
                extra = 22;
            } else if (c1 > c2) { // have to go from right to left
                direction = 2;
                position = 13;
                extra = 23;
            } else if (c1 == c2) { // self closing
                direction = 19;
                position = 26;
            }
            break;

        case 7:
            if (c1 < c2) { // have to go from left to right
                direction = 17;
                position = 14;
                extra = 24;
            } else if (c1 > c2) { // have to go from right to left
                direction = 16;
                position = 15;
                extra = 25;
            } else if (c1 == c2) { // self closing
                direction = 21;
                position = 26;
            }
            break;
        // An unknown type keeps the defaults of 26 for all three codes, and the connection is
        // still initialised below.
        default:
            System.out.println("WRONG INDEX FOR NODECONNECTION!!!!!");
        }
        // The last argument is true only for a graph of type 21.
        conn.init(direction, position, ((this.graph.getType() == 21)
                ? true: false));
        int controlOrientation = 0;

        // Re-initialising an existing connection keeps its first ColumnPassage, because the map is
        // keyed on the connection.
        if (addPassage) {
	        //new passages are created here
	        if (!columnPassages.containsKey(conn))
	            this.columnPassages.put(conn, new ColumnPassage(
	                    extra, conn));
        }
    }

    public Control getControl() {
        return this;
    }

    /**
     * The column is placed at the running total width minus the current horizontal scroll, so it
     * appears in scrolled coordinates; ColumnFigure.init returns the width it takes up, and that
     * is added to the total. With 200 px already laid out and a scroll of 50, the next column
     * starts at x 150.
     */
    public void addColumn(int index, NodeContainer column) {
        String name = column.getShortName();
        StringBuffer properName = null;
        
        // A type 2 container is labelled "shortName/secondaryName"; any other type gets its short
        // name padded with two spaces on each side.
        if (column.getType() == 2) {
            properName = new StringBuffer().append(name);
            properName.append("/").append(column.getSecondaryName()); 
        } else {
            properName = new StringBuffer("  "); //$NON-NLS-1$
            properName.append(name).append("  "); //$NON-NLS-1$
        }
        
        // Precondition: the container passed in must be a ColumnFigure.
        ColumnFigure classNode = (ColumnFigure) column;
        width += classNode.init(graphComposite, properName.toString(), 
                                width - graphComposite.getHorizontalBar().getSelection(),
                                index, canvas);
    }

    /**
     * The tooltip is created in reloadGraph, so this repaint depends on a graph having been
     * loaded.
     */
    public void paintControl(PaintEvent e) {
        toolTip.paintControl();
    }

    /**
     * Overrides Control.update with an empty body, so the update() calls in the scrolling and
     * resize paths do nothing here; repainting comes from the redraw calls in updateUI.
     */
    public void update() {
    }

    public void controlMoved(ControlEvent e) {
    }

    public void controlResized(ControlEvent e) {
        // The listener is registered on this control only, but resize events from any other source
        // are ignored.
        if (!(e.getSource() instanceof SDEditorUI)) {
            return;
        }

        // The weight scale, graphComposite and canvas are sized from this control's client area,
        // which mirrors the constructor's layout.
        Rectangle rect = this.getClientArea();
        int weightWidth = SDDrawUtils.getWeightScaleWidth();
        drawAreaWeightScale.setSize(weightWidth, rect.height);
        graphComposite.setSize(rect.width - weightWidth, rect.height);
        canvas.setSize(rect.width - weightWidth, rect.height);

        // Each column is stretched to the new client height; the bottom limit is recomputed from
        // graphComposite's height (see getSize).
        for (int i = 0; i < graph.getTopNodeCount(); i++) {
            ColumnFigure fig = (ColumnFigure) graph.getTopNodes()[i];
            fig.setHeight(this.getClientArea().height);
            SDDrawUtils.setBottomMax(this.getSize().y
                    / SDDrawUtils.getTimeUnit());
        }

        adjustVScroll();
        adjustHScroll();
        update();
       
        // The overview is closed and resized to graphComposite's size minus both scroll bars.
        drawAreaOverview.close();
        drawAreaOverview.adjustParentSize(getSize().x
                - graphComposite.getVerticalBar().getSize().x, getSize().y
                - graphComposite.getHorizontalBar().getSize().y);    
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * The scroll bar that moved decides whether the columns are shifted (horizontal) or the time
     * window is moved (vertical).
     */
    public void widgetSelected(SelectionEvent e) {
        ScrollBar bar = (ScrollBar) e.getSource();
        if (bar == graphComposite.getHorizontalBar()) {
            hScroll(bar.getSelection());
        } else if (bar == graphComposite.getVerticalBar()) {
            vScroll(bar.getSelection());
        }
        update();
    }

    // Scrolls the view with the arrow, page and home/end keys
    public void keyPressed(KeyEvent e) {
        // Horizontal keys step by whole columns and vertical keys step in time units. Each branch
        // updates the content first and then sets the bar's selection to the same clamped value.
        ScrollBar hBar = graphComposite.getHorizontalBar();
        ScrollBar vBar = graphComposite.getVerticalBar();
        int timeUnit = SDDrawUtils.getTimeUnit();
        int nodeSpace = SDDrawUtils.getBoxSpace();
        int newPosition = 0;

        switch (e.keyCode) {

        case SWT.ARROW_LEFT : // left arrow
            // The step is the width of the column just left of the scroll position (5 px before
            // it), and the result is clamped at 0.
            if ((hBar.getSelection() > 0)) {
                newPosition = hBar.getSelection()
                        - getColumnFigureAtLocation(-5).getWidth();
                newPosition = (newPosition < 0) ? 0: newPosition;
                hScroll(newPosition);
                hBar.setSelection(newPosition);
            }
            break;
        case SWT.ARROW_RIGHT : // right arrow
            // Right arrow works only when the content is wider than the view, that is, when
            // adjustHScroll left the page size below the maximum; the step is the width of the
            // column 5 px past the scroll position, clamped to the maximum.
            if ((hBar.getPageIncrement() != hBar.getMaximum())) {
                newPosition = hBar.getSelection()
                        + getColumnFigureAtLocation(5).getWidth();
                newPosition = (newPosition > hBar.getMaximum()) ? hBar
                        .getMaximum(): newPosition;
                hScroll(newPosition);
                hBar.setSelection(newPosition);
            }
            break;
        case SWT.ARROW_UP : // up arrow
            if ((vBar.getSelection() > 0)) {
                newPosition = vBar.getSelection() - timeUnit;
                newPosition = (newPosition < 0) ? 0: newPosition;
                vScroll(newPosition);
                vBar.setSelection(newPosition);
            }
            break;
        case SWT.ARROW_DOWN : // down arrow
            // A vertical scroll bar is taken to exist when the full time extent in pixels exceeds
            // the composite height. The new position is clamped so that a full view of rows stays
            // visible: with a maximum of 104, a height of 300 and a timeUnit of 10, the limit is
            // 104 - 30 = 74.
            if ((endOfTime * timeUnit) > graphComposite.getSize().y) { // there's a scroll bar
                newPosition = vBar.getSelection() + timeUnit;

                newPosition = (newPosition > (vBar.getMaximum() - (graphComposite
                    .getSize().y / timeUnit)))
                    ? (vBar.getMaximum() - (graphComposite.getSize().y / timeUnit))
                    : newPosition;
                vScroll(newPosition);
                vBar.setSelection(newPosition);
            }
            break;
        case SWT.PAGE_UP : // page up
            if ((vBar.getSelection() > 0)) {
                // A page is the number of time units that fit in the composite height.
                newPosition = vBar.getSelection() - (graphComposite.getSize().y / timeUnit);
                newPosition = (newPosition < 0) ? 0: newPosition;
                vScroll(newPosition);
                vBar.setSelection(newPosition);
            }
            break;
        case SWT.PAGE_DOWN : // page down
            if ((endOfTime * timeUnit) > graphComposite.getSize().y) { // there's a scroll bar

                newPosition = vBar.getSelection()
                        + (graphComposite.getSize().y / timeUnit);
                newPosition = (newPosition > (vBar.getMaximum() - (graphComposite
                        .getSize().y / timeUnit)))
                        ? (vBar.getMaximum() - (graphComposite.getSize().y / timeUnit))
                        : newPosition;
                vScroll(newPosition);
                vBar.setSelection(newPosition);
            }
            break;
        case SWT.HOME : 
            // "Home" key
            // scroll to the column of the selected link's source
            if ((selectedNodeLink != null)) {
                // Scrolls to the source column of the selected link. When the source lies right of
                // the target (higher index), the view is shifted so the source column's right edge
                // meets the viewport's right edge: x - viewport width + vertical bar width +
                // column width. The result is clamped at 0.
                ColumnFigure column = (ColumnFigure) ((ColumnNode) selectedNodeLink.getSource()).getContainer();
                newPosition = (column.getOriginalLocation()).x;

                newPosition = (((ColumnNode) column).getIndexInContainer() > 
                        ((ColumnFigure) (((ColumnNode) selectedNodeLink.getTarget())
                                .getContainer())).getIndexInContainer())
                        ? (newPosition - graphComposite.getBounds().width
                                + vBar.getSize().x + ((ColumnFigure) ((ColumnNode) selectedNodeLink.getSource())
                                            .getContainer()).getWidth())
                        : newPosition;
                newPosition = (newPosition < 0) ? 0: newPosition;
                hScroll(newPosition);
                hBar.setSelection(newPosition);
            }
            break;
        case SWT.END : 
            // "End"
            // scroll to the column of the selected link's target
            if ((selectedNodeLink != null)) {
                ColumnFigure column = null;
                // Mirror of Home for the link's target column: the right-edge alignment applies
                // when the target lies right of the source.
                column = (ColumnFigure) ((ColumnNode) selectedNodeLink.getTarget()).getContainer();
                newPosition = (column.getOriginalLocation()).x;

                newPosition = (((ColumnNode) column).getIndexInContainer() > (((ColumnFigure) ((ColumnNode) selectedNodeLink
                                .getSource()).getContainer())).getIndexInContainer())
                                ? (newPosition - graphComposite.getBounds().width
                                        + vBar.getSize().x + ((ColumnFigure) ((ColumnNode) selectedNodeLink
                                                    .getTarget()).getContainer())
                                                .getWidth()): newPosition;
                newPosition = (newPosition < 0) ? 0: newPosition;
                hScroll(newPosition);
                hBar.setSelection(newPosition);
            }
            break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void fillContextMenu(IMenuManager menuMgr) {
        // Entries are added only while a column figure is selected, and the tooltip is hidden so
        // it does not cover the menu.
        if (this.selectedColumnFigure != null) {
            // disable tooltip
            this.toolTip.hideText();

            int type = this.selectedColumnFigure.getNodeContainer().getType();

            // For container types 6 and 7, a selected node offers method source and class
            // statistics; with no node selected, class source and class statistics are offered. A
            // separator follows for any selected column.
            if (type == 7 || type == 6) {
                if (this.selectedColumnNode != null) {
                    menuMgr.add(openMethodSourceAction);
                    menuMgr.add(openClassStatsAction);
                } else if (this.selectedColumnNode == null)
                {
                    menuMgr.add(openClassSourceAction);
                    menuMgr.add(openClassStatsAction);
                }
            }

            menuMgr.add(new Separator());
        }
    }

    /**
     * Action for reopening the sequence diagram viewer as a table viewer
     */
    static class OpenTableViewAction extends Action {
        private final SDEditorUI editor;

        public OpenTableViewAction(SDEditorUI editor, String name) {
            super(name);
            this.editor = editor;
        }

        /**
         * Switches the sequence diagram view to table mode. The open SDViewer is hidden, the
         * viewer type is set to table, and the view is shown again so that it is rebuilt in the
         * new mode. Nothing happens if the view is not open.
         */
        public void run() {

            SDViewer tableViewer = null;

            try {
                IWorkbenchPage page = PDPlugin.getActivePage();
                IViewPart viewpart = page.findView("com.ibm.etools.pd.sd.viewer.views.SDViewer"); //$NON-NLS-1$
                if (viewpart instanceof SDViewer) {
                    tableViewer = (SDViewer) viewpart;
                }
                if (tableViewer != null) {
                    page.hideView(tableViewer);
                    SDDrawUtils.setViewerType(SDDrawUtils.TABLE_VIEWER);
                    tableViewer = (SDViewer) page.showView("com.ibm.etools.pd.sd.viewer.views.SDViewer"); //$NON-NLS-1$
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Action for opening the source of the selected class
     */
    static class OpenClassSourceAction extends Action {
        private final SDEditorUI editor;

        public OpenClassSourceAction(SDEditorUI editor, String name) {
            super(name);
            this.editor = editor;
            WorkbenchHelp
                    .setHelp(this, SDPlugin.getPluginId() + ".ocls0000"); //$NON-NLS-1$
        }

        /**
         * Opens the source of the selected column's class. The text after the last '$' is cut
         * away, and slashes become dots, so "java/util/Map$Entry" opens "java.util.Map".
         */
        public void run() {
            String name = ((ColumnNode) editor.selectedColumnFigure)
                    .getShortName();
            // For inner class, we need to mapping it to its outmost class
            int index = name.lastIndexOf("$"); //$NON-NLS-1$
            if (index != -1) {
                name = name.substring(0, index);
            }
            // Change the className to match JavaModel name, i.e. replace "/" with "."
            // e.g.,  java/lang/Integer ->  java.lang.Integer
            OpenSourceUtil.openSource(name.replace('/', '.'),
                    0);
        }
    }

    /**
     * Action for open the ClassStat view for a columnFigure
     */
    static class OpenClassStatsAction extends Action {
        private final SDEditorUI editor;

        public OpenClassStatsAction(SDEditorUI editor, String name) {
            super(name);
            this.editor = editor;
            WorkbenchHelp
                    .setHelp(this, SDPlugin.getPluginId() + ".gocl0000"); //$NON-NLS-1$
        }

        /**
         * Shows the class statistics view for the SDViewer's current page by passing that page's
         * MOF object to the TraceViewer. Nothing happens when the sequence diagram view is not
         * open or has no current page.
         */
        public void run() {
            
            try {
                PDPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
                IWorkbenchPage page = PDPlugin.getActivePage();

                SDViewer tableViewer = (SDViewer) page
                        .findView("com.ibm.etools.pd.sd.viewer.views.SDViewer"); //$NON-NLS-1$
  
                if (tableViewer != null) {
                    // get the selected page
                    SDPage selected = (SDPage) tableViewer.getCurrentPage();
                    if (selected != null) {
                        TraceViewer adapter = (TraceViewer) (page.showView("com.ibm.etools.trace.adapter.ClassStatisticViewer")); //$NON-NLS-1$
                        
                        adapter.addViewPage(selected.getMOFObject());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Action for open the SourceViewer for a method in the columnFigure
     */
    static class OpenMethodSourceAction extends Action {
        private final SDEditorUI editor;

        public OpenMethodSourceAction(SDEditorUI editor, String name) {
            super(name);
            this.editor = editor;
            WorkbenchHelp
                    .setHelp(this, SDPlugin.getPluginId() + ".omth0000"); //$NON-NLS-1$
        }

        /**
         * Reads the short name of the selected column figure, not of the selected node. Slashes
         * become dots and no '$' suffix is removed before the source is opened.
         */
        public void run() {
            //retrieve method name from its parent
            String name = ((ColumnNode) editor.selectedColumnFigure)
            .getShortName();
            
            //now build string
            OpenSourceUtil.openSource(name.replace('/', '.'),
                    0);
        }
    }

    public OpenMethodSourceAction getOpenMethodSourceAction() {
        return openMethodSourceAction;
    }

    /**
     * Hides the tooltip.
     */
    public void removeToolTip() {
        this.toolTip.hideText();
    }

    /**
     * Shows or hides the tooltip for the pointer position inside a column.
     * 
     * @param x  x position of pointer
     * @param y  y position of pointer
     * @param comp  the column under the pointer
     */
    public void setToolTip(int x, int y, ColumnFigure comp) {
        // absoluteX turns the column-local x into composite coordinates: x plus the column
        // canvas's location minus the horizontal scroll. A pointer at 0 or at the parent origin on
        // either axis counts as a boundary and hides the tip.
        int compX = ((ColumnNode) comp).getXOffset();
        int absoluteX = x
                + ((Control) comp.getMyCanvas()).getLocation().x
                - graphComposite.getHorizontalBar().getSelection();

        // mouse pointer is on the class control boundary/intersection point,
        // stop showing tip if old string still there
        if (!(absoluteX == parentBounds.x || absoluteX == 0 || y == parentBounds.y
                || y == 0)) {
            // mouse pointer is on this class control

            if (x >= compX && x <= (compX + width)) {

                // Priority order: a passage at this height shows the connection name; then a node
                // within ±5 px of the column centre shows the node name; then a link from that
                // node shows the link name. For a column 120 wide at offset 0, the node zone is x
                // 55 to 65.
                ColumnPassage controlConnection = comp
                        .getColumnPassageAtPosition(y);
                if (controlConnection != null) {
                    this.toolTip.showText(controlConnection.getNodeConnection()
                            .getName());
                } else {
                    ColumnNode node = comp.getColumnNodeAtPosition(y);
                    if (node != null
                            && x >= compX + (comp.getWidth() / 2) - 5
                            && x <= compX + (comp.getWidth() / 2) + 5) {
                        this.toolTip.showText(node.getGraphNode().getName());
                    } else if (node != null) {
                        // showTip from node link
                        NodeLink startNodeConnection = comp.getNodeLinkAtPosition(node,
                                compX + x, y);
                        if (startNodeConnection != null) {
                            this.toolTip.showText(startNodeConnection.getName());
                        } else {
                            this.toolTip.hideText();
                        }
                    } else if (node == null) {
                        // see if the pointer is on the lifeline or on the
                        // label box of our column
                        if ((x >= compX + (comp.getWidth() / 2) - 1 && x <= compX
                                + (comp.getWidth() / 2) + 1)
                                || (x >= compX && (x <= compX + comp.getWidth())
                                        && SDDrawUtils.getBoxSpace() != 0 && y <= SDDrawUtils
                                        .getBoxSpace())) {
                            this.toolTip.showText(comp.getFullName());
                        } else if (node == null) {
                            // have detected that there is no tool tip text showed
                            this.toolTip.hideText();
                        }
                    }
                }
            }

        } else { // mouse pointer is on the class control boundary/intersection point
            this.toolTip.hideText();
        }
    }

    /**
     * Shows the text as given; the coordinates are not used.
     */
    public void setToolTip(int x, int y, String text) {
       this.toolTip.showText(text);
    }

    /**
     * Returns the first column whose accumulated right edge reaches diffFactor plus the horizontal
     * scroll, or null past the last column. With widths 100 and 150 and a scroll of 100, an offset
     * of -5 gives 95 (first column) and +5 gives 105 (second column).
     */
    private ColumnFigure getColumnFigureAtLocation(int diffFactor) {
        int boundary = 0;
        ColumnFigure classNode = null;

        int ulClickX = diffFactor
                + graphComposite.getHorizontalBar().getSelection();
        for (int i = 0; i < graph.getTopNodeCount(); i++) {
            classNode = (ColumnFigure) graph.getTopNodes()[i];
            boundary += classNode.getWidth();
            if (boundary >= ulClickX) {
                return classNode;
            }
        }
        return null;
    }

    /**
     * Subtracts column widths from point until it falls inside one. A point of 130 with widths 100
     * and 150 leaves 30, which selects the second column; a point beyond every column gives null.
     */
    private ColumnFigure getColumnFigureAtLocation(int diffFactor, int point) {
        ColumnFigure classNode = null;

        int ulClickX = diffFactor
                + graphComposite.getHorizontalBar().getSelection();
        for (int i = 0; i < graph.getTopNodeCount(); i++) {
            classNode = (ColumnFigure) graph.getTopNodes()[i];
            if (point <= classNode.getWidth()) {
                return classNode;
            }
            point -= classNode.getWidth();
        }
        return null;
    }

    /**
     * Disposes the child controls created in the constructor and drops references to the graph,
     * the passages and the current selection.
     */
    void widgetDisposed(DisposeEvent event2) {

        if (gc != null)
            gc.dispose();

        //disposing widget objects
        if (canvas != null) canvas.dispose();
        if (this.graphComposite != null) graphComposite.dispose();
        
        graph = null;
        columnPassages.clear();
        idEvent = null;
        toolTip = null;
        drawAreaFindDialog = null;
        selectedNodeLink = null;
        selectedColumnNode = null;
        selectedColumnFigure = null;
    }

    public Rectangle getParentBounds() {
        return parentBounds;
    }

    /**
     * Returns the graph's own top node array, so a graph must be loaded.
     */
    public GraphNode[] getColumnFigures() {
        return graph.getTopNodes();
    }

    public int getEndOfTime() {
        return endOfTime;
    }

    /**
     * Negative coordinates are clamped to 0. The bars are set first and the content is then moved
     * to match.
     */
    public void setScrollbars(int x, int y) {
        int xx = (x >= 0) ? x: 0;
        int yy = (y >= 0) ? y: 0;
        this.graphComposite.getHorizontalBar().setSelection(xx);
        this.graphComposite.getVerticalBar().setSelection(yy);
        scrollViewport(xx, yy);
    }

    public void scrollViewport(int hBarSelection, int vBarSelection) {
        hScroll(hBarSelection);
        vScroll(vBarSelection);

        update();
    }

    /**
     * Columns are moved to the new offset, the overview's shadow follows, and updateUI recomputes
     * the bar ranges and repaints.
     */
    private void hScroll(int hBarSelection) {
        scrollColumns(hBarSelection);
        drawAreaOverview.positionShadow();
        updateUI();
    }

    /**
     * Nothing is moved here: the vertical selection, in time units, is handed to SDDrawUtils as
     * the start position, and the repaint in updateUI draws from there.
     */
    private void vScroll(int vBarSelection) {
        SDDrawUtils.adjustStartPosition(vBarSelection);
        drawAreaOverview.positionShadow();
        updateUI();
    }

    /**
     * Called after every scroll and selection change; it also recomputes both scroll bar ranges,
     * so it relies on a loaded graph.
     */
    public void updateUI() {
        drawAreaWeightScale.drawSelf();
        adjustVScroll();
        adjustHScroll();
        canvas.redraw();
    }

    /**
     * Applies a width change of diff to the column at index. Every later column moves by diff, the
     * total width grows by diff, and all columns are repositioned at the current scroll before the
     * bar range and overview are updated. If column 1 grows by 30, columns 2 and onward shift
     * right by 30.
     */
    public void adjustColumns(int diff, int index) {
        width += diff;
        
        for (int i = index + 1; i < graph.getTopNodeCount(); i++) {
            ((ColumnFigure) graph.getTopNodes()[i]).adjustLocation(diff);
        }
        scrollColumns(graphComposite.getHorizontalBar().getSelection());

        adjustHScroll();

        drawAreaOverview.close();
        drawAreaOverview.adjustParentSize(getSize().x
                - graphComposite.getVerticalBar().getSize().x, getSize().y
                - graphComposite.getHorizontalBar().getSize().y);          
    }

    /**
     * Lays the columns out from -position onward, so a scroll of 50 with widths 100 and 150 places
     * them at -50 and 50. endOfColumns is reset to the bar width here; adjustHScroll adds the
     * column widths back.
     */
    private void scrollColumns(int position) {

        endOfColumns = graphComposite.getVerticalBar().getSize().x;
        int xAccumPosition = -position;
        ColumnFigure classNode = null;

        for (int i = 0; i < graph.getTopNodeCount(); i++) {
            classNode = (ColumnFigure) graph.getTopNodes()[i];
            classNode.setOriginalLocation(xAccumPosition, 0);
            xAccumPosition += classNode.getWidth();
        }
    }

    /**
     * Resets both bars and the content to the origin and closes the overview.
     */
    public void goHome() {
        graphComposite.getHorizontalBar().setSelection(0);
        graphComposite.getVerticalBar().setSelection(0);
        scrollViewport(0, 0);

        drawAreaOverview.close();          
    }

    public void setSelectedNode(ColumnNode n, ColumnFigure column) {
        // innerNodeWidth is 0, so the repainted strip is the full node width plus a 1 px margin on
        // every side. For a 120 px column and a 10 px node, it starts 54 px into the column and is
        // 12 px wide.
        int innerNodeWidth = 0;
        int nodeWidth = SDDrawUtils.getNodeWidth();
        int nodeISinNONWhiteSpace = nodeWidth - innerNodeWidth;
        boolean weEngageUpdate = true;

        // Any selected column figure is deselected first. Redraws are skipped when its canvas is
        // already disposed.
        if (selectedColumnFigure != null) {
        	if (((Control)selectedColumnFigure.getMyCanvas()).isDisposed()) weEngageUpdate = false; 
        	
            selectedColumnFigure.setSelected(false);
            if (weEngageUpdate) {
                ((Control) selectedColumnFigure.getMyCanvas()).redraw();
            }
        }

        if (n == null) {
            // if there wasn't selected node before, nothing to deselect
            if (selectedColumnNode == null) {
                return;
            } else if (selectedColumnNode != null) {
	            selectedColumnNode.setSelected(false);
	        	
	        	// This repaint of the old node omits the column's x offset, unlike the other node
	        	// repaints in this class.
	        	if (weEngageUpdate && selectedColumnFigure != null) {
	        		int columnWidth = selectedColumnFigure.getWidth();
	    		
		            ((Control) selectedColumnFigure.getMyCanvas()).redraw(
		            		(columnWidth - nodeISinNONWhiteSpace) / 2 - 1,
		                    selectedColumnNode.getBeginPosition() - 1,
		                    nodeISinNONWhiteSpace + 2,
		                    selectedColumnNode.getPositionRange() + 2,
		                    true);	        		
	        	} 
	      
	            selectedColumnNode = null;
	            selectedColumnFigure = null;
	            return;
            }
        } else if ((n != null)) {            
            if (weEngageUpdate && selectedColumnFigure != null && selectedColumnNode != null) {
                int columnWidth = selectedColumnFigure.getWidth();

               ((Control) selectedColumnFigure.getMyCanvas()).redraw(
                       ((ColumnNode) selectedColumnFigure).getXOffset()
                               + (columnWidth - nodeISinNONWhiteSpace) / 2 - 1,
                       selectedColumnNode.getBeginPosition() - 1,
                       nodeISinNONWhiteSpace + 2,
                       selectedColumnNode.getPositionRange() + 2,
                       true);             	
            }
        }

        // The new node and its column replace the old pair. Any selected link is deselected and
        // repainted, although selectedNodeLink keeps its reference.
        this.selectedColumnNode = n;
        this.selectedColumnFigure = column;
        selectedColumnNode.setSelected(true);

        if (weEngageUpdate && selectedColumnFigure != null) {
            int columnWidth = selectedColumnFigure.getWidth();

            ((Control) selectedColumnFigure.getMyCanvas()).redraw(
                    ((ColumnNode) selectedColumnFigure).getXOffset()
                            + (columnWidth - nodeISinNONWhiteSpace) / 2 - 1,
                    selectedColumnNode.getBeginPosition() - 1,
                    nodeISinNONWhiteSpace + 2,
                    selectedColumnNode.getPositionRange() + 2,
                    true);             
        }

        if (selectedNodeLink != null) {
            selectedNodeLink.setSelected(false);
            updateUI();
        }
    }

    /**
     * Changes the selection only when a different column is given, repainting both the old and new
     * canvases; passing null leaves the current selection as it is.
     */
    public void setSelectedColumnFigure(ColumnFigure column) {
        boolean engageUpdate = false;
        
        if (this.selectedColumnFigure == null && column != null) {
            column.setSelected(true);
            ((Control) column.getMyCanvas()).redraw();
            this.selectedColumnFigure = column;
        } else if (this.selectedColumnFigure != null && column != null) {
            if (!this.selectedColumnFigure.equals(column)) {
                selectedColumnFigure.setSelected(false);
                ((Control) selectedColumnFigure.getMyCanvas()).redraw();
                column.setSelected(true);
                ((Control) column.getMyCanvas()).redraw();
                this.selectedColumnFigure = column;
            }
        } else if (this.selectedColumnFigure != null && column == null) 
        {
        }

        if (engageUpdate) {
            updateUI();
        }
    }

    /**
     * The node and figure are deselected only through their flags; their fields keep their
     * references. The link is marked selected before updateUI repaints, and it is recorded
     * afterwards.
     */
    public void setSelectedNodeLink(ColumnFigure column, NodeLink nc) {
        if (selectedColumnNode != null) {
            selectedColumnNode.setSelected(false);
        }
        if (selectedColumnFigure != null) {
            selectedColumnFigure.setSelected(false);
        }
        nc.setSelected(true);
        updateUI();

        this.selectedNodeLink = nc;
    }

    public Composite getGraphComposite() {
        return graphComposite;
    }
    

    
    public Graph getGraph() {
        return graph;
    }

    /**
     * Returns graphComposite's size rather than this canvas's size, so every getSize() call in
     * this class measures the scrolling area.
     */
    public Point getSize() {
        return graphComposite.getSize();
    }

    public void menuAboutToShow(IMenuManager manager) {
        fillContextMenu(manager);
    }

    public Iterator getColumnPassages() {
        return this.columnPassages.values().iterator();
    }

    /**
     * Focus is forced onto graphComposite, which carries the key listener used for keyboard
     * scrolling.
     */
    public boolean setFocus() {
        graphComposite.forceFocus();
        return graphComposite.setFocus();
    }

    /**
     * @return the last mouse event passed to setIdEvent
     */
    public MouseEvent getIdEvent() {
        return idEvent;
    }

    /**
     * The menu is attached to graphComposite and emptied before each showing, so the listener
     * rebuilds its entries every time.
     */
    public void setMenuListener(IMenuListener l) {
        MenuManager menuMgr = new MenuManager();
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(l);
        Menu menu = menuMgr.createContextMenu(graphComposite);
        graphComposite.setMenu(menu);
    }

    /**
     * The dialog is modal; only an OK with a selected node scrolls the view. A column whose right
     * edge lies past the bar width is centred: x 500, width 100 and a 400 px bar give 500 - (400 -
     * 100) / 2 = 350. Otherwise the view goes back to 0.
     */
    public void find() {
        drawAreaFindDialog = new DrawAreaFindDialog(this.getParent().getShell(), this.graph);
        drawAreaFindDialog.open();
        if ((drawAreaFindDialog.getReturnCode() == Window.OK)
                && (drawAreaFindDialog.getSelectedNode() != null)) {
            ScrollBar hBar = graphComposite.getHorizontalBar();
            int position = 0;

            ColumnFigure node = (ColumnFigure) drawAreaFindDialog.getSelectedNode();
            setSelectedColumnFigure(node);

            position = (node.getOriginalLocation()).x;
            position = (((position + node.getWidth()) > hBar.getSize().x))
                    ? (position - ((hBar.getSize().x - node.getWidth())) / 2)
                    : 0;

            hScroll(position);
            hBar.setSelection(position);
        }
    }

    public void setIdEvent(MouseEvent idEvent) {
        // Runs only for the first event or a new mouse position. It clears the selected node
        // (repainting its strip), the selected column (repainting from its offset) and the
        // selected link, in that order.
        if (this.idEvent == null || this.idEvent.x != idEvent.x
                || this.idEvent.y != idEvent.y) {
            this.idEvent = idEvent;
            int innerNodeWidth = 0;
            int nodeWidth = SDDrawUtils.getNodeWidth();
            int nodeISinNONWhiteSpace = nodeWidth - innerNodeWidth;
            
            if (selectedColumnNode != null) {
               selectedColumnNode.setSelected(false);
               
               if (selectedColumnFigure != null) {
                   width = selectedColumnFigure.getWidth();
                   ((Control) selectedColumnFigure.getMyCanvas())
                       .redraw(
                               ((ColumnNode) selectedColumnFigure)
                               .getXOffset()
                               + (width - nodeISinNONWhiteSpace) / 2 - 1,
                               selectedColumnNode.getBeginPosition() - 1,
                               nodeISinNONWhiteSpace + 2,
                               selectedColumnNode.getPositionRange() + 2,
                               true);
               }
               
               selectedColumnNode = null;
               selectedColumnFigure = null;
            }
        
            if (selectedColumnFigure != null) {
                selectedColumnFigure.setSelected(false);
                ((Control) selectedColumnFigure.getMyCanvas()).redraw(
                        ((ColumnNode) selectedColumnFigure).getXOffset(), 0,
                        ((ColumnNode) selectedColumnFigure).getXOffset()
                                + width, selectedColumnFigure.getHeight(), true);
               selectedColumnFigure = null;
            }
        
            if (selectedNodeLink != null) {
                selectedNodeLink.setSelected(false);
                updateUI();
                selectedNodeLink = null;
            }
        }
    }
    
    public void mouseDoubleClick(MouseEvent event) {
        // Applies to graphs of type 21 only. The selected node's "pd_artifact" entry, when
        // present, becomes the action's selection, and the action runs either way.
        if (this.graph.getType() == 21) {
            if (this.selectedColumnNode.getUserArea().get("pd_artifact") != null) {
                this.openLAViewAction.setSelection((EObject)this.selectedColumnNode.getUserArea().get("pd_artifact"));
            }
            this.openLAViewAction.run();
        }
    }

    public void mouseDown(MouseEvent e) {
        // Clicking takes keyboard focus so the arrow and page keys scroll the diagram.
        graphComposite.forceFocus();
    }

    public void mouseUp(MouseEvent e) {
    }
}
