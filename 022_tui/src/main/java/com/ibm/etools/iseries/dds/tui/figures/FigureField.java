package com.ibm.etools.iseries.dds.tui.figures;

import com.ibm.etools.iseries.util.DBCSUtil;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * The figure of a field of the DDS designer: the TUI field figure with what DDS fields add to it.
 * <ul>
 * <li>Wrapping is decided by the edit part (setWrapping): a field that does not wrap is drawn on its row.</li>
 * <li>A continued field (CNTFLD) is drawn as rows of its number of columns, as many rows as its data bytes
 * need; a character of a pure double-byte field takes two columns, as does a double-byte character of a
 * field in a double-byte CCSID.</li>
 * <li>A field of a subfile record is drawn again for each further record of the subfile page (its echoes),
 * the given rows and columns apart, as many per row as the record's echoes per row.</li>
 * <li>A field whose position is in error is outlined in red; while something is dropped on the field, it
 * shows the drop-target highlight (a dotted outline, as a record figure shows it).</li>
 * </ul>
 */
public class FigureField extends TuiFieldFigure {

	protected boolean _bShowTargetFeedback = false;
	protected boolean _bWrapping = false;
	protected boolean _bInError = false;

	protected boolean _bContinuedField = false;
	protected int _iContinuedFieldDataLength = 0;
	protected int _iContinuedFieldNumberOfColumns = 0;
	protected int _iCcsid = 0;
	protected boolean _bPureDbcs = false;

	protected int _iNumberOfEchoes = 0;
	protected int _iEchoesPerRow = 0;
	protected int _iHorizontalSpacing = 0;
	protected int _iVerticalSpacing = 0;

	public FigureField(ITuiField field) {
		super(field);
	}

	/** Turns the drop-target highlight on or off. */
	public void showTargetFeedback(boolean bShowTargetFeedback) {
		if (_bShowTargetFeedback == bShowTargetFeedback)
			return;
		_bShowTargetFeedback = bShowTargetFeedback;
		repaint();
	}

	/**
	 * Sets whether the field is a continued field and, if it is, the length of its whole data in bytes, the
	 * number of columns of each of its rows, the CCSID of its data and whether it is pure double-byte.
	 */
	public void setContinuedFieldInformation(boolean bContinuedField, int iDataLength, int iNumberOfColumns, int iCcsid, boolean bPureDbcs) {
		_bContinuedField = bContinuedField;
		_iContinuedFieldDataLength = iDataLength;
		_iContinuedFieldNumberOfColumns = iNumberOfColumns;
		_iCcsid = iCcsid;
		_bPureDbcs = bPureDbcs;
		repaint();
	}

	public void setWrapping(boolean bWrapping) {
		_bWrapping = bWrapping;
		repaint();
	}

	/** Whether the field wraps, as the edit part set it. */
	public boolean isWrapping() {
		return _bWrapping;
	}

	public boolean isWrappingToTop() {
		return _bWrapping && super.isWrappingToTop();
	}

	public void setInError(boolean bInError) {
		_bInError = bInError;
		repaint();
	}

	public void setNumberOfEchoes(int iNumberOfEchoes) {
		_iNumberOfEchoes = iNumberOfEchoes;
	}

	public void setEchoesPerRow(int iEchoesPerRow) {
		_iEchoesPerRow = iEchoesPerRow;
	}

	public void setHorizontalSpacing(int iHorizontalSpacing) {
		_iHorizontalSpacing = iHorizontalSpacing;
	}

	public void setVerticalSpacing(int iVerticalSpacing) {
		_iVerticalSpacing = iVerticalSpacing;
	}

	/** The mapper of the layout the figure is placed by, or null. */
	private ITuiLayoutMapper getMapper() {
		if (getParent() != null && getParent().getLayoutManager() instanceof TuiLayout)
			return ((TuiLayout) getParent().getLayoutManager()).getTuiLayoutMapper();
		return null;
	}

	protected void paintFigure(Graphics graphics) {
		paintField(graphics);
		ITuiLayoutMapper mapper = getMapper();
		if (_iNumberOfEchoes > 0 && _iVerticalSpacing > 0 && _iEchoesPerRow > 0 && mapper != null && getParent() != null) {
			int iPixelsPerCol = (int) mapper.getGridWidth();
			int iPixelsPerRow = (int) mapper.getGridHeight();
			Rectangle rectParent = getParent().getBounds();
			for (int i = 1; i <= _iNumberOfEchoes; i++) {
				int iCol = i % _iEchoesPerRow;
				int iRow = i / _iEchoesPerRow;
				int dx = iPixelsPerCol * _iHorizontalSpacing * iCol;
				int dy = iPixelsPerRow * _iVerticalSpacing * iRow;
				// stop once the echoes run past the bottom of the record
				if (getBounds().y + dy > rectParent.y + rectParent.height)
					break;
				graphics.pushState();
				graphics.setClip(rectParent);
				graphics.translate(dx, dy);
				paintField(graphics);
				graphics.popState();
			}
		}
		Rectangle r = getBounds().getCopy();
		r.width--;
		r.height--;
		if (_bInError) {
			graphics.setForegroundColor(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			graphics.drawRectangle(r);
		}
		if (_bShowTargetFeedback) {
			graphics.setForegroundColor(getForegroundColor());
			graphics.setLineStyle(SWT.LINE_DOT);
			graphics.drawRectangle(r);
			graphics.setLineStyle(SWT.LINE_SOLID);
		}
	}

	/** Draws the field once at its place. */
	protected void paintField(Graphics graphics) {
		if (_bContinuedField && _iContinuedFieldNumberOfColumns >= 1) {
			paintContinuedField(graphics);
		} else if (_bWrapping) {
			super.paintFigure(graphics);
		} else {
			Rectangle b = getBounds();
			if (isOpaque())
				graphics.fillRectangle(b);
			graphics.drawText(getText(), b.x, b.y);
		}
	}

	/** Draws the text as rows of the field's number of columns, as many rows as its data bytes need. */
	private void paintContinuedField(Graphics graphics) {
		Rectangle b = getBounds();
		if (isOpaque())
			graphics.fillRectangle(b);
		ITuiLayoutMapper mapper = getMapper();
		int iRowHeight = mapper != null ? (int) mapper.getGridHeight() : graphics.getFontMetrics().getHeight();
		int iRows = (_iContinuedFieldDataLength + _iContinuedFieldNumberOfColumns - 1) / _iContinuedFieldNumberOfColumns;
		String text = getText();
		int iIndex = 0;
		for (int iRow = 0; iRow < iRows; iRow++) {
			int iStart = iIndex;
			int iColumns = 0;
			while (iIndex < text.length()) {
				int iWidth = (_bPureDbcs || (DBCSUtil.isDBCS(_iCcsid) && DBCSUtil.isDoubleByte(text.charAt(iIndex)))) ? 2 : 1;
				if (iColumns + iWidth > _iContinuedFieldNumberOfColumns)
					break;
				iColumns += iWidth;
				iIndex++;
			}
			graphics.drawText(text.substring(iStart, iIndex), b.x, b.y + iRow * iRowHeight);
		}
	}
}
