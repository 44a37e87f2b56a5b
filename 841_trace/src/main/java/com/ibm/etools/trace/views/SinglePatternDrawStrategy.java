/*
 * Renders one method invocation and the calls beneath it as a tree on a canvas, with trace time
 * running down and call depth stepping right in columns four cells wide. The root comes from the
 * selection, from stepping through invocations of the same method, or from moving to the caller
 * and back through a stack of earlier roots. Each redraw recurses through the tree and culls
 * branches outside the cached visible area. It queues boxes per depth level so crowded siblings
 * collapse, then labels the right edge with time marks. Mouse moves and clicks map canvas points
 * back to an invocation through the same geometry.
 */
package com.ibm.etools.trace.views;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.SelectionModel;
import com.ibm.etools.pd.core.action.ProfileEvent;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.perftrace.TRCClass;
import com.ibm.etools.perftrace.TRCMethod;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCObject;
import com.ibm.etools.trace.adapter.TracePlugin;
import com.ibm.etools.trace.util.SpectrumColorMap;

import java.util.ArrayList;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

/**
 * Draws the call tree of a single method invocation against a time axis.
 */
public class SinglePatternDrawStrategy extends GraphDrawStrategy implements
        KeyListener {

    public static final String ZOOM_IN = "+";

    public static final String ZOOM_OUT = "-";

    protected final float MAG_STEP = 2.0f;

    private final int PREF_TREE_WIDTH = 1000;

    private SinglePattern _parent;

    /**
     * Read once when the strategy is built; a value of 1 makes moved() use the raw-time status
     * pattern, and setDrawMode replaces it.
     */
    private int _drawMode = TracePlugin.getDefault().getPreferenceStore()
            .getInt("time_display");

    /**
     * Position of the root within its method's invocation list; current() reports it one-based,
     * and the title shows it as "i/n".
     */
    private int _indexOfInvocation = 0;

    /**
     * Root of the displayed tree; while null, nothing is drawn and navigation reports no caller
     * and no further invocations.
     */
    private TRCMethodInvocation _viewroot;

    private int _treewidth;

    private long _maxtime = 0;

    /**
     * Canvas units per trace time unit; every vertical position and height is a time multiplied by
     * this.
     */
    private float timescale = 1.0f;

    /**
     * True during the first drawing pass, which skips invocations under 10 pixels tall and draws
     * no names.
     */
    private boolean _hidedetails = true;

    protected static final int NRLABELS = 10;

    protected static final int MAXINV = 256;

    /**
     * One queued box per depth level, indexed by level, with its geometry in the four arrays
     * below; push() draws the queued box before replacing it.
     */
    private TRCMethodInvocation[] _drawArray = new TRCMethodInvocation[MAXINV];

    private float[] _x = new float[MAXINV];

    private float[] _y = new float[MAXINV];

    private float[] _w = new float[MAXINV];

    private float[] _h = new float[MAXINV];

    /**
     * Cached at the start of bgRedraw so every recursive drawTree call culls against the same
     * bounds.
     */
    private float _canvasVisibleBottom, _canvasVisibleTop, _canvasVisibleLeft,
            _canvasVisibleRight;

    /**
     * Stack of earlier roots: showCaller pushes the current root before moving up, and showCallee
     * pops the last one back.
     */
    private ArrayList _calleeList = new ArrayList();

    private String tmpString;

    public SinglePatternDrawStrategy(SinglePattern parent) {
        super();

        _parent = parent;
        setNonPropZoom(true);
    }

    /**
     * Draws the area twice: a coarse pass that skips short invocations, then a full pass with
     * names. Each pass starts from an empty queue and ends with a flush. A StackOverflowError from
     * recursing through a very deep tree leaves the drawing partial instead of propagating.
     */
    public void bgRedraw(GC gc) {
        try {
            JCanvas jcanvas = jcanvas();

            if (jcanvas == null || _viewroot == null)
                return;

            Display display = Display.getCurrent();
            if (display == null)
                display = Display.getDefault();

            _canvasVisibleBottom = jcanvas.visibleBottom();
            _canvasVisibleTop = jcanvas.visibleTop();
            _canvasVisibleLeft = jcanvas.visibleLeft();
            _canvasVisibleRight = jcanvas.visibleRight();

            _hidedetails = true;
            initDrawArray();
            // Subtracting the root's scaled entry time puts the root at titleMargin(), so every
            // vertical position is time elapsed since the root was entered; x starts one cell in.
            drawTree(gc, _viewroot, 0, cellWidth(), titleMargin()
                    - (int) (TString.getTime(_viewroot.getEntryTime()) * timescale));
            flushDrawArray(gc);

            _hidedetails = false;
            initDrawArray();
            drawTree(gc, _viewroot, 0, cellWidth(), titleMargin()
                    - (int) (TString.getTime(_viewroot.getEntryTime()) * timescale));
            flushDrawArray(gc);

            drawTimeMarks(gc, 0, 0);
        } catch (StackOverflowError e) {
            // If we were not able to draw the view then wait for user action
        }
    }

    protected int cellHeight() {
        return 20;
    }

    /**
     * Each depth column is four cells, 80 units, wide.
     */
    protected int cellWidth() {
        return 20;
    }

    public int current() {
        return _indexOfInvocation + 1;
    }

    /**
     * Boxes wider than 20 pixels get a line across the first three quarters at the start time,
     * with the class-colored box in the last quarter; narrower boxes fill the right three
     * quarters. Constructors get red text and lines. The name is drawn only when requested, above
     * half horizontal scale, and in the full pass.
     */
    protected void drawInvocation(GC gc, TRCMethodInvocation inv, float x,
            float y, float wd, float ht, boolean showText) {
        JCanvas jcanvas = jcanvas();
        if (jcanvas == null)
            return;
        float yscale = jcanvas.yscale();

        Display display = Display.getCurrent();
        if (display == null)
            display = Display.getDefault();
        String name = inv.getMethodType().getName();

        Color color = display.getSystemColor(SWT.COLOR_BLACK);
        if (inv.getMethodType().isConstructor())
            color = display.getSystemColor(SWT.COLOR_RED);

        TRCObject oType = inv.getOwnedBy();
        TRCClass type;
        String typeName = "";
        // The object's own class type wins over its declared type when present, and the fill color
        // follows that class's name.
        if (oType.getClassClassType() != null)
            type = oType.getClassClassType();
        else
            type = oType.getIsA();
        typeName = type.getName();

        // Calculate the fill color based on the class
        Color boxColor = SpectrumColorMap.color(typeName);

        double xscale = jcanvas.xscale();

        if (showText && xscale > 0.5 && !_hidedetails) {

            // Shorten the string to fit the rectangle
            int width = (int) (wd * xscale / 5);
            if (name.length() > width)
                name = name.substring(0, width);

            jcanvas.drawString(gc, name, x, y
                    + gc.getFontMetrics().getHeight() / yscale, color);
        }

        // Draw the rectangle boundary and fill
        if (wd * xscale > 20) {
            jcanvas.drawLine(gc, x, y, x + wd * 3 / 4, y, color);
            jcanvas.fillRect(gc, x + wd * 3 / 4, y, wd / 4, ht, boxColor);
        } else
            jcanvas.fillRect(gc, x + wd / 4, y, wd * 3 / 4, ht, boxColor);
    }

    /**
     * Pre-increments the index before the lookup and shows the next invocation of the root's
     * method. With no root, or a method without invocations, it clears the view and resets the
     * index. Like every navigation method, it then refreshes the title and buttons and zooms to
     * fill before redrawing.
     */
    protected void drawNextPattern() {
        if (_viewroot != null
                && _viewroot.getMethodType().getInvocation().size() > 0) {
            _viewroot = (TRCMethodInvocation) _viewroot.getMethodType()
                    .getInvocation().get(++_indexOfInvocation);
        } else {
            _viewroot = null;
            _indexOfInvocation = 0;
        }
        setTitle();
        _parent.updateButtons();
        jcanvas().zoomToFill(1.0f, 1000.0f);
        jcanvas().redraw();
    }

    /**
     * Fills METHOD_A's %1 with class.signature and appends " : i/n", so the third of five
     * invocations ends in " : 3/5"; with no root the title is empty.
     */
    protected void setTitle() {
        StringBuffer title = new StringBuffer();
        TRCMethod meth;
        if (_viewroot == null) {
            tmpString = "";
        } else {
            meth = _viewroot.getMethodType();
            if (meth != null) {
                tmpString = TracePlugin.getString("METHOD_A");
                tmpString = TString.change(tmpString, "%1", meth
                        .getDefiningClass().getName()
                        + "." + meth.getSignature());
            }
            title.append(tmpString).append(" : ").append(_indexOfInvocation + 1).append(
                    "/").append(meth.getInvocation().size());
        }
        _parent.updateTitle(title.toString());
    }

    /**
     * Needs a non-null root, since the index is looked up in the current root's method invocation
     * list.
     */
    protected void drawPattern(int index) {
        _viewroot = (TRCMethodInvocation) _viewroot.getMethodType().getInvocation().get(
                index);
        _indexOfInvocation = index;
        setTitle();
        _parent.updateButtons();
        jcanvas().zoomToFill(1.0f, 1000.0f);
        jcanvas().redraw();
    }

    /**
     * Assumes the index is above zero, which hasLessElements reports.
     */
    protected void drawPreviousPattern() {
        _viewroot = (TRCMethodInvocation) _viewroot.getMethodType().getInvocation().get(
                --_indexOfInvocation);

        setTitle();
        _parent.updateButtons();
        jcanvas().zoomToFill(1.0f, 1000.0f);
        jcanvas().redraw();
    }

    /**
     * Writes time labels in a strip 50 pixels wide at the right edge; nothing is drawn while the
     * view is marked dirty.
     */
    protected void drawTimeMarks(GC gc, int startX, int endY) {
        JCanvas jcanvas = jcanvas();
        if (isDirty() || jcanvas == null)
            return;

        Display display = Display.getCurrent();
        if (display == null)
            display = Display.getDefault();

        float visWidth = 50.0f / (jcanvas).xscale();
        float offset = jcanvas.visibleRight() - visWidth;
        // Time at the top of the visible area, relative to the root's entry because of the origin
        // bgRedraw uses.
        long time = (long) ((jcanvas.visibleTop() - titleMargin()) / timescale);
        // One tenth of the visible time span, the target spacing for ten labels.
        long time_extent = (long) (jcanvas.visibleHeight() / timescale)
                / NRLABELS;
        float ymax = offset;

        float strHeight = gc.getFontMetrics().getHeight() / jcanvas.yscale();
        if (time_extent > 1) {
            // Spacing is half the power of ten above that tenth: a tenth of 340 gives log10 2.53,
            // truncated to 2, so 10^3 / 2 = 500.
            long div = (long) Math.pow(10, 1 + ((int) (Math.log(time_extent)
                    / Math.log(10))));
            div /= 2;

            // First multiple of div strictly past the top time: with top 1200 and div 500, labels
            // start at 1500 and step by 500.
            long next = div * ((time / div) + 1);
            String str;
            for (int i = 0; i < 2 * NRLABELS; i++) {
                long current = next + (i * div);
                float ypoint = (float) (current * timescale + titleMargin());
                // The label value is divided by 1E06 before formatting.
                str = TString.formatTimeValue(current / 1E06);
                jcanvas.drawString(gc, str, startX + offset, endY + ypoint,
                        display.getSystemColor(SWT.COLOR_BLACK),
                        display.getSystemColor(SWT.COLOR_GRAY));
            }

        }
        // The unit label is drawn at the top of the strip even when the span is too small for
        // marks.
        jcanvas.drawString(gc, TracePlugin.getString("STR_GRAPH_UNIT"),
                startX + ymax - 20, jcanvas.visibleTop() + strHeight, display
                        .getSystemColor(SWT.COLOR_BLACK), display
                        .getSystemColor(SWT.COLOR_GRAY));
    }

    /**
     * Returns early with no canvas, a null invocation or a dirty view. It also returns when the
     * invocation starts below the visible bottom or ends above the visible top. Children are drawn
     * before the invocation itself is queued, so parent boxes are placed after their callees.
     */
    protected void drawTree(GC gc, TRCMethodInvocation inv, int level, float x,
            float y) {
        JCanvas jcanvas = jcanvas();
        if (jcanvas == null || inv == null || isDirty())
            return;

        long ctime = TString.getTime(inv.getEntryTime());
        long etime = TString.getTime(inv.getExitTime());

        // A negative exit time is replaced by maxTime(), so the box runs to the end of the
        // displayed span.
        if (etime < 0)
            etime = maxTime();

        if (y + ctime * timescale > _canvasVisibleBottom)
            return;

        if (y + etime * timescale < _canvasVisibleTop)
            return;

        float eheight = (etime - ctime) * timescale;
        // In the coarse pass, invocations shorter than 10 pixels are skipped along with their
        // whole subtree.
        if (_hidedetails && jcanvas.yscale() * eheight < 10)
            return;

        Display display = Display.getCurrent();
        if (display == null)
            display = Display.getDefault();

        SelectionModel selection = PDPlugin.getDefault().getSelectionModel(
                ((TraceViewerPage) _parent.getPage()).getMOFObject());
        // highlight selected invocations and methods, or invocations on a selected object
        if (selection.contains(inv) || selection.contains(inv.getMethodType())) {
            float minHeight = gc.getFontMetrics().getHeight()
                    / jcanvas.yscale();
            jcanvas.fill3DRect(gc, x + level * 4 * cellWidth(), y + ctime
                    * timescale, treeWidth() - (4 * level + 2) * cellWidth(),
                    Math.max(eheight, minHeight),
                    SpectrumColorMap.getSelectionColor());

        }
        else if( selection.contains(inv.getOwnedBy())) {
            // For a selected owning object, the band starts three quarters into the column, where
            // drawInvocation places the box of a wide invocation.
            jcanvas.fill3DRect(gc, x + (4*level + 3) * cellWidth() - 5,
                               y + ctime * timescale,
                    treeWidth() - (4 * level + 5) * cellWidth() + 5,
                    		       eheight, SpectrumColorMap.getSelectionColor());
        }
        // Children are visited only when their column starts left of the visible right edge.
        if (x + (level + 1) * cellWidth() * 4 < _canvasVisibleRight) {
        	Object children[] = inv.getInvokes().toArray();  // copy of the children
        	for(int i =0 ; i < children.length ; i++) {
        		TRCMethodInvocation childInv = (TRCMethodInvocation)children[i];
                if( (TString.getTime(childInv.getEntryTime())*timescale)*y > _canvasVisibleBottom )
                    break;
                long time = TString.getTime(childInv.getExitTime());
                // Same exit-time replacement as above; a child ending above the visible top is
                // skipped, but later children are still checked.
                if( time< 0 )
                    time= maxTime();
                if( (time* timescale + y) < _canvasVisibleTop )
                    continue;
                drawTree(gc, childInv, level + 1, x, y);
            }
        }

        // draw rectangle in spectrum color
        if (level < MAXINV)
            // save the invocations in an array first
            push(gc, level, inv, x + level * cellWidth() * 4, y + ctime
                    * timescale, cellWidth() * 4, eheight);
        else
            // no place in array, draw immediately
            drawInvocation(gc, inv, x + level * cellWidth() * 4, y + ctime
                    * timescale, cellWidth() * 4, eheight, true);
    }

    public void fillContextMenu(IMenuManager mgr) {
        super.fillContextMenu(mgr);
    }

    /**
     * Draws, with names, whatever remains queued at each level once the recursion ends.
     */
    protected void flushDrawArray(GC gc) {
        for (int i = 0; i < MAXINV; i++) {
            if (_drawArray[i] != null) {
                drawInvocation(gc, _drawArray[i], _x[i], _y[i], _w[i], _h[i],
                        true);
            }

        }
    }

    public boolean hasCaller() {
        if (_viewroot == null || _viewroot.getInvokedBy() == null)
            return false;
        return true;
    }

    /**
     * True after showCaller has pushed a root that showCallee has not yet popped.
     */
    public boolean hasCallee() {
        if (_calleeList.size() > 0)
            return true;
        return false;
    }

    public boolean hasLessElements() {
        if (_indexOfInvocation > 0)
            return true;
        return false;
    }

    /**
     * False with no root, or when the index is already at the last invocation of the method.
     */
    public boolean hasMoreElements() {
        if (_viewroot == null
                || _indexOfInvocation >= (_viewroot.getMethodType().getInvocation().size() - 1))
            return false;

        return true;
    }

    /**
     * Margin plus one cell plus the scaled span from root entry to maxTime(): a span of 5000 at
     * timescale 1.0 gives 5020.
     */
    public float height() {
        if (_viewroot != null)
            return titleMargin()
                    + cellWidth()
                    + (maxTime() - TString.getTime(_viewroot.getEntryTime()))
                    * (float) timescale;
        return titleMargin() + cellWidth();
    }

    /**
     * Must run before each drawTree pass so that no box queued in the earlier pass is drawn again.
     */
    protected void initDrawArray() {
        for (int i = 0; i < MAXINV; i++) {
            _drawArray[i] = null;

            // Reset the pending draw positions
            _x[i] = _y[i] = _w[i] = _h[i] = (float) 0.0;
        }
    }

    public boolean isSearchable() {
        SelectionModel selection = PDPlugin.getDefault().getSelectionModel(
                ((TraceViewerPage) _parent.getPage()).getMOFObject());

        if (selection.size() > 0)
            return true;

        return false;
    }

    //->KeyListener

    public void keyPressed(KeyEvent e) {
        JCanvas jcanvas = jcanvas();
        if (jcanvas == null)
            return;

        if (e.keyCode == SWT.CONTROL) {
            _controlDown = true;
        } else if (e.keyCode == SWT.HOME) {
            jcanvas.zoomToFill(1.0f, 1000.0f);
        } else {
            // The pixel centre goes through normX/normY before it is given to zoom.
            float cntrX = jcanvas.normX(jcanvas.getSize().width / 2);
            float cntrY = jcanvas.normY(jcanvas.getSize().height / 2);

            if (e.character == ',' || e.character == '<')
                jcanvas.zoom(1.0f, 1.0f / 2.0f, cntrX, cntrY);
            else if (e.character == '.' || e.character == '>')
                jcanvas.zoom(1.0f, 2.0f, cntrX, cntrY);
        }
    }

    protected int maxDepth() {
        if (_viewroot != null)
            return _viewroot.getStackDepth();
        return 0;
    }

    /**
     * The root's exit time marks the end of the span. When that is 0, the exit of the last
     * invocation in the root's thread is used, or its entry if that exit is also 0. With no root
     * the result is 0.
     */
    protected long maxTime() {
        long ret = 0;
        if (_viewroot != null) {
            ret = TString.getTime(_viewroot.getExitTime());
            if (ret == 0) {
                TRCMethodInvocation t = (TRCMethodInvocation) _viewroot.getThread().getMethodInvocations().get(
                        _viewroot.getThread().getMethodInvocations().size() - 1);
                ret = TString.getTime(t.getExitTime());
                if (ret == 0)
                    ret = TString.getTime(t.getEntryTime());
            }
        }
        return ret;
    }

    public void mouseDown(MouseEvent me) {
        // Right-button presses and releases return here and never reach the base class handling.
        if (me.button == 3)
            // this is a right click
            return;

        super.mouseDown(me);
    }

    public void mouseUp(MouseEvent me) {
        if (me.button == 3)
            // this is a right click
            return;

        super.mouseUp(me);
    }

    /**
     * Puts the invocation under the pointer in the status line, or the time at that height when
     * none is hit. The point is shifted one cell left and down by the root's scaled entry time,
     * undoing the origin bgRedraw used.
     */
    public void moved(float x, float y) {
        if (_viewroot == null)
            return;

        TRCMethodInvocation select = subtreeContains(_viewroot, x- cellWidth(), y
                + (int) (TString.getTime(_viewroot.getEntryTime()) * timescale), 0);

        if (select != null) {
            TRCObject object = select.getOwnedBy();
            String methodName = select.getMethodType().getDefiningClass().getName()
                    + "." + select.getMethodType().getName();

            TRCClass type = object.getClassClassType();
            if (type == null)
                type = object.getIsA();
            String className = type.getName() + "." + object.getId();

            String strPattern = TracePlugin.getString("A_ON_B_AT_C_TIME");
            if (_drawMode == 1)
                strPattern = TracePlugin.getString("A_ON_B_AT_RAW_TIME");

            strPattern = TString.change(strPattern, "%1", methodName);
            strPattern = TString.change(strPattern, "%2", className);
            strPattern = TString.change(strPattern, "%3", TString.formatTimeValue(select.getEntryTime()));
            // %4 is the duration, exit time minus entry time.
            strPattern = TString.change(strPattern, "%4", TString.formatTimeValue(select.getExitTime() - select.getEntryTime()));

            status(strPattern);
        } else {
            // Time since the root's entry, as on the time marks.
            long pos = (long) ((y - titleMargin()) / timescale);
            String status = TracePlugin.getString("TIME_X");
            status = TString.change(status, "%1", TString.formatTimeValue(pos / 1E06));
            status(status);
        }
    }

    /**
     * Before replacing a queued box, push() draws it, with its name only if the new box starts
     * more than 8 pixels lower. At yscale 2.0, queued y 100 and new y 103 give 6 pixels, so the
     * name is left out. If the new box's bottom is within one pixel of the queued top, the new box
     * is dropped and the queued one stays.
     */
    protected void push(GC gc, int level, TRCMethodInvocation inv, float x,
            float y, float w, float h) {
        JCanvas jcanvas = jcanvas();
        if (level >= MAXINV || jcanvas == null)
            return;

        if (_drawArray[level] != null) {
            // Check if current drawn array element is sharing
            // the same y position and previous one should be drawn.

            float yscale = jcanvas.yscale();
            float ydiff = (y - _y[level]) * yscale;

            if ((y + h - _y[level]) * yscale < 1.0)
                // Don't draw stuff that takes less than one pixel
                return;

            // Draw name only when more than 8 pixels for it
            drawInvocation(gc, _drawArray[level], _x[level], _y[level],
                    _w[level], _h[level], (ydiff > 8));
        }

        _drawArray[level] = inv;
        _x[level] = x;
        _y[level] = y;
        _w[level] = w;
        _h[level] = h;
    }

    /**
     * Only marks the strategy dirty; drawTree and drawTimeMarks return at once while it is dirty.
     */
    public void redraw() {
        setDirty();
    }

    /**
     * Adds the invocation hit, found with the same geometry as moved(), to the selection. Then it
     * broadcasts a profile event of type 256 with the page's object as source.
     */
    public void selected(float x, float y, boolean fDivider, boolean shift,
            boolean ctrl) {
        if (_viewroot == null)
            return;

        TRCMethodInvocation select = subtreeContains(_viewroot, x- cellWidth(), y
                + (int) (TString.getTime(_viewroot.getEntryTime()) * timescale), 0);

        SelectionModel selection = PDPlugin.getDefault().getSelectionModel(
                ((TraceViewerPage) _parent.getPage()).getMOFObject());
        selection.add(select);

        ProfileEvent event = PDPlugin.getDefault().getProfileEvent();
        event.setSource(((TraceViewerPage) _parent.getPage()).getMOFObject());
        event.setType(256);
        PDPlugin.getDefault().notifyProfileEventListener(event);
    }

    /**
     * Pops the most recent root off the stack and restarts the index at 0.
     */
    public void showCallee() {
        if (!hasCallee())
            return;

        _viewroot = (TRCMethodInvocation) _calleeList.get(_calleeList.size() - 1);
        _calleeList.remove(_viewroot);
        _indexOfInvocation = 0;

        setTitle();
        _parent.updateButtons();
        jcanvas().zoomToFill(1.0f, 1000.0f);
        jcanvas().redraw();
    }

    /**
     * Pushes the current root so showCallee can return to it, then moves to the invoker.
     */
    public void showCaller() {
        if (!hasCaller())
            return;

        _calleeList.add(_viewroot);
        _viewroot = _viewroot.getInvokedBy();
        _indexOfInvocation = 0;

        setTitle();

        _parent.updateButtons();
        jcanvas().zoomToFill(1.0f, 1000.0f);
        jcanvas().redraw();
    }

    public void shutdown() {
        // Nothing
    }

    protected void status(String msg) {
        _parent.updateStatus(msg);
    }

    /**
     * Mirrors drawTree's geometry: x picks the depth column at 80 units per level, so x 170 is
     * level 2, and y is a time. It descends into the child whose span covers y until it reaches
     * that level. It returns null at the first child starting below y, so later children are only
     * found when children are in entry order. An exit time of 0 counts as covering any later y.
     */
    protected TRCMethodInvocation subtreeContains(TRCMethodInvocation inv,
            float x, float y, int level) {
        if (inv == null)
            return null;

        int test_level = (int) (x / cellWidth() / 4);
        if (level == test_level)
            return inv;

        if (level > test_level)
            return null;
        Object children[] = inv.getInvokes().toArray();  // copy of the children
        for (int i =0; i < children.length ; i++) {
        	TRCMethodInvocation childInv = (TRCMethodInvocation)children[i];
            if (y < TString.getTime(childInv.getEntryTime()) * timescale + titleMargin())
                return null;

            if ((childInv.getExitTime() == 0)
                    || TString.getTime(childInv.getExitTime()) * timescale + titleMargin() >= y)
                return subtreeContains(childInv, x, y, level + 1);
        }

        return null;
    }

    protected int titleMargin() {
        return 0;
    }

    /**
     * Depth is rounded down to a multiple of 10, then 10 more levels are added, at 80 units each:
     * depth 23 gives 30 levels, 2400 units.
     */
    protected int treeWidth() {
        return cellWidth() * 4 * (NRLABELS + (maxDepth() / NRLABELS) * NRLABELS);
    }

    /**
     * Same formula as treeWidth.
     */
    public float width() {
        return cellWidth() * 4 * (NRLABELS + (maxDepth() / NRLABELS) * NRLABELS);
    }

    public void setDrawMode(int drawMode) {
        this._drawMode = drawMode;
    }

    /**
     * An empty selection clears the view and returns before the title, buttons and area are
     * updated. Otherwise the first selected element becomes the root: an invocation directly, a
     * method through its first invocation. Any other element type leaves the root unchanged.
     */
    protected void searchPattern() {
        SelectionModel selection = PDPlugin.getDefault().getSelectionModel(
                ((TraceViewerPage) _parent.getPage()).getMOFObject());

        if (selection.size() == 0) {
            _indexOfInvocation = 0;
            _viewroot = null;
            return;
        }

        // start from the first selected invocation or method
        Object first = selection.get(0);
        if (first instanceof TRCMethodInvocation) {
            _viewroot = (TRCMethodInvocation) first;
            _indexOfInvocation = 0;
        } else if (first instanceof TRCMethod) {
            _viewroot = (TRCMethodInvocation) ((TRCMethod) first).getInvocation().get(0);
            _indexOfInvocation = 0;
        }

        setTitle();
        _parent.updateButtons();
        resetArea();
    }
}
