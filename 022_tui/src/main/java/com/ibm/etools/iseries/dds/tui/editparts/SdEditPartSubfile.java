package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.screens.Screen;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Edit part of a subfile record in the screen designer. Its fields are drawn once for each record of the
 * subfile page: it tells each field edit part how many more times (the page size less the one shown), how
 * many records fit on a row of the screen (records are put side by side when the subfile has a horizontal
 * record spacing) and how far apart they are, in columns and in rows, as EditPartSubfile does for the older
 * edit parts.
 */
public class SdEditPartSubfile extends SdEditPartRecord {

	protected void refreshVisuals() {
		SdAdapterRecord adapter = (SdAdapterRecord) getModel();

		// Each echo of the subfile record is placed this many rows below the previous one.
		int iVerticalSpacing = adapter.getNumberOfFieldRows();
		// The record shown counts as one record of the page.
		int iNumberOfEchoes = adapter.getSubfilePageSize() - 1;

		int iHorizontalRecordSpacing = adapter.getSubfileHorizontalRecordSpacing();
		int iEchoesPerRow = 1;
		int iHorizontalFieldSpacing = 0;

		if (iHorizontalRecordSpacing > 0) {
			// The columns the record's fields take: from the leftmost field to the end of the rightmost.
			int iLeft = 0, iRight = 0;
			for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
				Object objChild = iter.next();
				if (objChild instanceof SdEditPartField) {
					SdAdapterAbstractField fieldAdapter = (SdAdapterAbstractField) ((SdEditPartField) objChild).getModel();
					int iFieldColumn = fieldAdapter.getColumn();
					iLeft = (iLeft == 0 ? iFieldColumn : Math.min(iLeft, iFieldColumn));
					iRight = Math.max(iRight, iFieldColumn + fieldAdapter.getDisplayLength());
				}
			}
			// The records that fit across the screen.
			if (iRight > 0 && getParent().getModel() instanceof Screen) {
				Dimension dimSize = ((Screen) getParent().getModel()).getSize();
				iEchoesPerRow = (dimSize.width - iLeft + 1 + iHorizontalRecordSpacing) / (iRight - iLeft + iHorizontalRecordSpacing);
			}
			if (iEchoesPerRow > 1)
				iHorizontalFieldSpacing = iRight - iLeft + iHorizontalRecordSpacing;
			else
				iEchoesPerRow = 1;
		}

		for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
			Object objChild = iter.next();
			if (objChild instanceof SdEditPartField) {
				SdEditPartField field = (SdEditPartField) objChild;
				field.setNumberOfEchoes(iNumberOfEchoes);
				field.setEchoesPerRow(iEchoesPerRow);
				field.setHorizontalSpacing(iHorizontalFieldSpacing);
				field.setVerticalSpacing(iVerticalSpacing);
			}
		}

		super.refreshVisuals();
	}
}
