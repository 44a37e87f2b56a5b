package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editparthelpers.RdEditPolicyXYLayout;
import com.ibm.etools.iseries.dds.tui.figures.RdFigureReport;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.iseries.dds.tui.reports.ReportLineGroup;
import com.ibm.etools.iseries.dds.tui.util.Area;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;

public class RdEditPartReport extends TuiPresentationModelEditPart {
    public static final String copyright = "(c) Copyright Example Vendor 2005, 2009.";
    protected EditPartViewer _viewer = null;

    protected void addChild(EditPart child, int index) {
        // Children may still be null before the first add.
        if (children == null) {
            children = new ArrayList(2);
        }
        // A requested index larger than the current child count is clamped so that it appends
        // instead of throwing IndexOutOfBoundsException.
        index = Math.min(index, children.size());
        super.addChild(child, index);
    }

    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new RdEditPolicyXYLayout());
    }

    protected IFigure createFigure() {
        // Opaque report figure with a dark foreground
        RdFigureReport figure = new RdFigureReport();
        figure.setOpaque(true);
        figure.setForegroundColor(TuiResourceManager.getInstance().getColor(new RGB(40, 40, 40)));
        // Children are placed by the absolute TuiLayout
        figure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        return figure;
    }

    public List getModelChildren() {
        Report report = (Report) getModel();
        return report.getChildren();
    }

    public Point getLocation() {
        // The report always starts at model position (1,1), which is the origin the character
        // coordinate system uses above.
        return new Point(1, 1);
    }

    public Dimension getSize() {
        Report report = (Report) getModel();
        return report.getSize();
    }

    public EditPartViewer getViewer() {
        // The viewer is looked up once and then cached for later calls.
        if (_viewer == null) {
            _viewer = getRoot().getViewer();
        }
        return _viewer;
    }

    protected void refreshVisuals() {
        // Get references to the report, the report figure, and to the TuiLayoutMapper
        RdFigureReport figure = (RdFigureReport) getFigure();
        TuiRootEditPart epRoot = (TuiRootEditPart) getRoot();
        TuiEditorPreferences preferences = epRoot.getTuiEditorPreferences();
        IPreferenceStore preferenceStore = preferences.getPreferenceStore();
        figure.setPreferenceStore(preferenceStore);
        Report report = (Report) getModel();
        // Perform layout of the report content
        report.getLayout().layout();
        ITuiLayoutMapper mapper = getTuiLayoutMapper();
        // Set the size of the report figure
        Dimension dimReportSize = report.getSize();
        // If the dimensions are empty (eg. 0,0) then doing any of the below
        // may cause exceptions - just skip everything in this case and return
        if (dimReportSize.isEmpty()) {
            return;
        }
        // Map the report rectangle from the character (model) coordinate system
        // to pixel figure coordinates and set it
        Rectangle rectReportSizePixels =
            mapper.convertToPixelRectangle(new Rectangle(1, 1, dimReportSize.width,
                                                         dimReportSize.height));
        figure.setSize(rectReportSizePixels.width, rectReportSizePixels.height);
        // ---------------------------------------------------------------------------
        // Transmit all of the line groups and page number positions
        // ---------------------------------------------------------------------------
        int iNumberOfLinesPerPage = report.getLinesPerPage();
        // Compute the pixel positions of the line groups and set them in the
        // report figure
        List<ReportLineGroup> listLineGroups = report.getLayout().getLineGroups();
        // The same rectangle is reused for every conversion, so each loop resets all of the fields
        // it relies on before converting.
        Rectangle r = new Rectangle(1, 1, 1, 1);
        for (int i = 0; i < listLineGroups.size(); i++) {
            ReportLineGroup group = listLineGroups.get(i);
            r.x = group.iCharactersX;
            r.width = 1;
            r.y = group.iCharactersY;
            r.height = group.iCharactersHeight;
            r = mapper.convertToPixelRectangle(r);
            // The 4 pixel shift is added after mapping, so it applies in pixels, not characters.
            // The mapped width is discarded.
            group.iPixelsX = r.x + 4;
            group.iPixelsY = r.y;
            group.iPixelsHeight = r.height;
        }
        figure.setLineGroups(listLineGroups);
        // Transmit all of the page breaks to the report figure
        int iNumberOfPageBreaks = (report.getSize().height / iNumberOfLinesPerPage) - 1;
        int[] iaPageBreaks = new int[iNumberOfPageBreaks];
        for (int i = 0; i < iNumberOfPageBreaks; i++) {
            r.x = 0;
            r.setSize(1, 1);
            // Break i sits on the first line of page i + 2; with 22 lines per page, break 0 is on
            // model row 23 and break 1 on row 45.
            r.y = (((i + 1) * iNumberOfLinesPerPage) + 1);
            // Model to pixels
            r = mapper.convertToPixelRectangle(r);
            iaPageBreaks[i] = r.y;
        }
        figure.setPageBreaks(iaPageBreaks);
        // Transmit the positions of the page numbers to the report figure
        Point[] ptPageNumbers = new Point[iNumberOfPageBreaks * 2 + 1];
        // Set all of the x values first
        for (int i = 0; i < ptPageNumbers.length; i++) {
            ptPageNumbers[i] = new Point();
            // The x field holds the page number, not a pixel position. Slots 0..4 get pages 1, 2,
            // 2, 3, 3, because the numbers on both sides of a break belong to the adjoining pages.
            ptPageNumbers[i].x = ((i + 1) / 2) + 1;
        }
        // Middle page break numbers...
        for (int i = 0; i < ptPageNumbers.length - 1; i++) {
            r.x = 0;
            r.setSize(1, 1);
            // Even slots are on the last row of a page and odd slots on the row after it. With 22
            // lines per page, slots 0..3 map to rows 22, 23, 44 and 45.
            r.y = (((i / 2) + 1) * iNumberOfLinesPerPage) + i % 2;
            // Model to pixels
            r = mapper.convertToPixelRectangle(r);
            ptPageNumbers[i].y = r.y;
        }
        // End page break number...
        if (ptPageNumbers.length > 0) {
            r.x = 0;
            r.setSize(1, 1);
            r.y = ((iNumberOfPageBreaks + 1) * iNumberOfLinesPerPage);
            // Model to pixels
            r = mapper.convertToPixelRectangle(r);
            ptPageNumbers[ptPageNumbers.length - 1].y = r.y;
        }
        figure.setPageNumbers(ptPageNumbers);
        // ---------------------------------------------------------------------------
        // Transmit the report record areas
        // ---------------------------------------------------------------------------
        List<Rectangle[]> listRecordAreas = new ArrayList<Rectangle[]>();
        List<?> listRecordAdapters = getModelChildren();
        for (int i = 0; i < listRecordAdapters.size(); i++) {
            RdAdapterRecord recordAdapter = (RdAdapterRecord) listRecordAdapters.get(i);
            Area area = recordAdapter.getContentArea();
            Rectangle[] rectaPixels = area.getMappedRectangles(getTuiLayoutMapper());
            listRecordAreas.add(rectaPixels);
        }
        figure.setRecordAreas(listRecordAreas);
        // Show the space/skip text according to the help specification preference
        boolean bShowSpaceSkipText =
            getTuiEditorPreferences().getBoolean("com.ibm.etools.iseries.dds.tui.ShowHelpSpecs");
        figure.setShowSpaceSkipText(bShowSpaceSkipText);
        // Determine if we have a selected record to transmit
        figure.setSelectedRecordRectangles(null);
        List<?> listSelected = getViewer().getSelectedEditParts();
        if (!listSelected.isEmpty()) {
            // There is a selection - now see if it is a record EP (if it is,
            // then obtain that, otherwise obtain the parent record EP of the
            // field)
            RdEditPartRecord editPartRecordActive = null;
            // Only the first selected edit part is examined; a field's parent is cast to a record
            // edit part.
            if (listSelected.get(0) instanceof RdEditPartRecord) {
                editPartRecordActive = (RdEditPartRecord) listSelected.get(0);
            } else if (listSelected.get(0) instanceof RdEditPartField) {
                editPartRecordActive =
                    (RdEditPartRecord) ((RdEditPartField) listSelected.get(0)).getParent();
            }
            // If the record/parent record EP was identified, then transmit the selected
            // record area to the figure
            if (editPartRecordActive != null) {
                Area area = editPartRecordActive.getContentArea();
                Rectangle[] rectaRecordSelected = area.getMappedRectangles(getTuiLayoutMapper());
                figure.setSelectedRecordRectangles(rectaRecordSelected);
            }
        }
        // Set the layout constraint of the figure from the location and size
        Point loc = getLocation();
        Dimension size = getSize();
        r = new Rectangle(loc, size);
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);
    }

    public void reorderChild(EditPart ep, int index) {
        // The visual is removed before the list is changed and added back after, so the figure
        // order matches the list.
        removeChildVisual(ep);
        List children = getChildren();
        children.remove(ep);
        // After the removal the list is one shorter, so the index is clamped to it before the
        // child is reinserted.
        index = Math.min(index, children.size());
        children.add(index, ep);
        addChildVisual(ep, index);
    }
}
