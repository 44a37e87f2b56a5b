package com.ibm.etools.iseries.dds.tui.figures;

import com.ibm.etools.iseries.dds.tui.reports.ReportLineGroup;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * The figure of a report in the report designer: the report page in the report background colour, the
 * areas of its records, the selected record in the selected record colours, a line at each page break
 * with the numbers of the pages on both sides of it, and the line groups (a bracket along the lines of each
 * group, with its space/skip text when that is shown). The edit part gives every position in pixels
 * relative to the figure; the colours come from the editor's preferences.
 */
public class RdFigureReport extends Figure {

	private static final String REPORT_BACKGROUND_COLOR = "com.ibm.etools.iseries.dds.tui.ReportBackgroundColor"; //$NON-NLS-1$
	private static final String SELECTED_RECORD_COLOR = "com.ibm.etools.iseries.dds.tui.SelectedRecordColor"; //$NON-NLS-1$
	private static final String SELECTED_RECORD_OUTLINE_COLOR = "com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor"; //$NON-NLS-1$

	private IPreferenceStore _preferenceStore;
	private List<ReportLineGroup> _listLineGroups;
	private int[] _iaPageBreaks;
	private Point[] _ptPageNumbers;
	private List<Rectangle[]> _listRecordAreas;
	private Rectangle[] _rectaSelectedRecord;
	private boolean _bShowSpaceSkipText;

	public void setPreferenceStore(IPreferenceStore preferenceStore) {
		_preferenceStore = preferenceStore;
	}

	/** The line groups, with their pixel positions set. */
	public void setLineGroups(List<ReportLineGroup> listLineGroups) {
		_listLineGroups = listLineGroups;
		repaint();
	}

	/** The pixel rows of the page breaks. */
	public void setPageBreaks(int[] iaPageBreaks) {
		_iaPageBreaks = iaPageBreaks;
		repaint();
	}

	/** The page numbers: x is the page number, y the pixel row it is shown on. */
	public void setPageNumbers(Point[] ptPageNumbers) {
		_ptPageNumbers = ptPageNumbers;
		repaint();
	}

	/** The areas of the records, each as its pixel rectangles. */
	public void setRecordAreas(List<Rectangle[]> listRecordAreas) {
		_listRecordAreas = listRecordAreas;
		repaint();
	}

	/** The pixel rectangles of the selected record's area, or null when no record is selected. */
	public void setSelectedRecordRectangles(Rectangle[] rectaSelectedRecord) {
		_rectaSelectedRecord = rectaSelectedRecord;
		repaint();
	}

	/** Whether the line groups' space/skip text is shown. */
	public void setShowSpaceSkipText(boolean bShowSpaceSkipText) {
		_bShowSpaceSkipText = bShowSpaceSkipText;
		repaint();
	}

	private Color getPreferenceColor(String strKey, Color colorDefault) {
		if (_preferenceStore == null || _preferenceStore.getString(strKey).length() == 0)
			return colorDefault;
		return TuiResourceManager.getInstance().getColor(ColorUtil.getRGBFromString(_preferenceStore.getString(strKey)));
	}

	protected void paintFigure(Graphics graphics) {
		Rectangle b = getBounds();
		graphics.setBackgroundColor(getPreferenceColor(REPORT_BACKGROUND_COLOR, getBackgroundColor()));
		graphics.fillRectangle(b);

		if (_rectaSelectedRecord != null) {
			graphics.setBackgroundColor(getPreferenceColor(SELECTED_RECORD_COLOR, getBackgroundColor()));
			for (int i = 0; i < _rectaSelectedRecord.length; i++)
				graphics.fillRectangle(_rectaSelectedRecord[i].getTranslated(b.x, b.y));
		}

		graphics.setForegroundColor(getForegroundColor());
		graphics.setLineStyle(SWT.LINE_DOT);
		if (_listRecordAreas != null) {
			for (Rectangle[] recta : _listRecordAreas)
				for (int i = 0; i < recta.length; i++)
					graphics.drawRectangle(recta[i].getTranslated(b.x, b.y).resize(-1, -1));
		}
		graphics.setLineStyle(SWT.LINE_SOLID);

		if (_rectaSelectedRecord != null) {
			graphics.setForegroundColor(getPreferenceColor(SELECTED_RECORD_OUTLINE_COLOR, getForegroundColor()));
			for (int i = 0; i < _rectaSelectedRecord.length; i++)
				graphics.drawRectangle(_rectaSelectedRecord[i].getTranslated(b.x, b.y).resize(-1, -1));
			graphics.setForegroundColor(getForegroundColor());
		}

		if (_iaPageBreaks != null) {
			graphics.setLineStyle(SWT.LINE_DASH);
			for (int i = 0; i < _iaPageBreaks.length; i++)
				graphics.drawLine(b.x, b.y + _iaPageBreaks[i], b.right(), b.y + _iaPageBreaks[i]);
			graphics.setLineStyle(SWT.LINE_SOLID);
		}

		if (_ptPageNumbers != null) {
			for (int i = 0; i < _ptPageNumbers.length; i++) {
				String strNumber = String.valueOf(_ptPageNumbers[i].x);
				int iWidth = graphics.getFontMetrics() == null ? 0 : strNumber.length() * graphics.getFontMetrics().getAverageCharWidth();
				graphics.drawText(strNumber, b.right() - iWidth - 2, b.y + _ptPageNumbers[i].y);
			}
		}

		if (_listLineGroups != null) {
			for (ReportLineGroup group : _listLineGroups) {
				int x = b.x + group.iPixelsX;
				int y = b.y + group.iPixelsY;
				int iBottom = y + group.iPixelsHeight - 1;
				graphics.drawLine(x, y, x, iBottom);
				graphics.drawLine(x, y, x + 3, y);
				graphics.drawLine(x, iBottom, x + 3, iBottom);
				if (_bShowSpaceSkipText && group.strLabel != null)
					graphics.drawText(group.strLabel, x + 5, y);
			}
		}
	}
}
