/*
 * Draws a canvas beside the editor where each document line with ticks is a mark colored by its
 * ticks relative to the hottest line, and turns clicks back into lines. createControl must be
 * called first: it stores the viewer, creates the canvas, and ties a color cache to the canvas's
 * disposal. Painting reads ticks per document line through the ticks data's current line provider,
 * so a redraw after that provider is replaced shows the new line layout. Positions scale linearly:
 * line n of L lines is drawn at (n-1)*height/L, and a click at y maps to y*L/height+1.
 */
package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.util.ColorManager;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A narrow ruler beside the editor showing where in the whole document the ticks are: each line
 * with ticks is a mark at its relative height, colored from cold to hot by its share of the
 * hottest line. Clicking a mark reveals its line.
 */
public class TicksOverviewRuler {

	/**
	 * Marks keep this height whatever each line's share of the canvas, so on long documents
	 * neighbouring marks overlap and the later line is painted over the earlier one.
	 */
	private static final int MARK_HEIGHT = 3;

	private final IPerformanceEditorInput input;
	private final int width;
	/**
	 * setColorRange replaces it without repainting; the new range shows at the next paint.
	 */
	private TicksColorRange colorRange;
	private Canvas canvas;
	private ITextViewer textViewer;
	private ColorManager colorManager;

	public TicksOverviewRuler(IPerformanceEditorInput input, int width, TicksColorRange colorRange) {
		this.input = input;
		this.width = width;
		this.colorRange = colorRange;
	}

	public Control createControl(Composite parent, ITextViewer viewer) {
		this.textViewer = viewer;
		// No background is cleared by the platform because paint fills the whole area itself
		// first.
		canvas = new Canvas(parent, SWT.NO_BACKGROUND);
		colorManager = new ColorManager(parent.getDisplay());
		colorManager.onDispose(canvas);
		canvas.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event event) {
				paint(event.gc);
			}
		});
		canvas.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				reveal(lineAt(event.y));
			}
		});
		return canvas;
	}

	public Control getControl() {
		return canvas;
	}

	public int getWidth() {
		return width;
	}

	public void setColorRange(TicksColorRange colorRange) {
		this.colorRange = colorRange;
	}

	/**
	 * Does nothing before createControl or after the canvas is disposed.
	 */
	public void redraw() {
		if (canvas != null && !canvas.isDisposed())
			canvas.redraw();
	}

	public void dispose() {
		if (canvas != null && !canvas.isDisposed())
			canvas.dispose();
	}

	/**
	 * Zero when there is no viewer or no document yet, which makes paint draw only the background
	 * and lineAt return 0.
	 */
	private int lineCount() {
		IDocument document = textViewer == null ? null : textViewer.getDocument();
		return document == null ? 0 : document.getNumberOfLines();
	}

	/** @return the 1-based document line drawn at height y */
	int lineAt(int y) {
		int lines = lineCount();
		int height = canvas.getClientArea().height;
		if (lines == 0 || height == 0)
			return 0;
		return Math.min(lines, y * lines / height + 1);
	}

	private void paint(GC gc) {
		Rectangle area = canvas.getClientArea();
		gc.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		gc.fillRectangle(area);
		int lines = lineCount();
		SourceFileTicksData data = input.getTicksData();
		if (lines == 0 || data == null)
			return;
		IRulerLineProvider provider = data.getRulerLineProvider();
		// The first pass finds the hottest line so each mark's fraction lies in (0, 1]; with no
		// ticks anywhere, only the background is drawn.
		int max = 0;
		for (int line = 1; line <= lines; line++)
			max = Math.max(max, provider.getTicksForLine(line));
		if (max == 0)
			return;
		for (int line = 1; line <= lines; line++) {
			int ticks = provider.getTicksForLine(line);
			if (ticks > 0) {
				// Example: with a hottest line of 80 ticks, a line of 20 ticks takes the color a
				// quarter of the way along the range.
				gc.setBackground(colorManager.get(colorRange.interpolate((double) ticks / max)));
				int y = (line - 1) * area.height / lines;
				gc.fillRectangle(0, y, area.width, MARK_HEIGHT);
			}
		}
	}

	/**
	 * Takes a 1-based line, ignores 0 from an empty canvas, reads document line line-1, scrolls it
	 * into view and leaves the caret at its start with nothing selected.
	 */
	private void reveal(int line) {
		if (line < 1)
			return;
		try {
			IRegion region = textViewer.getDocument().getLineInformation(line - 1);
			textViewer.revealRange(region.getOffset(), region.getLength());
			textViewer.setSelectedRange(region.getOffset(), 0);
		} catch (BadLocationException e) {
			// the document changed under the click: nothing to reveal
		}
	}
}
