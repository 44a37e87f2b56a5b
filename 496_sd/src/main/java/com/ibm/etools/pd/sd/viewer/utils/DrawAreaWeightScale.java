package com.ibm.etools.pd.sd.viewer.utils;

import com.ibm.etools.pd.sd.model.Increment;
import com.ibm.etools.pd.sd.viewer.views.SDDrawUtils;
import com.ibm.etools.pd.sd.viewer.views.SDEditorUI;

import java.text.NumberFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * This class is the actual weight scale displayed next to the
 * diagram. It displays a shaded red color with the darkness of
 * the shade coming from the increments weight.
 * Also a tooltip displays the delta time between increments.
 */
public class DrawAreaWeightScale extends Canvas implements PaintListener, MouseListener, MouseMoveListener, MouseTrackListener {
	Increment increments[] = null;
	GC gc;
	Composite parent;
	
	// created once and reused for every formatted value
	static private NumberFormat _decimalFormat = null;
	static private NumberFormat _decimalFormatCompact = null;

	/**
	 * Constructor of weight scale object.
	 */
	public DrawAreaWeightScale(Composite pParent, int pStyle) {
		super(pParent, 526336);
			
		// make sure we start up with nothing selected
		SDDrawUtils.setWeightSelection(-1, null);

		parent = pParent;
		gc = new GC(this);
		addPaintListener(this);
		addMouseListener(this);
		addMouseMoveListener(this);
		addMouseTrackListener(this);
	}

	/**
	 * Sets the increments array so the weights can be drawn.
	 * @param pIncrements Increment[]  Must correspond to the rows displayed in the UI
	 */
	public void setWeights(Increment pIncrements[]) {
		increments = pIncrements;
		calculateDivisions();
	}

	/**
	 * Called whenever the bitmap needs to be repainted
	 */
	@Override
	public void paintControl(PaintEvent event) {
		drawSelf();
	}

	/**
	 * Draws the scale with the shading in it
	 */
	public void drawSelf() {
		if (increments == null || increments.length == 0)
			return;

		int i;
		int y;
		final int boxSpace = SDDrawUtils.getBoxSpace();
		final int startPosition = SDDrawUtils.getStartPosition();
		Display display = Display.getCurrent();
		final int timeUnit = SDDrawUtils.getTimeUnit();
		final int weightScaleWidth = SDDrawUtils.getWeightScaleWidth();

		// fill the entire area with the widget background color
		gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		gc.fillRectangle(0, 0, weightScaleWidth, getSize().y);

		int weight;
		int divisIndex;
		// One row per time unit of visible height, less 16 pixels; the array is indexed from
		// startPosition + 1, and the loop stops at the first null entry.
		for (i = 0; i <= (getSize().y - 16) / timeUnit; ++i) {
			if (increments[i + startPosition + 1] == null)
				break;
			weight = increments[i + startPosition + 1].getWeight();
			divisIndex = getDivision(weight);
			if (weight <= 0) {
				int zero = 0;
			}
			// Each division step drops green and blue by 0x20, so division 0 is white and division
			// 7 is 0xFF,0x1F,0x1F; a division above 7 would give a negative component.
			Color color = new Color(null, 0xFF, 0xFF - (divisIndex * 0x20), 0xFF - (divisIndex * 0x20));
			gc.setBackground(color);
			// The colour is disposed right after being set on the GC.
			color.dispose();
			// each row is drawn one pixel higher so the shading lines up with the rows
			y = boxSpace + (i * timeUnit);
			gc.fillRectangle(0, y - 1, weightScaleWidth, timeUnit);
		}
	}

	/**
	 * Given a weight, this returns a division number. Each division
	 * corresponds to a color change.
	 * @param pWeight int  The weight to look up
	 * @return division  Division value
	 */
	private int getDivision(int pWeight) {
		// Zero weight always maps to division 0 (white); any other weight maps to 1..7.
		if (pWeight == 0)
			return 0;

		int i;
		int result = 0;
		// The divisions are checked in index order and the last one exceeded wins, so the result
		// relies on the values rising with the index.
		for (i = 0; i < 7; ++i) {
			if (pWeight > divisions[i])
				result = i;
		}
		return result + 1;
	}

	/**
	 * Calculates and sets the division values for the weight scale
	 */
	private void calculateDivisions() {
		int i;
		int total = 0;
		// Counting stops at the first null entry, so the array must end with a null or the loop
		// runs past its length.
		for (i = 0; increments[i] != null; ++i)
			total += increments[i].getWeight();

		// An empty list leaves the previous divisions unchanged.
		if (i == 0)
			return;

		// Grand total is used for the average, with zeros included
		divisions[3] = total / i;
		divisions[1] = divisions[3] / 2;
		divisions[0] = divisions[1] / 2;
		divisions[2] = divisions[0] + divisions[1];
		divisions[5] = (255 - divisions[3]) / 2;
		divisions[4] = (divisions[5] - divisions[3]) / 2;
		divisions[6] = divisions[5] + (255 - divisions[5]) / 2;
	}

	int[] divisions = new int[7];

	/**
	 * Reacts to a mouse double click
	 */
	public void mouseDoubleClick(MouseEvent e) {
		// The selection is cleared and the UI redrawn before the new row is selected.
		SDDrawUtils.setWeightSelection(-1, null);
		((SDEditorUI)parent).updateUI();

		final int boxSpace = SDDrawUtils.getBoxSpace();
		final int timeUnit = SDDrawUtils.getTimeUnit();
		final int startPosition = SDDrawUtils.getStartPosition();

		// The row uses the same boxSpace and timeUnit as drawing; the increment is read at row +
		// startPosition + 1 but the selection is stored as row + startPosition.
		int row = (e.y - boxSpace) / timeUnit;
		int divisIndex = getDivision(increments[row + startPosition + 1].getWeight());
		Color color = new Color(null, 0xFF, 0xFF - (divisIndex * 0x20), 0xFF - (divisIndex * 0x20));
		SDDrawUtils.setWeightSelection(row + startPosition, color);
		((SDEditorUI)parent).updateUI();
	}
	
	public void mouseDown(MouseEvent event) {
	}
	
	public void mouseUp(MouseEvent event) {
	}
	
	/***************************************************************
	 * When the mouse is moved we can see if it is over a row
	 * that has an increment, so we can display its delta time
	 * where the mouse is at.
	 */
	public void mouseMove(MouseEvent event) {
		if (increments == null)
			return;

		final int boxSpace = SDDrawUtils.getBoxSpace();
		if (event.y < boxSpace) {
			((SDEditorUI)parent).removeToolTip();
			return;
		}

		final int timeUnit = SDDrawUtils.getTimeUnit();
		final int startPosition = SDDrawUtils.getStartPosition();

		// The extra pixel matches the one pixel upward shift used when rows are drawn.
		int row = (event.y + 1 - boxSpace) / timeUnit;
		// This bound is checked against the row alone, without startPosition.
		if (row < 0 || row >= increments.length) {
			((SDEditorUI)parent).removeToolTip();
			return;
		}

		Increment thisIncrement = increments[row + startPosition + 1];
		if (thisIncrement == null) {
			((SDEditorUI)parent).removeToolTip();
			return;
		}
		
		double deltaTime = thisIncrement.getDeltaTime();
		String st = formatTimeValue(deltaTime, false);
		((SDEditorUI)parent).setToolTip(event.x, event.y, st);
	}
	
	public void mouseEnter(MouseEvent event) {
	}
	
	public void mouseExit(MouseEvent event) {
		((SDEditorUI)parent).removeToolTip();
	}
	
	public void mouseHover(MouseEvent event) {
	}

	/**
	 * The formatters are built on first use and shared; the full form always shows 12 fraction
	 * digits, the compact form drops trailing zeros, and both keep at most 6 integer digits.
	 */
	public static String formatTimeValue(double deltaTime, boolean compact) {
		if (_decimalFormat == null) {
			_decimalFormat = NumberFormat.getNumberInstance();
			_decimalFormat.setMaximumIntegerDigits(6);
			_decimalFormat.setMaximumFractionDigits(12);
			_decimalFormat.setMinimumFractionDigits(12);
			_decimalFormatCompact = NumberFormat.getNumberInstance();
			_decimalFormatCompact.setMaximumIntegerDigits(6);
			_decimalFormatCompact.setMaximumFractionDigits(12);
		}
		return compact ? _decimalFormatCompact.format(deltaTime) : _decimalFormat.format(deltaTime);
	}
}
