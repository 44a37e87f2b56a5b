/*
 * Keyboard navigation for a graphical viewer. keyPressed sends Alt+Down into the focused
 * container's children, Alt+Up out to the nearest selectable ancestor, Enter to an open request on
 * the focus part, and plain arrows to the nearest sibling in that direction. Every route starts
 * from getFocusEditPart, which uses the first child instead when the rendered diagram root holds
 * focus. Both sibling search and container search look one level into non-selectable parts for
 * selectable children. Each move ends in navigateTo, which picks select, append or focus-only from
 * Shift and Ctrl and then reveals the part. Keys not handled here fall through to the base
 * KeyHandler.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import com.ibm.etools.diagram.ui.internal.editparts.ProviderTitleEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

@SuppressWarnings("restriction")
public class SelectIntoNestedChildKeyHandler extends KeyHandler {

    /**
     * Viewer whose focus and selection are read and changed; it is set once by the constructor.
     */
    private GraphicalViewer viewer;

    public SelectIntoNestedChildKeyHandler(GraphicalViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Only the Alt bit is tested, so Alt+Down still matches when Shift or Ctrl is held as well.
     */
    boolean acceptIntoContainer(KeyEvent event) {
        // Alt + down arrow
        if ((event.stateMask & SWT.ALT) != 0) {
            switch (event.keyCode) {
            case SWT.ARROW_DOWN:
                return true;
            }
        }
        return false;
    }

    /**
     * True for any of the four arrow keys, with or without modifiers, when the focus part is a
     * connection.
     */
    boolean acceptLeaveConnection(KeyEvent event) {
        int key = event.keyCode;
        if (getFocusEditPart() instanceof ConnectionEditPart) {
            if (key == SWT.ARROW_UP || key == SWT.ARROW_RIGHT || key == SWT.ARROW_DOWN || key == SWT.ARROW_LEFT) {
                return true;
            }
        }
        return false;
    }

    private boolean acceptOpen(KeyEvent event) {
        // Tests the typed character rather than the key code, so any key that yields a carriage
        // return matches, whatever modifiers are held.
        if (event.character == SWT.CR) {
            return true;
        }

        return false;
    }

    /**
     * Alt+Up; like acceptIntoContainer, other modifier bits are ignored.
     */
    boolean acceptOutOf(KeyEvent event) {
        if ((event.stateMask & SWT.ALT) != 0) {
            switch (event.keyCode) {
            case SWT.ARROW_UP:
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the part whose figure centre lies in the given direction from pStart at the smallest
     * orthogonal distance (|dx|+|dy|), or null. Example: from (100,100) heading EAST, a centre at
     * (200,110) has |dx| greater than |dy|, so it counts as EAST at distance 110, while (150,300)
     * counts as SOUTH and is ignored.
     */
    GraphicalEditPart findSibling(List<EditPart> siblings, Point pStart, int direction, EditPart exclude) {
        Iterator iter = siblings.iterator();
        GraphicalEditPart epCurrent, epFinal = null;
        IFigure figure;
        Point pCurrent;
        int d, distance = Integer.MAX_VALUE;

        while (iter.hasNext()) {
            epCurrent = (GraphicalEditPart) iter.next();
            // Exclude self
            if (epCurrent == exclude)
                continue;
            
            // A non-selectable part is replaced by its own nearest selectable child in the
            // direction, chosen with a separate distance2, and that child then competes with the
            // other siblings in the check below.
            if( !epCurrent.isSelectable() ) {
                // Descend into non-selectable parts for children that may be selectable
                List children = epCurrent.getChildren();
                boolean foundChild = false;
                int distance2 = Integer.MAX_VALUE;
                for( Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                    GraphicalEditPart nestedChild = (GraphicalEditPart)iterator.next();
                    if( nestedChild == exclude || !nestedChild.isSelectable() )
                        continue;
                    // Process the nested child
                    figure = nestedChild.getFigure();
                    pCurrent = getNavigationPoint(figure);
                    // translateToAbsolute changes the point in place, which puts it in the same
                    // absolute space as pStart before the comparison.
                    figure.translateToAbsolute(pCurrent);

                    if (pStart.getPosition(pCurrent) == direction) {
                        d = pCurrent.getDistanceOrthogonal(pStart);
                        if (d < distance2) {
                            distance2 = d;
                            // Next to process with distance comparison code below
                            epCurrent = nestedChild;
                            foundChild = true;
                        }
                    }
                }
                // A non-selectable part with no selectable child in the direction is dropped
                // entirely.
                if( !foundChild )
                    continue;
            }
            
            figure = epCurrent.getFigure();
            pCurrent = getNavigationPoint(figure);
            figure.translateToAbsolute(pCurrent);

            if (pStart.getPosition(pCurrent) == direction) {
                d = pCurrent.getDistanceOrthogonal(pStart);
                // Strict less-than keeps the earlier sibling in list order when two candidates are
                // equally distant.
                if (d < distance) {
                    distance = d;
                    epFinal = epCurrent;
                }
            }
        }

        return epFinal;
    }

    /**
     * Returns the most logical edit part that is currently holding focus or <code>null</code> if none applies.
     */
    protected GraphicalEditPart getFocusEditPart() {
        // When the rendered diagram root holds focus and has children, its first child is
        // returned, so every navigation starts from the diagram contents and not from the root.
        GraphicalEditPart part = (GraphicalEditPart) getViewer().getFocusEditPart();
        if (part instanceof RenderedDiagramRootEditPart && part.getChildren().size() > 0) {
            return (GraphicalEditPart) part.getChildren().get(0);
        }
        return (GraphicalEditPart) getViewer().getFocusEditPart();

    }

    
    Point getNavigationPoint(IFigure figure) {
        return figure.getBounds().getCenter();
    }

    /*
     * Determine which direct children are siblings to the current part
     * having focus. Compartment and provider title parents are skipped so
     * that the children of their own parent are used instead.
     */
    List<EditPart> getNavigationSiblings() {
        // Whatever parent is chosen below, findSibling later excludes the focus part itself from
        // the candidates.
        EditPart focusPart = getFocusEditPart();
        EditPart parent = focusPart.getParent();
        // Under a compartment, the compartment's own parent supplies the peers; the focus part's
        // real siblings are then reached only through findSibling's descent into non-selectable
        // parts.
        if( parent instanceof CompartmentEditPart ) {
            // Skip the parent that may be a space eater
            EditPart realParent = focusPart.getParent().getParent();
            // If the compartment has no parent, control drops to the single-element list at the
            // end.
            if (realParent != null )
                return realParent.getChildren();
        } else if( parent instanceof ProviderTitleEditPart ) {
            // Can also have nodes as peers of the title part
            EditPart realParent = focusPart.getParent().getParent();
            // Without a grandparent, the title part's own children are used as the peers.
            if (realParent != null )
                return realParent.getChildren();
            else
                return focusPart.getParent().getChildren();
        } else if( parent != null ) // If there is a parent then use its children
            return parent.getChildren();
        // The only entry is the focus part, which findSibling excludes, so arrow navigation
        // returns false and the key goes to the base handler.
        List<EditPart> list = new ArrayList<EditPart>();
        list.add( focusPart ); // Just the focus as a last resort
        return list;
    }

    protected GraphicalViewer getViewer() {
        return viewer;
    }

    /**
     * A mirrored control swaps the meaning of the left and right arrows in keyPressed.
     */
    boolean isViewerMirrored() {
        return (viewer.getControl().getStyle() & SWT.MIRRORED) != 0;
    }

    /**
     * Handles arrow key presses.
     */
    @Override
    public boolean keyPressed(KeyEvent event) {
        // These checks come before the plain arrow switch, so Alt+Down and Alt+Up never reach
        // sibling navigation, and Enter is consumed even when nothing can be opened.
        if (acceptIntoContainer(event)) {
            navigateIntoContainer(event);
            return true;
        } else if (acceptOutOf(event)) {
            navigateOut(event);
            return true;
        } else if (acceptOpen(event)) {
            performOpen(event);
            return true;
        }

        // If no sibling is found, break leads to the base handler, which may still act on the key.
        int key = event.keyCode;
        switch (key) {
        case SWT.ARROW_UP:
            if (navigateNextSibling(event, PositionConstants.NORTH)) {
                return true;
            }
            break;
        case SWT.ARROW_DOWN:
            if (navigateNextSibling(event, PositionConstants.SOUTH)) {
                return true;
            }
            break;
        case SWT.ARROW_LEFT:
            if (navigateNextSibling(event, (isViewerMirrored()) ? PositionConstants.EAST : PositionConstants.WEST)) {
                return true;
            }
            break;
        case SWT.ARROW_RIGHT:
            if (navigateNextSibling(event, (isViewerMirrored()) ? PositionConstants.WEST : PositionConstants.EAST)) {
                return true;
            }
            break;
        }
        return super.keyPressed(event);
    }

    /**
     * Picks the child whose figure's top-left has the smallest x+y offset from the content pane's
     * top-left. Example: with the pane at (10,10), a child at (30,15) scores 25 and one at (12,40)
     * scores 32, so the first is chosen.
     */
    void navigateIntoContainer(KeyEvent event) {
        GraphicalEditPart focus = getFocusEditPart();
        List childList = focus.getChildren();
        int minimum = Integer.MAX_VALUE;
        GraphicalEditPart closestPart = null;
        GraphicalEditPart ged;
        Rectangle childBounds;
        int current;
        Point tl = focus.getContentPane().getBounds().getTopLeft();

        for (int i = 0; i < childList.size(); i++) {
            ged = (GraphicalEditPart) childList.get(i);
            if( !ged.isSelectable() ) { // Descend into non-selectable parts for children that may be selectable
                List nestedChildList = ged.getChildren();
                boolean foundNested = false;
                // Unlike findSibling, the first selectable nested child in list order is taken,
                // with no distance check.
                for( int j=0; j<nestedChildList.size() && !foundNested; j++ ) {
                    GraphicalEditPart nestedChild = (GraphicalEditPart) nestedChildList.get(j);
                    if( nestedChild.isSelectable() ) {
                        ged = nestedChild;
                        foundNested = true;
                    }
                }
                if( !foundNested )
                    continue;
            }
            childBounds = ged.getFigure().getBounds();
            current = childBounds.x - tl.x + childBounds.y - tl.y;
            if (current < minimum) {
                minimum = current;
                closestPart = ged;
            }
        }
        // With no selectable child nothing changes, although keyPressed still reports the key as
        // handled.
        if (closestPart != null)
            navigateTo(closestPart, event);
    }

    /**
     * Navigates to the next sibling from the current focus based on the given
     * direction
     * 
     * @param event
     *            the source event
     * @param direction
     *            the direction
     * @return <code>true</code> if a sibling was selected
     */
    boolean navigateNextSibling(KeyEvent event, int direction) {
        return navigateNextSibling(event, direction, getNavigationSiblings());
    }

    boolean navigateNextSibling(KeyEvent event, int direction, List<EditPart> siblings) {
        GraphicalEditPart epStart;

        epStart = getFocusEditPart();

        // When the viewer contents hold focus, the first non-null child is selected, whatever the
        // direction.
        if (getFocusEditPart() == getViewer().getContents()) {
            Iterator iter = epStart.getChildren().iterator();
            GraphicalEditPart child;
            while (iter.hasNext()) {
                child = (GraphicalEditPart) iter.next();
                if (child != null) {
                    navigateTo(child, event);
                    return true;
                }
            }
        }

        IFigure figure = epStart.getFigure();
        Point pStart = getNavigationPoint(figure);
        // Converted to absolute coordinates so it matches the candidate points computed in
        // findSibling.
        figure.translateToAbsolute(pStart);
        EditPart ep = findSibling(siblings, pStart, direction, epStart);

        if (ep == null)
            return false;
        navigateTo(ep, event);
        return true;
    }

    /**
     * Navigates out one level from the current focus.
     * 
     * @param event
     *            the source event
     */
    void navigateOut(KeyEvent event) {
        // Parent is the contents of the viewer, or no parent
        if (getFocusEditPart() == null || getFocusEditPart() == getViewer().getContents() || getFocusEditPart().getParent() == getViewer().getContents()) {
            // Leaving the top level is not allowed, so nothing happens when focus is on the
            // contents or one of its direct children.
            return;
        }
        // Climbs past non-selectable ancestors such as compartments until a selectable one is
        // found.
        GraphicalEditPart part = (GraphicalEditPart) getFocusEditPart().getParent();
        boolean selectable = part.isSelectable();
        while ( !selectable ) {
            part = (GraphicalEditPart) part.getParent();
            selectable = part.isSelectable();
        }
        navigateTo(part, event);
    }

    /**
     * The focus method uses different clauses as follows based on this state in
     * order of appearence:
     * <ol>
     * <li> no modifiers - select the {@link EditPart} using the
     * EditPart/Diagram selection
     * <li>shift - select and append to selection
     * <li>ctrl - set focus but keep selection.
     * </ol>
     * 
     * @param part
     *            the edit part to select and focus
     */
    protected void navigateTo(EditPart part, KeyEvent event) {
        // Lets callers pass a possibly null result from findSibling without checking it.
        if (part == null)
            return;
        if ((event.stateMask & SWT.SHIFT) != 0) {
            getViewer().appendSelection(part);
            getViewer().setFocus(part);
        } else if ((event.stateMask & SWT.CTRL) != 0) {
            getViewer().setFocus(part);
        } else {
            getViewer().select(part);
        }
        // Runs in every branch, so the part is scrolled into view even when only focus moved.
        getViewer().reveal(part);
    }

    private void performOpen(KeyEvent event) {
        // Builds an open request at the centre of the focus figure's client area, carrying the
        // key's modifier mask, and hands it straight to the focus part.
        SelectionRequest request = new SelectionRequest();
        request.setLocation(getFocusEditPart().getFigure().getClientArea().getCenter());
        request.setModifiers(event.stateMask);
        request.setType(RequestConstants.REQ_OPEN);
        getFocusEditPart().performRequest(request);
    }
}
