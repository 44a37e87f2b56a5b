package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.editparthelpers.SdEditPolicyXYLayout;
import com.ibm.etools.iseries.dds.tui.editparthelpers.SdTrackerEditorPartDrag;
import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Edit part for a field in the Screen Designer.
 */
public class SdEditPartField extends DesignerEditPartField {
    public static final String copyright = "(c) Copyright Example Vendor 2005, 2009.";

    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new SdEditPolicyXYLayout());
    }

    protected IFigure createFigure() {
        ITuiField field = (ITuiField) getModel();
        IFigure fieldFigure = null;
        // Field figure which supports continued field rendering
        fieldFigure = new FigureField(field);
        TuiColor tuiColor = field.getTextPresentationAttributes().getColor();
        Color fgColor = TuiResourceManager.getInstance().getColor(tuiColor);
        // The field is drawn on a black background
        Color bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
        fieldFigure.setForegroundColor(fgColor);
        fieldFigure.setBackgroundColor(bgColor);
        // Need to specify a layout manager which computes the xy layout constraints
        fieldFigure.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        return fieldFigure;
    }

    protected IFigure createToolTip() {
        SdAdapterAbstractField fieldAdapter = (SdAdapterAbstractField) getModel();
        // A simple tooltip figure showing the adapter's tooltip text
        String strTooltip = fieldAdapter.getTooltipText();
        FlowPage fp = new FlowPage();
        fp.setOpaque(true);
        fp.setBorder(TOOLTIP_BORDER);
        TextFlow tf = new TextFlow();
        tf.setText(strTooltip);
        fp.add(tf);
        return fp;
    }

    public DragTracker getDragTracker(Request request) {
        // Return the Screen Designer's custom drag tracker
        return new SdTrackerEditorPartDrag(this);
    }

    public boolean isSelectable() {
        // Fields are only selectable if they are visible, and if their
        // parent record (if any) is on top
        SdAdapterAbstractField adapter = (SdAdapterAbstractField) getModel();
        // A hidden field is never selectable, whatever its parent allows.
        if (!adapter.isVisible()) return false;
        boolean result = super.isSelectable();
        // Fields inside a record can only be selected while that record is on top; fields without
        // a record parent keep the default rule.
        if (result && getParent() instanceof SdEditPartRecord) {
            SdEditPartRecord record = (SdEditPartRecord) getParent();
            result = record.isOnTop();
        }
        return result;
    }

    protected void refreshVisuals() {
        SdAdapterAbstractField adapter = (SdAdapterAbstractField) getModel();
        FigureField fieldFigure = (FigureField) getFigure();
        // Set the visibility of this field
        fieldFigure.setVisible(adapter.isVisible());
        // Determine whether we have a continued field, in which case additional
        // information must be passed to the field figure
        if (adapter.isContinuedField()) {
            // Obtain the TOTAL length of the continued field (NOT the length of this
            // particular segment) and the CCSID
            int iDataLength = ((NamedField) adapter.getModel()).getDataByteLength();
            int iColumns = adapter.getContinuedFieldNumberOfColumns();
            fieldFigure.setContinuedFieldInformation(true,
                                                     iDataLength,
                                                     iColumns,
                                                     adapter.getCcsid(),
                                                     ((NamedField) adapter.getModel()).getType() == FieldType.FT_PUREDBCS_LITERAL);
            // Always NO wrapping for continued segments
            fieldFigure.setWrapping(false);
        } else {
            // The continued field settings are reset so that a field which used to be continued
            // does not keep its old segment data.
            fieldFigure.setContinuedFieldInformation(false, 0, 0, 0, false);
            // Wrapping is turned on when the field extends past the screen width
            Screen screen = (Screen) getParent().getParent().getModel();
            Dimension dimSize = screen.getSize();
            int iColumn = adapter.getColumn();
            int iLength = adapter.getDisplayLength();
            // The field wraps when it would run past the last column. On an 80 column screen, a
            // field at column 75 with length 6 ends at 81 > 81 is false, so it does not wrap; with
            // length 7 it does.
            fieldFigure.setWrapping(iColumn + iLength > dimSize.width + 1);
        }
        // If the parent of this field EP is a subfile EP, then transmit the
        // echoes information to the field figure
        if (getParent() instanceof SdEditPartSubfile) {
            fieldFigure.setNumberOfEchoes(_iNumberOfEchoes);
            fieldFigure.setEchoesPerRow(_iEchoesPerRow);
            fieldFigure.setHorizontalSpacing(_iHorizontalSpacing);
            fieldFigure.setVerticalSpacing(_iVerticalSpacing);
        }
        // Always set a custom tool tip for the field
        fieldFigure.setToolTip(createToolTip());
        IPosition fieldPosition = adapter.getFieldPosition();
        if (fieldPosition instanceof FieldPosition) {
            boolean inError = ((FieldPosition) fieldPosition).isInError();
            fieldFigure.setInError(inError);
        }
        // Exceptions from the inherited refresh are swallowed, after this class's own settings
        // have already been applied.
        try {
            super.refreshVisuals();
        } catch (Exception e) {
            // Failures while refreshing the inherited visuals are ignored
        }
    }
}
