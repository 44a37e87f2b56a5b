/*
 * Places the notation view of a newly created component on the diagram so that its box, taken as
 * 167 by 92, does not cover other components. Execution resolves the new view from a descriptor or
 * a create request and picks a starting point. It then collects every other component edit part
 * under the viewer's contents, with its figure, and tests the box against their stored locations.
 * When the box overlaps, it tries candidate shifts built from the overlapped corners, first at one
 * level and then at two; if both fail, it nudges the overlapped components away instead. Negative
 * coordinates are then cleared by moving all other components and the new view by the same amount
 * before the location is written.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.internal.composite.editor.custom.figures.ComponentFigure;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentEditPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Runs as a GMF transactional command, so the location writes made in doExecuteWithResult happen
 * inside the editing domain's write transaction.
 */
public class PositionComponentCommand extends AbstractTransactionalCommand {

    /**
     * Supplies the new view through its first view descriptor and the drop location used by
     * calculateDefaultPoint; null when the command is built from a bare view descriptor.
     */
    private CreateViewRequest request;

    /**
     * When set, takes priority over request in getDescriptor.
     */
    private CreateViewRequest.ViewDescriptor viewDescriptor;

    /**
     * Size assumed for the new box in every overlap test, and for other figures whose bounds are
     * still zero. It also sets the 97-pixel upward step (92 + 5) used when no corner overlap has a
     * size.
     */
    private Dimension defaultFigureSize = new Dimension(167, 92);

    /**
     * Used only to reach the active editor and, through it, the graphical viewer.
     */
    private EditPart editPart;

    /**
     * Start point used when the new view has no edit part in the viewer yet; stays (5,5) unless
     * the first constructor supplies a point.
     */
    private Point specifiedLocation = new Point(5, 5);

    /**
     * Replaces the (5,5) fallback start point with the given point.
     */
    public PositionComponentCommand(TransactionalEditingDomain editingDomain, String label, CreateViewRequest request,
            EditPart ep, Point point) {
        super(editingDomain, label, null);
        this.request = request;
        this.editPart = ep;
        this.specifiedLocation = point;
    }

    /**
     * Keeps the (5,5) fallback start point.
     */
    public PositionComponentCommand(TransactionalEditingDomain editingDomain, String label, CreateViewRequest request,
            EditPart ep) {
        super(editingDomain, label, null);
        this.request = request;
        this.editPart = ep;
    }

    /**
     * Leaves request null, so getDescriptor takes the view from this descriptor.
     */
    public PositionComponentCommand(TransactionalEditingDomain editingDomain, String label,
            CreateViewRequest.ViewDescriptor viewDescriptor, EditPart ep) {
        super(editingDomain, label, null);
        this.viewDescriptor = viewDescriptor;
        this.editPart = ep;
    }

    /**
     * Wraps each ComponentEditPart found among the children of the diagram contents, leaving out
     * ep so the new component is never tested against itself; with ep null, none is left out. Each
     * wrapper pairs the part's view with the first ComponentFigure inside the part's figure.
     */
    private List getComponentWrappers(ComponentEditPart ep) {
        List componentWrappers = new ArrayList();

        GraphicalViewer viewer = (GraphicalViewer) ScaUtil.getActiveEditor(this.editPart)
                .getAdapter(GraphicalViewer.class);

        // The root's first child is taken as the diagram contents, and its children are the
        // top-level shapes.
        Iterator it = ((GraphicalEditPart) viewer.getRootEditPart().getChildren().get(0)).getChildren().iterator();

        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof ComponentEditPart && !item.equals(ep)) {
                componentWrappers.add(this.getComponentView((ComponentEditPart) item));
            }
        }

        return componentWrappers;
    }

    /**
     * Resolves the View to position: the explicit descriptor first, then the first view descriptor
     * of the request. Returns null when neither is available, which makes execution report an
     * error.
     */
    private View getDescriptor() {

        if (this.viewDescriptor != null) {
            return (View) this.viewDescriptor.getAdapter(View.class);
        } else if (this.request instanceof CreateViewRequest) {
            CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) ((CreateViewRequest) this.request)
                    .getViewDescriptors().get(0);
            return (View) descriptor.getAdapter(View.class);
        } else if (this.request instanceof CreateViewAndElementRequest) {
            CreateViewAndElementRequest.ViewAndElementDescriptor descriptor = ((CreateViewAndElementRequest) this.request)
                    .getViewAndElementDescriptor();
            return (View) descriptor.getAdapter(View.class);
        } else {
            return null;
        }
    }

    /**
     * Returns an error result without changing anything when no view can be resolved or no active
     * editor is found for editPart.
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

        View view = this.getDescriptor();

        if (view != null) {

            if (ScaUtil.getActiveEditor(editPart) != null) {

                GraphicalViewer viewer = (GraphicalViewer) ScaUtil.getActiveEditor(this.editPart).getAdapter(
                        GraphicalViewer.class);
                ComponentEditPart ep = null;
                if (viewer != null) {
                    // The registry maps model views to edit parts, so this finds the new
                    // component's part if the viewer has already created it.
                    Map<?, ?> epRegistry = viewer.getEditPartRegistry();
                    if (epRegistry != null) {
                        ep = (ComponentEditPart) epRegistry.get(view);
                    }
                }

                IFigure itemComponentFigure = null;
                Point defaultPoint = this.specifiedLocation;
                // With an edit part present, the start point is the request's drop location
                // converted into the figure's coordinates; otherwise the fixed fallback point is
                // used.
                if (ep != null) {
                    itemComponentFigure = this.getComponentFigure(ep);
                    defaultPoint = this.calculateDefaultPoint(itemComponentFigure);
                }

                List componentWrappers = this.getComponentWrappers(ep);

                // Check for overlap
                Point setPoint = defaultPoint;
                // Tests the box at the start point against all other components; originalView is
                // null, so no wrapper is skipped.
                List<DiagramOverlapMetadata> overlaps = this.calculateOverlap(new Rectangle(defaultPoint,
                        this.defaultFigureSize), null, componentWrappers);
                if (overlaps.size() > 0) {
                    // Each candidate is an offset from the start point, built from the largest
                    // overlap found at each corner.
                    List<Dimension> possibleShifts = this.calculateShiftDimensions(overlaps);
                    Iterator<Dimension> possibleShiftsIt = possibleShifts.iterator();
                    boolean overlapStillExists = true;

                    while (possibleShiftsIt.hasNext()) {
                        // Test the newly calculated point
                        Dimension testDimension = possibleShiftsIt.next();
                        Point testPoint = new Point(defaultPoint.x + testDimension.width, defaultPoint.y
                                + testDimension.height);
                        List<DiagramOverlapMetadata> testPointOverlap = this.calculateOverlap(new Rectangle(testPoint,
                                this.defaultFigureSize), null, componentWrappers);
                        // Recreated for every candidate, so it only ever holds the current failing
                        // test point and that point's overlaps.
                        HashMap<Point, List<DiagramOverlapMetadata>> secondaryPointList = new HashMap<Point, List<DiagramOverlapMetadata>>();

                        if (testPointOverlap.size() == 0) {
                            setPoint = testPoint;
                            overlapStillExists = false;
                            break;
                        }
                        secondaryPointList.put(testPoint, testPointOverlap);

                        // Second level: from the failing test point, tries the shifts derived from
                        // that point's own overlaps and keeps the first point that is clear.
                        if (overlapStillExists) {
                            Iterator<Point> keyIt = secondaryPointList.keySet().iterator();
                            while (keyIt.hasNext()) {
                                Point testPoint2 = keyIt.next();
                                List<DiagramOverlapMetadata> overlaps2 = secondaryPointList.get(testPoint2);
                                List<Dimension> possibleShifts2 = this.calculateShiftDimensions(overlaps2);
                                Iterator<Dimension> possibleShiftsIt2 = possibleShifts2.iterator();
                                while (possibleShiftsIt2.hasNext()) {
                                    Dimension testDimension2 = possibleShiftsIt2.next();
                                    Point testPoint3 = new Point(testPoint2.x + testDimension2.width, testPoint2.y
                                            + testDimension2.height);
                                    List<DiagramOverlapMetadata> testPointOverlap2 = this.calculateOverlap(
                                            new Rectangle(testPoint3, this.defaultFigureSize), null, componentWrappers);
                                    if (testPointOverlap2.size() == 0) {
                                        setPoint = testPoint3;
                                        overlapStillExists = false;
                                        break;
                                    }
                                }
                                if (overlapStillExists == false) {
                                    break;
                                }
                            }

                            // Runs once for each first-level candidate that fails at both levels.
                            // It nudges the components overlapping the start point, and setPoint
                            // keeps the start point.
                            if (overlapStillExists) {
                                // Use the Nudge Algorithm
                                nudgeOverlaps(overlaps, componentWrappers, true, null);
                            }
                        }
                    }
                }

                // Clears negative coordinates with a 5-pixel margin: a point at x = -20 gives
                // shiftX = 25, so the view lands at x = 5.
                int shiftX = 0;
                int shiftY = 0;
                if (setPoint.x < 0) {
                    shiftX = Math.abs(setPoint.x) + 5;
                }
                if (setPoint.y < 0) {
                    shiftY = Math.abs(setPoint.y) + 5;
                }

                // Every other component moves by the same amount, so its position relative to the
                // new view is kept.
                if (shiftX > 0 || shiftY > 0) {
                    // reconcile unseen components positions
                    Iterator<ComponentWrapper> it = componentWrappers.iterator();
                    while (it.hasNext()) {
                        View viewItem = it.next().getView();

                        Integer itemX = (Integer) ViewUtil.getStructuralFeatureValue(viewItem, NotationPackage.eINSTANCE
                                .getLocation_X());
                        Integer itemY = (Integer) ViewUtil.getStructuralFeatureValue(viewItem, NotationPackage.eINSTANCE
                                .getLocation_Y());

                        ViewUtil.setStructuralFeatureValue(viewItem, NotationPackage.eINSTANCE.getLocation_X(),
                                new Integer(itemX.intValue() + shiftX));
                        ViewUtil.setStructuralFeatureValue(viewItem, NotationPackage.eINSTANCE.getLocation_Y(),
                                new Integer(itemY.intValue() + shiftY));
                    }

                    setPoint.x += shiftX;
                    setPoint.y += shiftY;
                }

                ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_X(), new Integer(
                        setPoint.x));
                ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLocation_Y(), new Integer(
                        setPoint.y));

                return CommandResult.newOKCommandResult();
            }
        }

        return CommandResult.newErrorCommandResult("Could not set the initial position of the Component Figure");
    }

    /**
     * Counts recursive nudges over the life of this command instance and is never reset, so the
     * 25-step cap applies across all nudgeOverlaps calls together.
     */
    private int nudgeCounter = 0;

    /**
     * Moves each overlapped component by its overlap size and writes the new location to its view.
     * The direction is incomingShiftDirection when given, otherwise the overlap's own. With deep
     * set, the moved component's new bounds are tested against the others, excluding itself, and
     * any new overlaps are nudged recursively, each in its own direction.
     */
    private void nudgeOverlaps(List<DiagramOverlapMetadata> overlaps, List<ComponentWrapper> componentWrappers,
            boolean deep, String incomingShiftDirection) {

        Iterator<DiagramOverlapMetadata> overlapIterator = overlaps.iterator();
        while (overlapIterator.hasNext()) {
            DiagramOverlapMetadata md = overlapIterator.next();
            View viewMD = md.getComponentWrapperObject().getView();
            IFigure figureMD = md.getComponentWrapperObject().getfigure();
            Integer x = (Integer) ViewUtil.getStructuralFeatureValue(viewMD, NotationPackage.eINSTANCE.getLocation_X());
            Integer y = (Integer) ViewUtil.getStructuralFeatureValue(viewMD, NotationPackage.eINSTANCE.getLocation_Y());
            // The moved component's real figure size, not the default size, is used for its
            // follow-up overlap test.
            int mdWidth = figureMD.getBounds().width;
            int mdHeight = figureMD.getBounds().height;

            String shiftDirection = incomingShiftDirection;
            if (incomingShiftDirection == null) {
                shiftDirection = md.getShiftDirection();
            }
            Dimension shift = this.convertAbsToDirectional(md.getOverlapDimension(), shiftDirection);
            Point shiftPoint = new Point(x.intValue() + shift.width, y.intValue() + shift.height);
            ViewUtil.setStructuralFeatureValue(viewMD, NotationPackage.eINSTANCE.getLocation_X(), new Integer(
                    shiftPoint.x));
            ViewUtil.setStructuralFeatureValue(viewMD, NotationPackage.eINSTANCE.getLocation_Y(), new Integer(
                    shiftPoint.y));

            if (deep) {

                List<DiagramOverlapMetadata> newOverlaps = this.calculateOverlap(new Rectangle(shiftPoint,
                        new Dimension(mdWidth, mdHeight)), viewMD, componentWrappers);
                if (newOverlaps.size() > 0) {
                    // Stops recursing once 25 nested nudges have happened, so chains of pushes
                    // end; any overlaps still remaining are then left in place.
                    if (this.nudgeCounter < 25) {
                        this.nudgeCounter++;
                        this.nudgeOverlaps(newOverlaps, componentWrappers, deep, null);
                    }
                }
            }
        }
    }

    /**
     * Turns an unsigned overlap size into a signed offset. Because y grows downward, NORTH negates
     * the height. Any name not listed, such as NORTH_WEST, makes both values negative: 40 by 30
     * becomes (-40, -30).
     */
    private Dimension convertAbsToDirectional(Dimension dim, String shiftDirection) {
        int width = dim.width;
        int height = dim.height;

        if (shiftDirection.equals("NORTH")) {
            return new Dimension(0, height * -1);
        } else if (shiftDirection.equals("NORTH_EAST")) {
            return new Dimension(width, height * -1);
        } else if (shiftDirection.equals("EAST")) {
            return new Dimension(width, 0);
        } else if (shiftDirection.equals("SOUTH_EAST")) {
            return new Dimension(width, height);
        } else if (shiftDirection.equals("SOUTH")) {
            return new Dimension(0, height);
        } else if (shiftDirection.equals("SOUTH_WEST")) {
            return new Dimension(width * -1, height);
        } else if (shiftDirection.equals("WEST")) {
            return new Dimension(width * -1, 0);
        } else {
            return new Dimension(width * -1, height * -1);
        }
    }

    /**
     * Builds candidate offsets for the new box. Each overlap location names where the box sits
     * relative to the other component, so the other component lies at the opposite corner: a
     * NORTH_WEST overlap is recorded as an obstacle to the south-east. The largest width and
     * height are kept for each corner, and the branches below pick moves away from the occupied
     * corners, adding 12 pixels of margin on leftward moves. When all four corners are occupied,
     * the list is empty.
     */
    private List<Dimension> calculateShiftDimensions(List<DiagramOverlapMetadata> overlapList) {
        Dimension nwOverlap = new Dimension(0, 0);
        Dimension neOverlap = new Dimension(0, 0);
        Dimension swOverlap = new Dimension(0, 0);
        Dimension seOverlap = new Dimension(0, 0);
        Iterator<DiagramOverlapMetadata> overlapIt = overlapList.iterator();
        while (overlapIt.hasNext()) {
            DiagramOverlapMetadata metadata = overlapIt.next();
            if (metadata.getOverlapLocation().equals("NORTH_WEST")) {
                seOverlap = this.getLargestDimension(seOverlap, metadata.getOverlapDimension());
            } else if (metadata.getOverlapLocation().equals("NORTH_EAST")) {
                swOverlap = this.getLargestDimension(swOverlap, metadata.getOverlapDimension());
            } else if (metadata.getOverlapLocation().equals("SOUTH_EAST")) {
                nwOverlap = this.getLargestDimension(nwOverlap, metadata.getOverlapDimension());
            } else if (metadata.getOverlapLocation().equals("SOUTH_WEST")) {
                neOverlap = this.getLargestDimension(neOverlap, metadata.getOverlapDimension());
            }
        }

        List<Dimension> shifts = new ArrayList<Dimension>();
        // No corner has a nonzero size, so the box moves straight up by the default height plus 5,
        // that is 97.
        if (nwOverlap.equals(0, 0) && neOverlap.equals(0, 0) && seOverlap.equals(0, 0) && swOverlap.equals(0, 0)) {
            shifts.add(new Dimension(0, -this.defaultFigureSize.height - 5));

        } else if (nwOverlap.equals(0, 0)) {
            if (neOverlap.equals(0, 0)) {
                shifts.add(new Dimension(0, this.getLargestNumber(seOverlap.height, swOverlap.height) * -1));
                if (seOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(this.getLargestNumber(nwOverlap.width, swOverlap.width), 0));
                } else if (swOverlap.equals(0, 0)) {
                    shifts.add(new Dimension((this.getLargestNumber(neOverlap.width, seOverlap.width) * -1) - 12, 0));
                }
            } else if (swOverlap.equals(0, 0)) {
                shifts.add(new Dimension((this.getLargestNumber(neOverlap.width, seOverlap.width) * -1) - 12, 0));
                if (neOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(0, this.getLargestNumber(seOverlap.height, swOverlap.height) * -1));
                } else if (seOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(0, this.getLargestNumber(neOverlap.height, nwOverlap.height)));
                }
            } else {
                shifts.add(new Dimension((neOverlap.width * -1) - 12, this.getLargestNumber(seOverlap.height,
                        swOverlap.height) * -1));
            }
        } else if (neOverlap.equals(0, 0)) {
            if (seOverlap.equals(0, 0)) {
                shifts.add(new Dimension(this.getLargestNumber(nwOverlap.width, swOverlap.width), 0));
                if (nwOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(0, this.getLargestNumber(seOverlap.height, swOverlap.height) * -1));
                } else if (swOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(0, this.getLargestNumber(neOverlap.height, nwOverlap.height)));
                }
            } else {
                shifts.add(new Dimension(nwOverlap.width, this.getLargestNumber(seOverlap.height, swOverlap.height) * -1));
            }
        } else if (seOverlap.equals(0, 0)) {
            if (swOverlap.equals(0, 0)) {
                shifts.add(new Dimension(0, this.getLargestNumber(neOverlap.height, nwOverlap.height)));
                if (nwOverlap.equals(0, 0)) {
                    shifts.add(new Dimension((this.getLargestNumber(neOverlap.width, seOverlap.width) * -1) - 12, 0));
                } else if (neOverlap.equals(0, 0)) {
                    shifts.add(new Dimension(this.getLargestNumber(nwOverlap.width, swOverlap.width), 0));
                }
            } else {
                shifts.add(new Dimension(swOverlap.width, this.getLargestNumber(neOverlap.height, nwOverlap.height)));
            }
        } else if (swOverlap.equals(0, 0)) {
            shifts.add(new Dimension((seOverlap.width * -1) - 12, this.getLargestNumber(neOverlap.height,
                    nwOverlap.height)));
        }

        return shifts;
    }

    /**
     * Returns the larger of two ints, n1 on ties.
     */
    private int getLargestNumber(int n1, int n2) {
        int returnNum = 0;

        if (n1 >= n2) {
            returnNum = n1;
        } else {
            returnNum = n2;
        }

        return returnNum;
    }

    /**
     * Takes the width and height maxima separately, so the result can mix the two inputs: (40,10)
     * and (20,30) give (40,30).
     */
    private Dimension getLargestDimension(Dimension d1, Dimension d2) {
        int width;
        if (d1.width >= d2.width) {
            width = d1.width;
        } else {
            width = d2.width;
        }

        int height;
        if (d1.height >= d2.height) {
            height = d1.height;
        } else {
            height = d2.height;
        }

        return new Dimension(width, height);
    }

    /**
     * Collects overlap records for figBounds against each wrapper, skipping the wrapper whose view
     * is originalView so a moved component is not compared with itself. Positions come from the
     * views' stored Location values and sizes from the figures.
     */
    private List<DiagramOverlapMetadata> calculateOverlap(Rectangle figBounds, View originalView,
            List<ComponentWrapper> wrappers) {
        List<DiagramOverlapMetadata> overlap = new ArrayList();

        Iterator<ComponentWrapper> it = wrappers.iterator();
        while (it.hasNext()) {
            ComponentWrapper wrapperItem = it.next();
            View wrapperView = wrapperItem.getView();
            IFigure wrapperFig = wrapperItem.getfigure();

            if (!wrapperView.equals(originalView)) {
                Integer x = (Integer) ViewUtil.getStructuralFeatureValue(wrapperView, NotationPackage.eINSTANCE
                        .getLocation_X());
                Integer y = (Integer) ViewUtil.getStructuralFeatureValue(wrapperView, NotationPackage.eINSTANCE
                        .getLocation_Y());

                int width = wrapperFig.getBounds().width;
                int height = wrapperFig.getBounds().height;

                // A figure that has not been laid out yet reports zero size, so the default size
                // is used for it instead.
                if (width == 0 || height == 0) {
                    width = this.defaultFigureSize.width;
                    height = this.defaultFigureSize.height;
                }

                Rectangle bounds = new Rectangle(x.intValue(), y.intValue(), width, height);

                DiagramOverlapMetadata metadata = this.calculateOverlapMetadata(figBounds, bounds);
                if (metadata != null) {
                    // Links the record to its component so nudgeOverlaps can move that component.
                    metadata.setComponentWrapperObject(wrapperItem);
                    overlap.add(metadata);
                }
            }
        }

        return overlap;
    }

    /*
     * Returns where and by how much figBounds overlaps otherBounds, or null when they do not overlap.
     */
    private DiagramOverlapMetadata calculateOverlapMetadata(Rectangle figBounds, Rectangle otherBounds) {
        DiagramOverlapMetadata metadata = null;
        // Boxes that share the same top-left corner also count as overlapping.
        if (figBounds.intersects(otherBounds) || (figBounds.x == otherBounds.x && figBounds.y == otherBounds.y)) {
            metadata = new DiagramOverlapMetadata();
            metadata.setFigureSize(otherBounds.getSize());
            // Equal x falls to the east branch and equal y to the south branch, so identical
            // corners give SOUTH_EAST with the full size of otherBounds. Example: figBounds
            // (0,0,167,92) against otherBounds (100,50,167,92) gives NORTH_WEST with height 92 -
            // 50 = 42 and width 167 - 100 = 67.
            if (figBounds.x < otherBounds.x) {
                if (figBounds.y < otherBounds.y) {
                    metadata.setOverlapLoation("NORTH_WEST");
                    metadata.setOverlapHeight(figBounds.height - (otherBounds.y - figBounds.y));
                    metadata.setOverlapWidth(figBounds.width - (otherBounds.x - figBounds.x));
                } else {
                    metadata.setOverlapLoation("SOUTH_WEST");
                    metadata.setOverlapHeight(otherBounds.height - (figBounds.y - otherBounds.y));
                    metadata.setOverlapWidth(figBounds.width - (otherBounds.x - figBounds.x));
                }
            } else {
                if (figBounds.y < otherBounds.y) {
                    metadata.setOverlapLoation("NORTH_EAST");
                    metadata.setOverlapHeight(figBounds.height - (otherBounds.y - figBounds.y));
                    metadata.setOverlapWidth(otherBounds.width - (figBounds.x - otherBounds.x));
                } else {
                    metadata.setOverlapLoation("SOUTH_EAST");
                    metadata.setOverlapHeight(otherBounds.height - (figBounds.y - otherBounds.y));
                    metadata.setOverlapWidth(otherBounds.width - (figBounds.x - otherBounds.x));
                }
            }

        }

        return metadata;
    }

    /**
     * Pairs the part's view with the first ComponentFigure among its figure's direct children;
     * returns null when there is none.
     */
    private ComponentWrapper getComponentView(ComponentEditPart ep) {

        Iterator<?> childIt = ep.getFigure().getChildren().iterator();
        while (childIt.hasNext()) {
            Object childItem = childIt.next();
            if (childItem instanceof ComponentFigure) {
                return new ComponentWrapper((View) ep.getModel(), (ComponentFigure) childItem);
            }
        }

        return null;
    }

    /**
     * Same search as getComponentView, but returns only the figure.
     */
    private ComponentFigure getComponentFigure(ComponentEditPart ep) {
        Iterator<?> childIt = ep.getFigure().getChildren().iterator();
        while (childIt.hasNext()) {
            Object childItem = childIt.next();
            if (childItem instanceof ComponentFigure) {
                return (ComponentFigure) childItem;
            }
        }

        return null;
    }

    /**
     * Converts the request's location into coordinates relative to the figure's parent, then moves
     * it 9 pixels left; setLocation changes that same point and returns it.
     */
    private Point calculateDefaultPoint(IFigure figure) {
        Point point = this.request.getLocation();
        figure.translateToRelative(point);
        figure.translateFromParent(point);
        return point.setLocation(point.x - 9, point.y);
    }
}
