/*
 * Draws a subfile record as a dotted-bordered figure and, on each refresh, tells every field child
 * how many repeated copies of itself to draw and how far apart. refreshVisuals derives the copy
 * count from the subfile page size and the vertical step from the record's field-row count. When
 * horizontal record spacing is set, it also works out how many copies fit across the screen. These
 * values are pushed into each field edit part before the inherited refresh runs.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AbstractFieldAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsSubfileFigure;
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

public class DdsSubfileEditPart
	extends DdsRecordEditPart
{
    static final public String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createFigure()
	 */
	protected IFigure createFigure()
	{
		DdsSubfileFigure f = new DdsSubfileFigure();
		f.setBorder(new StyledLineBorder(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY), 1, SWT.LINE_DOT));
		f.setLayoutManager(new TuiLayout((TuiRootEditPart)getRoot()));
		f.setBounds(getInitialBounds());
		return f;
	}

    protected void refreshVisuals()
    {
		AbstractRecordAdapter adapter = (AbstractRecordAdapter)getModel();
		int iVerticalSpacing = adapter.getNumberOfFieldRows();
		// One less than the page size, so a page size of 10 gives 9 echoes.
		int iNumberOfEchoes = adapter.getSubfilePageSize() - 1;
		int iHorizontalRecordSpacing = adapter.getSubfileHorizontalRecordSpacing();
		int iEchoesPerRow = 1;
		int iHorizontalFieldSpacing = 0;
		if ( iHorizontalRecordSpacing > 0 ) // if there is horizontal spacing
		{
			int iLeft  = 0;
			int iRight = 0;
			Iterator iterChildren = getChildren().iterator();
			while( iterChildren.hasNext() )
			{
				Object objChild = iterChildren.next();
				if( objChild instanceof TuiFieldEditPart )
				{
					DdsFieldEditPart field = (DdsFieldEditPart)objChild;
					AbstractFieldAdapter fieldAdapter = (AbstractFieldAdapter)field.getModel();
					int iFieldColumn = fieldAdapter.getColumn();
					// A zero iLeft means no field has been seen yet, so the first field's column
					// seeds the minimum.
					iLeft = (iLeft == 0 ? iFieldColumn : Math.min(iLeft, iFieldColumn));
					iRight = Math.max(iRight, iFieldColumn + fieldAdapter.getDisplayLength());
				}
			}
			Screen screen = (Screen)getParent().getModel();
			Dimension dimSize = screen.getSize();
			if ( iRight > 0 ) // how many record copies fit side by side on the screen
			{
				// Example: screen width 80, iLeft 2, iRight 12, spacing 3 gives
				// (80-2+1+3)/(12-2+3) = 82/13 = 6 copies per row.
				iEchoesPerRow = ((dimSize.width - iLeft + 1 + iHorizontalRecordSpacing) / (iRight - iLeft + iHorizontalRecordSpacing));
			}
			if ( iEchoesPerRow > 1 )
			{
				// Column stride between side-by-side copies; it stays 0 when only one copy fits.
				iHorizontalFieldSpacing = iRight - iLeft + iHorizontalRecordSpacing;
			}
		}

		Iterator iterChildren = getChildren().iterator();
		while( iterChildren.hasNext() )
		{
			Object objChild = iterChildren.next();
			if( objChild instanceof TuiFieldEditPart )
			{
				DdsFieldEditPart field = (DdsFieldEditPart)objChild;
				field.setNumberOfEchoes(iNumberOfEchoes);
				field.setEchoesPerRow(iEchoesPerRow);
				field.setHorizontalSpacing(iHorizontalFieldSpacing);
				field.setVerticalSpacing(iVerticalSpacing);
			}
		}
		// Runs last so the inherited refresh sees the echo settings just given to the fields.
		super.refreshVisuals();
    }
}
