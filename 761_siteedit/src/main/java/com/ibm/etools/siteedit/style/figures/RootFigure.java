/*
 * Draws the root preview figure: each paint fills its bounds, draws any thumbnail image at the
 * origin and, when a thumbnail exists, records the painted size in fit. setThumbnail builds that
 * thumbnail by rendering an HTML file styled by a CSS file through CSSPreview. It does so only
 * when both file names are set and both files exist. getWidth and getFit report values captured
 * during the most recent paint, so they stay at their initial values until the figure has painted.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.style.editor.StylePreferenceManager;
import com.ibm.etools.webedit.viewer.CSSPreview;

import java.io.File;

import org.eclipse.swt.graphics.Image;

public class RootFigure extends Figure {
	private StylePreferenceManager prefMgr;
	private PropFigureUtilities figUtil = new PropFigureUtilities();
	/**
	 * Bounds captured at the last paint; null before the first paint, which is why getWidth falls
	 * back to 0.
	 */
	private Rectangle rect = null;

	private String htmlFilename;
	private String cssFilename;
	private Image thumbImg = null;
	private Dimension fit = new Dimension(-1, -1);

	public RootFigure() {
		super();
		prefMgr = StylePreferenceManager.getInstance();
	}
	
	protected void paintFigure(Graphics graphics) {
		rect = getBounds();
		graphics.fillRectangle(rect);

		if (thumbImg != null) {
			graphics.drawImage(thumbImg, 0, 0);
			// Fit only changes when a thumbnail is drawn; otherwise it keeps its last value,
			// initially (-1, -1).
			setFit(new Dimension(rect.width, rect.height));
		}
	}

	
	public int getWidth() {
		if (rect == null) {
			return 0;
		} else {
			return rect.width;
		}
	}
	
	public void setThumbnail() {
		// set file vars
		if (htmlFilename == null || htmlFilename.length() == 0) {
			// Without an HTML file name there is nothing to preview, so any existing thumbnail is
			// left as it is.
			return;
		}

		File htmlFile = null;
		File cssFile = null;
		htmlFile = new File(htmlFilename);
		if ((cssFilename != null) && (cssFilename.length() != 0)) {
			cssFile = new File(cssFilename);
		}

		// The page and target sizes are both 60x30, so the rendered page is not scaled.
		int width = 60;
		int height = 30;

		// try to get css preview
		if (htmlFile.exists() && cssFile != null && cssFile.exists()) {
			CSSPreview preview = new CSSPreview();
			preview.setFile(cssFile.getPath(), htmlFile.getPath());
			preview.setPageSize(width, height);
			preview.setTargetSize(width, height);
			thumbImg = preview.getTargetImage();
			// The preview is released once its image has been taken; thumbImg keeps that image for
			// later paints.
			preview.dispose();
		}
	}

	public void setFit(Dimension d) {
		fit = d;
	}
	public Dimension getFit() {
		return fit;
	}
}
