package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractRecord;
import com.ibm.etools.iseries.dds.tui.figures.FigureSubfile;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.tui.ui.editparts.StyledLineBorder;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Subfile Edit Part
 */
public class EditPartSubfile extends EditPartRecord {

    public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    /**
     * @see com.ibm.etools.iseries.dds.tui.editparts.EditPartRecord#createFigure()
     */
    protected IFigure createFigure() {
        FigureSubfile f = new FigureSubfile();

        f.setBorder(
            new StyledLineBorder(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY),
                1, 3));

        // Set the layout manager for laying out the child elements according
        // to the screen pixel resolution.

        f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        // Initial bounds are set at creation, before refreshVisuals supplies the layout
        // constraint.
        f.setBounds(getInitialBounds());

        return f;
    }

    /**
     * @see com.ibm.etools.iseries.dds.tui.editparts.EditPartRecord#refreshVisuals()
     */
    protected void refreshVisuals() {
        AdapterAbstractRecord adapter = (AdapterAbstractRecord) getModel();

        // Each echo of the subfile record is placed this many rows below the previous one.
        int iVerticalSpacing = adapter.getNumberOfFieldRows();
        // The original field row counts as one record of the page, so a page size of 10 gives 9
        // echoes.
        int iNumberOfEchoes = adapter.getSubfilePageSize() - 1;

        int iHorizontalRecordSpacing = adapter.getSubfileHorizontalRecordSpacing();
        int iEchoesPerRow = 1; // Include the original field row.
        int iHorizontalFieldSpacing = 0;

        if (iHorizontalRecordSpacing > 0) { // Compute the horizontal field column spacings
            int iLeft = 0, iRight = 0;

            Iterator iterChildren = getChildren().iterator();
            while (iterChildren.hasNext()) {
                Object objChild = iterChildren.next();

                if (objChild instanceof TuiFieldEditPart) {
                    EditPartField field = (EditPartField) objChild;

                    AdapterAbstractField fieldAdapter =
                        (AdapterAbstractField) field.getModel();

                    int iFieldColumn = fieldAdapter.getColumn();

                    // iLeft uses 0 as "not yet set", so the leftmost column is the minimum over
                    // the fields and iRight the furthest end column.
                    iLeft = (iLeft == 0 ? iFieldColumn : Math.min(iLeft, iFieldColumn));
                    iRight = Math.max(iRight,
                        iFieldColumn + fieldAdapter.getDisplayLength());
                }
            }

            // Determine the maximum number of echoes that can accrue to a displayed row
            // based on the screen real estate available.

            Screen screen = (Screen) getParent().getModel();
            Dimension dimSize = screen.getSize();

            // Without any field children iRight stays 0 and one echo per row is kept, avoiding a
            // meaningless division.
            if (iRight > 0) {
                // Number of record copies that fit across the screen. Example: width 80, fields
                // from column 2 to 22, spacing 5: (80 - 2 + 1 + 5) / (22 - 2 + 5) = 84 / 25 = 3
                // echoes per row.
                iEchoesPerRow = (dimSize.width - iLeft + 1 + iHorizontalRecordSpacing) /
                                (iRight - iLeft + iHorizontalRecordSpacing);
            }

            // Reset the horizontal spacing if rows have multiple echoes. A single echo per
            // row will transparently degenerate to the regular spacing.

            if (iEchoesPerRow > 1)
                iHorizontalFieldSpacing = iRight - iLeft + iHorizontalRecordSpacing;
        }

        // Set the number of rows (or echoes) that have to be displayed and -- if applicable
        // set the extended horizontal spacing and echoes per row for the field edit parts.

        Iterator iterChildren = getChildren().iterator();
        while (iterChildren.hasNext()) {
            Object objChild = iterChildren.next();

            if (objChild instanceof TuiFieldEditPart) {
                EditPartField field = (EditPartField) objChild;

                field.setNumberOfEchoes(iNumberOfEchoes);
                field.setEchoesPerRow(iEchoesPerRow);
                field.setHorizontalSpacing(iHorizontalFieldSpacing);
                field.setVerticalSpacing(iVerticalSpacing);
            }
        }

        // Now, get the parent to repaint all that information.

        super.refreshVisuals();
    }
}
