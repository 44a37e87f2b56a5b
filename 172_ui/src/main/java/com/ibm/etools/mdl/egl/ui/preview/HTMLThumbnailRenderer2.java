/*
 * Produces preview image data for an XMLModel, using a FrameThumbnail when it reports valid and an
 * HTMLThumbnail otherwise. getImageData calls updateThumbnail, which renders a 700-by-700 page and
 * sets the scaled target size, then returns the scaled data from whichever thumbnail is usable.
 * getPageImageData and the node-rectangle queries read the thumbnails from the last update without
 * rebuilding them. clear disposes both thumbnails; dispose also closes a Display the renderer
 * created.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.webedit.viewer.thumbnails.FrameThumbnail;
import com.ibm.etools.webedit.viewer.thumbnails.HTMLThumbnail;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.List;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Node;

public class HTMLThumbnailRenderer2 {
	// fixed width and height
	private final int DEFAULT_RENDERING_WIDTH = 700;
	private final int DEFAULT_RENDERING_HEIGHT = 700;

	private XMLModel model;
	/**
	 * Set only when the calling thread had no current Display; this class owns it and closes it in
	 * dispose.
	 */
	private Display disp;
	private FrameThumbnail t;
	private HTMLThumbnail ht;

	public void dispose() {
		clear();
		if (null != disp) {
			disp.close();
			disp = null;
		}
	}

	public void clear() {
		if (null != t) {
			t.dispose();
			t = null;
		}

		if (null != ht) {
			ht.dispose();
			ht = null;
		}
	}

	public void setModel(XMLModel model) {
		this.model = model;
	}

	/**
	 * Only the HTMLThumbnail can answer; returns null while ht is absent.
	 */
	public List getTargetNodeRects(Node node) {
		if (ht != null) {

			return ht.getTargetNodeRects(node);
		}
		return null;
	}

	public List getNodeRects(Node node) {
		if (ht != null) {

			return ht.getNodeRects(node);
		}
		return null;
	}

	/**
	 * use FrameThumbnail or HTMLThumbnail internally according to availability
	 * of thumbnail server
	 * 
	 * @param width
	 * @param height
	 * @return ImageData to draw
	 */
	public ImageData getImageData(int width, int height) {
		// Without a model, nothing is rendered and no thumbnail is touched.
		if (null == model) return null;

		updateThumbnail(width, height);

		ImageData imgdata = null;

		// thumbnail server is valid
		if (null != t && t.isValid()) {
			imgdata = t.getTargetImageData();
		}
		// when using embedded browser
		else if (null != ht) {
			imgdata = ht.getTargetImageData();
		}

		return imgdata;
	}

	private void updateThumbnail(int w, int h) {
		int widthFrom, heightFrom;
		int widthTo, heightTo;

		// size used when neither width nor height is known
		final int DEFAULT_SIZE = 320;
		// A missing dimension copies the other, and if both are missing a 320 square is used. For
		// example, w=0 and h=200 gives a 200-by-200 target.
		if (w <= 0 && h <= 0) {
			widthTo = heightTo = DEFAULT_SIZE;

		} else if (w <= 0) {
			widthTo = h;
			heightTo = h;
		} else if (h <= 0) {
			widthTo = w;
			heightTo = w;
		} else {
			widthTo = w;
			heightTo = h;

		}

		// The source page is always rendered at 700 by 700, whatever the target size.
		widthFrom = heightFrom = DEFAULT_RENDERING_WIDTH;

		// Image Display
		if (null == disp && null == Display.getCurrent()) {
			disp = new Display();
		}

		// t is reused across calls, with its size and model reset each time.
		if (null == t) {
			t = new FrameThumbnail();
		}
		t.setPageSize(widthFrom, heightFrom);
		t.setTargetSize(widthTo, heightTo);

		t.setModel(model);
		if (t.isValid()) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
		} else {
			if (null == ht) {
				ht = new HTMLThumbnail();
			}

			ht.setPageSize(widthFrom, heightFrom, false);
			ht.setModel(model);

			ImageData imgdata = ht.getPageImageData();
			int imageW = imgdata.width;
			int imageH = imgdata.height;

			// keep the page's aspect ratio
			if (imageW >= imageH) {
				heightTo = (widthTo * imageH) / imageW;
			} else {
				widthTo = (heightTo * imageW) / imageH;
			}

			ht.setTargetSize(widthTo, heightTo);
		}

	}

	public ImageData getPageImageData() {
		// Returns null both without a model and before any getImageData call has created a
		// thumbnail.
		if (null == model) return null;

		ImageData imgdata = null;

		// thumbnail server is valid
		if (null != t && t.isValid()) {
			imgdata = t.getPageImageData();
		}
		// when using embedded browser
		else if (null != ht) {
			imgdata = ht.getPageImageData();
		}

		return imgdata;
	}

}
