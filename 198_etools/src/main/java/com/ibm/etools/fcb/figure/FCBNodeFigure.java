package com.ibm.etools.fcb.figure;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Image;

/**
 * Figure representing objects in the FCM Composite
 * This class provides methods to make client requests on the figure
 * and to obtain the locations of inputs, outputs and terminals necessary
 * to layout the arcs.
 */
public class FCBNodeFigure extends Figure implements IFCBTooltipSource {

    public static final String copyright = "Licensed Material - Property of Example Corp. " //$NON-NLS-1$
            + "5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
            "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /* Maximum number of terminals displayed before collapsing to the "terminal bar" */
    protected static final int MAX_NUM_TERMINALS = 5;

    protected static final String TERMINAL_BAR = "terminalBar"; //$NON-NLS-1$

    protected FCMNode model;
    protected ImageFigure icon;
    protected Label label;

    /**
     * Direction of flow: 0 = left to right (default), 1 = right to left,
     * 2 = top to bottom, 3 = bottom to top
     */
    protected int fRotation = 0;

    /**
     * Collections of terminal EObjects (InTerminal, OutTerminal)
     */
    protected List fInBaseObjects = new ArrayList(MAX_NUM_TERMINALS);
    protected List fOutBaseObjects = new ArrayList(MAX_NUM_TERMINALS);

    /**
     * Collections of GEF Figures and EObjects (InTerminal, OutTerminal, String ("terminalBar"))
     */
    protected List fCurrentInFigures = new ArrayList(MAX_NUM_TERMINALS);
    protected List fCurrentInObjects = new ArrayList(MAX_NUM_TERMINALS);

    protected List fCurrentOutFigures = new ArrayList(MAX_NUM_TERMINALS);
    protected List fCurrentOutObjects = new ArrayList(MAX_NUM_TERMINALS);

    /**
     * States that the list of Input/Output terminals exceeds MAX_NUM_TERMINALS
     */
    protected boolean fInTerminalBar = false;
    protected boolean fOutTerminalBar = false;

    /**
     * Map from terminal objects to their label figures
     */
    private Map terminalsToLabels = new HashMap();

    /**
     * An image figure drawn at the top right of the main icon representing
     * the node's current error state
     */
    protected ImageFigure fErrorImage;
    protected int errorSeverity;
    protected String errorMessage;

    /**
     * Mapping from decoration figures that are not children
     * (therefore in local coordinate space of whatever...) and
     * the locator objects that allows them to find their place
     * when this object moves at the local level.
     */
    protected Map /*IFigure -> FCBNonChildDecorationLocator*/decorationsToLocators = new HashMap();

    /**
     * Create the figure for the given model node
     */
    public FCBNodeFigure(FCMNode model) {
        super();
        this.model = model;

        // Default image
        ImageDescriptor icon_img_desc = FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj32/template.gif"); //$NON-NLS-1$
        Image image = MFTImageRegistry.getInstance().get(icon_img_desc);
        icon = new ImageFigure(image);
        add(icon);

        label = new Label();
        label.setFont(FCBUtils.getDefaultFont());
        label.setForegroundColor(ColorConstants.listForeground);
        add(label);
    }

    /**
     * Attaches a decoration figure to this figure which is not in our children (it therefore resides in
     * the local coordinate space of whatever the parent is) but has some spatial relationship to the main icon.
     */
    public void attachNonChildDecoration(IFigure decorationFigure, FCBNonChildDecorationLocator locator) {
        // revalidate triggers layout, which places the new decoration through its locator right
        // away. Detaching does not revalidate.
        decorationsToLocators.put(decorationFigure, locator);
        revalidate();
    }

    /**
     * Detaches a decoration figure to this figure which is not in our children (it therefore resides in
     * the local coordinate space of whatever the parent is) but has some spatial relationship to the main icon.
     */
    public void detachNonChildDecoration(IFigure decorationFigure) {
        decorationsToLocators.remove(decorationFigure);
    }

    protected void notifyNonChildDecorationLocators() {
        for (Iterator iter = decorationsToLocators.entrySet().iterator(); iter.hasNext();) {
            Map.Entry next = (Map.Entry) iter.next();
            IFigure figureToRelocate = (IFigure) next.getKey();
            FCBNonChildDecorationLocator figuresLocator = (FCBNonChildDecorationLocator) next.getValue();
            // Locators are given the rotation so they can place the decoration relative to the
            // rotated layout.
            figuresLocator.relocate(figureToRelocate, fRotation);
        }
    }

    /**
     * Given a <code>Terminal</code> create a figure to represent it
     * This is a template method, and subclasses should override to create the correct type of figure
     */
    protected Figure createTerminalFigure(Terminal terminal) {
        // The figure is added as a child here, so callers must not add it again. A null terminal
        // produces the bar figure.
        FCBTerminalFigure terminalFigure = new FCBTerminalFigure(terminal, fRotation);
        add(terminalFigure);
        return terminalFigure;
    }

    public String getDisplayName() {
        return label.getText();
    }

    /**
     * @return Returns the label.
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Given a list of figures representing input/output terminals return
     * the area required to layout the figures taking into account the current rotation.
     */
    protected Dimension getTerminalArea(List terminalFigures) {
        Dimension d = new Dimension();
        if (terminalFigures.isEmpty())
            return d;
        // Get preferred size of first figure
        Figure fig = (Figure) terminalFigures.get(0);
        switch (fRotation) {
        case 0:
        case 1:
            // Calculate the area required to house all input/output terminals
            d.width = fig.getPreferredSize().width;
            d.height = fig.getPreferredSize().height * terminalFigures.size();
            break;
        case 2:
        case 3:
            // Calculate the area required horizontally
            d.width = fig.getPreferredSize().width * terminalFigures.size();
            d.height = fig.getPreferredSize().height;
            break;
        }
        return d;
    }

    /**
     * Returns the main figure (icon)
     */
    public IFigure getMainFigure() {
        return icon;
    }

    public int getRotation() {
        return fRotation;
    }

    /**
     * Gets the point at which a feedback line is drawn when we start
     * dragging but don't know the target yet.
     * @return the point in absolute coordinates
     */
    public Point getSourceAuxiliaryPoint() {
        // The bounds are copied because translateToAbsolute changes the rectangle in place.
        Rectangle iconBounds = icon.getBounds().getCopy();
        translateToAbsolute(iconBounds);
        // Draw the feedback line from a corner of the icon
        switch (fRotation) {
        case 0:
            return new Point(iconBounds.x + iconBounds.width, iconBounds.y + iconBounds.height);

        case 1:
            return new Point(iconBounds.x, iconBounds.y + iconBounds.height);

        case 2:
            return new Point(iconBounds.x + iconBounds.width, iconBounds.y + iconBounds.height);

        case 3:
            return new Point(iconBounds.x + iconBounds.width, iconBounds.y);
        }
        // This is only reached if fRotation is not 0 to 3, which setRotation never allows.
        return new Point();
    }

    /**
     * Gets the point at which an arc is drawn if it comes from this node.
     * This can be the middle right of the icon if there are no output terminals or
     * the auxiliary source point if there are.
     * @return the point in absolute coordinates
     */
    public Point getSourcePoint() {
        // If there are output terminals then drop someways off
        if (fCurrentOutFigures.isEmpty() == false)
            return getSourceAuxiliaryPoint();
        // Should connect to the middle right of the icon
        Rectangle iconBounds = icon.getBounds().getCopy();
        translateToAbsolute(iconBounds);
        switch (fRotation) {
        case 0:
            // The 4 pixel offset leaves a small gap between the end of the arc and the icon edge.
            // Points go to the middle of the side that faces the flow direction.
            return new Point(iconBounds.x + iconBounds.width + 4, iconBounds.y + iconBounds.height / 2);
        case 1:
            return new Point(iconBounds.x - 4, iconBounds.y + iconBounds.height / 2);
        case 2:
            return new Point(iconBounds.x + iconBounds.width / 2, iconBounds.y + iconBounds.height + 4);
        case 3:
            return new Point(iconBounds.x + iconBounds.width / 2, iconBounds.y - 4);
        }
        return new Point();
    }

    /**
     * Returns the point for the given output terminal.
     * If the terminal is not found try and return the default source point.
     * @return the point in absolute coordinates
     */
    public Point getSourcePoint(Terminal terminal) {
        // If there is a terminal bar then are connector
        // is going to have to sit on the terminal bar
        if (fOutTerminalBar) {
            // While a bar is shown, fCurrentOutObjects holds only the bar marker, so the
            // terminal's position has to come from the full base list. Index 0 of the figures list
            // is always the single bar figure.
            int ndx = fOutBaseObjects.indexOf(terminal);
            if (ndx >= 0) {
                // Get the size of the terminal bar in absolute coordinates
                Rectangle barBounds = ((Figure) fCurrentOutFigures.get(0)).getBounds().getCopy();
                translateToAbsolute(barBounds);

                // Calculate where on the bar the connector is meant to sit
                int top = ((barBounds.height / fOutBaseObjects.size()) * ndx) + barBounds.height / fOutBaseObjects.size() / 2;
                int left = ((barBounds.width / fOutBaseObjects.size()) * ndx) + barBounds.width / fOutBaseObjects.size() / 2;

                switch (fRotation) {
                case 0:
                    // This outputs on the right edge of the bar
                    return new Point(barBounds.x + barBounds.width, barBounds.y + top);
                case 1:
                    // This outputs on the left edge of the bar
                    return new Point(barBounds.x, barBounds.y + top);
                case 2:
                    // This outputs on the bottom edge of the bar
                    return new Point(barBounds.x + left, barBounds.y + barBounds.height);
                case 3:
                    // This outputs on the top edge of the bar
                    return new Point(barBounds.x + left, barBounds.y);
                }
            }
        } else {
            // Without a bar the figure and object lists are parallel, so the same index finds the
            // terminal's figure.
            int ndx = fCurrentOutObjects.indexOf(terminal);
            if (ndx >= 0) {
                Figure fig = (Figure) fCurrentOutFigures.get(ndx);
                Rectangle terminalBounds = fig.getBounds().getCopy();
                translateToAbsolute(terminalBounds);
                switch (fRotation) {
                case 0:
                    // This outputs on the right half way of the terminal figure
                    return new Point(terminalBounds.x + terminalBounds.width, terminalBounds.y + (terminalBounds.height - 1) / 2);
                case 1:
                    // This outputs on the left half way of the terminal figure
                    return new Point(terminalBounds.x, terminalBounds.y + (terminalBounds.height - 1) / 2);
                case 2:
                    // This outputs on the bottom half way of the terminal figure
                    return new Point(terminalBounds.x + (terminalBounds.width - 1) / 2, terminalBounds.y + terminalBounds.height);
                case 3:
                    // This outputs on the top half way of the terminal figure
                    return new Point(terminalBounds.x + (terminalBounds.width - 1) / 2, terminalBounds.y);
                }
            }
        }
        // If we couldn't find the output terminal then return the default source point
        return getSourcePoint();
    }

    /**
     * @param point Point in absolute coordinates
     * @return The out terminal that we find if we are at the given point, null otherwise
     */
    public OutTerminal getOutTerminal(Point point) {
        // We can't return a terminal if there is a terminal bar in place
        if (fOutTerminalBar)
            return null;

        // Get point in relative coordinates so that we can compare
        Point relPoint = point.getCopy();
        translateToRelative(relPoint);

        for (int i = 0; i < fCurrentOutFigures.size(); ++i) {
            Figure fig = (Figure) fCurrentOutFigures.get(i);
            if (fig.containsPoint(relPoint)) {
                Object object = fCurrentOutObjects.get(i);
                // The object may be the TERMINAL_BAR string, which is why this instanceof check is
                // needed.
                if (object instanceof OutTerminal)
                    return (OutTerminal) object;
            }
        }
        return null;
    }

    /**
     * Gets the point at which a feedback line is drawn when we are dragging an arc but don't know the source.
     * @return the point in absolute coordinates
     */
    public Point getTargetAuxiliaryPoint() {
        Rectangle bounds = icon.getBounds().getCopy();
        translateToAbsolute(bounds);
        // Draw the feedback line from a corner of the icon
        switch (fRotation) {
        case 0:
            return new Point(bounds.x, bounds.y + bounds.height);

        case 1:
            return new Point(bounds.x + bounds.width, bounds.y + bounds.height);

        case 2:
            return new Point(bounds.x + bounds.width, bounds.y);

        case 3:
            return new Point(bounds.x + bounds.width, bounds.y + bounds.height);
        }
        return new Point();
    }

    /**
     * Gets the point at which an arc is drawn if it goes to this node.
     * If there are input terminal figures then the auxiliary target point is used.
     * If there are none then the target is the left middle of the icon.
     * @return the point in absolute coordinates
     */
    public Point getTargetPoint() {
        // If there are input terminal figures then use the auxiliary point
        if (fCurrentInFigures.isEmpty() == false)
            return getTargetAuxiliaryPoint();
        // Get the absolute location of the icon
        Rectangle iconBounds = icon.getBounds().getCopy();
        translateToAbsolute(iconBounds);
        // Should connect to the middle of the left of the icon
        switch (fRotation) {
        case 0:
            return new Point(iconBounds.x - 4, iconBounds.y + iconBounds.height / 2);
        case 1:
            return new Point(iconBounds.x + iconBounds.width + 4, iconBounds.y + iconBounds.height / 2);
        case 2:
            return new Point(iconBounds.x + iconBounds.width / 2, iconBounds.y - 4);
        case 3:
            return new Point(iconBounds.x + iconBounds.width / 2, iconBounds.y + iconBounds.height + 4);
        }
        return new Point();
    }

    /**
     * Returns the point for the given input terminal.
     * If the terminal is not found try and return the default target point.
     * @return the point in absolute coordinates
     */
    public Point getTargetPoint(Terminal terminal) {
        // If there is a terminal bar then are connector
        // is going to have to sit on the terminal bar
        if (fInTerminalBar) {
            // Look up the bar index
            int ndx = fInBaseObjects.indexOf(terminal);
            if (ndx >= 0) {
                // Get the absolute bounds of the bar
                Rectangle barBounds = ((Figure) fCurrentInFigures.get(0)).getBounds().getCopy();
                translateToAbsolute(barBounds);
                // Calculate where on the bar where the connector is meant to sit
                int top = ((barBounds.height / fInBaseObjects.size()) * ndx) + barBounds.height / fInBaseObjects.size() / 2;
                int left = ((barBounds.width / fInBaseObjects.size()) * ndx) + barBounds.width / fInBaseObjects.size() / 2;
                switch (fRotation) {
                case 0:
                    // This is an arrow pointing right half way down left hand edge
                    return new Point(barBounds.x, barBounds.y + top);
                case 1:
                    // This is an arrow pointing left half way down on right hand side
                    return new Point(barBounds.x + barBounds.width, barBounds.y + top);
                case 2:
                    // This is an arrow pointing down so the arc has to come top of the bar
                    return new Point(barBounds.x + left, barBounds.y);
                case 3:
                    // This is an arrow pointing up so the arc has to come bottom of the bar
                    return new Point(barBounds.x + left, barBounds.y + barBounds.height);
                }
            }
        } else {
            // Get the terminal figure (or bar) otherwise it defaults to the intended target point
            int ndx = fCurrentInObjects.indexOf(terminal);
            if (ndx >= 0) {
                Figure fig = (Figure) fCurrentInFigures.get(ndx);
                Rectangle terminalBounds = fig.getBounds().getCopy();
                translateToAbsolute(terminalBounds);
                // Calculate the end point of the line and the direction the arrow needs to be pointed in
                switch (fRotation) {
                case 0:
                    // This would be an arrow pointing right on the left hand side of the icon
                    return new Point(terminalBounds.x, terminalBounds.y + (terminalBounds.height - 1) / 2);
                case 1:
                    // This would be an arrow pointing left on the right hand side of the icon
                    return new Point(terminalBounds.x + terminalBounds.width, terminalBounds.y + (terminalBounds.height - 1) / 2);
                case 2:
                    // This would be an arrow pointing down at the top of the icon
                    return new Point(terminalBounds.x + (terminalBounds.width - 1) / 2, terminalBounds.y);
                case 3:
                    // This would be an arrow pointing up at the bottom of the icon
                    return new Point(terminalBounds.x + (terminalBounds.width - 1) / 2, terminalBounds.y + terminalBounds.height);
                }
            }
        }
        // Return the default target point
        return getTargetPoint();
    }

    /**
     * @param point Point in absolute coordinates
     * @return The in terminal that we find if we are at the given point, null otherwise
     */
    public InTerminal getInTerminal(Point point) {
        // We can't return a terminal if there is a terminal bar in place
        if (fInTerminalBar)
            return null;

        // Get point in relative coordinates so that we can compare
        Point relPoint = point.getCopy();
        translateToRelative(relPoint);

        for (int i = 0; i < fCurrentInFigures.size(); ++i) {
            Figure fig = (Figure) fCurrentInFigures.get(i);
            if (fig.containsPoint(relPoint)) {
                Object object = fCurrentInObjects.get(i);
                if (object instanceof InTerminal)
                    return (InTerminal) object;
            }
        }
        return null;
    }

    public IFigure getTerminalFigure(Terminal terminal) {
        for (int i = 0; i < fCurrentInObjects.size(); ++i) {
            if (fCurrentInObjects.get(i).equals(terminal))
                return (IFigure) fCurrentInFigures.get(i);
        }
        for (int i = 0; i < fCurrentOutObjects.size(); ++i) {
            if (fCurrentOutObjects.get(i).equals(terminal))
                return (IFigure) fCurrentOutFigures.get(i);
        }
        return null;
    }

    /**
     * Return the terminal figure at the given point, or null if none found there
     */
    public Figure getTerminalFigureAt(Point p) {
        for (int i = 0; i < fCurrentInFigures.size(); ++i) {
            Figure fig = (Figure) fCurrentInFigures.get(i);
            if (fig.containsPoint(p))
                return fig;
        }
        for (int i = 0; i < fCurrentOutFigures.size(); ++i) {
            Figure fig = (Figure) fCurrentOutFigures.get(i);
            if (fig.containsPoint(p))
                return fig;
        }
        return null;
    }

    public Collection getTerminalLabelFigures() {
        return terminalsToLabels.values();
    }

    public void invalidate() {
        super.invalidate();
        // Also need to invalidate all the terminal label figures
        for (Iterator it = terminalsToLabels.values().iterator(); it.hasNext();) {
            Figure label = (Figure) it.next();
            label.invalidate();
        }
    }

    /**
     * Relayouts this figure - it depends of the rotation
     * Also relocates non-child decorations
     */
    protected void layout() {
        switch (fRotation) {
        case 3:
            layoutBottomToTop();
            break;
        case 2:
            layoutTopToBottom();
            break;
        case 0:
            layoutLeftToRight();
            break;
        case 1:
            layoutRightToLeft();
            break;
        }
        // The order matters. The error image is placed relative to the icon's new bounds, the node
        // bounds are then grown to cover every child, and only then do non-child decorations read
        // the final position.
        layoutErrorImage();
        updateBounds();
        notifyNonChildDecorationLocators();
    }

    /**
     * Layout the figure from left to right
     */
    protected void layoutLeftToRight() {
        Point loc = getLocation();
        Dimension iconDim = icon.getPreferredSize();
        Dimension labelDim = label.getPreferredSize();
        Dimension inDim = getTerminalArea(fCurrentInFigures);
        Dimension outDim = getTerminalArea(fCurrentOutFigures);
        // Create an area for equally dividing left and right of space
        int adjust = 0;
        int width = iconDim.width + inDim.width + outDim.width;
        int height = Math.max(iconDim.height, Math.max(inDim.height, outDim.height));
        // When the label is wider than the icon plus terminals, the graphic is shifted right by
        // half the difference so it sits centred over the label. For example, a label 100 wide
        // over a graphic 60 wide gives an adjust of 20.
        if (width < labelDim.width)
            adjust = (labelDim.width - width) / 2;
        // Position the label
        Rectangle labelBounds = new Rectangle(0, height + 4, Math.max(labelDim.width, width), labelDim.height);
        label.setBounds(labelBounds.translate(loc));
        // Layout the input terminals figures in a column on the left hand side vertically centered
        int inBottomLeftX = adjust;
        int inBottomLeftY = (height - inDim.height) / 2;
        // Layout the input terminals vertically
        for (Iterator it = fCurrentInFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            // Bounds are built relative to the origin and then translated by this figure's
            // location, because children use the parent's coordinates.
            Rectangle igBounds = new Rectangle(inBottomLeftX, inBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            inBottomLeftY += igBounds.height;
        }
        // Position the icon to the right of the input graphic
        int iconBottomLeftX = inBottomLeftX + inDim.width;
        int iconBottomLeftY = (height - iconDim.height) / 2;
        Rectangle iconBounds = new Rectangle(iconBottomLeftX, iconBottomLeftY, iconDim.width, iconDim.height);
        icon.setBounds(iconBounds.translate(loc));
        // Layout the output terminals figures in a vertical column to the right of the icon
        int outBottomLeftX = iconBottomLeftX + iconDim.width;
        int outBottomLeftY = (height - outDim.height) / 2;
        // Layout the output terminals to the right, centered vertically to the icon
        for (Iterator it = fCurrentOutFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(outBottomLeftX, outBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            outBottomLeftY += igBounds.height;
        }
    }

    /**
     * Layout the figure from right to left
     */
    protected void layoutRightToLeft() {
        Point loc = getLocation();
        Dimension iconDim = icon.getPreferredSize();
        Dimension labelDim = label.getPreferredSize();
        Dimension inDim = getTerminalArea(fCurrentInFigures);
        Dimension outDim = getTerminalArea(fCurrentOutFigures);
        // Create an area for equally dividing left and right of space
        int adjust = 0;
        int width = iconDim.width + inDim.width + outDim.width;
        int height = Math.max(iconDim.height, Math.max(inDim.height, outDim.height));
        if (width < labelDim.width)
            adjust = (labelDim.width - width) / 2;
        // Position the label
        Rectangle labelBounds = new Rectangle(0, height + 4, Math.max(labelDim.width, width), labelDim.height);
        label.setBounds(labelBounds.translate(loc));
        // Layout the output terminals on the left, vertically centered to the icon
        int outBottomLeftX = adjust;
        int outBottomLeftY = (height - outDim.height) / 2;
        for (Iterator it = fCurrentOutFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(outBottomLeftX, outBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            outBottomLeftY += igBounds.height;
        }
        int iconBottomLeftX = outBottomLeftX + outDim.width;
        int iconBottomLeftY = (height - iconDim.height) / 2;
        Rectangle iconBounds = new Rectangle(iconBottomLeftX, iconBottomLeftY, iconDim.width, iconDim.height);
        icon.setBounds(iconBounds.translate(loc));
        int inBottomLeftX = iconBottomLeftX + iconDim.width;
        int inBottomLeftY = (height - inDim.height) / 2;
        // Lay out the input terminals vertically to the right of the icon and centered verically
        for (Iterator it = fCurrentInFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(inBottomLeftX, inBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            inBottomLeftY += igBounds.height;
        }
    }

    /**
     * Layout the figure from top to bottom
     */
    protected void layoutTopToBottom() {
        Point loc = getLocation();
        Dimension iconDim = icon.getPreferredSize();
        Dimension labelDim = label.getPreferredSize();
        Dimension inDim = getTerminalArea(fCurrentInFigures);
        Dimension outDim = getTerminalArea(fCurrentOutFigures);
        // Create an area for equally dividing left and right of space
        int adjust = 0;
        int height = iconDim.height + inDim.height + outDim.height;
        int width = Math.max(iconDim.width, Math.max(inDim.width, outDim.width));
        if (width < labelDim.width)
            adjust = (labelDim.width - width) / 2;
        // The label needs to go underneath the figure
        Rectangle labelBounds = new Rectangle(0, height + 4, Math.max(labelDim.width, width), labelDim.height);
        label.setBounds(labelBounds.translate(loc));
        // The incoming figures bottom left position in relative coordinates that we use for the
        // bottom left position of the graphic - center the icons horizontally
        int inBottomLeftX = adjust + (width - inDim.width) / 2;
        int inBottomLeftY = 0;
        // Lay out the input terminals horizontally above the icon
        for (Iterator it = fCurrentInFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(inBottomLeftX, inBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            inBottomLeftX += igBounds.width;
        }
        // Position the icon just below the input terminals
        int iconBottomLeftX = adjust + (width - iconDim.width) / 2;
        int iconBottomLeftY = inBottomLeftY + inDim.height;
        Rectangle iconBounds = new Rectangle(iconBottomLeftX, iconBottomLeftY, iconDim.width, iconDim.height);
        icon.setBounds(iconBounds.translate(loc));
        int outBottomLeftX = adjust + (width - outDim.width) / 2;
        int outBottomLeftY = iconBottomLeftY + iconDim.height;
        // Lay out the output terminals horizontally centered below the icon
        for (Iterator it = fCurrentOutFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(outBottomLeftX, outBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            outBottomLeftX += igBounds.width;
        }
    }

    /**
     * Layout the figure from bottom to top
     */
    protected void layoutBottomToTop() {
        Point loc = getLocation();
        Dimension iconDim = icon.getPreferredSize();
        Dimension labelDim = label.getPreferredSize();
        Dimension inDim = getTerminalArea(fCurrentInFigures);
        Dimension outDim = getTerminalArea(fCurrentOutFigures);
        // Create an area for equally dividing left and right of space
        int adjust = 0;
        int height = iconDim.height + inDim.height + outDim.height;
        int width = Math.max(iconDim.width, Math.max(inDim.width, outDim.width));
        if (width < labelDim.width)
            adjust = (labelDim.width - width) / 2;
        // The label needs to go underneath the figure
        Rectangle labelBounds = new Rectangle(0, height + 4, Math.max(labelDim.width, width), labelDim.height);
        label.setBounds(labelBounds.translate(loc));

        // The outgoing figures bottom left position in relative coordinates that we use for the
        // bottom left position of the graphic
        int outBottomLeftX = adjust + (width - outDim.width) / 2;
        int outBottomLeftY = 0;
        for (Iterator it = fCurrentOutFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(outBottomLeftX, outBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            outBottomLeftX += igBounds.width;
        }
        int iconBottomLeftX = adjust + (width - iconDim.width) / 2;
        int iconBottomLeftY = outBottomLeftY + outDim.height;
        Rectangle iconBounds = new Rectangle(iconBottomLeftX, iconBottomLeftY, iconDim.width, iconDim.height);
        icon.setBounds(iconBounds.translate(loc));
        int inBottomLeftX = adjust + (width - inDim.width) / 2;
        int inBottomLeftY = iconBottomLeftY + iconDim.height;
        for (Iterator it = fCurrentInFigures.iterator(); it.hasNext();) {
            Figure fig = (Figure) it.next();
            Rectangle igBounds = new Rectangle(inBottomLeftX, inBottomLeftY, fig.getPreferredSize().width, fig.getPreferredSize().height);
            fig.setBounds(igBounds.translate(loc));
            inBottomLeftX += igBounds.width;
        }
    }

    /**
     * If there is an error image (because we are in a state of error) then we need to
     * ensure that the bounds of that image get updated to the correct position
     */
    protected void layoutErrorImage() {
        // With no error state there is no image to place.
        if (fErrorImage == null)
            return;

        // Get the bounds of the main icon so we can position the image to the top right of it
        Rectangle iconBounds = icon.getBounds();
        Dimension errorDim = fErrorImage.getPreferredSize();
        // The error image is aligned to the icon's top right corner, inside the icon's bounds.
        int left = iconBounds.x + iconBounds.width - errorDim.width;
        int top = iconBounds.y;
        Rectangle errorBounds = new Rectangle(left, top, errorDim.width, errorDim.height);
        fErrorImage.setBounds(errorBounds);
    }

    /**
     * This must run after the per-rotation layout and layoutErrorImage, because it unions the
     * bounds those steps have just assigned. Calling it earlier would size the node to stale child
     * positions.
     */
    protected void updateBounds() {
        // Calculate the size and position of the FCNode
        Rectangle b = icon.getBounds().getCopy();
        for (Iterator it = getChildren().iterator(); it.hasNext();) {
            Figure childFigure = (Figure) it.next();
            b.union(childFigure.getBounds());
        }
        // The flag must be reset in finally; if it stayed true, later moves of this figure would
        // leave its terminals, icon and label behind.
        try {
            ignoreChildTranslation = true;
            // Update our bounds to reflect the new position.
            setBounds(b);
        } finally {
            ignoreChildTranslation = false;
        }
    }

    /**
     * Non-child decorations live in the parent's coordinate space and do not move with this
     * figure, so every translation has to be forwarded to their locators.
     */
    protected void primTranslate(int dx, int dy) {
        super.primTranslate(dx, dy);
        notifyNonChildDecorationLocators();
    }

    /**
     * Remove and record no terminals
     */
    protected void clearAllTerminalModelObjects() {
        removeAllTerminalFigures();
        // reset terminal bar flags
        fInBaseObjects.clear();
        fInTerminalBar = false;
        fOutBaseObjects.clear();
        fOutTerminalBar = false;
    }

    /**
     * Removes (and therefore deletes) all terminal figures from the figure
     */
    protected void removeAllTerminalFigures() {
        for (Iterator it = fCurrentInFigures.iterator(); it.hasNext();) {
            Figure child = (Figure) it.next();
            // Removing the child takes the figure out of the tree. The parallel object lists are
            // cleared together with the figure lists so their indices stay aligned.
            remove(child);
        }
        fCurrentInFigures.clear();
        fCurrentInObjects.clear();
        for (Iterator it = fCurrentOutFigures.iterator(); it.hasNext();) {
            Figure child = (Figure) it.next();
            remove(child);
        }
        fCurrentOutFigures.clear();
        fCurrentOutObjects.clear();
    }

    /**
     * Builds the list of terminal model objects for the given input and output terminals.
     */
    public void setTerminals(FCMNode model, List inTerminals, List outTerminals) {
        // Don't rebuild the figures if the inTerminals or outTerminals are the same as what we currently have.
        // Doesn't matter about the rotation
        if (fInBaseObjects.equals(inTerminals) && fOutBaseObjects.equals(outTerminals))
            return;

        // Remove EObjects and UI figures representing the Inputs and Outputs
        clearAllTerminalModelObjects();

        // Input terminals
        fInTerminalBar = (inTerminals.size()) > MAX_NUM_TERMINALS;
        if (fInTerminalBar) {
            fInBaseObjects.addAll(inTerminals);
            // A null terminal asks for the bar figure. The string marker keeps the object list
            // parallel to the figure list.
            fCurrentInFigures.add(createTerminalFigure(null));
            fCurrentInObjects.add(TERMINAL_BAR);
        } else {
            for (Iterator it = inTerminals.iterator(); it.hasNext();) {
                // The cast means every element of inTerminals must be an InTerminal, or a
                // ClassCastException is thrown part way through the rebuild.
                InTerminal entry = (InTerminal) it.next();
                fInBaseObjects.add(entry);
                fCurrentInFigures.add(createTerminalFigure(entry));
                fCurrentInObjects.add(entry);
            }
        }
        // Output terminals
        fOutTerminalBar = outTerminals.size() > MAX_NUM_TERMINALS;
        if (fOutTerminalBar) {
            fOutBaseObjects.addAll(outTerminals);
            fCurrentOutFigures.add(createTerminalFigure(null));
            fCurrentOutObjects.add(TERMINAL_BAR);
        } else {
            for (Iterator it = outTerminals.iterator(); it.hasNext();) {
                // Every element of outTerminals must be an OutTerminal for the same reason.
                OutTerminal entry = (OutTerminal) it.next();
                fOutBaseObjects.add(entry);
                fCurrentOutFigures.add(createTerminalFigure(entry));
                fCurrentOutObjects.add(entry);
            }
        }
    }

    /**
     * Sets the error state of this node.  Sets the severity and an error message
     */
    public void setErrorState(int severity, String message) {
        // The message is stored even when the severity has not changed, so the tooltip text is
        // updated without rebuilding the image.
        errorMessage = message;
        if (this.errorSeverity == severity) {
            return;
        }
        this.errorSeverity = severity;
        // If there is an error image then remove it from the figure
        if (fErrorImage != null) {
            remove(fErrorImage);
            fErrorImage = null;
        }
        // Depending on what type of severity we have add an appropriate image decoration
        String value = null;
        switch (this.errorSeverity) {
        case 1:
            value = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/warning_co.gif"; //$NON-NLS-1$
            break;
        case 2:
            value = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/error_co.gif"; //$NON-NLS-1$
            break;
        // Severities other than 1 and 2 leave no error image, although the message is still shown
        // in the tooltip.
        default:
            return;
        }

        ImageDescriptor icon_img_desc = FCBUtils.getImageDescriptor(value);
        Image image = MFTImageRegistry.getInstance().get(icon_img_desc);
        fErrorImage = new ImageFigure(image);
        // The image needs to be added to the parent of the main icon
        add(fErrorImage);
    }

    /**
     * The error message set by setErrorState; null when the node has no error state.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The node this figure shows.
     */
    public FCMNode getModel() {
        return model;
    }

    /**
     * Clears the error state of the node.
     */
    public void clearErrorState() {
        // MAX_VALUE matches none of the severities handled by setErrorState, so the next call with
        // any severity, 0 included, always rebuilds the image.
        errorSeverity = Integer.MAX_VALUE;
        errorMessage = null;
        if (fErrorImage != null)
            remove(fErrorImage);
        fErrorImage = null;
    }

    /**
     * From IFCBTooltipSource
     */
    public String getTooltipText(Vector newStyleRanges) {
        // A non-null error message replaces the normal tooltip and is given no bold style range.
        if (errorMessage != null)
            return errorMessage;

    	String tooltipText = null;
    	String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
        if (model instanceof FCMSource) {
			tooltipText = FCBPlugin.getString("FlowEditor.sourceType") + " : " + MOF.getNodeDisplayName(model); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (model instanceof FCMSink) {
			tooltipText = FCBPlugin.getString("FlowEditor.sinkType") + " : " + MOF.getNodeDisplayName(model); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
            // A model that is not a source or a sink must be an FCMBlock whose eClass is an
            // FCMComposite, or these casts throw an exception.
            FCMComposite fcmComposite = (FCMComposite)((FCMBlock) model).eClass();
            StringBuffer buff = new StringBuffer(fcmComposite.getEPackage().getNsURI());
            buff.append(" : " + MOF.getNodeDisplayName(model)); //$NON-NLS-1$
            if (fcmComposite.eIsSet(MOF.eflowPackage.getFCMComposite_ShortDescription())) {
                buff.append(lineSeparator + lineSeparator + fcmComposite.getShortDescription().getStringValue());
            }
            if (fcmComposite.eIsSet(MOF.eflowPackage.getFCMComposite_LongDescription())) {
                buff.append(lineSeparator + lineSeparator + fcmComposite.getLongDescription().getStringValue());
            }
            tooltipText = buff.toString();
        }

		// Add a style range to make what comes before the first newline
		// be bold.
		int getHeadOfTip = tooltipText.indexOf(lineSeparator);
		if (getHeadOfTip < 0) {
			// If there is no head of tip then give it the length of the
			// entire string.
			getHeadOfTip = tooltipText.length();
		}
		newStyleRanges.add(new StyleRange(0, getHeadOfTip, null, null, SWT.BOLD));

        return tooltipText;
    }

    /**
     * From IFCBTooltipSource
     */
    public Figure getTooltipAnchor() {
        return this;
    }

    /**
     * Set the new name for the graphic
     * 
     * @param newName the new name of the graphic
     */
    public void setDisplayName(String newName) {
        // Setting the same text is skipped, which avoids needless relayout.
        if (label.getText().equals(newName))
            return;
        label.setText(newName);
    }

    /**
     * Sets the image for this figure
     * 
     * @param image the new image
     */
    public void setImage(Image image) {
        // Images are compared by identity, so a different Image object with the same content is
        // still applied.
        if (icon.getImage() == image)
            return;
        icon.setImage(image);
    }

    /* Set the rotation of this graphic, clients must call layout if they want the new layout applied
     */
    public void setRotation(int direction) {
        if (fRotation == direction)
            return;
        // Only accept the four known rotations
        if (direction != 0 && direction != 2 && direction != 1
                && direction != 3)
            return;
        fRotation = direction;
        // When we rotate we need to recreate all terminal figures because their dimension will change
        removeAllTerminalFigures();
        // Now recreate the in/out figures
        if (fInTerminalBar) {
            fCurrentInFigures.add(createTerminalFigure(null));
            fCurrentInObjects.add(TERMINAL_BAR);
        } else {
            for (Iterator it = fInBaseObjects.iterator(); it.hasNext();) {
                InTerminal entry = (InTerminal) it.next();
                fCurrentInFigures.add(createTerminalFigure(entry));
                fCurrentInObjects.add(entry);
            }
        }
        // Create new port figures
        if (fOutTerminalBar) {
            fCurrentOutFigures.add(createTerminalFigure(null));
            fCurrentOutObjects.add(TERMINAL_BAR);
        } else {
            for (Iterator it = fOutBaseObjects.iterator(); it.hasNext();) {
                OutTerminal entry = (OutTerminal) it.next();
                fCurrentOutFigures.add(createTerminalFigure(entry));
                fCurrentOutObjects.add(entry);
            }
        }
    }

    private boolean ignoreChildTranslation;

    /**
     * Uses local coordinates only while the bounds are being updated,
     * so that children are not translated along with this figure
     */
    protected boolean useLocalCoordinates() {
        return ignoreChildTranslation;
    }
}
