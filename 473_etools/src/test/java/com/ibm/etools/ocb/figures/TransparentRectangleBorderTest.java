/*
 * Paints the border of a TransparentRectangleFigure into the grid test's recording Graphics and
 * checks the one rectangle drawn, plus the Graphics state left behind.
 */
package com.ibm.etools.ocb.figures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.SWT;
import org.junit.Test;

import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class TransparentRectangleBorderTest {

	@Test
	public void dashedLineWithoutSecondColourUsesXorInsideTheInsetsAndRestoresTheGraphics() {
		TransparentRectangleFigure figure = new TransparentRectangleFigure();
		figure.setBounds(new Rectangle(10, 20, 100, 50));
		figure.setLineStyle(SWT.LINE_DASH);
		// The clip is empty because only the drawRectangle record is checked.
		GridFigureDecorationTest.Recorder g = new GridFigureDecorationTest.Recorder(new Rectangle());
		figure.getBorder().paint(figure, g, new Insets(2, 3, 4, 5));
		// Insets are top 2, left 3, bottom 4, right 5: x=10+3=13, y=20+2=22, width=100-3-5-1=91,
		// height=50-2-4-1=43.
		assertEquals("rect 13,22,91,43 xor style " + SWT.LINE_DASH, g.dots.get(0));
		// After painting, XOR mode must be off and the line style back to solid.
		assertFalse(g.getXORMode());
		assertEquals(SWT.LINE_SOLID, g.getLineStyle());
	}

	@Test
	public void solidLineDrawsWithoutXor() {
		TransparentRectangleFigure figure = new TransparentRectangleFigure();
		figure.setBounds(new Rectangle(0, 0, 10, 10));
		GridFigureDecorationTest.Recorder g = new GridFigureDecorationTest.Recorder(new Rectangle());
		figure.getBorder().paint(figure, g, new Insets());
		// A 10x10 figure with zero insets gives 9x9, drawn without XOR.
		assertEquals("rect 0,0,9,9 style " + SWT.LINE_SOLID, g.dots.get(0));
	}
}
