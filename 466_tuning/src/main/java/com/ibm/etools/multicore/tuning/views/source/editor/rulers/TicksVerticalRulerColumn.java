/*
 * Paints a ruler column beside the source editor showing a tick count for each line,
 * right-aligned. Lines whose accuracy flag is false are drawn in an italic font and a separate
 * color. createControl takes its font from the editor's text widget and sizes the column through
 * computeIndentations, which needs the input and display mode set first. paintLine then fills each
 * line, looks up its text, and draws it at a precomputed offset lowered to the editor's baseline.
 * Ticks data uses one-based line numbers, so zero-based model lines get one added.
 */
package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;

import java.util.Arrays;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.source.AbstractRulerColumn;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TicksVerticalRulerColumn extends AbstractRulerColumn {

	private Color foreground;
	private Color inaccurateForeground;
	private IPerformanceEditorInput input;
	private ITextViewer fTextViewer;
	private StyledText fStyledText;
	/**
	 * Index i holds the x offset that right-aligns an i-character string; index 0 holds the full
	 * column width.
	 */
	private int[] fIndentation;
	private Composite composite;
	private int displayMode;
	private Font italicFont;
	
	public void setInput(IPerformanceEditorInput input) {
		this.input = input;
	}
	@Override
	public Control createControl(CompositeRuler parentRuler, Composite parentControl)
	{
		fTextViewer = parentRuler.getTextViewer();
		fStyledText = fTextViewer.getTextWidget();
		composite = parentControl;
		// Measuring with the editor font keeps the widths computed in computeIndentations in step
		// with the text drawn in paintLine.
		composite.setFont(fStyledText.getFont());
		computeIndentations();
		return super.createControl(parentRuler, parentControl);
	}
	@Override
	protected void paintLine(GC gc, int modelLine, int widgetLine, int linePixel, int lineHeight)
	{
		gc.setFont(isAccurate(modelLine + 1) ? getFont() : getItalicFont());
		gc.setBackground(computeBackground(modelLine + 1));
		gc.fillRectangle(0, linePixel, getWidth(), lineHeight);
		int baselineBias = getBaselineBias(gc, widgetLine);
		String text = computeText(modelLine);
		if (text != null)
		{
			// The text length must not exceed the digit count measured in computeIndentations, or
			// this index runs past the array.
			int indentation = fIndentation[text.length()];
			gc.setForeground(computeForeground(modelLine));
			gc.drawString(text, indentation, linePixel + baselineBias, true);
		}
	}
	private int getBaselineBias(GC gc, int widgetLine)
	{
		int offset = fStyledText.getOffsetAtLine(widgetLine);
		int widgetBaseline = fStyledText.getBaseline(offset);
		FontMetrics fm = gc.getFontMetrics();
		// Ascent plus leading is where this font's baseline sits below the top of the line.
		int fontBaseline = fm.getAscent() + fm.getLeading();
		int baselineBias = widgetBaseline - fontBaseline;
		// clamp to avoid drawing outside the lines
		return Math.max(0, baselineBias);
	}
public void computeIndentations()
{
	// Widths depend on the display mode, so this must run again whenever the mode changes, as the
	// contribution's listener does.
	int maxDigits = input.getTicksData().getMaxDigitsWidth(displayMode);
	fIndentation = new int[maxDigits + 1];
	GC gc = new GC(composite);
	try {
		gc.setFont(composite.getFont());
		char[] nines = new char[maxDigits];
		Arrays.fill(nines, '9');
		String nineString = new String(nines);
		Point p = gc.stringExtent(nineString);
		fIndentation[0] = p.x;
		super.setWidth(fIndentation[0]);
		for (int i = 1; i <= maxDigits; ++i) {
			p = gc.stringExtent(nineString.substring(0, i));
			// Example: with three digits and each 9 being 7 pixels wide, the column is 21 pixels
			// and a one-character text starts at 21 - 7 = 14.
			fIndentation[i] = fIndentation[0] - p.x;
		}
	} finally {
		gc.dispose();
	}
}
private Font getItalicFont()
{
	if (italicFont == null)
	{
		// Created once and reused; dispose releases it. The two colors are not disposed by this
		// class.
		italicFont = SWTUtil.makeItalic(getFont());	
	}
	return italicFont;
}
public void dispose()
{
	try
	{
		if (italicFont != null)
		{
			italicFont.dispose();
		}		
	}
	finally
	{
		// In a finally block so the parent is disposed even if releasing the italic font throws.
		super.dispose();
	}
}
	@Override
	protected String computeText(int line)
	{
		String text = input.getTicksData().computeDisplayTicks(line + 1, displayMode);
		return text;
	}
	@Override
	protected Color computeForeground(int line)
	{
		return isAccurate(line + 1) ? foreground : inaccurateForeground;
	}
	private boolean isAccurate(int line)
	{
		return input.getTicksData().getRulerLineProvider().getAccuracyForLine(line);
	}
	public void setDisplayTicksMode(int displayMode)
	{
		this.displayMode = displayMode;
	}
	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
	}
	public void setInaccurateForeground(Color inaccurateForeground)
	{
		this.inaccurateForeground = inaccurateForeground;
	}
}
